/*
 * Shows one video tile per active call in a JavaFX pane, lays the tiles out in a grid, and places
 * the selected call's tile under an overlay. The overlay holds a self-camera preview and camera
 * and microphone toggle buttons. Calls enter through onCallStarted and leave through
 * onCallStopped, or through a once-per-second timeline that blanks tiles whose frames stopped
 * coming and drops calls whose state became Idle. Incoming frames reach pushImageFromUser, which
 * maps a session id to a user and hands the image to that user's tile on the FX thread, trying the
 * selected call first. compsMap is the shared state: it holds a record per call and is written
 * both directly by callers and inside Platform.runLater tasks. Tiles can be pinned into the main
 * area or dragged onto each other to swap places, and every relayout goes through bothAlignScreen.
 */
package norvivex.plugins.video_call.view;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Orientation;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.shape.SVGPath;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.MainWindowController.ActionCallType;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelService;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallState;

/**
 * Implements IArrageableGroup so a tile can ask its parent for the pinned list and the child order
 * and trigger a relayout, without knowing this concrete class.
 */
public class VideoCallScreen extends Pane implements IArrageableGroup {
    private static final int VIDEO_SCREEN_SIZE = 640;    // размер видеоэкрана
    private static final int SELF_VIDEO_SCREEN_SIZE = 240;    // размер собственного видеоэкрана
    private static final int MINIMIZED_SIZE = 250;    // размер минимального вида экрана, на который может претендовать владелец экрана
    /**
     * Milliseconds a press must last with no drag movement before onPressComponent fires; see
     * onPressComponentPostPone.
     */
    private static final long PTT_POSTPONE_TIME = 100;
    /**
     * Overlay sized to match the selected call's tile, holding selfVideoComponent anchored 10 px
     * from the left and 20 px from the bottom; it is mouse-transparent so clicks fall through to
     * the tile beneath.
     */
    private Pane selfCameraViewPane;
    private VideoComponent selfVideoComponent;
    private ToggleButton toggleCameraButton;
    private ToggleButton toggleMicrophoneButton;
    private Consumer<Boolean> disableCameraCallback;
    private Consumer<Boolean> disableMicrophoneCallBack;
    /**
     * One record per call, holding its tile, camera and microphone flags and last frame time; a
     * concurrent map because entries are added on the caller's thread and removed inside runLater
     * tasks.
     */
    private final Map<MultiTypeCall, ViewVideoCallRecord> compsMap = new ConcurrentHashMap<>();
    /**
     * Call whose tile gets the overlay and whose record the toggle buttons edit; null when none,
     * and bothAlignScreen replaces it when it is no longer in compsMap.
     */
    private MultiTypeCall selectedCall;
    private Consumer<MultiTypeCall> onPressComponent;
    private Runnable onReleaseComponent;
    /**
     * Serves as both the timer tick in milliseconds and the frame expiry limit: a tile with no
     * frame within the last period is blanked.
     */
    public static final long TIMELINE_PERIOD = 1000;
    private Timeline timeline = null;
    private FlowPane controlPane;
    /**
     * Tiles given the main area; bringVideoComponent toggles membership and swopComponents swaps
     * positions inside it.
     */
    private List<Node> pinned = new CopyOnWriteArrayList<>();
    private final VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
    /**
     * Written by the postponed-press thread and by the FX drag handler, hence volatile; 0 means no
     * press is pending, otherwise it holds the time of the last press or drag move.
     */
    private volatile long dragTestTime = 0l;
    /**
     * Replaced by every onCallStarted call, even one for a call already shown; onCallStopped calls
     * it with false whenever a tile is removed.
     */
    private Consumer<Boolean> onMute;

    /**
     * Builds the overlay and controls before anything else, relays out on each size change, and
     * starts the timer at once because the pane is visible when created.
     */
    public VideoCallScreen() {
        createCameraControls();
        widthProperty().addListener((observable, oldValue, newValue) -> alignScreen());
        heightProperty().addListener((observable, oldValue, newValue) -> alignScreen());
        visibleProperty().addListener((observable, oldValue, newValue) -> expirationTimerCheck(observable, oldValue, newValue));
        expirationTimerCheck(null, null, true);
    }

