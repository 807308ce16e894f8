/*
 * Marker type for objects whose Updater methods UpdateRegister can register.
 */
package eu.ixlalio.annotations.updater;

public interface UpdaterListener {

}
