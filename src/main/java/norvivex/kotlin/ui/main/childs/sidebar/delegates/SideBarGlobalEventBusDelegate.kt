/*
 * Forwards each TreeScrollAndOpenContextMenu event from a Guava EventBus to the listener, which
 * opens a context menu on the event's channel.
 */
package norvivex.kotlin.ui.main.childs.sidebar.delegates

import com.google.common.eventbus.Subscribe
import norvivex.kotlin.ui.main.childs.sidebar.delegates.events.TreeScrollAndOpenContextMenu
import norvivex.kotlin.ui.main.childs.sidebar.interfaces.IGlobalEventLeftSideListener

class SideBarGlobalEventBusDelegate(
  private val fragment: IGlobalEventLeftSideListener
) {
  /**
   * Guava calls this for every posted TreeScrollAndOpenContextMenu once this object is registered
   * on a bus.
   */
  @Subscribe
  fun scrollAndContextMenu(ev: TreeScrollAndOpenContextMenu) {
    fragment.openContextMenuOnChannel(ev.ch, ev.cM)
  }
}