    /**
     * Starts the repeating timeline when the pane becomes visible and none exists, and stops and
     * drops it when the pane is hidden, so repeated true values never create a second timeline.
     */
    private void expirationTimerCheck(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        if (timeline == null && newValue) {
            timeline = new Timeline(new KeyFrame(Duration.millis(TIMELINE_PERIOD), event -> {
                // For a tick at 10000 ms the limit is 9000, so a tile whose last frame came at
                // 8500 is blanked and one from 9200 is kept.
                long expirationTime = System.currentTimeMillis() - TIMELINE_PERIOD;
                for (Map.Entry<MultiTypeCall, ViewVideoCallRecord> entry : compsMap.entrySet()) {
                    // PTVM tiles get a cleanup tick every period; the cast holds because
                    // onCallStarted creates VideoComponentPTVM for every PTVM call.
                    if (entry.getKey().isPtvM()) {
                        ((VideoComponentPTVM) entry.getValue().getVideoComponent()).cleanerTimerTick();
                    }
                    // A null stream blanks the tile until frames arrive again.
                    if (entry.getValue().getLastFrameTime() < expirationTime) {
                        entry.getValue().getVideoComponent().pushVideoStream(null);
                    	entry.getValue().updateLastFrameTime(-1);
                    }
                }
                // Idle calls are removed in a separate pass; onCallStopped only queues the removal
                // with runLater, so the map is not changed during this iteration.
                for (Map.Entry<MultiTypeCall, ViewVideoCallRecord> entry : compsMap.entrySet()) {
                    if(entry.getKey().getState() == VideoCallState.Idle) {
                        onCallStopped(entry.getKey());
                    }
                }
            }));
            timeline.setCycleCount(Animation.INDEFINITE);
            timeline.play();
        } else if (!newValue) {
            if (timeline != null) {
                timeline.stop();
            }
            timeline = null;
        }
    }

    /**
     * The press callback and both disable callbacks are invoked without null checks, so this must
     * run before any tile is pressed or a toggle is used.
     */
    public void setCallbacks(Consumer<MultiTypeCall> onPressComponent, Runnable onReleaseComponent, Consumer<Boolean> disableCamera, Consumer<Boolean> disableMicrophone) {
        this.onPressComponent = onPressComponent;
        this.onReleaseComponent = onReleaseComponent;
        disableCameraCallback = disableCamera;
        disableMicrophoneCallBack = disableMicrophone;
    }

    /**
     * A call already in compsMap is ignored apart from the onMute replacement. The tile is created
     * and put into the map on the caller's thread, so callScreenExists is true at once, but it
     * joins the scene graph only later on the FX thread.
     */
    public void onCallStarted(MultiTypeCall call, Consumer<Boolean> onMute, Runnable closeCallAction) {
        this.onMute = onMute;
        if (compsMap.containsKey(call)) {
            return;
        }
        // Icon chosen by call kind; any other type leaves svgPath null.
        String svgPath = null;
        if (call.isVideo()) {
            svgPath = Globals.SVG_BUNDLE.getString("videoCallPluginIcon");
        } else if (call.isPtv()) {
            svgPath = Globals.SVG_BUNDLE.getString("ptvmCallPluginIcon");
        } else if (call.isPtvM()) {
            svgPath = Globals.SVG_BUNDLE.getString("ptvCallPluginIcon");
        } else if (call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_FRONT) {
            svgPath = Globals.SVG_BUNDLE.getString("remoteListeningPluginIconFront");
        } else if (call.getType() == ActionCallType.VIDEO_STREAM_LISTENING_BACK) {
            svgPath = Globals.SVG_BUNDLE.getString("remoteListeningPluginIconBack");
        }
        // PTVM calls get the VideoComponentPTVM subclass that the timer and pushImageFromUser cast
        // to. Presses go through the postponed handler, releases are forwarded directly, the
        // maximize button toggles pinning and drag moves go to onDragTest.
        VideoComponent videoComponent = call.isPtvM()
                ? new VideoComponentPTVM(call.getType(), 1, 1, false, svgPath, () -> onPressComponentPostPone(call), () -> onReleaseComponent.run(), this::bringVideoComponent, this::onDragTest, closeCallAction, onMute)
                : new VideoComponent(call.getType(), 1, 1, false, svgPath, () -> onPressComponentPostPone(call), () -> onReleaseComponent.run(), this::bringVideoComponent, this::onDragTest, closeCallAction, onMute);
        // создаём форму и заносим в таблицу
        ViewVideoCallRecord viewVideoCallRecord = new ViewVideoCallRecord(videoComponent, call.isPtv() || call.isPtvM() || call.isVideo(), !call.isVideo());
        compsMap.put(call, viewVideoCallRecord);
        // Scene changes and the tab switch happen on the FX thread; alignScreen itself queues
        // another runLater, so the layout runs after this task.
        Platform.runLater(() -> {
            MainWindowController.getInstance().showPluginTab(true, videoCallPlugin);
            videoComponent.setParticipants(call.getParticipants());
            getChildren().add(videoComponent);
            alignScreen();
            setVisible(true);
        });
    }

