// Stand-in for Bukkit's BukkitTask (Spigot 1.8.8).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	final int id;
	final Plugin owner;
	final Runnable task;
	final long period;
	final boolean async;
	long next;
	volatile boolean cancelled;

	BukkitTask(int id, Plugin owner, Runnable task, long next, long period, boolean async) {
		this.id = id; this.owner = owner; this.task = task; this.next = next; this.period = period; this.async = async;
	}

	public Plugin getOwner() { return owner; }
	public boolean isCancelled() { return cancelled; }
	/**
	 * Only sets a flag; Bukkit cancels through the scheduler.
	 */
	public void cancel() { cancelled = true; }
}
