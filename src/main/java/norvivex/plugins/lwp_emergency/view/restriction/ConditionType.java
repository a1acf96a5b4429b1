/*
 * Kinds of filter condition the restriction panel can add and apply.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

public enum ConditionType {
    USER_ID, DATE_TIME, DESCRIPTION, COUNT, LWP_EVENT_TYPE
}