    /**
     * Sets dragTestTime 10 ms in the past, then checks it again on a new thread after the delay.
     * Press at 1000 gives 990; with no drag, the check at about 1100 sees 1090 < 1100 and fires. A
     * drag at 1050 sets 1050, 1150 is not below 1100, and the press is dropped. onPressComponent
     * then runs on this background thread, not the FX thread.
     */
    private void onPressComponentPostPone(MultiTypeCall call) {
        dragTestTime = System.currentTimeMillis() - 10l;
        new Thread(() -> {
            try {
                Thread.sleep(PTT_POSTPONE_TIME);
            } catch (InterruptedException ignore) {
            }
            if (dragTestTime + PTT_POSTPONE_TIME < System.currentTimeMillis()) {
                dragTestTime = 0l;
                onPressComponent.accept(call);
            }
        }).start();
    }

    /**
     * Acts only while a press is pending; each move refreshes dragTestTime, which cancels the
     * postponed press. Once the press has fired and reset the field to 0, later moves are ignored.
     */
    private void onDragTest(VideoComponent videoComponent, MouseEvent mouseEvent) {
        if (dragTestTime == 0l) {
            return;
        }
        videoComponent.setCursor(Cursor.OPEN_HAND);
        dragTestTime = System.currentTimeMillis();
        // Swapping needs a parent that exposes the child order and the pinned list.
        if (!(videoComponent.getParent() instanceof IArrageableGroup)) {
            return;
        }
        IArrageableGroup parent = (IArrageableGroup) videoComponent.getParent();
        // Iterates a copy because swopComponents changes the live children list.
        ArrayList<Node> nodes = new ArrayList<>(parent.getChildrenComponents());
        for (Node child : nodes) {
            if (!(child instanceof VideoComponent)) {
                continue;
            }
            if (child == videoComponent) {
                continue;
            }
            // Hit test in scene coordinates with strict bounds, so a pointer exactly on a tile's
            // edge does not count.
            Point2D topLeft = child.localToScene(0, 0);
            Point2D bottomRight = child.localToScene(((VideoComponent) child).getWidth(), ((VideoComponent) child).getHeight());
            if (topLeft.getX() < mouseEvent.getSceneX() && bottomRight.getX() > mouseEvent.getSceneX() &&
                    topLeft.getY() < mouseEvent.getSceneY() && bottomRight.getY() > mouseEvent.getSceneY()) {

                // Swaps both the child order, which also swaps drawing order, and the pinned
                // order; a tile pinned alone hands its pinned slot to the other tile.
                swopComponents(parent.getChildrenComponents(), videoComponent, (VideoComponent) child);
                swopComponents(parent.getPinned(), videoComponent, (VideoComponent) child);

                // Pinned membership may have changed hands, so both maximize icons are refreshed.
                videoComponent.setMaxButtonIcon(parent.getPinned().contains(videoComponent));
                ((VideoComponent) child).setMaxButtonIcon(parent.getPinned().contains(child));

                // Only the first tile hit is swapped; consuming the event stops further handling
                // of this move.
                parent.alignScreen();
                mouseEvent.consume();
                videoComponent.setCursor(Cursor.DEFAULT);
                return;
            }
        }
    }

    /**
     * Removes both nodes, then inserts each at the other's old index, lower index first so the
     * higher one is still valid. [A,B,C] swapping A (0) with C (2): removal gives [B], C goes in
     * at 0 giving [C,B], and A at 2 giving [C,B,A]. If only the dragged node is in the list, as in
     * [A,X] with a missing target, A is removed and the target takes index 0, giving [target,X].
     */
    private void swopComponents(List<Node> list, VideoComponent videoComponent, VideoComponent child) {
        int iCh = list.indexOf(child);
        int iSrc = list.indexOf(videoComponent);
        if (iCh >= 0) {
            list.remove(child);
        }
        if (iSrc >= 0) {
            list.remove(videoComponent);
        }
        if (iCh < iSrc) {
            if (iCh >= 0) {
                list.add(iCh, videoComponent);
            }
            if (iSrc >= 0) {
                list.add(iSrc, child);
            }
        } else {
            if (iSrc >= 0) {
                list.add(iSrc, child);
            }
            if (iCh >= 0) {
                list.add(iCh, videoComponent);
            }
        }
    }

    /**
     * Toggles pinning in the parent group, setting the icon to true on unpin and false on pin,
     * then relays out that group.
     */
    private void bringVideoComponent(VideoComponent videoComponent) {
        if (videoComponent.getParent() == null || !(videoComponent.getParent() instanceof IArrageableGroup)) {
            return;
        }
        List<Node> pinned = ((IArrageableGroup) videoComponent.getParent()).getPinned();
        if (pinned.contains(videoComponent)) {
            pinned.remove(videoComponent);
            videoComponent.setMaxButtonIcon(true);
        } else {
            pinned.add(videoComponent);
            videoComponent.setMaxButtonIcon(false);
        }
        ((IArrageableGroup) videoComponent.getParent()).alignScreen();
    }

