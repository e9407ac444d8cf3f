/*
 * Tests how sneak-using the Time Stick opens AnimationInputScreen and how a confirmed number is
 * stored as SelectedId on the stick. It also tests how the update-animation packet is handled on
 * the server and on the client. sneakUseAndType drives the flow: it sneaks, uses the stick in the
 * main hand, finds the screen on the client Minecraft instance, types the text and clicks the
 * first button. The screen, the player's hands and the sneak state are shared, so cleanUp closes
 * the screen and resets all three after every test.
 */
package net.garreren.unknown5473lib.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInGame;
import net.neoforged.neoforge.network.PacketDistributor;
import net.garreren.unknown5473lib.TestEntities;
import net.garreren.unknown5473lib.client.gui.AnimationInputScreen;
import net.garreren.unknown5473lib.init.ModItem;
import net.garreren.unknown5473lib.util.ItemUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StickPacketsTest {
    /**
     * The screen opened by a server-side use is read back from this client instance.
     */
    private final Minecraft mc = Minecraft.getInstance();
    private ServerPlayer dev;
    private ItemStack stick;

    @BeforeEach
    void holdStick() {
        TestEntities.start();
        dev = StandInGame.serverPlayer;
        // The test keeps the same stack object that the player holds, so it can read whatever the
        // packet handler writes on the held stick.
        stick = new ItemStack(ModItem.Time_Stick.get());
        dev.setItemInHand(InteractionHand.MAIN_HAND, stick);
    }

    @AfterEach
    void cleanUp() {
        mc.setScreen(null);
        dev.setShiftKeyDown(false);
        dev.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        dev.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
    }

    private Screen sneakUseAndType(String text) {
        dev.setShiftKeyDown(true);
        // Sneaking must make use return SUCCESS and open the input screen rather than act on
        // entities.
        assertEquals(InteractionResult.SUCCESS, stick.use(StandInGame.serverLevel, dev, InteractionHand.MAIN_HAND));
        Screen screen = assertInstanceOf(AnimationInputScreen.class, mc.screen);
        for (char c : text.toCharArray()) screen.charTyped(c, 0);
        // The first Button among the screen's children is used as the confirm button, and clicking
        // one pixel inside its corner presses it.
        AbstractWidget ok = screen.children().stream().filter(w -> w instanceof Button).findFirst().orElseThrow();
        screen.mouseClicked(ok.getX() + 1, ok.getY() + 1, 0);
        return screen;
    }

    @Test
    void sneakUseOpensTheScreenAndTheConfirmedIdIsStoredOnTheHeldStick() {
        sneakUseAndType("12");
        assertNull(mc.screen, "confirming closes the screen");
        // Typing "12" and confirming must store 12 under SelectedId.
        assertEquals(12, ItemUtil.getTag(stick).getInt("SelectedId"));
    }

    @Test
    void nothingIsStoredForAnEntryThatIsNoNumberOrWithoutTheStickInTheMainHand() {
        Screen screen = sneakUseAndType("x1");
        assertSame(screen, mc.screen, "the screen stays open");
        // "x1" is not a number, so nothing is written and the stick has no tag at all, not even an
        // empty one.
        assertNull(ItemUtil.getTag(stick));

        // Moving the stick to the off hand and sending the packet directly skips the screen. The
        // unchanged tag shows that the server writes only to a stick held in the main hand.
        dev.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        dev.setItemInHand(InteractionHand.OFF_HAND, stick);
        PacketDistributor.sendToServer(new C2SSetSelectedIdPacket(5));
        assertNull(ItemUtil.getTag(stick));
    }

    @Test
    void theUpdateAnimationPacketRestartsOnTheServerAndSetsTheIdOnTheClient() {
        // One entity is placed on each side because the same packet does different things on the
        // server and on the client.
        TestEntities.Animated onServer = TestEntities.ANIMATED.create(StandInGame.serverLevel);
        TestEntities.Animated onClient = TestEntities.ANIMATED.create(StandInGame.clientLevel);
        StandInGame.serverLevel.addFreshEntity(onServer);
        StandInGame.clientLevel.addEntity(onClient);
        try {
            onServer.setAnimatedTick(8);
            onClient.setAnimatedTick(8);
            // Both entities start at tick 8. The server must set id 5 and restart at tick 0, while
            // the client sets id 6 and keeps tick 8.
            PacketDistributor.sendToServer(new S2CUpdateAnimationPacket(onServer.getId(), 5));
            PacketDistributor.sendToPlayer(dev, new S2CUpdateAnimationPacket(onClient.getId(), 6));
            assertEquals(5, onServer.getAnimatedID());
            assertEquals(0, onServer.getAnimatedTick());
            assertEquals(6, onClient.getAnimatedID());
            assertEquals(8, onClient.getAnimatedTick(), "the client only sets the id");
        } finally {
            // Both entities are removed in finally, even when an assertion fails; the client
            // entity is removed by its numeric id.
            onServer.discard();
            StandInGame.clientLevel.removeEntity(onClient.getId(), Entity.RemovalReason.DISCARDED);
        }
    }
}
