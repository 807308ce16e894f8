package eu.ixlalio;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/** Starts the stand-in server with the plugin loaded from target/classes, as the host loads a jar. */
public class TestServer {

	/**
	 * Copy-on-write because records may arrive from other threads while tests read the list.
	 */
	public static final List<LogRecord> logs = new CopyOnWriteArrayList<>();
	private static final Logger minecraft = Logger.getLogger("Minecraft");

	static {
		// Added once per class load. start() clears the list instead of adding another handler.
		minecraft.addHandler(new Handler() {
			public void publish(LogRecord record) { logs.add(record); }
			public void flush() {}
			public void close() {}
		});
	}

	/** A new server whose plugins/IxlaLio-API/config.yml holds config (none when null), the plugin loaded and enabled. */
	public static CraftServer start(String config) throws Exception {
		// Each start begins with an empty log, so logged() sees only this server's records.
		logs.clear();
		// A fresh directory per start, so no config or data carries over between servers.
		File dir = Files.createTempDirectory("server").toFile();
		if (config != null) {
			File file = new File(dir, "plugins/IxlaLio-API/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		CraftServer server = new CraftServer(dir);
		// Loads the compiled classes directory instead of a packaged jar.
		server.loadPlugin(new File("target/classes"));
		server.enablePlugins();
		return server;
	}

	public static boolean logged(Level level, String text) {
		return logs.stream().anyMatch(r -> r.getLevel() == level && r.getMessage().contains(text));
	}

	public static void tick(CraftServer server, int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	/** Waits up to ten seconds for a condition that another thread makes true. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 polls of 50 ms, which makes ten seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		// Checked once more because the loop also ends when time runs out.
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not met in time");
	}
}
