/*
 * Single-method callback that receives a list of User objects; every send method of the
 * notification manager accepts any number of these.
 */
package norvivex.server_notifications;

import java.util.List;

import norvivex.model.User;

public interface ServerNotificationCallback
{
	void onNotificationSent(List<User> userList);
}
