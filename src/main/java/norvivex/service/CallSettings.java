/*
 * Registers a call notification duration setting and a push-to-talk release tone setting. It also
 * keeps a static lookup from localized title to Duration. Each constructor call refills that
 * shared map. Defaults come from getDefaultSettings, which adds a duration default only for TRPro.
 */
package norvivex.service;

import java.util.HashMap;
import java.util.Map;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.settings.Settings;

public class CallSettings extends Settings
{
	public static final int DURATION = 0;
	public static final int PTT_RELEASE_TONE = 1;

	/**
	 * This map is static and shared by all instances. Its keys are localized titles, so lookups
	 * depend on the resource bundle that was loaded.
	 */
	public static HashMap<String, CallSettings.Duration> durations = new HashMap<String, CallSettings.Duration>();

	public enum Duration
	{
		/**
		 * Titles are read from Globals.mBundle when the enum class first loads, so the bundle must
		 * be ready before that happens.
		 */
		ONCE(Globals.mBundle.getString("call_notifications_once"), 1),
		SEC30(Globals.mBundle.getString("call_notifications_30"), 30),
		MIN(Globals.mBundle.getString("call_notifications_60"), 60),
		MIN3(Globals.mBundle.getString("call_notifications_180"), 180),
		ENDLESS(Globals.mBundle.getString("call_notifications_endless"), 5);

		private final String title;
		private final Integer duration;

		Duration(String title, Integer duration)
		{
			this.title = title;
			this.duration = duration;
		}

		public String getTitle()
		{
			return title;
		}

		public Integer getDuration()
		{
			return duration;
		}

		@Override
		public String toString()
		{
			return this.title;
		}
	}

	public CallSettings()
	{
		durations.put(Duration.ONCE.getTitle(), Duration.ONCE);
		durations.put(Duration.SEC30.getTitle(), Duration.SEC30);
		durations.put(Duration.MIN.getTitle(), Duration.MIN);
		durations.put(Duration.MIN3.getTitle(), Duration.MIN3);
		durations.put(Duration.ENDLESS.getTitle(), Duration.ENDLESS);

		Map<String, String> defaultSettings = getDefaultSettings();
		// When no duration default is set, this falls back to the ONCE title. Under TRPro the
		// default is "1" instead. Both settings pass a null validator.
		registerSetting(DURATION, 
			"duration", 
			defaultSettings.getOrDefault("duration", Duration.ONCE.title), 
			null);
		registerSetting(PTT_RELEASE_TONE,
			"ptt_release_tone",
			defaultSettings.getOrDefault("ptt_release_tone", "false"),
			null);
	}

	private Map<String, String> getDefaultSettings()
	{
		Map<String, String> defaultSettings = new HashMap<>();
		if (ApplicationTypeUtil.isTRPro())
		{
			defaultSettings.put("duration", "1");
		}

		defaultSettings.put("ptt_release_tone", "false");

		return defaultSettings;
	}

	/**
	 * Returns null for a title that is not in the map, or before any CallSettings has been
	 * constructed.
	 */
	public static Duration getDuration(String durationTitle)
	{
		return durations.get(durationTitle);
	}
}
