// Stand-in for Bukkit's PlayerInteractEvent (Spigot 1.8.8).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event implements Cancellable {
	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final Block block;
	private boolean cancel;

	public PlayerInteractEvent(Player p, Action a, ItemStack item, Block clicked) { player = p; action = a; this.item = item; block = clicked; }

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return block; }
	/**
	 * A plain flag here; in Bukkit a click with no block starts cancelled.
	 */
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean c) { cancel = c; }
}
