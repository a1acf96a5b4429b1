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
	final Map<String, String> config = new LinkedHashMap<>();
	/** Made by a client for a call; it goes away when its last user leaves. */
	boolean temporary;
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
