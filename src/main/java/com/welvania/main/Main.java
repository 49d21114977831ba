/*
 * Enables the plug-in by giving the admingui command a Commands executor.
 */
package com.welvania.main;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static String permPrefix = "admingui.";

    @Override
    public void onEnable() {
        getCommand("admingui").setExecutor(new Commands(this));
    }
}
