/*
 * Builds a settings page for audio processing with five checkbox sections: noise suppression, echo
 * cancellation, auto gain, noise gate and playback normalization. Four of the sections carry a
 * slider that is shown only while its checkbox is ticked. The page is built lazily once, and its
 * controls are seeded from JSON stored under the audio/video settings key. On save, the control
 * values are copied into the shared Globals.AUDIO_VIDEO_SETTING object, written back under the
 * same key, and pushed to the running engine when it is a JavaAudioEngine. onSave reads the widget
 * fields, so getView must have run first.
 */
package norvivex.dc.window.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.Slider;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.JavaAudioEngine;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.service.AudioVideoSettings;
import norvivex.settings.SettingsPresenter;

public class AudioProcessingSettingsPresenter implements SettingsPresenter {
    private static final String PATH_SETTINGS_STYLE = "/css/components/audiovideo_settings_box.css";
    /**
     * One Gson instance, shared by all presenters, both parses the stored JSON in
     * loadExistingSettings and serializes it in onSave.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * The store the JSON string is read from when the page is built and written to on save.
     */
    private final AudioVideoSettings settings;
    /**
     * The widget fields stay null until createView runs, and onSave dereferences every one of
     * them.
     */
    private CheckboxField nsField;
    private CheckboxField aecField;
    private CheckboxField agcField;
    private CheckboxField gateField;
    private Slider nsLevelSlider;
    private Slider agcTargetSlider;
    private Slider gateThresholdSlider;
    private CheckboxField playbackNormField;
    private Slider playbackAgcTargetSlider;
    private Node view;

    public AudioProcessingSettingsPresenter(AudioVideoSettings settings) {
        this.settings = settings;
    }

    @Override
    public String getTitle() {
        return Globals.getLocalisedString("audio_processing_settings");
    }

    @Override
    public Node getView() {
        // The node is built once and cached. Later calls return the same controls with whatever
        // the user last set, and the stored settings seed them only on that first build.
        if (view == null) {
            view = createView();
        }
        return view;
    }

