/*
 * Wraps one java.util.Timer and a single task that is set once, then run either repeatedly or once
 * after a delay.
 */
package eu.ixlalio.utils.npc;

import java.util.Timer;
import java.util.TimerTask;

public class TimeManager {

	private Timer timer = new Timer();
	private TimerTask timertask;

	public boolean setTimertask(TimerTask task) {
		if (this.timertask != null)
			return false;
		this.timertask = task;
		return true;
	}

	public boolean startTimer(Integer delay, Integer period) {
		timer.scheduleAtFixedRate(timertask, delay, period);
		return true;
	}
	
	public boolean startDelayTask(Integer delay) {
		timer.schedule(timertask, delay);
		return true;
	}

	public boolean stopTimer() {
		// Cancels the whole timer, so no later start call can schedule on it.
		timer.cancel();
		return true;
	}

}
