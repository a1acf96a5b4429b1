/*
 * Displays one video tile: a JavaFX pane holding an image view for frames, a header label with
 * participant names, and a row of max, mute, close, more-actions, timer and recording-state
 * controls. pushVideoStream stores each frame in an atomic slot and queues an FX-thread task,
 * which converts only the newest frame into one of two reused WritableImages bound to the image
 * view. reAlign runs on width changes and on some timer ticks, and lays the controls out from
 * right to left on the FX thread. Below 300 px, max, mute and close are hidden behind the
 * more-actions menu. dispose stops the per-second call timer.
 */
package norvivex.plugins.video_call.view;

import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Side;
import javafx.scene.Cursor;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.component.button.SvgButton;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.User;
import norvivex.plugins.server_record.record.ServerRecordService;

public class VideoComponent extends Pane {

  /**
   * Smallest horizontal slot buttonStep gives a control, and the row height it uses when it wraps
   * to a new row.
   */
  private static final int MINBUTTON_SIZE = 24;
  /**
   * fitSize subtracts this (plus 13) from the usable height and shifts the image below it;
   * setParticipants uses it to move a label that has no icon.
   */
  private static final int HEADER_HEIGHT = 28;
  private static final int CLOSEBUTTON_HEIGHT = 28;
  private static final int CLOSEBUTTON_WIDTH = 80;
  private static final int MUTEBUTTON_WIDTH = 48;
  private static final int ICON_SIZE = 40;
  private static final double BUTTONS_SPACE = 5;
  /**
   * Icon path strings are read once from the shared SVG resource bundle at class load, so a
   * missing key makes class initialisation fail.
   */
  private static final String SVG_MUTED = Globals.SVG_BUNDLE.getString("videoComponentMuted");
  private static final String SVG_UNMUTED = Globals.SVG_BUNDLE.getString("videoComponentUnmuted");
  private static final String SVG_VIEW_RESTORE = Globals.SVG_BUNDLE.getString("videoComponentRestore");
  private static final String SVG_VIEW_MAX = Globals.SVG_BUNDLE.getString("videoComponentMax");
  private static final String SVG_MORE_ACTIONS = Globals.SVG_BUNDLE.getString("videoComponentMore");
  private static final String SVG_CLOSE_CALL = Globals.SVG_BUNDLE.getString("closeVideoIcon");
  // Newest frame waiting to be converted and shown on the JavaFX thread. A frame
  // that arrives before the previous one was painted replaces it, so only the
  // newest frame is ever converted. Conversion goes into a small fixed pool of
  // reused WritableImage buffers (see fxBuffers) instead of a fresh Image per frame.
  private final AtomicReference<BufferedImage> pendingFrame = new AtomicReference<>();
  /** When the current pending frame was pushed (0 = empty or already painted). */
  private final AtomicLong pendingSinceMs = new AtomicLong();
  /**
   * Capture-to-paint latency and coalesce stats — see {@link RenderLatencyTrace}. We only report when a frame
   * was painted ({@link #renderPendingFrame}) and when one was replaced before painting ({@link #pushVideoStream}).
   */
  private final RenderLatencyTrace renderTrace = new RenderLatencyTrace();
  /** Two reused FX images per component: one being displayed, one being written. Only touched on the FX thread. */
  private final WritableImage[] fxBuffers = new WritableImage[2];
  /**
   * Index into fxBuffers of the image last handed to imageProperty; renderPendingFrame flips it
   * before writing, so writes go to the buffer not currently set.
   */
  private int fxBufferIndex = 0;
  /**
   * Frame size the two fxBuffers were created for; -1 means none yet.
   */
  private int fxBufW = -1;
  private int fxBufH = -1;
  /**
   * Bound to the image view in the constructor and set only from tasks run through
   * Platform.runLater.
   */
  private final ObjectProperty<Image> imageProperty = new SimpleObjectProperty<>();
  private final ImageView imgWebCamCapturedImage = new ImageView();
  private final SvgButton maxButton;
  private final SvgButton closeButton;
  private final SvgButton muteButton;
  private final SvgButton moreButton;
  private final ContextMenu contextMenu = new ContextMenu();
  private final Label timerLabel;
  private final Label recordLabel;
  /**
   * The constructor's tick lambda reads this field to stop the timer itself, so the field is
   * assigned before play is called.
   */
  private Timeline timeline = null;

