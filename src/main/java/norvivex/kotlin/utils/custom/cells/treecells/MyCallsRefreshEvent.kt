package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Posted on the event bus when the ownership of calls may have changed, so the "my calls" lists
 * re-run their filter. Carries no fields; only its type is used.
 */
class MyCallsRefreshEvent
