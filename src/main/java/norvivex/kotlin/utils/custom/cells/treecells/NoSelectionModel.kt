package norvivex.kotlin.utils.custom.cells.treecells

import javafx.collections.FXCollections
import javafx.collections.ObservableList
import javafx.scene.control.MultipleSelectionModel

/**
 * A selection model that never selects anything, for lists whose cells handle clicks themselves
 * and must not show the list's own selection.
 */
class NoSelectionModel<T> : MultipleSelectionModel<T>() {

    override fun getSelectedIndices(): ObservableList<Int> = FXCollections.emptyObservableList()

    override fun getSelectedItems(): ObservableList<T> = FXCollections.emptyObservableList()

    override fun selectIndices(index: Int, vararg indices: Int) {}

    override fun selectAll() {}

    override fun selectFirst() {}

    override fun selectLast() {}

    override fun clearAndSelect(index: Int) {}

    override fun select(index: Int) {}

    override fun select(obj: T) {}

    override fun clearSelection(index: Int) {}

    override fun clearSelection() {}

    override fun isSelected(index: Int): Boolean = false

    override fun isEmpty(): Boolean = true

    override fun selectPrevious() {}

    override fun selectNext() {}
}
