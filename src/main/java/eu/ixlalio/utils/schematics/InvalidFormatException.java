package eu.ixlalio.utils.schematics;

/**
 * Thrown when data has an invalid format.
 */
public class InvalidFormatException extends DataException {

    /**
     * Only a message constructor exists, so every format error carries a description.
     */
    public InvalidFormatException(String msg) {
        super(msg);
    }
}
