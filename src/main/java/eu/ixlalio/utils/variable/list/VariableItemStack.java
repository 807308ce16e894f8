/*
 * Variable holding a second ItemStack besides the display item. It defaults to a dirt stack, with
 * a barrier as display item when none is given. changeStack replaces the held stack without
 * checks.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableItemStack extends Variable {

	private ItemStack stack;
	
	public VariableItemStack(String key, ItemStack item, ItemStack defaultstack) {
		super(key, item);
		this.stack = defaultstack;
	}
	
	public VariableItemStack(String key, ItemStack item) {
		this(key, item, new ItemStack(Material.DIRT));
	}
	
	public VariableItemStack(String key) {
		this(key, new ItemStack(Material.BARRIER), new ItemStack(Material.DIRT));
	}
	
	public ItemStack getStack() {
		return this.stack;
	}
	
	public void changeStack(ItemStack stack) {
		this.stack = stack;
	}
}
