/*
 * Replaces the vanilla boss health bar for bars that belong to a UBoss entity. barEvent finds the
 * entity behind each bar by its UUID and cancels the vanilla drawing. It then either calls drawBar
 * or lets the entity draw the bar itself. drawBar layers a trailing segment, the red health
 * segment, the frame, an optional animated sky overlay and the name, and eases the entity's
 * intermediateHealth toward its health on every call. The sky overlay goes through a chain of
 * blitHurtBar overloads that turn pixel rectangles into corners and normalized UVs, with the frame
 * kept in the static time and id fields.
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
import net.minecraft.world.level.entity.EntityAccess;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.garreren.unknown5473lib.entity.UBoss;
import net.garreren.unknown5473lib.render.RenderTypeS;

import org.joml.Matrix4f;
import org.joml.Vector4f;

@EventBusSubscriber(value = Dist.CLIENT)
public class BossBarEvents {
    /**
     * Sky animation counter and frame index, shared by every boss; each sky bar drawn advances
     * them once.
     */
    public static int time = 0;
    public static int id = 0;
    static Minecraft mc = Minecraft.getInstance();
    //可自定义血条的boss事件
    @SubscribeEvent
    public static void barEvent(CustomizeGuiOverlayEvent.BossEventProgress event){
        //获取boss血条
        LerpingBossEvent lerpingBossEvent = event.getBossEvent();
        //获取boss血条uuid
        UUID uuid = lerpingBossEvent.getId();
        //根据boss血条uuid找到实体
        EntityAccess entityAccess = mc.level.entityStorage.getEntityGetter().get(uuid);
        //判断是否隶属UBoss
        if (entityAccess instanceof UBoss entity){
            //发现即无情取消掉
            event.setCanceled(true);
            //不自定义血条时使用库自带的血条
            if (!entity.isCustomizeBar()){
                // Blending is on only while the library's own bar is drawn and is switched off
                // right after.
                RenderSystem.enableBlend();
                drawBar(event.getX(),event.getY(),entity.getBarTexture(),entity,event.getPartialTick().getGameTimeDeltaTicks());
                RenderSystem.disableBlend();
                // Vertical step to the next boss bar: 14 plus the font line height, e.g. 23 px
                // with a 9 px font.
                event.setIncrement(14+ Minecraft.getInstance().font.lineHeight);
            }else {
                //由实体自行绘制血条
                entity.drawBar(event,event.getX(),event.getY(),entity,event.getPartialTick().getGameTimeDeltaTicks());
            }
        }
    }
    //画血条
    public static void drawBar(int pX, int pY, String url, UBoss entity, float deltaTime){
        //窗口宽度
        int w = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        //血条中间X坐标
        int posX = w / 2;
        //血条宽度
        float width = 210;
        //贴图宽度
        float backgroundWidth = width + 44;
        // Red width follows current health directly, e.g. 150 of 300 health gives 105 px of the
        // 210 px bar; healthWidth and intermediateWidth only place the trailing segment.
        int barWidth = (int) (width * entity.getHealth() / entity.getMaxHealth());
        //血条外框上部相对贴图距离
        float yOffset = 7;
        //血条贴图上部的Y坐标
        float healthYOffset = 46;
        //血条方块上部的Y坐标
        int y = pY - 14;
        //当前生命值
        float health = entity.getHealth();
        //最大生命值
        float maxHealth = entity.getMaxHealth();
        //红血生命值比例
        float healthProportion;
        //缓血生命值比例
        float intermediateProportion;
        // Below intermediateHealth the bar splits into red up to health plus a trailing segment
        // for the gap; e.g. health 100, intermediateHealth 200, max 400 give proportions 0.25 and
        // 0.25, so both widths are ceil(52.5) = 53. At or above it the trailing segment has zero
        // width.
        if (health < entity.intermediateHealth) {
            healthProportion = health / maxHealth;
            intermediateProportion = (entity.intermediateHealth - health) / maxHealth;
        } else {
            healthProportion = entity.intermediateHealth / maxHealth;
            intermediateProportion = 0;
        }
        //防止超界
        if (healthProportion > 1.0F) {
            healthProportion = 1.0F;
        }
        if (healthProportion + intermediateProportion > 1.0F) {
            intermediateProportion = 1.0F - healthProportion;
        }
        //血条红色长度
        int healthWidth = (int) Math.ceil(width * healthProportion);
        //血条缓冲条的长度
        int intermediateWidth = (int) Math.ceil(width * intermediateProportion);
        //初始化渲染
        GuiGraphics guiGraphics = new GuiGraphics(Minecraft.getInstance(), Minecraft.getInstance().renderBuffers().bufferSource());
        //获取血条黑框的Y坐标值
        y += 2 + (int) yOffset;
        //渲染缓血条
        guiGraphics.blit(RenderType::guiTextured, ResourceLocation.fromNamespaceAndPath("unknown5473lib","textures/gui/bossbar/bar.png"),pX-14+healthWidth-1,y-27,25+healthWidth,46,intermediateWidth,96,256,256);
        //渲染血条(红血)
        if (barWidth > 0) {
            // y is now pY-14+2+7 = pY-5, so both segments are drawn at pY-32 and the frame at
            // pY-5; the red segment is skipped when health is zero or below.
            guiGraphics.blit(RenderType::guiTextured, ResourceLocation.parse(url), pX-14, y-27, 25, healthYOffset, barWidth, 96, 256, 256);
        }
        //更新缓血值
        entity.intermediateHealth += (health - entity.intermediateHealth) * deltaTime * 0.08;
        //血量差距过小时直接等于
        if (Math.abs(health - entity.intermediateHealth) <= 0.25){
            // Easing closes 8% of the gap per tick of delta, e.g. a gap of 100 at delta 1 shrinks
            // by 8. Within 0.25 it snaps, so the trailing segment reaches zero width.
            entity.intermediateHealth = health;
        }
        //渲染血条外框
        guiGraphics.blit(RenderType::guiTextured, ResourceLocation.parse(url),pX-38,y,1,yOffset,(int) backgroundWidth,45,256,256);
        //渲染闪烁渐变背景
        if (entity.isSky())
            blitHurtBar(guiGraphics.pose(), ResourceLocation.parse(url),pX-24,y+6,25,46,230,26,256,256,entity.tickCount);
        //渲染Boss名称
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.literal(entity.getNameColour()+entity.getDisplayName().getString()+entity.getNameB()),posX,y,25);
    }

    /**
     * Screen size and source size are both width×height; drawBar's call samples 230×26 texels at
     * (25, 46).
     */
    public static void blitHurtBar(PoseStack stack,ResourceLocation resourceLocation, float x1, float y1, float u, float v, float width, float height, float texW, float texH,float tick) {
        blitHurtBar(stack, resourceLocation, x1, y1, width, height, u, v, width, height, texW, texH,tick);
    }

    public static void blitHurtBar(PoseStack stack,ResourceLocation resourceLocation, float x1, float y1, float width, float height, float u, float v, float uWidth, float vHeight, float texW, float texH,float tick) {
        blitHurtBar(stack, resourceLocation, x1, x1 + width, y1, y1 + height, 0, uWidth, vHeight, u, v, texW, texH, tick);
    }

    static void blitHurtBar(PoseStack stack, ResourceLocation resourceLocation, float x1, float x2, float y1, float y2, float z, float uWidth, float vHeight, float u, float v, float texW, float texH, float tick) {
        // Pixel UVs become fractions of the texture, e.g. u 25/256 to 255/256 and v 46/256 to
        // 72/256 for drawBar's call.
        blitHurtBar(stack, resourceLocation, x1, x2, y1, y2, z, (u + 0.0F) / texW, (u + uWidth) / texW, (v + 0.0F) / texH, (v + vHeight) / texH, tick);
    }

    static void blitHurtBar(PoseStack stack, ResourceLocation resourceLocation, float x1, float x2, float y1, float y2, float z, float u1, float u2, float v1, float v2, float tick) {
        //每10次调用切换一帧sky贴图
        if (time<50){
            time++;
        }else {
            id = 0;
            time = 0;
        }
        if (time==0)
            id = 0;
        if (time==10)
            id = 1;
        if (time==20)
            id = 2;
        if (time==30)
            id = 3;
        if (time==40)
            id = 4;
        if (time==50)
            id = 5;


        RenderSystem.setShaderTexture(0,ResourceLocation.fromNamespaceAndPath("unknown5473lib","textures/sky/sky"+id+".png"));
        Matrix4f matrix4f = stack.last().pose();
        // Cyan at 0.2 alpha with full-bright light, so the tint does not depend on world lighting.
        Vector4f color =  new Vector4f(0f,1,1,0.2f);

        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();
        RenderType renderType = RenderTypeS.SKY(ResourceLocation.fromNamespaceAndPath("unknown5473lib","textures/sky/sky"+id+".png"));
        VertexConsumer buffer = bufferSource.getBuffer(renderType);
        buffer.addVertex(matrix4f, x1, y1, z).setColor(color.x, color.y, color.z, color.w).setUv(u1, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
        // Bottom V is doubled and right U tripled, so the quad samples a wider UV range than the
        // rectangle computed above.
        buffer.addVertex(matrix4f, x1, y2, z).setColor(color.x, color.y, color.z, color.w).setUv(u1, v2 *2).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
        buffer.addVertex(matrix4f, x2, y2, z).setColor(color.x, color.y, color.z, color.w).setUv(u2*3, v2 *2).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
        buffer.addVertex(matrix4f, x2, y1, z).setColor(color.x, color.y, color.z, color.w).setUv(u2*3, v1).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(0, 0, 0);
        // Flushing this render type draws the quad now rather than at the shared buffer source's
        // next flush.
        bufferSource.endBatch(renderType);
    }
}
