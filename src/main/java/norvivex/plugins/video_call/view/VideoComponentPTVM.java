/*
 * Shows a group call as one outer tile whose children include one VideoComponent per remote
 * participant. pushImageFromUser creates a participant's tile on their first frame and inserts it
 * beneath the outer tile's own controls; alignScreen then asks the parent VideoCallScreen to
 * arrange the tiles. Each frame stamps a per-user time, and cleanerTimerTick uses it to blank
 * tiles silent for over a second. setParticipants removes tiles of users who left, on the FX
 * thread. The constructor keeps the pointer and drag callbacks so each child tile gets them too.
 */
package norvivex.plugins.video_call.view;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import norvivex.dc.MainWindowController;
import norvivex.model.User;

/** A {@link VideoComponent} that shows several remote participants, one tile each. */
public class VideoComponentPTVM extends VideoComponent implements IArrageableGroup {

  /**
   * Read by pushImageFromUser and cleanerTimerTick, and changed inside a runLater task in
   * setParticipants.
   */
  private Map<Integer, VideoComponent> components = new ConcurrentHashMap<>();
  /** userId -> last time we received a frame (ms), drives the idle sweep. */
  private Map<Integer, Long> cleaningTimerTimes = new ConcurrentHashMap<>();
  /**
   * Pinned nodes exposed through getPinned; tiles removed in setParticipants are also removed
   * here.
   */
  private List<Node> pinned = new CopyOnWriteArrayList<>();
  private String svgPath;
  private Runnable onPressed;
  private Runnable onReleased;
  private Consumer<VideoComponent> onMaxClicked;
  private BiConsumer<VideoComponent, MouseEvent> onDragTest;

  private static final int MINIMIZED_SIZE = 100;

  public VideoComponentPTVM(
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
    super(callType, width, height, isSelfVideoStyle, svgPath, onPressed, onReleased, onMaxClicked, onDragTest, onCloseClicked, onMuteClicked);
    this.svgPath = svgPath;
    this.onPressed = onPressed;
    this.onReleased = onReleased;
    this.onMaxClicked = onMaxClicked;
    this.onDragTest = onDragTest;
  }

  /**
   * Shows a frame for one participant, creating that participant's tile on first frame.
   */
  public void pushImageFromUser(BufferedImage image, User user) {
    VideoComponent userVideoComponent = components.get(user.getId());
    if (userVideoComponent == null) {
      // Child tiles start at 1x1 and get null close and mute callbacks, so they have no close or
      // mute buttons.
      userVideoComponent = new VideoComponent(
          MainWindowController.ActionCallType.PTVM_CALL,
          1,
          1,
          false,
          null,
          onPressed,
          onReleased,
          onMaxClicked,
          onDragTest,
          null,
          null
      );
      userVideoComponent.setMouseTransparentMode();
      userVideoComponent.setParticipants(Collections.singletonList(user.getId()));
      components.put(user.getId(), userVideoComponent);
      // Index 0 keeps the child below the group's own header and buttons in drawing order.
      getChildren().add(0, userVideoComponent);
      alignScreen();
    }
    // The time is stamped on every frame, including the first, so each tile in components has an
    // entry here.
    cleaningTimerTimes.put(user.getId(), System.currentTimeMillis());
    userVideoComponent.pushVideoStream(image);
  }

  @Override
  protected void onWidthChange(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
    // Reflows this tile's own controls, then has the parent arrange the child tiles.
    super.onWidthChange(observable, oldValue, newValue);
    alignScreen();
  }

  @Override
  public List<Node> getPinned() {
    return pinned;
  }

  @Override
  public List<Node> getChildrenComponents() {
    return getChildren();
  }

  @Override
  public void alignScreen() {
    ((VideoCallScreen) getParent()).bothAlignScreen(this);
  }

  /** Clears the picture of tiles that received no frame for over a second. */
  public void cleanerTimerTick() {
    for (Map.Entry<Integer, VideoComponent> integerVideoComponentEntry : components.entrySet()) {
      Integer userId = integerVideoComponentEntry.getKey();
      Long imageReceived = cleaningTimerTimes.get(userId);
      // Example: last frame at t = 5000 and a tick at 6200 clear the tile, since 5000 < 5200.
      // Later ticks keep pushing null until a new frame arrives.
      if (imageReceived < System.currentTimeMillis() - 1000) {
        integerVideoComponentEntry.getValue().pushVideoStream(null);
      }
    }
  }

  @Override
  public void dispose() {
    // Also stops each child tile's timer.
    super.dispose();
    for (VideoComponent component : components.values()) {
      component.dispose();
    }
  }

  /** Sets the participant label and drops tiles for participants no longer in the call. */
  @Override
  public void setParticipants(Collection<Integer> participants) {
    super.setParticipants(participants);
    // Ids are gathered first, then removed in a runLater task so the scene-graph changes run on
    // the FX thread.
    List<Integer> toRemove = new ArrayList<>();
    for (Integer integer : components.keySet()) {
      if (!participants.contains(integer)) {
        toRemove.add(integer);
      }
    }
    if (toRemove.size() > 0) {
      Platform.runLater(() -> {
        for (Integer uid : toRemove) {
          cleaningTimerTimes.remove(uid);
          VideoComponent remove = components.remove(uid);
          if (remove != null) {
            remove.dispose(); // stop its timeline before it leaves the scene
          }
          // If an earlier task already removed this id, remove is null and there is no tile to
          // dispose.
          getChildren().remove(remove);
          pinned.remove(remove);
        }
        // Arranged once, after all removals.
        alignScreen();
      });
    }
  }
}
