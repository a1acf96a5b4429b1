/*
 * Hosts one content node in an anchor pane and keeps it scaled to a shared scale factor. Ctrl or
 * shortcut plus scroll changes that factor in 0.05 steps within 0.5 to 1.5, and each change after
 * the first briefly shows a percentage bubble. A blurred progress overlay follows connection-state
 * callbacks and overlay events from the global event bus. A key filter on the scene turns
 * configured shortcuts into push-to-talk, gong, zone, call-queue, audio-device and call-decline
 * actions. Two hold objects track the focus of the hosting window, and a header bar with minimize,
 * maximize and close buttons is built lazily and rebuilt whenever content is replaced. Callers
 * must call onParentWindowClose when the window closes, because the constructor attaches this
 * frame to a static property and to the event bus.
 */
package norvivex.dc.window;

import com.google.common.eventbus.Subscribe;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Future;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.effect.BoxBlur;
import javafx.scene.effect.GaussianBlur;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.HeaderBar;
import javafx.scene.layout.HeaderButtonType;
import javafx.scene.layout.HeaderDragType;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.ShortcutAgent;
import norvivex.dc.common.ShowOverlayEvent;
import norvivex.dc.common.operations.GongShortcut;
import norvivex.dc.common.operations.GongShortcutHold;
import norvivex.dc.common.operations.GongStartOperation;
import norvivex.dc.common.operations.GongStopOperation;
import norvivex.dc.common.operations.PttShortcutHold;
import norvivex.dc.common.operations.PttTools;
import norvivex.dc.common.ticker.Ticker;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.core.NorvivexDCStage;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.helpers.NorvivexFxController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.audio.AudioEngine;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.ShortcutSettings;
import norvivex.service.NorvivexConnection;
import norvivex.service.NorvivexService;
import norvivex.ui.components.cmitems.channelsoundcontrol.ShortcutVolumeEvent;
import norvivex.ui.dialogs.AudioDeviceSwitchedDialog;
import norvivex.ui.dialogs.StaticDialogsNames;

/**
 * Connection-state callbacks arrive only if the frame was built with checkConnection set, because
 * only then does it register itself with the service.
 */
public class Frame extends AnchorPane implements NorvivexService.ConnectionObserver
{
  private static final Logger logger = LoggerFactory.getLogger(Frame.class.getName());

  /*
	 * The content node shown in this frame
	 */
  private Node mContentNode;
  private volatile boolean simHookOffhook = false;
  /**
   * Built by setKeyEventHandler and stays null while shortcut handling is off. It is installed
   * with KeyEvent.ANY as a scene event filter, so it sees key events before any focused control
   * does.
   */
  private EventHandler<KeyEvent> keyEventHandler;
  /**
   * Tracks a gong raised by the shortcut key. Its callback runs the same stop operation, with the
   * same source label, that the gong key release runs.
   */
  private final GongShortcutHold gongHold = new GongShortcutHold(
      () -> new GongStopOperation("keyboard shortcut").run());
  private final PttShortcutHold pttHold = new PttShortcutHold();
  /**
   * Whenever the scene is moved to another window, both holds are pointed at the new window's
   * focus.
   */
  private final javafx.beans.value.ChangeListener<javafx.stage.Window> windowChangeListener =
      (ov, previous, window) -> watchFocusOf(window);
  private final javafx.beans.value.ChangeListener<javafx.scene.Scene> sceneChangeListener =
      new ChangeListener<Scene>()
      {
        // Moves the key filter from the old scene to the new one; either scene can be null when
        // the frame is detached or attached. The null check on keyEventHandler keeps the filter
        // from being added when shortcut handling is disabled.
        @Override
        public void changed(ObservableValue<? extends Scene> ov, Scene oldScene,
            Scene newScene)
        {
          if (oldScene != null && keyEventHandler != null)
            oldScene.removeEventFilter(KeyEvent.ANY, keyEventHandler);

          if (newScene != null && keyEventHandler != null)
            newScene.addEventFilter(KeyEvent.ANY, keyEventHandler);

          // Drop the shortcut holds' references to the previous scene's window.
          unfollowWindowFocus(oldScene);
          followWindowFocus(newScene);
        }
      };

  /**
   * Injected from Frame.fxml when the constructor loads it, as are the two controls below.
   */
  @FXML
  private Parent mOverlay;

  @FXML
  private Label mProgress;

  @FXML
  private ProgressIndicator lineProgress;

  /**
   * Set by ShowOverlayEvent. While it is true, connection-state changes leave the overlay alone,
   * and replaceNode shows the overlay again over new content.
   */
  private boolean show;

