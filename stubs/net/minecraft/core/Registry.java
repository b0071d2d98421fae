// Stand-in for Minecraft's Registry: keeps what is registered under its identifier.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
	private final Map<Identifier, T> entries = new LinkedHashMap<>();

	public static <T> T register(Registry<T> registry, Identifier id, T value) {
		registry.entries.put(id, value);
		return value;
	}

	public Set<Identifier> keySet() {
		return entries.keySet();
	}
}
