/*
 * Keeps a single call-control box on screen while calls ring or are initiated, driven by
 * updateState() with each call's current state. Every change to the map and the children runs as
 * an FX-thread task. clear() tears the pane down, and hide() removes or restores the boxes without
 * forgetting the calls.
 */
package norvivex.plugins.video_call.view;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.layout.VBox;

import norvivex.plugins.video_call.VideoCallController;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.ui.components.VideoCallControlBoxNew;

public class VideoCallButtonPane extends VBox {

	private final Map<MultiTypeCall, VideoCallControlBoxNew> callItemsMap = new HashMap<>();

	private VideoCallController controller;

	/**
	 * Set by {@link #clear()}; once set, no new call box is opened in this pane.
	 */
	private boolean tornDown;

	public void updateState(MultiTypeCall videoCall) {
		// The state is read before posting, so the switch acts on the state at call time, while
		// callItem.updateState() reads the call object only when the task runs.
		VideoCallState state = videoCall.getState();
		// callItemsMap is only touched on the FX thread
		Platform.runLater(() -> {
			VideoCallControlBoxNew callItem = callItemsMap.get(videoCall);
			if (callItem != null) {
				callItem.updateState(videoCall);
			}
			switch (state) {
			case Idle:
				if (callItem != null) {
					callItem.clearAnim();
				}
				// closeControlPane posts a further FX task, so the removal happens in a later
				// pass.
				closeControlPane(videoCall);
				break;
			case Ringing:
			case Initiated:
				openControlBox(videoCall);
				break;
			default:
				break;
			}
		});
	}

	private void openControlBox(MultiTypeCall videoCall) {
		// A cleared pane must not get a new call box.
		if (tornDown) {
			return;
		}
		if (!callItemsMap.containsKey(videoCall)) {
			VideoCallControlBoxNew callItem;
			// An existing box in the first slot is reused, so several calls can map to one shared
			// box.
			if (getChildren().size() > 0 && getChildren().get(0) instanceof VideoCallControlBoxNew) {
				callItem = (VideoCallControlBoxNew) getChildren().get(0);
				callItem.updateState(videoCall);
			} else {
				// A new box takes whatever controller setController has stored by now.
				callItem = new VideoCallControlBoxNew(controller);
				getChildren().add(callItem);
			}
			callItemsMap.put(videoCall, callItem);
			setVisible(true);
		}
	}

	private void closeControlPane(MultiTypeCall videoCall) { 
		Platform.runLater(() -> {
			VideoCallControlBoxNew callItem = callItemsMap.remove(videoCall);
			if (callItem != null) {
				callItem.clearAnim();
			}
			// The shared box stays on screen while any call still maps to it.
			if (callItemsMap.isEmpty()) {
				getChildren().remove(callItem);
			}
		});
	}

	public void clear() {
		Platform.runLater(() -> {
			tornDown = true;
			callItemsMap.values().forEach(VideoCallControlBoxNew::clearAnim);
			// Also stop animations of children that are not in callItemsMap.
			getChildren().forEach(child -> {
				if (child instanceof VideoCallControlBoxNew) {
					((VideoCallControlBoxNew) child).clearAnim();
				}
			});
			callItemsMap.clear();
			getChildren().clear();
			setVisible(false);
		});
	}
	
	public boolean callControlIsExists() {
		// This stays true while the pane is hidden, because hide(true) empties the children but
		// keeps the map.
		return !getChildren().isEmpty() || !callItemsMap.isEmpty();
	}

	public void setController(VideoCallController controller) {
		this.controller = controller;
	}

	public void hide(boolean hide) {
		Platform.runLater(() -> {
			if (hide) {
				getChildren().clear();
			} else if (!getChildren().containsAll(callItemsMap.values())) {
				callItemsMap.values().forEach(item -> {
					// A box shared by several calls is added only once, since JavaFX rejects
					// duplicate children.
					if (!getChildren().contains(item)) {
						getChildren().add(item);
					}
				});
			}
		});
	}
}
