package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

// Stand-in for Forge's LivingHurtEvent: an entity is about to take damage.
public class LivingHurtEvent extends Event {
    private final Entity entity;

    public LivingHurtEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
