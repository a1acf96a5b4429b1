/*
 * Builds a JavaFX control for one channel's sound output: a volume slider and a settings popup for
 * choosing an output device and capturing volume-up and volume-down shortcut keys. User changes go
 * through fireChangeEvent. It posts a ChangeChannelVolumeSettingEvent on the global event bus and
 * enables or disables the volume controls depending on whether a real device is selected.
 * setTargetChannel loads a channel's saved values with posting suppressed, and onShortChangeVolume
 * moves the slider for incoming shortcut events the same way. The list of detected devices is
 * static, so every instance shares it, and updateDevicesList fills it from the Java Sound mixers.
 */
package norvivex.ui.components.cmitems.channelsoundcontrol;

import com.google.common.collect.Lists;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;
import javafx.stage.Popup;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

import norvivex.Globals;
import norvivex.dc.ShortcutAgent;
import norvivex.model.Channel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.ui.utils.Animations;

public class ChannelSoundControl extends AnchorPane
{
	public static final String DEFAULT_AUDIO_DEVICE = Globals.dialogBundle.getString("default_audio_device");
	public static final String DEFAULT_SHORT_KEY = Globals.dialogBundle.getString("short_key_not_assigned");
	public static final String DEFAULT_STYLE_CLASS = "channel-sound-control";
	
	public static PseudoClass notFoundClass = PseudoClass.getPseudoClass("not-found");
	public static PseudoClass existsClass = PseudoClass.getPseudoClass("exists");
	
	private Channel targetChannel;
	
	private final Popup pDevicesList = new Popup();
	private final Popup pSettingPopup = new Popup();
	
	private final TextField audioDeviceField = new TextField(DEFAULT_AUDIO_DEVICE);
	private final TextField volumeUpField = new TextField(DEFAULT_SHORT_KEY);
	private final TextField volumeDownField = new TextField(DEFAULT_SHORT_KEY);
	private final Slider volumeSlider = new Slider();
	private final VBox devicesListBox = new VBox();
	private final AnchorPane settingPopupContent = new AnchorPane();
	
	/**
	 * While true, fireChangeEvent returns at once, so values set from code do not post change
	 * events or recompute the disabled state.
	 */
	private boolean fireEventBlocked = false;
	/**
	 * Device name sent as the "old" value in the next posted event; fireChangeEvent resets it to
	 * null after each post, so posts from the shortcut fields carry null.
	 */
	private String oldValueDevice = null;
	
	/**
	 * Static and shared by all instances; the device field's text listener reads it to decide
	 * whether the current name is a detected device.
	 */
	private static final List<String> audioDevicesList = new ArrayList<String>();
	
	/**
	 * Resets every control to its defaults, then loads the channel's values; with no device, or
	 * the default device, the slider stays at 90 and all three volume controls are disabled. The
	 * listeners still fire during these sets, but the block flag stops them from posting.
	 */
	public void setTargetChannel(Channel channel) {
		fireEventBlocked = true;
		//init
		targetChannel = channel;
		volumeSlider.setDisable(false);
		volumeUpField.setDisable(false);
		volumeDownField.setDisable(false);
		volumeSlider.setValue(90);
		audioDeviceField.setText(DEFAULT_AUDIO_DEVICE);
		volumeUpField.setText(DEFAULT_SHORT_KEY);
		volumeDownField.setText(DEFAULT_SHORT_KEY);
		
		// The disabled state is set directly here, because the blocked fireChangeEvent calls skip
		// that step.
		if (channel.getAudioDeviceName() == null || channel.getAudioDeviceName().equals(DEFAULT_AUDIO_DEVICE)) {
			volumeSlider.setDisable(true);
			volumeUpField.setDisable(true);
			volumeDownField.setDisable(true);
		} else {
			audioDeviceField.setText(channel.getAudioDeviceName());
			volumeSlider.setValue(targetChannel.getVolumeLevel());
			volumeUpField.setText((targetChannel.getVolumeUp() == null) ? DEFAULT_SHORT_KEY : targetChannel.getVolumeUp());
			volumeDownField.setText((targetChannel.getVolumeDown() == null) ? DEFAULT_SHORT_KEY : targetChannel.getVolumeDown());
		}
		
		fireEventBlocked = false;
	}
	
