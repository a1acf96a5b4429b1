/*
 * A table cell that shows the participant text from ParticipantText in a single label. The same
 * text is also the label's tooltip, so lines cut off by the ellipsis can still be read in full.
 */
package norvivex.plugins.record.view.list_media.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.view.list_media.ParticipantText;

public class ParticipantCell extends TableCell<AudioSampleInfo, AudioSampleInfo> {

	private final VBox box;

	private final Label participantLabel = new Label();

	public ParticipantCell() {
		participantLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
		participantLabel.getStyleClass().add("cell-label");

		box = new VBox(participantLabel);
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
			// Clears the graphic for empty rows. The label's tooltip is left as it was but is not
			// shown while the graphic is null.
			setGraphic(null);
			setText("");
		}
	}

	private void update(AudioSampleInfo audioSampleInfo) {
		String participantString = cellToString(audioSampleInfo);
		participantLabel.setText(participantString);
		// A new tooltip is made on each update so it always matches the label's current text.
		participantLabel.setTooltip(new Tooltip(participantString));
		setGraphic(box);
	}

	/**
	 * Delegates to ParticipantText.of, so the table cell and any text export build identical
	 * strings.
	 */
	public static String cellToString(AudioSampleInfo audioSampleInfo) {
		return ParticipantText.of(audioSampleInfo);
	}
}
