package norvivex.kotlin.utils.custom.controls.buttons

import com.sun.javafx.scene.control.behavior.BehaviorBase
import com.sun.javafx.scene.control.inputmap.InputMap
import com.sun.javafx.scene.control.inputmap.InputMap.KeyMapping
import com.sun.javafx.scene.control.inputmap.InputMap.MouseMapping
import javafx.beans.InvalidationListener
import javafx.scene.input.KeyCode
import javafx.scene.input.KeyEvent
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent

/**
 * Mouse and keyboard handling of a NorvivexButton: a primary press arms it, and the release fires
 * it while it is still armed; leaving the button disarms it, coming back while pressed arms it
 * again. SPACE does the same from the keyboard.
 */
class TSButtonBehavior(control: NorvivexButton) : BehaviorBase<NorvivexButton>(control) {

    private val buttonInputMap: InputMap<NorvivexButton> = createInputMap()

    /**
     * True while SPACE is held; the mouse is ignored meanwhile.
     */
    private var keyDown = false

    /**
     * Losing focus while SPACE is held or the button is armed cancels the press.
     */
    private val focusListener = InvalidationListener {
        if (!node.isFocused && (keyDown || node.isArmed)) {
            keyDown = false
            node.disarm()
        }
    }

    init {
        addDefaultMapping(
            buttonInputMap,
            KeyMapping(KeyCode.SPACE, KeyEvent.KEY_PRESSED) { keyPressed() },
            KeyMapping(KeyCode.SPACE, KeyEvent.KEY_RELEASED) { keyReleased() },
            MouseMapping(MouseEvent.MOUSE_PRESSED) { mousePressed(it) },
            MouseMapping(MouseEvent.MOUSE_RELEASED) { mouseReleased() },
            MouseMapping(MouseEvent.MOUSE_ENTERED) { mouseEntered() },
            MouseMapping(MouseEvent.MOUSE_EXITED) { mouseExited() }
        )
        control.focusedProperty().addListener(focusListener)
    }

    override fun getInputMap(): InputMap<NorvivexButton> = buttonInputMap

    override fun dispose() {
        node.focusedProperty().removeListener(focusListener)
        super.dispose()
    }

    private fun keyPressed() {
        if (!node.isPressed && !node.isArmed) {
            keyDown = true
            node.arm()
        }
    }

    private fun keyReleased() {
        if (keyDown) {
            keyDown = false
            if (node.isArmed) {
                node.disarm()
                node.fire()
            }
        }
    }

    /**
     * Only a plain primary click arms the button; one with a modifier or another button held does
     * not.
     */
    private fun mousePressed(e: MouseEvent) {
        if (!node.isFocused && node.isFocusTraversable) {
            node.requestFocus()
        }
        val valid = e.button == MouseButton.PRIMARY &&
                !(e.isMiddleButtonDown || e.isSecondaryButtonDown || e.isShiftDown || e.isControlDown || e.isAltDown || e.isMetaDown)
        if (!node.isArmed && valid) {
            node.arm()
        }
    }

    private fun mouseReleased() {
        if (!keyDown && node.isArmed) {
            node.fire()
            node.disarm()
        }
    }

    private fun mouseEntered() {
        if (!keyDown && node.isPressed) {
            node.arm()
        }
    }

    private fun mouseExited() {
        if (!keyDown && node.isArmed) {
            node.disarm()
        }
    }
}
