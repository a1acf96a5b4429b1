/*
 * Declares a settings holder that registers one entry, keyed by the enum constant's integer and
 * name, with the string default "-1"; the shared SETTINGS instance is fetched from the central
 * settings registry.
 */
package norvivex.service.dialogs.settings;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class DialogsDTAAnswerSettings extends Settings {

	public static final DialogsDTAAnswerSettings SETTINGS = NorvivexDC.SETTINGS
			.getSettings(DialogsDTAAnswerSettings.class);

	public DialogsDTAAnswerSettings() {
	super();
		registerSetting(DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE.getKey(),
				DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE.name(), 
				"-1", null);
	}

}
