/*
 * Lets the renderer store a villager's texture and nose profile on its render state so the model
 * can read them.
 */
package com.zallatra.client;

import net.minecraft.resources.Identifier;

public interface ActualVillagerRenderState {
	Identifier zallatra$getTexture();

	void zallatra$setTexture(Identifier texture);

	int zallatra$getNoseProfile();

	void zallatra$setNoseProfile(int profile);
}
