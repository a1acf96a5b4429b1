/*
 * Runs a list of managers one at a time, each in its own task handed to the post consumer. run
 * copies the list and posts the first Step. Each Step starts its manager if it is not started, or
 * else calls resendAll, then posts the next Step. The step past the last manager runs whenDone.
 * With two managers, steps 0 and 1 act on the managers and step 2 runs whenDone. With an empty
 * list, the first step runs whenDone straight away.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;

final class ManagerResendSequence {

    private ManagerResendSequence() {
    }

    static void run(
            List<ExternalCommunicationManager> managers,
            Consumer<Runnable> post,
            Runnable whenDone) {
        // The copy keeps later changes to the caller's list from affecting a sequence that is
        // already running.
        post.accept(new Step(new ArrayList<>(managers), 0, post, whenDone));
    }

    private static final class Step implements Runnable {

        private final List<ExternalCommunicationManager> managers;
        private final int index;
        private final Consumer<Runnable> post;
        private final Runnable whenDone;

        private Step(List<ExternalCommunicationManager> managers, int index, Consumer<Runnable> post, Runnable whenDone) {
            this.managers = managers;
            this.index = index;
            this.post = post;
            this.whenDone = whenDone;
        }

        @Override
        public void run() {
            if (index == managers.size()) {
                whenDone.run();
                return;
            }
            try {
                ExternalCommunicationManager manager = managers.get(index);
                if (!manager.isStarted()) {
                    manager.start();
                } else {
                    manager.resendAll();
                }
            } finally {
                // The finally block keeps the chain going when a manager throws; the exception
                // still leaves this step.
                post.accept(new Step(managers, index + 1, post, whenDone));
            }
        }
    }
}
