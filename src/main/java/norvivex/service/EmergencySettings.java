/*
 * Registers three emergency settings under keys 1 to 3. Each defaults to "1", is named by its enum
 * constant and has a validator that accepts any value.
 */
package norvivex.service;

import norvivex.settings.Settings;

public class EmergencySettings extends Settings
{
	public enum SettingsKeys
	{
		/**
		 * These integers are passed to registerSetting as ids, and name() supplies the stored
		 * names.
		 */
		EMERGENCY_MODE(1),
		BUTTON_POSITION(2),
		EMERGENCY_CONFIRM(3);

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

	public EmergencySettings()
	{
		registerSetting(SettingsKeys.EMERGENCY_MODE.getKey(), SettingsKeys.EMERGENCY_MODE.name(), "1",
				value -> true);
		registerSetting(SettingsKeys.BUTTON_POSITION.getKey(), SettingsKeys.BUTTON_POSITION.name(), "1",
				value -> true);
		registerSetting(SettingsKeys.EMERGENCY_CONFIRM.getKey(), SettingsKeys.EMERGENCY_CONFIRM.name(), "1",
				value -> true);
	}

}
