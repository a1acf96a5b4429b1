/*
 * Builds and runs the audio and video device settings view. It has pickers for the default
 * speaker, microphone and camera, one group of device rows for each output sound type, and pickers
 * for an alternative input and output. Three observable device lists are refilled in place from
 * the Java Sound mixers and the webcam listing. This happens once when the view is built and then
 * on a repeating ticker while the view is in a scene. The first scan attaches the output-list
 * listener and picks the initial selections from the JSON setting parsed in the constructor.
 * onSave writes the selections back into that JSON, reloads the global copy and passes them to the
 * camera plugins and the audio engine.
 */
package norvivex.dc.window.settings;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.SVGPath;
import javafx.util.Callback;
import javafx.util.Pair;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.core.NorvivexDC;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.AudioSet;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.remote_picture.RemotePicturePlugin;
import norvivex.plugins.remote_picture.process.WebcamDevices;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.AudioVideoSettings;
import norvivex.settings.SettingsPresenter;

/**
 * Audio & Video Settings Presenter
 */
public class AudioVideoSettingsPresenter implements SettingsPresenter {

    private final static Logger logger = LoggerFactory.getLogger(AudioVideoSettingsPresenter.class.getName());
    private static final String PATH_SETTINGS_STYLE = "/css/components/audiovideo_settings_box.css";
    /**
     * Store that holds the JSON under AUDIO_VIDEO_CAM_JSON_SETTING; the constructor reads it and
     * onSave writes it.
     */
    private final AudioVideoSettings settings;
    private ComboBox<DeviceItem> audioOutputField;
    private ComboBox<DeviceItem> audioInputField;
    /**
     * Only placed in the layout when the theme is not PTT100, but it is still filled by
     * initVideoInComboBox and read by onSave in every theme.
     */
    private ComboBox<DeviceItem> videoInputField;
    /**
     * These start with a placeholder plus a copy of the device lists; after the first scan,
     * initAudioOutComboBox and initAudioInComboBox swap in the shared lists with setItems.
     */
    private ComboBox<DeviceItem> alternativeOutputDeviceField;
    private ComboBox<DeviceItem> alternativeInputDeviceField;
    /**
     * Root node, built once by getView and then reused.
     */
    private javafx.scene.Node view = null;
    /**
     * Handle of the periodic rescan; null whenever no ticker runs, which lets startTicker avoid
     * starting a second one.
     */
    private Future<?> timer;
    /**
     * False until the first queued scan has run; that run attaches outputListListener and chooses
     * the initial selections, so neither step repeats on later rescans.
     */
    private boolean inited;
    private static final Gson gson = new GsonBuilder()
            .create();

    /**
     * The lists are reconciled in place rather than replaced, so combos given them through
     * setItems see additions and removals, and a DeviceItem that survives a scan keeps its
     * selection.
     */
    private final ObservableList<DeviceItem> inputDevicesList = FXCollections.observableArrayList();
    private final ObservableList<DeviceItem> outputDevicesList = FXCollections.observableArrayList();
    private final ObservableList<DeviceItem> webcamDevicesList = FXCollections.observableArrayList();
    /**
     * Filled by each SoundSetPane constructor and notified at the end of initAudioOutComboBox.
     */
    private final List<DeviceChangeListener> outputDeviceListeners = new ArrayList<>();

    /**
     * Once attached, any change to outputDevicesList reselects the speaker pickers and makes every
     * pane rebuild its pickers.
     */
    private final InvalidationListener outputListListener = event ->
            initAudioOutComboBox();
    /**
     * Saved settings parsed at construction; never null once the constructor ends, and onSave does
     * not reassign it.
     */
    private AudioSettings existingSetting;

    /**
     * One pane per OutputSoundType, filled in createUiVBox and read by onSave.
     */
    private final HashMap<OutputSoundType, SoundSetPane> paneList = new HashMap<>();

    public AudioVideoSettingsPresenter(final AudioVideoSettings settings) {
        this.settings = settings;
        try {
            existingSetting = gson.fromJson(
                    settings.getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey()),
                    AudioSettings.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The finally block runs on both paths, including the early return after a parse
            // exception, so a failed parse or a null result from Gson leaves an empty
            // AudioSettings instead of null.
            if (existingSetting == null) {
                existingSetting = new AudioSettings();
            }
        }
    }

    /**
     * Takes the string's bytes as ISO-8859-1 and decodes them in the platform default charset. A
     * UTF-8 name that was read one byte per char is restored when the default is UTF-8: "Ã©" gives
     * bytes C3 A9, which decode to "é". Chars outside ISO-8859-1 become '?'. A null input throws
     * inside the try, so the same null is returned.
     */
    public static String fixCharsetOfDeviceName(String input) {
        String to;
        try {
            to = new String(input.getBytes(StandardCharsets.ISO_8859_1), Charset.defaultCharset());
        } catch (Exception e) {
            to = input;
        }
        return to;
    }