  /**
   * Handle of the reconnect countdown. Only connection state 4 starts it, and every state change
   * stops it.
   */
  private Future<?> timerTask;
  private boolean handleShortcutKeyEvents;
  private String stageTitle = null;

  private NorvivexService norvivexService;

  /**
   * Only the header-injecting setNode(Boolean, Node) reads this title, so it must be set before
   * that call to appear.
   */
  public void setStageTitle(String title)
  {
    this.stageTitle = title;
  }

  //"scale bubble" for scaleFactorProperty listener
  private final Label scaleBubbleText = new Label();
  private final HBox scaleBubble = new HBox();

  // Zoom out/in
  public boolean scaleable = true;
  /**
   * Recomputes the content's horizontal anchors for the current scale factor. scaleChangeListener
   * also calls it directly, because a change of scale does not change the frame's width.
   */
  private final InvalidationListener widthListener = observable -> {
    if (mContentNode != null && scaleable)
      CommonUtilsKt.recalcAnchorWidth(Frame.this, mContentNode,
          NorvivexDCStage.scaleFactorProperty.getValue());
    else
      return;
  };

  private final InvalidationListener heightListener = observable -> {
    if (mContentNode != null && scaleable)
      CommonUtilsKt.recalcAnchorHeight(Frame.this, mContentNode,
          NorvivexDCStage.scaleFactorProperty.getValue());
    else
      return;
  };

  // "scale bubble" showing animation
  private final Timeline showBubble = new Timeline(
      new KeyFrame(Duration.millis(0), new KeyValue(scaleBubble.opacityProperty(),
          scaleBubble.getOpacity())),
      new KeyFrame(Duration.millis(200), new KeyValue(scaleBubble.opacityProperty(),
          1.0d, Interpolator.EASE_BOTH)),
      new KeyFrame(Duration.millis(400), new KeyValue(scaleBubble.opacityProperty(),
          1.0d, Interpolator.EASE_BOTH)),
      new KeyFrame(Duration.millis(600), new KeyValue(scaleBubble.opacityProperty(),
          0.0d, Interpolator.EASE_BOTH))
  );

  /**
   * False means the next scale application is the first one for the current content. That pass
   * nudges the stage width instead of showing the bubble. setNode and replaceNode reset it.
   */
  private boolean first = false;
  private final InvalidationListener scaleChangeListener = observable -> {
    // Applies the factor to both axes of the content, then recalculates both sets of anchors. For
    // example, a factor of 1.25 scales the content 125% and shows "125 %" in the bubble once first
    // is true.
    if (mContentNode != null && scaleable) {
      mContentNode.setVisible(true);

      mContentNode.setScaleX(NorvivexDCStage.scaleFactorProperty.getValue());
      mContentNode.setScaleY(NorvivexDCStage.scaleFactorProperty.getValue());

      widthListener.invalidated(widthProperty());
      heightListener.invalidated(heightProperty());

      if (first) {
        scaleBubbleText.setText((int) (NorvivexDCStage.scaleFactorProperty.getValue()
            * 100) + " %");

        // The bubble is added only when no fade is running. Adding it again while it is still a
        // child would throw, because a parent cannot hold duplicate children.
        if (showBubble.getStatus() == Animation.Status.STOPPED)
          Frame.this.getChildren().add(scaleBubble);

        showBubble.playFromStart();
      } else {
        // Widen the stage by one pixel and restore its width.
        Stage st = getScene() == null ? null : (Stage) getScene().getWindow();
        double warmupWidth = st == null ? Double.NaN : st.getWidth();
        if (Double.isFinite(warmupWidth) && warmupWidth > 0) {
          st.setWidth(warmupWidth + 1);
          st.setWidth(warmupWidth);
        }
      }

      first = true;
    } else
      return;
  };


  /**
   * Creates a new Frame.
   */
  public Frame()
  {
    // Neither observes the connection nor... — correction: does not observe the connection, but
    // handles shortcut keys.
    this(false);
  }

  public Frame(boolean checkConnection)
  {
    this(checkConnection, true);
  }

