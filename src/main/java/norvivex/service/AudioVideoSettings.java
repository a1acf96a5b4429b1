/*
 * Registers four audio and video settings with the Settings base. Each one is keyed by its enum
 * integer, named by its enum constant and defaults to an empty string. Every validator accepts any
 * value.
 */
package norvivex.service;

import norvivex.settings.Settings;

public class AudioVideoSettings extends Settings
{
	/**
	 * The integers 0 to 3 are the ids passed to registerSetting. Names come from name(), so
	 * renaming a constant changes the stored setting name.
	 */
	public enum SettingsKeys
	{
		AUDIO_IN_DEVICE(0),
		AUDIO_OUT_DEVICE(1),
		VIDEO_IN_DEVICE(2),
		AUDIO_VIDEO_CAM_JSON_SETTING(3);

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

	public AudioVideoSettings()
	{

		registerSetting(SettingsKeys.AUDIO_IN_DEVICE.getKey(),
			SettingsKeys.AUDIO_IN_DEVICE.name(),
			"",
			value -> true);

		registerSetting(SettingsKeys.AUDIO_OUT_DEVICE.getKey(),
			SettingsKeys.AUDIO_OUT_DEVICE.name(),
			"",
			value -> true);

		registerSetting(SettingsKeys.VIDEO_IN_DEVICE.getKey(),
			SettingsKeys.VIDEO_IN_DEVICE.name(),
			"",
			value -> true);

		registerSetting(SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey(),
			SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.name(),
			"",
			value -> true);
	}

}
