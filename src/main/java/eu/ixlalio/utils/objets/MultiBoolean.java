/*
 * Holds a cyclic selector over 0 to numbers-1 that steps forward or back with wraparound; the
 * no-arg form starts at 0 of 3.
 */
package eu.ixlalio.utils.objets;

public class MultiBoolean {

	private int value;
	private int numbers;
	
	public MultiBoolean(int value, int numbers) {
		this.value = value;
		this.numbers = numbers;
		// An out-of-range starting value only draws a warning and is kept, unlike in changeValue,
		// which throws.
		if(value < 0 || value >= numbers) System.out.println("[WARNING > value: "+value+", max:"+(numbers-1)+"]");
	}
	
	public MultiBoolean(int numbers) {
		this(0,numbers);
	}
	
	public MultiBoolean() {
		this(0,3);
	}
	
	public int getValue() {
		return value;
	}
	
	public int getNumbers() {
		return numbers;
	}
	
	public int getPrevious() {
		int previous = this.value - 1;
		if(previous < 0) previous = (numbers-1);
		return previous;
	}
	
	public int getNext() {
		int next = this.value + 1;
		// With numbers 3, a value of 2 wraps to 0; getPrevious likewise turns 0 into 2.
		if(next >= numbers) next = 0;
		return next;
	}
	
	public void changeValue(int value) {
		if(value >= 0 && value < numbers) this.value = value;
		else throw new IndexOutOfBoundsException("[Information > value: "+value+", max:"+(numbers-1)+"]");
	}
	
	public int changePrevious() {
		value = getPrevious();
		return value;
	}
	
	public int changeNext() {
		value = getNext();
		return value;
	}
}
