/*
 * Gives each villager a fixed name, gender, look and voice, all worked out from its UUID. When the
 * server loads a villager that has no custom name, or whose name equals legacyNameFor's result, it
 * gets a nameFor name shown above its head. A server-side main-hand click on an adult, awake
 * villager plays a voice chosen by profession, gender and level. The sound events are registered
 * at class load and in onInitialize. The public name, gender and appearance helpers let the client
 * renderer work out the same values from the same UUID.
 */
package com.zallatra;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;

public final class ZallaTra implements ModInitializer {
	public static final String MOD_ID = "zallatra";
	/**
	 * These are created during class initialization. MOD_ID is a compile-time constant, so it is
	 * already set when these calls run.
	 */
	public static final SoundEvent MALE_VOICE = registerSound("villager.male");
	public static final SoundEvent FEMALE_VOICE = registerSound("villager.female");
	public static final SoundEvent HERE_KITTY = registerSound("interaction.female.here_kitty");
	public static final SoundEvent MALE_STOP = registerSound("reaction.male.stop");
	public static final SoundEvent FEMALE_STOP = registerSound("reaction.female.stop");
	/**
	 * Profession paths used to build the interaction sound keys. "none" is also the fallback when
	 * a villager's profession has no registry key.
	 */
	private static final String[] PROFESSIONS = {
			"none", "nitwit", "armorer", "butcher", "cartographer", "cleric", "farmer",
			"fisherman", "fletcher", "leatherworker", "librarian", "mason", "shepherd",
			"toolsmith", "weaponsmith"
	};
	/**
	 * Maps keys such as "farmer.female.3" to sound events. It is filled only in onInitialize, so a
	 * lookup made before that finds nothing and gets the generic voice.
	 */
	private static final Map<String, SoundEvent> INTERACTION_VOICES = new HashMap<>();
	/**
	 * Read only by legacyNameFor, to spot names built from this combined first-name list.
	 */
	private static final String[] LEGACY_FIRST_NAMES = {
			"Aaliyah", "Abena", "Adrian", "Alejandro", "Amara", "Anika", "Bao", "Camila",
			"Chidi", "Diego", "Elena", "Fatima", "Gabriel", "Hana", "Haruto", "Imani",
			"Ines", "Jamal", "Jun", "Kai", "Layla", "Leila", "Liam", "Lucia", "Mateo",
			"Mei", "Mina", "Nadia", "Nia", "Noah", "Priya", "Rafael", "Ravi", "Samira",
			"Santiago", "Sofia", "Tariq", "Yara", "Yuki", "Zuri"
	};
	private static final String[] FEMALE_FIRST_NAMES = {
			"Aaliyah", "Abena", "Amara", "Anika", "Camila", "Elena", "Fatima", "Hana",
			"Imani", "Ines", "Layla", "Leila", "Lucia", "Mei", "Mina", "Nadia", "Nia",
			"Priya", "Samira", "Sofia", "Yara", "Yuki", "Zuri", "Aisha", "Freya",
			"Isabella", "Keiko", "Maya", "Naomi", "Rosa", "Valentina", "Zahra"
	};
	private static final String[] MALE_FIRST_NAMES = {
			"Adrian", "Alejandro", "Bao", "Chidi", "Diego", "Gabriel", "Haruto", "Jamal",
			"Jun", "Kai", "Liam", "Mateo", "Noah", "Rafael", "Ravi", "Santiago", "Tariq",
			"Akira", "Amir", "Carlos", "Darius", "Elias", "Hugo", "Idris", "Kenji",
			"Malik", "Omar", "Paolo", "Samuel", "Viktor", "Wei", "Yusuf"
	};
	private static final String[] LAST_NAMES = {
			"Adebayo", "Alvarez", "Anders", "Bennett", "Chen", "Costa", "Diallo", "Dubois",
			"Garcia", "Haddad", "Ivanov", "Johansson", "Kaur", "Kim", "Kowalski",
			"Mensah", "Nakamura", "Nguyen", "Okafor", "Patel", "Petrov", "Rahman",
			"Rossi", "Santos", "Silva", "Singh", "Tanaka", "Williams", "Yilmaz", "Zhang"
	};