  /**
   * Target tile size that fitSize scales frames to; setSize updates it, and it can differ from the
   * pane's current layout width.
   */
  private int width, height;
  private Label paneLabel;

  /**
   * Flipped by the mute button and shown in its icon; selected tints that icon green.
   */
  private boolean muted;
  private boolean selected;

  /**
   * If onMaxClicked, onCloseClicked or onMuteClicked is null, that button is never created and its
   * field stays null; buttonStep and reAlign skip null controls.
   */
  public VideoComponent(
      MainWindowController.ActionCallType callType,
      int width,
      int height,
      boolean isSelfVideoStyle,
      String svgPath,
      Runnable onPressed,
      Runnable onReleased,
      Consumer<VideoComponent> onMaxClicked,
      BiConsumer<VideoComponent, MouseEvent> onDragTest,
      Runnable onCloseClicked,
      Consumer<Boolean> onMuteClicked) {
    this.width = width;
    this.height = height;

    paneLabel = new Label();
    paneLabel.setLayoutX(0);
    paneLabel.setLayoutY(0);
    paneLabel.setWrapText(false);
    paneLabel.setMouseTransparent(false);
    paneLabel.getStyleClass().add("header");

    // Resets the cursor on release; a non-null onReleased later replaces this handler with one
    // that runs the callback instead.
    this.setOnMouseReleased(event -> {
      setCursor(Cursor.DEFAULT);
      event.consume();
    });

    // Dragging is passed to the owner along with this tile.
    if (onDragTest != null) {
      this.setOnMouseDragged(event -> onDragTest.accept(this, event));
      this.setOnMouseMoved(event -> setCursor(Cursor.DEFAULT));

    }

    // Each width change reflows the header and controls; subclasses hook in by overriding
    // onWidthChange.
    widthProperty().addListener((observable, oldValue, newValue) -> onWidthChange(observable, oldValue, newValue));

    if (svgPath != null) {
      SVGPath svg = new SVGPath();
      svg.setContent(svgPath);
      svg.getStyleClass().add("icon");
      svg.setScaleX(0.8);
      svg.setScaleY(0.8);
      paneLabel.setGraphic(svg);
    }
    // The image view is added first, so it sits beneath the header and every control added after
    // it.
    this.getChildren().addAll(imgWebCamCapturedImage, paneLabel);

    if (onMaxClicked != null) {
      maxButton = new SvgButton(
          SVG_VIEW_MAX,
          Color.web("CFCDCD"),
          Color.web("CFCDCD"),
          0.02
      );
      maxButton.getStyleClass().add("max-button");
      maxButton.setOnAction(event -> onMaxClicked.accept(this));
      this.getChildren().add(maxButton);
    } else {
      maxButton = null;
    }

    if (onCloseClicked != null) {
      closeButton = new SvgButton(
          SVG_CLOSE_CALL,
          Color.web("#FFFFFF"),
          Color.web("#6F6F6F"),
          0.8
      );
      closeButton.setOnAction(event -> onCloseClicked.run());
      closeButton.getStyleClass().add("close-call-button");
      closeButton.setVisible(true);
      this.getChildren().add(closeButton);
    } else {
      closeButton = null;
    }

    if (onMuteClicked != null) {
      muteButton = new SvgButton(
          SVG_UNMUTED,
          Color.web("#CFCDCD"),
          Color.web("#CFCDCD"),
          1.1
      );
      muteButton.getStyleClass().add("mute-button");
      muteButton.setOnAction(event -> onMuteClickedMethod(onMuteClicked));
      this.getChildren().add(muteButton);
    } else {
      muteButton = null;
    }

    timerLabel = new Label();
    timerLabel.getStyleClass().add("timer-label");
    timerLabel.setMouseTransparent(true);

    // The more-actions button is always created and starts hidden; reAlign shows it only in the
    // narrow layout, where its menu stands in for the other buttons.
    moreButton = new SvgButton(
        SVG_MORE_ACTIONS,
        Color.web("#CFCDCD"),
        Color.web("#CFCDCD"),
        1.1
    );
    moreButton.setVisible(false);
    moreButton.getStyleClass().add("mute-button");
    moreButton.setOnAction(event -> onMoreActionsClicked());

    this.getChildren().add(moreButton);

    recordLabel = new Label();
    recordLabel.getStyleClass().add("record-label");
    Label recordLabelPic = new Label();
    recordLabelPic.getStyleClass().add("circle");

    String styleClass;
    String hint;
    // The recording indicator is chosen once, at construction, from the server recording state.
    switch (ServerRecordService.SERVER_RECORDING_STATE) {
      case HISTORY_AND_MEDIA:
        styleClass = "history-media";
        hint = "Record call history and media";
        break;
      case HISTORY_ONLY:
        styleClass = "media-only";
        hint = "Record call history only";
        break;
      default:
        styleClass = "not-recording";
        hint = "Recording is disabled";
        break;
    }
    recordLabelPic.getStyleClass().add(styleClass);
    recordLabel.setTooltip(new Tooltip(hint));
    recordLabel.setGraphic(recordLabelPic);
    this.getChildren().add(recordLabel);

    this.getChildren().add(timerLabel);

    // Seconds elapsed, held in an AtomicInteger so the lambda can change a captured counter; it
    // only advances on ticks while the tile is visible.
    AtomicInteger time = new AtomicInteger(0);
    timeline = new Timeline(new KeyFrame(
        Duration.millis(1000),
        event -> {
          // An invisible tile stops its timer, and no code here restarts it, so the shown time
          // freezes.
          if (!isVisible()) {
            timeline.stop();
          } else {
            time.set(time.get() + 1);
            int tm = time.get() / 60;
            int ts = time.get() % 60;
            // Minutes and zero-padded seconds: 754 s gives 754/60 = 12 and 754%60 = 34, shown as
            // 12:34; minutes are never rolled into hours.
            timerLabel.setText(String.format("  %d:%02d", tm, ts));
            // The text first appears at second 1 and widens at 10:00 and 60:00, and buttonStep
            // sizes the timer by text length, so only those ticks trigger a relayout.
            if (time.get() == 1 || time.get() == 10 * 60 || time.get() == 60 * 60)
              reAlign();
          }
        })
    );

    timeline.setCycleCount(Animation.INDEFINITE);
    timeline.play();

    this.imgWebCamCapturedImage.imageProperty().bind(imageProperty);

    // Self-view tiles do not get the shared video-component style class.
    if (!isSelfVideoStyle) {
      this.getStyleClass().add("video-component");
    }

    if (onPressed != null) {
      this.setOnMousePressed(event -> {
        onPressed.run();
        event.consume();
      });
    }

    if (onReleased != null) {
      this.setOnMouseReleased(event -> {
        onReleased.run();
        event.consume();
      });
    }
  }

