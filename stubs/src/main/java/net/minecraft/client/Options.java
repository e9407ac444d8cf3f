// Stand-in for Minecraft 1.21.4 (the game): client options.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
