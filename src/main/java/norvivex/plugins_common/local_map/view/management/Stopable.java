/*
 * Lets a work-area view release its handlers when ContentView clears it.
 */
package norvivex.plugins_common.local_map.view.management;

public interface Stopable {

	void stop();
}
