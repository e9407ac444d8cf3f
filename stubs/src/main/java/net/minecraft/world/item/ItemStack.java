// Stand-in for Minecraft 1.21.4 (the game): a stack of an item with its data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null);
    private final Item item;
    private final DataComponentMap components;

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.asItem();
        this.components = new DataComponentMap();
    }

    public Item getItem() { return item; }

    /**
     * Only a null item counts as empty in this stub, while Minecraft's ItemStack also treats air
     * and a count of zero or less as empty.
     */
    public boolean isEmpty() { return item == null; }

    public <T> T get(DataComponentType<? extends T> type) { return components.get(type); }

    public <T> void set(DataComponentType<? super T> type, T value) { components.set(type, value); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return item.use(level, player, hand); }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(item.getName(this));
        item.appendHoverText(this, context, lines, flag);
        return lines;
    }
}
