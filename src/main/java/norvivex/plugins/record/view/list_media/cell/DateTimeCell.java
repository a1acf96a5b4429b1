/*
 * A table cell that shows a sample's start time, formatted by TimeUtils. The static cellToString
 * gives the same text for uses outside the table.
 */
package norvivex.plugins.record.view.list_media.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class DateTimeCell extends TableCell<AudioSampleInfo, AudioSampleInfo> {

	private final VBox box;

	private final Label dateTimeLabel = new Label();

	public DateTimeCell() {
		// A narrow column cuts the text with an ellipsis instead of wrapping it.
		dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
		dateTimeLabel.getStyleClass().add("cell-label");

		box = new VBox(dateTimeLabel);
		box.getStyleClass().add("cell-box");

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
			// Clears the graphic so an empty or reused row does not show an old time.
			setGraphic(null);
			setText("");
		}
	}

	private void update(AudioSampleInfo audioSampleInfo) {
		String formattedDateTime = cellToString(audioSampleInfo);
		dateTimeLabel.setText(formattedDateTime);
		setGraphic(box);
	}

	public static String cellToString(AudioSampleInfo audioSampleInfo) {
		// Only the start timestamp is used, and its formatting is left entirely to
		// TimeUtils.getFormattedDateTime.
		return TimeUtils.getFormattedDateTime(audioSampleInfo.getStartTimestamp());
	}
}
