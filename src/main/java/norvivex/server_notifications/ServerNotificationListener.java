/*
 * Two overloads of one receive method, each given a type string, a payload and an integer sender
 * id; the payload is either a string-to-string map or raw bytes.
 */
package norvivex.server_notifications;

import java.util.HashMap;

public interface ServerNotificationListener
{

	void onServerNotificationReceived(String type, HashMap<String, String> data, int senderId);

	void onServerNotificationReceived(String type, byte[] data, int senderId);
}
