/*
 * addButton names an item and parks it in a Row, and open copies every row into a fresh inventory
 * of rows × 9 slots, keeps that inventory and shows it. The click listener, registered at
 * construction, ignores other inventories, maps the raw slot back to a row and column, and closes
 * the menu when the handler returns true.
 */
package com.welvania.main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A chest menu of buttons in rows of nine. It hears its own clicks and hands each click on a
 * button to its handler.
 */
public class IconMenu implements Listener {
    private final String name;
    private final Row[] rows;
    private final onClick handler;
    /**
     * Null until open runs, then the latest inventory opened; clicks in any other inventory are
     * ignored.
     */
    private Inventory inventory;

    public IconMenu(String name, int rows, onClick handler) {
        this.name = name;
        this.rows = new Row[rows];
        for (int i = 0; i < rows; i++) {
            this.rows[i] = new Row();
        }
        this.handler = handler;
        Bukkit.getPluginManager().registerEvents(this, Commands.plugin);
    }

    public Row getRow(int row) {
        return rows[row];
    }

    /**
     * slot is a column from 0 to 8; changes show only after the next open.
     */
    public void addButton(Row row, int slot, ItemStack item, String name, String[] lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        row.rowItems[slot] = item;
    }

    public void open(Player player) {
        // With 3 rows the size is 27, and row 1, column 3 lands in slot 12.
        inventory = Bukkit.createInventory(player, rows.length * 9, name);
        for (int r = 0; r < rows.length; r++) {
            for (int s = 0; s < 9; s++) {
                inventory.setItem(r * 9 + s, rows[r].rowItems[s]);
            }
        }
        player.openInventory(inventory);
    }

    public void close(Player player) {
        player.closeInventory();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getInventory().equals(inventory)) {
            return;
        }
        // Cancelled before the range check, so clicks below the menu, in the player's own
        // inventory, are blocked too.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Negative raw slots fall outside the window.
        if (slot < 0 || slot >= rows.length * 9) {
            return;
        }
        Row row = rows[slot / 9];
        ItemStack item = row.getRowItem(slot % 9);
        Player clicker = (Player) event.getWhoClicked();
        if (item != null && handler.click(clicker, this, row, slot % 9, item)) {
            close(clicker);
        }
    }

    public class Row {
        private final ItemStack[] rowItems = new ItemStack[9];

        public ItemStack getRowItem(int slot) {
            return rowItems[slot];
        }
    }

    public interface onClick {
        boolean click(Player clicker, IconMenu menu, Row row, int slot, ItemStack item);
    }
}
