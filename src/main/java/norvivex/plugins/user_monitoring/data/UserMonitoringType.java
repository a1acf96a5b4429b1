/*
 * Monitoring kind of an entry, stored by name in the type column.
 */
package norvivex.plugins.user_monitoring.data;

public enum UserMonitoringType {
    COMPLETE, RECEIVED
}
