/*
 * Takes over client boss bar drawing for bosses that implement `IUBoss`. Each boss bar event's
 * UUID is looked up among client entities. On a match the vanilla bar is cancelled, and either the
 * shared layout in `drawBar` is drawn or the boss draws its own bar. `drawBar` eases the boss's
 * stored intermediate health toward its real health every frame, so drawing changes boss state.
 * The optional sky overlay passes through a chain of `blitHurtBar` overloads that remap their
 * arguments. It then animates from the static `time` and `id` counters, which all bars share.
 */
package net.garreren.unknown5473lib.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.entity.EntityAccess;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.garreren.unknown5473lib.api.IUBoss;
import net.garreren.unknown5473lib.render.RenderTypeS;

import org.joml.Matrix4f;
import org.joml.Vector4f;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class BossBarEvent {
    /**
     * Call counter for the sky animation, which runs from 0 to 50. It advances once per
     * `blitHurtBar` quad draw, not per game tick.
     */
    public static int time;
    /**
     * Sky texture frame index used to build the texture path; it is set from `time`.
     */
    public static int id;
    static Minecraft mc = Minecraft.getInstance();

    @SubscribeEvent
    public static void barEvent(CustomizeGuiOverlayEvent.BossEventProgress event) {
        LerpingBossEvent lerpingBossEvent = event.getBossEvent();
        UUID uuid = lerpingBossEvent.getId();
        // A bar is restyled only when its boss event ID equals a loaded entity's UUID. Otherwise
        // the vanilla bar draws as usual.
        EntityAccess entityAccess = mc.level.entityStorage.getEntityGetter().get(uuid);
        if (entityAccess instanceof IUBoss entity) {
            event.setCanceled(true);
            if (!entity.isCustomizeBar()) {
                RenderSystem.enableBlend();
                drawBar(event.getX(), event.getY(), entity.getBarTexture(), entity, event.getPartialTick().getGameTimeDeltaTicks());
                RenderSystem.disableBlend();

                // Sets the vertical gap to the next bar; the custom-bar path leaves the event's
                // increment as it is.
                event.setIncrement(14 + Minecraft.getInstance().font.lineHeight);
            } else {
                entity.drawBar(event, event.getX(), event.getY(), entity, event.getPartialTick().getGameTimeDeltaTicks());
            }
        }
    }

    public static void drawBar(int pX, int pY, String url, IUBoss boss, float partialTick) {
        LivingEntity entity = (LivingEntity) boss;
        int w = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int posX = w / 2;
        float width = 210f;
        float backgroundWidth = 254f;
        // Fill width from current health; for example, 40 of 100 health gives 210 * 0.4 = 84
        // pixels.
        int barWidth = (int) (width * entity.getHealth() / entity.getMaxHealth());
        float yOffset = 7f;
        float healthYOffset = 46f;

        // After the `+= 2 + 7` below, y ends at pY - 5. The fills are drawn 27 above that, and the
        // frame and name sit at y.
        int y = pY - 14;

        float health = entity.getHealth();
        float maxHealth = entity.getMaxHealth();

        float healthProportion;
        float intermediateProportion;

        // When damaged, the strip covers the gap between health and the lagging value. For
        // example, with health 40, intermediate 60 and max 100, the proportions are 0.4 and 0.2.
        // When health is at or above the lagging value, no strip is drawn and the position uses
        // the lagging value.
        if (health < boss.getIntermediateHealth()) {
            healthProportion = health / maxHealth;
            intermediateProportion = (boss.getIntermediateHealth() - health) / maxHealth;
        } else {
            healthProportion = boss.getIntermediateHealth() / maxHealth;
            intermediateProportion = 0;
        }

        if (healthProportion > 1) {
            healthProportion = 1;
        }
        // Trims the strip so that both parts together never exceed the full 210-pixel width.
        if (healthProportion + intermediateProportion > 1) {
            intermediateProportion = 1 - healthProportion;
        }

        // Rounded up: 210 * 0.4 = 84 and 210 * 0.2 = 42.
        int healthWidth = (int) Math.ceil(width * healthProportion);
        int intermediateWidth = (int) Math.ceil(width * intermediateProportion);


        GuiGraphics guiGraphics = new GuiGraphics(Minecraft.getInstance(), Minecraft.getInstance().renderBuffers().bufferSource());
        y += 2 + (int) yOffset;

        // The strip starts one pixel left of the health edge. It samples bar.png from u = 25 +
        // healthWidth, so it shows the texture slice that matches its screen position.
        guiGraphics.blit(RenderType::guiTextured, ResourceLocation.fromNamespaceAndPath("unknown5473lib", "textures/gui/bossbar/bar.png"), pX - 14 + healthWidth - 1, y - 27, 25f + healthWidth, 46f, intermediateWidth, 96, 256, 256);

        // Skipped when health rounds down to zero pixels.
        if (barWidth > 0) {
            guiGraphics.blit(RenderType::guiTextured, ResourceLocation.parse(url), pX - 14, y - 27, 25f, healthYOffset, barWidth, 96, 256, 256);
        }

        // Eases by 8% of the gap, scaled by the frame's tick delta. For example, 60 toward 40 with
        // a delta of 1 becomes 58.4.
        boss.setIntermediateHealth((float) (boss.getIntermediateHealth() + (health - boss.getIntermediateHealth()) * partialTick * 0.08));

        // Snaps once within 0.25, so the easing does not creep toward the target forever.
        if (Math.abs(health - boss.getIntermediateHealth()) <= 0.25) {
            boss.setIntermediateHealth(health);
        }

        // The frame comes from the boss texture at v = 7 and is drawn after both fills.
        guiGraphics.blit(RenderType::guiTextured, ResourceLocation.parse(url), pX - 38, y, 1f, yOffset, (int) backgroundWidth, 45, 256, 256);

        if (boss.isSky()) {
            // Tracing the overloads, this draws a 230 x 26 quad at (pX - 24, y + 6). Its UVs start
            // at (25, 46) on a 256 x 256 texture, which gives u from 25/256 to 255/256 and v from
            // 46/256 to 72/256.
            blitHurtBar(guiGraphics.pose(), ResourceLocation.parse(url), pX - 24, y + 6, 25f, 46f, 230f, 26, 256, 256, entity.tickCount);
        }

        // The name is built from the boss's colour prefix, the entity display name and the boss's
        // suffix, and centred on the screen.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.literal(boss.getNameColour() + entity.getDisplayName().getString() + boss.getNameB()), posX, y, 25);

    }

    public static void blitHurtBar(PoseStack stack, ResourceLocation texture, float x, float y, float width, float height, float u, float v, float textureWidth, float textureHeight, float tick) {
        // Forwards to the next overload, passing its width and height into the u and v slots and
        // its u and v into the width and height slots.
        blitHurtBar(stack, texture, x, y, u, v, width, height, u, v, textureWidth, textureHeight, tick);
    }

    public static void blitHurtBar(PoseStack stack, ResourceLocation texture, float x, float y, float u, float v, float width, float height, float uWidth, float vHeight, float textureWidth, float textureHeight, float tick) {
        // Builds screen corners from x and y plus the values in the u and v slots. The width and
        // height slots become the texture origin.
        blitHurtBar(stack, texture, x, x + u, y, y + v, 0, uWidth, vHeight, width, height, textureWidth, textureHeight, tick);
    }

    static void blitHurtBar(PoseStack stack, ResourceLocation texture, float x1, float x2, float y1, float y2, float z, float uWidth, float vHeight, float u, float v, float textureWidth, float textureHeight, float tick) {
        // Converts pixel UVs to 0 to 1 texture coordinates by dividing by the texture size.
        blitHurtBar(stack, texture, x1, x2, y1, y2, z, (u + 0) / textureWidth, (u + uWidth) / textureWidth, (v + 0) / textureHeight, (v + vHeight) / textureHeight, tick);

    }

    static void blitHurtBar(PoseStack stack, ResourceLocation texture, float x1, float x2, float y1, float y2, float z, float u0, float u1, float v0, float v1, float tickCount) {
        // Frame timing: id moves up by one at each multiple of 10 up to 50. The call after 50
        // resets both values to 0, so frame 5 lasts one call.
        if (time < 50) {
            time += 1;
        } else {
            id = 0;
            time = 0;
        }
        if (time == 0) {
            id = 0;
        }
        if (time == 10) {
            id = 1;
        }
        if (time == 20) {
            id = 2;
        }
        if (time == 30) {
            id = 3;
        }
        if (time == 40) {
            id = 4;
        }
        if (time == 50) {
            id = 5;
        }

        RenderSystem.setShaderTexture(0, ResourceLocation.fromNamespaceAndPath("unknown5473lib", "textures/sky/sky" + id + ".png"));
        Matrix4f matrix4f = stack.last().pose();
        // Cyan tint at 20% alpha, applied to all four corners.
        Vector4f color = new Vector4f(0, 1, 1, 0.2f);
        {
            MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
            {
                RenderType rendertype = RenderTypeS.SKY(ResourceLocation.fromNamespaceAndPath("unknown5473lib", "textures/sky/sky" + id + ".png"));
                VertexConsumer bufferbuilder = bufferSource.getBuffer(rendertype);
                bufferbuilder.addVertex(matrix4f, x1, y1, z).setColor(color.x, color.y, color.z, color.w).setUv(u0, v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
                // The quad's far v is doubled and its far u tripled, so the texture spans a larger
                // UV range than the passed bounds.
                bufferbuilder.addVertex(matrix4f, x1, y2, z).setColor(color.x, color.y, color.z, color.w).setUv(u0, v1 * 2).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
                bufferbuilder.addVertex(matrix4f, x2, y2, z).setColor(color.x, color.y, color.z, color.w).setUv(u1 * 3, v1 * 2).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
                bufferbuilder.addVertex(matrix4f, x2, y1, z).setColor(color.x, color.y, color.z, color.w).setUv(u1 * 3, v0).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
                // Flushing this render type right away draws the overlay before the name text is
                // queued.
                bufferSource.endBatch(rendertype);
            }
        }
    }
}