  public Frame(boolean checkConnection, boolean handleShortcutKeyEvents)
  {
    // Subscribes showOverlay to overlay events. onParentWindowClose undoes this registration.
    Globals.EVENT_BUS.register(this);
    // Exposes this frame in its own property map under a fixed key.
    getProperties().put("norvivex_global_frame", this);

    FXMLLoader fxmlLoader = new FXMLLoader(
        this.getClass().getResource("/fxml/Frame.fxml")
    );
    // This frame is both root and controller, so the @FXML fields are filled during load. A
    // missing or broken FXML file makes the constructor throw an unchecked exception.
    fxmlLoader.setRoot(this);
    fxmlLoader.setController(this);
    fxmlLoader.setResources(Globals.mBundle);
    try {
      fxmlLoader.load();
    } catch (IOException exception) {
      throw new RuntimeException(exception);
    }

    if (checkConnection)
      Globals.SERVICE.registerObserver(Frame.this);

    // The frame has no scene yet at this point, so the filter is actually attached later, when the
    // scene listener fires.
    setHandleShortcutKeyEvents(handleShortcutKeyEvents);

    // Binding managed to visible means a hidden overlay takes up no layout space.
    mOverlay.managedProperty().bind(mOverlay.visibleProperty());
    // Pressing the overlay starts a native drag of the main window, using a Win32 window handle
    // derived from the overlay's scene.
    mOverlay.setOnMousePressed(event -> {
      WinDef.HWND hWnd = new WinDef.HWND(
          new Pointer(CommonUtilsKt.getPointer(mOverlay.getScene())));
      CommonUtilsKt.draggMainWindow(hWnd);
    });

    // Zoom out/in
    widthProperty().addListener(widthListener);
    heightProperty().addListener(heightListener);

    // Zoom out/in on Ctrl + scroll
    addEventFilter(ScrollEvent.SCROLL, event -> {
      Stage st = (Stage) getScene().getWindow();
      if (mContentNode == null || st == null || !st.isResizable()
          || !scaleable)
        return;

      // Each wheel notch moves the factor by exactly 0.05 whatever the delta size; for example,
      // 1.00 scrolled up becomes 1.05. Touch-generated scrolls (touch count above zero) are
      // ignored.
      if (mContentNode != null && (event.isControlDown()
          || event.isShortcutDown())
          && event.getTouchCount() <= 0) {
        double delta =
            (0.05) * (event.getDeltaY() > 0 ? +1 : -1);
        double next = NorvivexDCStage.scaleFactorProperty.get() + delta;
        // The bounds check uses the unrounded sum, so 0.5 and 1.5 themselves remain reachable.
        if (next < 0.5 || next > 1.5)
          return;
        else {
          // The sum is rounded to two decimals with HALF_UP, so repeated steps do not build up
          // binary error. The new value fires scaleChangeListener.
          NorvivexDCStage.scaleFactorProperty.set(
              new BigDecimal(
                  NorvivexDCStage.scaleFactorProperty.getValue()
                      .doubleValue() + delta).setScale(2,
                  RoundingMode.HALF_UP).doubleValue());
          // Consuming the event keeps the content from also scrolling.
          event.consume();
        }
      }
    });

    // These ids are the hooks for the stylesheet rules, spelled as they stand.
    scaleBubbleText.setId("scale-buble-label");
    StackPane box = new StackPane(scaleBubbleText);
    box.setId("scale-buble-box");

    scaleBubble.getChildren().add(box);
    scaleBubble.setAlignment(Pos.CENTER);
    scaleBubble.setMinHeight(50d);
    scaleBubble.setPrefHeight(50d);
    scaleBubble.setMaxHeight(50d);

    AnchorPane.setLeftAnchor(scaleBubble, 0d);
    AnchorPane.setRightAnchor(scaleBubble, 0d);
    AnchorPane.setTopAnchor(scaleBubble, 25d);

    scaleBubble.setVisible(true);
    scaleBubble.setOpacity(0);

    // When buble is hidden it's removing
    showBubble.setOnFinished(event -> Frame.this.getChildren().remove(scaleBubble));

    // The listener is on a static property, so it keeps this frame reachable until
    // onParentWindowClose removes it.
    NorvivexDCStage.scaleFactorProperty.addListener(scaleChangeListener);
  }

  /**
   * Sets the progress line to indeterminate (-1) and brings the overlay above the content. It then
   * box-blurs the first child of the scene root. The overlay must be in a scene whose root has at
   * least one child; otherwise getFirst throws.
   */
  private void showProgress()
  {
    lineProgress.setProgress(-1);
    mOverlay.toFront();
    mOverlay.setVisible(true);
    final GaussianBlur blur = new GaussianBlur();
    blur.setRadius(5);
    mOverlay.getScene().getRoot().getChildrenUnmodifiable().getFirst().setEffect(new BoxBlur(10, 10, 3));
  }

  /**
   * A progress of 1 ends the indeterminate animation. The effect is cleared on the same scene-root
   * child that showProgress blurred.
   */
  private void hideProgress()
  {
    lineProgress.setProgress(1);
    mOverlay.setVisible(false);
    mOverlay.getScene().getRoot().getChildrenUnmodifiable().getFirst().setEffect(null);
  }

