// Stand-in for the Bukkit API's plug-in manager: the installed plug-ins and registered listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<Plugin>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[plugins.size()]);
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    /**
     * Ignores the plugin; Bukkit throws when that plugin is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public List<Listener> getListeners() {
        return listeners;
    }
}
