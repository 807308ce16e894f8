/*
 * Builds a purchase confirmation menu for one player around the item being bought. setupMenu puts
 * a grey filler pane, the player's skull info in slot 0, a cancel button in slot 11, the item in
 * slot 13, a confirm button in slot 15, a return button to the previous inventory in slot 18 and a
 * close button in slot 26. Cancelling closes the inventory and sends a message, while confirming
 * sends a message and then calls the subclass's onConfirm.
 */
package eu.ixlalio.utils.inventory.action;

import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class ConfirmationAchatMenu extends CustomInventory{

	private ItemStack stack;
	private CustomInventory lastInv;
	
	public ConfirmationAchatMenu(ScorpionPlayer p, ItemStack stack, CustomInventory lastInv){
		super(p, "Confimer l'achat", 3, 1);
		this.stack = stack;
		this.lastInv = lastInv;
	}
	
	@Override
	public void setupMenu() {
		
		remplirInventoryWithSlotException(new Item(Material.STAINED_GLASS_PANE, (short) 7, " ").toItemStack(), 10,12,14,16);
		
		addItem(new StaticItem(0, player.getPlayerUtils().getSkullInfosItem()));
		
		Item annuler = new Item(Material.REDSTONE, ChatColor.RED+""+ChatColor.BOLD+"Annuler l'achat");
		
		addActionItem(new ActionItem(11, annuler.toItemStack()) {
			
			@Override
			public void onClick(InventoryClickEvent e) {
				
				player.getPlayer().closeInventory();
				player.getPlayer().sendMessage(ChatColor.RED+"Vous avez annulé l'achat.");
			}
		});
		
		addItem(new StaticItem(13, stack));
		
		Item confirmer = new Item(Material.SLIME_BALL, ChatColor.GREEN+""+ChatColor.BOLD+"Confirmer l'achat");
		
		addActionItem(new ActionItem(15, confirmer.toItemStack()) {
			
			@Override
			public void onClick(InventoryClickEvent e) {
				player.getPlayer().sendMessage(ChatColor.GREEN+"Vous avez confirmé l'achat.");
				// The menu is not closed here, so onConfirm must close or replace it when that is
				// needed.
				onConfirm();
			}
		});
		
		addReturnItem(18, lastInv);
		
		addCloseItem(26);
	}
	
	public abstract void onConfirm();

}
