/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package eu.ixlalio.utils.config;

public class FConfigPlayer {

}
