/*
 * Builds a modal, fixed-width window that lists status messages in ascending seq order. init sets
 * up the frame, scene, size limits and a list view over the messages. The list has no custom cell
 * factory until setEventHandler is called, so callers must call it to get icon rows and click
 * handling.
 */
package norvivex.plugins.chat2.view.status_message;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.plugins.chat2.message.status_message.StatusMessage;

public class StatusMessageWindow extends NorvivexWindow
{
	private static final String ROOT_STYLE_CLASS = "status-message-window";
	private static final String GROUP_LIST_VIEW_STYLE_CLASS = "status-message-list-view";

	private static final double WIDTH = 350;
	private static final double HEIGHT = 430;

	private ListView<StatusMessage> statusMessageListView;


	public StatusMessageWindow(List<StatusMessage> statusMessages, String title)
	{
		init(statusMessages, title);
	}


	private void init(List<StatusMessage> statusMessages, String title)
	{
		Frame frame = new Frame(true, true);
		Scene scene = new Scene(frame);
		setScene(scene);
		initModality(Modality.APPLICATION_MODAL);
		setResizable(false);
		// Equal min and max width pin the window at 350 pixels; height is only capped at 430.
		setMinWidth(WIDTH);
		setMaxWidth(WIDTH);
		setMaxHeight(HEIGHT);

		getFrame().setPrefSize(WIDTH, HEIGHT);
		getFrame().setId(ROOT_STYLE_CLASS);
		getFrame().setStageTitle(title);

		// Runs after the preferred size is set so the stage takes the 350 by 430 size.
		sizeToScene();
		setupIcons();

		BorderPane wrapper = new BorderPane();
		wrapper.getProperties().put("norvivex-fx-width-header-label", 200.0);
		setContent(wrapper);

		// Collections.sort reorders the caller's list in place, so the caller also sees it sorted
		// by seq.
		Collections.sort(statusMessages, Comparator.comparingInt(StatusMessage::getSeq));

		statusMessageListView = new ListView<>(FXCollections.observableArrayList(statusMessages));
		statusMessageListView.getStyleClass().add(GROUP_LIST_VIEW_STYLE_CLASS);
		statusMessageListView.setCache(false);

		VBox vBox = new VBox();
		vBox.getChildren().add(statusMessageListView);

		wrapper.setCenter(vBox);
	}


	public void setEventHandler(EventHandler<MouseEvent> eventHandler)
	{
		// Every cell made by the factory shares the one handler, which finds its row through the
		// event source.
		statusMessageListView.setCellFactory(listView -> new StatusMessageCell(eventHandler));
	}
}
