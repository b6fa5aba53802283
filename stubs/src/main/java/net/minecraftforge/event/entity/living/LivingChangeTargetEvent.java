package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

// Stand-in for Forge's LivingChangeTargetEvent: a mob picks a new target.
public class LivingChangeTargetEvent extends Event {
    private final Entity newTarget;

    public LivingChangeTargetEvent(Entity newTarget) {
        this.newTarget = newTarget;
    }

    public Entity getNewTarget() {
        return newTarget;
    }
}
