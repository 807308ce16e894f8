// Stand-in for Bukkit's BukkitScheduler (Spigot 1.8.8): sync tasks run on ticks, async ones on a thread pool.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "Scheduler Thread");
		t.setDaemon(true);
		return t;
	});
	private final List<BukkitTask> tasks = new ArrayList<>();
	private int ids;
	private long tick;

	/**
	 * Tasks from disabled plugins are accepted here, while Bukkit throws
	 * IllegalPluginAccessException.
	 */
	private synchronized BukkitTask add(Plugin p, Runnable r, long delay, long period, boolean async) {
		BukkitTask t = new BukkitTask(++ids, p, r, tick + Math.max(delay, 1), period, async);
		if (r instanceof BukkitRunnable b) b.task = t;
		if (delay < 0) exec(t); else tasks.add(t);
		return t;
	}

	public int scheduleSyncRepeatingTask(Plugin p, Runnable r, long delay, long period) { return add(p, r, delay, period, false).id; }
	public BukkitTask runTask(Plugin p, Runnable r) { return add(p, r, 0, 0, false); }
	public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return add(p, r, delay, 0, false); }
	public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return add(p, r, delay, period, false); }
	public BukkitTask runTaskAsynchronously(Plugin p, Runnable r) { return add(p, r, -1, 0, true); }
	public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) { return add(p, r, delay, period, true); }
	public synchronized void cancelTasks(Plugin p) { for (BukkitTask t : tasks) if (t.owner == p) t.cancel(); }
	public void shutdown() { pool.shutdownNow(); }

	public void tick() {
		List<BukkitTask> due = new ArrayList<>();
		synchronized (this) {
			tick++;
			for (Iterator<BukkitTask> i = tasks.iterator(); i.hasNext();) {
				BukkitTask t = i.next();
				if (t.cancelled) i.remove();
				else if (t.next <= tick) {
					due.add(t);
					// A period of 0 runs the task once here, while Bukkit treats a timer period of
					// 0 as 1 and repeats the task every tick.
					if (t.period > 0) t.next = tick + t.period; else i.remove();
				}
			}
		}
		for (BukkitTask t : due) if (t.async) exec(t); else run(t);
	}

	private void exec(BukkitTask t) {
		try {
			pool.execute(() -> run(t));
		} catch (RejectedExecutionException e) {}
	}

	private void run(BukkitTask t) {
		if (t.cancelled) return;
		try {
			t.task.run();
		} catch (Throwable e) {
			Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " generated an exception", e);
		}
	}
}