    /**
     * Runs on the FX thread. An unknown call removes nothing but still hides the plugin tab when
     * no calls remain. A removed tile is also dropped from pinned and disposed, and mute is reset
     * through onMute.
     */
    public void onCallStopped(MultiTypeCall videoCall) {
        Platform.runLater(() -> {
            ViewVideoCallRecord removed = compsMap.remove(videoCall);
            if (removed != null) {
                onMute.accept(false);
                pinned.remove(removed.getVideoComponent());
                getChildren().remove(removed.getVideoComponent());
                removed.getVideoComponent().dispose();
                alignScreen();
            }
            MainWindowController mainWindowController = MainWindowController.getInstance();
            if (compsMap.size() < 1 && mainWindowController != null) {
                mainWindowController.showPluginTab(false, videoCallPlugin);
            }
        });
    }

    // ##################   IArrageableGroup  ############################

    @Override
    public List<Node> getPinned() {
        // Returns the live list, so callers' changes affect the next layout.
        return pinned;
    }

    @Override
    public List<Node> getChildrenComponents() {
        // Returns the live children list, so reordering or removing through it changes the scene
        // graph itself.
        return getChildren();
    }

    /**
     * Queued on the FX thread. It resolves the selection, highlights the selected tile, and then
     * uses one grid for all tiles, or pinned tiles on the left with minimized ones in columns on
     * the right. The overlay is hidden first and shown again at the end only when a call is
     * selected.
     */
    public void bothAlignScreen(IArrageableGroup arranged) {
        Platform.runLater(() -> {
            List<Node> pinned = arranged.getPinned();
            selfCameraViewPane.setVisible(false);
            ViewVideoCallRecord selectedPaneRecord = null;
            if (selectedCall != null) {
                selectedPaneRecord = compsMap.get(selectedCall);
            }
            // если в списке не была ни одной камеры - попытка получить
            if (selectedPaneRecord == null) {
                // The fallback skips remote-listening calls; ConcurrentHashMap has no defined
                // iteration order, so "first" is not necessarily the oldest call.
                Optional<Map.Entry<MultiTypeCall, ViewVideoCallRecord>> first = compsMap.entrySet().stream().filter(entry -> !entry.getKey().getType().equals(ActionCallType.VIDEO_STREAM_LISTENING_FRONT) &&
                        !entry.getKey().getType().equals(ActionCallType.VIDEO_STREAM_LISTENING_BACK)).findFirst();
                if (first.isPresent()) {
                    selectedCall = first.get().getKey();
                    selectedPaneRecord = compsMap.get(selectedCall);
                } else {
                    selectedCall = null;
                    selectedPaneRecord = null;
                }
            }
            // Exactly the selected tile is highlighted; with no selection none are.
            for (Map.Entry<MultiTypeCall, ViewVideoCallRecord> entry : compsMap.entrySet()) {
                entry.getValue().getVideoComponent().setSelected(selectedCall == entry.getKey());
            }
            // Always 0 here, so arrangeOnTheArea adds no extra horizontal spacing.
            double onLeft = 0;
            // Проверим, есть ли закреплённые компоненты
            int childCount = (int) arranged.getChildrenComponents().stream().filter(c -> c instanceof VideoComponent).count();
            // One grid fills the whole area when there are fewer than two tiles, nothing is
            // pinned, or every tile is pinned.
            if (childCount < 2 || pinned.size() == 0 || pinned.size() == childCount) {
                // заполнить площадь всю, по количеству child
                List<Node> nodes = new ArrayList<>(arranged.getChildrenComponents());
                arrangeOnTheArea(selectedPaneRecord, onLeft, childCount, nodes, arranged.getWidth(), arranged.getHeight());
            } else {
                // выяснить - сколько должно быть пустое место под мелкие окна
                int minimizedCount = childCount - pinned.size();
                // Height 800 gives 3 rows of 250; 5 minimized tiles need 5/3 + 1 = 2 columns, so
                // on a 1600 px width the pinned area is 1600 - 500 = 1100 px wide.
                int rowCount = Math.max(1, (int) (arranged.getHeight() / MINIMIZED_SIZE));
                int columnCount = minimizedCount / rowCount + (minimizedCount % rowCount > 0 ? 1 : 0);
                // выделить под pinned компоненты площадь и раскладывать их на этой площади
                int pinnedWidth = (int) (arranged.getWidth() - columnCount * MINIMIZED_SIZE);
                arrangeOnTheArea(selectedPaneRecord, onLeft, pinned.size(), new ArrayList<>(pinned), pinnedWidth, arranged.getHeight());
                // остальные - раскладывать по сосвобождённой площади
                int left = pinnedWidth;
                // Minimized tiles stack downward and move to the next column when another one
                // would not fit. With height 800 the tops are 2, 252 and 502; then 752 + 250 >
                // 800, so top resets to 0 and left grows by 250.
                int top = 2;
                List<Node> children = new ArrayList<>(arranged.getChildrenComponents());
                for (Node child : children) {
                    if (!pinned.contains(child) && child instanceof VideoComponent && child != selfVideoComponent) {
                        // A selected tile that is minimized also carries the overlay, laid out at
                        // the 250 px size.
                        setLayoutParams(MINIMIZED_SIZE, selectedPaneRecord, child, left, top, MINIMIZED_SIZE, MINIMIZED_SIZE);
                        top += MINIMIZED_SIZE;
                        if (top + MINIMIZED_SIZE > arranged.getHeight()) {
                            top = 0;
                            left += MINIMIZED_SIZE;
                        }
                    }
                    // Nested groups lay out their own children.
                    if (child instanceof IArrageableGroup) {
                        ((IArrageableGroup) child).alignScreen();
                    }
                }
            }
            // The self preview is shown only for a selected video call.
            selfCameraViewPane.setVisible(selectedCall != null);
            selfVideoComponent.setVisible(selectedCall != null && selectedCall.isVideo());
        });
    }

