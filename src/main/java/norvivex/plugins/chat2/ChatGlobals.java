/*
 * Holds the 3000-character message limit and the chat resource bundle, which is named after
 * ChatPlugin's package plus ".chat" and loaded for the locale from Globals.
 */
package norvivex.plugins.chat2;

import java.util.ResourceBundle;

import norvivex.Globals;

public class ChatGlobals {
	public static final int MAX_MESSAGE_LENGTH = 3000;

	private static final String RESOURCE_BASE_NAME = ChatPlugin.class.getPackage().getName()
			.concat(".chat");
	public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME,
			Globals.getLocale());
}
