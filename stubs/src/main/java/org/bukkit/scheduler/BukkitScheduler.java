// Stand-in for Bukkit's scheduler: ticks only when asked, never by the clock, so a run repeats.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

    private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
    private long currentTick;

    void schedule(BukkitRunnable task, long delay) {
        task.nextTick = currentTick + delay;
        tasks.add(task);
    }

    void cancel(BukkitRunnable task) { tasks.remove(task); }

    public int getPendingTasks() { return tasks.size(); }

    // Each tick runs the tasks due on it in the order they were scheduled.
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
                if (task.nextTick == currentTick && tasks.contains(task)) {
                    task.nextTick += task.period;
                    if (task.period == 0) {
                        tasks.remove(task);
                    }
                    task.run();
                }
            }
        }
    }
}
