/*
 * Generic list variable whose list defaults to a new empty ArrayList. add, remove and size pass
 * straight to the held list.
 */
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VariableList<E> extends Variable {

	private List<E> list;
	
	public VariableList(String key, ItemStack item, List<E> defaultlist) {
		super(key, item);
		this.list = defaultlist;
	}
	
	public VariableList(String key, ItemStack item) {
		this(key, item, new ArrayList<E>());
	}
	
	public VariableList(String key) {
		this(key, new ItemStack(Material.BARRIER), new ArrayList<E>());
	}
	
	/**
	 * Returns the stored list itself, so changes made through it show here. A list passed to the
	 * constructor or to setList is kept by reference the same way.
	 */
	public List<E> getList() {
		return this.list;
	}
	
	public void setList(List<E> list) {
		this.list = list;
	}
	
	public void add(E elem) {
		this.list.add(elem);
	}
	
	public void remove(E elem) {
		this.list.remove(elem);
	}
	
	public int size() {
		return this.list.size();
	}
}
