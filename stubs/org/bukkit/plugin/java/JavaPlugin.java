// Stand-in for the Bukkit API's base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private String name;

    public void load(String name, Set<String> commands) {
        this.name = name;
        for (String command : commands) {
            this.commands.put(command.toLowerCase(), new Command(command));
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Only plugin.yml names match here; Bukkit also finds commands by alias.
     */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }
}
