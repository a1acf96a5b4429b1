package norvivex.plugins.inputdevices;

import java.util.List;
import java.util.function.Function;

import org.hid4java.HidDevice;
import org.hid4java.HidManager;
import org.hid4java.HidServices;
import org.hid4java.HidServicesSpecification;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared, reference-counted access to a single hid4java {@link HidServices} instance.
 * The first user starts it and the last user stops it.
 */
public final class HidServicesAccess {

    private static final Logger logger = LoggerFactory.getLogger(HidServicesAccess.class);

    /**
     * Guards services and users together, so the start/stop decision and the count always change
     * as one step.
     */
    private static final Object LOCK = new Object();
    private static ServicesFactory factory = HidServicesAccess::openServices;
    private static SharedServices services;
    private static int users;

    private HidServicesAccess() {
    }

    /**
     * Registers the caller as a user, starting the shared instance for the first user.
     *
     * @return true when the services are running and the caller must eventually {@link #release()}
     */
    public static boolean acquire() {
        synchronized (LOCK) {
            // Only the first user starts the services. Later users reuse the running instance.
            if (users == 0) {
                try {
                    services = factory.create();
                    services.start();
                } catch (final Exception e) {
                    logger.warn("HidServicesAccess: could not start the HID services: {}", e.getMessage());
                    // Cleared on failure so users stays 0 and the next acquire tries a fresh
                    // start.
                    services = null;
                    return false;
                }
            }
            // Defensive check: a count above zero normally implies a running instance.
            if (services == null)
                return false;
            users++;
            return true;
        }
    }

    /**
     * Releases one user; the last user stops the shared instance.
     */
    public static void release() {
        synchronized (LOCK) {
            // Extra releases are ignored, so the count never goes negative.
            if (users == 0)
                return;
            // Stops the services only when the last user leaves.
            if (--users > 0 || services == null)
                return;
            try {
                services.shutdown();
            } catch (final Exception e) {
                logger.warn("HidServicesAccess: could not stop the HID services: {}", e.getMessage());
            }
            // Cleared even when shutdown throws, so the next first user creates a new instance.
            services = null;
        }
    }

    /**
     * Runs the given reader over a snapshot of the attached devices while holding the lifecycle
     * lock, so no caller races the services' stop.
     *
     * @return the reader's result, or fallback when the services are unavailable
     */
    public static <T> T withAttachedDevices(final Function<List<HidDevice>, T> reader, final T fallback) {
        synchronized (LOCK) {
            // Re-entering LOCK from the same thread is allowed because Java monitors are
            // reentrant. The temporary user keeps the services alive for the read, even if no
            // other user holds them.
            if (!acquire())
                return fallback;
            try {
                // The reader gets an immutable copy, so changes it tries to make cannot reach the
                // services' own list.
                return reader.apply(List.copyOf(services.attached()));
            } catch (final Exception e) {
                logger.warn("HidServicesAccess: could not enumerate the attached devices: {}", e.getMessage());
                return fallback;
            } finally {
                // Runs on every path, including a reader exception, so the temporary user is
                // always given back.
                release();
            }
        }
    }

    static int users() {
        synchronized (LOCK) {
            return users;
        }
    }

    /**
     * A null replacement restores the production factory. Any running services are dropped without
     * shutdown.
     */
    static void resetForTest(final ServicesFactory replacement) {
        synchronized (LOCK) {
            factory = replacement == null ? HidServicesAccess::openServices : replacement;
            services = null;
            users = 0;
        }
    }

    private static SharedServices openServices() {
        final HidServicesSpecification spec = new HidServicesSpecification();
        // Auto-start is off so that start() in acquire is the only place the services begin
        // running.
        spec.setAutoStart(false);
        final HidServices real = HidManager.getHidServices(spec);
        return new SharedServices() {
            @Override
            public void start() {
                real.start();
            }

            @Override
            public void shutdown() {
                real.shutdown();
            }

            @Override
            public List<HidDevice> attached() {
                return List.copyOf(real.getAttachedHidDevices());
            }
        };
    }

    /**
     * The shared hid4java services, abstracted for testing; implemented by a thin adapter over
     * {@link HidServices} in production.
     */
    public interface SharedServices {

        void start();

        void shutdown();

        /** A snapshot of the currently attached devices. */
        List<HidDevice> attached();
    }

    /**
     * Creates the shared services instance; the production factory opens hid4java, tests can
     * inject a replacement.
     */
    public interface ServicesFactory {

        SharedServices create();
    }
}
