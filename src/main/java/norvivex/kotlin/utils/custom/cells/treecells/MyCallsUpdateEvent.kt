package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Posted on the event bus when a call became the current user's, so the side bar switches to the
 * "my calls" list. Carries no fields; only its type is used.
 */
class MyCallsUpdateEvent
