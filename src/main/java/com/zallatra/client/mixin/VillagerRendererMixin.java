/*
 * At the end of render-state extraction, stores a per-villager texture and nose profile worked out
 * from the UUID. It also shows the display name as the name tag and the profession name as score
 * text. getTextureLocation then returns the stored texture in place of the vanilla one.
 */
package com.zallatra.client.mixin;

import com.zallatra.ZallaTra;
import com.zallatra.client.ActualVillagerRenderState;

import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerRenderer.class)
abstract class VillagerRendererMixin {
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void zallatra$identity(Villager entity, VillagerRenderState state, float partialTicks, CallbackInfo ci) {
		ActualVillagerRenderState actualState = (ActualVillagerRenderState) state;
		// An adult female with appearance 7 maps to "textures/entity/villager/person_7.png".
		// Babies use the same index with the "baby_" prefix.
		String prefix = entity.isBaby() ? "baby_" : "person_";
		actualState.zallatra$setTexture(Identifier.fromNamespaceAndPath(
				ZallaTra.MOD_ID, "textures/entity/villager/" + prefix
						+ ZallaTra.appearance(entity.getUUID()) + ".png"));
		// Uses the UUID's top half shifted right by 16 and reduced with floorMod to 0–5, matching
		// the six-entry tables in the model mixin.
		actualState.zallatra$setNoseProfile(Math.floorMod(
				(int) (entity.getUUID().getMostSignificantBits() >>> 16), 6));
		state.nameTag = entity.getDisplayName();
		state.scoreText = state.villagerData.profession().value().name();
	}

	@Inject(method = "getTextureLocation", at = @At("HEAD"), cancellable = true)
	private void zallatra$humanTexture(VillagerRenderState state, CallbackInfoReturnable<Identifier> cir) {
		Identifier texture = ((ActualVillagerRenderState) state).zallatra$getTexture();
		// Cancels the vanilla method only when a texture was stored; otherwise vanilla supplies
		// its own.
		if (texture != null) cir.setReturnValue(texture);
	}
}
