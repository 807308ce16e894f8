/*
 * Estimates ticks per second from two updaters: one counts ticks, the other divides that count by
 * the real time since the last estimate.
 */
package eu.ixlalio.utils;

import eu.ixlalio.annotations.updater.UpdateType;
import eu.ixlalio.annotations.updater.Updater;
import eu.ixlalio.annotations.updater.UpdaterListener;

public class UtilLag implements UpdaterListener {

	private static long lastSec = System.currentTimeMillis();
	private static int ticks;
	private static double tps = 20;

	@Updater(type = UpdateType.TICK)
	public void onTick() {
		ticks++;
	}

	@Updater(type = UpdateType.SEC)
	public void onSec() {
		long now = System.currentTimeMillis();
		// For example 19 ticks in 1000 ms give 19.0, and 20 ticks in 950 ms give about 21.05.
		tps = ticks * 1000D / (now - lastSec);
		lastSec = now;
		ticks = 0;
	}

	public static double getTPS() {
		return tps;
	}
}
