// Stand-in for Minecraft 1.21.4 (the game): what owns synced data and hears of its changes.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> key);
}
