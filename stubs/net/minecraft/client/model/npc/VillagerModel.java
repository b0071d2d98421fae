// Stand-in for Minecraft's VillagerModel: a head with a hat and a nose.
package net.minecraft.client.model.npc;

import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;

public class VillagerModel {
	private final ModelPart head = new ModelPart(Map.of("hat", new ModelPart(Map.of()), "nose", new ModelPart(Map.of())));

	public ModelPart getHead() {
		return head;
	}

	public void setupAnim(VillagerRenderState state) {
	}
}
