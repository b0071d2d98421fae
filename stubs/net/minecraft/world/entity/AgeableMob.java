// Stand-in for Minecraft's AgeableMob: an entity that is a baby or grown.
package net.minecraft.world.entity;

import java.util.UUID;

public class AgeableMob extends Entity {
	private boolean baby;

	public AgeableMob(UUID uuid) {
		super(uuid);
	}

	public boolean isBaby() {
		return baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}
}
