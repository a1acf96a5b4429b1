/*
 * On click, scrolls the channel list to the current channel id, but only while the channel toggle
 * is selected.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import javafx.event.EventHandler
import javafx.scene.input.MouseEvent

internal class CurrentChannelClickHandler(private val controller: SideBarController) : EventHandler<MouseEvent> {

    override fun handle(event: MouseEvent?) {
        if (controller.tbChn.isSelected) {
            controller.chUsList.scrollToChannelId(controller.currentChannelId)
        }
    }

}
