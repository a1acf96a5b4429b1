package norvivex.kotlin.ui.main.childs.sidebar.fragment

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.javafx.JavaFx
import kotlinx.coroutines.withContext
import norvivex.kotlin.interactor.avatar.ProfilesInteractor
import norvivex.model.Channel
import norvivex.model.User

/**
 * Опубликовать подготовленные данные боковой панели.
 *
 * Порядок:
 * 1. список боковой панели очищается через `Dispatchers.JavaFx`;
 * 2. карты каналов и пользователей заполняются новыми деревьями;
 * 3. возвращаются подписки на каналы и пользователей, выставляются избранные каналы;
 * 4. через 5 секунд сбрасываются заглушки списков.
 */
internal suspend fun SideBarFragment.applyLocalData(
    newMapChannels: ConcurrentHashMap<Int, Channel>,
    newUsers: SidebarUsers,
    favouriteChannels: List<Int>,
    subscriptions: SubscriptionRestoreState,
    newChannelsContactBook: Ref.ObjectRef<ArrayList<Channel>?>,
    newUsersContactBook: Ref.ObjectRef<ArrayList<User>?>
) {
    // The list is erased on the JavaFX thread before the maps are refilled, so stale rows never
    // sit next to the new trees.
    withContext(Dispatchers.JavaFx) {
        // 1. сначала удаляем каждый существующий элемент списка
        controller.eraseList()
    }

    // 2. заполняем локальные деревья каналов.
    mapChannels.clear()
    // The maps are cleared and then refilled from the prepared copies, so no entry from the
    // previous refresh survives.
    mapChannels.putAll(newMapChannels)
    // With the book button on, only the contact book's channels and users (and the own user) show.
    controller.addChannels(newMapChannels.values.filter { ch -> newChannelsContactBook.element?.any { it.id == ch.id } ?: true })

    // подписка ChannelPlugin возвращена.
    channelPlugin.addListener(this@applyLocalData)
    // These flags record which subscriptions were restored, so a caller can tell which listeners
    // are back if a later step fails.
    subscriptions.channelListenerReturned = true

    // 3. заполняем локальные деревья пользователей тем же путём.
    mapUsers.clear()
    mapUsers.putAll(newUsers.tree)
    controller.addUsers(newUsers.tree.values.filter { u -> u.isCurrent || newUsersContactBook.element?.any { it.id == u.id } ?: true })
    controller.addUsersToUserList(newUsers.roster.filter { u -> u.isCurrent || newUsersContactBook.element?.any { it.id == u.id } ?: true })

    // The observer is registered only after mapUsers is filled, so update callbacks look up users
    // in the new tree.
    userManager.registerUserObserver(this@applyLocalData)
    subscriptions.userObserverReturned = true

    controller.setFavoriteChannels(favouriteChannels)

    // отмечаем канал текущего пользователя.
    newUsers.tree.values.firstOrNull { it.isCurrent }?.let { controller.setCurrentChannel(it) }

    // Only the element is copied out of each Ref, so later reassignment of the Ref does not change
    // the fragment's fields.
    channelsContactBook = newChannelsContactBook.element
    usersContactBook = newUsersContactBook.element

    // 4. подписки профилей и зон.
    ProfilesInteractor.subscribe()
    zonesDelegate.subscribe()

    // 5. Через пять секунд сбрасываем заглушки списков.
    delay(5000)
    // The placeholders are reset only after the 5000 ms delay; cancelling during the delay leaves
    // them set.
    controller.setViewHolderChannelEmpty()
    controller.setViewHolderUsersEmpty()
}