    @Override
    public void alignScreen() {
        bothAlignScreen(this);
    }

    private void arrangeOnTheArea(ViewVideoCallRecord selectedPaneRecord, double onLeft, int childCount, List<Node> nodes, double areaWidth, double areaHeight) {
        // One or two tiles get that many columns; more tiles get sqrt(n * width / height * 1.4).
        // For 5 tiles on 1600x900 that is sqrt(12.44), giving 3 columns, colWidth 533, ceil(5/3) =
        // 2 rows of 450; tile 4 then sits at column 1, row 1, left 535, top 452, size 527x444.
        // With no tiles the row height divides by zero, but no node is placed.
        int columnCount = Math.max(1, (int) Math.max(1.0, childCount < 3 ? childCount : Math.sqrt((childCount * areaWidth / areaHeight) * 1.4)));
        double colWidth = (int) (areaWidth / columnCount);
        double rowHeight = areaHeight / Math.ceil(childCount / (double) columnCount);
        int i = 0;
        for (Node child : nodes) {
            // The index i counts only placed tiles, so skipped nodes leave no gaps in the grid.
            if (!(child instanceof VideoComponent) || child == selfVideoComponent) {
                continue;
            }
            // отрисовываем 2 окна - для данного экрана и для управляющих элементов
            double left = (colWidth + onLeft) * (i % columnCount) + onLeft / 2.0 + 2;
            double top = rowHeight * (i / columnCount) + 2;
            // Six pixels are taken off each cell, and the 2 px offset leaves a margin on both
            // sides.
            double width = colWidth - 6;
            double height = rowHeight - 6;
            setLayoutParams(rowHeight, selectedPaneRecord, child, left, top, width, height);
            i += 1;
        }
    }

    /**
     * Устанавливает компонентам координаты и размеры
     */
    private void setLayoutParams(double rowHeight, ViewVideoCallRecord selectedPaneRecord, Node child, double left, double top, double width, double height) {
        // Min, max and pref sizes are all set so the pane keeps the tile at exactly this size;
        // setSize takes ints, so fractional sizes are truncated.
        child.setLayoutX(left);
        child.setLayoutY(top);
        ((VideoComponent) child).setSize((int) width, (int) height);
        ((VideoComponent) child).setMinSize(width, height);
        ((VideoComponent) child).setMaxSize(width, height);
        ((VideoComponent) child).setPrefSize(width, height);
        ((VideoComponent) child).onWidthChange(null, null, width);

        // The overlay follows the selected tile and is raised above it, because tiles added later
        // sit above it in child order. The controls are centered and placed 20 px above the bottom
        // of the row: top 452, row 450 and a 40 px control pane give y = 842.
        if (selectedPaneRecord != null && child == selectedPaneRecord.getVideoComponent()) {
            selfCameraViewPane.setLayoutX(left);
            selfCameraViewPane.setLayoutY(top);
            selfCameraViewPane.setMinSize(width, height);
            selfCameraViewPane.setMaxSize(width, height);
            selfCameraViewPane.setPrefSize(width, height);
            selfCameraViewPane.toFront();
            selfCameraViewPane.setVisible(selectedCall.isVideo());
            selfVideoComponent.setSize((int) width / 3, (int) height / 3);
            selfVideoComponent.setVisible(selectedCall.isVideo());
            controlPane.setLayoutY(top + rowHeight - controlPane.getHeight() - 20);
            controlPane.setLayoutX(left + (width - controlPane.getWidth()) / 2);
            controlPane.setVisible(true);
            controlPane.toFront();
            setCameraButtonState(selectedPaneRecord.isCameraOn());
            // A selected toggle means off, so the buttons get the inverse of the record's camera
            // and microphone flags.
            buttonStateUpdateSilent(toggleCameraButton, !selectedPaneRecord.isCameraOn(), this::updateToggleCameraButton);
            buttonStateUpdateSilent(toggleMicrophoneButton, !selectedPaneRecord.isMicOn(), this::updateToggleMicrophoneButton);
        }
    }

