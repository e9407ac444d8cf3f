// Stand-in for Minecraft 1.21.4 (the game) with NeoForge's hook: one frame: camera angles (posting
// ViewportEvent.ComputeCameraAngles), the HUD, then the open screen.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Camera getMainCamera() { return mainCamera; }

    /**
     * Unlike the game, no level is drawn here: renderLevel only gates the camera-angle event, and
     * yaw and pitch are the player's current rotation with no partial-tick blending.
     */
    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        if (renderLevel && minecraft.level != null) {
            mainCamera.setEntity(minecraft.player);
            float yaw = minecraft.player == null ? 0 : minecraft.player.getYRot();
            float pitch = minecraft.player == null ? 0 : minecraft.player.getXRot();
            ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(mainCamera, deltaTracker.getGameTimeDeltaPartialTick(true), yaw, pitch, 0.0F);
            NeoForge.EVENT_BUS.post(event);
            mainCamera.setRotation(event.getYaw(), event.getPitch(), event.getRoll());
        }
        GuiGraphics graphics = new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource());
        if (minecraft.level != null) minecraft.gui.render(graphics, deltaTracker);
        if (minecraft.screen != null) minecraft.screen.renderWithTooltip(graphics, 0, 0, deltaTracker.getGameTimeDeltaTicks());
        minecraft.renderBuffers().bufferSource().endBatch();
    }
}
