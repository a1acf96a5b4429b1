package norvivex.service;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.protobuf.MessageLite;

import norvivex.Globals;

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

    /** The next message of that type the console sent, or null after 10 s. */
    public <T extends MessageLite> T next(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (MessageLite message = sent.poll(10, TimeUnit.SECONDS); message != null && System.currentTimeMillis() < end;
                message = sent.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) {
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
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
