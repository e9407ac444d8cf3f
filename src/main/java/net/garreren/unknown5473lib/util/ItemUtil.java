package net.garreren.unknown5473lib.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads and writes an item stack's custom data as a tag; the tags handed out are copies.
 */
public class ItemUtil {
    public static CompoundTag getTag(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Null when the stack has no custom data.
        return data != null ? data.copyTag() : null;
    }

    public static CompoundTag getOrCreateTag(ItemStack stack) {
        CompoundTag tag = getTag(stack);
        // A fresh tag belongs to no stack. Edits to either result reach the stack only through
        // saveTag.
        return tag != null ? tag : new CompoundTag();
    }

    public static void saveTag(ItemStack stack, CompoundTag tag) {
        // Replaces the stack's whole custom data with tag.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
