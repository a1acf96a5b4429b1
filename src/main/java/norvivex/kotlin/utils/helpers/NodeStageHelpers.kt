/*
 * Runs a callback once a node sits in a scene shown in a Stage, by watching the node's scene
 * property and then that scene's window property. It fires at once if a Stage is already there.
 * With runOnce, the first firing also removes the listeners, and the returned Runnable removes
 * them on demand.
 */
@file:JvmName("NodeStageHelpers")

package norvivex.kotlin.utils.helpers

import java.util.concurrent.atomic.AtomicBoolean

import javafx.beans.value.ChangeListener
import javafx.scene.Node
import javafx.scene.Scene
import javafx.stage.Stage
import javafx.stage.Window

/**
 * Calls [action] as soon as [node] belongs to a scene that is shown in a [Stage].
 * The returned Runnable removes the listeners that were installed.
 */
@JvmOverloads
fun onStageAvailable(node: Node, runOnce: Boolean = true, action: StageConsumer): Runnable {
    var sceneL: ChangeListener<Scene?>? = null
    var windowL: ChangeListener<Window?>? = null
    val disposed = AtomicBoolean(false)
    val firedOnce = AtomicBoolean(false)

    fun dispose() {
        // The flag makes any later call do nothing, whether it comes from the Runnable or after a
        // one-shot firing.
        if (!disposed.compareAndSet(false, true)) return
        sceneL?.let { node.sceneProperty().removeListener(it) }
        node.scene?.windowProperty()?.removeListener(windowL)
        sceneL = null
        windowL = null
    }

    fun maybeFire(stage: Stage) {
        // With runOnce, the compare-and-set lets only the first Stage through, even if both the
        // window listener and the direct check reach it.
        if (runOnce && !firedOnce.compareAndSet(false, true)) return
        action.accept(stage)
        if (runOnce) dispose()
    }

    fun attachWindowWatcher(scn: Scene) {
        windowL = ChangeListener { _, _, w ->
            if (w is Stage && !disposed.get()) maybeFire(w)
        }
        scn.windowProperty().addListener(windowL)
        (scn.window as? Stage)?.let { maybeFire(it) }
    }

    sceneL = ChangeListener { _, _, scn ->
        if (scn == null) return@ChangeListener
        attachWindowWatcher(scn)
    }
    node.sceneProperty().addListener(sceneL)

    // Covers a node that is already in a scene, for which the scene listener would not fire.
    node.scene?.let { attachWindowWatcher(it) }

    return Runnable { dispose() }
}

/**
 * Same as onStageAvailable, but also passes the value stored under key in the stage's properties
 * map, or null if there is none.
 */
@JvmOverloads
fun <T> onStageProperty(
    node: Node,
    key: String,
    runOnce: Boolean = true,
    action: StagePropertyConsumer<T>
): Runnable =
    onStageAvailable(node, runOnce) { stage ->
        @Suppress("UNCHECKED_CAST")
        (action as StagePropertyConsumer<Any?>).accept(stage, stage.properties[key])
    }
