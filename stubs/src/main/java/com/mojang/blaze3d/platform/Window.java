// Stand-in for Minecraft 1.21.4 (the game): the game window, 854x480 at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed size here, unlike the game, which reads the window.
     */
    public int getGuiScaledWidth() { return 427; }

    public int getGuiScaledHeight() { return 240; }
}
