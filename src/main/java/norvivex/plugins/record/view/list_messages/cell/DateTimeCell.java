/*
 * Renders a message record's date as formatted text in a table column whose cell value is the
 * whole MessageHistory row. The label and its VBox are built once per cell and reused. updateItem
 * either clears the cell or fills that label through cellToString and shows the box as the
 * graphic.
 */
package norvivex.plugins.record.view.list_messages.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class DateTimeCell extends TableCell<MessageHistory, MessageHistory>
{

    /**
     * Built once in the constructor and reused for every row this cell shows, so no nodes are
     * created per update.
     */
    private final VBox box;
    private final Label dateTimeLabel;

    public DateTimeCell()
    {
        this.dateTimeLabel = new Label();
        // Truncate overflowing text with an ellipsis:
        this.dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.dateTimeLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.dateTimeLabel);
        this.box.getStyleClass().add("cell-box");

        // Grow priorities are set on both the box and the cell so the content can stretch to fill
        // the cell inside VBox or HBox parents.
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(MessageHistory messageHistory, boolean empty)
    {
        super.updateItem(messageHistory, empty);
        // TableCell instances are recycled, so an empty or null row must drop both graphic and
        // text or an earlier row's date would stay visible.
        if (empty || messageHistory == null)
        {
            this.setGraphic(null);
            this.setText("");
        }
        else
        {
            this.update(messageHistory);
        }
    }

    private void update(MessageHistory messageHistory)
    {
        String formattedDateTime = cellToString(messageHistory);
        this.dateTimeLabel.setText(formattedDateTime);
        this.setGraphic(this.box);
    }

    /**
     * This method is static, so it needs no cell instance, and the date formatting itself is left
     * to TimeUtils.
     */
    public static String cellToString(MessageHistory messageHistory)
    {
        return TimeUtils.getFormattedDateTime(messageHistory.getDate());
    }

}