    private Node createView() {
        // Loaded first so that every checkbox and slider below gets its starting value from one
        // snapshot.
        AudioSettings existingSetting = loadExistingSettings();

        // === Noise Suppression ===
        nsField = new CheckboxField(Globals.getLocalisedString("noise_suppression_label"));
        nsField.setSelected(existingSetting.isNoiseSuppressionEnabled());
        Label nsDesc = new Label(Globals.getLocalisedString("noise_suppression_desc"));
        nsDesc.getStyleClass().add("setting-description");
        nsDesc.setWrapText(true);

        // NS level slider
        Label nsLevelLabel = new Label(Globals.getLocalisedString("noise_suppression_level"));
        nsLevelLabel.getStyleClass().add("setting-field-label");

        nsLevelSlider = new Slider(0.0, 1.0, existingSetting.getNoiseSuppressionLevel());
        // Arrow keys move the slider by 0.05. A major tick every 0.25 with 4 minor ticks between
        // puts a tick every 0.25 / 5 = 0.05, so ticks line up with key steps.
        nsLevelSlider.setBlockIncrement(0.05);
        nsLevelSlider.setMajorTickUnit(0.25);
        nsLevelSlider.setMinorTickCount(4);
        nsLevelSlider.setShowTickMarks(true);
        nsLevelSlider.setPrefWidth(300.0);

        Label nsLevelValue = new Label();
        // Shows the 0–1 value as a whole percentage, for example 0.374 → Math.round(37.4) = 37 →
        // "37%". Binding to valueProperty refreshes the label on every slider move.
        nsLevelValue.textProperty().bind(Bindings.createStringBinding(
                () -> Math.round(nsLevelSlider.getValue() * 100) + "%",
                nsLevelSlider.valueProperty()));
        // The fixed minimum width keeps the slider from shifting as the text changes between "5%"
        // and "100%".
        nsLevelValue.setMinWidth(45.0);
        nsLevelValue.setAlignment(Pos.CENTER_RIGHT);
        nsLevelValue.getStyleClass().add("ns-level-value");

        HBox nsSliderRow = new HBox(10, nsLevelSlider, nsLevelValue);
        nsSliderRow.setAlignment(Pos.CENTER_LEFT);

        VBox nsLevelBox = new VBox(4, nsLevelLabel, nsSliderRow);
        nsLevelBox.getStyleClass().add("ns-level-box");
        // Both properties are bound because visible alone would hide the box but leave its space.
        // With managed false, the layout drops it and the section collapses when the checkbox is
        // cleared.
        nsLevelBox.visibleProperty().bind(nsField.getSelectedProperty());
        nsLevelBox.managedProperty().bind(nsField.getSelectedProperty());

        VBox nsSection = new VBox(8, nsField, nsDesc, nsLevelBox);

        // === Separator ===
        Separator separator1 = new Separator();
        // Adds 4 px above and below the rule, on top of the container's 16 px spacing.
        separator1.setPadding(new Insets(4, 0, 4, 0));

        // === Echo Cancellation ===
        aecField = new CheckboxField(Globals.getLocalisedString("echo_cancellation_label"));
        aecField.setSelected(existingSetting.isEchoCancellationEnabled());
        Label aecDesc = new Label(Globals.getLocalisedString("echo_cancellation_desc"));
        aecDesc.getStyleClass().add("setting-description");
        aecDesc.setWrapText(true);

        VBox aecSection = new VBox(8, aecField, aecDesc);

        // === Separator ===
        Separator separator2 = new Separator();
        separator2.setPadding(new Insets(4, 0, 4, 0));

        // === Auto Gain Control ===
        agcField = new CheckboxField(Globals.getLocalisedString("auto_gain_control_label"));
        agcField.setSelected(existingSetting.isAgcEnabled());
        Label agcDesc = new Label(Globals.getLocalisedString("auto_gain_control_desc"));
        agcDesc.getStyleClass().add("setting-description");
        agcDesc.setWrapText(true);

        // AGC target slider
        Label agcTargetLabel = new Label(Globals.getLocalisedString("agc_target_level"));
        agcTargetLabel.getStyleClass().add("setting-field-label");

        // The range is −40 to 0 dB. Ticks fall every 10 / 5 = 2 dB, and each key step is 1 dB.
        agcTargetSlider = new Slider(-40.0, 0.0, existingSetting.getAgcTargetDb());
        agcTargetSlider.setBlockIncrement(1.0);
        agcTargetSlider.setMajorTickUnit(10.0);
        agcTargetSlider.setMinorTickCount(4);
        agcTargetSlider.setShowTickMarks(true);
        agcTargetSlider.setPrefWidth(300.0);

        Label agcTargetValue = new Label();
        // Rounds to whole dB. Math.round rounds halves upward, so −12.6 → "−13 dB" but −12.5 →
        // "−12 dB".
        agcTargetValue.textProperty().bind(Bindings.createStringBinding(
                () -> Math.round(agcTargetSlider.getValue()) + " dB",
                agcTargetSlider.valueProperty()));
        agcTargetValue.setMinWidth(55.0);
        agcTargetValue.setAlignment(Pos.CENTER_RIGHT);
        agcTargetValue.getStyleClass().add("ns-level-value");

        HBox agcSliderRow = new HBox(10, agcTargetSlider, agcTargetValue);
        agcSliderRow.setAlignment(Pos.CENTER_LEFT);

        VBox agcTargetBox = new VBox(4, agcTargetLabel, agcSliderRow);
        agcTargetBox.getStyleClass().add("ns-level-box");
        agcTargetBox.visibleProperty().bind(agcField.getSelectedProperty());
        agcTargetBox.managedProperty().bind(agcField.getSelectedProperty());

        VBox agcSection = new VBox(8, agcField, agcDesc, agcTargetBox);

        // === Separator ===
        Separator separator3 = new Separator();
        separator3.setPadding(new Insets(4, 0, 4, 0));

        // === Noise Gate ===
        gateField = new CheckboxField(Globals.getLocalisedString("noise_gate_label"));
        gateField.setSelected(existingSetting.isNoiseGateEnabled());
        Label gateDesc = new Label(Globals.getLocalisedString("noise_gate_desc"));
        gateDesc.getStyleClass().add("setting-description");
        gateDesc.setWrapText(true);

        // Gate threshold slider
        Label gateThresholdLabel = new Label(Globals.getLocalisedString("noise_gate_threshold"));
        gateThresholdLabel.getStyleClass().add("setting-field-label");

        // The gate threshold has its own range of −60 to −10 dB, with ticks every 2 dB.
        gateThresholdSlider = new Slider(-60.0, -10.0, existingSetting.getNoiseGateThresholdDb());
        gateThresholdSlider.setBlockIncrement(1.0);
        gateThresholdSlider.setMajorTickUnit(10.0);
        gateThresholdSlider.setMinorTickCount(4);
        gateThresholdSlider.setShowTickMarks(true);
        gateThresholdSlider.setPrefWidth(300.0);

        Label gateThresholdValue = new Label();
        gateThresholdValue.textProperty().bind(Bindings.createStringBinding(
                () -> Math.round(gateThresholdSlider.getValue()) + " dB",
                gateThresholdSlider.valueProperty()));
        gateThresholdValue.setMinWidth(55.0);
        gateThresholdValue.setAlignment(Pos.CENTER_RIGHT);
        gateThresholdValue.getStyleClass().add("ns-level-value");

        HBox gateSliderRow = new HBox(10, gateThresholdSlider, gateThresholdValue);
        gateSliderRow.setAlignment(Pos.CENTER_LEFT);

        VBox gateThresholdBox = new VBox(4, gateThresholdLabel, gateSliderRow);
        gateThresholdBox.getStyleClass().add("ns-level-box");
        gateThresholdBox.visibleProperty().bind(gateField.getSelectedProperty());
        gateThresholdBox.managedProperty().bind(gateField.getSelectedProperty());

        VBox gateSection = new VBox(8, gateField, gateDesc, gateThresholdBox);

        // === Separator ===
        Separator separator4 = new Separator();
        separator4.setPadding(new Insets(4, 0, 4, 0));

        // === Playback Normalization ===
        playbackNormField = new CheckboxField(Globals.getLocalisedString("playback_normalization_label"));
        playbackNormField.setSelected(existingSetting.isPlaybackNormalizationEnabled());
        Label playbackNormDesc = new Label(Globals.getLocalisedString("playback_normalization_desc"));
        playbackNormDesc.getStyleClass().add("setting-description");
        playbackNormDesc.setWrapText(true);

        // Playback AGC target slider
        Label playbackAgcTargetLabel = new Label(Globals.getLocalisedString("playback_agc_target_level"));
        playbackAgcTargetLabel.getStyleClass().add("setting-field-label");

        // Uses the same −40 to 0 dB range and tick layout as the capture gain target above.
        playbackAgcTargetSlider = new Slider(-40.0, 0.0, existingSetting.getPlaybackAgcTargetDb());
        playbackAgcTargetSlider.setBlockIncrement(1.0);
        playbackAgcTargetSlider.setMajorTickUnit(10.0);
        playbackAgcTargetSlider.setMinorTickCount(4);
        playbackAgcTargetSlider.setShowTickMarks(true);
        playbackAgcTargetSlider.setPrefWidth(300.0);

        Label playbackAgcTargetValue = new Label();
        playbackAgcTargetValue.textProperty().bind(Bindings.createStringBinding(
                () -> Math.round(playbackAgcTargetSlider.getValue()) + " dB",
                playbackAgcTargetSlider.valueProperty()));
        playbackAgcTargetValue.setMinWidth(55.0);
        playbackAgcTargetValue.setAlignment(Pos.CENTER_RIGHT);
        playbackAgcTargetValue.getStyleClass().add("ns-level-value");

        HBox playbackAgcSliderRow = new HBox(10, playbackAgcTargetSlider, playbackAgcTargetValue);
        playbackAgcSliderRow.setAlignment(Pos.CENTER_LEFT);

        VBox playbackAgcTargetBox = new VBox(4, playbackAgcTargetLabel, playbackAgcSliderRow);
        playbackAgcTargetBox.getStyleClass().add("ns-level-box");
        playbackAgcTargetBox.visibleProperty().bind(playbackNormField.getSelectedProperty());
        playbackAgcTargetBox.managedProperty().bind(playbackNormField.getSelectedProperty());

        VBox playbackNormSection = new VBox(8, playbackNormField, playbackNormDesc, playbackAgcTargetBox);

        // The sections are stacked in a fixed order with 16 px between children, and a separator
        // sits between each pair of sections.
        VBox container = new VBox(16, nsSection, separator1, aecSection, separator2,
                agcSection, separator3, gateSection, separator4, playbackNormSection);
        // The stylesheet is attached to this root, so its rules cover the style classes set above
        // and the uiVBoxAudioProcessing id.
        container.setId("uiVBoxAudioProcessing");
        container.getStylesheets().add(PATH_SETTINGS_STYLE);

        return container;
    }

