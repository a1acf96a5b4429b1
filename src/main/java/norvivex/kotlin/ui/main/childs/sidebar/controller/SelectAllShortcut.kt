package norvivex.kotlin.ui.main.childs.sidebar.controller

import javafx.scene.Node
import javafx.scene.control.TextInputControl
import javafx.scene.input.KeyCode
import javafx.scene.input.KeyEvent

/**
 * Matches the select-all shortcut (Ctrl+A) while the zone picker is active
 * and neither the focus owner nor the event target is a text input.
 */
internal object SelectAllShortcut {

    fun matches(e: KeyEvent, pickerActive: Boolean, focusOwner: Node?): Boolean {
        if (!pickerActive) return false
        if (e.code != KeyCode.A) return false
        // Shortcut must be held alone: adding Alt or Shift, as in Ctrl+Shift+A, is not a match.
        if (!e.isShortcutDown || e.isAltDown || e.isShiftDown) return false
        // Both checks are needed, since the event target and the focus owner can differ; either
        // being a text field keeps the field's own select-all.
        if (focusOwner is TextInputControl) return false
        if (e.target is TextInputControl) return false
        return true
    }
}
