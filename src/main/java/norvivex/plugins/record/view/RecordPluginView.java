/*
 * Builds the record plugin's main view: a tab pane with three unclosable tabs, and a
 * recorder-state strip laid over it in the top-right corner. The local history tab holds a
 * vertical split, with the player, filter and history table stacked above the video panel. The
 * state strip is rebuilt as a header label followed by one label per Scheduler.Services constant
 * in declaration order, so each service's label sits at child index ordinal + 1. The divider
 * accessors let the owner collapse the video panel or restore it.
 */
package norvivex.plugins.record.view;

import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.settings.Scheduler;

public class RecordPluginView extends StackPane {

	/**
	 * Package-private, and the only split in the view; both divider accessors act on it.
	 */
	SplitPane splitPane;

	/**
	 * Every node is supplied by the caller, and recorderState is emptied and refilled here.
	 */
	public RecordPluginView(Node localPlayer, Node filter, Node historyTable, Node positionHistoryTable, Node messageHistoryTable, Pane videoViewPanel, HBox recorderState) {
		final Node node = new VBox(localPlayer, filter, historyTable);

		// Video strip sits below the player/filter/table stack, with a draggable divider between them.
		splitPane = new SplitPane(node, videoViewPanel);
		splitPane.setOrientation(Orientation.VERTICAL);
		final Tab localHistoryTab = new Tab(RecordPlugin.getResourceByName("local_history"), splitPane);
		localHistoryTab.setClosable(false);
		final Tab positionHistoryTab = new Tab(RecordPlugin.getResourceByName("position_history"), positionHistoryTable);
		positionHistoryTab.setClosable(false);
		final Tab messageHistoryTab = new Tab(RecordPlugin.getResourceByName("message_history"), messageHistoryTable);
		messageHistoryTab.setClosable(false);
		recorderState.getStyleClass().add("recording_state_label");

		// Overlay the state label in the top-right corner over the tab pane; the overlay is
		// mouse-transparent so it never steals clicks from the tabs.
		final AnchorPane rsContainer = new AnchorPane(recorderState);
		rsContainer.setMouseTransparent(true);
		AnchorPane.setRightAnchor(recorderState, 0d);
		AnchorPane.setTopAnchor(recorderState, 0d);

		// Filled after the anchors are set; the anchors apply to recorderState itself, not to the
		// labels inside it.
		fillRecordingState(recorderState);

		final TabPane tabPane = new TabPane();
		tabPane.getTabs().add(localHistoryTab);
		tabPane.getTabs().add(positionHistoryTab);
		tabPane.getTabs().add(messageHistoryTab);
		// Grow hints are set on both axes so the view fills whichever box type it is placed in.
		VBox.setVgrow(node, Priority.ALWAYS);
		HBox.setHgrow(node, Priority.ALWAYS);
		VBox.setVgrow(tabPane, Priority.ALWAYS);
		HBox.setHgrow(tabPane, Priority.ALWAYS);

		// Start with the video strip collapsed.
		splitPane.setDividerPositions(1);
		node.getStyleClass().add("record-plugin-view");
		getStyleClass().add("record-plugin-view");
		// Child order sets stacking: rsContainer is added after tabPane, so the state strip draws
		// above the tabs.
		getChildren().addAll(tabPane, rsContainer);
	}

	/**
	 * Clearing first keeps repeated calls from duplicating labels and keeps the header at index 0
	 * and each service at ordinal + 1.
	 */
	private void fillRecordingState(HBox recorderState){

		final Label stateLabel = new Label(RecordPlugin.getResourceByName("state_label"));
		stateLabel.getStyleClass().add("header");
		recorderState.getChildren().clear();
		recorderState.getChildren().add(stateLabel);

		for (Scheduler.Services value : Scheduler.Services.values()) {
			final Label serviceLabel = new Label(value.toString());
			recorderState.getChildren().add(serviceLabel);
		}
	}


	/**
	 * With two items the split has one divider, so the array normally holds one entry, the
	 * fraction of height above the video panel.
	 */
	public double[] getDividerPositions() {
		return splitPane.getDividerPositions();
	}

	/**
	 * Sets the first divider only; 1 pushes the video panel to zero height, and e.g. 0.7 gives the
	 * top stack 70% of the height.
	 */
	public void setDividerPositions(double dividerPosition) {
		splitPane.setDividerPositions(dividerPosition);
	}
}