	public ChannelSoundControl()
	{
		super();
		
		setMinWidth(268);
		setMaxWidth(268);
		
		// createSlider configures and returns the volumeSlider field itself, so this local refers
		// to the same slider.
		final Slider volumeSlider = createSlider();
		
		final SVGPath svgOn = new SVGPath();
		svgOn.setContent(Globals.SVG_BUNDLE.getString("setting_sound_switch_on"));
		svgOn.setScaleX(1.2); svgOn.setScaleY(1.2);
		AnchorPane.setTopAnchor(svgOn, 14.69);
		AnchorPane.setRightAnchor(svgOn, 5.52);
		
		final SVGPath svgOff = new SVGPath();
		svgOff.setContent(Globals.SVG_BUNDLE.getString("setting_sound_switch_off"));
		svgOff.setScaleX(1.2); svgOff.setScaleY(1.2);
		AnchorPane.setTopAnchor(svgOff, 14.5);
		AnchorPane.setLeftAnchor(svgOff, 10.5);
		
		getChildren().addAll(volumeSlider, svgOn, svgOff, createSettingButton());
		
		getStyleClass().add(DEFAULT_STYLE_CLASS);
		
		setPrefWidth(268);
		setMinWidth(268);
		setMaxWidth(268);
		
		pDevicesList.getContent().add(devicesListBox);
		pSettingPopup.getContent().add(settingPopupContent);
		pSettingPopup.setAutoHide(false);
		devicesListBox.getStyleClass().addAll("tree-group-context-menu", "context-menu");
		settingPopupContent.getStyleClass().addAll(DEFAULT_STYLE_CLASS, "context-menu", "tree-group-context-menu", "a-s-popup");
		settingPopupContent.getChildren().addAll(createAudioSelector(), createVolumeUp(), createVolumeDown());
	}
	
	private Node createSettingButton() {
		AnchorPane pane = new AnchorPane();
		pane.setPrefWidth(276);
		pane.setMinWidth(276);
		pane.setMaxWidth(276);
		AnchorPane.setTopAnchor(pane, 39d); AnchorPane.setLeftAnchor(pane, 0d); AnchorPane.setRightAnchor(pane, 0d);
		pane.getStyleClass().add("setting-button");
		
		Label title = new Label(Globals.dialogBundle.getString("setting_button_label"));
		title.getStyleClass().add("title");
		title.setMouseTransparent(true);
		AnchorPane.setTopAnchor(title, 9d); AnchorPane.setLeftAnchor(title, 9d);
		
		Region r = new Region();
		r.getStyleClass().add("arrow");
		final SVGPath sPath = new SVGPath();
		sPath.setContent("M 0 -3.5 v 7 l 4 -3.5 z");
		r.setShape(sPath);
		AnchorPane.setTopAnchor(r, 14.83); AnchorPane.setRightAnchor(r, 14.83); AnchorPane.setBottomAnchor(r, 14.83);
		
		pane.getChildren().addAll(title, r);
		
		// Toggles the settings popup; it is placed just right of the pane's top-right corner in
		// screen coordinates (+4 x, -2 y).
		pane.setOnMouseClicked(e -> {
			if (pSettingPopup.isShowing()) pSettingPopup.hide();
			else {
				Point2D point = pane.localToScreen(pane.getWidth(), 0.0);
				pSettingPopup.show(title, point.getX() + 4, point.getY() - 2);
				pSettingPopup.getScene().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
			}
		});
		
		return pane;
	}
	
	/**
	 * Each output-capable mixer is one whose lines include SourceDataLine; mixers that throw while
	 * being queried are skipped. The shared list is rebuilt on the calling thread, and the popup
	 * rows are then rebuilt on the FX thread.
	 */
	public void updateDevicesList() {
		audioDevicesList.clear();
		ArrayList<Mixer.Info> infos = Lists.newArrayList(AudioSystem.getMixerInfo());
		Line.Info captureLine = new Line.Info(SourceDataLine.class);
		for (Mixer.Info info : infos) {
			try {
				Mixer mixer = AudioSystem.getMixer(info);
				if (mixer.isLineSupported(captureLine)) audioDevicesList.add(info.getName());
			} catch (Exception e) { }
		}
		Platform.runLater(this::updateSelectorDevicesList);
	}
	
	private Slider createSlider() {
		Slider vS = volumeSlider;
		vS.getStyleClass().add("volume-slider");
		vS.setMin(20d);
		vS.setMax(120d);
		vS.setBlockIncrement(1d);
		vS.setCenterShape(true);
		// The initial value is set before the listener is attached, so construction posts nothing.
		vS.setValue(70d);
		// A volume change sends the current device as the old value, so old and new device names
		// match in that event.
		vS.valueProperty().addListener((InvalidationListener) listener -> { oldValueDevice = audioDeviceField.getText(); fireChangeEvent(); });
		AnchorPane.setTopAnchor(vS, 11d); AnchorPane.setLeftAnchor(vS, 31d); AnchorPane.setRightAnchor(vS, 26d);
		return vS;
	}
	
