// Stand-in for starting Minecraft with the mod: a short game session.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.zallatra.client.ActualVillagerRenderState;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.npc.VillagerModel;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.player.Player;

/** Each argument is a villager, uuid:profession:level, with :name when a player named it. */
public final class Main {
	/**
	 * Unlike the game's Main, which starts the client, this runs one scripted pass per argument
	 * and exits. Each argument splits at its first three colons, so a name may hold colons, and
	 * farmer shows as Farmer; afterward the first two villagers breed once.
	 */
	public static void main(String[] args) {
		ServerLevel level = new ServerLevel();
		VillagerModel model = new VillagerModel();
		List<Villager> villagers = new ArrayList<>();
		for (String arg : args) {
			String[] part = arg.split(":", 4);
			Villager villager = new Villager(UUID.fromString(part[0]), VillagerData.of(part[1],
					Character.toUpperCase(part[1].charAt(0)) + part[1].substring(1), Integer.parseInt(part[2])));
			if (part.length > 3) {
				villager.setCustomName(Component.literal(part[3]));
			}
			level.addFreshEntity(villager);
			villagers.add(villager);
			Player player = new Player();
			if (UseEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, villager, null) == InteractionResult.PASS) {
				villager.mobInteract(player, InteractionHand.MAIN_HAND);
			}
			System.out.println(villager.getDisplayName().getString() + "\n  use: " + villager.played + ", unhappy counter " + villager.getUnhappyCounter());
			villager.played.clear();
			villager.playHurtSound(new DamageSource());
			villager.playAmbientSound();
			System.out.println("  hurt, ambient: " + villager.played);
			VillagerRenderState state = render(villager, model);
			ModelPart nose = model.getHead().getChild("nose");
			System.out.printf("  nose profile %d: scale %s %s %s at y %s z %s%n  name tag %s, label %s%n",
					((ActualVillagerRenderState) state).zallatra$getNoseProfile(), nose.xScale, nose.yScale, nose.zScale, nose.y, nose.z,
					state.nameTag.getString(), state.scoreText.getString());
		}
		if (villagers.size() > 1) {
			Villager child = villagers.get(0).getBreedOffspring(level, villagers.get(1));
			level.addFreshEntity(child);
			System.out.println("child: " + child.getDisplayName().getString());
			render(child, model);
		}
	}

	private static VillagerRenderState render(Villager villager, VillagerModel model) {
		VillagerRenderer renderer = new VillagerRenderer();
		VillagerRenderState state = new VillagerRenderState();
		renderer.extractRenderState(villager, state, 0F);
		model.setupAnim(state);
		System.out.println("  texture " + renderer.getTextureLocation(state));
		return state;
	}
}
