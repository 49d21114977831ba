// Stand-in for the Bukkit API's scheduler: one thread stands for the server's main thread and runs each task.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }
}
