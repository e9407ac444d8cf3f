// Stand-in for Minecraft 1.21.4 (the game): a resource found in a pack.
package net.minecraft.server.packs.resources;

import java.net.URL;

public record Resource(URL url) {
}
