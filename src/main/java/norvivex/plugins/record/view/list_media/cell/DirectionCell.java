/*
 * A table cell that shows an incoming or outgoing icon and tooltip by comparing a sample's sender
 * with the logged-in user. The sender is fromUserId, or else the first session's user id.
 */
package norvivex.plugins.record.view.list_media.cell;

import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class DirectionCell extends TableCell<AudioSampleInfo, AudioSampleInfo> {

	private final VBox box;

	private final SVGPath svgPath = new SVGPath();

	public DirectionCell() {
		svgPath.setPickOnBounds(true);

		HBox iconBox = new HBox(svgPath);
		iconBox.getStyleClass().add("icon-box");

		box = new VBox(iconBox);
		box.getStyleClass().add("record-type-cell-box");

		VBox.setVgrow(box, Priority.ALWAYS);
		HBox.setHgrow(box, Priority.ALWAYS);

		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(AudioSampleInfo audioSampleInfo, boolean empty) {
		super.updateItem(audioSampleInfo, empty);

		if (!empty && audioSampleInfo != null) {
			update(audioSampleInfo);
		} else {
			setGraphic(null);
			setTooltip(null);
			setText("");
		}
	}

	private void update(AudioSampleInfo audioSampleInfo) {
		// With no fromUserId, the first session's user id stands in as the sender.
		Integer senderId = audioSampleInfo.getFromUserId();
		if (senderId == null && audioSampleInfo.getAudioSampleUserSessions() != null && audioSampleInfo.getAudioSampleUserSessions().size() > 0) {
			senderId = audioSampleInfo.getAudioSampleUserSessions().get(0).getUserId();
		}
		// When no sender can be found, or no user is logged in, the graphic and tooltip are cleared
		// and the method returns.
		if (senderId == null) {
			setGraphic(null);
			setTooltip(null);
			return;
		}

		User user = Globals.SERVICE.getUserManager().getCurrentUser();
		if (user == null) {
			setGraphic(null);
			setTooltip(null);
			return;
		}

		RecordPlugin recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
		String tooltipText;
		// Only the id comparison decides direction, and both branches use the same fill. The icon
		// shapes come from the server_record DirectionCell, written out in full because it shares
		// this class's simple name.
		if (user.getId() == senderId) {
			tooltipText = RecordPlugin.getResourceByName("outgoing_call");
			svgPath.setContent(norvivex.plugins.server_record.view.list.cell.DirectionCell.OUTGOING_CALL_SVG);
			svgPath.setFill(Color.web("#CFCDCD"));
		} else {
			tooltipText = RecordPlugin.getResourceByName("incoming_call");
			svgPath.setContent(norvivex.plugins.server_record.view.list.cell.DirectionCell.INCOMING_CALL_SVG);
			svgPath.setFill(Color.web("#CFCDCD"));
		}
		// The graphic and tooltip are set only after svgPath has its new content, so the shown box
		// matches this row.
		setGraphic(box);
		setTooltip(new Tooltip(tooltipText));
	}
}
