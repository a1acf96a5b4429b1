/*
 * List cell that shows a Channel through one ActiveCallForPttUsListView, which every update reuses
 * as its graphic.
 */
package norvivex.kotlin.utils.custom.cells.activecallpttlist

import javafx.scene.control.ListCell
import norvivex.model.Channel

class ActiveCallForUsListPtt : ListCell<Channel>() {
    private val curItem: ActiveCallForPttUsListView

    init {

        curItem = ActiveCallForPttUsListView().apply {
            // The min, max and pref widths all follow the cell width, so the view is exactly as
            // wide as the cell.
            minWidthProperty().bind(this@ActiveCallForUsListPtt.widthProperty())
            maxWidthProperty().bind(this@ActiveCallForUsListPtt.widthProperty())
            prefWidthProperty().bind(this@ActiveCallForUsListPtt.widthProperty())
            styleClass += "TEST_ActiveCallForUsListPtt"
        }
    }

    /**
     * Update an index of design as a PTTUS list item
     */
    override fun updateItem(item: Channel?, empty: Boolean) {
        super.updateItem(item, empty)
        text = null
        // Only temporary channels that are not removed and can be entered are shown; for any other
        // item or an empty cell, the view gets assign(null).
        if (empty || item == null || !item.isTemporary() || item.isRemoved() || !item.canEnter()) {
            graphic = null
            curItem.assign(null)
            return
        }

        curItem.assign(item)
        graphic = curItem
    }
}
