package norvivex.plugins.record.view;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.datastorage.messages.MessageHistoryService;
import norvivex.plugins.record.datastorage.positions.PositionHistoryService;
import norvivex.plugins.record.settings.Scheduler;
import norvivex.plugins.record.view.list_media.AudioSampleInfoListViewController;
import norvivex.plugins.record.view.list_messages.MessageHistoryListViewController;
import norvivex.plugins.record.view.list_positions.PositionHistoryListViewController;
import norvivex.plugins.record.view.list_positions.RecordPositionFilterState;
import norvivex.plugins.record.view.player.LocalPlayerView;
import norvivex.plugins.record.view.restriction.RestrictionViewController;

public class RecordPluginViewController {
	private final RecordPluginView recordPluginView;
	private final RestrictionViewController restrictionViewController;
	private final AudioSampleInfoListViewController audioSampleInfoListViewController;
	private final PositionHistoryListViewController positionHistoryListViewController;
	private final MessageHistoryListViewController messageHistoryListViewController;
	private final Pane videoViewPanel;
	private final HBox recorderState;
	/**
	 * Remembered divider position, restored when video is shown again; 0.7 gives the upper stack
	 * 70% of the height.
	 */
	private double dividerPosition = 0.7;


	public RecordPluginViewController(AudioSampleInfoService audioSampleInfoService,
									  PositionHistoryService positionHistoryService, MessageHistoryService messageHistoryService,
									  RecordPositionFilterState positionFilterState){
		restrictionViewController = new RestrictionViewController();
		audioSampleInfoListViewController = new AudioSampleInfoListViewController(audioSampleInfoService);
		positionHistoryListViewController = new PositionHistoryListViewController(positionHistoryService, positionFilterState);
		messageHistoryListViewController = new MessageHistoryListViewController(messageHistoryService);

		restrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);

		// Video strip lives inside RecordPluginView as the secondary panel of a vertical SplitPane.
		// Starts empty; filled by setVideoViewPanel().
		videoViewPanel = new StackPane();

		recorderState = new HBox();

		// The filter view comes from the restriction controller, whose apply action filters only
		// the audio list.
		recordPluginView = new RecordPluginView(new LocalPlayerView(), restrictionViewController.getView(),
				audioSampleInfoListViewController.getView(), positionHistoryListViewController.getView(), messageHistoryListViewController.getView(), videoViewPanel, recorderState);

		// When the view becomes visible with no video shown, keep the video strip collapsed.
		recordPluginView.visibleProperty().addListener(v -> {
			// A visibility change can re-layout the split, so the collapse is applied again while
			// the strip is empty.
			if (recordPluginView.isVisible() && videoViewPanel.getChildren().size() == 0) {
				recordPluginView.setDividerPositions(1);
			}
		});
	}

	public void start() {
		audioSampleInfoListViewController.start();
		positionHistoryListViewController.start();
		messageHistoryListViewController.start();
	}

	public void stop() {
		audioSampleInfoListViewController.stop();
		positionHistoryListViewController.stop();
		messageHistoryListViewController.stop();
		restrictionViewController.stop();
	}

	public void onApplyRestriction(Restriction<AudioSampleInfo> restriction) {
		audioSampleInfoListViewController.setRestriction(restriction);
	}

	public Node getView() {
		return recordPluginView;
	}

	/**
	 * Shows the given pane in the video strip.
	 * @param videoPane the panel to show, or {@code null} to clear the strip.
	 */
	public void setVideoViewPanel(Pane videoPane) {
		// May be called from any thread; all scene changes are posted to the FX thread.
		Platform.runLater(() -> {
			if (videoPane != null) {
				videoViewPanel.getChildren().clear();
				videoViewPanel.getChildren().add(videoPane);
				// Restore the remembered divider only when the strip is currently collapsed.
				if (recordPluginView.getDividerPositions().length != 0 && recordPluginView.getDividerPositions()[0] > 0.99) {
					recordPluginView.setDividerPositions(dividerPosition);
				}
			} else {
				if (recordPluginView.getDividerPositions().length != 0 && recordPluginView.getDividerPositions()[0] <= 0.99) {
					// The current divider is saved before collapsing so the next video reopens at
					// the same height.
					dividerPosition = recordPluginView.getDividerPositions()[0];
				}
				videoViewPanel.getChildren().clear();
				recordPluginView.setDividerPositions(1);
			}
		});
	}

	/**
	 * Marks each recorder service label with the "on" or "off" style class.
	 *
	 * @param recordAudioEnabled - Audio record enable
	 * @param recordVideoEnabled - Video record enable
	 * @param recordChatEnabled - Chat record enable
	 * @param recordGpsEnabled - GPS record enable
	 * @param recordIndoorEnabled - Indoor record enable
	 */
	public void viewRecorderState(boolean recordAudioEnabled, boolean recordVideoEnabled, boolean recordChatEnabled,
								  boolean recordGpsEnabled, boolean recordIndoorEnabled) {
		// The labels are changed on the FX thread, since callers may be on other threads.
		Platform.runLater(() -> {
			setStateService(Scheduler.Services.Audio, recordAudioEnabled);
			setStateService(Scheduler.Services.Video, recordVideoEnabled);
			setStateService(Scheduler.Services.Messages, recordChatEnabled);
			setStateService(Scheduler.Services.Gps, recordGpsEnabled);
			setStateService(Scheduler.Services.Indoor, recordIndoorEnabled);
		});
	}

	private void setStateService(Scheduler.Services services, boolean state){
		// +1, because element 0 in HBox.getChildren is the header label
		final ObservableList<String> styleClass = recorderState.getChildren().get(services.ordinal() + 1).getStyleClass();
		styleClass.remove("on");
		styleClass.remove("off");
		// Both classes are removed first so a label never carries "on" and "off" together.
		if (state) styleClass.add("on"); else styleClass.add("off");
	}

}
