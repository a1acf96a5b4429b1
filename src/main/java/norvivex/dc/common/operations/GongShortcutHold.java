package norvivex.dc.common.operations;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Window;

/** The same decision as {@link PttShortcutHold}, but for the gong.
 *
 *  <p>The gong is raised when its shortcut is pressed and lowered when it is
 *  let go. A hold that is still raised when the window it belongs to loses
 *  focus is released here, since the key-up may never arrive then. */
public final class GongShortcutHold {

    /** Run when the hold was raised and then lost its window. */
    private final Runnable release;

    /**
     * Set by raised() and cleared by released() or by a lost focus, so release runs at most once
     * per raise.
     */
    private boolean held;

    /** The focus property being watched, null when nothing is. */
    private ObservableValue<? extends Boolean> watched;

    /**
     * Only a change to unfocused counts; regaining focus leaves the hold as it is.
     */
    private final ChangeListener<Boolean> focusListener = (watched, was, focused) -> {
        if (!focused)
            releaseIfHeld();
    };

    /** The followed node, null when none is, and the scene it last showed
     *  on, whose window is watched. */
    private Node followedNode;
    private Scene followedScene;

    /**
     * When the scene moves to another window, or leaves its window, the watch moves with it; a
     * null window stops the watch.
     */
    private final ChangeListener<Window> windowFollower =
            (observable, previous, window) -> watch(window == null ? null : window.focusedProperty());

    /**
     * Fires when the node is added to or removed from a scene.
     */
    private final ChangeListener<Scene> sceneFollower = (observable, previous, scene) -> moveTo(scene);

    public GongShortcutHold(Runnable release) {
        this.release = release;
    }

    /** Watch the focus of whatever window the node is shown in, following
     *  the node as it moves between scenes and the scene between windows. */
    public void followWindowOf(Node node) {
        // Drops listeners from any earlier node, so following a new node never leaves the old one
        // watched.
        unfollow();
        followedNode = node;
        node.sceneProperty().addListener(sceneFollower);
        // The listener only fires on later changes, so the scene the node is on now is taken up at
        // once.
        moveTo(node.getScene());
    }

    /** Remove every listener this hold has laid. */
    public void unfollow() {
        if (followedNode != null) {
            followedNode.sceneProperty().removeListener(sceneFollower);
            followedNode = null;
        }
        // Also removes the window listener and the focus listener through moveTo.
        moveTo(null);
    }

    /** Step off the scene followed so far and onto the given one, watching
     *  the focus of its current window. */
    private void moveTo(Scene scene) {
        // The window listener comes off the old scene first, so only one scene is followed at a
        // time.
        if (followedScene != null)
            followedScene.windowProperty().removeListener(windowFollower);
        followedScene = scene;
        if (scene == null) {
            watch(null);
            return;
        }
        scene.windowProperty().addListener(windowFollower);
        Window window = scene.getWindow();
        // The current window is watched at once, since windowFollower only sees later changes.
        watch(window == null ? null : window.focusedProperty());
    }

    /** The gong went down. */
    public void raised() {
        held = true;
    }

    public void released() {
        held = false;
    }

    public boolean isHeld() {
        return held;
    }

    /** Watch the given focus property instead of the earlier one, if any. */
    public void watch(ObservableValue<? extends Boolean> focused) {
        // Watching the same property again adds no second listener.
        if (watched == focused)
            return;
        stopWatching();
        watched = focused;
        if (watched != null)
            watched.addListener(focusListener);
    }

    public void stopWatching() {
        if (watched != null) {
            watched.removeListener(focusListener);
            watched = null;
        }
    }

    /** Focus was lost: release the gong if it is held. Without a hold this
     *  does nothing. */
    private void releaseIfHeld() {
        if (!held)
            return;
        // Cleared before the callback, so a focus change raised from inside release does not run
        // it twice.
        held = false;
        release.run();
    }

}
