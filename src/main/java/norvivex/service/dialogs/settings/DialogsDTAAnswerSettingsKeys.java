/*
 * Lists setting keys; each constant pairs its enum name with a fixed integer key.
 */
package norvivex.service.dialogs.settings;

public enum DialogsDTAAnswerSettingsKeys {
	FPTT_MULTILICHANNEL_MERGE(0);

	private final int key;

	private DialogsDTAAnswerSettingsKeys(final int key) {
		this.key = key;
	}

	public int getKey() {
		return this.key;
	}
}
