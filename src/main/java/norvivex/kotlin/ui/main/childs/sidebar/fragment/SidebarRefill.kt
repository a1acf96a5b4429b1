package norvivex.kotlin.ui.main.childs.sidebar.fragment

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import norvivex.model.User

// The tree only holds users that are current, online or in a channel; the roster keeps everyone.
internal fun splitSidebarUsers(all: Collection<User>): SidebarUsers {
    // The roster is a copy, so later changes to the passed collection do not reach it; duplicate
    // ids stay here but collapse to the last one in the tree.
    val roster = ArrayList(all)
    val tree = ConcurrentHashMap<Int, User>()
    roster.asSequence()
        .filter { it.isCurrent || it.isOnline || it.channel != null }
        .forEach { tree[it.id] = it }
    return SidebarUsers(tree, roster)
}

// A user has left when the lookup no longer yields this exact instance.
internal fun hasLeftRoster(user: User, lookup: (Int) -> User?): Boolean {
    // Identity, not equality: an equal but newer instance under the same id still counts as having
    // left.
    return lookup(user.id) !== user
}

/**
 * Steps run in this fixed order, and swap is reached only if every earlier step succeeded, so a
 * failure leaves the previous state in place.
 */
internal suspend fun <C, U, F> transactionalRefill(
    prepare: suspend () -> Unit,
    gatherChannels: suspend () -> C,
    fetchSchema: suspend () -> Unit,
    gatherUsers: suspend () -> U,
    loadFavourites: suspend () -> F,
    swap: suspend (C, U, F, SubscriptionRestoreState) -> Unit,
    onFailure: (Throwable) -> Unit,
    restoreChannelListener: () -> Unit,
    restoreUserObserver: () -> Unit,
) {
    val subscriptions = SubscriptionRestoreState()
    try {
        prepare()
        val channels = gatherChannels()
        fetchSchema()
        val users = gatherUsers()
        val favourites = loadFavourites()
        swap(channels, users, favourites, subscriptions)
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown before the Throwable branch so it is never reported through
        // onFailure.
        throw cancellation
    } catch (failure: Throwable) {
        onFailure(failure)
    } finally {
        // Reattach any subscription that the swap did not hand back itself.
        if (!subscriptions.channelListenerReturned) restoreChannelListener()
        // This runs on success, failure and cancellation alike, so each subscription is restored
        // exactly once unless swap set its flag.
        if (!subscriptions.userObserverReturned) restoreUserObserver()
    }
}
