// Stand-in for Bukkit's PlayerDropItemEvent (Spigot 1.8.8).
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends Event implements Cancellable {
	private final Player player;
	private final Item drop;
	private boolean cancel;

	public PlayerDropItemEvent(Player p, Item drop) { player = p; this.drop = drop; }

	public Player getPlayer() { return player; }
	public Item getItemDrop() { return drop; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean c) { cancel = c; }
}
