/*
 * Stand-in PTT server, written from the client's callers: which handler takes which message type.
 * Types with no handler are ignored; before the login only Version, Authenticate and Ping count.
 */
package standin.ptt;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class Handlers {

	interface Handler {
		void handle(ClientSession from, byte[] body) throws IOException;
	}

	private static final Set<Integer> BEFORE_LOGIN = Set.of(Type.VERSION, Type.AUTHENTICATE, Type.PING);

	private final Map<Integer, Handler> handlers = new HashMap<>();

	void on(int type, Handler handler) {
		// several areas may handle the same type: each gets the message
		handlers.merge(type, handler, (first, next) -> (from, body) -> {
			first.handle(from, body);
			next.handle(from, body);
		});
	}

	void dispatch(ClientSession from, int type, byte[] body) throws IOException {
		Handler handler = handlers.get(type);
		if (handler == null || (from.user == null && !BEFORE_LOGIN.contains(type))) {
			return;
		}
		handler.handle(from, body);
	}
}
