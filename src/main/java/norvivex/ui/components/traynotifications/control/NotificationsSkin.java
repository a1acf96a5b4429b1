/*
 * Shows notification popups for incoming entities, one at a time, and stacks them from a screen
 * corner. createPane turns an entity into a pane and queues it in stackMessages; startAnim takes
 * the oldest queued pane, opens it in its own NotificationWindow and adds that window to the front
 * of stackPopups. The timelines then chain: an overflow fade-out removes the oldest popup,
 * orderPopups slides every popup into its slot, and showTimeline fades the newest in. When
 * showTimeline finishes it calls startAnim again, which repeats until the queue is empty. Each
 * popup also has its own timer that fades it out after the control's show time.
 */
package norvivex.ui.components.traynotifications.control;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.ParallelTransition;
import javafx.animation.PauseTransition;
import javafx.animation.Timeline;
import javafx.animation.Transition;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.stage.Screen;
import javafx.stage.Window;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.entityes.BaseNotifyEntity;
import norvivex.plugins.notificationpane.entityes.CallQueueEntity;
import norvivex.plugins.notificationpane.entityes.ChannelListeningEntity;
import norvivex.plugins.notificationpane.entityes.EmergencyNotifyEntity;
import norvivex.plugins.notificationpane.entityes.EmptyEntity;
import norvivex.plugins.notificationpane.entityes.FPTTDragAndDropEntity;
import norvivex.plugins.notificationpane.entityes.FdxIncomingEntity;
import norvivex.plugins.notificationpane.entityes.IncomingCallEntity;
import norvivex.plugins.notificationpane.entityes.IssueEntity;
import norvivex.plugins.notificationpane.entityes.LowBatteryWarningEntity;
import norvivex.plugins.notificationpane.entityes.MissedCallsEntity;
import norvivex.plugins.notificationpane.entityes.PtvIncomingEntity;
import norvivex.plugins.notificationpane.entityes.RejectedCallEntity;
import norvivex.plugins.notificationpane.entityes.RejectedRemotePictureEntity;
import norvivex.plugins.notificationpane.entityes.RejectedVideoCallEntity;
import norvivex.plugins.notificationpane.entityes.RemoteListeningEntity;
import norvivex.plugins.notificationpane.entityes.RemotePictureEntity;
import norvivex.plugins.notificationpane.entityes.RemoteRejectAudioEntity;
import norvivex.plugins.notificationpane.entityes.RemoteRejectVideoEntity;
import norvivex.plugins.notificationpane.entityes.RemoteVideoEntity;
import norvivex.plugins.notificationpane.entityes.TextMessageEntity;
import norvivex.plugins.notificationpane.entityes.VideoIncomingEntity;
import norvivex.plugins.notificationpane.entityes.ZoneEventEntity;
import norvivex.ui.components.traynotifications.NotificationWindow;
import norvivex.ui.components.traynotifications.NotifyPaneUtils;
import norvivex.ui.components.traynotifications.panes.CallQueuePane;
import norvivex.ui.components.traynotifications.panes.ChannelListeningPane;
import norvivex.ui.components.traynotifications.panes.EmergencyPane;
import norvivex.ui.components.traynotifications.panes.EmptyPane;
import norvivex.ui.components.traynotifications.panes.FPTTDragAndDropPane;
import norvivex.ui.components.traynotifications.panes.FdxIncomingCallPane;
import norvivex.ui.components.traynotifications.panes.IncomingCallPane;
import norvivex.ui.components.traynotifications.panes.IssuePane;
import norvivex.ui.components.traynotifications.panes.LowBatteryWarningPane;
import norvivex.ui.components.traynotifications.panes.MissedCallsPane;
import norvivex.ui.components.traynotifications.panes.PtvIncomingCallPane;
import norvivex.ui.components.traynotifications.panes.RejectedCallPane;
import norvivex.ui.components.traynotifications.panes.RejectedRemotePicturePane;
import norvivex.ui.components.traynotifications.panes.RejectedVideoCallPane;
import norvivex.ui.components.traynotifications.panes.RemoteListeningPane;
import norvivex.ui.components.traynotifications.panes.RemotePicturePane;
import norvivex.ui.components.traynotifications.panes.RemoteRejectAudioPane;
import norvivex.ui.components.traynotifications.panes.RemoteRejectVideoPane;
import norvivex.ui.components.traynotifications.panes.RemoteVideoPane;
import norvivex.ui.components.traynotifications.panes.TextMessagePane;
import norvivex.ui.components.traynotifications.panes.VideoIncomingCallPane;
import norvivex.ui.components.traynotifications.panes.ZoneEventPane;

