/*
 * Routes Bukkit click and close events to the CustomInventory a player has open, found in
 * CustomInventory.cache by the player's UUID. A click is cancelled for any player who has a cache
 * entry. If the click lands in the top inventory, it is passed to the ActionItem at that slot.
 * Closing removes the cache entry and calls that inventory's onClose.
 */
package eu.ixlalio.utils.inventory.event;

import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class CustomInventoryEvent implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryClick(InventoryClickEvent e) {
		if (e.getWhoClicked() == null)
			return;

		if (e.getInventory() == null)
			return;

		if (e.getCurrentItem() == null)
			return;

		ScorpionPlayer player = ScorpionPlayer.getScorpionPlayer((Player) e.getWhoClicked());

		if (!CustomInventory.cache.containsKey(player.getUUID()))
			return;

		// The cancel comes before the slot and inventory checks, so clicks in the player's own
		// inventory are blocked too while a custom inventory is cached, even though they are never
		// dispatched.
		e.setCancelled(true);

		if (e.getSlot() <= -1 || e.getSlot() > 54)
			return;

		if (e.getClickedInventory() != player.getPlayer().getOpenInventory().getTopInventory())
			return;

		CustomInventory inv = CustomInventory.cache.get(player.getUUID());

		if (inv.getActionItem(e.getSlot()) != null)
			inv.getActionItem(e.getSlot()).onClick(e);
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onInventoryClose(InventoryCloseEvent e) {
		if (e.getPlayer() == null)
			return;

		if (e.getInventory() == null)
			return;

		ScorpionPlayer p = ScorpionPlayer.getScorpionPlayer((Player) e.getPlayer());

		if (!CustomInventory.cache.containsKey(p.getUUID()))
			return;

		// The entry is removed before onClose runs, so the player is no longer in the cache while
		// onClose executes.
		CustomInventory inventory = CustomInventory.cache.remove(p.getUUID());
		inventory.onClose();
	}
}
