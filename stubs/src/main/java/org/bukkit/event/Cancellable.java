// Stand-in for Bukkit's Cancellable (Spigot 1.8.8).
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancel);
}
