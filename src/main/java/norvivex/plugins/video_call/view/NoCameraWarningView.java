/*
 * A stack pane holding one label, centred, whose text is looked up by resource name and whose look
 * comes from the pane's style class.
 */
package norvivex.plugins.video_call.view;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import norvivex.plugins.video_call.VideoCallPlugin;

public class NoCameraWarningView extends StackPane {
	private final Label noCameraWarningLabel;
	
	public NoCameraWarningView() {
		noCameraWarningLabel = new Label(VideoCallPlugin.getResourceByName("no_camera_warning"));
		getStyleClass().add("no-camera-warning-view");
		getChildren().add(noCameraWarningLabel); 
		noCameraWarningLabel.setAlignment(Pos.CENTER);
	}
}
