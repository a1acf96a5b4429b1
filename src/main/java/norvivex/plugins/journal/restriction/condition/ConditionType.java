package norvivex.plugins.journal.restriction.condition;

/**
 * Kinds of restriction the journal view can apply; COUNT is always present and is not offered in
 * the add-condition list.
 */
public enum ConditionType {
    USER_ID,
    DATE_TIME,
    TYPE,
    SUBTYPE,
    COUNT
}