  /**
   * Stops only the timer; frames and image buffers are left as they are.
   */
  public void dispose() {
    if (timeline != null) {
      timeline.stop();
    }
  }

  /**
   * Flips the flag and redraws the icon before the callback, so the callback receives the state
   * already shown.
   */
  private void onMuteClickedMethod(Consumer<Boolean> onMuteClicked) {
    muted = !muted;
    muteButtonUpdate();
    if (onMuteClicked != null)
      onMuteClicked.accept(muted);
  }

  /**
   * Builds a fresh SVGPath each call. It is also called from setSelected, and both paths require
   * muteButton to exist, that is, onMuteClicked was non-null.
   */
  private void muteButtonUpdate() {
    SVGPath svgPath = new SVGPath();
    svgPath.setContent(muted ? SVG_MUTED : SVG_UNMUTED);
    svgPath.setScaleX(1.1);
    svgPath.setScaleY(1.1);
    svgPath.setFill(selected ? ColorUtilsKt.getColorGreen3() : Color.web("#CFCDCD"));
    muteButton.setGraphic(svgPath);
  }

  /**
   * isMax false shows the restore icon and true shows the maximize icon; this requires a max
   * button, created only when onMaxClicked was non-null.
   */
  public void setMaxButtonIcon(boolean isMax) {
    if (!isMax) {
      maxButton.updateSvgIcon(
          SVG_VIEW_RESTORE,
          1.0);
    } else {
      maxButton.updateSvgIcon(
          SVG_VIEW_MAX,
          0.02);
    }
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    muteButtonUpdate();
  }

