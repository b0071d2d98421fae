// Stand-in for Minecraft's VillagerRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.villager.VillagerData;

/**
 * Carries only these four render fields.
 */
public class VillagerRenderState {
	public boolean isBaby;
	public Component nameTag;
	public Component scoreText;
	public VillagerData villagerData;
}
