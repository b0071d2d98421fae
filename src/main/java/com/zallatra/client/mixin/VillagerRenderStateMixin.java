/*
 * Adds a texture field and a nose-profile field to VillagerRenderState and implements the
 * interface's accessors for them. The renderer sets both, and getTextureLocation and the model
 * read them.
 */
package com.zallatra.client.mixin;

import com.zallatra.client.ActualVillagerRenderState;

import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(VillagerRenderState.class)
abstract class VillagerRenderStateMixin implements ActualVillagerRenderState {
	/**
	 * Stays null until the renderer sets it, and getTextureLocation then keeps the vanilla
	 * texture.
	 */
	@Unique private Identifier zallatra$texture;
	/**
	 * Defaults to 0, the first nose shape, if never set.
	 */
	@Unique private int zallatra$noseProfile;

	@Override
	public Identifier zallatra$getTexture() {
		return zallatra$texture;
	}

	@Override
	public void zallatra$setTexture(Identifier texture) {
		zallatra$texture = texture;
	}

	@Override
	public int zallatra$getNoseProfile() {
		return zallatra$noseProfile;
	}

	@Override
	public void zallatra$setNoseProfile(int profile) {
		zallatra$noseProfile = profile;
	}
}