	private Node createAudioSelector() {
		AnchorPane pane = new AnchorPane();
		pane.setPrefWidth(268);
		pane.setMinWidth(268);
		pane.setMaxWidth(268);
		AnchorPane.setTopAnchor(pane, 0d); AnchorPane.setLeftAnchor(pane, 0d); AnchorPane.setRightAnchor(pane, 0d);
		pane.getStyleClass().add("audio-selector");
		
		Label title = new Label(Globals.dialogBundle.getString("audio_output_label"));
		title.getStyleClass().add("title");
		title.setMouseTransparent(true);
		AnchorPane.setTopAnchor(title, 0d); AnchorPane.setLeftAnchor(title, 8d);
		
		TextField field = audioDeviceField;
		// The field is display-only; the device is changed only by clicking a row in the devices
		// popup.
		field.setMouseTransparent(true);
		field.setEditable(false);
		field.setFocusTraversable(false);
		field.focusedProperty().addListener((InvalidationListener) i -> field.deselect());
		field.getStyleClass().add("field");
		field.setTranslateX(-2);
		field.setPrefWidth(228);
		// Posts the change with the previous name, then marks the field not-found unless the new
		// name is in the detected list or is the default entry. For example, a channel saved with
		// a device that is now unplugged shows as not-found.
		field.textProperty().addListener((ChangeListener<String>) (o, oV, nV) -> {
			oldValueDevice = oV;
			fireChangeEvent();
			field.pseudoClassStateChanged(notFoundClass, true);
			audioDevicesList.forEach(i -> { if (i.equals(nV)) field.pseudoClassStateChanged(notFoundClass, false); });
			if (nV.equals(DEFAULT_AUDIO_DEVICE)) field.pseudoClassStateChanged(notFoundClass, false);
		});
		AnchorPane.setTopAnchor(field, 13.5d); AnchorPane.setLeftAnchor(field, 8d);
		
		Popup p = pDevicesList;
		p.setAutoHide(false);
		p.setOnShowing(e -> {
			// Opacity is reset to 0 first so the 200 ms fade-in starts from invisible on every
			// show.
			p.getContent().getFirst().setOpacity(0);
			Animations.opacityInNode(p.getContent().getFirst(), 200);
		});
		pane.setOnMouseClicked(e -> {
			if (p.isShowing()) p.hide();
			else {
				Point2D point = pane.localToScreen(pane.getWidth(), 0.0);
				p.show(field, point.getX() + 6, point.getY() - 2);
				p.getScene().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
			}
		});
		
		Region r = new Region();
		r.getStyleClass().add("arrow");
		final SVGPath sPath = new SVGPath();
		sPath.setContent("M 0 -3.5 v 7 l 4 -3.5 z");
		r.setShape(sPath);
		AnchorPane.setTopAnchor(r, 13.83); AnchorPane.setRightAnchor(r, 13.83);
		
		pane.getChildren().addAll(title, field, r);
		
		return pane;
	}
	
	private Node createVolumeUp() {
		AnchorPane pane = new AnchorPane();
		pane.setPrefWidth(268);
		pane.setMinWidth(268);
		pane.setMaxWidth(268);
		AnchorPane.setTopAnchor(pane, 36d); AnchorPane.setLeftAnchor(pane, 0d); AnchorPane.setRightAnchor(pane, 0d);
		
		Label title = new Label(Globals.dialogBundle.getString("volume_up_label"));
		title.getStyleClass().add("title");
		AnchorPane.setTopAnchor(title, 0d); AnchorPane.setLeftAnchor(title, 8d);
		
		TextField field = volumeUpField;
		field.setEditable(true);
		field.getStyleClass().add("field");
		field.setTranslateX(-2);
		field.setPrefWidth(228);
		field.setFocusTraversable(false);
		// A key press writes the key's shortcut text into the field unless it maps to the
		// undefined key. The release then checks the plugin: a shortcut already in use shows a
		// message, shakes for 300 ms, and reverts to the unassigned text before posting. Without
		// the plugin, the change is posted directly.
		field.addEventFilter(KeyEvent.ANY, event -> {
			String eventName = ShortcutAgent.keyEventToStringAlternative(event);
			if (event.getEventType().equals(KeyEvent.KEY_PRESSED) && !eventName.equals(KeyCode.UNDEFINED.getName())) field.setText(eventName);
			Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
			if (event.getEventType().equals(KeyEvent.KEY_RELEASED) && !field.getText().trim().isEmpty() && !eventName.equals(KeyCode.UNDEFINED.getName())) {
				ChannelPlugin pl = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
				if (pl != null) {
					if (pl.shortcutVolumeAlreadyExists(field.getText())) {
						field.setText(Globals.dialogBundle.getString("shortcut_assigned"));
						field.pseudoClassStateChanged(existsClass, true);
						Animations.shakeNode(field, 300, () -> { field.pseudoClassStateChanged(existsClass, false); field.setText(DEFAULT_SHORT_KEY); fireChangeEvent(); });
					} else fireChangeEvent();
				} else fireChangeEvent();
			}
			
			// Every key event is consumed in the filter, so typed characters never reach the text
			// field's own handling.
			event.consume();
		});
		AnchorPane.setTopAnchor(field, 13.5d); AnchorPane.setLeftAnchor(field, 8d);
		
		pane.getChildren().addAll(title, field);
		
		return pane;
	}
	
