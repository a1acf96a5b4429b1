package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.Globals
import norvivex.model.User
import norvivex.plugins.emergency.EmergencyPlugin

/**
 * Обработать обновление пользователя [user] в боковой панели.
 *
 * Нового пользователя с каналом добавляем; иначе текущего пользователя переводим в разрешённый
 * канал, если в его канал нельзя войти, а пользователей без канала, не в сети или в запрещённом
 * экстренном канале убираем.
 */
public fun SideBarFragment.applyUserUpdate(user: User) {
    val emergencyPlugin = Globals.SERVICE.pluginManager.getPlugin(EmergencyPlugin::class.java)
    emergencyPlugin.removerUserFromIgnore(user.id)

    // A user is added only if it is new and has a channel; any other update follows the removal or
    // rejoin rules below.
    if (mapUsers[user.id] == null && user.channel != null) {
        userAdd(user)
    } else {
        if (user.isCurrent) {
            controller.setCurrentChannel(user)
        }
        // For the current user, rejoining takes priority over removal, so the current user is
        // never removed here.
        if (user.isCurrent && (user.channel == null || !user.channel.canEnter())) {
            joinToPermittedChannel(user)
        } else if (!user.isOnline || user.channel == null) {
            removeUser(user)
        } else if (EmergencyPlugin.isEmergencyChannelForbidden(user.channel.id)) {
            removeUser(user)
        }
    }
}
