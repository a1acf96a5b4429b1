package norvivex.plugins.emergency_acknowledge;

import java.util.OptionalInt;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logic of acknowledging an emergency: sends the emergency channel's "accepted" state,
 * then clears the emergency locally. The emergency channel is resolved before anything
 * is sent or cleared.
 *
 * <p>All dependencies are injected.</p>
 */
public final class EmergencyAcknowledgement {
    private static final Logger logger = LoggerFactory.getLogger(EmergencyAcknowledgement.class.getName());

    /**
     * How an acknowledgement was handled.
     */
    public enum Outcome {
        /** Sent to the emergency channel and cleared from the local list. */
        SENT,
        /** No emergency channel exists; cleared on this console only. */
        LOCAL_ONLY,
        /** Not connected to the server; the acceptance was NOT sent. */
        NOT_CONNECTED
    }

    private final BooleanSupplier connected;
    private final IntFunction<OptionalInt> emergencyChannelOf;
    private final IntConsumer sendAccepted;
    private final IntConsumer clearLocally;

    /**
     * @param connected          whether the client is connected to the server
     * @param emergencyChannelOf resolves the user's emergency channel, if any
     * @param sendAccepted       sends the acceptance (ChannelState "accepted=1") to the channel
     * @param clearLocally       clears the emergency locally (list, popup, journal entry)
     */
    EmergencyAcknowledgement(
            BooleanSupplier connected,
            IntFunction<OptionalInt> emergencyChannelOf,
            IntConsumer sendAccepted,
            IntConsumer clearLocally
    ) {
        this.connected = connected;
        this.emergencyChannelOf = emergencyChannelOf;
        this.sendAccepted = sendAccepted;
        this.clearLocally = clearLocally;
    }

    /**
     * The order is fixed: check the connection, resolve the channel, send, and only then clear
     * locally. Clearing only after a send keeps the local list from losing an emergency the server
     * never saw as accepted.
     */
    Outcome acknowledge(int userId) {
        // Not connected: nothing is sent and nothing is cleared.
        if (!connected.getAsBoolean()) {
            logger.warn("Emergency of user {} not acknowledged: not connected to the server", userId);
            return Outcome.NOT_CONNECTED;
        }

        final OptionalInt channelId = emergencyChannelOf.apply(userId);
        if (channelId.isPresent()) {
            sendAccepted.accept(channelId.getAsInt());
            // If sendAccepted throws, clearLocally is not reached and the emergency stays listed.
            clearLocally.accept(userId);
            return Outcome.SENT;
        }

        // No emergency channel exists: clear on this console only.
        logger.info("Emergency of user {} acknowledged on this console only: no emergency channel", userId);
        // Without an emergency channel there is no place to send the acceptance, yet the emergency
        // is still cleared here.
        clearLocally.accept(userId);
        return Outcome.LOCAL_ONLY;
    }
}
