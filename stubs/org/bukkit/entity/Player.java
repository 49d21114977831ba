// Stand-in for the Bukkit API's player: a name, permissions, a game mode and an open inventory.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender, InventoryHolder {
    private final String name;
    private final List<String> permissions;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;

    public Player(String name, String[] permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    /**
     * Only listed permissions count; Bukkit falls back to defaults, such as operator.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public boolean performCommand(String line) {
        // Bukkit's performCommand only dispatches, printing no such line.
        System.out.println(name + " issued server command: /" + line);
        return StandInServer.dispatch(this, line);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * Null when none is open; Bukkit then gives the player's own inventory view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        System.out.println(name + " opened \"" + inventory.getTitle() + "\", " + inventory.getSize() + " slots");
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null) {
                System.out.println("  slot " + i + ": " + item.getItemMeta().getDisplayName() + ", amount " + item.getAmount() + ", data " + item.getDurability());
            }
        }
        openInventory = inventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            System.out.println(name + " closed \"" + openInventory.getTitle() + "\"");
            openInventory = null;
        }
    }
}
