package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// Stand-in for Minecraft 1.20.1's BedBlock: its dye, and use, which BedBlockMixin extends.
public class BedBlock extends Block {
    private final DyeColor color;

    public BedBlock(DyeColor color) {
        this.color = color;
    }

    public DyeColor m_49554_() {
        return color;
    }

    /** The player lies down; the stand-in has no night to skip. */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.SUCCESS;
    }
}
