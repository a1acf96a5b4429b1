/*
 * Implementers must supply setControllerProperty; headerInject ignores its Frame unless
 * overridden.
 */
package norvivex.kotlin.utils.helpers

import norvivex.dc.window.Frame

interface NorvivexFxController {
    fun setControllerProperty()

    // No-op by default.
    fun headerInject(frame: Frame){

    }

}