  public boolean isSelected() {
    return selected;
  }

  /**
   * Moves ltPos.left leftwards by the control's width (at least MINBUTTON_SIZE) plus a 10 px gap,
   * then places the control there; ltPos is changed in place so calls chain. The timer label's
   * width is estimated as 7 px per text character. Example: pane width 400 and a 24 px max button
   * give left = 400 - 34 = 366. Null or hidden controls take no space.
   */
  private void buttonStep(Control control, Coords ltPos) {
    if (control != null && control.isVisible()) {
      ltPos.left -= (int) Math.max(MINBUTTON_SIZE, control != timerLabel ? control.getPrefWidth() : timerLabel.getText().length() * 7) + 10;

      // Wrap to the next row when the controls no longer fit
      if (ltPos.left < 0) {
        // After a wrap the control goes to the right edge of a row MINBUTTON_SIZE + 6 = 30 px
        // lower; this width uses getPrefWidth even for the timer label.
        ltPos.left = (int) getWidth() - (int) Math.max(MINBUTTON_SIZE, control.getPrefWidth()) - 10;
        ltPos.top += MINBUTTON_SIZE + 6;
      }

      control.setLayoutX(ltPos.left);
      control.setLayoutY(ltPos.top);
    }
  }

  /**
   * Cursor shared across buttonStep calls: left is the right edge free for the next control, and
   * top is the current row.
   */
  static class Coords {
    int left;
    int top;

    public Coords(int left, int top) {
      this.left = left;
      this.top = top;
    }
  }

  protected void onWidthChange(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
    reAlign();
  }

  /**
   * Runs via Platform.runLater, so the timer and the width listener can both call it, and it reads
   * the width current when it runs. Layout starts at x = width, y = 6 and moves left.
   */
  protected void reAlign() {
    Platform.runLater(() -> {
      double newValue = getWidth();
      paneLabel.setPrefWidth(newValue);
      paneLabel.setMinWidth(newValue);
      paneLabel.setMaxWidth(newValue);

      Coords leftPost = new Coords((int) newValue, 6);

      // Under 300 px the three action buttons are hidden and only the more-actions button is
      // placed.
      boolean mini = newValue < 300;

      if (maxButton != null)
        maxButton.setVisible(!mini);

      if (muteButton != null)
        muteButton.setVisible(!mini);

      if (closeButton != null)
        closeButton.setVisible(!mini);

      moreButton.setVisible(mini);

      if (!mini) {
        buttonStep(maxButton, leftPost);
        buttonStep(muteButton, leftPost);
        buttonStep(closeButton, leftPost);
      } else {
        buttonStep(moreButton, leftPost);
      }
      buttonStep(timerLabel, leftPost);
      // The recording label is placed from a copy of the cursor shifted 16 px right, so it sits 16
      // px nearer the timer than a normal step would put it; leftPost is not moved.
      buttonStep(recordLabel, new Coords(leftPost.left + 16, leftPost.top));
    });
  }