    /**
     * Detaches the action handler around setSelected and restores it, then runs the callback to
     * refresh the icon.
     */
    private synchronized void buttonStateUpdateSilent(ToggleButton toggleButton, boolean value, Runnable callbackAfter){
        EventHandler<ActionEvent> onAction = toggleButton.getOnAction();
        toggleButton.setOnAction(null);
        toggleButton.setSelected(value);
        toggleButton.setOnAction(onAction);
        callbackAfter.run();
    }

    /**
     * Layout is queued, while PTV and PTVM tiles are blanked at once. The selected record's flags
     * are then pushed to the buttons and to the disable callbacks. Remote-listening calls hide
     * both toggles.
     */
    public void selectCall(MultiTypeCall videoCall) {
        selectedCall = videoCall;
        alignScreen();
        for (Map.Entry<MultiTypeCall, ViewVideoCallRecord> entry : compsMap.entrySet()) {
            if (entry.getKey().isPtv() || entry.getKey().isPtvM()) {
                entry.getValue().getVideoComponent().pushVideoStream(null);
            }
        }
        ViewVideoCallRecord viewVideoCallRecord = selectedCall != null ? compsMap.get(selectedCall) : null;
        if (viewVideoCallRecord != null) {
            toggleCameraButton.setSelected(viewVideoCallRecord.isCameraOn());
            disableCameraCallback.accept(!viewVideoCallRecord.isCameraOn());
            updateToggleCameraButton();
            toggleMicrophoneButton.setSelected(viewVideoCallRecord.isMicOn());
            disableMicrophoneCallBack.accept(!viewVideoCallRecord.isMicOn());
            updateToggleMicrophoneButton();
            boolean needControlElements = selectedCall.getType() != ActionCallType.VIDEO_STREAM_LISTENING_FRONT &&
                    selectedCall.getType() != ActionCallType.VIDEO_STREAM_LISTENING_BACK;
            toggleCameraButton.setVisible(needControlElements);
            toggleMicrophoneButton.setVisible(needControlElements);
        }
    }

    /**
     * Runs once from the constructor. The self preview gets no callbacks, starts hidden and
     * ignores the mouse; the overlay and control pane become the first children, below any tile
     * added later.
     */
    private void createCameraControls() {
        toggleCameraButton = new ToggleButton();
        toggleCameraButton.getStyleClass().add("toggle-stream-button");
        toggleCameraButton.setOnAction(event -> onToggleCamera(event));
        toggleMicrophoneButton = new ToggleButton();
        toggleMicrophoneButton.getStyleClass().add("toggle-stream-button");
        toggleMicrophoneButton.setOnAction(event -> onToggleMicrophone(event));
        selfVideoComponent = new VideoComponent(ActionCallType.VIDEO_CALL, SELF_VIDEO_SCREEN_SIZE, SELF_VIDEO_SCREEN_SIZE, true, null,null, null,null, null,null, null);
        AnchorPane.setLeftAnchor(selfVideoComponent, 10.0);
        AnchorPane.setBottomAnchor(selfVideoComponent, 20.0);
        selfVideoComponent.setMouseTransparent(true);
        selfVideoComponent.setVisible(false);
        updateToggleCameraButton();
        updateToggleMicrophoneButton();
        controlPane = new FlowPane(toggleCameraButton, toggleMicrophoneButton);
        controlPane.setOrientation(Orientation.HORIZONTAL);
        controlPane.setAlignment(Pos.BOTTOM_CENTER);
        controlPane.setHgap(20);
        controlPane.setHgap(20);
        controlPane.setVisible(false);
        controlPane.setMouseTransparent(false);
        selfCameraViewPane = new AnchorPane(selfVideoComponent);
        selfCameraViewPane.setDisable(false);
        selfCameraViewPane.setVisible(false);
        selfCameraViewPane.getStyleClass().add("video-component-selected");
        selfCameraViewPane.setMouseTransparent(true);
        getChildren().addAll(selfCameraViewPane, controlPane);
    }

