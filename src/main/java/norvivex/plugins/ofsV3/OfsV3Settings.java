/*
 * Declares the plugin's application settings: five keys, numbered 0 to 4, each registered with its
 * stored name, a default value and an optional validator. The shared instance is taken from the
 * NorvivexDC settings registry when the class is first loaded.
 */
package norvivex.plugins.ofsV3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;
import norvivex.validation.PortNumberValidator;
import norvivex.validation.TCPAddressValidator;

public class OfsV3Settings extends Settings {
    public final static int REDMINE_HOST = 0;
    public final static int REDMINE_PORT = 1;
    public final static int REDMINE_ADMIN_KEY = 2;
    public final static int AUTOCREATE_WRONG_ID = 3;
    public final static int IGNORE_WRONG_FIELDS = 4;

    /**
     * Shared instance that the presenters use to read, validate and store these keys.
     */
    static final OfsV3Settings SETTINGS = NorvivexDC.SETTINGS.getSettings(OfsV3Settings.class);
    static final Logger logger = LoggerFactory.getLogger(OfsV3Settings.class.getName());

    /**
     * Host and port start empty and are checked by the TCP address and port validators; the admin
     * key and both flags have no validator, and the flags default to the text "false".
     */
    public OfsV3Settings() {
        registerSetting(REDMINE_HOST, "redmine_host", "", new TCPAddressValidator());
        registerSetting(REDMINE_PORT, "redmine_port", "", new PortNumberValidator());
        registerSetting(REDMINE_ADMIN_KEY, "redmine_admin_key", "", null);
        registerSetting(AUTOCREATE_WRONG_ID, "autocreate_wrong_id", "false", null);
        registerSetting(IGNORE_WRONG_FIELDS, "ignore_wrong_fields", "false", null);
    }
}