  /**
   * Rebuilds the menu on each click so the mute icon shows the current muted and selected state.
   * Each item calls the matching button's action handler, so the max, mute and close buttons must
   * all exist.
   */
  private void onMoreActionsClicked() {
    contextMenu.getStyleClass().add("video-component");
    contextMenu.getItems().clear();

    MenuItem menuItem = new MenuItem("Resize bigger");
    SVGPath svgPath = new SVGPath();
    svgPath.setContent(SVG_VIEW_MAX);
    svgPath.setScaleX(0.02);
    svgPath.setScaleY(0.02);
    svgPath.setFill(Color.web("#FFFFFF"));
    menuItem.setOnAction(event -> {
      maxButton.getOnAction().handle(event);
    });
    menuItem.setGraphic(svgPath);
    contextMenu.getItems().add(menuItem);

    menuItem = new MenuItem("Mute call");
    SVGPath svgPath1 = new SVGPath();
    svgPath1.setContent(muted ? SVG_MUTED : SVG_UNMUTED);
    svgPath1.setFill(selected ? ColorUtilsKt.getColorGreen3() : Color.web("#FFFFFF"));
    svgPath1.getStyleClass().add("close-button");
    menuItem.setOnAction(event -> {
      muteButton.getOnAction().handle(event);
    });
    menuItem.setGraphic(svgPath1);
    contextMenu.getItems().add(menuItem);

    menuItem = new MenuItem("");
    menuItem.setOnAction(event -> {
      closeButton.getOnAction().handle(event);
    });
    menuItem.getStyleClass().add("close-call-button");

    SVGPath svgPath2 = new SVGPath();
    svgPath2.setContent(SVG_CLOSE_CALL);
    svgPath2.setFill(Color.web("#FFFFFF"));
    menuItem.setGraphic(svgPath2);
    contextMenu.getItems().add(menuItem);

    contextMenu.show(moreButton, Side.BOTTOM, 0, 0);
  }

