/*
 * Integer variable kept within min and max by its add, remove and increment methods. It has three
 * step sizes named green, yellow and red, which default to 1, 2 and 3. A change that would cross a
 * bound stops at that bound and returns false. setValue stores any value without checking. Without
 * explicit bounds the range is the full int span.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableInteger extends Variable {

	private int value, max, min, green, yellow, red;
	
	public VariableInteger(String key, ItemStack item, int defaultvalue, int min, int max, int green, int yellow, int red) {
		super(key, item);
		this.value = defaultvalue;
		this.min = min;
		this.max = max;
		this.green = green;
		this.yellow = yellow;
		this.red = red;
	}
	
	/**
	 * Sets the step sizes but leaves the range at the full int span. It differs from the min/max
	 * constructor only in argument count.
	 */
	public VariableInteger(String key, ItemStack item, int defaultvalue, int green, int yellow, int red) {
		this(key, item, defaultvalue, Integer.MIN_VALUE, Integer.MAX_VALUE, green, yellow, red);
	}
	
	public VariableInteger(String key, ItemStack item, int defaultvalue, int min, int max) {
		this(key, item, defaultvalue, min, max, 1, 2, 3);
	}
	
	public VariableInteger(String key, ItemStack item, int defaultvalue) {
		this(key, item, defaultvalue, Integer.MIN_VALUE, Integer.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableInteger(String key, ItemStack item) {
		this(key, item, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableInteger(String key) {
		this(key, new ItemStack(Material.BARRIER), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1, 2, 3);
	}
	
	/**
	 * Only the bound changes. A current value above the new max stays until the next add or
	 * increment clamps it.
	 */
	public void setMax(int max) {
		this.max = max;
	}
	
	public int getValue() {
		return this.value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * Checks both bounds: value 5, max 10, incrementValue(7) gives 12, so value becomes 10 and
	 * false is returned.
	 */
	public boolean incrementValue(int value) {
		if(this.value + value < min) {
			this.value = min;
			return false;
		} else if(this.value + value > max) {
			this.value = max;
			return false;
		} else {
			this.value += value;
			return true;
		}
	}
	
	/**
	 * Only max is checked. The sum is int arithmetic, so near Integer.MAX_VALUE it wraps before
	 * the comparison is made.
	 */
	public boolean addValue(int value) {
		if(this.value + value > max) {
			this.value = max;
			return false;
		}
			
		this.value += value;
		return true;
	}
	
	/**
	 * Only min is checked: value 1, min 0, removeValue(3) gives -2, so value becomes 0 and false
	 * is returned.
	 */
	public boolean removeValue(int value) {
		if(this.value - value < min) {
			this.value = min;
			return false;
		}
		
		this.value -= value;
		return true;
	}
	
	public int getGreen() {
		return this.green;
	}
	
	/**
	 * Each colour helper steps by its stored size through addValue or removeValue and returns that
	 * call's result.
	 */
	public boolean addGreen() {
		return addValue(green);
	}
	
	public boolean removeGreen() {
		return removeValue(this.green);
	}

	public int getYellow() {
		return this.yellow;
	}
	
	public boolean addYellow() {
		return addValue(yellow);
	}
	
	public boolean removeYellow() {
		return removeValue(this.yellow);
	}

	public int getRed() {
		return this.red;
	}
	
	public boolean addRed() {
		return addValue(red);
	}
	
	public boolean removeRed() {
		return removeValue(this.red);
	}
}
