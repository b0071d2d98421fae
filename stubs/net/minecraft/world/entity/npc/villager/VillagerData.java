// Stand-in for Minecraft's VillagerData: a villager's profession and level.
package net.minecraft.world.entity.npc.villager;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds no villager type, unlike Minecraft's.
 */
public record VillagerData(Holder<VillagerProfession> profession, int level) {
	public static VillagerData of(String profession, String name, int level) {
		return new VillagerData(new Holder<>(Optional.of(new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", profession))),
				new VillagerProfession(Component.literal(name))), level);
	}
}
