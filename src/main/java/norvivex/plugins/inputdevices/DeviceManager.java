package norvivex.plugins.inputdevices;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.EventQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceProvider;

/**
 * Background service that finds PTT devices once per run and then polls them every 60 ms.
 */
class DeviceManager extends Service<Boolean> {
    private static final Logger logger = LoggerFactory.getLogger(DeviceManager.class.getName());

    private final List<Device> devices = new CopyOnWriteArrayList<>();

    /**
     * Creates the {@link Task} implementation we will execute on
     * a background thread, populating our {@link #devices} list and executing
     * the operations.
     */
    @Override
    protected Task<Boolean> createTask() {
        return new TheTask(devices);
    }


    /**
     * Injectable factory for the {@link ControllerEnvironment}.
     * <p>
     * Production code uses the default supplier; tests may replace it
     * before calling {@link #createDefaultEnvironment()} and
     * restore the default afterwards via {@link #resetEnvironmentForTest()}.
     */
    /* package-private */ static Supplier<ControllerEnvironment>
            environmentSupplier = DeviceManager::buildDefaultEnvironment;

    /**
     * Returns a new default {@link ControllerEnvironment}.
     * <p>
     * Each call creates the environment anew, so the controllers are
     * enumerated again and a restarted service sees those attached now.
     */
    public static synchronized ControllerEnvironment createDefaultEnvironment() {
        cachedEnvironment = environmentSupplier.get();
        return cachedEnvironment;
    }

    /**
     * The environment last returned by {@link #createDefaultEnvironment()}.
     */
    private static ControllerEnvironment cachedEnvironment;

    private static ControllerEnvironment buildDefaultEnvironment() {
        try {
            // the default environment's constructor is not public
            var constructor = Class.forName("net.java.games.input.DefaultControllerEnvironment")
                    .getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return (ControllerEnvironment) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked exception; findTargetDevice catches it
            // and ends with no devices.
            throw new IllegalStateException("Failed to create JInput controller environment", e);
        }
    }

    /**
     * Resets the injectable environment supplier back to the default
     * implementation and clears the internal singleton cache.
     * Must only be called from test teardown code.
     */
    /* package-private */
    static synchronized void resetEnvironmentForTest() {
        cachedEnvironment = null;
        environmentSupplier = DeviceManager::buildDefaultEnvironment;
    }

    /**
     * The actual Task instance which is executed on some background
     * thread.
     * <p>
     * Basically, this task will
     * 1. query all possible USB PTT devices
     * 2. connect all found devices
     * 3. execute their operations (when they were triggered)
     */
    private static class TheTask extends Task<Boolean> {
        /**
         * Repeat task all so and so many milliseconds...
         */
        private static final int INPUT_READ_PERIOD = 60;//ms

        private final Logger logger = LoggerFactory.getLogger(DeviceManager.class.getName());
        private final List<Device> devices;

        public TheTask(List<Device> devices) {
            this.devices = devices;
        }

        @Override
        protected Boolean call() throws Exception {
            findTargetDevice();
            // With no devices the task ends at once with false and does not poll.
            if (this.devices.isEmpty()) {
                logger.warn("No external devices were found.");
                return false;
            }

            // Runs until interrupted; errors from one poll are printed and polling continues.
            while (true) {
                try {
                    checkInput();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    Thread.sleep(INPUT_READ_PERIOD);
                } catch (InterruptedException e) {
                    logger.warn("Interrupted deviceloop.");
                    return true;
                }
            }
        }

        private void checkInput() {
            for (var device : devices) {
                var queue = device.getController().getEventQueue();
                var event = new Event();
                // Polling fills the event queue, so it must come before draining it.
                device.getController().poll();
                while (queue.getNextEvent(event)) {
                    var value = event.getValue();
                    var operation = device.getOperation(event.getComponent().getIdentifier().getName(),
                            value == 1.0f ? ButtonGesture.Press : ButtonGesture.Release);
                    if (InputDevicesPlugin.DEBUG) {
                        logger.warn(String.format("DEVICE %s ACTION: %s - %s ",
                                device.getName(),
                                event.getComponent().getIdentifier().getName(),
                                value));
                    }
                    if (operation != null) {
                        operation.run();
                    }
                }
            }
        }

        private void findTargetDevice() {
            // Cleared first so a restarted service does not keep devices from an earlier run.
            devices.clear();
            Controller[] controllers = new Controller[0];
            try {
                controllers = DeviceManager.createDefaultEnvironment().getControllers();
                DeviceProvider deviceProvider = new DeviceProviderImpl();
                // Controllers the provider does not accept give null and are skipped.
                for (Controller foundController : controllers) {
                    var device = deviceProvider.createDevice(foundController);
                    if (device != null) {
                        devices.add(device);
                        logger.warn("An USB device {} detected.\ndev.list:{}", device.getName(), Arrays.toString(devices.toArray()));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
