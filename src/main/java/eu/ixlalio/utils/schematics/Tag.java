package eu.ixlalio.utils.schematics;

/**
 * A tag holding a value.
 */
public abstract class Tag {

    /**
     * Returns the value as an object.
     *
     * @return value
     */
    public abstract Object getValue();
}
