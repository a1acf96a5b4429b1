package norvivex.kotlin.ui.base.interfaces

/**
 * Base javafx controller
 */
interface IController
