// Stand-in for Minecraft 1.21.4 (the game): atlases and the shield's own materials.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation SHIELD_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/shield_patterns.png");
    public static final Material SHIELD_BASE = new Material(SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/shield_base"));
    public static final Material SHIELD_BASE_NO_PATTERN = new Material(SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/shield_base_nopattern"));
}