public class NotificationsSkin extends SkinBase<NotificationsControl> {

    /**
     * Window each popup is shown against.
     */
    private final Window owner;

    /**
     * Panes waiting to be shown. New ones are inserted at index 0 and startAnim takes the last
     * one, so they come out oldest first.
     */
    private final ArrayList<AnchorPane> stackMessages = new ArrayList<>();
    /**
     * True while a startAnim chain is running. createPane starts a new chain only when this is
     * false.
     */
    private Boolean inPlay = false;

    /**
     * Visible popups with the newest at index 0. The list index is the popup's slot order passed
     * to OrderedTransition.
     */
    private final ArrayList<NotificationWindow> stackPopups = new ArrayList<>();
    /**
     * The timeline that pauseAnim and playAnim act on. It is null after eraseQueueMessages.
     */
    private Timeline currentTimeLine = null;
    /**
     * These timelines are reused. Their key frames are replaced before each play because they
     * target a different popup each time.
     */
    private final Timeline showTimeline = new Timeline();
    private final Timeline hideTimeline = new Timeline();
    private final Timeline hideToMoveTimeline = new Timeline();
    private final ParallelTransition parallelTransitionToTop = new ParallelTransition();

    /**
     * Anchor of the newest popup, set by setupPosition. Older popups are offset from y.
     */
    private double y = 0d;
    private double x = 0d;

    /**
     * 1 for bottom corners, so older popups stack upward. -1 for top corners, so they stack
     * downward.
     */
    private int direction = 1;

    public NotificationsSkin(NotificationsControl control, Window owner, PanesPosition position) {
        super(control);
        this.owner = owner;

        // Fade-in of the newest popup is the last step for one pane. Clearing its frames and
        // calling startAnim moves on to the next queued pane, or ends the chain.
        showTimeline.setOnFinished(evt -> {
            showTimeline.getKeyFrames().clear();
            startAnim();
        });

        // After popups have moved into their slots, the newest one fades in.
        parallelTransitionToTop.setOnFinished(evt -> {
            currentTimeLine = showTimeline;
            showTimeline.play();
        });

        // Once the oldest popup has faded, it is closed and dropped from the end of the list, and
        // the rest are restacked.
        hideToMoveTimeline.setOnFinished(evt -> {
            stackPopups.get(stackPopups.size() - 1).hide();
            stackPopups.remove(stackPopups.get(stackPopups.size() - 1));
            orderPopups();
        });
        setupPosition(position);
    }

    private void playAnim() {
        // Resumes every popup's own hide timer first.
        stackPopups.forEach(popup -> ((Transition) popup.getProperties().get("HIDE_TRANSITION")).play());

        // A paused restack is resumed. Otherwise whichever timeline was current is resumed.
        if (parallelTransitionToTop.getStatus().equals(Animation.Status.PAUSED)) {
            parallelTransitionToTop.play();
        } else
            if (currentTimeLine != null) {
                currentTimeLine.play();
            }
    }

    private void pauseAnim() {
        stackPopups.forEach(popup -> ((Transition) popup.getProperties().get("HIDE_TRANSITION")).pause());

        if (parallelTransitionToTop.getStatus().equals(Animation.Status.RUNNING)) {
            parallelTransitionToTop.pause();
        } else
            if (currentTimeLine != null) {
                currentTimeLine.pause();
            }
    }

    private void orderPopups() {
        ArrayList<OrderedTransition> keyFrames = new ArrayList<>();
        // Slot i is offset by i * 85 px from y. For example, with y = 955 and direction 1, slot 2
        // ends at 785.
        for (int i = 0; i < stackPopups.size(); i++) {
            keyFrames.add(new OrderedTransition(stackPopups.get(i), y, i, stackPopups.get(i).getAnchorY(), direction));
        }
        parallelTransitionToTop.getChildren().setAll(keyFrames);
        // playFromStart is needed because this transition is reused for every restack.
        this.parallelTransitionToTop.playFromStart();
    }

    /**
     * Drops all queued and visible notifications and stops every animation. inPlay is cleared
     * so the next queued pane starts a new sequence.
     */
    public void eraseQueueMessages() {

        showTimeline.stop();
        hideTimeline.stop();
        stackMessages.clear();
        parallelTransitionToTop.stop();
        hideToMoveTimeline.stop();
        if (currentTimeLine != null) {
            currentTimeLine.stop();
        }
        currentTimeLine = null;
        stackPopups.forEach((NotificationWindow popup) -> {
            popup.hide();
            ((Transition) popup.getProperties().get("HIDE_TRANSITION")).stop();
        });
        stackPopups.clear();
        inPlay = false;

    }

