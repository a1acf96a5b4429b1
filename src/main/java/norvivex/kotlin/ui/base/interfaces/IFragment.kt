package norvivex.kotlin.ui.base.interfaces

import javafx.scene.Node
import javafx.scene.Parent
import javafx.scene.Scene

/**
 * Base javafx fragment that is bound to a controller
 */
interface IFragment {
    /**
     * Marker for show the fragment
     */
    var needShow: Boolean

    /**
     * Return the name of fragment
     */
    val nameFragment: String

    /**
     * Return the base scene of fragment
     */
    val scene: Scene?
        get() = null

    /**
     * Return the view to access from other fragment
     */
    val view: Node?

    /**
     * Return the root of fragment (Tab, pane or anchor)
     */
    val rootView: Parent?
        get() = scene?.root

    /**
     * Add child fragment
     *
     * @throws UnsupportedOperationException name collision
     */
    fun addChild(fragment: IFragment)

    /**
     * First attached
     */
    fun onFirstAttach() {}

    /**
     * Before show fragment
     */
    fun onBeforeShow() {}

    /**
     * After show fragment
     */
    fun onAfterShow() {}

    /**
     * Before hide fragment
     */
    fun onBeforeHide() {}

    /**
     * After hide fragment
     */
    fun onAfterHide() {}

    /**
     * Before detaching fragment from all object
     */
    fun onDestroy() {}
}
