/*
 * Numeric range that yields a random int from min to max, both included.
 */
package eu.ixlalio.utils.item.loot;

import java.util.Random;

public class Interval<T extends Number> {

    private T min;
    private T max;

    public Interval(T min, T max) {
        this.min = min;
        this.max = max;
    }

    public int getAsRandomInt() {
        // For 2 and 5, nextInt(4) gives 0 to 3, so results run from 2 to 5.
        return min.intValue() + new Random().nextInt(max.intValue() - min.intValue() + 1);
    }
}
