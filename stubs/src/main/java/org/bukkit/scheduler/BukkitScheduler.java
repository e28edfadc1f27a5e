// Stand-in for Bukkit's scheduler: tasks run on the server's ticks, asynchronous ones on one worker thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private final ExecutorService async = Executors.newSingleThreadExecutor();
    private long currentTick;
    private int lastId;

    // A period of 0 runs the task once
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    // Returns the task's id, as Bukkit does
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        runTaskTimer(plugin, task, delay, period);
        return ++lastId;
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) { async.execute(task); }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextTick > currentTick) continue;
            try {
                task.task.run();
            } catch (RuntimeException e) {
                e.printStackTrace(Bukkit.getServer().out);
            }
            task.nextTick += task.period;
            if (task.period <= 0) task.cancel();
        }
        tasks.removeIf(task -> task.cancelled);
    }

    // Drops the waiting tasks and lets the asynchronous ones finish
    public void shutdown() throws InterruptedException {
        tasks.clear();
        async.shutdown();
        async.awaitTermination(1, TimeUnit.MINUTES);
    }
}