    /**
     * Reads the stored JSON and parses it into AudioSettings. Gson returns null for null or blank
     * input, and any exception from reading or parsing is swallowed. In both cases a default
     * AudioSettings is returned, so the view always has values to seed from.
     */
    private AudioSettings loadExistingSettings() {
        try {
            String json = settings.getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey());
            AudioSettings existing = gson.fromJson(json, AudioSettings.class);
            if (existing != null) {
                return existing;
            }
        } catch (Exception e) {
            // Use defaults
        }
        return new AudioSettings();
    }

    @Override
    public void onInitialize() {
        // No-op
    }

    @Override
    public void onOpened() {
        // No-op
    }

    @Override
    public String onValidate() {
        // Returns null for every state of the controls; the sliders already confine each value to
        // its range.
        return null;
    }

    @Override
    public boolean onSave() {
        // The doubles are narrowed to float once, so storage and the live engine receive identical
        // values.
        float nsLevel = (float) nsLevelSlider.getValue();
        float agcTarget = (float) agcTargetSlider.getValue();
        float gateThreshold = (float) gateThresholdSlider.getValue();
        float playbackAgcTarget = (float) playbackAgcTargetSlider.getValue();

        // Save to JSON settings
        AudioSettings sJson = Globals.AUDIO_VIDEO_SETTING;
        sJson.setNoiseSuppressionEnabled(nsField.isSelected());
        sJson.setEchoCancellationEnabled(aecField.isSelected());
        sJson.setNoiseSuppressionLevel(nsLevel);
        sJson.setAgcEnabled(agcField.isSelected());
        sJson.setAgcTargetDb(agcTarget);
        sJson.setNoiseGateEnabled(gateField.isSelected());
        sJson.setNoiseGateThresholdDb(gateThreshold);
        sJson.setPlaybackNormalizationEnabled(playbackNormField.isSelected());
        sJson.setPlaybackAgcTargetDb(playbackAgcTarget);

        // The whole object is serialized under the same key loadExistingSettings reads, so the
        // next presenter built reads these values back.
        settings.putApplicationSetting(
                AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey(),
                gson.toJson(sJson, AudioSettings.class));

        // Apply to live engine if it's a JavaAudioEngine
        AudioEngine audioEngine = Globals.SERVICE.getAudioEngine();
        // Pattern matching binds jae only for a JavaAudioEngine. For any other engine, or null,
        // only the stored JSON is updated.
        if (audioEngine instanceof JavaAudioEngine jae) {
            jae.getAudioProcessor().setNsEnabled(nsField.isSelected());
            jae.getAudioProcessor().setAecEnabled(aecField.isSelected());
            jae.getAudioProcessor().setNsLevel(nsLevel);
            jae.getAudioProcessor().setAgcEnabled(agcField.isSelected());
            jae.getAudioProcessor().setAgcTargetDb(agcTarget);
            jae.getAudioProcessor().setGateEnabled(gateField.isSelected());
            jae.getAudioProcessor().setGateThresholdDb(gateThreshold);
            // Playback normalization takes its flag and target together in one call, unlike the
            // per-setting processor setters above.
            jae.setPlaybackNormalization(playbackNormField.isSelected(), playbackAgcTarget);
        }

        // Reports success unconditionally. A failure in the calls above propagates as an exception
        // rather than a false result.
        return true;
    }

    @Override
    public void onCancel() {
        // No-op
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }
}
