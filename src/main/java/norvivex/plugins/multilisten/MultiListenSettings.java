/*
 * Stores three multi-listen application settings as strings: two boolean flags, and the last
 * listened channel ids as a JSON array. The id list is parsed once and cached in a volatile field,
 * which is reset when the settings provider changes and replaced on each save.
 */
package norvivex.plugins.multilisten;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import norvivex.settings.Settings;

public class MultiListenSettings extends Settings {

	private static final int ALL_MULTILISTEN_ENABLED_SETTING_ID = 1432;
	private static final int RESTORE_MULTILISTEN_ENABLED_SETTING_ID = 1433;
	private static final int LAST_MULTILISTEN_CHANNEL_SETTING_ID = 1434;
	private final Gson gson = new GsonBuilder().create();

	/**
	 * Null means not yet parsed; the next getter call reads and parses the stored JSON.
	 */
	private volatile List<Integer> lastMultilistenChannelIds = null;

	/** Initializes new instance of the settings wrapper (Constructor). */
	public MultiListenSettings() {
		registerSetting(ALL_MULTILISTEN_ENABLED_SETTING_ID, "remote_rec_multi_listen", "false", null);
		registerSetting(RESTORE_MULTILISTEN_ENABLED_SETTING_ID, "restore_multi_listen_enabled", "false", null);
		registerSetting(LAST_MULTILISTEN_CHANNEL_SETTING_ID, "last_multi_listen_channels", "[]", null);
	}

	public boolean isAllMultilistenEnabled() {
		// Boolean.valueOf yields true only for the text true, ignoring case, so any other stored
		// value reads as false.
		return Boolean.valueOf(getApplicationSetting(ALL_MULTILISTEN_ENABLED_SETTING_ID));
	}

	public void setAllMultilistenEnabled(boolean enabled) {
		putApplicationSetting(ALL_MULTILISTEN_ENABLED_SETTING_ID, String.valueOf(enabled));
	}

	public boolean isRestoreMultilistenEnabled() {
		return Boolean.valueOf(getApplicationSetting(RESTORE_MULTILISTEN_ENABLED_SETTING_ID));
	}

	public void setRestoreMultilistenEnabled(boolean enabled) {
		putApplicationSetting(RESTORE_MULTILISTEN_ENABLED_SETTING_ID, String.valueOf(enabled));
	}

	@Override
	protected void onProviderChanged() {
		lastMultilistenChannelIds = null;
	}

	public List<Integer> getLastMultilistenChannelIds() {
		// Reading the volatile field once into a local means a concurrent reset cannot make this
		// method return null.
		List<Integer> array = this.lastMultilistenChannelIds;
		if (array == null) {
			Type dataType = new TypeToken<List<Integer>>() {}.getType();

			array = gson.fromJson(getApplicationSetting(LAST_MULTILISTEN_CHANNEL_SETTING_ID), dataType);
			// Gson returns null for an empty or null JSON value, so an empty list is used instead.
			if (array == null) {
				array = new ArrayList<>();
			}

			this.lastMultilistenChannelIds = array;
		}
		return array;
	}

	public void setLastMultilistenChannelIds(List<Integer> channelIds) {
		// The caller's list is cached as given, so later changes to it show through the getter but
		// are not saved.
		this.lastMultilistenChannelIds = channelIds;
		putApplicationSetting(LAST_MULTILISTEN_CHANNEL_SETTING_ID, gson.toJson(channelIds));
	}

}
