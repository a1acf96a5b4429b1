/*
 * Supplies the table rows for the server record list. The constructor reads the current user's
 * "audio_available" setting as an integer, with "0" as the default, and a non-numeric value throws
 * NumberFormatException. Every row is enabled again whenever it is reused. Empty rows also have
 * their graphic and text cleared.
 */
package norvivex.plugins.server_record.view.list;

import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.plugins.server_record.record.IServerRecord;

public class ServerRecordRowFactory implements Callback<TableView<IServerRecord>, TableRow<IServerRecord>> {
	
	private final int period;

	public ServerRecordRowFactory() {
		period = Integer.valueOf(Globals.SERVICE.getUserManager().getCurrentUser().getConfigOrDefault("audio_available", "0"));
	}


	@Override
	public TableRow<IServerRecord> call(TableView<IServerRecord> param) {
		return new TableRow<>() {
			@Override
			protected void updateItem(IServerRecord item, boolean empty) {
				super.updateItem(item, empty);
				setDisable(false);
				if (item == null || empty) {
					setGraphic(null);
					setText(null);
				}
			}
		};
	}
}
