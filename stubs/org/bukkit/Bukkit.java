// Stand-in for the Bukkit API's static entry point; StandInServer fills it at each start.
package org.bukkit;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static ArrayList<Player> players;
    static PluginManager pluginManager;
    static BukkitScheduler scheduler;

    public static Player[] getOnlinePlayers() {
        return players.toArray(new Player[players.size()]);
    }

    /**
     * Whole names only; Bukkit also takes a prefix.
     */
    public static Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Ignores the owner, which Bukkit keeps as holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
