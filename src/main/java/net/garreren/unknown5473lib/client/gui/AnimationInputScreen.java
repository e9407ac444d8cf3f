package net.garreren.unknown5473lib.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;
import net.garreren.unknown5473lib.network.C2SSetSelectedIdPacket;

/**
 * Opened by the animation debug stick: the player types an animation id and confirms, and the id
 * goes to the server as the held stick's selected id.
 */
@OnlyIn(Dist.CLIENT)
public class AnimationInputScreen extends Screen {
    private EditBox idBox;

    public AnimationInputScreen() {
        super(Component.literal("Animation ID"));
    }

    @Override
    protected void init() {
        // Centred on the screen, 100 wide, with its bottom edge at the middle and the OK button 5
        // below that. init runs again when the window is resized, so idBox is reassigned each
        // time.
        this.idBox = this.addRenderableWidget(new EditBox(this.font, this.width / 2 - 50, this.height / 2 - 20, 100, 20, this.title));
        this.setInitialFocus(this.idBox);
        this.addRenderableWidget(Button.builder(Component.literal("OK"), button -> this.confirm())
                .bounds(this.width / 2 - 50, this.height / 2 + 5, 100, 20).build());
    }

    /**
     * An entry that is no number sends nothing and leaves the screen open.
     */
    private void confirm() {
        int id;
        try {
            // Spaces around the number are ignored. An empty box or a value outside the int range
            // also throws, and is treated like any other non-number.
            id = Integer.parseInt(this.idBox.getValue().trim());
        } catch (NumberFormatException e) {
            return;
        }
        PacketDistributor.sendToServer(new C2SSetSelectedIdPacket(id));
        this.onClose();
    }
}
