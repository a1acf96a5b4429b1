/*
 * List cell that shows a Channel through one MyCallForPttUsListView, which every update reuses as
 * its graphic.
 */
package norvivex.kotlin.utils.custom.cells.activecallpttlist

import javafx.scene.control.ListCell
import norvivex.model.Channel

class MyCallForPttUsListPtt : ListCell<Channel>() {
    private val curItem: MyCallForPttUsListView

    init {
        curItem = MyCallForPttUsListView().apply {
            // Binding all three widths to the cell keeps the view from being wider or narrower
            // than the list row.
            minWidthProperty().bind(this@MyCallForPttUsListPtt.widthProperty())
            maxWidthProperty().bind(this@MyCallForPttUsListPtt.widthProperty())
            prefWidthProperty().bind(this@MyCallForPttUsListPtt.widthProperty())
            styleClass += "TEST_MyCallForPttUsListPtt"
        }
    }

    /**
     * Update an index of design as a PTTUS list item
     */
    override fun updateItem(item: Channel?, empty: Boolean) {
        super.updateItem(item, empty)
        // Text is cleared on each update because the cell shows its content only through the
        // graphic.
        text = null
        // Any channel that is not temporary, is removed or cannot be entered is hidden like an
        // empty cell, and the reused view is reset with null.
        if (empty || item == null || !item.isTemporary() || item.isRemoved() || !item.canEnter()) {
            graphic = null
            curItem.assign(null)
            return
        }

        curItem.assign(item)
        graphic = curItem
    }
}