	@Override
	public void onInitialize() {
		// 15 professions × 2 genders × 5 levels registers 150 sound events, each under
		// "interaction." plus its key.
		for (String profession : PROFESSIONS) {
			for (String gender : new String[] {"female", "male"}) {
				for (int level = 1; level <= 5; level++) {
					String key = profession + "." + gender + "." + level;
					INTERACTION_VOICES.put(key, registerSound("interaction." + key));
				}
			}
		}
		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
			// Any other custom name is left as it is, so only unnamed or legacy-named villagers
			// are renamed.
			if (entity instanceof Villager villager && (!villager.hasCustomName()
					|| villager.getCustomName().getString().equals(legacyNameFor(villager.getUUID())))) {
				villager.setCustomName(Component.literal(nameFor(villager.getUUID())));
				villager.setCustomNameVisible(true);
			}
		});
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			// The callback fires once per hand, so keeping only the main hand plays one voice per
			// click. Skipping the client side means the sound is played once, from the server.
			if (level.isClientSide() || hand != InteractionHand.MAIN_HAND || !(entity instanceof Villager villager)
					|| villager.isBaby() || villager.isSleeping()) {
				return InteractionResult.PASS;
			}
			boolean female = isFemale(villager.getUUID());
			SoundEvent voice;
			// A female villager gets the HERE_KITTY line with a 1 in 18 chance instead of a
			// profession voice.
			if (female && villager.getRandom().nextInt(18) == 0) {
				voice = HERE_KITTY;
			} else {
				String professionId = villager.getVillagerData().profession().unwrapKey()
						.map(key -> key.identifier().getPath())
						.orElse("none");
				// Clamps the level into the registered range 1–5, so level 0 becomes 1 and level 7
				// becomes 5.
				int proficiency = Math.max(1, Math.min(5, villager.getVillagerData().level()));
				// A profession path not in PROFESSIONS misses the map and falls back to the plain
				// gendered voice.
				voice = INTERACTION_VOICES.getOrDefault(professionId + "." + (female ? "female" : "male")
						+ "." + proficiency, female ? FEMALE_VOICE : MALE_VOICE);
			}
			villager.playSound(voice, 0.85F, 1F);
			// Returns PASS even after playing, so the normal villager interaction still goes
			// ahead.
			return InteractionResult.PASS;
		});
	}

	private static SoundEvent registerSound(String path) {
		Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, path);
		// The same identifier serves as the registry key and as the sound's location, with a
		// variable-range event.
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	public static String nameFor(UUID uuid) {
		// The low 32 bits of the seed pick the first name, and surnameFor uses the high 32 bits of
		// the same seed. floorMod keeps negative ints in range: -7 with 32 names gives 25.
		long seed = uuid.getMostSignificantBits() ^ Long.rotateLeft(uuid.getLeastSignificantBits(), 23);
		String[] firstNames = isFemale(uuid) ? FEMALE_FIRST_NAMES : MALE_FIRST_NAMES;
		return firstNames[Math.floorMod((int) seed, firstNames.length)] + " " + surnameFor(uuid);
	}

	public static String childNameFor(UUID child, Villager parentA, Villager parentB) {
		Villager father;
		// The father is the male parent when exactly one parent is male. If both share a gender,
		// the parent with the smaller UUID string is chosen, and parentA wins a tie.
		if (!isFemale(parentA.getUUID()) && isFemale(parentB.getUUID())) {
			father = parentA;
		} else if (isFemale(parentA.getUUID()) && !isFemale(parentB.getUUID())) {
			father = parentB;
		} else {
			father = parentA.getUUID().toString().compareTo(parentB.getUUID().toString()) <= 0
					? parentA : parentB;
		}
		String displayed = father.getCustomName() == null ? "" : father.getCustomName().getString().trim();
		// An empty or single-word name splits to one element, so the surname falls back to the
		// father's UUID-derived surname. Otherwise the last word is inherited.
		String[] words = displayed.split("\\s+");
		String surname = words.length >= 2 ? words[words.length - 1] : surnameFor(father.getUUID());
		// The first name follows the same seed rule as nameFor, but uses the child's UUID.
		long seed = child.getMostSignificantBits() ^ Long.rotateLeft(child.getLeastSignificantBits(), 23);
		String[] firstNames = isFemale(child) ? FEMALE_FIRST_NAMES : MALE_FIRST_NAMES;
		return firstNames[Math.floorMod((int) seed, firstNames.length)] + " " + surname;
	}

	private static String surnameFor(UUID uuid) {
		long seed = uuid.getMostSignificantBits() ^ Long.rotateLeft(uuid.getLeastSignificantBits(), 23);
		return LAST_NAMES[Math.floorMod((int) (seed >>> 32), LAST_NAMES.length)];
	}

	private static String legacyNameFor(UUID uuid) {
		long seed = uuid.getMostSignificantBits() ^ Long.rotateLeft(uuid.getLeastSignificantBits(), 23);
		// Uses the same seed and surname as nameFor, but draws the first name from the combined
		// list, so an existing custom name can be compared against it.
		return LEGACY_FIRST_NAMES[Math.floorMod((int) seed, LEGACY_FIRST_NAMES.length)] + " "
				+ LAST_NAMES[Math.floorMod((int) (seed >>> 32), LAST_NAMES.length)];
	}

	public static boolean isFemale(UUID uuid) {
		// An even least significant half means female and an odd one means male, so client and
		// server agree for the same UUID.
		return (uuid.getLeastSignificantBits() & 1L) == 0L;
	}

	/** Picks one of 12 appearances per gender from the uuid: female ones are 0-11, male ones 12-23. */
	public static int appearance(UUID uuid) {
		// floorMod keeps a negative XOR of the two halves within 0–11.
		int variant = Math.floorMod((int) (uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits()), 12);
		return isFemale(uuid) ? variant : variant + 12;
	}
}
