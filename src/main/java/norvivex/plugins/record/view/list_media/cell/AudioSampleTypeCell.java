/*
 * A table cell that shows an icon and tooltip for a sample's call type, plus a static cellToString
 * that gives the same information as text. Both work out direction the same way. The sender is
 * fromUserId, or else the first session's user id, and a sender equal to the current user's id
 * means outgoing. The type picks the icon pair and tooltip resource, while direction picks the
 * icon variant and fill. A null type counts as a static group call.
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
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.server_record.view.list.cell.ServerRecordTypeCell;

public class AudioSampleTypeCell extends TableCell<AudioSampleInfo, AudioSampleInfo> {

	/**
	 * Built once in the constructor and set as the graphic on each update. svgPath is changed in
	 * place rather than replaced.
	 */
	private final VBox box;

	private final SVGPath svgPath = new SVGPath();

	public AudioSampleTypeCell() {
		// With pick-on-bounds set, hovering anywhere in the icon's bounding box counts as hitting
		// it, not just its painted shape, so the tooltip is easier to reach.
		svgPath.setPickOnBounds(true);

		HBox iconBox = new HBox(svgPath);
		iconBox.getStyleClass().add("icon-box");

		box = new VBox(iconBox);
		box.getStyleClass().add("record-type-cell-box");

		VBox.setVgrow(box, Priority.ALWAYS);
		HBox.setHgrow(box, Priority.ALWAYS);

		// Lets the cell itself stretch when its parent is an HBox or VBox.
		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(AudioSampleInfo audioSampleInfo, boolean empty) {
		// The superclass call must come first so the cell's item and empty state are current
		// before it is redrawn.
		super.updateItem(audioSampleInfo, empty);

		if (!empty && audioSampleInfo != null) {
			update(audioSampleInfo);
		} else {
			// A reused cell could still hold a previous row's icon and tooltip, so all three are
			// cleared for empty rows.
			setGraphic(null);
			setTooltip(null);
			setText("");
		}
	}

	private void update(AudioSampleInfo audioSampleInfo) {
		// The null default ensures the switch below never receives null, since switching on a null
		// enum throws a NullPointerException.
		AudioSampleType sampleType = audioSampleInfo.getType() != null ? audioSampleInfo.getType() : AudioSampleType.STATIC_GROUP_CALL_VOICE;
		String tooltipText = "";
		boolean outgoingCall = false;
		Integer senderId = audioSampleInfo.getFromUserId();
		// Falls back to the first session's user when the sample has no fromUserId. If the list is
		// empty or null, the sender stays null and the call counts as incoming.
		if (senderId == null && audioSampleInfo.getAudioSampleUserSessions() != null && audioSampleInfo.getAudioSampleUserSessions().size() > 0) {
			senderId = audioSampleInfo.getAudioSampleUserSessions().get(0).getUserId();
		}
		if (senderId != null && senderId == Globals.SERVICE.getUserManager().getCurrentUser().getId()) {
			outgoingCall = true;
		}

		switch (sampleType) {
			case STATIC_GROUP_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = RecordPlugin.getResourceByName("group_call");
				break;
			case EMERGENCY_GROUP_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_EMERGENCY_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#ffc1a0"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_EMERGENCY_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#e41d1a"));
				}
				tooltipText = RecordPlugin.getResourceByName("emergency_call");
				break;
			// Temporary voice calls reuse the static group call icons and fills; only the tooltip
			// resource differs.
			case TEMPORARY_GROUP_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_STATIC_GROUP_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = RecordPlugin.getResourceByName("dynamic_call");
				break;
			case TEMPORARY_GROUP_CALL_VIDEO:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_VIDEO_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_VIDEO_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = RecordPlugin.getResourceByName("temporary_group_call_video");
				break;
			case TEMPORARY_GROUP_CALL_PTV:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_PTV_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_PTV_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = RecordPlugin.getResourceByName("temporary_group_call_ptv");
				break;
			case INDIVIDUAL_CALL_VOICE:
				if (outgoingCall) {
					svgPath.setContent(ServerRecordTypeCell.OUTGOING_INDIVIDUAL_CALL_SVG);
					svgPath.setFill(Color.web("#f2f5d8"));
				} else {
					svgPath.setContent(ServerRecordTypeCell.INCOMING_INDIVIDUAL_CALL_SVG);
					svgPath.setFill(Color.web("#afcc46"));
				}
				tooltipText = RecordPlugin.getResourceByName("individual_call");
				break;
			// Remote listening uses one icon whatever the direction, so outgoingCall is ignored
			// here.
			case REMOTE_LISTENING_VOICE:
				svgPath.setContent(ServerRecordTypeCell.REMOTE_LISTENING_SVG);
				tooltipText = RecordPlugin.getResourceByName("remote_listening");
				svgPath.setFill(Color.web("#CACACA"));
				break;
			// Any other type leaves svgPath with the content from the previous item and sets an
			// empty tooltip.
			default:
				break;
		}

		setGraphic(box);
		setTooltip(new Tooltip(tooltipText));
	}

	/**
	 * Returns a direction line, a newline, then a type line. For example, an incoming static group
	 * call gives the incoming_call resource, "\n", then the group_call resource.
	 */
	public static String cellToString(AudioSampleInfo audioSampleInfo) {
		String text = "";

		AudioSampleType sampleType = audioSampleInfo.getType() != null ? audioSampleInfo.getType() : AudioSampleType.STATIC_GROUP_CALL_VOICE;
		boolean outgoingCall = false;
		Integer senderId = audioSampleInfo.getFromUserId();
		if (senderId == null && audioSampleInfo.getAudioSampleUserSessions() != null && audioSampleInfo.getAudioSampleUserSessions().size() > 0) {
			senderId = audioSampleInfo.getAudioSampleUserSessions().get(0).getUserId();
		}
		if (senderId != null && senderId == Globals.SERVICE.getUserManager().getCurrentUser().getId()) {
			outgoingCall = true;
		}

		text = outgoingCall ? RecordPlugin.getResourceByName("outgoing_call") : RecordPlugin.getResourceByName("incoming_call");
		text = text + "\n";

		switch (sampleType) {
			case STATIC_GROUP_CALL_VOICE:
				text = text + RecordPlugin.getResourceByName("group_call");
				break;
			case EMERGENCY_GROUP_CALL_VOICE:
				text = text + RecordPlugin.getResourceByName("emergency_call");
				break;
			case TEMPORARY_GROUP_CALL_VOICE:
				text = text + RecordPlugin.getResourceByName("dynamic_call");
				break;
			case TEMPORARY_GROUP_CALL_VIDEO:
				text = text + RecordPlugin.getResourceByName("temporary_group_call_video");
				break;
			case TEMPORARY_GROUP_CALL_PTV:
				text = text + RecordPlugin.getResourceByName("temporary_group_call_ptv");
				break;
			case INDIVIDUAL_CALL_VOICE:
				text = text + RecordPlugin.getResourceByName("individual_call");
				break;
			case REMOTE_LISTENING_VOICE:
				// This assignment replaces the whole text, so remote listening drops the direction
				// line and the newline.
				text = RecordPlugin.getResourceByName("remote_listening");
				break;
			// Any other type returns only the direction line with its trailing newline.
			default:
				break;
		}

		return text;
	}
}
