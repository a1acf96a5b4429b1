package norvivex.kotlin.utils.custom.animator;

import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;

/**
 * Base of the node animations: each subclass builds its Timeline in initTimeline(), which runs as
 * soon as the node is set, so the timeline exists (and handlers can be attached) right after
 * construction. Written in Java so that subclasses can use both timeline = ... and
 * setTimeline(...).
 */
public abstract class Animator {

    /**
     * Extra numbers a subclass needs to build its timeline (distances, heights, durations), in the
     * order its constructor passes them.
     */
    protected final double[] parametersList;

    private Node node;
    private Timeline timeline;

    public Animator(Node node, double... parameters) {
        this.parametersList = parameters;
        setNode(node);
    }

    /**
     * Puts the node back in the state the animation starts from.
     */
    protected abstract Animator resetNode();

    protected abstract void initTimeline();

    public Node getNode() {
        return node;
    }

    /**
     * Rebuilds the timeline for the new node.
     */
    public void setNode(Node node) {
        this.node = node;
        initTimeline();
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    public void setOnFinished(EventHandler<ActionEvent> handler) {
        timeline.setOnFinished(handler);
    }

    public void play() {
        timeline.play();
    }

    public void stop() {
        timeline.stop();
    }
}
