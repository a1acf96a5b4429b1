/*
 * Registers one debug-mode setting under key 1, defaulting to the string "false", with a validator
 * that accepts any value.
 */
package norvivex.service;

import norvivex.settings.Settings;

public class DebugSettings extends Settings
{
	public enum SettingsKeys
	{
		OPTIONAL_DEBUG_MODE(1);

		private final int key;

		SettingsKeys(int key)
		{
			this.key = key;
		}

		public int getKey()
		{
			return key;
		}
	}

	public DebugSettings()
	{
		registerSetting(SettingsKeys.OPTIONAL_DEBUG_MODE.getKey(), SettingsKeys.OPTIONAL_DEBUG_MODE.name(),
				"false", value -> true);
	}

}
