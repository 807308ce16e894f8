/*
 * Rolls a percent chance and, if it passes, returns a copy of the stored item sized by a random
 * amount.
 */
package eu.ixlalio.utils.item.loot;

import java.util.Random;

import org.bukkit.inventory.ItemStack;

public class LootItem {

    private ItemStack item;
    private Interval<Integer> amounts;
    private Integer percent;

    public LootItem(ItemStack item, Integer percent, Interval<Integer> amounts) {
        this.item = item;
        this.percent = percent;
        this.amounts = amounts;
    }

    public ItemStack getLootItem() {
        // nextInt(100) yields 0 to 99, so a percent of 30 passes on 30 of the 100 values.
        Integer ran = new Random().nextInt(100);
        if (ran < percent) {
            int randomAmount = amounts.getAsRandomInt();
            if (randomAmount == 0) return null;
            item.setAmount(randomAmount);
            return item.clone();
        }
        return null;
    }
}
