/*
 * Names eight kinds of call queue condition as plain constants that carry no data.
 */
package norvivex.plugins.call_queue.restriction.condition;

public enum ConditionType {
    GROUP,
    USER,
    CREATED_TIME,
    ACCEPTED_TIME,
    CLOSED_TIME,
    PRIORITY,
    STATUS,
    COUNT
}
