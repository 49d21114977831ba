// Stand-in for the Bukkit API's scheduler: each task runs on a thread of its own after its delay.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Thread> tasks = new CopyOnWriteArrayList<Thread>();

    public void runTaskLaterAsynchronously(Plugin plugin, final Runnable task, final long delay) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(delay * 50);
                } catch (InterruptedException e) {
                    return;
                }
                task.run();
            }
        });
        tasks.add(thread);
        thread.start();
    }

    /** Waits for every task scheduled so far, and for those that they schedule. */
    public void awaitTasks() throws InterruptedException {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).join();
        }
    }
}
