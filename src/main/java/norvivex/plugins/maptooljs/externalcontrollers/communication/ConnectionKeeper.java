/*
 * Keeps a websocket session alive by sending it a ping on a Timer thread at a fixed rate, the
 * first one right away. start replaces the Timer on each call, and stop cancels and nulls it. Each
 * stop must therefore follow a start, so callers check isStarted first.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.websocket.Session;

import org.eclipse.jetty.websocket.api.WebSocketException;

public class ConnectionKeeper {

    /**
     * Period in milliseconds, as Timer takes it: one ping every ten seconds.
     */
    public static final int DEFAULT_PERIOD = 10000;

    private Timer timer = new Timer();
    private boolean started = false;

    public void start(final Session session, int period) {
        timer = new Timer();
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if( session.isOpen() ) {
                                session.getAsyncRemote().sendPing( null );
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        catch (WebSocketException ignored) {}
                    }
                },
                0,
                period
        );
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        timer.cancel();
        timer = null;
        started = false;
    }
}
