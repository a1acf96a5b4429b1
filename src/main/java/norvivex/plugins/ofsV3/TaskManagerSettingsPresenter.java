/*
 * Settings page for critical-task alerts: two checkboxes and a combo box of the Redmine host's
 * issue priorities, all stored in RedmineSettings. The constructor only builds the controls.
 * onInitialize loads the stored values and the priority list, so it must run before the page is
 * shown with real data. onSave writes the flags as "1" or "0" and the chosen priority as its
 * numeric id in text form. No validation is done.
 */
package norvivex.plugins.ofsV3;

import java.util.Optional;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.ofsV3.model.RedmineSettings;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.settings.SettingsPresenter;

public class TaskManagerSettingsPresenter implements SettingsPresenter {
    private static final String viewId = "TaskManager";
    private static final double prefMultiListenLabelWidth = 450;

    private final CheckboxField criticalTaskAlarm;
    private final ComboBoxField<RedmineIssuePriority> criticalPriority;
    private final CheckboxField criticalAlarmSound;


    private final VBox view;

    /**
     * Labels come from the plugin's resource bundle. The controls are added to the box in display
     * order: priority, alarm, sound.
     */
    public TaskManagerSettingsPresenter() {
        this.view = new VBox();
        criticalPriority = new ComboBoxField<>(OfsV3Plugin.getResourceByName("critical_priority"));
        criticalTaskAlarm = new CheckboxField(OfsV3Plugin.getResourceByName("critical_task_alarm"));
        criticalAlarmSound = new CheckboxField(OfsV3Plugin.getResourceByName("critical_alarm_sound"));

        view.setId(viewId);

        view.getChildren().addAll(criticalPriority, criticalTaskAlarm, criticalAlarmSound);

        view.setPadding(new Insets(20));
    }

    @Override
    public String getTitle() {
        return OfsV3Plugin.getResourceByName("title");
    }

    @Override
    public VBox getView() {
        return view;
    }

    /**
     * A fresh RedmineSettings lookup is made on each call, so reopening the page reloads the
     * stored values.
     */
    @Override
    public void onInitialize() {

        RedmineSettings settings = NorvivexDC.SETTINGS.getSettings(RedmineSettings.class);

        // Only the exact text "1" ticks a box; "0", any other value or null leaves it unticked.
        criticalTaskAlarm.setSelected("1".equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_TASK_ALARM)));
        criticalAlarmSound.setSelected("1".equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_ALARM_SOUND)));

        // The priority list must be in the combo before select is called, because the matching
        // item is taken from the same manager list.
        criticalPriority.setItems(RedmineManager.getInstance().getHostIssuePriority());
        // The stored priority is compared as text with each priority's id. For example, an item
        // with id 3 matches the stored "3". When no item matches, select is not called.
        Optional<RedmineIssuePriority> first = RedmineManager.getInstance().getHostIssuePriority().stream().filter(i -> (i.getId() + "").equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_PRIORITY))).findFirst();
        if (first.isPresent()) {
            criticalPriority.select(first.get());
        }
    }

    @Override
    public void onOpened() {

    }

    @Override
    public String onValidate() {
        return null;
    }

    /**
     * Always returns true, whatever putApplicationSetting reports.
     */
    @Override
    public boolean onSave() {
        RedmineSettings settings = NorvivexDC.SETTINGS.getSettings(RedmineSettings.class);
        settings.putApplicationSetting(RedmineSettings.CRITICAL_TASK_ALARM, criticalTaskAlarm.isSelected() ? "1" : "0");
        settings.putApplicationSetting(RedmineSettings.CRITICAL_ALARM_SOUND, criticalAlarmSound.isSelected() ? "1" : "0");
        // With nothing chosen, null is stored for the priority; otherwise the id is stored as
        // text, so id 3 becomes "3".
        settings.putApplicationSetting(RedmineSettings.CRITICAL_PRIORITY, criticalPriority.getSelectedItem() == null ? null : criticalPriority.getSelectedItem().getId() + "");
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
