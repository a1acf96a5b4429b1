/*
 * Routes outbound messages into the session's ExternalMessageFeeder, which sends them in 300 ms
 * batches through a separate ExternalCommunicator. start and stop wrap the subclass hooks
 * executeStart and executeStop, and stop also halts the feeder's timer.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.out;

import java.util.UUID;

import javax.websocket.Session;

import org.json.JSONObject;

import norvivex.Globals;

public abstract class ExternalCommunicationManager extends ExternalCommunicator {

    /**
     * Obtained per session by forSession, so managers on one session share it; a later enqueue
     * restarts a stopped timer.
     */
    private final ExternalMessageFeeder feeder;
    private boolean started;

    public ExternalCommunicationManager(Session session) {
        this(session, ExternalMessageFeeder.forSession(session));
    }

    protected ExternalCommunicationManager(Session session, ExternalMessageFeeder feeder) {
        super(session);
        this.feeder = feeder;
    }

    protected void executeAsync(Runnable task) {
        Globals.EXECUTOR_SERVICE.execute(task);
    }

    public boolean isStarted() {
        return started;
    }

    public abstract void resendAll();

    public void start() {
        executeStart();
        started = true;
    }

    public void stop() {
        executeStop();
        started = false;
        feeder.stop();
    }

    @Override
    public void send(String message, UUID messageId) {
        feeder.enqueueOrdered(message, messageId);
    }

    protected void sendUserMessage(int ownerPlayerId, int messageType, JSONObject bodyObject) {
        // Keyed by owner, so a newer message for that player replaces one that has not been sent
        // yet.
        feeder.enqueueUser(ownerPlayerId, buildRootMessage(messageType, bodyObject));
    }

    protected abstract void executeStop();

    protected abstract void executeStart();
}
