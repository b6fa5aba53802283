package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

// Stand-in for Minecraft 1.20.1's BlockState: the state of a placed block.
public record BlockState(Block block) {
    public Block m_60734_() {
        return block;
    }
}
