/*
 * Keeps at most one floating window per user id: floatUser opens one only if the id is absent,
 * closeFloat closes and drops it, and stop closes every window and empties the map.
 */
package norvivex.plugins.pullout;

import java.util.HashMap;

public class PulloutManager {
	
	private final HashMap<Integer, UserFloater> users = new HashMap<>();
	
	public void stop() {
		for (UserFloater uf: users.values()) {
			uf.close();
		}
		users.clear();
	}
	
	public void floatUser(int uid) {
		if (!users.containsKey(uid)) {
			users.put(uid, new UserFloater(uid));
		}
	}
	
	public void closeFloat(int uid) {
		if (users.containsKey(uid)) {
			users.get(uid).close();
			users.remove(uid);
		}
	}
	
	public void setFloatCenterCoordinates(int uid, double x, double y) {
		if (users.containsKey(uid)) {
			users.get(uid).setCenterCoordinates(x, y);
		}
	}
}
