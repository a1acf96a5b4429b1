package norvivex.dc.window.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.control.Slider;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import javafx.util.StringConverter;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import org.hid4java.HidDevice;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.HookEvent;
import norvivex.dc.core.NorvivexDC;
import norvivex.modules.audio.AudioResampler;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.plugins.inputdevices.DeviceOperationSupport;
import norvivex.plugins.inputdevices.GongTrigger;
import norvivex.plugins.inputdevices.HidServicesAccess;
import norvivex.plugins.inputdevices.devices.tipro.TiproAudioRouter;
import norvivex.plugins.inputdevices.devices.tipro.TiproOperationMap;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;
import norvivex.plugins.inputdevices.profile.WorkplaceProfileStore;
import norvivex.plugins.inputdevices.profile.WorkplaceProfiles;
import norvivex.service.AudioVideoSettings;
import norvivex.service.GongSound;
import norvivex.service.ShortcutSettings;
import norvivex.service.NorvivexServiceManager;
import norvivex.settings.SettingsPresenter;

/**
 * Controller for the "Extension device" settings section: device selection,
 * gong sound, hook dispatch and audio routing.
 *
 * Lists every HID device attached to the machine; the list and its
 * selection come from {@link DeviceListing}.
 */
public class TiproSettingsPresenter implements SettingsPresenter {

    private static final Logger logger = LoggerFactory.getLogger(TiproSettingsPresenter.class);
    private static final Gson gson = new GsonBuilder().create();

    private final String AUDIO_DEVICE_DEFAULT = Globals.getLocalisedString("extdev_audio_device_default");

    private final AudioVideoSettings settings;
    private AudioSettings existingSetting;
    private Node view;

    private CheckBox enabledCheckBox;
    private ComboBox<DeviceListing.Entry> deviceComboBox;
    private Label deviceStateLabel;
    /** Generation of the device list enumeration; stale scans must not overwrite the list. */
    private int scanGeneration;
    /** True while the page moves the device selection itself, keeping that change off OK. */
    private boolean deviceSelectionByPage;
    /** Set once the operator moves the device selection. Until then a none entry shown in place
     * of a device that is not attached leaves the stored device as it is. */
    private boolean deviceChosen;
    private Button mappingButton;
    private CheckBox gongEnabledCheckBox;
    private ComboBox<GongItem> gongSoundCombo;
    private ProgressIndicator gongProgressIndicator;
    private Label gongStatusLabel;
    private Button gongPlayButton;
    private Button gongBrowseButton;
    /** True while a gong resample runs in the background. OK must not close the
     * window then. */
    private final BooleanProperty resamplingInProgress = new SimpleBooleanProperty(false);
    /** The selection describing the gong the next save writes. */
    private GongItem gongChoice;
    /** False while the selection is just what the page shows and must not be written.
     * Set only by the deliberate choices: converting a file, or picking an option whose
     * converted file is still on disk. */
    private boolean gongChoiceChanged;
    /** True while the page moves the selection itself, keeping that change off OK. */
    private boolean gongSelectionByPage;
    /** Converted gong files created while the page is open. They stay until the user
     * leaves through OK or Cancel; a save keeps the one the field names. */
    private final List<File> gongConvertedHere = new ArrayList<>();
    /** Set once the page is gone for good. A resample finishing after that must not commit
     * a field that is no longer on the screen — its file is deleted instead. */
    private boolean gongPageGone;
    /** The window the page is shown in, watched so that its closing releases the page. */
    private Window gongWindow;
    private final ChangeListener<Window> gongWindowListener =
            (obs, previous, window) -> watchGongWindow(window);

