/*
 * Builds the five columns of the audio sample table. Each cell value factory wraps the whole row
 * object in a read-only property instead of picking out a field, so the matching custom cell reads
 * whatever it renders from the full AudioSampleInfo. Every column except the player column has
 * equal min, preferred and max widths, which pins it at that width. The player column has no max
 * width, so it is the only one free to absorb spare width. Column titles come from the plugin's
 * resource lookup; the type and player columns have empty titles.
 */
package norvivex.plugins.record.view.list_media;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.view.list_media.cell.AudioSampleTypeCell;
import norvivex.plugins.record.view.list_media.cell.DateTimeCell;
import norvivex.plugins.record.view.list_media.cell.DurationCell;
import norvivex.plugins.record.view.list_media.cell.ParticipantCell;
import norvivex.plugins.record.view.list_media.cell.PlayerCell;

public class AudioSampleInfoColumnFactory {

	public static TableColumn<AudioSampleInfo, AudioSampleInfo> createRecordTypeColumn() {
		final TableColumn<AudioSampleInfo, AudioSampleInfo> recordTypeColumn = new TableColumn<>("");

		recordTypeColumn.setCellFactory(given -> new AudioSampleTypeCell());
		// Passing the row itself means the column cannot sort on a meaningful key.
		recordTypeColumn.setCellValueFactory(given -> new ReadOnlyObjectWrapper<>(given.getValue()));

		// Min, preferred and max are all 48, so neither the user nor the resize policy can change
		// this width.
		recordTypeColumn.setMinWidth(48);
		recordTypeColumn.setPrefWidth(48);
		recordTypeColumn.setMaxWidth(48);

		return recordTypeColumn;
	}

	public static TableColumn<AudioSampleInfo, AudioSampleInfo> createParticipantColumn() {
		final String title = RecordPlugin.getResourceByName("participant");
		final TableColumn<AudioSampleInfo, AudioSampleInfo> recordTypeColumn = new TableColumn<>(title);

		recordTypeColumn.setCellFactory(given -> new ParticipantCell());
		recordTypeColumn.setCellValueFactory(given -> new ReadOnlyObjectWrapper<>(given.getValue()));

		// Fixed at 200 the same way.
		recordTypeColumn.setMinWidth(200);
		recordTypeColumn.setPrefWidth(200);
		recordTypeColumn.setMaxWidth(200);

		return recordTypeColumn;
	}

	public static TableColumn<AudioSampleInfo, AudioSampleInfo> createDateTimeColumn() {
		final String title = RecordPlugin.getResourceByName("date_time");
		final TableColumn<AudioSampleInfo, AudioSampleInfo> dateTimeColumn = new TableColumn<>(title);

		dateTimeColumn.setCellFactory(given -> new DateTimeCell());
		dateTimeColumn.setCellValueFactory(given -> new ReadOnlyObjectWrapper<>(given.getValue()));

		// Fixed at 176.
		dateTimeColumn.setMinWidth(176);
		dateTimeColumn.setPrefWidth(176);
		dateTimeColumn.setMaxWidth(176);

		return dateTimeColumn;
	}

	public static TableColumn<AudioSampleInfo, AudioSampleInfo> createDurationColumn() {
		final String title = RecordPlugin.getResourceByName("duration");
		final TableColumn<AudioSampleInfo, AudioSampleInfo> durationColumn = new TableColumn<>(title);

		durationColumn.setCellFactory(given -> new DurationCell());
		durationColumn.setCellValueFactory(given -> new ReadOnlyObjectWrapper<>(given.getValue()));

		// Fixed at 72.
		durationColumn.setMinWidth(72);
		durationColumn.setPrefWidth(72);
		durationColumn.setMaxWidth(72);

		return durationColumn;
	}

	public static TableColumn<AudioSampleInfo, AudioSampleInfo> createPlayerColumn() {
		final TableColumn<AudioSampleInfo, AudioSampleInfo> playerColumn = new TableColumn<>("");

		playerColumn.setCellFactory(given -> new PlayerCell());
		playerColumn.setCellValueFactory(given -> new ReadOnlyObjectWrapper<>(given.getValue()));

		// No max width is set here, so with the other four columns pinned, any extra table width
		// goes to this column.
		playerColumn.setMinWidth(300);
		playerColumn.setPrefWidth(300);

		return playerColumn;
	}
}
