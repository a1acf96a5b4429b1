/*
 * Holds the one persisted flag that switches the contact book on, stored as the text true or false
 * under a single registered key whose default is false.
 */
package norvivex.plugins.contact_book;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

/**
 * Maps values in
 * {@link norvivex.plugins.contact_book.ContactBookSettingsPresenter} view to
 * settings keys.
 * 
 */
public class ContactBookSettings extends Settings {

	private static final ContactBookSettings INSTANCE;

	/**
	 * Setting index for the enabling of contact book
	 */
	private static final int CONTACT_BOOK_ENABLED_SETTINGS = 0;

	static {
		INSTANCE = NorvivexDC.SETTINGS.getSettings(ContactBookSettings.class);
	}

	public ContactBookSettings() {
		registerSetting(CONTACT_BOOK_ENABLED_SETTINGS, "contact_book_enabled", "false", null);
	}

	public static ContactBookSettings getInstance() {
		return INSTANCE;
	}

	public boolean isContactBookEnabled() {
		// Boolean.valueOf yields true only for the text true in any letter case, so a missing or
		// different value reads as disabled.
		return Boolean.valueOf(getApplicationSetting(CONTACT_BOOK_ENABLED_SETTINGS));
	}

	public boolean setContactBookEnabled(boolean enabled) {
		return putApplicationSetting(CONTACT_BOOK_ENABLED_SETTINGS, String.valueOf(enabled));
	}
}
