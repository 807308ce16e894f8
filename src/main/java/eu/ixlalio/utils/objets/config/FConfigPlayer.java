/*
 * Declares an empty public class with no fields or methods.
 */
package eu.ixlalio.utils.objets.config;

public class FConfigPlayer {
}
