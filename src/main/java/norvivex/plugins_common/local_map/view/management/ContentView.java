/*
 * Lays out a horizontal pane with a growing work area on the left and a column of the given side
 * nodes on the right. The work area holds one view at a time, and views that implement Stopable
 * are stopped before they are replaced or cleared.
 */
package norvivex.plugins_common.local_map.view.management;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class ContentView extends HBox {

	private final VBox indoorManageWorkAreaViewBox = new VBox();

	/***
	 * Create ContentView instance, which represents the whole window of the plugin.
	 * @param indoorManageRightView - right side panel with all possible actions.
	 */
	public ContentView(Node... indoorManageRightView) {
		getStyleClass().add("indoor-management-content-view");
		VBox.setVgrow(this, Priority.ALWAYS);
		setHgrow(this, Priority.ALWAYS);
		VBox.setVgrow(indoorManageWorkAreaViewBox, Priority.ALWAYS);
		setHgrow(indoorManageWorkAreaViewBox, Priority.ALWAYS);
		for (Node n : indoorManageRightView) {
			VBox.setVgrow(n, Priority.ALWAYS);
		}
		// The work area is added first so that it sits to the left of the side panel column.
		getChildren().addAll(indoorManageWorkAreaViewBox, new VBox(indoorManageRightView));
		getStylesheets().addAll("/css/plugins/indoor/indoor.css");
	}

	/**
	 * Stops and removes the current view before adding the new one, so only one view is in the
	 * work area at a time.
	 */
	protected void setWorkAreaView(Node view) {
		clearContext();
		indoorManageWorkAreaViewBox.getChildren().add(view);
	}

	/**
	 * Returns null before any view is set and after clearContext.
	 */
	public Node getWorkareaView() {
		return (indoorManageWorkAreaViewBox.getChildren().size() > 0) ? indoorManageWorkAreaViewBox.getChildren().get(0) : null;
	}

	public void clearContext() {
		for (Node n: indoorManageWorkAreaViewBox.getChildren()) {
			if (n instanceof Stopable) {
				((Stopable) n).stop();
			}
		}
		indoorManageWorkAreaViewBox.getChildren().clear();
	}
}
