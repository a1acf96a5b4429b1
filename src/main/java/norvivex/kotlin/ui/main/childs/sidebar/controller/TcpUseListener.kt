/*
 * Reacts to changes of a boolean flag by updating two side bar indicators inside the controller's
 * coroutine context.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import javafx.beans.value.ChangeListener
import javafx.beans.value.ObservableValue

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import norvivex.Globals

class TcpUseListener(private val controller: SideBarController) : ChangeListener<Boolean> {

    /**
     * The crypto icon depends only on whether the connection manager's crypt state is initialized,
     * not on the new value; the force-TCP label is visible only when the value is false.
     */
    private fun drawForceTCPAndCrypt(value: Boolean): Job = controller.launch(controller.coroutineContext) {
        controller.cryptoIcon.isVisible = Globals.SERVICE.connectionManager.isCryptStateInitialized()
        controller.forceTcpLabel.isVisible = !value
    }

    override fun changed(observableValue: ObservableValue<out Boolean>, oldValue: Boolean, newValue: Boolean) {
        drawForceTCPAndCrypt(newValue)
    }
}
