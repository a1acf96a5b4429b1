/*
 * Builds a scrollable shortcut settings page with six fixed key-capture fields, plus one field for
 * each enabled plugin that has a view, a toolbar button and a shortcut index other than -1. Key
 * filters on every field turn presses into strings with ShortcutAgent.keyEventToString and hand
 * them to onKeyPressed. onKeyPressed validates the key, checks it against keyCodeMap and the fixed
 * fields' texts, and then assigns it, offers a swap dialog or clears the field. keyCodeMap is
 * shared by getView, onKeyPressed, registerFixedKey and updateLabelField. getView must run before
 * onValidate and onSave, which read the fields it creates.
 */
package norvivex.dc.window.settings;

import java.util.HashMap;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import norvivex.Globals;
import norvivex.dc.ShortcutAgent;
import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.Plugin;
import norvivex.service.ShortcutSettings;
import norvivex.settings.SettingsPresenter;

public class ShortcutSettingsPresenter implements SettingsPresenter {
    /**
     * Source of every field's initial text in getView and the target of all writes in onSave.
     */
    private final ShortcutSettings shortcutSettings;

    /**
     * The six fixed fields are created in getView and stay null until it has run.
     */
    private LabelField pttField;
    private LabelField switchAudioDevicesField;
    private LabelField declineDynamicCall;
    private LabelField switchZoneField;
    private LabelField firsToAnswerKeyField;
    private LabelField gongField;

    /**
     * Plugin fields keyed by the plugin's shortcut index; onSave writes each field's text back
     * under that index. A second plugin with the same index replaces the first entry, though both
     * fields stay in the view.
     */
    private final HashMap<Integer, LabelField> pluginSettingsMap = new HashMap<> ();
    /**
     * Maps a key string to the field that currently holds it. Plugin fields are entered first in
     * getView and fixed fields last, through registerFixedKey. getView adds to this map without
     * clearing it.
     */
    private HashMap<String, LabelField> keyCodeMap = new HashMap<String, LabelField> ();

    public ShortcutSettingsPresenter (ShortcutSettings shortcutSettings) {
        this.shortcutSettings = shortcutSettings;
    }

    @Override
    public String getTitle () {
        // The title also serves as the context argument to every
        // ShortcutSettingsObserver.shortcutValidate call in this class.
        return Globals.mBundle.getString ("shortcut_settings");
    }