  /**
   * Replaces the current content. The old node is taken out of the children and first is reset, so
   * the new content starts with the width nudge rather than the bubble.
   */
  public void setNode(Node node) {
    hideProgress();
    if (mContentNode != null) {
      first = false;
      getChildren().remove(mContentNode);
      replaceNode(node);
    } else {
      replaceNode(node);
    }
  }

  /**
   * With injectHeader true and content present, the content is wrapped in a pane 48 px below the
   * top to leave room for the header bar. injectHeader must be non-null because it is unboxed.
   */
  public void setNode(Boolean injectHeader, Node content) {
    if (!injectHeader || content == null) {
      setNode(content);

      return;
    } else {
      AnchorPane pane = new AnchorPane(content);
      pane.setPickOnBounds(false);

      AnchorPane.setTopAnchor(content, 48d);
      AnchorPane.setLeftAnchor(content, 0d);
      AnchorPane.setRightAnchor(content, 0d);
      AnchorPane.setBottomAnchor(content, 0d);

      AnchorPane.setTopAnchor(pane, 0d);
      AnchorPane.setLeftAnchor(pane, 0d);
      AnchorPane.setRightAnchor(pane, 0d);
      AnchorPane.setBottomAnchor(pane, 0d);
      // setNode rebuilds the header and adds it to this frame. Adding it to the wrapper pane below
      // moves it there, since a node has only one parent.
      setNode(pane);

      pane.getChildren().add(getHeader());
      getHeader().toFront();

      // The controller of the inner content is called here. replaceNode only checks the wrapper
      // pane, which carries no controller property.
      checkAndCallController(content);

      if (this.stageTitle != null) {
        Label title = new Label(this.stageTitle);

        title.setMouseTransparent(true);
        AnchorPane.setTopAnchor(title, 6d + 16d);
        AnchorPane.setLeftAnchor(title, 20d);

        // The width property must be a Double. If it is missing or of another type, the width
        // stays -1, which is Region.USE_COMPUTED_SIZE. For example, an Integer value throws on the
        // cast, and the title then keeps its computed maximum width.
        double headerWidth = -1;
        if (content.getProperties().get("norvivex-fx-width-header-label") != null) {
          try {
            headerWidth = (double) content.getProperties()
                .get("norvivex-fx-width-header-label");
          } catch (ClassCastException ignored) {
          }

          title.setMaxWidth(headerWidth);
        }

        title.setId("sub-window-title");

        // Setting the leading node replaces any leading node the header already had.
        getHeader().setLeading(title);
      }
    }
  }

  /**
   * Lets a content node's controller receive this frame so it can place things in the header.
   */
  private void checkAndCallController(Node node)
  {
    // A property that is not a NorvivexFxController is ignored.
    if (node.getProperties().get("norvivex-fx-controller") != null) {
      NorvivexFxController controller;
      try {
        controller = (NorvivexFxController) node.getProperties()
            .get("norvivex-fx-controller");
      } catch (ClassCastException ignored) {
        controller = null;
      }

      if (controller != null) {
        controller.headerInject(Frame.this);
      }
    }
  }

  /**
   * A null node just clears mContentNode. Otherwise the content goes to index 0, behind the
   * overlay and bubble. The scale is applied at once, the overlay is shown again if an overlay
   * event asked for it, and the old header is discarded before a fresh one is built.
   */
  private void replaceNode(Node node)
  {
    mContentNode = node;
    if (mContentNode != null) {
      first = false;
      getChildren().add(0, mContentNode);

      if (scaleable) {
        scaleChangeListener.invalidated(NorvivexDCStage.scaleFactorProperty);
      }

      if (show) {
        showProgress();
      }

      resetSystemHeader();
      getHeader();
      checkAndCallController(node);
    }
  }

  public Node getContent()
  {
    return mContentNode;
  }

  /**
   * Removes the static scale listener and both registrations. The event-bus unregistration is
   * wrapped in a try, so a failure there is only logged and does not stop the service observer
   * from being removed.
   */
  public void onParentWindowClose()
  {
    // Stop following the scale factor
    NorvivexDCStage.scaleFactorProperty.removeListener(scaleChangeListener);

    try {
      Globals.EVENT_BUS.unregister(this);
    } catch (Exception e) {
      logger.warn("Unable to do EVENTBUS.unregistrer for the Form: " + this);
    }
    Globals.SERVICE.unregisterObserver(this);
  }