    public TiproSettingsPresenter(AudioVideoSettings settings) {
        this.settings = settings;
        try {
            // A setting that cannot be read is logged and replaced by new AudioSettings, so the
            // page always has settings to show.
            this.existingSetting = gson.fromJson(
                    settings.getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey()),
                    AudioSettings.class);
        } catch (Exception e) {
            logger.warn("Failed to load settings: {}", e.getMessage());
        }
        if (this.existingSetting == null) {
            this.existingSetting = new AudioSettings();
        }
    }

    @Override
    public String getTitle() {
        return Globals.getLocalisedString("extdev_settings");
    }

    @Override
    public Node getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    private Node createView() {
        VBox container = new VBox(12);
        container.setPadding(new Insets(20));

        // Enable checkbox
        enabledCheckBox = new CheckBox(Globals.getLocalisedString("extdev_enable"));
        enabledCheckBox.setId("extdev-enable");
        enabledCheckBox.setSelected(existingSetting.isTiproEnabled());

        // Device selection
        Label deviceLabel = new Label(Globals.getLocalisedString("extdev_device"));
        deviceLabel.setStyle("-fx-font-weight: bold;");

        deviceComboBox = new ComboBox<>();
        deviceComboBox.setId("extdev-device");
        deviceComboBox.setPrefWidth(450);
        // Every HID device on the machine. Only selectable entries can be chosen; every
        // other entry stays visible greyed-out so the operator can see that it is attached.
        deviceComboBox.setConverter(new StringConverter<>() {
            @Override
            public String toString(DeviceListing.Entry item) {
                return item == null ? "" : listLine(item);
            }

            @Override
            public DeviceListing.Entry fromString(String s) {
                return null;
            }
        });
        deviceComboBox.setCellFactory(listView -> new ListCell<>() {
            @Override
            protected void updateItem(DeviceListing.Entry item, boolean empty) {
                super.updateItem(item, empty);
                setText(empty || item == null ? null : listLine(item));
                // Disabling the cell keeps mouse clicks off the entry. Keyboard navigation can
                // still land on it, which the selection listener below catches.
                setDisable(!empty && item != null && !item.isSelectable());
                setAlignment(Pos.CENTER_LEFT);
            }
        });
        // Unselectable entries are shown greyed-out; a selection that still arrives on one
        // snaps back to the previous selectable device, or else to the first entry.
        deviceComboBox.getSelectionModel().selectedItemProperty()
                .addListener((ChangeListener<DeviceListing.Entry>) (obs, was, now) -> {
                    // Returning here skips showDeviceState for the unselectable entry. The
                    // deferred select fires this listener again with a selectable entry, and that
                    // pass updates the label.
                    if (now != null && !now.isSelectable()) {
                        // Deferred with runLater because changing the selection from inside its
                        // own change listener would re-enter the selection model while it is still
                        // notifying.
                        Platform.runLater(() -> deviceComboBox.getSelectionModel().select(
                                was != null && was.isSelectable() ? was : deviceComboBox.getItems().get(0)));
                        return;
                    }
                    deviceChosen |= !deviceSelectionByPage;
                    showDeviceState(now);
                });

        // Plain language on what the selected device is.
        deviceStateLabel = new Label();
        deviceStateLabel.setId("extdev-device-state");
        deviceStateLabel.setWrapText(true);
        deviceStateLabel.setStyle("-fx-text-fill: gray; -fx-font-size: 11;");

        // The gong option follows whether the selected device can raise the gong.
        deviceComboBox.getSelectionModel().selectedItemProperty()
                .addListener((ChangeListener<DeviceListing.Entry>) (obs, previous, selected) -> updateGongTrigger(selected));

        Button scanButton = new Button(Globals.getLocalisedString("extdev_scan"));
        // Re-enumerates while keeping the current selection where possible.
        scanButton.setOnAction(e -> scanDevices(deviceComboBox.getSelectionModel().getSelectedItem()));

        mappingButton = new Button(Globals.getLocalisedString("extdev_map_edit"));
        mappingButton.setId("extdev-map-edit");
        // Enabled when the selected device has buttons to assign.
        mappingButton.setOnAction(e -> openMappingEditor());

        HBox deviceRow = new HBox(10, deviceComboBox, scanButton, mappingButton);
        deviceRow.setAlignment(Pos.CENTER_LEFT);

        // Gong option — disabled when the selected device cannot raise the gong.
        BooleanExpression gongBlocked = gongTriggerMissing;
        gongEnabledCheckBox = new CheckBox(Globals.getLocalisedString("extdev_gong_enabled"));
        gongEnabledCheckBox.setSelected(existingSetting.isGongEnabled());
        gongEnabledCheckBox.disableProperty().bind(gongBlocked);

        gongUnavailableLabel = new Label();
        gongUnavailableLabel.setWrapText(true);
        gongUnavailableLabel.setMaxWidth(450);
        gongUnavailableLabel.setStyle("-fx-text-fill: #B36B00; -fx-font-size: 11;");
        gongUnavailableLabel.visibleProperty().bind(gongTriggerMissing);
        gongUnavailableLabel.managedProperty().bind(gongUnavailableLabel.visibleProperty());

        // Gong sound file: a picker with the choices already known. A choice whose file
        // still has to be converted is converted first.
        Label gongFileLabel = new Label(Globals.getLocalisedString("extdev_gong_file"));
        gongFileLabel.setStyle("-fx-font-weight: bold;");
        gongFileLabel.disableProperty().bind(gongBlocked);

        gongSoundCombo = new ComboBox<>();
        gongSoundCombo.setPromptText(Globals.getLocalisedString("extdev_gong_file_prompt"));
        gongSoundCombo.setMaxWidth(Double.MAX_VALUE);
        // The picker is locked during a resample so no second conversion can start while one is
        // running.
        gongSoundCombo.disableProperty().bind(
                gongBlocked.or(gongEnabledCheckBox.selectedProperty().not()).or(resamplingInProgress));
        HBox.setHgrow(gongSoundCombo, Priority.ALWAYS);

        gongProgressIndicator = new ProgressIndicator();
        gongProgressIndicator.setPrefSize(24, 24);
        gongProgressIndicator.setVisible(false);
        gongProgressIndicator.setManaged(false);

        gongBrowseButton = new Button(Globals.getLocalisedString("extdev_gong_browse"));
        gongBrowseButton.disableProperty().bind(
                gongBlocked.or(gongEnabledCheckBox.selectedProperty().not()).or(resamplingInProgress));
        gongBrowseButton.setMinWidth(Region.USE_PREF_SIZE);
        gongBrowseButton.setOnAction(e -> {
            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle(Globals.getLocalisedString("extdev_gong_file"));
            fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Audio files (*.wav, *.mp3)", "*.wav", "*.mp3"),
                new FileChooser.ExtensionFilter("WAV files (*.wav)", "*.wav"),
                new FileChooser.ExtensionFilter("MP3 files (*.mp3)", "*.mp3")
            );
            // Start where the operator's own file is.
            File ownSource = gongChoice != null ? gongChoice.source : null;
            // The initial directory is only set for the operator's own file whose folder still
            // exists, because a missing directory would not open.
            if (gongChoice != null && gongChoice.kind == GongSound.Kind.OWN && ownSource != null
                    && ownSource.getParentFile() != null && ownSource.getParentFile().exists()) {
                fileChooser.setInitialDirectory(ownSource.getParentFile());
            }
            File chosen = fileChooser.showOpenDialog(gongSoundCombo.getScene().getWindow());
            if (chosen != null) {
                // The absolute path serves as the source tag, which is what initGongChoices later
                // turns back into a source file.
                convertGong(new GongItem(GongSound.Kind.OWN, chosen.getName(), chosen,
                        chosen.getAbsolutePath(), null));
            }
        });

        gongStatusLabel = new Label();
        gongStatusLabel.setStyle("-fx-text-fill: gray; -fx-font-size: 11;");
        gongStatusLabel.setWrapText(true);
        gongStatusLabel.setMaxWidth(450);

        // Play button — preview the selected gong file
        gongPlayButton = new Button(Globals.getLocalisedString("extdev_gong_play"));
        gongPlayButton.disableProperty().bind(
                gongBlocked.or(gongEnabledCheckBox.selectedProperty().not()).or(resamplingInProgress));
        gongPlayButton.setMinWidth(Region.USE_PREF_SIZE);
        gongPlayButton.setOnAction(e -> previewGongFile());

        HBox gongFileRow = new HBox(10, gongSoundCombo, gongBrowseButton, gongProgressIndicator, gongPlayButton);
        gongFileRow.setAlignment(Pos.CENTER_LEFT);

        // Row that surfaces the resampling status / result. Keeping it
        // in its own HBox lets us hide it entirely when there's nothing
        // to show — and remove its space from the layout.
        HBox gongStatusRow = new HBox(10, gongStatusLabel);
        gongStatusRow.setAlignment(Pos.CENTER_LEFT);
        // The row takes no layout space while the label is empty. Setting the label to "" hides
        // it.
        gongStatusRow.visibleProperty().bind(gongStatusLabel.textProperty().isNotEmpty());
        gongStatusRow.managedProperty().bind(gongStatusRow.visibleProperty());

        // Monitor the gong device during gong playback.
        gongMonitorCheckBox = new CheckBox(Globals.getLocalisedString("extdev_gong_monitor_enabled"));
        gongMonitorCheckBox.setSelected(existingSetting.isGongMonitorEnabled());
        // The monitor option is disabled when there is no trigger or the gong itself is off.
        gongMonitorCheckBox.disableProperty().bind(gongBlocked.or(gongEnabledCheckBox.selectedProperty().not()));

        // Gong monitor delay (ms)
        int savedGongDelay = existingSetting.getGongMonitorDelayMs();
        Label gongDelayLabel = new Label(Globals.getLocalisedString("extdev_gong_monitor_delay"));
        // The delay range is 0 to 1000 ms. Major ticks every 250 ms with 4 minor ticks give marks
        // every 50 ms, though values are not snapped to them.
        gongDelaySlider = new Slider(0, 1000, savedGongDelay);
        gongDelaySlider.setMajorTickUnit(250);
        gongDelaySlider.setMinorTickCount(4);
        gongDelaySlider.setSnapToTicks(false);
        gongDelaySlider.setPrefWidth(200);
        gongDelayValueLabel = new Label(savedGongDelay + " ms");
        gongDelayValueLabel.setMinWidth(50);
        gongDelaySlider.valueProperty().addListener((obs, oldVal, newVal) ->
                gongDelayValueLabel.setText((int) newVal.doubleValue() + " ms"));
        HBox gongDelayRow = new HBox(10, gongDelayLabel, gongDelaySlider, gongDelayValueLabel);
        gongDelayRow.setAlignment(Pos.CENTER_LEFT);
        gongDelayRow.disableProperty().bind(
                gongBlocked.or(gongEnabledCheckBox.selectedProperty().not())
                        .or(gongMonitorCheckBox.selectedProperty().not()));

        initGongChoices();
        leaveGongPageWhenTheWindowCloses(container);

        // Optional dispatch on the extension device's hook states.
        VBox hookSection = buildHookSection();

        // Audio routing — the handset and speaker output devices and the handset
        // microphone are operator-configurable from these dropdowns.
        Label audioRoutingLabel = new Label(Globals.getLocalisedString("extdev_audio_routing"));
        audioRoutingLabel.setStyle("-fx-font-weight: bold;");

        Label handsetLabel = new Label(Globals.getLocalisedString("extdev_handset_device"));
        handsetDeviceCombo = buildAudioDeviceCombo(existingSetting.getTiproHandsetDevice());
        handsetDeviceCombo.setPrefWidth(350);
        HBox handsetRow = new HBox(10, handsetLabel, handsetDeviceCombo);
        handsetRow.setAlignment(Pos.CENTER_LEFT);

        Label speakerLabel = new Label(Globals.getLocalisedString("extdev_speaker_device"));
        speakerDeviceCombo = buildAudioDeviceCombo(existingSetting.getTiproSpeakerDevice());
        speakerDeviceCombo.setPrefWidth(350);
        HBox speakerRow = new HBox(10, speakerLabel, speakerDeviceCombo);
        speakerRow.setAlignment(Pos.CENTER_LEFT);

        Label handsetMicLabel = new Label(Globals.getLocalisedString("extdev_handset_mic_device"));
        handsetMicCombo = buildAudioInputDeviceCombo(existingSetting.getTiproHandsetMicDevice());
        handsetMicCombo.setPrefWidth(350);
        HBox handsetMicRow = new HBox(10, handsetMicLabel, handsetMicCombo);
        handsetMicRow.setAlignment(Pos.CENTER_LEFT);

        int savedDucking = existingSetting.getTiproDuckingLevel();
        Label duckingLabel = new Label(Globals.getLocalisedString("extdev_ducking_level"));
        duckingSlider = new Slider(0, 100, savedDucking);
        duckingSlider.setMajorTickUnit(25);
        duckingSlider.setMinorTickCount(4);
        duckingSlider.setSnapToTicks(false);
        duckingSlider.setPrefWidth(200);
        duckingValueLabel = new Label(savedDucking + "%");
        duckingValueLabel.setMinWidth(40);
        duckingSlider.valueProperty().addListener((obs, oldVal, newVal) -> {
            duckingValueLabel.setText((int) newVal.doubleValue() + "%");
        });
        HBox duckingRow = new HBox(10, duckingLabel, duckingSlider, duckingValueLabel);
        duckingRow.setAlignment(Pos.CENTER_LEFT);

        VBox audioRoutingSection = new VBox(8, audioRoutingLabel, handsetRow, speakerRow, handsetMicRow, duckingRow);

        // Enable/disable based on checkbox
        BooleanBinding disabledBinding = enabledCheckBox.selectedProperty().not();
        deviceComboBox.disableProperty().bind(disabledBinding);
        scanButton.disableProperty().bind(disabledBinding);
        // The map editor is enabled only when the page is enabled and the selected entry has
        // buttons to assign.
        mappingButton.disableProperty().bind(disabledBinding.or(
                Bindings.createBooleanBinding(
                        () -> !hasDeviceWithButtons(deviceComboBox.getSelectionModel().getSelectedItem()),
                        deviceComboBox.getSelectionModel().selectedItemProperty())));
        hookSection.disableProperty().bind(disabledBinding);
        audioRoutingSection.disableProperty().bind(disabledBinding);

        container.getChildren().addAll(
                enabledCheckBox,
                new Separator(),
                deviceLabel,
                deviceRow,
                deviceStateLabel,
                new Separator(),
                gongEnabledCheckBox,
                gongUnavailableLabel,
                gongFileLabel,
                gongFileRow,
                gongStatusRow,
                gongMonitorCheckBox,
                gongDelayRow,
                new Separator(),
                hookSection,
                new Separator(),
                audioRoutingSection
        );

        // Reflect whatever is selected now.
        updateGongTrigger(deviceComboBox.getSelectionModel().getSelectedItem());

        // The first scan keeps nothing; DeviceListing.initial picks the entry from the stored
        // selection.
        scanDevices(null);

        ScrollPane page = new ScrollPane(container);
        page.setFitToWidth(true);
        page.setStyle("-fx-background-color: transparent; -fx-border-color: transparent;");
        return page;
    }

    /** Optional hook dispatch: one row per hook state, one tick per bindable operation. */
    private VBox buildHookSection() {
        Label title = new Label(Globals.getLocalisedString("extdev_hook_section"));
        title.setStyle("-fx-font-weight: bold;");
        VBox section = new VBox(6, title);

        Map<HookEvent, List<ClientOperation>> inForce = TiproOperationMap.hookBindings(existingSetting);
        for (HookEvent event : HookEvent.values()) {
            FlowPane ticks = new FlowPane(16, 4);
            Map<ClientOperation, CheckBox> boxes = new EnumMap<>(ClientOperation.class);
            for (ClientOperation operation : TiproOperationMap.hookBindableOperations()) {
                CheckBox box = new CheckBox(DeviceMappingEditor.operationName(operation));
                // Assumes hookBindings returns a list for every HookEvent. A missing key would
                // throw here.
                box.setSelected(inForce.get(event).contains(operation));
                boxes.put(operation, box);
                ticks.getChildren().add(box);
            }
            hookOperationBoxes.put(event, boxes);
            section.getChildren().addAll(
                    new Label(Globals.getLocalisedString("extdev_hook_event_" + event.id())),
                    ticks);
        }

        // Switching the audio device off hook and on hook is a single choice: the two
        // ticks are bound together.
        CheckBox switchOff = hookOperationBoxes.get(HookEvent.OFF_HOOK).get(ClientOperation.SWITCH_AUDIO_DEVICE);
        CheckBox switchOn = hookOperationBoxes.get(HookEvent.ON_HOOK).get(ClientOperation.SWITCH_AUDIO_DEVICE);
        // The pair is bound only when both hook states offer SWITCH_AUDIO_DEVICE. Otherwise no
        // hint is shown.
        if (switchOff != null && switchOn != null) {
            // Bound in both directions, so ticking either hook state also ticks the other and the
            // two are always saved with the same value.
            switchOn.selectedProperty().bindBidirectional(switchOff.selectedProperty());
            Label hint = new Label(Globals.getLocalisedString("extdev_hook_switch_audio_hint"));
            hint.setWrapText(true);
            hint.setStyle("-fx-font-size: 11px; -fx-opacity: 0.8;");
            section.getChildren().add(hint);
        }
        return section;
    }

    /** The ticked operations per event, in their run order. */
    Map<HookEvent, List<ClientOperation>> chosenHookBindings() {
        Map<HookEvent, List<ClientOperation>> chosen = new EnumMap<>(HookEvent.class);
        for (var event : hookOperationBoxes.entrySet()) {
            List<ClientOperation> ticked = new ArrayList<>();
            event.getValue().forEach((operation, box) -> {
                if (box.isSelected()) ticked.add(operation);
            });
            // hookRunOrder puts the ticked operations in run order, so the stored order does not
            // depend on the EnumMap order of the ticks.
            chosen.put(event.getKey(), TiproOperationMap.hookRunOrder(event.getKey(), ticked));
        }
        return chosen;
    }

    /** Leaves the bindings unstored while none are stored yet and the ticks still match
     * the bindings in force. */
    private void saveHookBindings(AudioSettings target) {
        Map<HookEvent, List<ClientOperation>> chosen = chosenHookBindings();
        // While nothing is stored yet and the ticks equal the bindings in force, the field stays
        // null, so whatever default the map applies keeps applying.
        if (target.getTiproHookBindings() == null && chosen.equals(TiproOperationMap.hookBindings(target))) {
            return;
        }
        TiproOperationMap.storeHookBindings(target, chosen);
    }

    /** Build an audio-output device combo pre-populated from the installed
     *  javax.sound mixers and seeded with the previously saved setting. */
    private ComboBox<String> buildAudioDeviceCombo(String savedDevice) {
        ObservableList<String> items = FXCollections.observableArrayList();
        items.add(AUDIO_DEVICE_DEFAULT);
        for (String name : enumerateAudioOutputDevices()) {
            items.add(name);
        }
        ComboBox<String> combo = new ComboBox<>(items);
        combo.setConverter(new StringConverter<>() {
            // A null value is shown as the default entry text.
            @Override public String toString(String s) { return s == null ? AUDIO_DEVICE_DEFAULT : s; }
            @Override public String fromString(String s) { return s; }
        });
        // A blank or missing stored value selects the default entry, which the save maps back to
        // null.
        if (savedDevice == null || savedDevice.isBlank()) {
            combo.getSelectionModel().selectFirst();
        } else if (items.contains(savedDevice)) {
            combo.getSelectionModel().select(savedDevice);
        } else {
            // Stored value not present in the current enumeration — keep it
            // visible so saving doesn't silently drop it.
            items.add(savedDevice);
            combo.getSelectionModel().select(savedDevice);
        }
        return combo;
    }

    /** Names of installed javax.sound mixers that expose a SourceDataLine. */
    private static List<String> enumerateAudioOutputDevices() {
        List<String> result = new ArrayList<>();
        DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class,
                new AudioFormat(48000f, 16, 1, true, false));
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            try {
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lines = mixer.getSourceLineInfo();
                if (lines.length < 1) continue;
                // Only the first source line's class is checked. A mixer whose first line is some
                // other type is skipped even if a later line would fit.
                if (!lines[0].getLineClass().equals(SourceDataLine.class)) continue;
                if (!mixer.isLineSupported(lineInfo)) continue;
                result.add(info.getName());
            } catch (Exception ignored) {
                // Skip the entry rather than fail the whole enumeration.
            }
        }
        return result;
    }

    /** Names of installed javax.sound mixers that expose a TargetDataLine (audio inputs). */
    private static List<String> enumerateAudioInputDevices() {
        List<String> result = new ArrayList<>();
        DataLine.Info lineInfo = new DataLine.Info(TargetDataLine.class,
                new AudioFormat(48000f, 16, 1, true, false));
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            try {
                Mixer mixer = AudioSystem.getMixer(info);
                Line.Info[] lines = mixer.getTargetLineInfo();
                if (lines.length < 1) continue;
                if (!lines[0].getLineClass().equals(TargetDataLine.class)) continue;
                if (!mixer.isLineSupported(lineInfo)) continue;
                result.add(info.getName());
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /** Variant of {@link #buildAudioDeviceCombo} that lists audio inputs only. */
    private ComboBox<String> buildAudioInputDeviceCombo(String savedDevice) {
        ObservableList<String> items = FXCollections.observableArrayList();
        items.add(AUDIO_DEVICE_DEFAULT);
        for (String name : enumerateAudioInputDevices()) {
            items.add(name);
        }
        ComboBox<String> combo = new ComboBox<>(items);
        combo.setConverter(new StringConverter<>() {
            @Override public String toString(String s) { return s == null ? AUDIO_DEVICE_DEFAULT : s; }
            @Override public String fromString(String s) { return s; }
        });
        if (savedDevice == null || savedDevice.isBlank()) {
            combo.getSelectionModel().selectFirst();
        } else if (items.contains(savedDevice)) {
            combo.getSelectionModel().select(savedDevice);
        } else {
            items.add(savedDevice);
            combo.getSelectionModel().select(savedDevice);
        }
        return combo;
    }

    /** Read the operator's combo selection, mapping the default sentinel (and no
     *  selection) to null, meaning "use OS default". */
    private String selectedDevice(ComboBox<String> combo) {
        String value = combo.getSelectionModel().getSelectedItem();
        // The default entry is compared by its localised text, so a real device with that same
        // name would also be saved as null.
        return (value == null || value.equals(AUDIO_DEVICE_DEFAULT)) ? null : value;
    }

    /** One choice of the picker — the operator's own file, a bundled file or the shipped
     * default. */
    static final class GongItem {
        final GongSound.Kind kind;
        /** The name the picker shows. */
        final String name;
        /** The file the conversion starts from. */
        final File source;
        /** Where the choice came from, written into the settings with the converted file. */
        final String sourceTag;
        /** The converted copy once it exists on disk. */
        File converted;

        GongItem(GongSound.Kind kind, String name, File source, String sourceTag, File converted) {
            this.kind = kind;
            this.name = name;
            this.source = source;
            this.sourceTag = sourceTag;
            this.converted = converted;
        }

        @Override
        public String toString() {
            return gongItemText(this);
        }
    }

    /** The text the picker shows for a choice. */
    static String gongItemText(GongItem item) {
        return switch (item.kind) {
            case SHIPPED_DEFAULT -> String.format(Globals.getLocalisedString("extdev_gong_sound_default"), item.name);
            case BUNDLED -> item.name;
            case OWN -> String.format(Globals.getLocalisedString("extdev_gong_sound_own"), item.name);
        };
    }

    /** Writes the gong a selection describes into {@code target} — the converted file
     * together with its source tag. The shipped default is chosen by naming nothing. */
    static void applyGongChoice(AudioSettings target, GongItem choice) {
        // A missing converted file is written as the shipped default, so blank path and source
        // fields mean "the default".
        if (choice == null || choice.kind == GongSound.Kind.SHIPPED_DEFAULT || choice.converted == null) {
            target.setGongFilePath("");
            target.setGongSoundSource("");
        } else {
            target.setGongFilePath(choice.converted.getAbsolutePath());
            target.setGongSoundSource(choice.sourceTag);
        }
    }

    /** A chosen file must still be on disk for the save to write it down; the shipped
     * default and no choice at all need no file. */
    private boolean gongChoiceIsOnDisk() {
        // No choice at all and the shipped default both count as on disk, because saving them
        // writes empty fields.
        return gongChoice == null
                || gongChoice.kind == GongSound.Kind.SHIPPED_DEFAULT
                || (gongChoice.converted != null && gongChoice.converted.exists());
    }

    /** The file played for a choice — the converted copy except for the shipped default.
     * Null when there is none. */
    private File gongFileToPlay(GongItem item) {
        if (item == null) {
            return null;
        }
        return item.kind == GongSound.Kind.SHIPPED_DEFAULT
                ? new File(gongBundledDirectory, "new_sds.wav")
                : item.converted;
    }

    /** Fills the picker with the shipped default, the bundled sounds and the gong in use. */
    private void initGongChoices() {
        GongSound.Choice inUse = GongSound.describe(existingSetting, gongBundledDirectory);
        String lost = GongSound.lost(existingSetting);
        ObservableList<GongItem> items = FXCollections.observableArrayList();
        GongItem current = null;
        GongItem shippedDefault = new GongItem(GongSound.Kind.SHIPPED_DEFAULT, "new_sds.wav", null, "", null);
        items.add(shippedDefault);
        if (inUse.kind() == GongSound.Kind.SHIPPED_DEFAULT) {
            // A lost gong shows the default as a separate item, so picking the listed
            // default still counts as a choice.
            current = lost == null ? shippedDefault
                    : new GongItem(GongSound.Kind.SHIPPED_DEFAULT, "new_sds.wav", null, "", null);
        }
        for (String name : GongSound.bundled(gongBundledDirectory)) {
            // The shipped default is already the first item, so its file is not listed a second
            // time as a bundled sound.
            if (name.equals("new_sds.wav")) {
                continue;
            }
            boolean isCurrent = inUse.kind() == GongSound.Kind.BUNDLED && name.equals(inUse.name());
            GongItem item = new GongItem(GongSound.Kind.BUNDLED, name, new File(gongBundledDirectory, name),
                    "bundled:" + name, isCurrent ? inUse.file() : null);
            items.add(item);
            if (isCurrent) {
                current = item;
            }
        }
        // The gong in use matched no listed item, so it is added as its own entry; its source is
        // rebuilt from the bundled name or from the stored tag.
        if (current == null) {
            String tag = existingSetting.getGongSoundSource();
            File source = inUse.kind() == GongSound.Kind.BUNDLED ? new File(gongBundledDirectory, inUse.name())
                    : tag.isBlank() ? null : new File(tag);
            current = new GongItem(inUse.kind(), inUse.name(), source, tag, inUse.file());
            items.add(current);
        }
        gongSoundCombo.setItems(items);
        gongChoice = current;
        selectGongItemByPage(current);
        if (lost != null) {
            gongStatusLabel.setText(String.format(Globals.getLocalisedString("extdev_gong_sound_lost"), lost));
            gongStatusLabel.setStyle("-fx-text-fill: #B36B00; -fx-font-size: 11;");
        }
        gongSoundCombo.getSelectionModel().selectedItemProperty()
                .addListener((ChangeListener<GongItem>) (obs, previous, picked) -> {
                    // The picked != gongChoice test stops a re-selection of the current choice,
                    // such as a revert after failure, from starting another conversion or commit.
                    if (!gongSelectionByPage && picked != null && picked != gongChoice) {
                        onGongItemPicked(picked);
                    }
                });
    }

    /** Directory of the sound files shipped with the program. */
    File gongBundledDirectory = GongSound.bundledDirectory();

    /** Plays a gong file for preview. */
    GongPreview gongPreview = GongPreview.throughVoiceOutput(
            () -> Globals.SERVICE.getAudioEngine());

    /** Monitor the gong device during gong playback? */
    private CheckBox gongMonitorCheckBox;

    /** Is the selected HID device without gong-raising capability? */
    private final BooleanProperty gongTriggerMissing = new SimpleBooleanProperty(false);

    /** Info label explaining that the selected HID device cannot trigger the gong. */
    private Label gongUnavailableLabel;

    /** Gong delay slider (ms) shown below the monitor checkbox. */
    private Slider gongDelaySlider;

    /** Label showing the current gong delay value. */
    private Label gongDelayValueLabel;

    /** Editable dispatch checkboxes per hook state. Built once when the section
     * is rendered; the save handler harvests the ticked entries. */
    final Map<HookEvent, Map<ClientOperation, CheckBox>> hookOperationBoxes
            = new EnumMap<>(HookEvent.class);

    /** Combo boxes for audio routing devices (handset and speaker). */
    private ComboBox<String> handsetDeviceCombo;
    private ComboBox<String> speakerDeviceCombo;

    /** Combo box for the handset microphone. */
    private ComboBox<String> handsetMicCombo;

    /** Slider for the handset ducking level (0..100). */
    private Slider duckingSlider;
    private Label duckingValueLabel;

    @Override
    public void onInitialize() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        // OK does not close the window while a gong is still resampling: the choice it
        // would commit is not settled until that comes back.
        if (resamplingInProgress.get()) {
            // The leading "!" is part of the returned string. Any non-null value stops OK from
            // closing the window.
            return "!" + Globals.getLocalisedString("extdev_gong_resampling");
        }
        return null;
    }

    @Override
    public void onCancel() {
        // Leaving through Cancel discards the files converted here.
        leaveGongPage();
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    @Override
    public boolean onSave() {
        // The save is applied to the shared settings object, so its fields change before they are
        // persisted.
        AudioSettings audioSettings = Globals.AUDIO_VIDEO_SETTING;
        if (audioSettings == null) {
            audioSettings = new AudioSettings();
        }

        DeviceListing.Entry selected = deviceComboBox.getSelectionModel().getSelectedItem();
        // Only a selectable device entry writes its ids; a none entry the operator chose clears
        // them below, and every other entry leaves them as they are.
        boolean hasDevice = selected != null && !selected.isNone() && selected.isSelectable();

        audioSettings.setTiproEnabled(enabledCheckBox.isSelected());

        audioSettings.setGongEnabled(gongEnabledCheckBox.isSelected());
        saveHookBindings(audioSettings);
        // A choice whose converted file has vanished is not written; the field keeps
        // its previous value.
        boolean writeGong = gongChoiceChanged && gongChoiceIsOnDisk();
        if (gongChoiceChanged && !writeGong) {
            logger.warn("Gong choice '{}' not saved: its converted file {} is gone",
                    gongChoice.name, gongChoice.converted);
        }
        // The gong file in use before a written choice; deleted after the save if it was
        // a converted one that is no longer kept.
        File previousGong = writeGong ? GongSound.inUse(audioSettings, gongBundledDirectory) : null;
        if (writeGong) {
            applyGongChoice(audioSettings, gongChoice);
        }
        audioSettings.setGongMonitorEnabled(gongMonitorCheckBox.isSelected());
        // The value is truncated to whole milliseconds. For example, 249.8 is stored as 249.
        audioSettings.setGongMonitorDelayMs((int) gongDelaySlider.getValue());

        // Device ID: a vendor entry stores no product id; any other stores the selected one.
        if (hasDevice) {
            audioSettings.setTiproVendorId(selected.vendorId());
            if (selected.isVendor()) {
                audioSettings.setTiproProductIds("");
            } else {
                // The product id is stored as four upper-case hex digits with a prefix. For
                // example, 0x1A2B is stored as "0x1A2B".
                audioSettings.setTiproProductIds(String.format("0x%04X", selected.productId()));
            }
        } else if (deviceChosen && selected != null && selected.isNone()) {
            // Vendor id 0 is the stored form of no device.
            audioSettings.setTiproVendorId(0);
            audioSettings.setTiproProductIds("");
        }

        // Audio routing — null means "use operating system default".
        audioSettings.setTiproHandsetDevice(selectedDevice(handsetDeviceCombo));
        audioSettings.setTiproSpeakerDevice(selectedDevice(speakerDeviceCombo));
        audioSettings.setTiproHandsetMicDevice(selectedDevice(handsetMicCombo));
        audioSettings.setTiproDuckingLevel((int) duckingSlider.getValue());

        // The converted file of the current choice is kept.
        File keptGong = gongChoice != null ? gongChoice.converted : null;
        gongConvertedHere.remove(keptGong);

        // Persist
        String json = gson.toJson(audioSettings, AudioSettings.class);
        settings.putApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey(), json);

        // Reload the saved settings so the rest of the application works with the
        // persisted state.
        AudioSettings saved = gson.fromJson(
                settings.getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey()),
                AudioSettings.class);

        // Apply immediately without requiring an application restart.
        Globals.setAudioVideoSettings(saved);
        TiproAudioRouter.updateSettings(saved);

        // Delete the converted files that are no longer used; the one the field names stays.
        discardConvertedGongFilesExcept(keptGong);
        // The previous file is removed only when it matches the converted-file naming pattern
        // inside sounds/. Bundled sounds and files the operator picked directly are never deleted
        // here.
        if (previousGong != null && !previousGong.equals(keptGong) && isConvertedGongFile(previousGong)) {
            deleteConvertedGongFile(previousGong);
        }
        // Reset so that a second save without a new pick does not write the gong again.
        gongChoiceChanged = false;

        return true;
    }

    /** Resamples the chosen sound in the background and lists it with the converted copy
     * attached; on failure the previous selection comes back. */
    private void convertGong(GongItem item) {
        // Captured before the background work starts, so a failed conversion restores the
        // selection that was in force when it began, not one that came later.
        GongItem revertTo = gongChoice;
        resamplingInProgress.set(true);
        gongProgressIndicator.setVisible(true);
        gongProgressIndicator.setManaged(true);
        gongStatusLabel.setText(Globals.getLocalisedString("extdev_gong_resampling"));
        gongStatusLabel.setStyle("-fx-text-fill: gray; -fx-font-size: 11;");

        new Thread(() -> {
            try {
                byte[] pcm = AudioResampler.resample(item.source);
                File outputFile = newGongOutputFile();
                AudioResampler.saveAsWav(pcm, outputFile);

                Platform.runLater(() -> {
                    // The page may have been left through OK, Cancel or window close while the
                    // resample ran. The output file is then orphaned and is removed here rather
                    // than added to gongConvertedHere, which has already been cleared.
                    if (gongPageGone) {
                        // There is no page to receive it, and no settings that may point
                        // at it.
                        deleteConvertedGongFile(outputFile);
                    } else {
                        item.converted = outputFile;
                        gongConvertedHere.add(outputFile);
                        // Only one OWN entry is kept in the picker. A newly converted own file
                        // replaces any earlier one, while an item already listed, bundled or own,
                        // is just selected.
                        if (!gongSoundCombo.getItems().contains(item)) {
                            gongSoundCombo.getItems().removeIf(i -> i.kind == GongSound.Kind.OWN);
                            gongSoundCombo.getItems().add(item);
                        }
                        // The page selects the item itself so that the listener does not treat
                        // this as a new pick and convert it a second time. commitGongChoice then
                        // records it as the operator's choice.
                        selectGongItemByPage(item);
                        commitGongChoice(item);
                    }
                    gongProgressIndicator.setVisible(false);
                    gongProgressIndicator.setManaged(false);
                    // Cleared last, after the item and its file are in place. Until then,
                    // onValidate keeps OK from saving a choice whose file is not yet attached.
                    resamplingInProgress.set(false);
                });
            } catch (Exception e) {
                logger.warn("Resampling failed for '{}': {}", item.source, e.getMessage());
                Platform.runLater(() -> {
                    // Only the selection is reverted; gongChoice and gongChoiceChanged were never
                    // touched, so the save still sees the previous choice.
                    selectGongItemByPage(revertTo);
                    gongStatusLabel.setText("Error: " + e.getMessage());
                    gongStatusLabel.setStyle("-fx-text-fill: red; -fx-font-size: 11;");
                    gongProgressIndicator.setVisible(false);
                    gongProgressIndicator.setManaged(false);
                    resamplingInProgress.set(false);
                });
            }
        }, "GongResampler").start();
    }

    /** Stores a gong selection which the program is meant to use. */
    private void commitGongChoice(GongItem item) {
        gongChoice = item;
        gongChoiceChanged = true;
        gongStatusLabel.setText("");
    }

    /** Selects a choice without that counting as the operator's: the selection listener
     * ignores changes made while this runs. */
    private void selectGongItemByPage(GongItem item) {
        // The flag is reset in finally, so an exception thrown by a listener during select cannot
        // leave every later operator pick ignored.
        gongSelectionByPage = true;
        try {
            gongSoundCombo.getSelectionModel().select(item);
        } finally {
            gongSelectionByPage = false;
        }
    }

    /** Picked from the combo: an option which is ready to use is so at once, one whose file
     * is not is converted first. */
    private void onGongItemPicked(GongItem item) {
        // The shipped default needs no converted copy. Any other choice whose copy is missing or
        // deleted is converted again first.
        if (item.kind != GongSound.Kind.SHIPPED_DEFAULT && (item.converted == null || !item.converted.exists())) {
            convertGong(item);
        } else {
            commitGongChoice(item);
        }
    }

    /** Where the next converted copy is written: a gong_sound_* file under sounds/. */
    private File newGongOutputFile() throws IOException {
        String soundsDir = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("sounds");
        // The name joins a user-connection hash and the current millisecond. Two conversions in
        // the same millisecond would collide, which the check below turns into a failure.
        String fileName = "gong_sound_" + NorvivexServiceManager.getIntHashUserConnection() + "_" + System.currentTimeMillis() + ".wav";
        File file = new File(soundsDir, fileName);
        if (file.exists()) {
            // Nothing may be overwritten silently.
            throw new IOException("Converted gong file already exists: " + file);
        }
        return file;
    }

    /** A converted gong file, recognized by where it lies and how it was named. */
    private boolean isConvertedGongFile(File file) {
        String name = file.getName();
        if (!name.startsWith("gong_sound_") || !name.endsWith(".wav") || file.getParentFile() == null) {
            return false;
        }
        try {
            File convertedDir = new File(WorkingDirectoryManager.getInstance()
                    .createFolderInWorkingDirectoryIfNotExist("sounds"));
            // Canonical paths are compared so that relative paths, "..", or symbolic links to
            // sounds/ still match, and look-alike names elsewhere do not.
            return convertedDir.getCanonicalFile().equals(file.getParentFile().getCanonicalFile());
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes the converted gong files created while the page was open, except {@code keep}. */
    private void discardConvertedGongFilesExcept(File keep) {
        // Assumes `keep` is not null. With null, every file created here is deleted, which is how
        // leaving the page cleans up.
        for (File file : gongConvertedHere) {
            if (!file.equals(keep)) {
                deleteConvertedGongFile(file);
            }
        }
        gongConvertedHere.clear();
    }

    private void deleteConvertedGongFile(File file) {
        try {
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            // A file which cannot be removed is only logged.
            logger.warn("Could not delete unused gong file '{}': {}", file, e.getMessage());
        }
    }

    /** Watch for the page landing in a window, so that closing that window releases the
     * page as well as its own buttons do. */
    private void leaveGongPageWhenTheWindowCloses(Node pageView) {
        pageView.sceneProperty().addListener((ChangeListener<Scene>) (obs, previous, scene) -> {
            if (previous != null) {
                // The listener moves with the scene, so only the current scene's window changes
                // are followed.
                previous.windowProperty().removeListener(gongWindowListener);
            }
            if (scene != null) {
                scene.windowProperty().addListener(gongWindowListener);
                watchGongWindow(scene.getWindow());
            }
        });
    }

    private void watchGongWindow(Window window) {
        if (window == null || window == gongWindow) {
            return;
        }
        gongWindow = window;
        // The handler is added once per window. The guard above keeps repeated window
        // notifications from registering it again.
        window.addEventHandler(WindowEvent.WINDOW_HIDDEN, e -> leaveGongPage());
    }

    /** The page is gone: a resample which is still running must not deliver its file into
     * it, and the files converted here are deleted. */
    private void leaveGongPage() {
        // Also runs after a successful OK through WINDOW_HIDDEN. onSave has already taken the kept
        // file out of the list, so it survives.
        gongPageGone = true;
        discardConvertedGongFilesExcept(null);
    }

    /** Preview the file the selected choice actually points at, so the operator hears the
     * result of the conversion. */
    private void previewGongFile() {
        // Whatever gongChoice names is played, even when the operator has not picked it yet, so
        // the preview matches what a save would write.
        File sound = gongFileToPlay(gongChoice);
        if (sound == null || !sound.exists()) {
            gongStatusLabel.setText(String.format(
                    Globals.getLocalisedString("extdev_gong_sound_missing"), sound));
            gongStatusLabel.setStyle("-fx-text-fill: red; -fx-font-size: 11;");
            return;
        }
        // Played on its own thread so the FX thread does not wait for playback to finish.
        new Thread(() -> {
            try {
                gongPreview.play(sound);
            } catch (Exception e) {
                logger.warn("Failed to preview gong file: {}", e.getMessage());
            }
        }, "GongPreview").start();
    }

    /** Re-evaluate whether the gong option is available for the given device selection.
     *  A selected device that cannot raise the gong disables the option with an
     *  explanatory hint. */
    private void updateGongTrigger(DeviceListing.Entry selected) {
        // None and unselectable entries clear the flag, so the gong controls stay usable without a
        // device.
        if (selected == null || selected.isNone() || !selected.isSelectable()) {
            // No device selected: the gong option stays available.
            gongTriggerMissing.set(false);
            return;
        }
        GongTrigger trigger = GongTrigger.resolve(selected.vendorId(), selected.productId(),
                existingSetting, NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class));
        if (!trigger.canRaiseGong()) {
            // The label text is only set when the gong is unavailable. It is only visible then, so
            // old text never shows.
            gongUnavailableLabel.setText(Globals.getLocalisedString(trigger.reasonKey()));
        }
        gongTriggerMissing.set(!trigger.canRaiseGong());
    }

    /** Enumerates every HID device present on the system in the background and lists it,
     *  selecting {@code keep} where possible. */
    private void scanDevices(DeviceListing.Entry keep) {
        // Each scan takes a new generation number on the FX thread. A result is only applied while
        // its number is still the latest, so a slow enumeration that finishes after a newer one
        // cannot replace the newer list or selection.
        int generation = ++scanGeneration;
        new Thread(() -> {
            List<DeviceListing.Collection> attached = new ArrayList<>();
            try {
                HidServicesAccess.withAttachedDevices(devices -> {
                    for (HidDevice device : devices) {
                        attached.add(new DeviceListing.Collection(
                                device.getVendorId(), device.getProductId(),
                                device.getManufacturer(), device.getProduct(),
                                device.getUsagePage() & 0xFFFF, device.getUsage() & 0xFFFF));
                    }
                    return null;
                }, null);
            } catch (Exception e) {
                logger.warn("Failed to enumerate HID devices: {}", e.getMessage());
            }
            // A profile store that cannot be opened lists no profile.
            WorkplaceProfiles profiles = new WorkplaceProfiles(WorkplaceProfileStore.ofWorkingDirectory()
                    .orElse(null));
            List<DeviceListing.Entry> entries = DeviceListing.build(attached, profiles,
                    new ArrayList<>(DeviceOperationSupport.operationsOf(0x1222, 0, existingSetting)));
            DeviceListing.Entry initial = DeviceListing.initial(entries, keep, HidDeviceSelection.from(existingSetting));
            Platform.runLater(() -> {
                // Checked on the FX thread, where scanGeneration is also incremented, so the
                // comparison sees the latest value without locking.
                if (generation != scanGeneration) {
                    return; // a newer scan settled
                }
                deviceSelectionByPage = true;
                deviceComboBox.setItems(FXCollections.observableArrayList(entries));
                deviceComboBox.getSelectionModel().select(initial);
                deviceSelectionByPage = false;
                showDeviceState(initial);
            });
        }, "ExtDeviceScan").start();
    }

    /** Display text for one list entry: name, vendor:product and its state. */
    static String listLine(DeviceListing.Entry entry) {
        if (entry.isNone()) {
            return text("extdev_none");
        }
        String name = entry.name().isEmpty() ? text("extdev_unknown_device") : entry.name();
        String stateKey = switch (entry.state()) {
            case VENDOR -> "extdev_state_vendor";
            case PRESET -> "extdev_state_preset";
            case ASSIGNED -> "extdev_state_assigned";
            case NOT_CONFIGURED -> "extdev_state_not_configured";
            case OPERATOR_INPUT -> "extdev_state_operator_input";
        };
        // Vendor and product ids are shown as four upper-case hex digits. For example, 0x1222 with
        // product 0x0010 is shown as "[1222:0010]".
        return String.format("%s  [%04X:%04X]  \u2014  %s",
                name, entry.vendorId(), entry.productId(), text(stateKey));
    }

    /** Plain-language detail that follows the selection, naming what the interface
     *  provides. */
    static String stateDetail(DeviceListing.Entry entry) {
        if (entry == null || entry.isNone()) {
            return "";
        }
        String what = switch (entry.state()) {
            case VENDOR -> text("extdev_state_detail_vendor");
            case PRESET -> String.format(text("extdev_state_detail_preset"),
                    entry.profile().map(p -> p.version()).orElse(0));
            case ASSIGNED -> String.format(text("extdev_state_detail_assigned"),
                    entry.source().map(DeviceMappingEditor::sourceName).orElse(""),
                    entry.profile().map(p -> p.version()).orElse(0));
            case NOT_CONFIGURED -> text("extdev_state_detail_not_configured");
            case OPERATOR_INPUT -> text("extdev_state_detail_operator_input");
        };
        String types = entry.alsoTypes() ? " " + text("extdev_state_detail_also_types") : "";
        // These two states describe no device operations, so the readability and operations parts
        // are left off.
        if (entry.state() == DeviceListing.State.OPERATOR_INPUT
                || entry.state() == DeviceListing.State.NOT_CONFIGURED) {
            return what + types;
        }
        if (!entry.readable()) {
            return what + " " + text("extdev_state_detail_unreadable") + types;
        }
        List<String> provided = new ArrayList<>();
        for (ClientOperation operation : entry.operations()) {
            provided.add(DeviceMappingEditor.operationName(operation));
        }
        String operations = provided.isEmpty()
                ? text("extdev_state_operations_none")
                : String.format(text("extdev_state_operations"),
                        provided.stream().collect(Collectors.joining(", ")));
        String hook = entry.hook() ? " " + text("extdev_state_hook") : "";
        return what + " " + operations + hook + types;
    }

    private void showDeviceState(DeviceListing.Entry entry) {
        String detail = stateDetail(entry);
        deviceStateLabel.setText(detail);
        deviceStateLabel.setVisible(!detail.isEmpty());
        deviceStateLabel.setManaged(!detail.isEmpty());
    }

    private static String text(String key) {
        return Globals.getLocalisedString(key);
    }

    /** The map editor covers every device that has buttons to assign. */
    static boolean hasDeviceWithButtons(DeviceListing.Entry item) {
        return item != null && item.hasButtons();
    }

    /** Opens the mapping editor for the device selected in the list; the list is
     *  scanned again afterwards. */
    private void openMappingEditor() {
        DeviceListing.Entry item = deviceComboBox.getSelectionModel().getSelectedItem();
        if (!hasDeviceWithButtons(item)) {
            return;
        }
        String name = item.name().isEmpty() ? text("extdev_unknown_device") : item.name();
        DeviceMappingEditor.show(
                mappingButton.getScene() == null ? null : mappingButton.getScene().getWindow(),
                name, item.vendorId(), item.productId(), () -> scanDevices(item));
    }
}
