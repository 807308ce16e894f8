/*
 * Long variable kept within min and max by its add, remove and increment methods. It has three
 * step sizes named green, yellow and red, which default to 1, 2 and 3. A change that would cross a
 * bound stops at that bound and returns false. setValue stores any value without checking. Without
 * explicit bounds the range is the full long span.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableLong extends Variable {

	private long value, max, min, green, yellow, red;
	
	public VariableLong(String key, ItemStack item, long defaultvalue, long min, long max, long green, long yellow, long red) {
		super(key, item);
		this.value = defaultvalue;
		this.min = min;
		this.max = max;
		this.green = green;
		this.yellow = yellow;
		this.red = red;
	}
	
	public VariableLong(String key, ItemStack item, long defaultvalue, long min, long max) {
		this(key, item, defaultvalue, min, max, 1, 2, 3);
	}
	
	public VariableLong(String key, ItemStack item, long defaultvalue) {
		this(key, item, defaultvalue, Long.MIN_VALUE, Long.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableLong(String key, ItemStack item) {
		this(key, item, 0, Long.MIN_VALUE, Long.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableLong(String key) {
		this(key, new ItemStack(Material.BARRIER), 0, Long.MIN_VALUE, Long.MAX_VALUE, 1, 2, 3);
	}
	
	public long getValue() {
		return this.value;
	}
	
	public void setValue(long value) {
		this.value = value;
	}
	
	/**
	 * Checks both bounds: value 4, min 0, max 10, incrementValue(-6) gives -2, so value becomes 0
	 * and false is returned.
	 */
	public boolean incrementValue(long value) {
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
	 * Only max is checked: value 9, max 10, addValue(2) sets 10 and returns false. The sum is long
	 * arithmetic.
	 */
	public boolean addValue(long value) {
		if(this.value + value > max) {
			this.value = max;
			return false;
		}
			
		this.value += value;
		return true;
	}
	
	/**
	 * Only min is checked: value 3, min 0, removeValue(5) sets 0 and returns false.
	 */
	public boolean removeValue(long value) {
		if(this.value - value < min) {
			this.value = min;
			return false;
		}
		
		this.value -= value;
		return true;
	}
	
	public long getGreen() {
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

	public long getYellow() {
		return this.yellow;
	}
	
	public boolean addYellow() {
		return addValue(yellow);
	}
	
	public boolean removeYellow() {
		return removeValue(this.yellow);
	}

	public long getRed() {
		return this.red;
	}
	
	public boolean addRed() {
		return addValue(red);
	}
	
	public boolean removeRed() {
		return removeValue(this.red);
	}
}
