/*
 * Holds shared string keys and fixed stage sizes in one object, so callers use the same literals.
 */
package norvivex.kotlin.utils.helpers

object PropertyAliases {
    const val NORVIVEX_FX_CONTROLLER = "norvivex-fx-controller"
    const val NORVIVEX_FX_WIDTH_HEADER_LABEL = "norvivex-fx-width-header-label"
    const val TS_SYSTEM_HEADER = "norvivex_headerBar_box"
    const val TS_SYSTEM_HEADER_PANEL = "norvivex_headerPanel_box"
    const val TS_SYSTEM_BUTTON_BOX = "norvivex_windowcontrol_box"
    const val TS_SYSTEM_MINIMIZE_BUT = "norvivex_minimize_button"
    const val TS_SYSTEM_MAXIMIZE_BUT = "norvivex_maximize_button"
    const val TS_SYSTEM_CLOSE_BUT = "norvivex_close_button"

    /**
     * The login stage is square, 760 by 760.
     */
    const val LOGIN_STAGE_WIDTH = 760.0
    const val LOGIN_STAGE_HEIGHT = 760.0

    /**
     * The main stage is 1255 wide by 695 high; note that height is declared before width here.
     */
    const val MAIN_STAGE_HEIGHT = 695.0
    const val MAIN_STAGE_WIDTH = 1255.0
}
