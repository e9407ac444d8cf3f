// Stand-in for Minecraft 1.21.4 (the game) with NeoForge's hook: the client's boss bars. Each bar drawn
// first posts CustomizeGuiOverlayEvent.BossEventProgress, which may cancel the vanilla bar.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.common.NeoForge;

public class BossHealthOverlay {
    public final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    /**
     * Only add, one combined name-and-progress update, and remove are handled; the game's packet
     * has separate progress, name, style and properties updates.
     */
    public void update(ClientboundBossEventPacket packet) {
        switch (packet.operation()) {
            case ADD -> events.put(packet.id(), new LerpingBossEvent(packet.id(), packet.name(), packet.progress(), packet.color(), packet.overlay(), packet.darkenScreen()));
            case UPDATE -> {
                LerpingBossEvent event = events.get(packet.id());
                if (event != null) {
                    event.setName(packet.name());
                    event.setProgress(packet.progress());
                }
            }
            case REMOVE -> events.remove(packet.id());
        }
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int y = 12;
        for (LerpingBossEvent event : events.values()) {
            int x = width / 2 - 91;
            CustomizeGuiOverlayEvent.BossEventProgress progress = new CustomizeGuiOverlayEvent.BossEventProgress(Minecraft.getInstance().getWindow(), graphics, deltaTracker, event, x, y, 10 + Minecraft.getInstance().font.lineHeight);
            NeoForge.EVENT_BUS.post(progress);
            if (!progress.isCanceled()) {
                // A plain magenta fill replaces the game's textured bar.
                graphics.fill(x, y, x + (int) (182 * event.getProgress()), y + 5, 0xFFFF00FF);
                graphics.drawString(Minecraft.getInstance().font, event.getName(), width / 2 - Minecraft.getInstance().font.width(event.getName()) / 2, y - 9, 0xFFFFFF, true);
            }
            y += progress.getIncrement();
        }
    }
}
