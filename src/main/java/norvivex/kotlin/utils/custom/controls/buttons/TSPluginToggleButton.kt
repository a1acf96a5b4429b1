package norvivex.kotlin.utils.custom.controls.buttons

import javafx.scene.control.Tooltip

/**
 * A plugin's toolbar tab: a toggle button with the plugin's title and icon whose weight, fixed at
 * construction, orders it among the other tabs. The tooltip follows the text, so a title cut
 * short by the skin can still be read.
 */
class TSPluginToggleButton(textInit: String?, svgString: String?, val weight: Int) :
    NorvivexToggleButton(false, true, textInit, svgString) {

    constructor(textInit: String?, weight: Int) : this(textInit, null, weight)

    init {
        tooltip = if (textInit.isNullOrBlank()) null else Tooltip(textInit)
        textProperty().addListener { _, _, newValue ->
            tooltip = if (newValue.isNullOrBlank()) null else Tooltip(newValue)
        }
    }
}
