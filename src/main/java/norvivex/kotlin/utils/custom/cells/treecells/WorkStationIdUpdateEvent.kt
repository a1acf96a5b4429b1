package norvivex.kotlin.utils.custom.cells.treecells

/**
 * An event class with no properties or members, so instances carry no data.
 */
class WorkStationIdUpdateEvent
