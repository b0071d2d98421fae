/*
 * Checks the mod's villager voices, names and looks against the stub game. Each villager helper
 * adds its villager to the shared LEVEL, which fires ENTITY_LOAD, and the tests expect the
 * villager to be named on return. Voices are read from Entity.played, names from custom names
 * (including those of bred children), and looks from render states run through the shared RENDERER
 * and MODEL. Since MODEL's parts are shared, assertPart reads what the latest render left.
 */
package com.zallatra;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.zallatra.client.ActualVillagerRenderState;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.npc.VillagerModel;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ZallaTraTest {
	/**
	 * Server side, as isClientSide is false; adding an entity to it fires ENTITY_LOAD.
	 */
	private static final ServerLevel LEVEL = new ServerLevel();
	private static final VillagerRenderer RENDERER = new VillagerRenderer();
	private static final VillagerModel MODEL = new VillagerModel();
	/**
	 * The tests rely on these fixed UUIDs giving a male and a female villager with fixed names,
	 * voices and looks.
	 */
	private static final UUID MALE = UUID.fromString("5b1a0e2c-3f4d-4a6b-9c8d-7e6f5a4b3c21");
	private static final UUID FEMALE = UUID.fromString("3c0ffee0-1234-4abc-8def-00000000000a");

	/**
	 * A null name leaves the villager unnamed for load to name; any other name is set before
	 * adding, as a player's would be. The shown profession is always Farmer, whatever the id.
	 */
	private static Villager villager(UUID uuid, String profession, int level, String name) {
		Villager villager = new Villager(uuid, VillagerData.of(profession, "Farmer", level));
		if (name != null) {
			villager.setCustomName(Component.literal(name));
		}
		LEVEL.addFreshEntity(villager);
		return villager;
	}

	private static Villager villager(UUID uuid) {
		return villager(uuid, "farmer", 3, null);
	}

	/**
	 * Asserts the callbacks still return PASS, so the game's own interaction would follow, then
	 * returns what was played, which is [] when silent.
	 */
	private static String use(Villager villager, Level level, InteractionHand hand) {
		assertEquals(InteractionResult.PASS, UseEntityCallback.EVENT.invoker().interact(new Player(), level, hand, villager, null));
		return villager.played.toString();
	}

	/**
	 * Strips the child's given name by removing the first word of nameFor on its UUID plus one
	 * space; with Darius and Darius Anders the result is Anders. The child never enters LEVEL, so
	 * this checks naming done while breeding.
	 */
	private static String childName(Villager parent, Villager partner) {
		Villager child = parent.getBreedOffspring(LEVEL, partner);
		assertTrue(child.isCustomNameVisible());
		return child.getCustomName().getString().replace(ZallaTra.nameFor(child.getUUID()).split(" ")[0] + " ", "");
	}

	/**
	 * setupAnim reads the state that extractRenderState fills, so this order matters.
	 */
	private static VillagerRenderState render(Villager villager) {
		VillagerRenderState state = new VillagerRenderState();
		RENDERER.extractRenderState(villager, state, 0F);
		MODEL.setupAnim(state);
		return state;
	}

	/**
	 * Compares x, y and z scale, then y and z position, each within 1e-5.
	 */
	private static void assertPart(String name, float... expected) {
		ModelPart part = MODEL.getHead().getChild(name);
		assertArrayEquals(expected, new float[] {part.xScale, part.yScale, part.zScale, part.y, part.z}, 1e-5F);
	}

	@Test
	void voicesRegistered() {
		List<String> ids = BuiltInRegistries.SOUND_EVENT.keySet().stream().map(Object::toString).filter(id -> id.startsWith("zallatra:")).toList();
		assertEquals(155, ids.size());
		assertTrue(ids.containsAll(List.of("zallatra:villager.male", "zallatra:villager.female", "zallatra:interaction.female.here_kitty",
				"zallatra:reaction.male.stop", "zallatra:reaction.female.stop", "zallatra:interaction.none.female.1", "zallatra:interaction.weaponsmith.male.5")));
	}

	@Test
	void namesOnLoad() {
		Villager villager = villager(MALE);
		assertEquals("Darius Anders", villager.getCustomName().getString());
		assertTrue(villager.isCustomNameVisible());
	}

	@Test
	void loadRenamesOnlyLegacyNames() {
		// A name the test treats as legacy gets a new given name but keeps Adebayo, while Bob
		// survives load unchanged.
		assertEquals("Elena Adebayo", villager(new UUID(5, 0), "farmer", 1, "Anika Adebayo").getCustomName().getString());
		assertEquals("Bob", villager(MALE, "farmer", 1, "Bob").getCustomName().getString());
	}

	@Test
	void voiceOnUse() {
		assertEquals("[zallatra:interaction.farmer.male.3 0.85 1.0]", use(villager(MALE), LEVEL, MAIN_HAND));
	}

	@Test
	void voiceRules() {
		assertEquals("[zallatra:interaction.farmer.male.1 0.85 1.0]", use(villager(MALE, "farmer", 0, null), LEVEL, MAIN_HAND));
		assertEquals("[zallatra:interaction.cleric.female.5 0.85 1.0]", use(villager(FEMALE, "cleric", 9, null), LEVEL, MAIN_HAND));
		assertEquals("[zallatra:villager.male 0.85 1.0]", use(villager(MALE, "beekeeper", 3, null), LEVEL, MAIN_HAND));
		// Silent on a client level, with the off hand, and for a baby or a sleeper.
		assertEquals("[]", use(villager(MALE), new Level(true), MAIN_HAND));
		assertEquals("[]", use(villager(MALE), LEVEL, InteractionHand.OFF_HAND));
		Villager baby = villager(MALE);
		baby.setBaby(true);
		assertEquals("[]", use(baby, LEVEL, MAIN_HAND));
		Villager sleeper = villager(MALE);
		sleeper.setSleeping(true);
		assertEquals("[]", use(sleeper, LEVEL, MAIN_HAND));
		// Seed 11 makes the first nextInt(18) 0.
		Villager female = villager(FEMALE);
		female.getRandom().setSeed(11);
		// That roll gives the female-only here_kitty line; the same roll for a male, below, gives
		// his usual line.
		assertEquals("[zallatra:interaction.female.here_kitty 0.85 1.0]", use(female, LEVEL, MAIN_HAND));
		Villager male = villager(MALE);
		male.getRandom().setSeed(11);
		assertEquals("[zallatra:interaction.farmer.male.3 0.85 1.0]", use(male, LEVEL, MAIN_HAND));
	}

	@Test
	void hurtVoice() {
		Villager male = villager(MALE);
		Villager female = villager(FEMALE);
		male.playHurtSound(new DamageSource());
		female.playHurtSound(new DamageSource());
		// Hurt plays a gendered stop at full volume, not at the 0.85 of use.
		assertEquals("[zallatra:reaction.male.stop 1.0 1.0][zallatra:reaction.female.stop 1.0 1.0]", male.played + "" + female.played);
	}

	@Test
	void ambientVoice() {
		Villager male = villager(MALE);
		Villager female = villager(FEMALE);
		male.playAmbientSound();
		female.playAmbientSound();
		assertEquals("[zallatra:villager.male 1.0 1.0][zallatra:villager.female 1.0 1.0]", male.played + "" + female.played);
	}

	@Test
	void ambientSilentWhileSleepingOrTrading() {
		Villager sleeper = villager(MALE);
		sleeper.setSleeping(true);
		Villager trader = villager(MALE);
		trader.setTradingPlayer(new Player());
		sleeper.playAmbientSound();
		trader.playAmbientSound();
		assertEquals("[][]", sleeper.played.toString() + trader.played);
	}

	@Test
	void familyNames() {
		assertEquals("Anders", childName(villager(MALE), villager(FEMALE)));
	}

	@Test
	void familyNameRules() {
		assertEquals("Anders", childName(villager(FEMALE), villager(MALE)));
		UUID smaller = new UUID(0, 1);
		// Against new UUID(0, 1), Adebayo wins whichever parent breeds, just as MALE's Anders does
		// against FEMALE.
		assertEquals("Adebayo", childName(villager(MALE), villager(smaller)));
		assertEquals("Adebayo", childName(villager(smaller), villager(MALE)));
		// A two-word player name gives its second word as the family name; a one-word name gives
		// the generated one.
		assertEquals("Builder", childName(villager(MALE, "farmer", 1, "Bob Builder"), villager(FEMALE)));
		assertEquals("Anders", childName(villager(MALE, "farmer", 1, "Bob"), villager(FEMALE)));
	}

	@Test
	void quietRefusal() {
		Villager villager = villager(MALE);
		villager.mobInteract(new Player(), MAIN_HAND);
		// The stub's mobInteract sets 40 and plays its no sound; the counter stays, but nothing is
		// heard.
		assertEquals(40, villager.getUnhappyCounter());
		assertEquals("[]", villager.played.toString());
	}

	@Test
	void renderIdentity() {
		VillagerRenderState state = render(villager(MALE));
		ActualVillagerRenderState identity = (ActualVillagerRenderState) state;
		assertEquals("zallatra:textures/entity/villager/person_14.png", identity.zallatra$getTexture().toString());
		assertEquals(3, identity.zallatra$getNoseProfile());
		assertEquals("Darius Anders", state.nameTag.getString());
		assertEquals("Farmer", state.scoreText.getString());
	}

	@Test
	void texture() {
		assertEquals("zallatra:textures/entity/villager/person_2.png", RENDERER.getTextureLocation(render(villager(FEMALE))).toString());
		// A state that no villager filled falls back to the vanilla texture.
		assertEquals("minecraft:textures/entity/villager/villager.png", RENDERER.getTextureLocation(new VillagerRenderState()).toString());
	}

	@Test
	void faceShape() {
		render(villager(MALE));
		assertPart("hat", 0.898F, 0.917F, 0.898F, -0.415F, 0F);
		assertPart("nose", 0.60F, 0.54F, 0.46F, -2.12F, -2.16F);
	}

	@Test
	void babyLooks() {
		Villager baby = villager(FEMALE);
		baby.setBaby(true);
		// A baby gets its own texture and a larger hat and nose, placed differently.
		assertEquals("zallatra:textures/entity/villager/baby_2.png", RENDERER.getTextureLocation(render(baby)).toString());
		assertPart("hat", 0.942F, 0.942F, 0.934F, -4F, 0F);
		assertPart("nose", 0.720F, 0.720F, 0.680F, -2F, -4F);
	}
}