    private void startAnim() {

        // Takes the oldest queued pane. An empty queue ends the chain so the next createPane can
        // start a new one.
        final AnchorPane content = stackMessages.isEmpty() ? null : stackMessages.get(stackMessages.size() - 1);

        if (content == null) {
            inPlay = false;
            return;
        }

        NotificationWindow popUp = new NotificationWindow();
        popUp.getListNode().add(content);
        popUp.setAutoHide(false);
        popUp.setHideOnEscape(false);
        popUp.setAutoFix(false);
        popUp.setOpacity(1d);
        popUp.layoutXproperty.set(x);
        popUp.layoutYproperty.set(y);
        popUp.addStyleSheet(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        // Inserting at the front puts the new popup in slot 0, at the base position.
        stackPopups.add(0, popUp);
        // Each popup waits getTimeShow() seconds. The wait is stored under HIDE_TRANSITION so that
        // pause, erase and close can reach it.
        PauseTransition psTr = new PauseTransition(Duration.seconds(getSkinnable().getTimeShow()));

        // When the wait ends, the content fades out over 200 ms and the popup closes. Other popups
        // are not restacked here.
        psTr.setOnFinished(evt -> {
            HideTransition hdTr = new HideTransition(popUp);
            hdTr.setOnFinished(evt2 -> {
                popUp.hide();
                stackPopups.remove(popUp);
            });
            hdTr.play();
        });
        popUp.getProperties().put("HIDE_TRANSITION", psTr);
        // A click fires the event the pane stored under CLICK_EVENT, if it stored one.
        content.setOnMouseClicked(evt -> {
            Event e = (Event) content.getProperties().get("CLICK_EVENT");
            if (e != null) {
                getSkinnable().fireEvent(e);
            }
        });

        final Object closeButton = content.getProperties().get("CLOSE_BUTTON");
        // Only a Region stored as CLOSE_BUTTON gets a close handler.
        if (closeButton instanceof Region region) {
            region.setOnMouseClicked(mouseEvent -> {
                // Consuming stops the click from bubbling further up the scene graph.
                mouseEvent.consume();
                ((Transition) popUp.getProperties().get("HIDE_TRANSITION")).stop();
                // Stops the timer and any restack in progress. The 200 ms fade then closes this
                // popup and restacks the rest.
                parallelTransitionToTop.stop();
                hideTimeline.getKeyFrames().setAll(new KeyFrame(Duration.millis(200), evt -> {
                    popUp.hide();
                    stackPopups.remove(popUp);
                    orderPopups();
                }, new KeyValue(popUp.getListNode().get(0).opacityProperty(), 0d)));
                // Made current so pauseAnim and playAnim act on this fade.
                currentTimeLine = hideTimeline;
                hideTimeline.play();
            });
        }
        popUp.show(owner);
        // The pane leaves the queue only after its window is open.
        stackMessages.remove(content);
        // Overflow case, for example with a pane count of 3 and a fourth popup. The oldest popup's
        // timer is stopped and it fades out first. Its finish handler then restacks, and the
        // restack then fades the newest in.
        if (stackPopups.size() > getSkinnable().getPanesCount()) {
            ((Transition) stackPopups.get(stackPopups.size() - 1).getProperties().get("HIDE_TRANSITION")).stop();
            hideToMoveTimeline.getKeyFrames().setAll(
                    new KeyFrame(new Duration(200),
                            new KeyValue(stackPopups.get(stackPopups.size() - 1).getListNode().get(0).opacityProperty(), 0d)));
            showTimeline.getKeyFrames().setAll(
                    new KeyFrame(new Duration(200), new KeyValue(stackPopups.get(0).getListNode().get(0).opacityProperty(), 1d)));
            currentTimeLine = hideToMoveTimeline;
            hideToMoveTimeline.playFromStart();
        } else {
            // With other popups already visible, they are restacked first. The restack's finish
            // handler then plays showTimeline.
            if (stackPopups.size() > 1) {
                showTimeline.getKeyFrames().setAll(
                        new KeyFrame(new Duration(200), new KeyValue(stackPopups.get(0).getListNode().get(0).opacityProperty(), 1d)));

                orderPopups();
            } else {
                // A lone popup needs no restack, so it fades in directly.
                showTimeline.getKeyFrames().setAll(
                        new KeyFrame(new Duration(200), new KeyValue(stackPopups.get(0).getListNode().get(0).opacityProperty(), 1d)));
                currentTimeLine = showTimeline;
                showTimeline.playFromStart();
            }
        }

        // PLAY NOTIFY SOUND
        String soundSource = (String) content.getProperties().get("NOTIFY_SOUND");
        OutputSoundType soundType = (OutputSoundType) content.getProperties().get("NOTIFY_TYPE_SOUND");
        // The sound path is built by formatting NOTIFY_SOUND with the working directory. The
        // pane's NOTIFY_TYPE_SOUND is passed along with it.
        if (soundSource != null) {
            Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format(soundSource, System.getProperty("user.dir")), false,
                    soundType);
        }
        ((Transition) popUp.getProperties().get("HIDE_TRANSITION")).play();
    }

