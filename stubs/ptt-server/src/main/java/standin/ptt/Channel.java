/*
 * Stand-in PTT server, written from the client's callers: a channel of the accounts file.
 */
package standin.ptt;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

final class Channel {
	final int id;
	String name;
	/** Null for a top-level channel. */
	Integer parent;
	String description;
	int position;
	/** Made while the server runs (an emergency channel, or by a client for a call): removed once nobody is in it. */
	boolean temporary;
	final Map<String, String> config = new LinkedHashMap<>();
	/** The multi-channel (patch) it is in; 0 or less for none. */
	int multiChannel;
	boolean removed;

	/** The session that holds the floor; 0 while it is free. */
	int floorHolder;
	/** Sessions that asked for the floor while it was taken, in order. */
	final Deque<Integer> floorQueue = new ArrayDeque<>();

	Channel(int id) {
		this.id = id;
	}

	/** Channel config no_ptt_queue=1: a request while the floor is taken is refused, not queued. */
	boolean queuesPtt() {
		return !"1".equals(config.get("no_ptt_queue"));
	}
}
