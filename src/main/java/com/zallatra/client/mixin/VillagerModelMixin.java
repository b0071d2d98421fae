/*
 * After vanilla setupAnim, rescales and moves the head's hat and nose parts. Babies get one fixed
 * size. Adults get one of six nose shapes, chosen by the nose profile that the renderer stored on
 * the render state.
 */
package com.zallatra.client.mixin;

import com.zallatra.client.ActualVillagerRenderState;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.npc.VillagerModel;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VillagerModel.class)
abstract class VillagerModelMixin {
	@Shadow @Final private ModelPart head;

	@Inject(method = "setupAnim", at = @At("TAIL"))
	private void zallatra$smallerNoses(VillagerRenderState state, CallbackInfo ci) {
		// Both branches set the same fields, so values left over from the previous call are always
		// overwritten.
		ModelPart hair = head.getChild("hat");
		if (state.isBaby) {
			hair.xScale = 0.942F;
			hair.yScale = 0.942F;
			hair.zScale = 0.934F;
			hair.y = -4F;
		} else {
			hair.xScale = 0.898F;
			hair.yScale = 0.917F;
			hair.zScale = 0.898F;
			hair.y = -0.415F;
		}
		ModelPart nose = head.getChild("nose");
		if (state.isBaby) {
			nose.xScale = 0.720F;
			nose.yScale = 0.720F;
			nose.zScale = 0.680F;
			nose.z = -4F;
			nose.y = -2F;
			// Returning here means babies never read the nose profile or the shape tables.
			return;
		}
		// The renderer stores a value from 0 to 5, which indexes the six-entry tables below.
		int profile = ((ActualVillagerRenderState) state).zallatra$getNoseProfile();
		float[] widths = {0.55F, 0.65F, 0.75F, 0.60F, 0.82F, 0.70F};
		float[] heights = {0.48F, 0.58F, 0.68F, 0.54F, 0.62F, 0.72F};
		float[] depths = {0.42F, 0.50F, 0.58F, 0.46F, 0.62F, 0.54F};
		nose.xScale = widths[profile];
		nose.yScale = heights[profile];
		nose.zScale = depths[profile];
		// Moves the nose back as its depth shrinks: profile 4 has depth 0.62, giving z = -4 + 2.48
		// = -1.52.
		nose.z = -4F + 4F * depths[profile];
		// profile % 3 shifts the nose by -0.12, 0 or +0.12: profile 2 gives y = -1.88 and profile
		// 3 gives y = -2.12.
		nose.y = -2F + (profile % 3 - 1) * 0.12F;
	}
}
