/*
 * Wraps the Bukkit inventory of the player held by the given ScorpionPlayer, so InteractItem
 * stacks can be added or placed and the client inventory refreshed afterwards.
 */
package eu.ixlalio.utils.player.utils;

import eu.ixlalio.utils.inventory.item.InteractItem;
import eu.ixlalio.utils.player.ScorpionPlayer;

public class PlayerInventory {
    private ScorpionPlayer scorpionPlayer;

    public PlayerInventory(ScorpionPlayer scorpionPlayer) {
        this.scorpionPlayer = scorpionPlayer;
    }

    public org.bukkit.inventory.PlayerInventory getInv(){
        return scorpionPlayer.getPlayer().getInventory();
    }

    public void update(){
        scorpionPlayer.getPlayer().updateInventory();
    }

    /**
     * Adds the item's stack wherever Bukkit finds room, then pushes the whole inventory to the
     * client so the change shows at once.
     */
    public void addInteractItem(InteractItem item){
        getInv().addItem(item.getItemStack());
        update();
    }

    public void setInteractItem(int slot, InteractItem item){
        getInv().setItem(slot, item.getItemStack());
        update();
    }
}
