/*
 * Kinds of filter condition: by measurement author or by date.
 */
package norvivex.plugins.indoor.measurements.restriction;

public enum ConditionType {

    USER,
    DATE
}