  /**
   * Intercept Key event to generate signaling
   */
  private void setKeyEventHandler()
  {
    Scene scene = sceneProperty().getValue();
    if (scene != null && keyEventHandler != null) {
      scene.removeEventFilter(KeyEvent.ANY, keyEventHandler); // remove it before re-adding it
    }

    // Only the PTT-hold release check runs unconditionally. After it, the handler stops unless the
    // connection is up or the event is the release of a held gong key, and it also stops while the
    // settings window is open.
    keyEventHandler = event -> {
      // Runs before the connection and settings-window checks below, so a PTT hold
      // always ends on its key's release.
      endPttHoldOnItsRelease(event);

      if (!Globals.SERVICE.isConnected() && !isGongReleaseOwed(event))
        return;

      if (Globals.WINDOWS_MANAGER.getWindowById("menu_settings") != null) {
        if (Globals.WINDOWS_MANAGER.getWindowById("menu_settings").getWindow() != null) {
          return;
        }
      }

      // Bindings are read again on every key event, so changed settings take effect without
      // reinstalling the handler.
      final ShortcutSettings shortcutSettings = NorvivexDC.SETTINGS.getSettings(
          ShortcutSettings.class);
      final String pttKey = shortcutSettings.getApplicationSetting(ShortcutSettings.PTT);
      final String audioSwitchKey =
          shortcutSettings.getApplicationSetting(ShortcutSettings.SWITCH_AUDIO_DEVICE);
      final String switchZone =
          shortcutSettings.getApplicationSetting(ShortcutSettings.SWITCH_ZONE);
      final String firstToAnswerKey =
          shortcutSettings.getApplicationSetting(ShortcutSettings.FIRST_TO_ANSWER);
      final String declineDynamicCall =
          shortcutSettings.getApplicationSetting(ShortcutSettings.DECLINE_DYNAMIC_CALL);
      final String gongKey =
          shortcutSettings.getApplicationSetting(ShortcutSettings.GONG);

      ShortcutAgent shortcutAgent;

      final String eventName = ShortcutAgent.keyEventToString(event);

      // KEY_TYPED is ignored. Releases, and presses whose name is the undefined key, take the
      // release branch: PTT release, gong stop, zone switch and first-to-answer all act here.
      if (event.getEventType() == KeyEvent.KEY_TYPED)
        return;
      else if (event.getEventType() != KeyEvent.KEY_PRESSED
          || eventName.equals(KeyCode.UNDEFINED.getName())) {
        if (eventName.equals(pttKey)) {
          Globals.GONG_CONTROLLER.onPttReleased();
          event.consume();
        }
        else if (GongShortcut.claims(eventName, gongKey)) {
          gongHold.released();
          new GongStopOperation("keyboard shortcut").run();
          event.consume();
        } else if (eventName.equals(switchZone))
          MainWindowController.getInstance().doSwitchZone();
        else if (eventName.equals(firstToAnswerKey)) {
          final CallQueuePlugin callQueuePlugin = Globals.SERVICE.getPluginManager().getPlugin(
              CallQueuePlugin.class);

          if (callQueuePlugin == null) {
            logger.debug("Can't find plugin CallQueuePlugin");
          } else {
            callQueuePlugin.doFirstToAnswer();
          }
        }

        return;
      }

      // Every remaining KEY_PRESSED is posted as a volume shortcut before the specific bindings
      // are matched.
      Globals.EVENT_BUS.post(new ShortcutVolumeEvent(event));

      if (eventName.equals(pttKey)) {
        // The gong controller hears the PTT press only when the hold reports that this press
        // started it.
        if (pttHold.pressed())
          Globals.GONG_CONTROLLER.onPttPressed();
        event.consume();
      }
      else if (GongShortcut.claims(eventName, gongKey)) {
        // Key auto-repeat sends repeated presses; checking the held state stops them from starting
        // the gong again.
        if (!gongHold.isHeld() && GongShortcut.mayRaise(Globals.AUDIO_VIDEO_SETTING)) {
          new GongStartOperation("keyboard shortcut").run();
          gongHold.raised();
        }
        event.consume();
      }
      else if ("Esc".equals(eventName)
          || event.getCode().isFunctionKey()
          || event.isAltDown()
          || event.isControlDown()) {
        // Esc/Alt*/Func*/Ctrl+* gets handled as shortcut
        shortcutAgent = Globals.SERVICE.getShortcutManager();

        if (shortcutAgent != null)
          shortcutAgent.callPlugin(eventName);
      }

      // This check and the one below are independent of the chain above, so one key can trigger a
      // binding above and one of these as well.
      if (eventName.equals(audioSwitchKey)) {
        final AudioEngine engine = Globals.SERVICE.getAudioEngine();

        if (engine != null) {
          final boolean isSwitched = engine.switchAudioDeviceToAlternate(
              Globals.AUDIO_VIDEO_SETTING.getAlternativeOutput()
          );

          Globals.DIALOGS_SERVICE.showNonBlockingDialog(
              StaticDialogsNames.SWITCH_AUDIO_SOURCE,
              null,
              new AudioDeviceSwitchedDialog(isSwitched),
              null,
              null
          );
        }
      }

      // Nothing happens without a current channel, or on a temporary channel that has an emergency
      // config. Other non-dynamic channel types only stop an individual call. Dynamic channels are
      // released, and any video call on them is ended.
      if (eventName.equals(declineDynamicCall)) {
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        final Channel ch = currentUser != null ? currentUser.getChannel() : null;

        if (ch == null)
          return;

        final boolean isEmergency = (ch.isTemporary() && ch.getConfig("emergency") != null);

        if (isEmergency)
          return;

        if (!(ch.isTemporary() || ch.isBroadcast() || ch.isFDX() || ch.isPTV() || ch.isPTVM() || ch.isVideo()
            || ch.isVideoStream())) {
          PttTools.stopIndividualCallIfNeeded();

          return;
        }

        MainWindowController.getInstance().releaseChannel(ch);

        final VideoCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        if (callPlugin != null) {
          callPlugin.endCallByChannel(ch);
        }
      }
    };

    // Without a scene, the filter is attached later by sceneChangeListener.
    if (scene != null) {
      scene.addEventFilter(KeyEvent.ANY, keyEventHandler);
    }

    followWindowFocus(scene);
  }

