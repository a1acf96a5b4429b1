/*
 * A settings page that lets the user pick the application language from a menu button listing
 * localized language names. Choosing an item only copies its text onto the button. onSave writes
 * that text under LANGUAGE_ID and logs that a restart is needed. isNeedRestartApplication compares
 * the button text with the currently selected language. menuButton is set only in getView, so
 * onInitialize, onSave and isNeedRestartApplication need getView to have run first, or they
 * dereference null.
 */
package norvivex.dc.window.settings.language;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.HBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.service.LanguageSettings;
import norvivex.settings.SettingsPresenter;

public class LanguageSettingsPresenter implements SettingsPresenter {
    private static final Logger logger = LoggerFactory.getLogger(LanguageSettingsPresenter.class.getName());

    private static final String PATH_CSS_MENU_BUTTON = "/css/components/standard/menu_button.css";
    private static final String PATH_CSS_UI_HBOX_LANGUAGE = "/css/components/language_settings_h_box.css";
    private static final String ID_UI_HBOX_LANGUAGE = "uiHBoxLanguage";

    /**
     * Template with a single %s, which onSave fills with the saved language text.
     */
    private static final String logger_MESSAGE = "Language saved. Language is %s. To apply the setting, restart the application";

    private static final String ID_CSS_MENU_BUTTON = "menuButton";

    private final LanguageSettings languageSettings;
    /**
     * The text of this button is the only record of the user's choice; both the save and the
     * restart check read it.
     */
    private MenuButton menuButton;

    public LanguageSettingsPresenter(final LanguageSettings languageSettings) {
        this.languageSettings = languageSettings;
    }

    /**
     * Static, so the localized page title can be read without an instance; getTitle delegates
     * here.
     */
    public static String title() {
        return Globals.mBundle.getString("language_settings");
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override
    public Node getView() {
        // Each call builds a fresh button and overwrites the field, so later calls act on the
        // newest view only.
        menuButton = createMenuButton();

        final HBox uiHBoxLanguage = new HBox(menuButton);
        uiHBoxLanguage.getStylesheets().add(PATH_CSS_UI_HBOX_LANGUAGE);
        uiHBoxLanguage.setId(ID_UI_HBOX_LANGUAGE);

        return uiHBoxLanguage;
    }

    @Override
    public void onInitialize() {
        // The stored value is shown as it is; what gets stored is a menu item's display text, not
        // a language code.
        menuButton.setText(languageSettings.getApplicationSetting(LanguageSettings.LANGUAGE_ID));
    }

    @Override
    public void onOpened() {
        // Not implemented
    }

    @Override
    public String onValidate() {
        // Always returns null; there is nothing to check on the choice.
        return null;
    }

    @Override
    public boolean onSave() {
        // Saves the localized display name, for example the text from language_fr in the current
        // bundle, not a locale code.
        final String languageTitle = menuButton.getText();
        languageSettings.putApplicationSetting(LanguageSettings.LANGUAGE_ID, languageTitle);
        logger.warn(String.format(logger_MESSAGE, languageTitle));
        // Reports success unconditionally.
        return true;
    }

    @Override
    public void onCancel() {
        // Not implemented
    }

    @Override
    public boolean isNeedRestartApplication() {
        final String applicationSetting = languageSettings.getSelectedLanguage();
        // defaultString turns a null selection into "", so equals cannot throw. For example, a
        // null selection with button text from language_de gives "" versus that text, so the
        // method returns true.
        return !StringUtils.defaultString(applicationSetting).equals(menuButton.getText());
    }

    private MenuButton createMenuButton() {
        // Assigns the field directly as well as returning it; getView assigns the same object
        // again.
        menuButton = new MenuButton();
        menuButton.setId(ID_CSS_MENU_BUTTON);
        menuButton.getStylesheets().add(PATH_CSS_MENU_BUTTON);

        final ObservableList<MenuItem> menuItemList = createMenuItemList();
        menuButton.getItems().addAll(menuItemList);

        return menuButton;
    }

    private ObservableList<MenuItem> createMenuItemList() {
        final ObservableList<MenuItem> menuItemList = FXCollections.observableArrayList();
        // Thirty fixed entries, each labelled through the current bundle, so the saved text
        // depends on the language active when the page was built.
        menuItemList.addAll(new MenuItem(Globals.getLocalisedString("language_en")),
                new MenuItem(Globals.getLocalisedString("language_fa")),
                new MenuItem(Globals.getLocalisedString("language_fi")),
                new MenuItem(Globals.getLocalisedString("language_fr")),
                new MenuItem(Globals.getLocalisedString("language_de")),
                new MenuItem(Globals.getLocalisedString("language_el")),
                new MenuItem(Globals.getLocalisedString("language_it")),
                new MenuItem(Globals.getLocalisedString("language_ru")),
                new MenuItem(Globals.getLocalisedString("language_he")),
                new MenuItem(Globals.getLocalisedString("language_es")),
                new MenuItem(Globals.getLocalisedString("language_pt")),
                new MenuItem(Globals.getLocalisedString("language_pt_BR")),
                new MenuItem(Globals.getLocalisedString("language_tr")),
                new MenuItem(Globals.getLocalisedString("language_nl")),
                new MenuItem(Globals.getLocalisedString("language_zh_CN")),
                new MenuItem(Globals.getLocalisedString("language_zh_HK")),
                new MenuItem(Globals.getLocalisedString("language_zh_TW")),
                new MenuItem(Globals.getLocalisedString("language_cs")),
                new MenuItem(Globals.getLocalisedString("language_sk")),
                new MenuItem(Globals.getLocalisedString("language_hu")),
                new MenuItem(Globals.getLocalisedString("language_pl")),
                new MenuItem(Globals.getLocalisedString("language_ja")),
                new MenuItem(Globals.getLocalisedString("language_ar")),
                new MenuItem(Globals.getLocalisedString("language_hr")),
                new MenuItem(Globals.getLocalisedString("language_id")),
                new MenuItem(Globals.getLocalisedString("language_no")),
                new MenuItem(Globals.getLocalisedString("language_sv")),
                new MenuItem(Globals.getLocalisedString("language_fil")),
                new MenuItem(Globals.getLocalisedString("language_fo")),
                new MenuItem(Globals.getLocalisedString("language_da")));

        for (final MenuItem menuItem : menuItemList) {
            // Each lambda captures its own item, so the handler receives the item that was
            // clicked.
            menuItem.setOnAction(event -> handleMenuItems(menuItem));
        }

        return menuItemList;
    }

    private void handleMenuItems(final MenuItem menuItem) {
        // Only changes the display; nothing is persisted until onSave.
        menuButton.setText(menuItem.getText());
    }
}
