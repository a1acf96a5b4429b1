/*
 * A VBox whose height the user changes by dragging a thin transparent grip that sits just above
 * its top edge, and which can also shrink to track an outside height. A mouse press records the
 * start point and a ceiling taken from the max-height callback. Each drag then sets min, pref and
 * max height together, so the layout keeps the new size. Once a followed property has changed, a
 * Timeline runs every 8 ms while the box is in a scene and clamps the height to the callback's
 * value minus 80.
 */
package norvivex.kotlin.utils.custom.controls.resizevbox

import javafx.animation.Animation
import javafx.animation.KeyFrame
import javafx.animation.Timeline
import javafx.beans.property.ReadOnlyDoubleProperty
import javafx.event.EventHandler
import javafx.scene.Cursor
import javafx.scene.Node
import javafx.scene.input.MouseEvent
import javafx.scene.layout.Pane
import javafx.scene.layout.VBox
import javafx.util.Duration

class ResizableVBox : VBox {

    constructor() : super()
    constructor(spacing: Double) : super(spacing)
    constructor(vararg children: Node) : super(*children)
    constructor(spacing: Double, vararg children: Node) : super(spacing, *children)

    private val gripHeight = 6.0
    private val grip = Pane()
    private var dragStartY = 0.0
    private var startHeight = 0.0
    private val delta = 80.0
    private var maxHeight0 = 250.0
    private var maxHeightConsumer: (() -> Double)? = null
    private var heightFollowed = false

    private val timer = Timeline(
        KeyFrame(
            Duration.millis(8.0),
            EventHandler {
                updateHeight()
            }
        )
    ).apply {
        cycleCount = Animation.INDEFINITE
    }

    init {
        initResizable()
    }

    fun setMaxHeightConsumer(consumer: () -> Double) {
        this.maxHeightConsumer = consumer
    }

    private fun initResizable() {

        grip.apply {
            prefHeight = gripHeight
            maxHeight = gripHeight
            minHeight = gripHeight
            style = "-fx-background-color: transparent;"
            cursor = Cursor.S_RESIZE
            translateY = -6.0
        }

        children.add(grip)

        val property = sceneProperty()
        // Stops the timer when the box leaves a scene, and restarts it on return only if a
        // followed height has already fired.
        property.addListener { _, _, newScene ->
            if (newScene == null) {
                timer.stop()
            } else {
                if (heightFollowed) {
                    timer.play()
                }
            }
        }
        grip.addEventFilter(MouseEvent.MOUSE_PRESSED) { e ->
            // определи максимальную высоту родителя:
            maxHeightConsumer?.let {
                // Example: a callback returning 700 gives a drag ceiling of 620.
                maxHeight0 = it.invoke() - delta
            } ?: run {
                maxHeight0 = 250.0
            }

            dragStartY = e.screenY
            startHeight = this.height
            e.consume()
        }

        grip.addEventFilter(MouseEvent.MOUSE_DRAGGED) { e ->
            val newHeight = (startHeight - (e.screenY - dragStartY)).let {
                // The 250 floor is applied first and the ceiling second, so a ceiling below 250
                // wins. Dragging upward lowers screenY and grows the box: start height 300,
                // dragging from 500 to 450 gives 350.
                if (it < 250.0) 250.0 else it
            }.let {
                if (it > maxHeight0) maxHeight0 else it
            }
            this.maxHeight = newHeight
            this.minHeight = newHeight
            this.prefHeight = newHeight
            e.consume()
        }
    }

    private fun updateHeight() {
        // This step only shrinks. A box taller than the callback value minus 80 is clamped, and a
        // shorter one keeps its size.
        val retH = maxHeightConsumer!!.invoke() - delta
        if (this.height > retH) {
            this.maxHeight = retH
            this.minHeight = retH
            this.prefHeight = retH
        }
    }

    fun setTargetPropertyHeight(pr: ReadOnlyDoubleProperty) {
        pr.addListener { _, _, _ ->
            heightFollowed = true
            scene?.let {
                timer.playFromStart()
            }
        }
    }


    override fun layoutChildren() {
        super.layoutChildren()
        val w = width
        val h = height
        // Runs after the VBox pass, so the grip drops its stacked position and spans the full
        // width at the top.
        grip.resizeRelocate(0.0, 0.0, w, gripHeight)
    }
}
