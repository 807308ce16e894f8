/*
 * Registers a listener whose @Updater(type = SEC) method counts calls, then ticks the server
 * against wall-clock time. It checks the call count for the elapsed seconds, the measured TPS, and
 * that unregistering stops further calls.
 */
package eu.ixlalio;

import static org.junit.jupiter.api.Assertions.*;

import eu.ixlalio.annotations.updater.UpdateRegister;
import eu.ixlalio.annotations.updater.UpdateType;
import eu.ixlalio.annotations.updater.Updater;
import eu.ixlalio.annotations.updater.UpdaterListener;
import eu.ixlalio.utils.UtilLag;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;

/** Methods marked @Updater run once per period while the server ticks, until unregistered. */
public class UpdaterTest {

	public static class Counter implements UpdaterListener {
		int calls;

		@Updater(type = UpdateType.SEC)
		public void onSec() {
			calls++;
		}
	}

	/**
	 * Calls tick and then sleeps 50 ms until the deadline passes, which gives roughly 20 ticks per
	 * second.
	 */
	static void tickFor(CraftServer server, long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50))
			server.tick();
	}

	@Test
	void secondUpdaterRunsEachSecondAndStopsWhenUnregistered() throws Exception {
		CraftServer server = TestServer.start(null);
		API.getInstance().getUpdatemanager().register();
		Counter counter = new Counter();
		UpdateRegister.register(counter);

		tickFor(server, 2100);
		// About 2.1 s of ticking allows two or three SEC calls, depending on where the first
		// second boundary falls.
		assertTrue(counter.calls == 2 || counter.calls == 3, "calls: " + counter.calls);
		// With 50 ms spacing, the TPS should be 20, within a tolerance of 3.
		assertEquals(20, UtilLag.getTPS(), 3);

		UpdateRegister.unregister(counter);
		// Snapshot taken after unregistering; 1.1 s of further ticking must leave it unchanged.
		int calls = counter.calls;
		tickFor(server, 1100);
		assertEquals(calls, counter.calls);
	}
}
