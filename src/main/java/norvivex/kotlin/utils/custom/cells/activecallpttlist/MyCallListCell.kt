/*
 * Shows a channel in a list through one reused MyCallListCellView whose width tracks the cell's
 * width.
 */
package norvivex.kotlin.utils.custom.cells.activecallpttlist

import javafx.scene.control.ListCell
import norvivex.model.Channel

class MyCallListCell: ListCell<Channel>() {
    private val curItem = MyCallListCellView().apply {
        prefWidthProperty().bind(widthProperty())
        minWidthProperty().bind(widthProperty())
        maxWidthProperty().bind(widthProperty())
    }

    override fun updateItem(item: Channel?, empty: Boolean) {
        super.updateItem(item, empty)
        text = null
        // Empty rows, and channels not temporary, removed or not enterable, show nothing;
        // assign(null) clears the reused view.
        if (empty || item == null || !item.isTemporary || item.isRemoved || !item.canEnter()) {
            graphic = null
            curItem.assign(null)
        } else {
            curItem.assign(item)
            graphic = curItem
        }
    }
}
