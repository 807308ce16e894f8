// Stand-in for Bukkit's BukkitRunnable (Spigot 1.8.8).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	BukkitTask task;

	public BukkitTask runTaskTimer(Plugin p, long delay, long period) { return Bukkit.getScheduler().runTaskTimer(p, this, delay, period); }
	public BukkitTask runTaskAsynchronously(Plugin p) { return Bukkit.getScheduler().runTaskAsynchronously(p, this); }
	public BukkitTask runTaskTimerAsynchronously(Plugin p, long delay, long period) { return Bukkit.getScheduler().runTaskTimerAsynchronously(p, this, delay, period); }
	/**
	 * Before scheduling, task is null, so this throws NullPointerException, while Bukkit throws
	 * IllegalStateException.
	 */
	public void cancel() { task.cancel(); }
}
