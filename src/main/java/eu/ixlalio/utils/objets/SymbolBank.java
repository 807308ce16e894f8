/*
 * Holds shared symbol strings as constants.
 */
package eu.ixlalio.utils.objets;

public class SymbolBank {

	public static final String HEARTH = "\u2764";

}
