/*
 * Contract for components that register observers and later unregister them.
 */
package norvivex.plugins.ofsV3;

public interface IOFSPlugin {

	void registerObservers();

	void unregisterObservers();
}
