/*
 * Shows the user's channel name, blank if null, and stores its id; a user without a channel
 * changes nothing.
 */
package norvivex.kotlin.ui.main.childs.sidebar.controller

import norvivex.model.User

internal fun fillCurrentChannel(user: User, controller: SideBarController) {
    if (user.channel == null)
        return

    controller.currentChannelLabel.text = user.channel.name ?: ""
    controller.currentChannelId = user.channel.id
}