    /**
     * Entities with no matching pane are ignored. Otherwise the pane is queued, and the chain is
     * started only if none is running.
     */
    public void createPane(BaseNotifyEntity entity) {
        AnchorPane pn = generatePane(entity);
        if (pn == null) {
            return;
        }
        stackMessages.add(0, pn);
        if (!inPlay) {
            inPlay = true;
            startAnim();
        }
    }

    /**
     * The first instanceof that matches wins, so if one entity type extends another, the order of
     * these checks decides which pane it gets. TextMessagePane also gets the control's showText
     * setting.
     */
    private AnchorPane generatePane(BaseNotifyEntity entity) {
        if (entity instanceof TextMessageEntity textMessage) {
            return new TextMessagePane(textMessage, getSkinnable().getShowText());
        }
        if (entity instanceof CallQueueEntity callQueue) {
            return new CallQueuePane(callQueue);
        }
        if (entity instanceof EmptyEntity empty) {
            return new EmptyPane(empty);
        }
        if (entity instanceof IncomingCallEntity incomingCall) {
            return new IncomingCallPane(incomingCall);
        }
        if (entity instanceof PtvIncomingEntity ptvIncoming) {
            return new PtvIncomingCallPane(ptvIncoming);
        }
        if (entity instanceof FdxIncomingEntity fdxIncoming) {
            return new FdxIncomingCallPane(fdxIncoming);
        }
        if (entity instanceof VideoIncomingEntity videoIncoming) {
            return new VideoIncomingCallPane(videoIncoming);
        }
        if (entity instanceof RemoteListeningEntity remoteListening) {
            return new RemoteListeningPane(remoteListening);
        }
        if (entity instanceof RemotePictureEntity) {
            return new RemotePicturePane();
        }
        if (entity instanceof MissedCallsEntity missedCalls) {
            return new MissedCallsPane(missedCalls);
        }
        if (entity instanceof IssueEntity issue) {
            return new IssuePane(issue);
        }
        if (entity instanceof RejectedVideoCallEntity rejectedVideoCall) {
            return new RejectedVideoCallPane(rejectedVideoCall);
        }
        if (entity instanceof RejectedCallEntity rejectedCall) {
            return new RejectedCallPane(rejectedCall);
        }
        if (entity instanceof LowBatteryWarningEntity lowBatteryWarning) {
            return new LowBatteryWarningPane(lowBatteryWarning);
        }
        if (entity instanceof EmergencyNotifyEntity emergencyNotify) {
            return new EmergencyPane(emergencyNotify);
        }
        if (entity instanceof RemoteRejectAudioEntity remoteRejectAudio) {
            return new RemoteRejectAudioPane(remoteRejectAudio);
        }
        if (entity instanceof RejectedRemotePictureEntity rejectedRemotePicture) {
            return new RejectedRemotePicturePane(rejectedRemotePicture);
        }
        if (entity instanceof RemoteVideoEntity remoteVideo) {
            return new RemoteVideoPane(remoteVideo);
        }
        if (entity instanceof RemoteRejectVideoEntity remoteRejectVideo) {
            return new RemoteRejectVideoPane(remoteRejectVideo);
        }
        if (entity instanceof ZoneEventEntity zoneEvent) {
            return new ZoneEventPane(zoneEvent);
        }
        if (entity instanceof ChannelListeningEntity channelListening) {
            return new ChannelListeningPane(channelListening);
        }
        if (entity instanceof FPTTDragAndDropEntity fpttDragAndDrop) {
            return new FPTTDragAndDropPane(fpttDragAndDrop);
        }
        // Unknown entity types give null, which createPane drops.
        return null;
    }

