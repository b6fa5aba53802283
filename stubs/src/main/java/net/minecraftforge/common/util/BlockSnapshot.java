package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;

// Stand-in for Forge's BlockSnapshot: where a block was placed.
public class BlockSnapshot {
    private final BlockPos pos;

    public BlockSnapshot(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }
}
