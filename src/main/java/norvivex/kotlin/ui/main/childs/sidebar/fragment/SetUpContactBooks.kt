/*
 * Shows progress indicators for both lists, then returns copies of the contact-book channels and
 * users through the ref holders, or null when bookState is off.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import kotlin.jvm.internal.Ref
import norvivex.model.Channel
import norvivex.model.User

suspend fun setUpContactBooks(
    fragment: SideBarFragment,
    newChannelsContactBook: Ref.ObjectRef<ArrayList<Channel>?>,
    newUsersContactBook: Ref.ObjectRef<ArrayList<User>?>
) {
    fragment.controller.setViewHolderChannelsProgressIndicator()
    fragment.controller.setViewHolderUsersProgressIndicator()

    newChannelsContactBook.element = if (fragment.controller.bookState) {
        // Copying gives the caller a snapshot apart from the manager's list.
        ArrayList(fragment.contactBookManager.channelContactList)
    } else {
        null
    }

    newUsersContactBook.element = if (fragment.controller.bookState) {
        ArrayList(fragment.contactBookManager.userContactList)
    } else {
        null
    }
}
