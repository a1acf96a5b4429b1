/*
 * Declares an event type that carries no fields or members.
 */
package norvivex.kotlin.utils.custom.cells.treecells

class CallsUpdateEvent
