/*
 * Plays a list of Animator objects at the same time, with an optional shared Node. play() gives
 * the shared node to each animator that has none, starts every animator in list order, starts the
 * first one again, and sets status to RUNNING. stop() stops them all and sets status to STOPPED.
 * Every constructor and setNode reach the node through nodeProperty().
 */
package norvivex.kotlin.utils.custom.animator.special

import javafx.animation.Animation
import javafx.beans.property.ObjectProperty
import javafx.beans.property.SimpleObjectProperty
import javafx.collections.FXCollections
import javafx.collections.ObservableList
import javafx.event.ActionEvent
import javafx.event.EventHandler
import javafx.scene.Node
import norvivex.kotlin.utils.custom.animator.Animator

class ParallelAnimator {

    // Created on first access through nodeProperty()
    private var node: ObjectProperty<Node>? = null
    var status: Animation.Status? = null
    private var reset = false
    val animation: ObservableList<Animator> = FXCollections.observableArrayList<Animator>()
    var nextAnimation: Animator? = null
        set(value) {
            hasNextAnimation = true
            field = value
        }
    private var hasNextAnimation = false

    /**
     * Creates the property on first call, with this object as bean and "node" as name, and returns
     * that same instance on every later call.
     */
    fun nodeProperty(): ObjectProperty<Node> {
        if (node == null) {
            node = SimpleObjectProperty<Node>(this, "node", null)
        }
        return node as ObjectProperty<Node>
    }

    constructor(node: Node) {
        nodeProperty().set(node)
        this.reset = false
    }

    constructor(node: Node, vararg animations: Animator) {
        nodeProperty().set(node)
        this.animation.setAll(*animations)
        this.reset = false
    }

    constructor(vararg animations: Animator) {
        this.animation.setAll(*animations)
        this.reset = false
    }

    /**
     * When both the property and the value are null, nothing is done, so clearing an unused node
     * never creates the property.
     */
    fun setNode(value: Node?) {
        if (node != null || value != null)
            nodeProperty().set(value)
    }

    /**
     * Needs at least one animator, because animation[0] throws IndexOutOfBoundsException on an
     * empty list.
     */
    fun play() {
        this.initAnimations()
        this.animation[0].play()
        this.status = Animation.Status.RUNNING
    }

    private fun initAnimations() {
        animation.forEach { animator ->
            if (nodeProperty().get() != null && animator.node == null)
                animator.node = nodeProperty().get()
            animator.play()
        }
    }

    fun setOnFinished(value: EventHandler<ActionEvent>) {
        // Only the animator that is last at the time of the call gets the handler, and last()
        // throws NoSuchElementException on an empty list.
        this.animation.last().timeline.onFinished = value
    }

    fun stop() {
        this.status = Animation.Status.STOPPED
        for (animator in animation) {
            animator.stop()
        }
    }

    fun setResetOnFinished(value: Boolean) {
        this.reset = value
    }
}
