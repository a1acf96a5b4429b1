/*
 * Registers connection settings with integer ids: server, port, credentials, protocol version,
 * startup flags, channel passwords and a layout size. Defaults come from getDefaultSettings. Under
 * TRPro that map fills every key; otherwise it is empty, and each registerSetting call falls back
 * to its inline default. Port, server and the two boolean flags get validators, while the rest
 * pass null.
 */
package norvivex.service;

import java.util.HashMap;
import java.util.Map;

import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.settings.Settings;
import norvivex.validation.BooleanValidator;
import norvivex.validation.PortNumberValidator;
import norvivex.validation.TCPAddressValidator;

public class ConnectionSettings extends Settings
{
	/**
	 * Ids are not in declaration order: AUTOLOGIN is 4 and TLION_VERSION is 5. Each id must stay
	 * distinct among these constants.
	 */
	public static final int PORT = 0;
	public static final int SERVER = 1;
	public static final int USER_NAME = 2;
	public static final int PASSWORD = 3;
	public static final int TLION_VERSION = 5;
	public static final int AUTOLOGIN = 4;
	public static final int RUN_MINIMIZED = 6;
	public static final int CHANNELS_PASS = 7;
	public static final int LEFT_SIDE_SIZE = 8;

	/**
	 * The protocol version choices. tls_56 is the default on both paths.
	 */
	public static final String tls_54 = "5.4";
	public static final String tls_55 = "5.5";
	public static final String tls_56 = "5.6+";


	public ConnectionSettings()
	{
		Map<String, String> defaultSettings = getDefaultSettings();

		// Outside TRPro, port, server, username, password, autologin and run_minimized all default
		// to empty strings.
		registerSetting(PORT, "port", defaultSettings.getOrDefault("port", ""),
			new PortNumberValidator());

		registerSetting(SERVER, "server", defaultSettings.getOrDefault("server",
			""), new TCPAddressValidator());

		registerSetting(USER_NAME, "username", defaultSettings.getOrDefault(
			"username",
			""), null);

		registerSetting(PASSWORD, "password", defaultSettings.getOrDefault(
			"password",
			""), null);

		registerSetting(TLION_VERSION, "tlion_version", defaultSettings
			.getOrDefault("tlion_version", tls_56), null);

		registerSetting(AUTOLOGIN, "autologin", defaultSettings
			.getOrDefault("autologin", ""), new BooleanValidator());

		registerSetting(RUN_MINIMIZED, "run_minimized", defaultSettings
			.getOrDefault("run_minimized", ""), new BooleanValidator());

		// The inline and TRPro defaults match here, so channels_pass is always "[]" and
		// left_side_size is always "350.0" unless a value is stored.
		registerSetting(CHANNELS_PASS, "channels_pass", defaultSettings
			.getOrDefault("channels_pass", "[]"), null);

		registerSetting(LEFT_SIDE_SIZE, "left_side_size", defaultSettings
			.getOrDefault("left_side_size", "350.0"), null);
	}

	private Map<String, String> getDefaultSettings()
	{
		Map<String, String> defaultSettings = new HashMap<>();

		// Only TRPro gets concrete server and login defaults; every other build returns an empty
		// map.
		if (ApplicationTypeUtil.isTRPro())
		{
			defaultSettings.put("port", "65000");
			defaultSettings.put("server", "127.0.0.1");
			defaultSettings.put("username", "demo");
			defaultSettings.put("password", "demo");
			defaultSettings.put("tlion_version", ConnectionSettings.tls_56);
			defaultSettings.put("autologin", "false");
			defaultSettings.put("run_minimized", "false");
			defaultSettings.put("channels_pass", "[]");
			defaultSettings.put("left_side_size", "350.0");
		}

		return defaultSettings;
	}

}
