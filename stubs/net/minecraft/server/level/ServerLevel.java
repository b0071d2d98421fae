// Stand-in for Minecraft's ServerLevel: adding an entity fires ENTITY_LOAD.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public void addFreshEntity(Entity entity) {
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
	}
}
