/*
 * Shows the localized type of a missed-call journal entry in a table cell. It maps five fixed type
 * strings to resource keys and falls back to the bridge kind's label key for any other type. A
 * non-empty label gets a suffix from LxrSelCallFormatter computed for this single entry. Read
 * entries are styled "disabled", as in the participant column.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.record.BridgeRecordTypes;
import norvivex.plugins.server_record.record.LxrSelCallFormatter;
import norvivex.plugins.sip_bridge.BridgeHistoryType;

public class TypeCell extends TableCell<UserJournal, UserJournal> {

    private final VBox box;
    private final Label typeLabel = new Label();

    public TypeCell() {

        typeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        typeLabel.getStyleClass().add("cell-label");

        box = new VBox(typeLabel);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(UserJournal serverRecord, boolean empty) {

        super.updateItem(serverRecord, empty);

        // Reused cells are cleared so a blank row shows no stale label.
        if (empty || serverRecord == null) {

            setGraphic(null);
            setText("");
        } else {

            update(serverRecord);
        }
    }

    private void update(final UserJournal userJournal) {
        String type = "";

        // Comparing with the literal first keeps a null type from throwing; it simply falls
        // through to the bridge lookup.
        if ("INDIVIDUAL_CALL_OFFLINE".equals(userJournal.getType())) {

            type = RecordPlugin.getResourceByName("offline_ind_call");
        } else if ("INDIVIDUAL_CALL_MISSED".equals(userJournal.getType())) {

            type = RecordPlugin.getResourceByName("missed_ind_call");
        } else if ("VIDEO_CALL_MISSED".equals(userJournal.getType())) {

            type = RecordPlugin.getResourceByName("missed_vid_call");
        } else if ("PTV_CALL_MISSED".equals(userJournal.getType())) {

            type = RecordPlugin.getResourceByName("missed_ptv_call");
        } else if ("FDX_CALL_MISSED".equals(userJournal.getType())) {
            type = RecordPlugin.getResourceByName("missed_fdx_call");
        } else {
            // Only reached for types outside the five listed. If kindOf returns null the label
            // stays "".
            BridgeHistoryType.Kind kind = BridgeRecordTypes.kindOf(userJournal);
            if (kind != null) {
                type = RecordPlugin.getResourceByName(kind.labelKey());
            }
        }
        // The suffix is appended only when a label was found, so unknown types render as an empty
        // cell with no suffix at all.
        if (!type.isEmpty()) {
            type = type + LxrSelCallFormatter.endSuffix(List.of(userJournal));
        }

        typeLabel.setText(type);
        typeLabel.setTooltip(new Tooltip(type));

        // contains prevents a duplicate "disabled" class. removeAll clears it again when a reused
        // cell gets an unread entry.
        if (userJournal.getReadAt() != null) {

            if (!typeLabel.getStyleClass().contains("disabled")) {

                typeLabel.getStyleClass().add("disabled");
            }
        } else {
            typeLabel.getStyleClass().removeAll("disabled");
        }

        setGraphic(box);
    }
}
