package norvivex.dc.common.operations;

import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.scene.Node;

import norvivex.modules.multimedia.data.AudioSettings;

/**
 * The on-screen gong button: shown while the audio settings enable the gong, and counted as a gong
 * trigger once a view has placed it. Used on the JavaFX thread.
 */
public final class GongOnScreenControl {

    private static final ReadOnlyBooleanWrapper VISIBLE = new ReadOnlyBooleanWrapper(false);

    private static volatile boolean present;

    private GongOnScreenControl() {
    }

    /** Shows or hides the control after the given audio settings. */
    public static void follow(AudioSettings settings) {
        VISIBLE.set(GongShortcut.mayRaise(settings));
    }

    /** Binds the node's visibility, and its place in the layout, to the control's. */
    public static void bindVisibility(Node node) {
        node.visibleProperty().bind(VISIBLE.getReadOnlyProperty());
        node.managedProperty().bind(VISIBLE.getReadOnlyProperty());
    }

    /** A view has placed the on-screen control. */
    public static void markPresent() {
        present = true;
    }

    /** Whether a view has placed the on-screen control, so it counts as a gong trigger. */
    public static boolean isPresent() {
        return present;
    }
}
