// Stand-in for the game and the loader: starts one JVM playing both sides. The mods load first, then a
// server level with the player "Dev", and a client level where the client plays that same player.
package net.neoforged.fml.loading;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;

public final class StandInGame {
    public static List<ModContainer> mods;
    public static ServerLevel serverLevel;
    public static ServerPlayer serverPlayer;
    public static ClientLevel clientLevel;

    private StandInGame() {
    }

    public static synchronized void start() {
        if (mods != null) return;
        mods = ModLoader.load();
        Minecraft minecraft = Minecraft.getInstance();
        serverLevel = new ServerLevel();
        clientLevel = new ClientLevel();
        serverPlayer = new ServerPlayer(serverLevel, "Dev");
        minecraft.serverPlayer = serverPlayer;
        serverLevel.addFreshEntity(serverPlayer);
        LocalPlayer player = new LocalPlayer(clientLevel, "Dev");
        player.setUUID(serverPlayer.getUUID());
        player.setId(serverPlayer.getId());
        clientLevel.addEntity(player);
        minecraft.level = clientLevel;
        minecraft.player = player;
    }
}
