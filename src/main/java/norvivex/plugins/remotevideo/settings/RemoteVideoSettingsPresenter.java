/*
 * Builds the settings page for the remote video plugin: a padded VBox with two label fields
 * prefilled from RemoteVideoSettings when the presenter is constructed. onValidate checks each
 * field's text against the settings' validation. onSave writes both values through the normalizing
 * setters and then notifies the plugin. Changes never require an application restart.
 */
package norvivex.plugins.remotevideo.settings;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.remotevideo.RemoteVideoPlugin;
import norvivex.settings.SettingsPresenter;

public class RemoteVideoSettingsPresenter implements SettingsPresenter {
    private final VBox view;
    private final RemoteVideoPlugin plugin;
    private final LabelField framesPerSecondLabel;
    private final LabelField cachedFramesCountLabel;
    
    public RemoteVideoSettingsPresenter(RemoteVideoPlugin plugin) {
        view = new VBox(5);
        this.plugin = plugin;
        framesPerSecondLabel = new LabelField(RemoteVideoPlugin.getResourceByName("frames_per_second"));
        cachedFramesCountLabel = new LabelField(RemoteVideoPlugin.getResourceByName("cached_frames_count"));
        
        view.setPadding(new Insets(20));
        view.getChildren().addAll(framesPerSecondLabel, cachedFramesCountLabel);
        
        // Fields are filled once here, with values already parsed and floored by the getters;
        // onOpened does not refresh them.
        RemoteVideoSettings settings = RemoteVideoSettings.getInstance();
        framesPerSecondLabel.setText(String.valueOf(settings.getFramesPerSecond()));
        cachedFramesCountLabel.setText(String.valueOf(settings.getCachedFramesCount()));
    }
    
    public RemoteVideoPlugin getPlugin() {
        return plugin;
    }
    
    @Override
    public String getTitle() {
        return getPlugin().getName();
    }
    
    @Override
    public VBox getView() {
        return view;
    }
    
    @Override
    public void onInitialize() { }

    @Override
    public void onOpened() { }

    @Override
    public String onValidate() {
        // Null means both fields are valid; otherwise this holds the label of an invalid field to
        // report.
        String isValid = null;
        RemoteVideoSettings settings = RemoteVideoSettings.getInstance();
        
        String framesPerSecond = framesPerSecondLabel.getText();
        if (!settings.isValid(RemoteVideoSettings.SettingsKeys.FramesPerSecond.getKey(), framesPerSecond)) {
            isValid = framesPerSecondLabel.getLabel();
        }

        String cachedFramesCount = cachedFramesCountLabel.getText();
        if (!settings.isValid(RemoteVideoSettings.SettingsKeys.CachedFramesCount.getKey(), cachedFramesCount)) {
            // Checked after the frame rate, so when both fields are invalid this label is the one
            // reported.
            isValid = cachedFramesCountLabel.getLabel();
        }
        
        return isValid;
    }
    
    @Override
    public boolean onSave() {
        boolean isValid = true;
        RemoteVideoSettings settings = RemoteVideoSettings.getInstance();
        
        // Both setters always run, so one failed write does not skip the other; the setters also
        // replace non-numeric or too-small text rather than rejecting it.
        if (!settings.setFramesPerSecond(framesPerSecondLabel.getText())) {
            isValid = false;
        }
        if (!settings.setCachedFramesCount(cachedFramesCountLabel.getText())) {
            isValid = false;
        }
        
        // The plugin is notified even when a write failed, so it rereads whatever values were
        // stored.
        plugin.onSettingsChanged();
        return isValid;
    }

    @Override
    public void onCancel() { }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
