/*
 * Shows one IndividualCallBoxNew per active IndividualCall in a vertical box, driven by callbacks
 * from the manager it registers with on construction. A new call adds a box and (re)starts a
 * repeating ticker that redraws every box on the JavaFX thread. A call reaching Idle removes its
 * box and stops the ticker. callItemsMap is the shared state between the callbacks, the ticker and
 * stop().
 */
package norvivex.plugins.idividualcall;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.ui.components.IndividualCallBoxNew;

public class IndividualCallView extends VBox implements IndividualCallObserver {
    private static final Logger logger = LoggerFactory.getLogger(IndividualCallView.class.getName());

    private final IndividualCallManager manager;
    /**
     * Boxes are looked up by the call object, so updates only find a box if the same (or an equal)
     * IndividualCall is passed back.
     */
    private final Map<IndividualCall, IndividualCallBoxNew> callItemsMap = new HashMap<>();
    private Future<?> timerTask;
    private int hideCounter = 5;

    public IndividualCallView(IndividualCallManager manager) {
        this.manager = manager;
        setVgrow(this, Priority.NEVER);
        manager.addObserver(this);
    }

    public void start() {
    }

    public void stop() {
        stopTimer();
        manager.removeObserver(this);
        // Cleanup is queued on the JavaFX thread, so boxes stay on screen until it runs.
        Platform.runLater(() -> {
            callItemsMap.values().forEach(IndividualCallBoxNew::clearAnim);
            callItemsMap.clear();
            getChildren().clear();
        });
    }

    @Override
    public void newIndividualCall(IndividualCall call) {
        IndividualCallBoxNew callItem = new IndividualCallBoxNew(manager);
        callItem.update(call);
        callItemsMap.put(call, callItem);
        getChildren().add(callItem);
        startTimer();
    }

    @Override
    public void individualCallUpdated(IndividualCall call) {
        IndividualCallBoxNew callItem = callItemsMap.get(call);
        if (callItem != null) {
            // Idle means the call is finished: its animation is cleared and the box removed, the
            // shared ticker is stopped, and the remaining boxes get one last redraw.
            if (call.getState() == IndividualCallState.Idle) {
                callItem.clearAnim();
                callItemsMap.remove(call);
                getChildren().remove(callItem);
                stopTimer();

                updateCallItems();

            } else {
                callItem.update(call);
            }
        }
    }

    private void startTimer() {
        // Any running ticker is cancelled first, so several new calls still leave a single
        // repeating refresh task.
        Ticker.stop(timerTask);

        timerTask = Ticker.start(this::updateCallItems, 1000, 1000);
    }

    private void updateCallItems() {
        try {
            // Only the scheduling is guarded; an exception thrown later inside update runs on the
            // FX thread and is not caught here.
            Platform.runLater(() -> callItemsMap.forEach((call, view) -> view.update(call)));
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    private void stopTimer() {
        Ticker.stop(timerTask);
    }
}