    /**
     * Frames for a session id with no online user are dropped. For a known user only one call's
     * tile receives the frame, even if the user is in several calls.
     */
    public void pushImageFromUser(BufferedImage image, int ssrc) { // пришла картинка для определённого пользователя
        User user = ChannelService.getOnlineUserBySessionId(ssrc);
        if (user != null) {
            findVideoComponent(user, (call, component) -> {
                if (call.isPtvM()) {
                    ((VideoComponentPTVM)component.getVideoComponent()).pushImageFromUser(image, user);
                } else {
                    component.getVideoComponent().pushVideoStream(image);
                }
                component.updateLastFrameTime(ssrc);
            });
        }
    }

    /**
     * A null user visits every record at once on the caller's thread. Otherwise the selected call
     * is tried first, then the others, stopping at the first match; the consumer then runs later
     * on the FX thread.
     */
    public void findVideoComponent(User user, BiConsumer<MultiTypeCall, ViewVideoCallRecord> consumer) {
        if (user == null) {
            for (Map.Entry<MultiTypeCall, ViewVideoCallRecord> entry : compsMap.entrySet()) {
                consumer.accept(entry.getKey(), entry.getValue());
            }
            return;
        }
        // проверяем - пользователь может относиться к текущему выбранному?
        if (findVideoComponent(selectedCall, user, consumer)) {            // если относится - перестаём искать, только текущий
            return;
        }
        for (MultiTypeCall call : compsMap.keySet()) {
            if (call == selectedCall) {
                continue;
            }
            if (findVideoComponent(call, user, consumer)) {
                return;
            }
        }
    }

