/*
 * Settings page for how long missed-call notifications repeat and whether a tone plays on
 * push-to-talk release. The two values are kept as strings in CallSettings slots 0 and 1. The view
 * is built once, but both controls are reloaded from storage on every getView. Saving writes both
 * values and asks the event journal plugin to refresh its notification duration.
 */
package norvivex.dc.window.settings;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.plugins.event_journal.EventJournalPlugin;
import norvivex.service.CallSettings;
import norvivex.settings.SettingsPresenter;

public class CallsPresenter implements SettingsPresenter {

    /**
     * Slot 0 holds the Duration text, and slot 1 holds "true" or "false".
     */
    private CallSettings callSettings;
    private ComboBoxField durationMissedCallsNotificationField;
    private CheckboxField pttReleaseToneCheckbox;
    private Node view = null;

    public CallsPresenter(CallSettings callSettings) {
        this.callSettings = callSettings;
    }

    @Override
    public String getTitle() {
        return Globals.mBundle.getString("call_notifications_settings");
    }

    @Override
    public Node getView() {
        if (view == null) {
            view = createUiVBox();
        }
        // Reapplied on each call, so reopening the page shows the stored values and discards edits
        // that were never saved.
        durationMissedCallsNotificationField.select(callSettings.getApplicationSetting(0));
        // Boolean.valueOf gives true only for "true" in any letter case; null or any other text
        // gives false.
        pttReleaseToneCheckbox.setSelected(Boolean.valueOf(callSettings.getApplicationSetting(1)));
        return view;
    }

    private Node createUiVBox() {
        VBox vBox = new VBox(5);
        vBox.setPadding(new Insets(20));

        this.durationMissedCallsNotificationField = new ComboBoxField<>(Globals.getLocalisedString("duration_settings_label"));
        // The order added here is the order shown in the drop-down, from ONCE to ENDLESS.
        ObservableList<CallSettings.Duration> durationList = FXCollections.observableArrayList();
        durationList.add(CallSettings.Duration.ONCE);
        durationList.add(CallSettings.Duration.SEC30);
        durationList.add(CallSettings.Duration.MIN);
        durationList.add(CallSettings.Duration.MIN3);
        durationList.add(CallSettings.Duration.ENDLESS);
        durationMissedCallsNotificationField.setItems(durationList);

        pttReleaseToneCheckbox = new CheckboxField(Globals.mBundle.getString("ptt_release_tone"));

        vBox.getChildren().addAll(durationMissedCallsNotificationField, pttReleaseToneCheckbox);
        return vBox;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        // The Duration's toString is stored in slot 0, and getView later passes that same text
        // back to select.
        callSettings.putApplicationSetting(0, durationMissedCallsNotificationField.getSelectedItem().toString());
        callSettings.putApplicationSetting(1, String.valueOf(pttReleaseToneCheckbox.isSelected()));

        // The plugin is looked up by class and told to reread the duration, so the new value takes
        // effect without a restart.
        EventJournalPlugin eventJournalPlugin = Globals.SERVICE.getPluginManager().getPlugin(EventJournalPlugin.class);
        eventJournalPlugin.updateCallNotificationDuration();
        return true;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
