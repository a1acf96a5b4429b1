/*
 * Flags read after a refill; any still false triggers reattaching that subscription.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

internal class SubscriptionRestoreState {
    var channelListenerReturned: Boolean = false
    var userObserverReturned: Boolean = false
}
