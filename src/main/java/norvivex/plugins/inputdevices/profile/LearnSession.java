package norvivex.plugins.inputdevices.profile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * One learning session over the frames of several devices: one {@link ButtonLearner} per device
 * path, and the button is taken from the first path whose learner leaves the
 * {@link ButtonLearner.Stage#WAITING_FOR_PRESS WAITING_FOR_PRESS} stage.
 *
 * <p>Once a path is claimed, frames of other paths are ignored until {@link #restart()}.
 */
public final class LearnSession {

    private final Map<String, ButtonLearner> byPath = new LinkedHashMap<>();
    private String claimedPath;

    /**
     * Feeds a frame of one device; a {@code null} path counts as the empty path. Frames of other
     * devices are ignored once a path is claimed.
     */
    public ButtonLearner.Stage onFrame(String devicePath, byte[] frame) {
        // A null path and "" share one learner.
        String path = devicePath == null ? "" : devicePath;
        if (claimedPath != null) {
            if (!claimedPath.equals(path)) {
                return stage();
            }
            // Once claimed, the claimed learner sees every frame of its path, including those
            // after it ends.
            return byPath.get(claimedPath).onFrame(frame);
        }
        // Every path gets its own learner with its own resting shape, so devices don't pollute
        // each other's baseline.
        ButtonLearner.Stage stage = byPath.computeIfAbsent(path, p -> new ButtonLearner()).onFrame(frame);
        // The first path to leave WAITING_FOR_PRESS claims the session, whether it is now waiting
        // for release or already rejected.
        if (stage != ButtonLearner.Stage.WAITING_FOR_PRESS) {
            claimedPath = path;
        }
        return stage;
    }

    /** Stage of the session – waiting for a press until a path is claimed. */
    public ButtonLearner.Stage stage() {
        // Unclaimed paths may hold baselines, but the session reports waiting until one claims it.
        return claimedPath == null ? ButtonLearner.Stage.WAITING_FOR_PRESS : byPath.get(claimedPath).stage();
    }

    /** Learned button – only from the claimed path. */
    public Optional<ButtonLearner.LearnedButton> learned() {
        return claimedPath == null ? Optional.empty() : byPath.get(claimedPath).learned();
    }

    /** Reason of the reject – only from the claimed path. */
    public Optional<ButtonLearner.Rejection> rejection() {
        return claimedPath == null ? Optional.empty() : byPath.get(claimedPath).rejection();
    }

    /** The claimed path, empty before the first press. */
    public Optional<String> path() {
        return Optional.ofNullable(claimedPath);
    }

    /** Forgets all learners and releases the claim – the session is like just opened. */
    public void restart() {
        // Clearing all learners also drops every other path's resting shape, so they start over
        // from their next frame.
        byPath.clear();
        claimedPath = null;
    }
}
