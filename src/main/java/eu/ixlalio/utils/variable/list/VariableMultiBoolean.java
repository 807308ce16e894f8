/*
 * Variable wrapping a MultiBoolean, which is a new instance unless one is passed in; the display
 * item defaults to a barrier. Every getter and change method forwards to the wrapped object and
 * returns its result unchanged. That keeps this class free of the value logic.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableMultiBoolean extends Variable {

	private MultiBoolean value;
	
	public VariableMultiBoolean(String key, ItemStack item, MultiBoolean defaultvalue) {
		super(key, item);
		this.value = defaultvalue;
	}
	
	public VariableMultiBoolean(String key, ItemStack item) {
		this(key, item, new MultiBoolean());
	}
	
	public VariableMultiBoolean(String key) {
		this(key, new ItemStack(Material.BARRIER), new MultiBoolean());
	}
	
	/**
	 * Returns the wrapped object itself, so changes made through it also show in the forwarding
	 * methods here.
	 */
	public MultiBoolean getMultiBoolean() {
		return this.value;
	}
	
	public int getValue() {
		return this.value.getValue();
	}
	
	public int getNumbers() {
		return this.value.getNumbers();
	}
	
	public int getPrevious() {
		return this.value.getPrevious();
	}
	
	public int getNext() {
		return this.value.getNext();
	}
	
	public void changeValue(int value) {
		this.value.changeValue(value);
	}
	
	public int changePrevious() {
		return this.value.changePrevious();
	}
	
	public int changeNext() {
		return this.value.changeNext();
	}
	
}
