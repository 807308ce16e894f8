/*
 * Enforces the behaviour of items registered in InteractItem.cache, which is looked up by
 * ItemStack. Using such an item cancels the normal interaction and calls that item's onClick.
 * Items whose isDrop() is false cannot be dropped, cannot be clicked in the player's inventory
 * while a 27- or 54-slot chest is open, cannot be carried on the cursor, and are removed from
 * death drops.
 */
package eu.ixlalio.utils.inventory.event;

import eu.ixlalio.utils.inventory.item.InteractItem;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InteractItemEvent implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onItemInteract(PlayerInteractEvent e) {
		if (e.getItem() == null)
			return;

		if (InteractItem.cache.containsKey(e.getItem())) {

			// Cancelling suppresses the item's normal use, such as placing or eating, so only
			// onClick takes effect.
			e.setCancelled(true);

			InteractItem item = InteractItem.cache.get(e.getItem());

			// The clicked block is passed as given; for clicks in the air it is null.
			item.onClick(ScorpionPlayer.getScorpionPlayer(e.getPlayer().getUniqueId()), e.getAction(),
					e.getClickedBlock());

		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerDrop(PlayerDropItemEvent e) {
		if (e.getItemDrop() == null || e.getItemDrop().getItemStack() == null)
			return;

		ItemStack stack = e.getItemDrop().getItemStack();

		if (!InteractItem.cache.containsKey(stack))
			return;

		InteractItem item = InteractItem.cache.get(stack);

		if (!item.isDrop())
			e.setCancelled(true);

	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onMoveChest(InventoryClickEvent e) {
		if (e.getView().getTopInventory() == null || e.getView().getBottomInventory() == null)
			return;

		Inventory top = e.getView().getTopInventory();
		Inventory bot = e.getView().getBottomInventory();

		if (top.getType() != InventoryType.CHEST && top.getType() != InventoryType.ENDER_CHEST)
			return;

		if (bot.getType() != InventoryType.PLAYER)
			return;

		if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR)
			return;

		if (!InteractItem.cache.containsKey(e.getCurrentItem()))
			return;

		if (InteractItem.cache.get(e.getCurrentItem()).isDrop())
			return;

		// Raw slots 0 to 26 belong to a 27-slot chest, so only clicks in the player's inventory
		// below it are cancelled. For example, raw slot 30 is cancelled and raw slot 5 is allowed.
		if (top.getSize() == 27) {

			if (e.getRawSlot() <= 26)
				return;

			e.setCancelled(true);

			return;

		}

		// This uses the same rule for a 54-slot chest: raw slots 54 and above are cancelled.
		// Chests of any other size fall through with no cancel.
		if (top.getSize() == 54) {

			if (e.getRawSlot() <= 53)
				return;

			e.setCancelled(true);

			return;

		}

	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onDeathDrop(PlayerDeathEvent e) {
		if (e.getDrops().isEmpty())
			return;

		// Removing through the iterator lets entries be dropped from the list while it is being
		// traversed.
		ListIterator<ItemStack> drops = e.getDrops().listIterator();

		while (drops.hasNext()) {
			ItemStack stack = drops.next();
			if (!InteractItem.cache.containsKey(stack))
				continue;

			InteractItem item = InteractItem.cache.get(stack);
			if (item.isDrop())
				continue;

			drops.remove();
		}

	}

	/**
	 * With no priority given, this handler runs at NORMAL, before the HIGH handlers above. It
	 * cancels any click while a non-droppable registered item is on the cursor.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {

		if (event.getCursor() == null)
			return;

		if (!InteractItem.cache.containsKey(event.getCursor()))
			return;

		if (InteractItem.cache.get(event.getCursor()).isDrop())
			return;

		event.setCancelled(true);
	}

}
