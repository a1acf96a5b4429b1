/*
 * Wraps a JavaFX Popup so its screen anchor can be driven through double properties, and exposes
 * the root node's stylesheets, vertical translation and children. Writing layoutX or layoutY sets
 * a property whose invalidation hook copies the value into anchorX or anchorY, so binding or
 * animating these properties moves the popup window.
 */
package norvivex.kotlin.utils.custom.controls.popup

import javafx.beans.property.DoubleProperty
import javafx.beans.property.SimpleDoubleProperty
import javafx.collections.ObservableList
import javafx.scene.Group
import javafx.scene.Node
import javafx.scene.layout.Pane
import javafx.stage.Popup

class PopUpNorvivex : Popup() {

    fun addStyleSheet(vararg url: String) {
        scene.root.stylesheets.addAll(*url)
    }

    val translateYproperty: DoubleProperty
        get() = scene.root.translateYProperty()

    var layoutY: Double
        get() = layoutYproperty.value
        set(value) {
            layoutYproperty.set(value)
        }

    val layoutYproperty: SimpleDoubleProperty = object : SimpleDoubleProperty(this, "pseudoLayOutY", 0.0) {
        // invalidated is not called at construction, so the 0.0 default does not move the anchor
        // until a new value is written.
        override fun invalidated() {
            anchorY = value
        }
    }

    var layoutX: Double
        get() = layoutXproperty.value
        set(value) {
            layoutXproperty.set(value)
        }

    val layoutXproperty: SimpleDoubleProperty = object : SimpleDoubleProperty(this, "pseudoLayOutX", 0.0) {
        override fun invalidated() {
            anchorX = get()
        }
    }

    fun getListNode(): ObservableList<Node> {
        // Only a Group or Pane root gives a children list here; any other root type throws
        // IllegalStateException.
        return scene.root.let {
            when (it) {
                is Group -> it.children
                is Pane -> it.children
                else -> throw IllegalStateException("The content of the Popup can't be accessed")
            }
        }
    }


}
