package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.io.IOException;
import java.util.concurrent.Future;

import javax.websocket.Session;

/** Real {@link AsyncTextSink} backed by a JSR-356 websocket {@link Session}. */
class SessionTextSink implements AsyncTextSink {
    private final Session session;

    SessionTextSink(Session session) {
        this.session = session;
    }

    @Override
    public boolean isOpen() {
        return session.isOpen();
    }

    @Override
    public Future<Void> sendText(String text) {
        return session.getAsyncRemote().sendText(text);
    }

    @Override
    public void requestClose() {
        try {
            // The open check avoids closing an already closed session; an IOException from close
            // is swallowed.
            if (session.isOpen()) {
                session.close();
            }
        } catch (IOException e) {
            // best effort: the worker is exiting anyway
        }
    }
}
