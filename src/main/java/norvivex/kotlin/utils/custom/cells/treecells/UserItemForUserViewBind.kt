/*
 * Binds one user-list row to its User. For each shown field it first fills the view from the
 * current value, then adds an InvalidationListener that launches the matching update on uiScope.
 * It also pushes a lambda that removes that listener onto disposers. The update functions at the
 * end each build a fill task for the view and invoke it at once. Running the disposers later
 * detaches the row from the user's properties.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.beans.InvalidationListener
import kotlinx.coroutines.launch
import norvivex.model.User

// Fills the row from the user and registers listeners; each listener's removal is queued in disposers.
internal suspend fun UserItemForUserView.bindCoroutine(ui: UserListView.Row) {
    val u = ui.user
    // Each fill runs before its listener is added, so the row shows current values even if nothing
    // changes afterwards.
    fillOnline(u)
    // The repaint is launched as a coroutine on uiScope rather than run inside the property's
    // change callback.
    val onlineL = InvalidationListener { uiScope.launch { onlineUpdate(u) } }
    u.onlineProperty.addListener(onlineL)
    disposers += { u.onlineProperty.removeListener(onlineL) }
    fillCheckBox(ui)
    val selectedL = InvalidationListener { uiScope.launch { selectedUpdate(ui) } }
    ui.selectedProperty.addListener(selectedL)
    disposers += { ui.selectedProperty.removeListener(selectedL) }
    fillIdLabel(u)
    fillName(u)
    val nameL = InvalidationListener { uiScope.launch { nameUpdate(u) } }
    u.nameProperty.addListener( nameL)
    disposers += { u.nameProperty.removeListener(nameL) }
    fillChannelName(u)
    // The emergency part is filled once from the channel here; the channel listener below calls
    // only channelNameUpdate.
    fillEmergency(u.channel)
    val channelNameL = InvalidationListener { uiScope.launch { channelNameUpdate(u) } }
    u.channelProperty.addListener( channelNameL)
    disposers += { u.channelProperty.removeListener(channelNameL) }
    fillVoiceStatus(u)
    val voiceL = InvalidationListener { uiScope.launch { voiceUpdate(u) } }
    // One listener serves both talking and muted, since voiceUpdate repaints the whole voice
    // status, so two disposers are needed to remove it.
    u.talkingProperty.addListener(voiceL)
    u.mutedProperty.addListener(voiceL)
    disposers += { u.talkingProperty.removeListener(voiceL) }
    disposers += { u.mutedProperty.removeListener(voiceL) }
    fillSharedPosition(u)
    val sharedPositionL = InvalidationListener { uiScope.launch { sharedPositionUpdate(u) } }
    u.sharedPositionStateProperty().addListener(sharedPositionL)
    disposers += { u.sharedPositionStateProperty().removeListener(sharedPositionL) }
    fillRemoteState(u)
    val remoteL = InvalidationListener { uiScope.launch { remoteUpdate(u) } }
    u.remoteControlStateProperty().addListener(remoteL)
    disposers += { u.remoteControlStateProperty().removeListener(remoteL) }
    fillPtvState(u)
    fillSelect()
    // fillSelect above has already applied the current state, keeping the fill-then-listen order
    // used for the other fields.
    findStr.addListener(f)
    disposers += { findStr.removeListener(f) }
    fillAvatar(u)
    val usLogo = InvalidationListener { uiScope.launch { usLogoUpdate(u) } }
    u.profileChangeProperty().addListener(usLogo)
    disposers +={ u.profileChangeProperty().removeListener(usLogo) }
}

/**
 * The row binding UserItemForUserView.bind runs on the JavaFX dispatcher.
 */
internal suspend fun bindRow(ui: UserListView.Row, view: UserItemForUserView) = view.bindCoroutine(ui)

// Listener bodies: each repaints one part of the row through its fill task.
internal fun UserItemForUserView.onlineUpdate(u: User) = FillOnlineTask(this, u)()
internal fun UserItemForUserView.selectedUpdate(ui: UserListView.Row) = FillCheckBoxTask(this, ui)()
internal fun UserItemForUserView.nameUpdate(u: User) = FillNameTask(this, u)()
internal fun UserItemForUserView.channelNameUpdate(u: User) = FillChannelNameTask(this, u)()
internal fun UserItemForUserView.voiceUpdate(u: User) = FillVoiceStatusTask(this, u)()
internal fun UserItemForUserView.sharedPositionUpdate(u: User) = FillSharedPositionTask(this, u)()
internal fun UserItemForUserView.remoteUpdate(u: User) = FillRemoteStateTask(this, u)()
internal fun UserItemForUserView.usLogoUpdate(u: User) = FillAvatarTask(this, u)()