	private Node createVolumeDown() {
		AnchorPane pane = new AnchorPane();
		pane.setPrefWidth(268);
		pane.setMinWidth(268);
		pane.setMaxWidth(268);
		AnchorPane.setTopAnchor(pane, 72d); AnchorPane.setLeftAnchor(pane, 0d); AnchorPane.setRightAnchor(pane, 0d);
		
		Label title = new Label(Globals.dialogBundle.getString("volume_down_label"));
		title.getStyleClass().add("title");
		AnchorPane.setTopAnchor(title, 0d); AnchorPane.setLeftAnchor(title, 8d);
		
		TextField field = volumeDownField;
		field.setEditable(true);
		field.setFocusTraversable(false);
		field.getStyleClass().add("field");
		field.setTranslateX(-2);
		field.setPrefWidth(228);
		// Same capture and duplicate-check flow as the volume-up field, applied to the volume-down
		// shortcut.
		field.addEventFilter(KeyEvent.ANY, event -> {
			String eventName = ShortcutAgent.keyEventToStringAlternative(event);
			if (event.getEventType().equals(KeyEvent.KEY_PRESSED) && !eventName.equals(KeyCode.UNDEFINED.getName())) field.setText(eventName);
			Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
			if (event.getEventType().equals(KeyEvent.KEY_RELEASED) && !field.getText().trim().isEmpty() && !eventName.equals(KeyCode.UNDEFINED.getName())) {
				ChannelPlugin pl = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
				if (pl != null) {
					if (pl.shortcutVolumeAlreadyExists(field.getText())) {
						field.setText(Globals.dialogBundle.getString("shortcut_assigned"));
						field.pseudoClassStateChanged(existsClass, true);
						Animations.shakeNode(field, 300, () -> { field.pseudoClassStateChanged(existsClass, false); field.setText(DEFAULT_SHORT_KEY); fireChangeEvent(); });
					} else fireChangeEvent();
				} else fireChangeEvent();
			}
			
			event.consume();
		});
		AnchorPane.setTopAnchor(field, 13.5d); AnchorPane.setLeftAnchor(field, 8d);
		
		pane.getChildren().addAll(title, field);
		
		return pane;
	}
	
	/**
	 * The default entry is always first, followed by each detected device in list order.
	 */
	private void updateSelectorDevicesList() {
		devicesListBox.getChildren().clear();
		devicesListBox.getChildren().add(createLabelDevice(DEFAULT_AUDIO_DEVICE));
		audioDevicesList.forEach(i -> { devicesListBox.getChildren().add(createLabelDevice(i)); });
	}
	
	private HBox createLabelDevice(String lT) {
		final Label l = new Label(lT);
		final HBox hB = new HBox(l);
		hB.getStyleClass().add("container");
		l.getStyleClass().add("device-list-label");
		HBox.setHgrow(l, Priority.ALWAYS);
		// Setting the text triggers the device field's listener, which posts the change with the
		// previous device name, then closes the popup.
		hB.setOnMouseClicked(e -> { audioDeviceField.setText(l.getText()); pDevicesList.hide(); });
		return hB;
	}
	
	/**
	 * targetChannel must be set before any unblocked change reaches here, since its id is read for
	 * the event. An empty, null or default device disables the slider and shortcut fields; any
	 * other name enables them.
	 */
	private void fireChangeEvent() {
		if (fireEventBlocked) return;
		Globals.EVENT_BUS.post(new ChangeChannelVolumeSettingEvent(targetChannel.getId(), volumeSlider.getValue(), audioDeviceField.getText(), volumeUpField.getText(), volumeDownField.getText(), oldValueDevice));
		oldValueDevice = null;
		if (audioDeviceField.getText() == null || audioDeviceField.getText().isEmpty() || audioDeviceField.getText().equals(DEFAULT_AUDIO_DEVICE)) {
			volumeSlider.setDisable(true);
			volumeUpField.setDisable(true);
			volumeDownField.setDisable(true);
		} else {
			volumeSlider.setDisable(false);
			volumeUpField.setDisable(false);
			volumeDownField.setDisable(false);
		}
	}
	
	@Subscribe
	public void onShortChangeVolume(ShortcutVolumeEvent eventShort) {
		if (eventShort.getChannelId() != null && eventShort.getVolume() != null) if (eventShort.getChannelId().intValue() == targetChannel.getId()) {
			fireEventBlocked = true;
			volumeSlider.setValue(eventShort.getVolume().intValue());
			fireEventBlocked = false;
		}
	}
	
}
