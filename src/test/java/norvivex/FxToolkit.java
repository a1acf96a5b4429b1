package norvivex;

import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

/** Starts the JavaFX toolkit once for tests whose classes reach the console's globals. */
public final class FxToolkit {

    private FxToolkit() {}

    public static void start() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        try {
            Platform.startup(started::countDown);
        } catch (IllegalStateException alreadyStarted) {
            started.countDown();
        }
        started.await();
    }
}
