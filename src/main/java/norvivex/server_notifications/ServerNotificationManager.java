/*
 * Declares sending of typed notifications in two payload forms, a string-to-string HashMap or a
 * byte array. Each form can go to everyone, to a user list together with a channel list, to one
 * user or to one channel. Every send takes a type string and a varargs of callbacks, so callers
 * may pass none or several. Listeners are added and removed through the register and unregister
 * pair.
 */
package norvivex.server_notifications;

import java.util.HashMap;
import java.util.List;

import norvivex.model.Channel;
import norvivex.model.User;

public interface ServerNotificationManager
{
	void sendNotificationAll(String type,
		HashMap<String, String> data,
		ServerNotificationCallback... callback);

	/**
	 * Takes a user list and a channel list in the same call.
	 */
	void sendNotification(List<User> userList,
		List<Channel> channelList,
		String type,
		HashMap<String, String> data,
		ServerNotificationCallback... callback);

	void sendNotification(User user,
		String type,
		HashMap<String, String> data,
		ServerNotificationCallback... callback);

	void sendNotification(Channel channel,
		String type,
		HashMap<String, String> data,
		ServerNotificationCallback... callback);

	void sendNotificationAll(String type,
		byte[] data,
		ServerNotificationCallback... callback);

	void sendNotification(List<User> userList,
		List<Channel> channelList,
		String type,
		byte[] data,
		ServerNotificationCallback... callback);

	void sendNotification(User user,
		String type,
		byte[] data,
		ServerNotificationCallback... callback);

	void sendNotification(Channel channel,
		String type,
		byte[] data,
		ServerNotificationCallback... callback);

	void registerServerNotificationListener(ServerNotificationListener listener);

	void unregisterServerNotificationListener(ServerNotificationListener listener);
}
