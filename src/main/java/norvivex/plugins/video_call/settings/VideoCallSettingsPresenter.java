/*
 * Builds the settings page with three combo boxes listing every resolution, bitrate and frame rate
 * constant, each preselected with the value currently stored. On save, it writes each selected
 * item's toString text into VideoCallSettings and passes the re-read quality profile to the
 * consumer given at construction. getView must run before onSave, because the fields are only
 * created there. The init, open and cancel hooks do nothing.
 */
package norvivex.plugins.video_call.settings;

import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.ComboBoxField;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.model.VideoCallQualityProfile;
import norvivex.settings.SettingsPresenter;

public class VideoCallSettingsPresenter implements SettingsPresenter {

    private static final String ID_CSS_MENU_BUTTON = "menuButton";
    private static final String PATH_CSS_MENU_BUTTON = "/css/components/standard/menu_button.css";

    private final VideoCallSettings videoCallSettings;
    /**
     * Called once per successful onSave with the profile just stored.
     */
    private final Consumer<VideoCallQualityProfile> videoCallQualityProfileConsumer;
    /**
     * Created anew on each getView call, so a later call replaces the controls that onSave reads.
     */
    private ComboBoxField videoResolutionField;
    private ComboBoxField videoBitrateField;
    private ComboBoxField videoFramerateField;

    public VideoCallSettingsPresenter(VideoCallSettings videoCallSettings, Consumer<VideoCallQualityProfile> videoCallQualityProfileConsumer) {
        this.videoCallSettings = videoCallSettings;
        this.videoCallQualityProfileConsumer = videoCallQualityProfileConsumer;
    }

    @Override
    public String getTitle() {
        return VideoCallPlugin.getResourceByName("title");
    }

    @Override
    public Node getView() {
        videoResolutionField = new ComboBoxField<>(VideoCallPlugin.getResourceByName("video_resolution"));
        videoBitrateField = new ComboBoxField<>(VideoCallPlugin.getResourceByName("video_bitrate"));
        videoFramerateField = new ComboBoxField<>(VideoCallPlugin.getResourceByName("video_framerate"));

        ObservableList<VideoCallSettings.Resolution> res = FXCollections.observableArrayList();
        for (VideoCallSettings.Resolution re : VideoCallSettings.Resolution.values()) {
            res.add(re);
        }
        videoResolutionField.setItems(res);
        // Preselects the string currently stored for this key.
        videoResolutionField.select(videoCallSettings.getApplicationSetting(VideoCallSettings.VIDEO_RESOLUTION));

        ObservableList<VideoCallSettings.Bitrate> br = FXCollections.observableArrayList();
        for (VideoCallSettings.Bitrate bitrate : VideoCallSettings.Bitrate.values()) {
            br.add(bitrate);
        }
        videoBitrateField.setItems(br);
        videoBitrateField.select(videoCallSettings.getApplicationSetting(VideoCallSettings.VIDEO_BITRATE));

        ObservableList<VideoCallSettings.Framerate> fps = FXCollections.observableArrayList();
        for (VideoCallSettings.Framerate framerate : VideoCallSettings.Framerate.values()) {
            fps.add(framerate);
        }
        videoFramerateField.setItems(fps);
        videoFramerateField.select(videoCallSettings.getApplicationSetting(VideoCallSettings.VIDEO_FRAMERATE));

        // Uses 5 pixels of spacing between the fields and 20 pixels of padding around them.
        VBox uiVBoxConnection = new VBox(5, videoResolutionField, videoBitrateField, videoFramerateField);
        uiVBoxConnection.setPadding(new Insets(20));
        return uiVBoxConnection;
    }

    @Override
    public void onInitialize() {

    }

    @Override
    public void onOpened() {

    }

    @Override
    public String onValidate() {
        // Returns null on every call; no checks run before saving.
        return null;
    }

    @Override
    public boolean onSave() {
        // Stores the toString form, the same text getQualitySettings matches; with no item
        // selected, the toString call throws a NullPointerException.
        videoCallSettings.putApplicationSetting(VideoCallSettings.VIDEO_RESOLUTION, videoResolutionField.getSelectedItem().toString());
        videoCallSettings.putApplicationSetting(VideoCallSettings.VIDEO_BITRATE, videoBitrateField.getSelectedItem().toString());
        videoCallSettings.putApplicationSetting(VideoCallSettings.VIDEO_FRAMERATE, videoFramerateField.getSelectedItem().toString());
        // Reading back through getQualitySettings hands the consumer a profile built from exactly
        // what was just saved.
        videoCallQualityProfileConsumer.accept(videoCallSettings.getQualitySettings());
        // Always reports the save as successful.
        return true;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public boolean isNeedRestartApplication() {
        // Saved changes never ask for an application restart.
        return false;
    }
}
