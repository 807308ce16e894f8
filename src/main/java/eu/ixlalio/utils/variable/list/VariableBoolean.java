/*
 * Boolean variable whose value defaults to true, with a barrier item when no item is given.
 * inverseValue flips the current value, so two calls restore it.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableBoolean extends Variable {

	private boolean value;
	
	public VariableBoolean(String key, ItemStack item, boolean defaultvalue) {
		super(key, item);
		this.value = defaultvalue;
	}
	
	public VariableBoolean(String key, ItemStack item) {
		this(key, item, true);
	}
	
	public VariableBoolean(String key) {
		this(key, new ItemStack(Material.BARRIER), true);
	}
	
	public boolean isValue() {
		return this.value;
	}
	
	public void setValue(boolean value) {
		this.value = value;
	}
	
	public void inverseValue() {
		this.value = !value;
	}
}
