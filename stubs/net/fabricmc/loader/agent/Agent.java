// Stand-in for Fabric Loader: a Java agent that applies the mixin configs and calls the entrypoints.
package net.fabricmc.loader.agent;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Agent implements ClassFileTransformer {
	private final IMixinTransformer mixins;

	private Agent(IMixinTransformer mixins) {
		this.mixins = mixins;
	}

	/**
	 * Unlike Fabric Loader, which loads mods through its own class loader, this runs as a Java
	 * agent before main: it reads fabric.mod.json from the class path, registers the listed mixin
	 * configs, then calls every main entrypoint before any client one.
	 */
	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		JsonObject mod = new JsonParser().parse(new InputStreamReader(
				ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		MixinBootstrap.init();
		// A client with its own server, as in single player, so every environment's configs apply.
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new Agent(((Service) MixinService.getService()).createTransformer()));
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (name == null || !name.startsWith("net/minecraft/")) {
			return null;
		}
		try {
			return mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
		} catch (Throwable t) {
			// The JVM drops what a transformer throws and loads the class unmixed: say so.
			t.printStackTrace();
			return null;
		}
	}
}