    @Override
    public String getTitle() {
        // The PTT100 theme gets the audio-only title, which matches the camera picker being left
        // out of its layout.
        if (GeneratedConfig.THEME.equals("PTT100")) {
            return Globals.mBundle.getString("audio_settings");
        }
        return Globals.mBundle.getString("audio_video_settings");
    }

    @Override
    public Node getView() {
        if (view == null) {
            view = createUiVBox();
        }
        return view;
    }

    private Node createUiVBox() {
        // Reset before the first scan so that the scan's one-time setup runs for this view.
        inited = false;
        // runLater only queues the scan; when built on the FX thread it runs after this method
        // returns, by which time all five combos created below exist, and initDefDevices needs
        // them.
        deviceListUpdate();

        videoInputField = new ComboBox<>();
        audioOutputField = new ComboBox<>();
        audioInputField = new ComboBox<>();

        final VBox defaultDevicesContainer = new VBox();

        final Label defSoundOutputLabel = new Label(Globals.mBundle.getString("audio_speaker"));
        final VBox defSoundOutputVBox = new VBox(defSoundOutputLabel, audioOutputField);
        defSoundOutputVBox.getStyleClass().add("def-device-box");
        defSoundOutputVBox.setAlignment(Pos.CENTER_LEFT);
        // Each default picker takes a third of the root's width.
        audioOutputField.prefWidthProperty().bind(defaultDevicesContainer.widthProperty().multiply(0.33));

        final Label defMicroLabel = new Label(Globals.mBundle.getString("audio_mic"));
        final VBox defMicroVBox = new VBox(defMicroLabel, audioInputField);
        defMicroVBox.getStyleClass().add("def-device-box");
        defMicroVBox.setAlignment(Pos.CENTER_LEFT);
        audioInputField.prefWidthProperty().bind(defaultDevicesContainer.widthProperty().multiply(0.33));

        final Label defCameraLabel = new Label(Globals.mBundle.getString("video_cam"));
        final VBox defCameraVBox = new VBox(defCameraLabel, videoInputField);
        defCameraVBox.getStyleClass().add("def-device-box");
        defCameraVBox.setAlignment(Pos.CENTER_LEFT);
        videoInputField.prefWidthProperty().bind(defaultDevicesContainer.widthProperty().multiply(0.33));

        final HBox defDevicesBox = new HBox(defSoundOutputVBox, defMicroVBox);
        defDevicesBox.setSpacing(27);

        //OUTPUT
        final ScrollPane containerTypeDevices = new ScrollPane();
        containerTypeDevices.getStyleClass().add("scroll-container");
        containerTypeDevices.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);


        final VBox vbox = new VBox();
        vbox.setSpacing(24);
        // A type with no saved entry, or a null map, passes null, and the pane then treats it as
        // an empty saved list.
        for (OutputSoundType i : OutputSoundType.values()) {
            final SoundSetPane containerPane = new SoundSetPane(Globals.mBundle.getString(i.name()),
                    existingSetting.getDevicesListOfType() != null ? existingSetting.getDevicesListOfType().get(i) : null, i);
            containerPane.prefWidthProperty().bind(containerTypeDevices.widthProperty());
            vbox.getChildren().add(containerPane);
            paneList.put(i, containerPane);
        }
        containerTypeDevices.setContent(vbox);

        // The camera picker joins the default row only outside the PTT100 theme.
        if (!GeneratedConfig.THEME.equals("PTT100")) {
            defDevicesBox.getChildren().addAll(defCameraVBox);
        }

