package net.minecraftforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraftforge.eventbus.api.Event;

// Stand-in for Forge's ExplosionEvent.
public class ExplosionEvent extends Event {
    private final Explosion explosion;

    public ExplosionEvent(Explosion explosion) {
        this.explosion = explosion;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    /** Posted once the blocks the explosion destroys are known. */
    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affectedBlocks;

        public Detonate(Explosion explosion, List<BlockPos> affectedBlocks) {
            super(explosion);
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() {
            return affectedBlocks;
        }
    }
}
