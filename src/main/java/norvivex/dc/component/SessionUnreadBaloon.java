package norvivex.dc.component;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.control.Label;

/**
 * Round badge with the number of unread chat messages of the session, placed with its centre on a
 * pivot point (the top-right corner of the chat tab). Messages are counted by id, so a message
 * reported twice counts once; the badge hides while nothing is unread.
 */
public class SessionUnreadBaloon extends Label {

    private static final int MAXIMUM_COUNT_TO_SHOW = 100;
    private static final String TEXT_OVER_HUNDRED = "99+";

    private final Set<Integer> unreadIds = new HashSet<>();
    private Point2D pivotPoint = Point2D.ZERO;

    public SessionUnreadBaloon() {
        getStyleClass().add("session-unread-baloon");
        setManaged(false);
        setMouseTransparent(true);
        setVisible(false);
        // The size changes with the number of digits, so the badge is centred again each time.
        widthProperty().addListener((observable, oldValue, newValue) -> relocateOnPivot());
        heightProperty().addListener((observable, oldValue, newValue) -> relocateOnPivot());
    }

    public void addCount(List<Integer> messageIds) {
        if (messageIds == null) {
            return;
        }
        List<Integer> ids = List.copyOf(messageIds);
        runOnFxThread(() -> {
            unreadIds.addAll(ids);
            update();
        });
    }

    public void removeUnreadMes(List<Integer> messageIds) {
        if (messageIds == null) {
            return;
        }
        List<Integer> ids = List.copyOf(messageIds);
        runOnFxThread(() -> {
            unreadIds.removeAll(ids);
            update();
        });
    }

    /**
     * Forgets every unread message and hides the badge.
     */
    public void clear() {
        runOnFxThread(() -> {
            unreadIds.clear();
            update();
        });
    }

    public void setPivotPoint(Point2D pivotPoint) {
        if (pivotPoint == null) {
            return;
        }
        runOnFxThread(() -> {
            this.pivotPoint = pivotPoint;
            relocateOnPivot();
        });
    }

    private void update() {
        int count = unreadIds.size();
        setText(count < MAXIMUM_COUNT_TO_SHOW ? String.valueOf(count) : TEXT_OVER_HUNDRED);
        setVisible(count > 0);
        autosize();
        relocateOnPivot();
    }

    private void relocateOnPivot() {
        relocate(pivotPoint.getX() - getWidth() / 2, pivotPoint.getY() - getHeight() / 2);
    }

    private static void runOnFxThread(Runnable runnable) {
        if (Platform.isFxApplicationThread()) {
            runnable.run();
        } else {
            Platform.runLater(runnable);
        }
    }
}