        defaultDevicesContainer.getChildren().addAll(defDevicesBox, containerTypeDevices, createAlternativePane());
        defaultDevicesContainer.setId("uiVBoxAudioVideo");
        defaultDevicesContainer.getStylesheets().add(PATH_SETTINGS_STYLE);
        // The rescan is tied to scene attachment: it starts when the root enters a scene and stops
        // when it leaves one, so no scanning happens while the view is not shown.
        defaultDevicesContainer.sceneProperty().addListener((obs, oldScene, newScene) -> {
            if (newScene != null) {
                startTicker();
            } else {
                stopTicker();
            }
        });
        return defaultDevicesContainer;
    }

    private void startTicker() {
        if (timer == null) {
            // Schedules deviceListUpdate through Ticker with 3000 and 3000 ms; each call only
            // queues work on the FX thread.
            timer = Ticker.start(this::deviceListUpdate, 3000, 3000);
        }
    }

    private void stopTicker() {
        if (timer != null) {
            // Clearing the handle lets a later startTicker schedule a new run.
            Ticker.stop(timer);
            timer = null;
        }
    }

    private HBox createAlternativePane() {
        //ALTERNATIVE DEVICES
        final HBox alternativeDeviceContainer = new HBox();

        final Label altDeviceLbl = new Label(Globals.mBundle.getString("alternate_audio"));
        altDeviceLbl.getStyleClass().add("device-pane-name");
        final HBox doubleContainer = new HBox();
        // The label and info icon group takes half of the row's width.
        doubleContainer.prefWidthProperty().bind(alternativeDeviceContainer.widthProperty().multiply(0.5));

        final StackPane infoIcon = new StackPane();
        SVGPath infoSVG = new SVGPath();
        infoSVG.setContent(Globals.SVG_BUNDLE.getString("setting_audio_output_info_icon"));
        infoSVG.setFill(Color.WHITE);
        infoSVG.setScaleX(0.7);
        infoSVG.setScaleY(0.7);
        infoSVG.setMouseTransparent(true);
        infoIcon.getChildren().add(infoSVG);
        infoIcon.setMaxWidth(17);
        infoIcon.setMaxHeight(17);
        infoIcon.setTranslateX(-3);
        infoIcon.setTranslateY(-3);

        Tooltip infoTooltip = new Tooltip(Globals.mBundle.getString("audio_info_tooltip"));

        // The tooltip is shown by hand, 10 px right of and below the cursor, and hidden on exit
        // rather than installed on the node.
        infoIcon.setOnMouseEntered(event ->
                infoTooltip.show(infoIcon,
                        event.getScreenX() + 10,
                        event.getScreenY() + 10));
        infoIcon.setOnMouseExited(event ->
                infoTooltip.hide()
        );

        doubleContainer.setAlignment(Pos.TOP_LEFT);
        doubleContainer.setSpacing(5);
        doubleContainer.getChildren().addAll(altDeviceLbl, infoIcon);

        final VBox altDeviceCmBoxContainer = new VBox();
        alternativeOutputDeviceField = new ComboBox<>();
        alternativeInputDeviceField = new ComboBox<>();
        altDeviceCmBoxContainer.setSpacing(16);

        // Popup cells show the item's id, which for every DeviceItem equals its name.
        final Callback<ListView<DeviceItem>, ListCell<DeviceItem>> cellFactory = new Callback<ListView<DeviceItem>, ListCell<DeviceItem>>() {
            @Override
            public ListCell<DeviceItem> call(ListView<DeviceItem> l) {
                return new ListCell<DeviceItem>() {
                    @Override
                    protected void updateItem(DeviceItem item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item == null || empty) {
                            setGraphic(null);
                        } else {
                            setText(item.getId());
                        }
                    }
                };
            }
        };

        final Callback<ListView<DeviceItem>, ListCell<DeviceItem>> cellFactoryInput = new Callback<ListView<DeviceItem>, ListCell<DeviceItem>>() {
            @Override
            public ListCell<DeviceItem> call(ListView<DeviceItem> l) {
                return new ListCell<DeviceItem>() {
                    @Override
                    protected void updateItem(DeviceItem item, boolean empty) {
                        super.updateItem(item, empty);
                        if (item == null || empty) {
                            setGraphic(null);
                        } else {
                            setText(item.getId());
                        }
                    }
                };
            }
        };

        final Label alternativeOutputDeviceLabel = new Label(Globals.getLocalisedString("alternative_output_device"));
        alternativeOutputDeviceLabel.getStyleClass().add("device-pane-name");
        alternativeOutputDeviceField.setCellFactory(cellFactory);
        alternativeOutputDeviceField.prefWidthProperty().bind(alternativeDeviceContainer.widthProperty().multiply(0.25));

        // The id "Default sound output" is the marker that the pane listeners compare against. The
        // item has no Mixer.Info, so initAudioOutComboBox skips it when choosing defaults.
        alternativeOutputDeviceField.getItems().add(0, new DeviceItem("Default sound output", "Default sound output", "empty"));
        alternativeOutputDeviceField.getItems().addAll(outputDevicesList);
        alternativeOutputDeviceField.getSelectionModel().select(0);

        final Label alternativeInputDeviceLabel = new Label(Globals.getLocalisedString("alternative_input_device"));
        alternativeInputDeviceLabel.getStyleClass().add("device-pane-name");
        alternativeInputDeviceField.setCellFactory(cellFactoryInput);
        alternativeInputDeviceField.prefWidthProperty().bind(alternativeDeviceContainer.widthProperty().multiply(0.25));

        // Same placeholder for the input picker, with the same text.
        alternativeInputDeviceField.getItems().add(0, new DeviceItem("Default sound output", "Default sound output", "empty"));
        alternativeInputDeviceField.getItems().addAll(inputDevicesList);
        alternativeInputDeviceField.getSelectionModel().select(0);


        HBox outCon = new HBox(alternativeOutputDeviceLabel, alternativeOutputDeviceField);
        outCon.prefWidthProperty().bind(alternativeDeviceContainer.widthProperty().multiply(0.5));
        outCon.setAlignment(Pos.CENTER_RIGHT);
        outCon.setSpacing(14);

        HBox inCon = new HBox(alternativeInputDeviceLabel, alternativeInputDeviceField);
        inCon.prefWidthProperty().bind(alternativeDeviceContainer.widthProperty().multiply(0.5));
        inCon.setAlignment(Pos.CENTER_RIGHT);
        inCon.setSpacing(14);

        altDeviceCmBoxContainer.getChildren().addAll(outCon, inCon);

        alternativeDeviceContainer.getChildren().addAll(doubleContainer, altDeviceCmBoxContainer);

        return alternativeDeviceContainer;
    }

    private void deviceListUpdate() {
        Platform.runLater(() -> {
            // Reconciles in place: every current item starts as a removal candidate, and matched
            // items are struck off. Example: the list holds A, B and the system reports B, C. The
            // candidates start as [A, B], B matches and leaves, C is added, and A is removed,
            // giving [B, C] with the same B object as before.
            final List<DeviceItem> infoToRemoveOutput = new ArrayList<>(outputDevicesList);
            // Mixers that support SourceDataLine can play audio, so this pass fills the output
            // list.
            Line.Info captureLine = new Line.Info(SourceDataLine.class);
            // The mixer info is fetched once and used for both the output and the input passes.
            final ArrayList<Mixer.Info> infos = Lists.newArrayList(AudioSystem.getMixerInfo());

            for (Mixer.Info info : infos) {
                try {
                    Mixer mixer = AudioSystem.getMixer(info);
                    DeviceItem exist = null;
                    if (mixer.isLineSupported(captureLine)) {
                        for (DeviceItem item : outputDevicesList) {
                            final String name = info.getName();
                            // Matching is by name only, so mixers with the same name collapse into
                            // one entry: the second finds the first and is not added.
                            if (name.equals(item.name)) {
                                exist = item;
                                infoToRemoveOutput.remove(item);
                                break;
                            }
                        }
                        if (exist == null) {
                            outputDevicesList.add(new DeviceItem(info));
                        }
                    }
                } catch (Exception e) {
                    logger.warn(e.getMessage());
                }
            }
            outputDevicesList.removeAll(infoToRemoveOutput);

            final List<DeviceItem> infoToRemoveInput = new ArrayList<>(inputDevicesList);
            // Mixers that support TargetDataLine can capture audio, so this pass fills the input
            // list.
            Line.Info inputLine = new Line.Info(TargetDataLine.class);
            for (Mixer.Info info : infos) {
                try {
                    Mixer mixer = AudioSystem.getMixer(info);
                    DeviceItem exist = null;
                    if (mixer.isLineSupported(inputLine)) {
                        for (DeviceItem item : inputDevicesList) {
                            final String name = info.getName();
                            if (name.equals(item.name)) {
                                exist = item;
                                infoToRemoveInput.remove(item);
                                break;
                            }
                        }
                        if (exist == null) {
                            inputDevicesList.add(new DeviceItem(info));
                        }
                    }
                } catch (Exception e) {
                    logger.warn(e.getMessage());
                }
            }
            inputDevicesList.removeAll(infoToRemoveInput);

            final List<DeviceItem> infoToRemoveWebcam = new ArrayList<>(webcamDevicesList);
            // Webcams are matched by name and get the description "WebCam", which
            // initVideoInComboBox filters on.
            final List<String> webcamNames = WebcamDevices.list();

            for (String camName : webcamNames) {
                DeviceItem exist = null;
                for (DeviceItem item : webcamDevicesList) {
                    if (camName.equals(item.name)) {
                        exist = item;
                        infoToRemoveWebcam.remove(item);
                        break;
                    }
                }

                if (exist == null) {
                    webcamDevicesList.add(new DeviceItem(camName, camName, "WebCam"));
                }
            }
            webcamDevicesList.removeAll(infoToRemoveWebcam);

            // The listener is attached after this scan's changes, so filling the lists the first
            // time does not trigger it; initDefDevices then runs once with the lists already
            // filled.
            if (!inited) {
                outputDevicesList.addListener(outputListListener);
                initDefDevices();
                inited = true;
            }
        });
    }

    private void initDefDevices() {
        initAudioOutComboBox();
        initAudioInComboBox();
        initVideoInComboBox();
    }

    /**
     * Picks the camera to select. Example: the default is "CamA" and the saved camera is "CamB",
     * and both are present. CamA is taken first as the default, but CamB replaces it because the
     * saved match is assigned unconditionally. If neither is present, select(null) leaves no
     * selection.
     */
    private void initVideoInComboBox() {
        String defaultCam = WebcamDevices.defaultDevice();
        DeviceItem def = null;
        String videoInputDevice = existingSetting.getDefaultWebCam();

        for (DeviceItem info : webcamDevicesList) {
            if (info.description.endsWith("WebCam")) {
                if (def == null && defaultCam != null) {
                    if (info.name.equals(defaultCam)) {
                        def = info;
                    }
                }
                if (info.name.equals(videoInputDevice)) {
                    def = info;
                }
            }
        }
        videoInputField.setItems(webcamDevicesList);
        videoInputField.getSelectionModel().select(def);
    }

    /**
     * Chooses the speaker selection from outputDevicesList. The first real item is the fallback.
     * Any later item whose name starts with "Primary" replaces it, and so does the saved name; the
     * last such item in list order wins. Example: [X, Primary Y] with nothing saved selects
     * Primary Y. The alternative picker gets the saved alternative, or else the same choice as the
     * speaker.
     */
    private void initAudioOutComboBox() {
        DeviceItem def = null;
        DeviceItem altDef = null;
        String audioOutputDevice = existingSetting.getDefaultOutput();
        String alternativeOutput = existingSetting.getAlternativeOutput();

        for (DeviceItem deviceItem : outputDevicesList) {
            // Items without Mixer.Info, the placeholders, are never chosen as a default.
            if (deviceItem.info == null) {
                continue;
            }
            if (def == null || deviceItem.name.startsWith("Primary")) {
                def = deviceItem;
            }
            if (deviceItem.name.equals(audioOutputDevice)) {
                def = deviceItem;
            }

            if (deviceItem.name.equals(alternativeOutput)) {
                altDef = deviceItem;
            }
        }
        // Both output pickers share the same list object, so later scans update both.
        audioOutputField.setItems(outputDevicesList);
        audioOutputField.getSelectionModel().select(def);

        alternativeOutputDeviceField.setItems(outputDevicesList);
        alternativeOutputDeviceField.getSelectionModel().select(altDef != null ? altDef : def);

        // Panes rebuild their pickers from the new list after the selections above are set, so a
        // VoiceType row on the placeholder can resolve to the current speaker.
        for (DeviceChangeListener i : outputDeviceListeners) {
            i.onChangeDeviceList();
        }
    }

    /**
     * Same selection rules as the output picker, applied to inputDevicesList; no listeners are
     * notified.
     */
    private void initAudioInComboBox() {
        DeviceItem def = null;
        DeviceItem altDef = null;
        String audioInputDevice = existingSetting.getDefaultInput();
        String alternativeInput = existingSetting.getAlternativeInput();


        for (DeviceItem deviceItem : inputDevicesList) {
            if (deviceItem.info == null) {
                continue;
            }
            if (def == null || deviceItem.name.startsWith("Primary")) {
                def = deviceItem;
            }
            if (deviceItem.name.equals(audioInputDevice)) {
                def = deviceItem;
            }

            if (deviceItem.name.equals(alternativeInput)) {
                altDef = deviceItem;
            }
        }
        audioInputField.setItems(inputDevicesList);
        audioInputField.getSelectionModel().select(def);

        alternativeInputDeviceField.setItems(inputDevicesList);
        alternativeInputDeviceField.getSelectionModel().select(altDef != null ? altDef : def);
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

    /**
     * Copies the picker ids and every pane's rows into the global AudioSettings object, then
     * stores it as JSON. It then parses the stored JSON again into a fresh object for Globals and
     * tells the camera plugins and the audio engine. It always reports success.
     */
    @Override
    public boolean onSave() {
        // The global object is changed in place before it is serialized.
        final AudioSettings sJson = Globals.AUDIO_VIDEO_SETTING;

        // An empty picker is stored as an empty string rather than null.
        sJson.setDefaultOutput(audioOutputField.getValue() == null ? "" : audioOutputField.getValue().getId());
        sJson.setDefaultInput(audioInputField.getValue() == null ? "" : audioInputField.getValue().getId());
        sJson.setDefaultWebCam(videoInputField.getValue() == null ? "" : videoInputField.getValue().getId());
        sJson.setAlternativeInput(alternativeInputDeviceField.getValue() == null ? "" : alternativeInputDeviceField.getValue().getId());
        sJson.setAlternativeOutput(alternativeOutputDeviceField.getValue() == null ? "" : alternativeOutputDeviceField.getValue().getId());
        for (OutputSoundType o : OutputSoundType.values()) {
            sJson.getDevicesListOfType().put(o, paneList.get(o).getValues());
        }

        paneList.forEach((key, value) -> sJson.getDevicesListOfType().put(key, value.getValues()));

        settings.putApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey(),
                gson.toJson(sJson, AudioSettings.class));

        // Reads the value back through the global settings registry rather than the local store,
        // so Globals gets a fresh object parsed from what was stored.
        Globals.setAudioVideoSettings(gson.fromJson(
                NorvivexDC.SETTINGS.getSettings(AudioVideoSettings.class).getApplicationSetting(AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey()),
                AudioSettings.class)
        );


        VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        // The camera is initialised again only when the plugin is enabled, so a newly chosen
        // webcam takes effect.
        if (videoCallPlugin.isEnabled()) {
            videoCallPlugin.initCamera();
        }

        RemotePicturePlugin remotePicturePlugin = Globals.SERVICE.getPluginManager().getPlugin(RemotePicturePlugin.class);
        if (remotePicturePlugin.isEnabled()) {
            // Disabling and then enabling restarts the plugin so it opens the current devices.
            remotePicturePlugin.disable();
            remotePicturePlugin.enable();
        }

        AudioEngine audioEngine = Globals.SERVICE.getAudioEngine();
        // The engine is updated only when both default pickers have a value; the alternatives and
        // the pane rows travel inside the same sJson.
        if (audioEngine != null
                && audioInputField != null && audioInputField.getValue() != null
                && audioOutputField != null && audioOutputField.getValue() != null) {
            audioEngine.setAudioDevices(sJson);
        }

        return true;
    }

    @Override
    public void onCancel() {
        // Cancel and close both stop the rescan and detach the output-list listener; the cached
        // view and its panes are kept.
        stopTicker();
        outputDevicesList.removeListener(outputListListener);
    }

    @Override
    public void onClose() {
        stopTicker();
        outputDevicesList.removeListener(outputListListener);
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    /**
     * Implemented by SoundSetPane; initAudioOutComboBox calls it after each change to the output
     * list.
     */
    private interface DeviceChangeListener {
        void onChangeDeviceList();
    }

    /**
     * A picker entry. Both constructors set id equal to name. Because equals is not overridden,
     * list removal and selection match by identity, which the in-place reconciliation relies on to
     * keep selections. toString returns the name, which the picker's button shows.
     */
    class DeviceItem {
        private final String name;
        private final String id;
        private final String description;
        /**
         * Null for placeholders and webcam entries; the audio default choosers use that to skip
         * them.
         */
        private Mixer.Info info;

        public DeviceItem(final Mixer.Info info) {
            this.info = info;
            this.name = info.getName();
            this.id = this.name;
            this.description = info.getDescription();
        }

        public DeviceItem(String name, String id, String description) {
            this.name = name;
            this.id = this.name;
            this.description = description;
        }

        public Mixer.Info getInfo() {
            return info;
        }

        @Override
        public String toString() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A group of up to five device rows for one output sound type. Each row has an on/off toggle,
     * a volume slider and a device picker. The first row adds rows and the others remove
     * themselves. Saved rows restore toggle, volume and device by position.
     */
    private class SoundSetPane extends HBox implements DeviceChangeListener {
        Label paneName;
        VBox devicesContainer;
        /**
         * The LinkedHashMap keeps rows in creation order, which is the index used to look up saved
         * entries.
         */
        private HashMap<ComboBox<DeviceItem>, Pair<ToggleButton, Slider>> childrenCm = new LinkedHashMap<>();
        /**
         * The saved rows for this type; an empty list when nothing was saved.
         */
        private List<AudioSet> defaultSelectedDevice;

        public SoundSetPane(final String name, List<AudioSet> savedSetting, final OutputSoundType type) {
            this.paneName = new Label(name);
            paneName.getStyleClass().add("device-pane-name");
            // The label takes a third of the pane width after 64 px are set aside.
            paneName.prefWidthProperty().bind(this.widthProperty().add(-64).multiply(0.33));
            defaultSelectedDevice = savedSetting == null ? new ArrayList<>() : savedSetting;
            this.setAlignment(Pos.TOP_LEFT);
            this.getStyleClass().add("sound-set-container");

            this.devicesContainer = new VBox();
            devicesContainer.getStyleClass().add("devices-container");
            // Registering here means every pane is rebuilt when the output list changes.
            AudioVideoSettingsPresenter.this.outputDeviceListeners.add(this);

            // The first row gets the add button; saved extra rows are created through its
            // recursion.
            this.devicesContainer.getChildren().add(0, createDeviceContainer(true, type));
            this.getChildren().addAll(paneName, devicesContainer);
        }

        /**
         * Builds one AudioSet per row: device id, switch state and slider volume. It iterates a
         * LinkedHashMap, so rows come out in creation order. A row whose combo has no value will throw
         * on getId.
         */
        public List<AudioSet> getValues() {
            final List<AudioSet> l = new ArrayList<>();
            childrenCm.forEach((box, i) -> {
                final AudioSet set = new AudioSet();
                set.setDeviceName(box.getValue().getId());
                set.setOn(i.getKey().isSelected());
                set.setVolumeLevel(i.getValue().getValue());
                l.add(set);
            });

            return l;
        }

        /**
         * Builds one row and registers it. Example with three saved entries: the first row is
         * registered at size 1 and takes saved[0]. It then builds row 2 (saved[1]), which builds
         * row 3 (saved[2]). Each is inserted at index 0 as the calls return, giving the visual
         * order [first, 2, 3], the same order as childrenCm.
         */
        private HBox createDeviceContainer(final Boolean addRemove, final OutputSoundType type) {
            final HBox deviceContainer = new HBox();
            deviceContainer.getStyleClass().add("device-container");
            deviceContainer.prefWidthProperty().bind(this.widthProperty().add(-64).multiply(0.66));
            deviceContainer.setAlignment(Pos.CENTER_LEFT);

            SVGPath svgOn = new SVGPath();
            svgOn.setContent(Globals.SVG_BUNDLE.getString("setting_sound_switch_on"));

            final SVGPath svgOff = new SVGPath();
            svgOff.setContent(Globals.SVG_BUNDLE.getString("setting_sound_switch_off"));

            final ToggleButton switchSound = new ToggleButton(null, svgOn);
            // A selected toggle shows the off icon and an unselected one shows the on icon.
            switchSound.selectedProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue) {
                    switchSound.setGraphic(svgOff);
                } else {
                    switchSound.setGraphic(svgOn);
                }
            });
            // The toggle is already false, so no change fires and the graphic stays svgOn until a
            // saved value or a click changes it.
            switchSound.setSelected(false);
            final StackPane stPane = new StackPane();
            stPane.prefWidthProperty().bind(deviceContainer.widthProperty().add(-74).multiply(0.5));

            final ComboBox<DeviceItem> cmBox = new ComboBox<>();

            final Slider volumeSlider = new Slider();
            volumeSlider.getStyleClass().add("volume-slider");
            // The volume runs from 20 to 100 and starts at 80 until a saved value is applied.
            volumeSlider.setMin(20);
            volumeSlider.setMax(100);
            volumeSlider.setBlockIncrement(1);
            volumeSlider.setCenterShape(true);
            volumeSlider.setValue(80);

            // For the voice type only, slider moves are sent to the audio engine at once, before
            // any save.
            if (type == OutputSoundType.VoiceType) {
                volumeSlider.valueProperty().addListener((observable, oldValue, newValue) -> {
                    AudioEngine audioEngine = Globals.SERVICE.getAudioEngine();
                    if (audioEngine != null && cmBox.getSelectionModel() != null && cmBox.getSelectionModel().getSelectedItem() != null) {
                        String deviceName;
                        // The placeholder resolves to the current default speaker, so the live
                        // volume goes to a real device.
                        if (cmBox.getSelectionModel().getSelectedItem().getId().equals("Default sound output") && AudioVideoSettingsPresenter.this.audioOutputField.getValue() != null) {
                            deviceName = AudioVideoSettingsPresenter.this.audioOutputField.getValue().getId();
                        } else {
                            deviceName = cmBox.getSelectionModel().getSelectedItem().getId();
                        }
                        audioEngine.onHotVoiceVolumeChange(deviceName, newValue.doubleValue());
                    }
                });
            }
            final Rectangle rect = new Rectangle(1, 20);
            rect.getStyleClass().add("slider-tick");
            stPane.getChildren().addAll(rect, volumeSlider);
            final Callback<ListView<DeviceItem>, ListCell<DeviceItem>> cellFactory = new Callback<ListView<DeviceItem>, ListCell<DeviceItem>>() {
                @Override
                public ListCell<DeviceItem> call(ListView<DeviceItem> l) {
                    return new ListCell<DeviceItem>() {
                        @Override
                        protected void updateItem(DeviceItem item, boolean empty) {
                            super.updateItem(item, empty);
                            if (item == null || empty) {
                                setGraphic(null);
                            } else {
                                setText(item.getId());
                            }
                        }
                    };
                }
            };
            cmBox.setCellFactory(cellFactory);
            cmBox.prefWidthProperty().bind(deviceContainer.widthProperty().add(-74).multiply(0.5));
            // Rows made with the add flag get no items here; onChangeDeviceList fills them later.
            if (!addRemove) {
                cmBox.getItems().add(0, new DeviceItem("Default sound output", "Default sound output", "empty"));
                cmBox.getItems().addAll(outputDevicesList);
                cmBox.getSelectionModel().select(0);
            }
            // Keeps each real device in at most one row of the pane: choosing it here sends any
            // other row showing the same id back to index 0. Null and the placeholder are ignored.
            cmBox.valueProperty().addListener((observable, oldValue, newValue) -> {
                if (newValue == null) {
                    return;
                }
                if (newValue.getId().equals("Default sound output")) {
                    return;
                }
                for (ComboBox<DeviceItem> i : childrenCm.keySet()) {
                    if (i != cmBox && i.getSelectionModel().getSelectedItem() != null && i.getSelectionModel().getSelectedItem().getId().equals(newValue.getId())) {
                        // Index 0 is the placeholder in rows that have one.
                        i.getSelectionModel().select(0);
                        break;
                    }
                }
            });

            // Registering before the restore makes size minus one equal to this row's index in the
            // saved list.
            childrenCm.put(cmBox, new Pair<>(switchSound, volumeSlider));

            // Both restores need a saved entry at this row's index; rows beyond the saved list
            // keep off and 80.
            if (defaultSelectedDevice.size() > 0 && defaultSelectedDevice.size() >= childrenCm.size()) {
                switchSound.setSelected(defaultSelectedDevice.get(childrenCm.size() - 1).isOn());
            }

            if (defaultSelectedDevice.size() > 0 && defaultSelectedDevice.size() >= childrenCm.size()) {
                volumeSlider.setValue(defaultSelectedDevice.get(childrenCm.size() - 1).getVolumeLevel());
            }

            final Button addButton = new Button();
            addButton.getStyleClass().add("add-device-button");
            SVGPath svgPath = new SVGPath();
            if (addRemove) {
                svgPath.setContent(Globals.SVG_BUNDLE.getString("setting_sound_add_device"));
            } else {
                svgPath.setContent(Globals.SVG_BUNDLE.getString("setting_sound_remove_device"));
            }
            addButton.setGraphic(svgPath);

            // The add button makes new rows only while fewer than five exist. The remove button
            // drops the row from the layout and from the map, so getValues and the uniqueness
            // check no longer see it.
            addButton.setOnAction(event -> {
                if (addRemove) {
                    if (childrenCm.size() < 5) {
                        devicesContainer.getChildren().add(createDeviceContainer(false, type));
                    }
                } else {
                    devicesContainer.getChildren().remove(deviceContainer);
                    childrenCm.remove(cmBox);
                }
            });

            // Keeps creating rows until there is one for each saved entry.
            if (childrenCm.size() < defaultSelectedDevice.size()) {
                devicesContainer.getChildren().add(0, createDeviceContainer(false, type));
            }

            deviceContainer.getChildren().addAll(switchSound, stPane, cmBox, addButton);
            return deviceContainer;
        }

        /**
         * Refills every row's items with the placeholder plus the current outputs. Each row then
         * goes back to its saved device, toggle and volume by position, so any picks made since
         * the view opened and not yet saved are replaced.
         */
        @Override
        public void onChangeDeviceList() {
            int j = 0;
            for (ComboBox<DeviceItem> i : childrenCm.keySet()) {
                i.getItems().clear();
                i.getItems().add(0, new DeviceItem("Default sound output", "Default sound output", "empty"));
                i.getItems().addAll(outputDevicesList);
                i.getSelectionModel().select(0);
                // Rows past the end of the saved list stay on the placeholder and keep their
                // current toggle and volume.
                if (defaultSelectedDevice.size() <= 0 || j > defaultSelectedDevice.size() - 1) {
                    j++;
                    continue;
                }
                String select = defaultSelectedDevice.get(j).getDeviceName();
                if (StringUtils.isNotBlank(select)) {
                    // Selecting the saved item fires the row's value listener, which can reset an
                    // earlier row that shows the same id.
                    for (DeviceItem item : i.getItems()) {
                        if (item.getId().equals(select)) {
                            i.getSelectionModel().select(item);
                            childrenCm.get(i).getKey().setSelected(defaultSelectedDevice.get(j).isOn());
                            childrenCm.get(i).getValue().setValue(defaultSelectedDevice.get(j).getVolumeLevel());
                        }
                    }
                }

                j++;
            }
        }
    }
}
