// Stand-in for Bukkit's BukkitRunnable: a task the server's scheduler runs on later ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitScheduler scheduler;
    long nextTick;
    long period;

    public void runTask(JavaPlugin plugin) { runTaskTimer(plugin, 1, 0); }

    // Runs after delay ticks (at least 1), then every period ticks until cancelled; once for a period of 0.
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.scheduler = plugin.getServer().getScheduler();
        this.period = period;
        scheduler.schedule(this, Math.max(1, delay));
    }

    public void cancel() { scheduler.cancel(this); }
}
