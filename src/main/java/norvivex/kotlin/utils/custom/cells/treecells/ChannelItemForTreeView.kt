package norvivex.kotlin.utils.custom.cells.treecells
