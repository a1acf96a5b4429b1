package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Direction of a SortKey order.
 */
enum class SortOrder {
    ASC,
    DESC
}
