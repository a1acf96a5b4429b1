/*
 * Renders each CallQueueChannelSetting as a ChannelCallQueueSettingsCellView graphic, building a
 * fresh view on every update and clearing it for empty cells so reused cells show no stale row.
 */
package norvivex.plugins.call_queue.settings.view;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ListCell;

import norvivex.model.CallQueueChannelSetting;

public class ChannelCallQueueSettingsCell extends ListCell<CallQueueChannelSetting> {

    public ChannelCallQueueSettingsCell() {
        // GRAPHIC_ONLY shows just the row view and no item text.
        this.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(CallQueueChannelSetting channel, boolean empty) {
        super.updateItem(channel, empty);

        if (!empty && channel != null) {
            setGraphic(createCell(channel));
        } else {
            setGraphic(null);
        }
    }

    private Node createCell(CallQueueChannelSetting channel) {
        return new ChannelCallQueueSettingsCellView(channel);
    }


}
