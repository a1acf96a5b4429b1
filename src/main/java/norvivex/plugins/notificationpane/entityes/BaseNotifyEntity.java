/*
 * Common base type that lets the controller accept any notification payload.
 */
package norvivex.plugins.notificationpane.entityes;

public abstract class BaseNotifyEntity {

    public BaseNotifyEntity () {
    }
}
