/*
 * Each constant is one shared timer: Elapsed turns true once its period has passed since its last
 * true, and TICK's zero period makes that nearly every call.
 */
package eu.ixlalio.annotations.updater;

public enum UpdateType {

	SEC(1000L),
	TICK(0L);

	private long time;
	private long last = System.currentTimeMillis();

	private UpdateType(long time) {
		this.time = time;
	}

	public boolean Elapsed() {
		if (System.currentTimeMillis() - last < time)
			return false;
		last = System.currentTimeMillis();
		return true;
	}
}
