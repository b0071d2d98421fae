// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class Entity {
	/** Each sound played, as "sound volume pitch", for the session and the tests to read. */
	public final List<String> played = new ArrayList<>();
	private final UUID uuid;
	private final Random random = new Random();
	private Component customName;
	private boolean customNameVisible;

	public Entity(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUUID() {
		return uuid;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public Component getCustomName() {
		return customName;
	}

	public void setCustomName(Component name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public Component getDisplayName() {
		return hasCustomName() ? customName : Component.literal(getClass().getSimpleName());
	}

	public Random getRandom() {
		return random;
	}

	/**
	 * Only records the sound; Minecraft's Entity plays it in the level.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		played.add(sound.location() + " " + volume + " " + pitch);
	}
}
