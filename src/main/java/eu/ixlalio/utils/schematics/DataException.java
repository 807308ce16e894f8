/*
 * Checked exception, with or without a message, that InvalidFormatException extends for data
 * errors.
 */
package eu.ixlalio.utils.schematics;

/**
 * A general data exception.
 */
public class DataException extends Exception {

    public DataException(String msg) {
        super(msg);
    }

    public DataException() {
    }
}
