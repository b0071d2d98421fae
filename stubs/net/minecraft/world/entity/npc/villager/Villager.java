// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc.villager;

import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.player.Player;

public class Villager extends AgeableMob {
	private static final SoundEvent HURT = sound("hurt");
	private static final SoundEvent AMBIENT = sound("ambient");
	private static final SoundEvent NO = sound("no");
	private final VillagerData villagerData;
	private boolean sleeping;
	private Player tradingPlayer;
	private int unhappyCounter;

	public Villager(UUID uuid, VillagerData villagerData) {
		super(uuid);
		this.villagerData = villagerData;
	}

	private static SoundEvent sound(String name) {
		return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.villager." + name));
	}

	public VillagerData getVillagerData() {
		return villagerData;
	}

	public boolean isSleeping() {
		return sleeping;
	}

	public void setSleeping(boolean sleeping) {
		this.sleeping = sleeping;
	}

	public boolean isTrading() {
		return tradingPlayer != null;
	}

	public void setTradingPlayer(Player player) {
		tradingPlayer = player;
	}

	public int getUnhappyCounter() {
		return unhappyCounter;
	}

	public void setUnhappyCounter(int ticks) {
		unhappyCounter = ticks;
	}

	/**
	 * Ignores player and hand and always refuses, unlike Minecraft, which can open trading.
	 */
	public void mobInteract(Player player, InteractionHand hand) {
		setUnhappy();
	}

	private void setUnhappy() {
		setUnhappyCounter(40);
		playSound(NO, 1F, 1F);
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return HURT;
	}

	protected SoundEvent getAmbientSound() {
		return AMBIENT;
	}

	public void playHurtSound(DamageSource source) {
		playSound(getHurtSound(source), 1F, 1F);
	}

	public void playAmbientSound() {
		SoundEvent sound = getAmbientSound();
		if (sound != null) {
			playSound(sound, 1F, 1F);
		}
	}

	/**
	 * Ignores level and partner and returns a baby with a random UUID, profession none and level
	 * 1.
	 */
	public Villager getBreedOffspring(ServerLevel level, AgeableMob partner) {
		Villager child = new Villager(UUID.randomUUID(), VillagerData.of("none", "None", 1));
		child.setBaby(true);
		return child;
	}
}
