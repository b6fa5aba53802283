package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Stand-in for Minecraft 1.20.1's Player: the item in its main hand, and its save data, which PlayerMixin extends.
public class Player extends Entity {
    public ItemStack mainHandItem = ItemStack.EMPTY;

    public Player(String name, Level level) {
        super(name, level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHandItem : ItemStack.EMPTY;
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }
}
