package norvivex.plugins.emergency_acknowledge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import org.junit.jupiter.api.Test;

/**
 * Acknowledging an emergency: the emergency channel hears "accepted" first, then the emergency is
 * cleared here; without a channel it is cleared here only; without a connection nothing happens.
 */
class EmergencyAcknowledgementTest {

    private final List<String> done = new ArrayList<>();

    @Test
    void theChannelHearsItFirstThenItIsClearedHere() {
        assertEquals(EmergencyAcknowledgement.Outcome.SENT, acknowledgement(true, OptionalInt.of(6)).acknowledge(102));
        assertEquals(List.of("accepted 6", "cleared 102"), done);
    }

    @Test
    void withoutAnEmergencyChannelItIsClearedHereOnly() {
        assertEquals(EmergencyAcknowledgement.Outcome.LOCAL_ONLY, acknowledgement(true, OptionalInt.empty()).acknowledge(102));
        assertEquals(List.of("cleared 102"), done);
    }

    @Test
    void withoutAConnectionNothingHappens() {
        assertEquals(EmergencyAcknowledgement.Outcome.NOT_CONNECTED, acknowledgement(false, OptionalInt.of(6)).acknowledge(102));
        assertEquals(List.of(), done);
    }

    private EmergencyAcknowledgement acknowledgement(boolean connected, OptionalInt channel) {
        return new EmergencyAcknowledgement(() -> connected, userId -> channel,
                channelId -> done.add("accepted " + channelId), userId -> done.add("cleared " + userId));
    }
}
