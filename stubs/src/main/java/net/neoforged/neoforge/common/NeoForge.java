// Stand-in for NeoForge 21.4 (the loader): the game event bus, a real bus from net.neoforged:bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
