/*
 * Callback for clicks on the indoor map, given latitude and longitude as strings and an integer
 * flag.
 */
package norvivex.plugins.indoor.view;

public interface DeepMapClickListener {
	void mouseClicked(String lat, String lon, int isMarked);
}
