// Stand-in for Fabric API's ServerEntityEvents: ENTITY_LOAD.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Passes each loaded entity to every registered listener, in order.
 */
public final class ServerEntityEvents {
	public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, world) -> listeners.forEach(listener -> listener.onLoad(entity, world)));

	public interface Load {
		void onLoad(Entity entity, ServerLevel world);
	}
}
