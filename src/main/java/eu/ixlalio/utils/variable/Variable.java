/*
 * Base for configurable values that holds a key and an ItemStack; every instance adds itself to
 * the shared API variable list as it is constructed.
 */
package eu.ixlalio.utils.variable;

import eu.ixlalio.API;

import org.bukkit.inventory.ItemStack;

public abstract class Variable {

	private String key;
	private ItemStack itemStack;
	
	public Variable(String key, ItemStack item) {
		this.key = key;
		this.itemStack = item;
		
		API.getInstance().getVariable().add(this);
	}
	
	public String getKey() {
		return this.key;
	}
	
	public ItemStack getItemStack() {
		return this.itemStack;
	}
}
