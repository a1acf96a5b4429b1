package norvivex.plugins.maptooljs.externalcontrollers.communication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.websocket.RemoteEndpoint;
import javax.websocket.Session;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.FragmentatedMessage;
import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.IncompleteMessageException;
import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.MessageFragment;
import norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation.WrongFragmentException;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;

/**
 * Messages over 10,000 characters go to the map tool in fragments, and fragments coming back are put
 * together into the message again.
 */
class FragmentationTest {

    /** What the session of the map tool receives, in order. */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    private Session session() {
        RemoteEndpoint.Async remote = (RemoteEndpoint.Async) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteEndpoint.Async.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendText") && args.length == 1) {
                        sent.add((String) args[0]);
                        return CompletableFuture.completedFuture(null);
                    }
                    return null;
                });
        return (Session) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Session.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "isOpen" -> true;
                    case "getAsyncRemote" -> remote;
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    default -> null;
                });
    }

    private List<String> awaitSent(int count) throws InterruptedException {
        for (int i = 0; i < 200 && sent.size() < count; i++) {
            Thread.sleep(10);
        }
        return new ArrayList<>(sent);
    }

    /** A command message whose text is about 25,000 characters long. */
    private static String longMessage(UUID id) {
        JSONObject root = new JSONObject();
        root.put("type", 0);
        root.put("is_fragment", false);
        root.put("message_id", id.toString());
        root.put("command", 2);
        root.put("body", new JSONObject().put("value", "x".repeat(25_000)));
        return root.toString();
    }

    @Test
    void aLongMessageIsSentInFragmentsThatJoinIntoItAgain() throws Exception {
        Session session = session();
        UUID id = UUID.randomUUID();
        String message = longMessage(id);
        try {
            new ExternalCommunicator(session).send(message, id);
            List<String> frames = awaitSent(3);
            assertEquals(3, frames.size());

            FragmentatedMessage joined = new FragmentatedMessage();
            List<String> shuffled = new ArrayList<>(frames);
            Collections.reverse(shuffled);
            for (String frame : shuffled) {
                JSONObject fragment = new JSONObject(frame);
                assertTrue(fragment.getBoolean("is_fragment"));
                assertTrue(fragment.getString("body").length() <= ExternalCommunicator.MESSAGE_MAX_SIZE);
                joined.addFragment(MessageFragment.fromJson(fragment));
            }
            assertTrue(joined.isComplete());
            assertEquals(new JSONObject(message).toString(), joined.getCompleteMessage().toString());
        } finally {
            ExternalCommunicator.shutdownWriter(session);
        }
    }

    @Test
    void aShortMessageGoesOutWhole() throws Exception {
        Session session = session();
        try {
            new ExternalCommunicator(session).send("{\"type\":2}", UUID.randomUUID());
            assertEquals(List.of("{\"type\":2}"), awaitSent(1));
        } finally {
            ExternalCommunicator.shutdownWriter(session);
        }
    }

    private static JSONObject fragment(UUID id, int number, boolean last, String body) {
        return new JSONObject().put("message_id", id.toString()).put("is_fragment", true)
                .put("fragment_number", number).put("is_last_fragment", last).put("body", body);
    }

    @Test
    void aMessageIsIncompleteUntilItsLastFragmentAndEveryNumberArrived() {
        UUID id = UUID.randomUUID();
        FragmentatedMessage message = new FragmentatedMessage();
        message.addFragment(MessageFragment.fromJson(fragment(id, 0, false, "{\"type\":")));
        message.addFragment(MessageFragment.fromJson(fragment(id, 2, true, "}")));
        assertFalse(message.isComplete());
        assertThrows(IncompleteMessageException.class, message::getCompleteMessage);

        message.addFragment(MessageFragment.fromJson(fragment(id, 1, false, "0")));
        assertTrue(message.isComplete());
        assertEquals(0, message.getCompleteMessage().getInt("type"));
    }

    @Test
    void aFragmentOfAnotherMessageIsRefused() {
        FragmentatedMessage message = new FragmentatedMessage();
        message.addFragment(MessageFragment.fromJson(fragment(UUID.randomUUID(), 0, false, "{")));
        JSONObject other = fragment(UUID.randomUUID(), 1, true, "}");
        assertThrows(WrongFragmentException.class, () -> message.addFragment(MessageFragment.fromJson(other)));
    }
}
