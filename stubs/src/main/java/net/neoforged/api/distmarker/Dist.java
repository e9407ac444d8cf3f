// Stand-in for NeoForge 21.4 (the loader): the two sides.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
