/*
 * Runs a countdown tied to a key and a player UUID once a second through a repeating Bukkit task,
 * calling onSec for each remaining second and onFinish when it reaches zero. The constructor adds
 * the instance to the shared API countdown list. Nothing ticks until start is called. start must
 * run before finishCountdown, which removes the entry found by key and UUID and cancels the task.
 */
package eu.ixlalio.utils.task;

import eu.ixlalio.API;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public abstract class Countdown {

	private String key;
	private String prefix;
	private int time;
	private UUID uuid;
	
	protected BukkitTask task;
	
	public Countdown(String key, String prefix, int time, Player player) {
		this(key, prefix, time, player.getUniqueId());
	}
	
	public Countdown(String key, String prefix, int time, UUID uuid) {
		this.key = key;
		this.prefix = prefix;
		this.time = time;
		this.uuid = uuid;
		
		API.getInstance().getCountdowns().add(this);
	}
	
	/**
	 * The first run is immediate (delay 0), then one every 20 ticks. With time 3 the calls are
	 * onSec(3), onSec(2), onSec(1), and onFinish on the fourth run.
	 */
	public final void start() {
		task = new BukkitRunnable() {
			
			@Override
			public void run() {
				if(time != 0)
					onSec(time);
				else {
					onFinish();
					finishCountdown();
				}
				// This still runs after finishCountdown on the final tick, leaving time at -1, so
				// isActive reports false from then on.
				time--;
			}
		}.runTaskTimer(API.getInstance(), 0L, 20L);
	}
	
	public String getKey() {
		return this.key;
	}
	
	public String getPrefix() {
		return this.prefix;
	}
	
	public int getTime() {
		return this.time;
	}
	
	public boolean isActive() {
		return time > 0;
	}
	
	public UUID getUUID() {
		return this.uuid;
	}
	
	public void finishCountdown() {
		// The entry removed is the one the API looks up by key and UUID. task is only set once
		// start has been called.
		API.getInstance().getCountdowns().remove(API.getInstance().getCountdownByKey(key, uuid));
		task.cancel();
	}
	
	public abstract void onSec(int sec);
	public abstract void onFinish();
}
