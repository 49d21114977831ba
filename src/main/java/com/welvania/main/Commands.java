/*
 * Runs the admingui command for players and builds chest-style menus with IconMenu. With no
 * arguments it shows online players as buttons. Clicking a name closes that menu and, 15 ticks
 * later, makes the viewer run "admingui options <name>", which goes back through onCommand to
 * openPlayerOptions. That menu offers one button per Essentials permission the viewer holds, and a
 * click runs the matching Essentials command as the viewer. The static fields are shared by all
 * instances and are overwritten on every command.
 */
package com.welvania.main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Commands implements CommandExecutor {
    /**
     * Set by the constructor, and used as the owning plugin when loadPlayerListGui schedules its
     * delayed task.
     */
    public static Main plugin;
    public Commands(Main plugin) {
        Commands.plugin = plugin;
    }

    /**
     * Holds the last player sender seen by onCommand, which passes it on to the menu builders.
     */
    public static Player player;
    public static ConsoleCommandSender console;

    /**
     * Filled by loadPlayerListGui and cleared at its end, after the menu opens; each button takes
     * its name from the matching index here.
     */
    public static ArrayList<String> playerlist = new ArrayList<String>();

    /**
     * Counts which of five Essentials permissions the player holds, giving a result from 0 to 5.
     * loadPlayerListGui uses it as the stack size of every name button, so a viewer with only tp
     * and tphere sees stacks of 2.
     */
    public static int getNumberOfAvailableOptions(Player player) {
        int opts = 0;
        if (player.hasPermission("essentials.tp")) {
            opts++;
        }
        if (player.hasPermission("essentials.home.others")) {
            opts++;
        }
        if (player.hasPermission("essentials.tphere")) {
            opts++;
        }
        if (player.hasPermission("essentials.god.others")) {
            opts++;
        }
        if (player.hasPermission("essentials.gamemode.others")) {
            opts++;
        }
        return opts;
    }

    /**
     * The outer loop body runs exactly once. If no loaded plugin is named "Essentials", the method
     * returns before any menu is built or opened.
     */
    public void openPlayerOptions(final Player player, final String optionsforplayer) {
        for (int runs = 0; runs < 1; runs++) {
            int numberofrows = 1;
            ArrayList<String> plugins = new ArrayList<String>();
            for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                plugins.add(plugin.getName());
            }
            ArrayList<String> options = new ArrayList<String>();
            if (!plugins.contains("Essentials")) {
                return;
            }
            // Each label added here must match, case-insensitively, the string the click handler
            // compares against below, so a label and its comparison have to change together.
            if (player.hasPermission("essentials.tp")) {
                options.add("Teleport to " + optionsforplayer);
            }
            if (player.hasPermission("essentials.home.others")) {
                options.add("Teleport to " + optionsforplayer + "'s home");
            }
            if (player.hasPermission("essentials.tphere")) {
                options.add("Teleport " + optionsforplayer + " to you");
            }
            if (player.hasPermission("essentials.god.others")) {
                options.add("Toggle god for " + optionsforplayer);
            }
            if (player.hasPermission("essentials.gamemode.others")) {
                options.add("Toggle gamemode for " + optionsforplayer);
            }
            // The handler runs each command as the player passed to this method, not as the
            // clicker. It returns true for every click.
            IconMenu menu = new IconMenu("Options for " + optionsforplayer, numberofrows, new IconMenu.onClick() {
                @Override
                public boolean click(Player clicker, IconMenu menu, IconMenu.Row row, int slot, ItemStack item) {
                    if (row.getRowItem(slot).getItemMeta().hasDisplayName()) {
                        String displayname = row.getRowItem(slot).getItemMeta().getDisplayName();
                        if (displayname.equalsIgnoreCase("Teleport to " + optionsforplayer)) {
                            player.performCommand("tp " + optionsforplayer);
                        }
                        if (displayname.equalsIgnoreCase("Teleport to " + optionsforplayer + "'s home")) {
                            player.performCommand("home " + optionsforplayer + ":home");
                        }
                        if (displayname.equalsIgnoreCase("Teleport " + optionsforplayer + " to you")) {
                            player.performCommand("tphere " + optionsforplayer);
                        }
                        if (displayname.equalsIgnoreCase("Toggle god for " + optionsforplayer)) {
                            player.performCommand("god " + optionsforplayer);
                        }
                        if (displayname.equalsIgnoreCase("Toggle gamemode for " + optionsforplayer)) {
                            // Checks the target's game mode at click time. If the target is online
                            // and in creative it runs gms, otherwise gmc, so a target who has gone
                            // offline still gets gmc.
                            Player target = Bukkit.getPlayer(optionsforplayer);
                            if (target != null && target.getGameMode() == GameMode.CREATIVE) {
                                player.performCommand("gms " + optionsforplayer);
                            } else {
                                player.performCommand("gmc " + optionsforplayer);
                            }
                        }
                    }
                    return true;
                }
            });
            int slotnumber = 0;
            int rowsofbuttons = 0;
            Random random = new Random();
            // There are at most five options, so only the first branch is reached. It puts option
            // i at slot i of row 0. nextInt(15) gives a damage value from 0 to 14. The println
            // calls trace each step to standard output.
            for (int i = 0; i < options.size(); i++) {
                System.out.println("Options size: " + options.size());
                System.out.println("i: " + i);
                if ((i >= 0) && (i <= 8)) {
                    rowsofbuttons = 0;
                    slotnumber = i;
                    menu.addButton(menu.getRow(rowsofbuttons), slotnumber, new ItemStack(35, 1, (short) random.nextInt(15)), options.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
                    System.out.println("Added a button");
                } else if ((i >= 9) && (i <= 17)) {
                    slotnumber = i - 9;
                    rowsofbuttons = 1;
                    menu.addButton(menu.getRow(rowsofbuttons), slotnumber, new ItemStack(35, 1, (short) random.nextInt(15)), options.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
                } else if ((i >= 18) && (i <= 26)) {
                    slotnumber = i - 18;
                    rowsofbuttons = 2;
                    menu.addButton(menu.getRow(rowsofbuttons), slotnumber, new ItemStack(35, 1, (short) random.nextInt(15)), options.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
                } else if ((i >= 27) && (i <= 35)) {
                    slotnumber = i - 27;
                    rowsofbuttons = 4;
                    menu.addButton(menu.getRow(rowsofbuttons), slotnumber, new ItemStack(35, 1, (short) random.nextInt(15)), options.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
                }
            }
            menu.open(player);

        }
    }
    /**
     * Collects online names into the shared playerlist, sizes the menu from their count, adds one
     * button per name and opens the menu for the given player.
     */
    public void loadPlayerListGui(final Player player) {
        int psize = 0;
        int numberofrows = 1;
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            psize++;
            Commands.playerlist.add(onlinePlayer.getName());
        }
        // Picks one menu row per nine players, four at most. For example, 12 online players gives
        // 2 rows, and 0 to 9 players gives 1 row.
        if ((psize >= 0) && (psize <= 9)) {
            numberofrows = 1;
        } else if ((psize >= 10) && (psize <= 18)) {
            numberofrows = 2;
        } else if ((psize >= 19) && (psize <= 27)) {
            numberofrows = 3;
        } else if (psize >= 28) {
            numberofrows = 4;
        }
        // The clicked name is compared case-insensitively against the players online now, so a
        // player who left after the menu opened matches nothing. A click on an item without a
        // display name does nothing, and both paths return true.
        IconMenu menu = new IconMenu("Admin GUI", numberofrows, new IconMenu.onClick() {
            @Override
            public boolean click(Player clicker, IconMenu menu, IconMenu.Row row, int slot, ItemStack item) {
                if (row.getRowItem(slot).getItemMeta().hasDisplayName()) {
                    final String displayname = row.getRowItem(slot).getItemMeta().getDisplayName();
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        if (onlinePlayer.getName().equalsIgnoreCase(displayname)) {
                            menu.close(player);
                            // Open the options menu shortly after the player list has closed
                            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        // The command goes back through onCommand, which checks
                                        // the admin permission again and confirms that the named
                                        // player is still online.
                                        player.performCommand("admingui options " + displayname);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 15L);
                        }
                    }
                    return true;
                } else {
                    return true;
                }
            }
        });
        // The viewer's option count becomes the stack amount of each name button.
        int options = getNumberOfAvailableOptions(player);
        int slotnumber = 0;
        // Index i goes to row i / 9 at slot i minus the start of that row. For example, index 12
        // lands in row 1, slot 3. Row 0 uses i as the damage value and later rows use the slot, so
        // index 12 and index 3 both get 3. An index of 36 or more matches no branch and gets no
        // button.
        for (int i = 0; i < playerlist.size(); i++) {
            if ((i >= 0) && (i <= 8)) {
                slotnumber = i;
                menu.addButton(menu.getRow(i / 9), slotnumber, new ItemStack(35, options, (short) i), playerlist.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
            }
            if ((i >= 9) && (i <= 17)) {
                slotnumber = i - 9;
                menu.addButton(menu.getRow(i / 9), slotnumber, new ItemStack(35, options, (short) slotnumber), playerlist.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
            }
            if ((i >= 18) && (i <= 26)) {
                slotnumber = i - 18;
                menu.addButton(menu.getRow(i / 9), slotnumber, new ItemStack(35, options, (short) slotnumber), playerlist.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
            }
            if ((i >= 27) && (i <= 35)) {
                slotnumber = i - 27;
                menu.addButton(menu.getRow(i / 9), slotnumber, new ItemStack(35, options, (short) slotnumber), playerlist.get(i), new String[] { ChatColor.GREEN + "Clickable Item" });
            }
        }
        menu.open(player);
        // Clearing here keeps the next call from appending its names after this call's names.
        playerlist.clear();
    }

    /**
     * Stores the sender in the static fields, then rejects anyone who is not a player. Only the
     * admingui label is handled, and it needs Main.permPrefix followed by "admin". No arguments
     * opens the player list. Two arguments with "options" first opens that player's options if the
     * player is online. Two arguments with any other first word do nothing. Any other count prints
     * the usage. Every path returns true, so Bukkit never prints the command's own usage line.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if (sender instanceof Player) {
            player = (Player) sender;
        } else if (sender instanceof ConsoleCommandSender) {
            console = (ConsoleCommandSender) sender;
        }
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only a player can open the menus");
            return true;
        }
        if (cmd.getLabel().equalsIgnoreCase("admingui")) {
            if (sender.hasPermission(Main.permPrefix + "admin")) {
                if (args.length == 0 ) {
                    loadPlayerListGui(Commands.player);
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("options")) {
                        if (Bukkit.getPlayer(args[1]) != null) {
                            openPlayerOptions(Commands.player, args[1]);
                        } else {
                            sender.sendMessage(ChatColor.RED + "Invalid player");
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Correct usage: /admingui [options] [<player you want options for>]");
                }
            } else {
                // player was set to this sender above, so the message reaches the one who ran the
                // command.
                player.sendMessage("You do not have permission");
            }
        }
        return true;
    }
}