    // Prepare positions
    public void setupPosition(PanesPosition position) {

        // Runs from the constructor, so a null position fails there.
        if (position == null) {
            throw new NullPointerException("Position can't be null");
        }

        Screen screen;

        // Uses the first listed screen. If reading it throws, for example because the list is
        // empty, the primary screen is used.
        try {
            screen = Screen.getScreens().get(0);
        } catch (Exception e) {
            screen = null;
        }

        double width;
        double height;

        // Visual bounds leave out areas such as taskbars, so popups avoid them.
        if (screen != null) {
            width = screen.getVisualBounds().getWidth();
            height = screen.getVisualBounds().getHeight();
        } else {
            Screen screenPrimary = Screen.getPrimary();
            width = screenPrimary.getVisualBounds().getWidth();
            height = screenPrimary.getVisualBounds().getHeight();
        }

        // BOTTOM_RIGHT falls to the default case.
        switch (position) {
            case TOP_LEFT -> {
                x = NotifyPaneUtils.PADDING_SCREEN_BORDER;
                y = NotifyPaneUtils.PADDING_SCREEN_BORDER;
                // Top corners stack downward.
                direction = -1;
            }
            case BOTTOM_LEFT -> {
                x = NotifyPaneUtils.PADDING_SCREEN_BORDER;
                // PANEL_HEIGHT (73) is the popup height. With a 1040 px high visual area,
                // y = 1040 - 73 - 12 = 955.
                y = height - NotifyPaneUtils.PANEL_HEIGHT - NotifyPaneUtils.PADDING_SCREEN_BORDER; // 12 - from bottom of screen to notification
                direction = 1;
            }
            case TOP_RIGHT -> {
                // PANEL_WIDTH (360) is the popup width. With a 1920 px wide visual area,
                // x = 1920 - 12 - 360 = 1548.
                x = width - NotifyPaneUtils.PADDING_SCREEN_BORDER - NotifyPaneUtils.PANEL_WIDTH; // 12 - from right of screen to start notification
                y = NotifyPaneUtils.PADDING_SCREEN_BORDER;
                direction = -1;
            }
            default -> {
                x = width - NotifyPaneUtils.PADDING_SCREEN_BORDER - NotifyPaneUtils.PANEL_WIDTH;
                y = height - NotifyPaneUtils.PANEL_HEIGHT - NotifyPaneUtils.PADDING_SCREEN_BORDER;
                direction = 1;
            }
        }
    }


    /**
     * Fades a popup's first node from opacity 1 to 0 over 200 ms.
     */
    private static class HideTransition extends Transition {

        private final WeakReference<NotificationWindow> popupWeakReference;

        public HideTransition(NotificationWindow popup) {
            // A weak reference, so the transition does not keep a closed popup reachable.
            popupWeakReference = new WeakReference<>(popup);
            setCycleDuration(Duration.millis(200));
        }

        @Override
        protected void interpolate(double frac) {
            final NotificationWindow popup = this.popupWeakReference.get();
            if (popup != null) {
                final double newOpacity = 1 - frac;
                // A popup with no nodes throws here, while the animation is running.
                if (popup.getListNode().isEmpty()) {
                    throw new NoSuchElementException("PopUp list is empty.");
                }
                final Node first = popup.getListNode().get(0);
                first.setOpacity(newOpacity);
            }
        }
    }

    /**
     * Moves one popup from its current anchor to its slot over 200 ms.
     */
    private static class OrderedTransition extends Transition {

        private final double targetAnchor;
        private final double oldAnchorY;
        private final WeakReference<NotificationWindow> popupWeakReference;

        public OrderedTransition(NotificationWindow popup, double screenHeight, int order, double oldAnchorY, int directionToShow) {
            this.oldAnchorY = oldAnchorY;
            // Stores the distance to travel, not the end point. With a base of 955, order 1,
            // direction 1 and an old anchor of 955, the distance is -85.
            targetAnchor = screenHeight - order * 85d * directionToShow - this.oldAnchorY;
            popupWeakReference = new WeakReference<>(popup);
            setCycleDuration(Duration.millis(200));
        }

        @Override
        protected void interpolate(double frac) {
            final NotificationWindow popup = popupWeakReference.get();
            if (popup != null) {
                // At frac 0.5 in the example above, the anchor is 955 - 42.5 = 912.5.
                final double newAnchorY = oldAnchorY + targetAnchor * frac;
                popup.setAnchorY(newAnchorY);
            }
        }

    }
}
