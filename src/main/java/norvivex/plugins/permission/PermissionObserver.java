/*
 * Callback told a channel id each time that channel's permission mask arrives.
 */
package norvivex.plugins.permission;

public interface PermissionObserver {
    void onPermissionsChanged(int channelId);
}
