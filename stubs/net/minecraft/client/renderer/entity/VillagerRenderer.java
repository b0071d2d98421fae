// Stand-in for Minecraft's VillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.Villager;

public class VillagerRenderer {
	/**
	 * Fills only isBaby and villagerData, unlike Minecraft; nameTag stays null.
	 */
	public void extractRenderState(Villager villager, VillagerRenderState state, float partialTicks) {
		state.isBaby = villager.isBaby();
		state.villagerData = villager.getVillagerData();
	}

	public Identifier getTextureLocation(VillagerRenderState state) {
		return Identifier.fromNamespaceAndPath("minecraft", "textures/entity/villager/villager.png");
	}
}
