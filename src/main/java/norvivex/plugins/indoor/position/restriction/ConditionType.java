/*
 * Kinds of condition that can be combined into a position restriction.
 */
package norvivex.plugins.indoor.position.restriction;

public enum ConditionType {
    USER, OFFLINE
}
