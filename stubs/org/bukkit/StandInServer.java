// Stand-in for a Minecraft server: loads the plug-in from plugin.yml and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private static JavaPlugin plugin;
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            System.out.println("[Console] " + message);
        }
    };

    /** The arguments name other plug-ins, present by name only. */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Bukkit.players = new ArrayList<Player>();
        Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        Map<String, Object> description = (Map<String, Object>) new Yaml().load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.load((String) description.get("name"), ((Map<String, Object>) description.get("commands")).keySet());
        Bukkit.pluginManager.addPlugin(plugin);
        for (final String other : args) {
            Bukkit.pluginManager.addPlugin(new Plugin() {
                public String getName() {
                    return other;
                }
            });
        }
        plugin.onEnable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        try {
            while ((line = console.readLine()) != null) {
                final String[] words = line.trim().split("\\s+", 3);
                Bukkit.scheduler.mainThread.submit(new Callable<Object>() {
                    public Object call() throws Exception {
                        take(words);
                        return null;
                    }
                }).get();
            }
        } finally {
            Bukkit.scheduler.mainThread.shutdown();
        }
        Bukkit.scheduler.mainThread.awaitTermination(1, TimeUnit.DAYS);
    }

    /** Acts on one console line. */
    private static void take(String[] words) throws Exception {
        if (words.length < 2) {
            return;
        }
        if (words[0].equals("join")) {
            String[] permissions = words.length > 2 ? words[2].split("\\s+") : new String[0];
            Bukkit.players.add(new Player(words[1], permissions));
        } else if (words[0].equals("console")) {
            dispatch(CONSOLE, words[1] + (words.length > 2 ? " " + words[2] : ""));
        } else if (Bukkit.getPlayer(words[1]) == null || words.length < 3) {
            return;
        } else if (words[0].equals("mode")) {
            Bukkit.getPlayer(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
        } else if (words[0].equals("cmd")) {
            Bukkit.getPlayer(words[1]).performCommand(words[2]);
        } else if (words[0].equals("click")) {
            click(Bukkit.getPlayer(words[1]), Integer.parseInt(words[2]));
        }
    }

    /** Runs a typed line: the plug-in's command when it names one, else nothing. */
    public static boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = plugin.getCommand(words[0]);
        // An unknown command returns false silently; a Bukkit server also tells the sender the
        // command is unknown.
        if (command == null || command.getExecutor() == null) {
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Prints a slash and the label as typed; Bukkit prints the command's plugin.yml usage
            // text, which defaults to that form.
            sender.sendMessage("/" + words[0]);
        }
        return true;
    }

    /** Sends a click on a raw slot of the player's open inventory to every listener that takes it. */
    private static void click(Player player, int slot) throws Exception {
        if (player.getOpenInventory() == null) {
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
        for (Listener listener : Bukkit.pluginManager.getListeners()) {
            // getMethods sees only public methods, while Bukkit also registers non-public handler
            // methods.
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in listener registration order; Bukkit orders them by EventHandler
                // priority.
                if (method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] { InventoryClickEvent.class })) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