    /**
     * Reports a match as soon as the user belongs to the call. The record is looked up again
     * inside runLater, so a call removed in the meantime is skipped.
     */
    private boolean findVideoComponent(MultiTypeCall call, User user, BiConsumer<MultiTypeCall, ViewVideoCallRecord> consumer) {
        if (checkCallParticipant(call, user)) {
            Platform.runLater(() -> {
                ViewVideoCallRecord viewVideoCallRecord = compsMap.get(call);
                if (viewVideoCallRecord != null) {
                    consumer.accept(call, viewVideoCallRecord);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * A user matches through the same channel object, compared by reference, or through membership
     * of the user's id in the participant list.
     */
    private boolean checkCallParticipant(MultiTypeCall call, User user) {
        return call != null && user != null && (user.getChannel() != null && user.getChannel() == call.getChannel() ||
                call.getParticipants().contains(user.getId()));
    }

    public void pushSelfVideoStream(BufferedImage image) {
        Platform.runLater(() -> {
            if (selfVideoComponent != null) {
                selfVideoComponent.pushVideoStream(image);
            }
        });
    }

    /**
     * A selected button means the camera is off. The state goes to the callback and, inverted,
     * into the selected call's record, so switching calls later restores it.
     */
    private void onToggleCamera(ActionEvent event) {
        Platform.runLater(() -> {
            boolean putOff = toggleCameraButton.isSelected();
            disableCameraCallback.accept(putOff);
            ViewVideoCallRecord viewVideoCallRecord = selectedCall != null ? compsMap.get(selectedCall) : null;
            if (viewVideoCallRecord != null) {
                viewVideoCallRecord.setCameraOn(!putOff);
            }
            updateToggleCameraButton();
        });
    }

    private void onToggleMicrophone(ActionEvent event) {
        Platform.runLater(() -> {
            boolean putOff = toggleMicrophoneButton.isSelected();
            disableMicrophoneCallBack.accept(putOff);
            ViewVideoCallRecord viewVideoCallRecord = selectedCall != null ? compsMap.get(selectedCall) : null;
            if (viewVideoCallRecord != null) {
                viewVideoCallRecord.setMicOn(!putOff);
            }
            updateToggleMicrophoneButton();
        });
    }

    /**
     * The icon follows the selection: the disabled-camera icon when selected, the enabled one
     * otherwise.
     */
    private void updateToggleCameraButton() {
        boolean isSelected = toggleCameraButton.isSelected();
        SVGPath toggleCameraIcon = new SVGPath();
        toggleCameraIcon.setContent(Globals.SVG_BUNDLE.getString(isSelected ? "cameraDisabledButtonIcon" :
                "cameraEnabledButtonIcon"));
        toggleCameraButton.setGraphic(toggleCameraIcon);
    }

    private void updateToggleMicrophoneButton() {
        boolean isSelected = toggleMicrophoneButton.isSelected();
        SVGPath toggleMicrophoneIcon = new SVGPath();
        toggleMicrophoneIcon.setContent(Globals.SVG_BUNDLE.getString(isSelected ? "microphoneDisabledButtonIcon" :
                "microphoneEnabledButtonIcon"));
        toggleMicrophoneButton.setGraphic(toggleMicrophoneIcon);
    }

    public void blindScreen(User user, boolean blind) {
    }

    /**
     * For PTV the change goes to the user's call tile, or to every tile when user is null;
     * otherwise it goes to the self preview.
     */
    public void onCameraGone(User user, boolean gone, boolean ptv) {
        Platform.runLater(() -> {
            if (ptv) {
                findVideoComponent(user, (call, component) -> component.getVideoComponent().onCameraGone(gone));
            } else if (selfVideoComponent != null) {
                selfVideoComponent.onCameraGone(gone);
            }
        });
    }

    /**
     * Disabling also selects the button, so the camera reads as off.
     */
    public void disableCameraControl(boolean disable) {
        Platform.runLater(() -> {
            if (toggleCameraButton != null) {
                toggleCameraButton.setSelected(disable);
                toggleCameraButton.setDisable(disable);
                updateToggleCameraButton();
            }
        });
    }

    /**
     * Even when enabled, the preview shows only while a video call is selected.
     */
    public void selfVideoDisable(boolean disable) {
        if (selfVideoComponent != null) {
            selfVideoComponent.setVisible(!disable && selectedCall != null && selectedCall.isVideo());
        }
    }

    /**
     * With no button the camera counts as disabled, while the microphone counts as enabled.
     */
    public boolean isCameraDisabled() {
        return toggleCameraButton == null || toggleCameraButton.isSelected();
    }

    public boolean isMicrophoneDisabled() {
        return toggleMicrophoneButton == null ? false : toggleMicrophoneButton.isSelected();

    }

    /**
     * true means the camera is on. The button is disabled when the plugin reports no camera, and
     * the callback gets the resulting off state.
     */
    public void setCameraButtonState(boolean state) {
        Platform.runLater(() -> {
            if (toggleCameraButton != null) {
                toggleCameraButton.setDisable(!videoCallPlugin.hasCamera());
                toggleCameraButton.setSelected(!state);
                updateToggleCameraButton();
                disableCameraCallback.accept(toggleCameraButton.isSelected());
            }
        });
    }

    public void disableCameraButton(boolean state) {
        Platform.runLater(() -> {
            if (toggleCameraButton != null) {
                toggleCameraButton.setDisable(state);
            }
        });
    }

    private void updateParticipants(MultiTypeCall call, ViewVideoCallRecord viewVideoCallRecord) {
        if (viewVideoCallRecord.getVideoComponent() != null) {
            viewVideoCallRecord.getVideoComponent().setParticipants(call.getParticipants());
        }
    }

    /**
     * Changes the call's own participant list and then updates the tile; calls without a tile are
     * ignored.
     */
    public void onUserJoinsCall(MultiTypeCall call, User user) {
        ViewVideoCallRecord viewVideoCallRecord = compsMap.get(call);
        if (viewVideoCallRecord != null) {
            call.getParticipants().add(user.getId());
            updateParticipants(call, viewVideoCallRecord);
        }
    }

    public void onUserLeavesCall(MultiTypeCall call, User user) {
        ViewVideoCallRecord viewVideoCallRecord = compsMap.get(call);
        if (viewVideoCallRecord != null) {
            call.getParticipants().remove(user.getId());
            updateParticipants(call, viewVideoCallRecord);
        }
    }

    public boolean callScreenExists(MultiTypeCall call) {
        return compsMap.containsKey(call);
    }

    public void onCamConnected() {
        Platform.runLater(() -> toggleCameraButton.setDisable(false));
    }

    /**
     * Runs on the FX thread: disposes every tile and the self preview, stops the timer, and
     * empties the map, pinned list, control pane and all children, including the overlay.
     */
    public void clear() {
        Platform.runLater(() -> {
            for (ViewVideoCallRecord record : compsMap.values()) {
                record.getVideoComponent().dispose();
            }
            selfVideoComponent.dispose();
            compsMap.clear();
            pinned.clear();
            if (timeline != null) {
                timeline.stop();
            }
            controlPane.getChildren().clear();
            getChildren().clear();
        });
    }

    /**
     * Returns the map's live key view, which changes as calls start and stop.
     */
    public Set<MultiTypeCall> getFramedCalls() {
        return compsMap.keySet();
    }
}
