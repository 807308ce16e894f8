/*
 * Double variable kept within min and max by its add, remove and increment methods. It has three
 * step sizes named green, yellow and red, which default to 1, 2 and 3. A change that would cross a
 * bound stops at that bound and returns false. setValue stores any value without checking the
 * bounds.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableDouble extends Variable {

	private double value, max, min, green, yellow, red;
	
	public VariableDouble(String key, ItemStack item, double defaultvalue, double min, double max, double green, double yellow, double red) {
		super(key, item);
		this.value = defaultvalue;
		this.min = min;
		this.max = max;
		this.green = green;
		this.yellow = yellow;
		this.red = red;
	}
	
	public VariableDouble(String key, ItemStack item, double defaultvalue, double min, double max) {
		this(key, item, defaultvalue, min, max, 1, 2, 3);
	}
	
	public VariableDouble(String key, ItemStack item, double defaultvalue) {
		// -Double.MAX_VALUE is the lowest bound because Double.MIN_VALUE is the smallest positive
		// double, not the most negative one.
		this(key, item, defaultvalue, -Double.MAX_VALUE, Double.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableDouble(String key, ItemStack item) {
		this(key, item, 0, -Double.MAX_VALUE, Double.MAX_VALUE, 1, 2, 3);
	}
	
	public VariableDouble(String key) {
		this(key, new ItemStack(Material.BARRIER), 0, -Double.MAX_VALUE, Double.MAX_VALUE, 1, 2, 3);
	}
	
	public double getValue() {
		return this.value;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	/**
	 * Checks both bounds, so negative steps work: value 2, min 0, incrementValue(-5) gives -3,
	 * below min, so value becomes 0 and false is returned.
	 */
	public boolean incrementValue(double value) {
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
	 * Only max is checked: value 8, max 10, addValue(3) gives 11, so value becomes 10 and false is
	 * returned.
	 */
	public boolean addValue(double value) {
		if(this.value + value > max) {
			this.value = max;
			return false;
		}
			
		this.value += value;
		return true;
	}
	
	/**
	 * Only min is checked: value 1, min 0, removeValue(2) gives -1, so value becomes 0 and false
	 * is returned.
	 */
	public boolean removeValue(double value) {
		if(this.value - value < min) {
			this.value = min;
			return false;
		}
		
		this.value -= value;
		return true;
	}
	
	public double getGreen() {
		return this.green;
	}
	
	/**
	 * The green, yellow and red helpers step by their stored size through addValue or removeValue,
	 * with the same clamping and return value.
	 */
	public boolean addGreen() {
		return addValue(green);
	}
	
	public boolean removeGreen() {
		return removeValue(this.green);
	}

	public double getYellow() {
		return this.yellow;
	}
	
	public boolean addYellow() {
		return addValue(yellow);
	}
	
	public boolean removeYellow() {
		return removeValue(this.yellow);
	}

	public double getRed() {
		return this.red;
	}
	
	public boolean addRed() {
		return addValue(red);
	}
	
	public boolean removeRed() {
		return removeValue(this.red);
	}
}
