/*
 * A table cell that shows how long a sample lasted, as end minus start formatted by
 * DurationFormat. The static cellToString gives the same text for uses outside the table.
 */
package norvivex.plugins.record.view.list_media.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.server_record.view.list.cell.DurationFormat;

public class DurationCell extends TableCell<AudioSampleInfo, AudioSampleInfo> {

	private final VBox box;

	private final Label durationLabel = new Label();

	public DurationCell() {
		durationLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
		durationLabel.getStyleClass().add("cell-label");

		box = new VBox(durationLabel);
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
			// Clears the graphic so an empty or reused row does not show an old duration.
			setGraphic(null);
			setText("");
		}
	}

	private void update(AudioSampleInfo audioSampleInfo) {
		String durationString = cellToString(audioSampleInfo);
		durationLabel.setText(durationString);
		setGraphic(box);
	}

	public static String cellToString(AudioSampleInfo audioSampleInfo) {
		// If the subtraction or the formatter throws any exception, the default "00:00" is
		// returned. For example, start 1000 and end 6000 pass 5000, in the sample's own timestamp
		// units, to the formatter.
		String durationString = "00:00";
		try {
			durationString = DurationFormat.getInstance().format(audioSampleInfo.getEndTimestamp() - audioSampleInfo.getStartTimestamp());
		} catch (Exception e) {
		}
		return durationString;
	}
}
