package norvivex.service;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.protobuf.MessageLite;

import norvivex.Globals;
import norvivex.model.User;

/**
 * Stands for the console's connection to the PTT server in a test: the console takes it for a live
 * connection, and what it sends is kept here instead of going out.
 */
public final class SentToServer extends NorvivexConnection {

    private final BlockingQueue<MessageLite> sent = new LinkedBlockingQueue<>();

    private SentToServer() {
        super(null, "127.0.0.1", 0, "", "", "", "");
    }

    /** Makes it the connection of the console's service manager; needs the JavaFX toolkit (FxToolkit.start). */
    public static SentToServer install() throws ReflectiveOperationException {
        SentToServer connection = new SentToServer();
        Object manager = Globals.SERVICE.getUserManager();
        set(manager, "mConnection", connection);
        set(manager, "mConnected", true);
        return connection;
    }

    /** Makes a user the console's current user, as the login does once the server answered. */
    public static User loggedInAs(int id, String name) throws ReflectiveOperationException {
        User user = new User();
        user.setId(id);
        user.setName(name);
        set(Globals.SERVICE.getUserManager(), "mCurrentUser", user);
        return user;
    }

    /** The next message of that type the console sent, or null after 10 s. */
    public <T extends MessageLite> T next(Class<T> type) throws InterruptedException {
        return next(type, 10_000);
    }

    /** The same within the time. */
    public <T extends MessageLite> T next(Class<T> type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        for (MessageLite message = sent.poll(timeoutMs, TimeUnit.MILLISECONDS); message != null;
                message = sent.poll(Math.max(0, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) {
            if (type.isInstance(message)) {
                return type.cast(message);
            }
        }
        return null;
    }

    @Override
    public boolean isConnectionAlive() {
        return true;
    }

    @Override
    public void sendTcpMessage(MessageType type, MessageLite.Builder builder) {
        sent.add(builder.build());
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = NorvivexServiceManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
