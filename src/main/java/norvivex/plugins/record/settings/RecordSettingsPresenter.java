/*
 * Builds the record plugin's settings page: a retention-days field above a table of recording
 * schedules, both loaded from RecordSettings when the presenter is constructed.
 * getSchedulerFromSettings turns the stored schedule JSON into Scheduler objects, first migrating
 * the legacy per-service flags into a single schedule when no JSON is stored yet. onValidate
 * rejects retention values outside 1 to 3650, and onSave writes the retention days and the table's
 * items back as JSON. The remaining lifecycle hooks do nothing.
 */
package norvivex.plugins.record.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.plugins.record.RecordPlugin;
import norvivex.settings.SettingsPresenter;

public class RecordSettingsPresenter implements SettingsPresenter {
    /**
     * Shared by loading and saving so the schedule list is written and parsed with the same Gson
     * configuration.
     */
    public static final Gson gson = new GsonBuilder().create();

    private final VBox view = new VBox(5);
    private final RecordSettings recordSettings;
    private final ObservableList<Scheduler> schedulerItems;
    private final SchedulerTableVBox tableView;
    private final TextField retentionField;
    
    public RecordSettingsPresenter(RecordSettings recordSettings) {
        this.recordSettings = recordSettings;

        Collection<Scheduler> collection = getSchedulerFromSettings(recordSettings);
        schedulerItems = FXCollections.observableArrayList(collection);
        tableView = new SchedulerTableVBox(schedulerItems);
        // Keeps the table at 95 percent of the page's preferred width.
        tableView.prefWidthProperty().bind(view.prefWidthProperty().multiply(0.95));

        retentionField = new TextField(String.valueOf(recordSettings.getRecordHistoryRetentionDays()));
        retentionField.setPrefColumnCount(5);
        // Rejects any edit whose resulting text is not zero to four digits, so the field can hold
        // an empty string or up to 9999; the range check is left to onValidate.
        retentionField.setTextFormatter(new TextFormatter<>(change ->
                change.getControlNewText().matches("\\d{0,4}") ? change : null));
        Label retentionLabel = new Label(RecordPlugin.getResourceByName("history_retention_label"));
        HBox retentionBox = new HBox(8, retentionLabel, retentionField);
        retentionBox.setAlignment(Pos.CENTER_LEFT);

        view.setPadding(new Insets(20));
        view.getChildren().addAll(retentionBox, tableView);
    }

    /**
     * Returns null for empty or unparseable text so callers can tell a missing value from a
     * number.
     */
    private Integer parseRetentionDays() {
        String text = retentionField.getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static Collection<Scheduler> getSchedulerFromSettings(RecordSettings recordSettings){
        Collection<Scheduler> collection;

        try{
            String scheduleString = recordSettings.getScheduleJson();
            // Null or one-character JSON counts as not yet migrated; because the schedule shares
            // its key with the legacy audio flag, an old stored value such as "1" lands here and
            // is read back below as audio enabled.
            if (scheduleString == null || scheduleString.length() <=1){
                collection = new ArrayList<>();

                Scheduler schedule = new Scheduler();
                // Clears the days the new Scheduler starts with so the migrated schedule runs only
                // on Monday at time 0.
                schedule.getDays().clear();

                schedule.getDays().add(Scheduler.Days.Monday);
                schedule.setTime(0);

                //import from old settings
                if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_ALL_ENABLED_KEY_DEPRECATED))) {
                    schedule.getServices().add(Scheduler.Services.Audio);
                    schedule.getServices().add(Scheduler.Services.Video);
                    schedule.getServices().add(Scheduler.Services.Messages);
                    schedule.getServices().add(Scheduler.Services.Gps);
                    schedule.getServices().add(Scheduler.Services.Indoor);
                } else {
                    schedule.getServices().clear();

                    if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_AUDIO_ENABLED_KEY_DEPRECATED))) {
                        schedule.getServices().add(Scheduler.Services.Audio);
                    }

                    if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_VIDEO_ENABLED_KEY_DEPRECATED))) {
                        schedule.getServices().add(Scheduler.Services.Video);
                    }

                    if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_CHAT_ENABLED_KEY_DEPRECATED))) {
                        schedule.getServices().add(Scheduler.Services.Messages);
                    }

                    if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_GPS_ENABLED_KEY_DEPRECATED))) {
                        schedule.getServices().add(Scheduler.Services.Gps);
                    }

                    if ("1".equals(recordSettings.getRecordSettingDeprecated(RecordSettings.RECORD_INDOOR_ENABLED_KEY_DEPRECATED))) {
                        schedule.getServices().add(Scheduler.Services.Indoor);
                    }                        
                }
                // The migrated schedule is enabled only if at least one service was turned on.
                schedule.setEnabled(schedule.getServices().size()>0);
                collection.add(schedule);

                // Persisting the result means later calls take the JSON branch instead of
                // migrating again.
                recordSettings.setRecordScheduleJson(gson.toJson(collection));
            }
            else{
                Type dataType = new TypeToken<List<Scheduler>>(){}.getType();
                collection = gson.fromJson(scheduleString, dataType);
            }            
        }
        catch(Exception ex){
            // Any failure, such as malformed JSON, yields an empty schedule list instead of an
            // exception.
            collection = new ArrayList<>();
        }
        
        return collection;
    }

    @Override
    public String getTitle() {
        return RecordPlugin.getResourceByName("title");
    }
    
    @Override
    public VBox getView() {
        return view;
    }

    @Override
    public void onInitialize() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        Integer days = parseRetentionDays();
        // An empty field fails here, although onSave on its own would simply skip it.
        if (days == null || days < RecordSettings.MIN_HISTORY_RETENTION_DAYS
                || days > RecordSettings.MAX_HISTORY_RETENTION_DAYS) {
            return RecordPlugin.getResourceByName("history_retention_invalid");
        }
        return null;
    }

    @Override
    public boolean onSave() {
        Integer days = parseRetentionDays();
        // An empty field leaves the stored value unchanged; a number is clamped again by
        // setRecordHistoryRetentionDays.
        if (days != null) {
            recordSettings.setRecordHistoryRetentionDays(days);
        }

        // Saves whatever the table currently holds, replacing the whole stored schedule list.
        String s = gson.toJson(tableView.getItems());
        recordSettings.setRecordScheduleJson(s);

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
