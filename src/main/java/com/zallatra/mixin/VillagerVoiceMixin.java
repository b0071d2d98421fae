/*
 * Mixin into Villager that replaces the vanilla hurt and idle sounds with a voice picked by
 * ZallaTra.isFemale from the villager's UUID, names bred children through ZallaTra.childNameFor,
 * and redirects the setUnhappy call inside mobInteract. Each handler reads the villager's own
 * state and holds no fields of its own.
 */
package com.zallatra.mixin;

import com.zallatra.ZallaTra;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives villagers a female or male voice, both in idle speech and when they are hurt,
 * and names babies born from two villagers after their parents.
 */
@Mixin(Villager.class)
abstract class VillagerVoiceMixin {

    /**
     * At HEAD with cancellable set, setting the return value ends getHurtSound before the vanilla
     * body runs.
     */
    @Inject(method = "getHurtSound", at = @At("HEAD"), cancellable = true)
    private void zallatra$sayStop(DamageSource source, CallbackInfoReturnable<SoundEvent> cir) {
        // The cast through Object is needed because the mixin class is not a Villager subtype at
        // compile time.
        Villager self = (Villager) (Object) this;
        cir.setReturnValue(ZallaTra.isFemale(self.getUUID())
            ? ZallaTra.FEMALE_STOP
            : ZallaTra.MALE_STOP);
    }

    @Inject(method = "getBreedOffspring", at = @At("RETURN"))
    private void zallatra$inheritFamilyName(ServerLevel level, AgeableMob partner, CallbackInfoReturnable<Villager> cir) {
        // At RETURN the child may be null, and non-villager partners are skipped, so naming only
        // happens for two villager parents.
        Villager child = cir.getReturnValue();
        if (child != null && partner instanceof Villager otherParent) {
            Villager self = (Villager) (Object) this;
            child.setCustomName(Component.literal(
                ZallaTra.childNameFor(child.getUUID(), self, otherParent)));
            child.setCustomNameVisible(true);
        }
    }

    // Keeps the unhappy counter but skips the rest of setUnhappy()
    @Redirect(method = "mobInteract", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/npc/villager/Villager;setUnhappy()V"))
    private void zallatra$silentInteractionReaction(Villager villager) {
        // Only the counter is set, to 40.
        villager.setUnhappyCounter(40);
    }

    @Inject(method = "getAmbientSound", at = @At("HEAD"), cancellable = true)
    private void zallatra$naturalVoice(CallbackInfoReturnable<SoundEvent> cir) {
        Villager self = (Villager) (Object) this;
        // A null sound here means a sleeping or trading villager makes no idle speech.
        if (self.isSleeping() || self.isTrading()) {
            cir.setReturnValue(null);
        } else {
            cir.setReturnValue(ZallaTra.isFemale(self.getUUID())
                ? ZallaTra.FEMALE_VOICE
                : ZallaTra.MALE_VOICE);
        }
    }
}