  /**
   * Joins the names of known users with commas; unknown ids are skipped without an extra
   * separator, so ids [1, 2, 3] with 2 unknown give "A, C".
   */
  public void setParticipants(Collection<Integer> participants) {
    StringBuilder sb = new StringBuilder();
    for (Integer uid : participants) {
      User user = Globals.SERVICE.getUserManager().getUser(uid);
      if (user != null) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(user.getName());
      }
    }
    paneLabel.setText(sb.toString());
    // A label with no icon is moved down to HEADER_HEIGHT - 6 = 22 px.
    if (paneLabel.getGraphic() == null) {
      paneLabel.setLayoutY(HEADER_HEIGHT - 6);
    }
  }

  /**
   * The next frame that fitSize handles is scaled to this new size.
   */
  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
    resize(width, height);
  }

  /** Queues a frame for onscreen display. The frame is flushed once painted or replaced by a newer one. */
  public void pushVideoStream(BufferedImage image) {
    if (image == null) {
      // Clear the picture, but still make sure it actually lands
      // (a dropped clear would leave a stale frame on screen).
      pendingFrame.set(null);
      pendingSinceMs.set(0);
      // Clearing skips renderPendingFrame; because pendingFrame is now null, a render task already
      // queued finds nothing and returns.
      Platform.runLater(() -> imageProperty.setValue(null));
      return;
    }
    // Stash the newest frame (dropping any older one mid-flight) and make sure a
    // conversion is queued. If one already is, it simply paints this frame instead.
    BufferedImage dropped = pendingFrame.getAndSet(image);
    // Restamped on each push, so the reported latency is measured from the newest frame's push.
    pendingSinceMs.set(System.currentTimeMillis());
    // A frame that was queued but never painted is stale — recycle it without
    // ever costing the FX thread a conversion.
    if (dropped != null && dropped != image) {
      dropped.flush();
      renderTrace.coalescedFrame();
    }
    // Each queued runnable paints only the newest frame; later ones find nothing pending.
    Platform.runLater(this::renderPendingFrame);
  }

  /**
   * Paints the newest pending frame if it has not been painted yet. Must run on the JavaFX thread: it converts the
   * frame into one of the two reused FX images and swaps it into the {@link ImageView} via the (FX-only) property.
   */
  private void renderPendingFrame() {
    // Taking the frame with getAndSet means each pushed frame is painted at most once, however
    // many tasks are queued.
    BufferedImage image = pendingFrame.getAndSet(null);
    if (image == null) {
      return; // the frame we were queued for was already painted by an earlier run
    }
    fitSize(image);
    // Recreate the two reused FX images only when the frame size changes
    int w = image.getWidth(), h = image.getHeight();
    // Buffers are remade only when the size changes; 640x480 frames followed by 1280x720 frames
    // recreate both images once.
    if (fxBuffers[0] == null || fxBufW != w || fxBufH != h) {
      fxBuffers[0] = new WritableImage(w, h);
      fxBuffers[1] = new WritableImage(w, h);
      fxBufW = w;
      fxBufH = h;
    }
    // XOR with 1 alternates the index between 0 and 1.
    fxBufferIndex ^= 1;
    WritableImage target = fxBuffers[fxBufferIndex];
    // toFXImage writes into target because its size matches the frame, instead of allocating a new
    // image.
    SwingFXUtils.toFXImage(image, target);
    image.flush(); // return its native resources now, not at the next GC
    imageProperty.set(target);
    // Setting 0 marks the frame as painted; a stamp of 0 is not reported as a latency.
    long pushedAt = pendingSinceMs.getAndSet(0);
    if (pushedAt != 0) {
      long now = System.currentTimeMillis();
      renderTrace.rendered(now, now - pushedAt); // "painted" now, "pushed" back then
    }
  }

  /**
   * Scales the frame to fit inside width - 2 by height - HEADER_HEIGHT - 13, keeping its aspect
   * ratio, and centres it. Example: tile 402x341 and frame 640x480 give ratios 400/640 = 300/480 =
   * 0.625, so the frame is shown at 400x300 with layoutX (402-400)/2 = 1 and layoutY 41/2 + 20 =
   * 40.5. The ratio can be above 1, which enlarges small frames.
   */
  private void fitSize(BufferedImage image){
    double imageWidth = image.getWidth();
    double imageHeight = image.getHeight();
    double fitRatio = Math.min((width - 2) / imageWidth, (height - HEADER_HEIGHT - 13) / imageHeight);

    imageWidth *= fitRatio;
    imageHeight *= fitRatio;

    imgWebCamCapturedImage.setFitWidth(imageWidth);
    imgWebCamCapturedImage.setFitHeight(imageHeight);
    if (imageWidth < width) {
      imgWebCamCapturedImage.setLayoutX((width - imageWidth) / 2);
    } else {
      imgWebCamCapturedImage.setLayoutX(1);
    }
    if (imageHeight < height) {
      imgWebCamCapturedImage.setLayoutY((height - imageHeight) / 2 + HEADER_HEIGHT - 8);
    } else {
      imgWebCamCapturedImage.setLayoutY(21);
    }
  }

  /**
   * Leaves only the image view as a child; no code here adds the header or controls back.
   */
  public void onCameraGone(boolean gone) {
    getChildren().clear();
    getChildren().add(imgWebCamCapturedImage);
  }

  /**
   * Lets mouse events pass through the image view to the pane; group tiles set this on each child
   * tile.
   */
  protected void setMouseTransparentMode() {
    imgWebCamCapturedImage.setMouseTransparent(true);
  }
}
