/*
 * Horizontal split pane with the local map on the left and, on the right, a column made of the
 * buildings pane, the floors pane and a row holding one management button. The map is pinned to
 * all four edges of its anchor pane, so it fills the left side. Clicking the button forwards the
 * number 1 to a callback that is set after construction. Until that callback is set, clicks do
 * nothing.
 */
package norvivex.plugins.fplns_indoor.view;

import java.util.function.Consumer;

import javafx.event.ActionEvent;
import javafx.geometry.Orientation;
import javafx.scene.control.Button;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins_common.local_map.view.LocalMapView;

public class BuildingsView extends SplitPane{
	private LocalMapView localMapView;
	private Consumer<Integer> callbackShowWindow;

	public BuildingsView(LocalMapView localMapView,
						 TitledPane buildingsPane,
						 TitledPane floorsPane) {
		this.localMapView = localMapView;
		getStyleClass().add("buildings-container");

		AnchorPane anchorPane = new AnchorPane();
		HBox.setHgrow(anchorPane, Priority.ALWAYS);
		anchorPane.getChildren().addAll(localMapView);
		AnchorPane.setTopAnchor(localMapView, 0d);
		AnchorPane.setLeftAnchor(localMapView, 0d);
		AnchorPane.setRightAnchor(localMapView, 0d);
		AnchorPane.setBottomAnchor(localMapView, 0d);
		// These anchors on the split pane itself only matter when its parent is an AnchorPane, as
		// it is when FplnsIndoorView adds it.
		AnchorPane.setTopAnchor(this, 0d);
		AnchorPane.setLeftAnchor(this, 0d);
		AnchorPane.setRightAnchor(this, 0d);
		AnchorPane.setBottomAnchor(this, 0d);

		Button bManagement = new Button(
				FplnsIndoor.getResourceByName("beacon_management"));
		bManagement.setOnAction(event ->
				showWindowManagement(event));

		HBox buttonContainer = new HBox(bManagement);
		buttonContainer.getStyleClass().add("button-container");

		VBox boxContainer = new VBox();
		boxContainer.getChildren().addAll(buildingsPane, floorsPane, buttonContainer);
		AnchorPane.setTopAnchor(boxContainer, 0d);
		AnchorPane.setLeftAnchor(boxContainer, 0d);
		AnchorPane.setRightAnchor(boxContainer, 0d);
		AnchorPane.setBottomAnchor(boxContainer, 0d);

		setOrientation(Orientation.HORIZONTAL);
		// Divider 0 at 0.8 gives the map about 80% of the width and the side column about 20%.
		setDividerPosition(0, 0.8);
		// Items are laid out left to right, so the map must be added first and the panes column
		// second.
		getItems().addAll(anchorPane, boxContainer);
	}

	/**
	 * The null check lets the button exist before a window callback has been registered.
	 */
	private void showWindowManagement(ActionEvent actionEvent) {
		if (callbackShowWindow != null) {
			// 1 identifies the beacon management window
			callbackShowWindow.accept(1);
		}
	}

	/**
	 * Replaces any previous callback. Passing null makes clicks do nothing again.
	 */
	public void setCallbackShowWindow(Consumer<Integer> callback) {
		callbackShowWindow = callback;
	}
}
