/*
 * Lays out the detailed-map screen in a horizontal box. On the left, an anchor pane holds the map
 * view pinned to all four edges. On the right, a vertical tool panel stacks the map table above a
 * management button. Nothing is shown until init is given these three nodes.
 */
package norvivex.plugins.detailed_map.view;

import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.detailed_map.view.table.DetailedMapTableView;
import norvivex.plugins_common.local_map.view.LocalMapView;

public class DetailedMapPluginView extends HBox {

	private static final String ID = "indoor-localization";

	public void init(LocalMapView localMapView,
					 DetailedMapTableView locationTableView,
					 Button locationManagementButton) {
		setId(ID);
		VBox toolPanel = new VBox();
		toolPanel.setId("indoorToolPanel");
		toolPanel.getChildren().addAll(locationTableView, locationManagementButton);
		AnchorPane anchorPane = new AnchorPane();
		// Only the map pane gets spare horizontal space, so the tool panel stays at its preferred
		// width while the map stretches.
		HBox.setHgrow(anchorPane, Priority.ALWAYS);
		AnchorPane.setTopAnchor(localMapView, 0D);
		AnchorPane.setLeftAnchor(localMapView, 0D);
		AnchorPane.setRightAnchor(localMapView, 0D);
		AnchorPane.setBottomAnchor(localMapView, 0D);
		anchorPane.getChildren().addAll(localMapView);
		getChildren().addAll(anchorPane, toolPanel);
	}

}