    @Override
    public Node getView () {
        // All six fixed fields take the same arguments except the bundle key for their label.
        pttField = new LabelField (Globals.mBundle,
                950.0, "ptt_key");
        switchAudioDevicesField = new LabelField (Globals.mBundle,
                950.0, "shortcut_audio_devices_key");
        declineDynamicCall = new LabelField (Globals.mBundle,
                950.0, "shortcut_decline_dynamic_call");
        switchZoneField = new LabelField (Globals.mBundle,
                950.0, "shortcut_zone_switch");
        firsToAnswerKeyField = new LabelField (Globals.mBundle,
                950.0, "shortcut_first_to_answer");
        gongField = new LabelField (Globals.mBundle,
                950.0, "shortcut_gong");

        ScrollPane scrollPane = new ScrollPane ();

        // Sets the display order of the fixed fields; plugin fields are appended below them in the
        // order getEnabledPlugins returns.
        VBox uiVBoxShortcut = new VBox (5.0,
                declineDynamicCall, switchAudioDevicesField,
                switchZoneField, pttField, firsToAnswerKeyField,
                gongField);

        scrollPane.setContent (uiVBoxShortcut);
        scrollPane.setFitToWidth (true);

        for (Plugin plugin : Globals.SERVICE.getPluginManager ().getEnabledPlugins ()) {
            if (plugin.getView () != null && plugin.getToolbarButton () != null
                    && plugin.getShortcutIndex ().intValue () != -1) {
                String pluginName = plugin.getName ();
                // The label is the plugin name cut before its first "(", so "Recorder (beta)"
                // becomes "Recorder " with its trailing space kept; a name without "(" is used
                // whole.
                LabelField pluginLabel = new LabelField (Globals.mBundle,
                        950.0, pluginName.contains ("(") ? pluginName.substring (0,
                        pluginName.indexOf ("(")) : pluginName);
                // Consuming the request stops a context menu from opening on the field; every
                // field gets this filter.
                pluginLabel.addEventFilter (ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                        ContextMenuEvent::consume);


                // Only plugin fields are in the map at this point, so this check keeps two plugins
                // from starting with the same stored key. The first plugin claims the key, and the
                // validation result is not used.
                if (!keyCodeMap.containsKey (
                        shortcutSettings.getApplicationSetting (
                                plugin.getShortcutIndex ().intValue ()))) {
                    pluginLabel.setText (
                            shortcutSettings.getApplicationSetting (
                                    plugin.getShortcutIndex ().intValue ()));
                    keyCodeMap.put (shortcutSettings.getApplicationSetting (
                            plugin.getShortcutIndex ().intValue ()), pluginLabel);
                    ShortcutSettingsObserver.shortcutValidate (
                            shortcutSettings.getApplicationSetting (
                                    plugin.getShortcutIndex ().intValue ()), getTitle ());

                } else {
                    // A later plugin whose stored key is already claimed starts out showing the
                    // undefined key name.
                    pluginLabel.setText (KeyCode.UNDEFINED.getName ());
                }
                Tooltip tooltip = new Tooltip (
                        Globals.mBundle.getString ("shortcut_dialog_tooltip"));
                Tooltip.install (pluginLabel, tooltip);
                // Keyed by the plugin's shortcut index so that onSave can write the field's text
                // back under that index.
                pluginSettingsMap.put (plugin.getShortcutIndex (), pluginLabel);
                uiVBoxShortcut.getChildren ().add (pluginLabel);

                // plugin shortcuts accept only function keys, Ctrl combinations and Backspace
                pluginLabel.addEventFilter (KeyEvent.KEY_PRESSED, event -> {
                    // Any other key is ignored but still consumed below. The event-type check
                    // always passes inside a KEY_PRESSED filter; the check on the undefined name
                    // drops keys that keyEventToString cannot name.
                    if (event.getCode ().isFunctionKey ()
                            || event.isControlDown ()
                            || event.getCode ()
                                    .equals (KeyCode.BACK_SPACE)) {
                        String eventName =
                                ShortcutAgent.keyEventToString (event);
                        if (event.getEventType ()
                                .equals (KeyEvent.KEY_PRESSED)
                                && !eventName.equals (
                                        KeyCode.UNDEFINED.getName ())) {
                            onKeyPressed (pluginLabel, event, eventName);
                        }
                    }
                    event.consume ();
                });
                // Consuming typed characters keeps the field from inserting the key's character
                // into its text.
                pluginLabel.addEventFilter (KeyEvent.KEY_TYPED, KeyEvent::consume);
            }
        }

        uiVBoxShortcut.setPadding (new Insets (20.0));

        pttField.addEventFilter (ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        // The filter listens to every key event and consumes all of them, but only a pressed key
        // with a defined name reaches onKeyPressed. The other fixed fields repeat this pattern.
        pttField.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (pttField, event, eventName);
            }
            event.consume ();
        });

        firsToAnswerKeyField.addEventFilter (
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        firsToAnswerKeyField.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (firsToAnswerKeyField, event, eventName);
            }
            event.consume ();
        });

        // Setting text from code does not pass through the key filters, so loading stored values
        // neither validates nor registers them.
        firsToAnswerKeyField.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.FIRST_TO_ANSWER));

        declineDynamicCall.addEventFilter (
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        declineDynamicCall.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (declineDynamicCall, event, eventName);
            }
            event.consume ();
        });

        declineDynamicCall.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.DECLINE_DYNAMIC_CALL));

        switchAudioDevicesField.addEventFilter (
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        switchAudioDevicesField.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (switchAudioDevicesField, event, eventName);
            }
            event.consume ();
        });

        switchAudioDevicesField.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.SWITCH_AUDIO_DEVICE));

        switchZoneField.addEventFilter (
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        switchZoneField.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (switchZoneField, event, eventName);
            }
            event.consume ();
        });

        switchZoneField.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.SWITCH_ZONE));

        pttField.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.PTT));
        gongField.addEventFilter (
                ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                ContextMenuEvent::consume);
        gongField.addEventFilter (KeyEvent.ANY, event -> {
            String eventName = ShortcutAgent.keyEventToString (event);
            if (event.getEventType ().equals (KeyEvent.KEY_PRESSED)
                    && !eventName
                            .equals (KeyCode.UNDEFINED.getName ())) {
                onKeyPressed (gongField, event, eventName);
            }
            event.consume ();
        });
        gongField.setText (shortcutSettings
                .getApplicationSetting (ShortcutSettings.GONG));

        // Runs after every field has its stored text. A fixed field whose key a plugin already
        // claimed is not registered, but onKeyPressed still treats that key as taken because it
        // compares against fixed-field texts directly.
        registerFixedKey (pttField);
        registerFixedKey (switchAudioDevicesField);
        registerFixedKey (declineDynamicCall);
        registerFixedKey (switchZoneField);
        registerFixedKey (firsToAnswerKeyField);
        registerFixedKey (gongField);

        return scrollPane;
    }

    /**
     * Handles a named key pressed in any field, fixed or plugin, despite the parameter name. A
     * valid key that differs from the field's text and is not Backspace is assigned if free, or
     * triggers a swap dialog if taken. Backspace, a validation error or pressing the key the field
     * already shows all clear the field.
     */
    private void onKeyPressed (LabelField pluginLabel, KeyEvent event,
            String eventName) {
        String err = ShortcutSettingsObserver
                .shortcutValidate (eventName, getTitle ());
        if ((err == null
                && !pluginLabel.getText ()
                        .equals (eventName))
                && !event.getCode ().equals (KeyCode.BACK_SPACE)) {

            // A key counts as taken when it is in keyCodeMap or equals the text of any of the six
            // fixed fields. Fixed fields are also compared by their current text.
            if (!keyCodeMap
                    .containsKey (eventName)
                    && !pttField.getText ()
                            .equals (eventName)
                    && !switchAudioDevicesField
                            .getText ()
                            .equals (eventName)
                    && !firsToAnswerKeyField
                            .getText ()
                            .equals (eventName)
                    && !declineDynamicCall
                            .getText ()
                            .equals (eventName)
                    && !switchZoneField
                            .getText ()
                            .equals (eventName)
                    && !gongField
                            .getText ()
                            .equals (eventName)) {

                // The two-argument remove drops the old entry only if it still points at this
                // field, so a key that has moved to another field keeps its mapping.
                keyCodeMap.remove (pluginLabel.getText (), pluginLabel);
                pluginLabel.setText (eventName);
                setKeyCode (eventName, pluginLabel);

            } else {
                // many controls with a same
                // shortcut dialog

                Alert alert = new Alert (Alert.AlertType.INFORMATION);
                // The modal alert blocks with showAndWait. Only the Yes button swaps the keys; No
                // or closing the dialog leaves both fields unchanged.
                alert.initModality (Modality.APPLICATION_MODAL);
                alert.setTitle (Globals.mBundle
                        .getString (
                                "shortcut_dialog_title"));
                alert.setHeaderText (Globals.mBundle.getString (
                        "shortcut_dialog_text"));
                // The owner window is looked up by the settings window id, so the alert sits above
                // it.
                alert.initOwner (Globals.WINDOWS_MANAGER
                        .getWindowById ("menu_settings")
                        .getWindow ());

                ButtonType okButton = new ButtonType (
                        Globals.mBundle.getString (
                                "button_text_yes"),
                        ButtonBar.ButtonData.YES);
                ButtonType noButton = new ButtonType (
                        Globals.mBundle.getString (
                                "button_text_no"),
                        ButtonBar.ButtonData.NO);

                alert.getButtonTypes ()
                        .setAll (okButton, noButton);
                alert.getDialogPane ().getStylesheets ()
                        .add (getClass ().getResource (
                                "/css/NorvivexTheme.css")
                                .toExternalForm ());

                // The dialog's window is cast to Stage so that the application icon can be added
                // to it.
                Stage stage = (Stage) alert.getDialogPane ()
                        .getScene ().getWindow ();
                stage.getIcons ().add (new Image (
                        getClass ().getResource (
                                "/img/norvivex-tab-icon-30x30.png")
                                .toString ()));

                alert.showAndWait ()
                        .ifPresent (buttonType -> {
                            if (buttonType
                                    .getButtonData () == ButtonBar.ButtonData.YES) {
                                updateLabelField (eventName,
                                        pluginLabel);
                            }
                        });
            }

        } else {
            // The old text is read before the field is cleared, because the mapping removal below
            // needs it.
            String oldKeyString = pluginLabel.getText ();
            // The observer's stored result is cleared before the error text is shown as the
            // prompt; err is null when Backspace or an unchanged key brought control here.
            ShortcutSettingsObserver.clearResultString ();
            pluginLabel.setText ("");
            pluginLabel.setPromptText (err);
            // Removes the mapping keyed by the text the field held before, if it points to this field.
            keyCodeMap.remove (oldKeyString, pluginLabel);
        }
    }

    /**
     * Unlike the two-argument remove used elsewhere, this drops the mapping whatever field it
     * points to.
     */
    private void removeKeyCode (String keyCode) {
        keyCodeMap.remove (keyCode);
    }

    private void setKeyCode (String keyCode, LabelField labelField) {
        keyCodeMap.put (keyCode, labelField);

    }

    /**
     * Null or empty texts are skipped, and an existing holder of the key keeps it, so the first
     * claimant wins.
     */
    private void registerFixedKey (LabelField field) {
        String text = field.getText ();
        if (text != null && !text.isEmpty () && !keyCodeMap.containsKey (text)) {
            keyCodeMap.put (text, field);
        }
    }

    /**
     * Swaps keys between updatedControl and the field holding keyString. Example: PTT shows F5 and
     * gong shows F6, and the user presses F6 in PTT and confirms. Gong gets F5, the map sets F6 to
     * PTT and F5 to gong, and PTT then shows F6.
     */
    private void updateLabelField (String keyString,
            LabelField updatedControl) {
        if (keyCodeMap.containsKey (keyString)) {
            // This branch applies only when updatedControl shows a real key that can be handed to
            // the other field.
            if (!updatedControl.getText ()
                    .equals (KeyCode.UNDEFINED.getName ())
                    && updatedControl.getText ().length () > 0) {
                String oldKeyString = updatedControl.getText ();
                // This value is read but not used by the swap below.
                LabelField oldLabelField = keyCodeMap
                        .get (oldKeyString);
                LabelField editedLabelField = keyCodeMap
                        .get (keyString);

                if (editedLabelField != null) {
                    editedLabelField.setText (oldKeyString);
                    // keyString now belongs to updatedControl, which is given that text below.
                    keyCodeMap.put (keyString, updatedControl);
                }

                if (oldKeyString.length () > 0
                        && editedLabelField != null) {
                    keyCodeMap.put (oldKeyString,
                            editedLabelField);
                }
            } else {
                // updatedControl is empty or undefined, so the previous holder takes that text and
                // loses keyString without gaining another key.
                keyCodeMap.get (keyString)
                        .setText (updatedControl.getText ());
                keyCodeMap.put (keyString, updatedControl);
            }
        }
        // Runs even when keyString is not in the map.
        updatedControl.setText (keyString);
    }

    @Override
    public void onInitialize () {
        // Validates the stored PTT key at start-up; the returned error is ignored here.
        ShortcutSettingsObserver.shortcutValidate (shortcutSettings
                .getApplicationSetting (ShortcutSettings.PTT), getTitle ());
    }

    @Override
    public void onOpened () {
    }

    @Override
    public String onValidate () {
        String isValid;

        isValid = null;

        if (!shortcutSettings.isValid (ShortcutSettings.PTT,
                pttField.getText ())) {
            isValid = pttField.getLabel ();
        }
        if (!shortcutSettings.isValid (
                ShortcutSettings.SWITCH_AUDIO_DEVICE,
                switchAudioDevicesField.getText ())) {
            isValid = switchAudioDevicesField.getLabel ();
        }
        if (!shortcutSettings.isValid (
                ShortcutSettings.FIRST_TO_ANSWER,
                firsToAnswerKeyField.getText ())) {
            isValid = firsToAnswerKeyField.getLabel ();
        }
        if (!shortcutSettings.isValid (
                ShortcutSettings.DECLINE_DYNAMIC_CALL,
                declineDynamicCall.getText ())) {
            isValid = declineDynamicCall.getLabel ();
        }
        if (!shortcutSettings.isValid (
                ShortcutSettings.GONG, gongField.getText ())) {
            isValid = gongField.getLabel ();
        }

        return isValid;
    }

    @Override
    public boolean onSave () {
        // Writes the six fixed fields first, then each plugin field under its shortcut index, and
        // only then hands the updated settings to the shortcut manager.
        shortcutSettings.putApplicationSetting (ShortcutSettings.PTT,
                pttField.getText ());
        shortcutSettings.putApplicationSetting (
                ShortcutSettings.SWITCH_AUDIO_DEVICE,
                switchAudioDevicesField.getText ());
        shortcutSettings.putApplicationSetting (
                ShortcutSettings.SWITCH_ZONE, switchZoneField.getText ());
        shortcutSettings.putApplicationSetting (
                ShortcutSettings.FIRST_TO_ANSWER,
                firsToAnswerKeyField.getText ());
        shortcutSettings.putApplicationSetting (
                ShortcutSettings.DECLINE_DYNAMIC_CALL,
                declineDynamicCall.getText ());
        shortcutSettings.putApplicationSetting (
                ShortcutSettings.GONG, gongField.getText ());
        for (Integer integer : pluginSettingsMap.keySet ()) {
            shortcutSettings.putApplicationSetting (integer.intValue (), pluginSettingsMap.get (
                    integer).getText ());
        }
        Globals.SERVICE.getShortcutManager ()
                .changeShortcut (shortcutSettings);
        // Calls getToolbarButton on every plugin with a non-negative shortcut index, including
        // disabled ones, and discards the result.
        for (Plugin plugin : Globals.SERVICE.getPluginManager ()
                .getAllPlugins ()) {
            if (plugin.getShortcutIndex ().intValue () >= 0) {
                plugin.getToolbarButton ();
            }
        }


        // Saving always reports success; failures surface only through onValidate.
        return true;
    }

    @Override
    public void onCancel () {
    }

    @Override
    public boolean isNeedRestartApplication () {
        // Shortcut changes are applied through changeShortcut in onSave, and this method always
        // reports that no restart is needed.
        return false;
    }
}
