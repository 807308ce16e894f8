/*
 * Calls onFinish once through the Bukkit scheduler, 20 ticks per second of delay, counted from
 * construction.
 */
package eu.ixlalio.utils.task;

import eu.ixlalio.API;

import org.bukkit.Bukkit;

public abstract class Cooldown {

	public Cooldown(int seconds) {
		Bukkit.getScheduler().runTaskLater(API.getInstance(), new Runnable() {
			@Override
			public void run() {
				onFinish();
			}
		}, 20 * seconds);
	}
	
	abstract public void onFinish();
}
