/*
 * Stand-in PTT server, written from the client's callers: an account and, while it is logged in,
 * its session, channel and the channels it listens to.
 */
package standin.ptt;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class User {
	final int id;
	final String name;
	final String password;
	String alias;
	final Map<String, String> config = new LinkedHashMap<>();
	/** A device account (RemoteVideoDevices): the port of its MJPEG stream; null for a person's account. */
	Integer mjpegPort;

	/** The session of the connection it is logged in on; null while offline. */
	ClientSession session;
	/** The channel it is in; kept while offline, it goes back there on the next login. */
	Integer channelId;
	final Set<Integer> listening = new LinkedHashSet<>();
	long lastOnline;

	User(int id, String name, String password) {
		this.id = id;
		this.name = name;
		this.password = password;
	}

	boolean isOnline() {
		return session != null;
	}
}
