package norvivex.kotlin.utils.custom.cells.treecells

/**
 * What channels and users are ordered by: name, id, or their index (channel order index, position
 * of the user in its channel).
 */
enum class SortKey {
    NAME,
    ID,
    INDEX
}
