// Stand-in for CraftBukkit's Main (1.8.8): starts the stand-in server on the current directory.
package org.bukkit.craftbukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.logging.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Main {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Logger root = Logger.getLogger("");
		for (Handler h : root.getHandlers()) root.removeHandler(h);
		StreamHandler out = new StreamHandler(System.out, new SimpleFormatter()) {
			public synchronized void publish(LogRecord r) { super.publish(r); flush(); }
		};
		out.setEncoding("UTF-8");
		root.addHandler(out);
		CraftServer s = new CraftServer(new File("."));
		s.loadPlugins();
		s.enablePlugins();
		Thread in = new Thread(() -> {
			BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			try {
				for (String l; (l = r.readLine()) != null;) if (!l.isBlank()) s.consoleLines.add(l);
			} catch (IOException e) {}
		});
		in.setDaemon(true);
		in.start();
		while (s.isRunning()) {
			s.tick();
			// Sleeps a flat 50 ms per tick; the real server subtracts the tick's own duration.
			Thread.sleep(50);
		}
		s.getLogger().info("Server stopped");
		System.exit(0);
	}
}