  // Whether this key release ends a gong raised by shortcut, so it is handled even while
  // disconnected.
  private boolean isGongReleaseOwed(KeyEvent event)
  {
    // Only a release while a gong is held by shortcut qualifies; presses never do.
    if (event.getEventType() != KeyEvent.KEY_RELEASED || !gongHold.isHeld())
      return false;

    ShortcutSettings settings = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
    return GongShortcut.claims(ShortcutAgent.keyEventToString(event),
        settings.getApplicationSetting(ShortcutSettings.GONG));
  }

  // Ends the PTT hold when its key is released, matching the bare key name or its
  // Ctrl combination.
  private void endPttHoldOnItsRelease(KeyEvent event)
  {
    if (event.getEventType() != KeyEvent.KEY_RELEASED || !pttHold.isHeld()) {
      return;
    }

    ShortcutSettings shortcutSettings = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class);
    String ptt = shortcutSettings.getApplicationSetting(ShortcutSettings.PTT);
    // The raw key name is used instead of the full combination string, so releasing Ctrl first
    // does not strand the hold. For example, with PTT set to "Ctrl+F5", releasing F5 gives "F5",
    // and "Ctrl+F5" still matches.
    String key = event.getCode().getName();
    if (key.equals(ptt) || ("Ctrl+" + key).equals(ptt)) {
      pttHold.released();
    }
  }

  /**
   * Remove Key Event handler for this window.
   */
  private void removeKeyEventHandler()
  {
    // The filter is detached but not cleared; setKeyEventHandler builds a new one when handling is
    // turned on again.
    final Scene scene = sceneProperty().getValue();
    if (scene != null && keyEventHandler != null) {
      scene.removeEventFilter(KeyEvent.ANY, keyEventHandler);
    }

    unfollowWindowFocus(scene);
  }

  private void followWindowFocus(Scene scene)
  {
    // With no scene, the holds stop watching any window.
    if (scene == null) { watchFocusOf(null); return; }
    scene.windowProperty().addListener(windowChangeListener);
    watchFocusOf(scene.getWindow());
  }

  private void unfollowWindowFocus(Scene scene)
  {
    if (scene != null)
      scene.windowProperty().removeListener(windowChangeListener);
    // Passing null detaches both holds from any window's focus.
    watchFocusOf(null);
  }

  // Both shortcut holds follow the focus of the window this frame is shown in.
  private void watchFocusOf(javafx.stage.Window window)
  {
    gongHold.watch(window == null ? null
        : window.focusedProperty());
    pttHold.watch(window == null ? null
        : window.focusedProperty());
  }

  private void setSceneChangeListener()
  {
    // The frame is registered once as a listener on its own scene property, which lets
    // sceneChangeListener move the key filter from scene to scene.
    this.sceneProperty().addListener(this.sceneChangeListener);
  }

  private void removeSceneChangeListener()
  {
    this.sceneProperty().removeListener(this.sceneChangeListener);
  }

  /**
   * Called through the event bus. When shown, the overlay displays the event's text; hiding it
   * clears the blur.
   */
  @Subscribe
  public void showOverlay(ShowOverlayEvent event)
  {
    show = event.isShow();

    if (show) {
      mProgress.setText(event.getText());
      showProgress();
    } else {
      hideProgress();
    }
  }

  /**
   * States 1, 2 and 4 keep the overlay visible, and 0, 3 and any unknown value hide it. Each call
   * first closes message dialogs and stops the countdown. Only state 4 marks the license valid and
   * starts a new countdown.
   */
  @Override
  public void onConnectionStateChanged(int state)
  {
    logger.warn("onConnectionStateChanged(): " + state);

    if (show) {
      return;
    }

    boolean visible = false;

    Globals.DIALOGS_SERVICE.closeAllMessageDialogs();
    stopTimer();

    switch (state) {
      case 0:
        mProgress.setText(Globals.mBundle.getString("login_progress_disconnected"));
        break;

      case 1:
        visible = true;
        mProgress.setText(Globals.mBundle.getString("login_progress_connecting"));
        break;

      case 2:
        visible = true;
        mProgress.setText(Globals.mBundle.getString("login_progress_synchronizing"));
        break;

      case 3:
        mProgress.setText(Globals.mBundle.getString("login_progress_connected"));
        break;

      case 4:
        visible = true;
        mProgress.setText(Globals.mBundle.getString("login_progress_reconnecting"));
        Globals.SERVICE.setLicenseValid(true);
        startTimer();
        break;

      default:
        visible = false;
        mProgress.setText(Globals.mBundle.getString("login_progress"));
        logger.error("Unexisting Connection State recieved");
        break;
    }

    if (visible) {
      showProgress();
    } else {
      hideProgress();
    }
  }

  @Override
  public void onError(int type, String reason)
  {

  }

  public boolean isHandleShortcutKeyEvents()
  {
    return this.handleShortcutKeyEvents;
  }

  /**
   * Listeners are always removed before they are re-added, and JavaFX ignores removing a listener
   * that isn't registered. Calling this repeatedly with true therefore never stacks filters or
   * scene listeners.
   */
  public void setHandleShortcutKeyEvents(boolean handleShortcutKeyEvents)
  {
    this.handleShortcutKeyEvents = handleShortcutKeyEvents;

    removeSceneChangeListener();
    removeKeyEventHandler();

    if (handleShortcutKeyEvents) {
      setKeyEventHandler();
      setSceneChangeListener();
    }
  }

  private void startTimer()
  {
    // Seconds left until the next connection attempt, plus one second, clamped at zero. For
    // example, a last run at 10000 ms, a delay of 5000 ms and a current time of 12000 ms give 4000
    // ms, shown as 4. The label update is handed to the FX application thread.
    timerTask = Ticker.startDaemon(() -> {
      long timeToReconnect = Math.max(0, NorvivexConnection.connectionDelay.getLastRunTime()
              + NorvivexConnection.connectionDelay.getLastDelay()
              - System.currentTimeMillis()
          + 1000);

      Platform.runLater(() -> {
        mProgress.setText(
            String.format(Globals.mBundle.getString("reconnecting_in"), timeToReconnect / 1000));
      });
    }, 1000, 1000);
  }

  private void stopTimer()
  {
    Ticker.stop(timerTask);
  }

  // ------------ Custom Header Buttons

  private NorvivexButton closeButton;
  private NorvivexButton minimizeButton;
  private NorvivexButton maximizeButton;
  private HBox windowControlsBox;
  private HBox headerPanel;
  private HeaderBar headerBar;

  /**
   * Each button is built once and kept until resetSystemHeader. The buttons sit 16 px from the
   * top, with right offsets of 10, 40 and 70 px for close, maximize and minimize, and each is
   * published in the frame's property map.
   */
  private NorvivexButton getCloseButton()
  {
    if (closeButton == null) {
      closeButton = new NorvivexButton();
      closeButton.setIconSVG(Globals.SVG_BUNDLE.getString("icon_close"));
      closeButton.getStyleClass().add("system-close-button");

      AnchorPane.setTopAnchor(closeButton, 10d + 6d);
      AnchorPane.setRightAnchor(closeButton, 10d);
      closeButton.managedProperty().bind(closeButton.visibleProperty());
      closeButton.setPickOnBounds(false);

      // A drag type of NONE keeps clicks on the button from starting a window drag.
      HeaderBar.setDragType(closeButton, HeaderDragType.NONE);

      getProperties().put("norvivex_close_button", closeButton);
    }

    return this.closeButton;
  }

  private NorvivexButton getMinimizeButton()
  {
    if (minimizeButton == null) {
      minimizeButton = new NorvivexButton();
      minimizeButton.setIconSVG(Globals.SVG_BUNDLE.getString("icon_minimize"));
      minimizeButton.getStyleClass().add("system-minimize-button");

      AnchorPane.setTopAnchor(minimizeButton, 10d + 6d);
      AnchorPane.setRightAnchor(minimizeButton, 60d + 10d);
      minimizeButton.managedProperty().bind(minimizeButton.visibleProperty());

      HeaderBar.setDragType(minimizeButton, HeaderDragType.NONE);

      getProperties().put("norvivex_minimize_button", minimizeButton);
    }

    return this.minimizeButton;
  }

  private NorvivexButton getMaximizeButton()
  {
    if (maximizeButton == null) {
      maximizeButton = new NorvivexButton();
      maximizeButton.setIconSVG(Globals.SVG_BUNDLE.getString("icon_maximize"));
      maximizeButton.getStyleClass().add("system-maximize-button");

      AnchorPane.setTopAnchor(maximizeButton, 10d + 6d);
      AnchorPane.setRightAnchor(maximizeButton, 30d + 10d);
      maximizeButton.managedProperty().bind(maximizeButton.visibleProperty());

      HeaderBar.setDragType(maximizeButton, HeaderDragType.NONE);

      getProperties().put("norvivex_maximize_button", maximizeButton);
    }
    return maximizeButton;
  }

  public HBox getWindowControls()
  {
    if (windowControlsBox == null) {
      windowControlsBox = new HBox();
      windowControlsBox.setAlignment(Pos.CENTER_RIGHT);
      windowControlsBox.setSpacing(4);
      windowControlsBox.setId("windowControls");
      windowControlsBox.setPickOnBounds(false);
      // The buttons are placed in the order minimize, maximize, close, and the getters build any
      // that do not exist yet.
      windowControlsBox.getChildren().addAll(getMinimizeButton(), getMaximizeButton(), getCloseButton());

      getProperties().put("norvivex_windowcontrol_box", windowControlsBox);
    }

    return windowControlsBox;
  }

  public HBox getHeaderPanel()
  {
    if (headerPanel == null) {
      headerPanel = new HBox();
      headerPanel.setAlignment(Pos.CENTER_RIGHT);
      headerPanel.setId("headerPanel");
      headerPanel.setPickOnBounds(false);
      headerPanel.getChildren().add(getWindowControls());

      HeaderBar.setAlignment(headerPanel, Pos.CENTER_RIGHT);

      getProperties().put("norvivex_headerPanel_box", headerPanel);
    }

    return headerPanel;
  }

  /**
   * Marks the three buttons with the close, iconify and maximize header roles. The panel is set as
   * a draggable subtree, while the buttons themselves opt out of dragging. addFirst puts the bar
   * at index 0, so later children are painted over it.
   */
  public HeaderBar getHeader()
  {
    if (headerBar == null) {
      headerBar = new HeaderBar();

      HeaderBar.setButtonType(getCloseButton(), HeaderButtonType.CLOSE);
      HeaderBar.setButtonType(getMinimizeButton(), HeaderButtonType.ICONIFY);
      HeaderBar.setButtonType(getMaximizeButton(), HeaderButtonType.MAXIMIZE);

      headerBar.getStyleClass().add("header-bar-controls");
      headerBar.setLeadingSystemPadding(false);
      headerBar.setTrailingSystemPadding(false);

      headerBar.setTrailing(getHeaderPanel());
      HeaderBar.setDragType(getHeaderPanel(), HeaderDragType.DRAGGABLE_SUBTREE);
      HeaderBar.setDragType(getWindowControls(), HeaderDragType.DRAGGABLE);

      getProperties().put("norvivex_headerBar_box", headerBar);

      AnchorPane.setTopAnchor(headerBar, 0d);
      AnchorPane.setLeftAnchor(headerBar, 0d);
      AnchorPane.setRightAnchor(headerBar, 0d);

      this.getChildren().addFirst(headerBar);
    }

    return headerBar;
  }

  /**
   * Takes the header out of this frame and returns it for placing elsewhere. The field is kept, so
   * later getHeader calls return the same bar without adding it back.
   */
  public HeaderBar pickUpHeader()
  {
    this.getChildren().remove(getHeader());
    return getHeader();
  }

  /**
   * Each getter called here builds its part first if it does not exist yet, so the reset works
   * from any state. The header is removed only if it is still a child of this frame. Once the
   * fields are nulled, the next getHeader builds a completely new set.
   */
  public void resetSystemHeader()
  {
    getHeaderPanel().getChildren().clear();
    getHeader().setCenter(null);
    getHeader().setTrailing(null);
    getHeader().setLeading(null);
    getChildren().remove(getHeader());

    closeButton = null;
    minimizeButton = null;
    maximizeButton = null;
    windowControlsBox = null;
    headerPanel = null;
    headerBar = null;
  }
}
