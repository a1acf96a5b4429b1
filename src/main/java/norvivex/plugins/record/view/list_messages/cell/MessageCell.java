/*
 * Shows the message text of a MessageHistory row in a table cell and truncates it with an ellipsis
 * when it overflows. The label and its VBox are built once per cell and reused. updateItem clears
 * the cell for empty rows and otherwise sets the label through cellToString and shows the box.
 */
package norvivex.plugins.record.view.list_messages.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class MessageCell extends TableCell<MessageHistory, MessageHistory>
{

    private final VBox box;
    private final Label dateTimeLabel;

    public MessageCell()
    {
        this.dateTimeLabel = new Label();
        // Truncate overflowing text with an ellipsis:
        this.dateTimeLabel.setTextOverrun(OverrunStyle.ELLIPSIS);

        this.dateTimeLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.dateTimeLabel);
        this.box.getStyleClass().add("cell-box");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(MessageHistory messageHistory, boolean empty)
    {
        super.updateItem(messageHistory, empty);
        // Recycled cells must lose both graphic and text here, or the previous row's message would
        // remain on screen.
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
        this.dateTimeLabel.setText(cellToString(messageHistory));
        this.setGraphic(this.box);
    }

    /**
     * This method is static, so it needs no cell, and it returns getMessage() unchanged; the
     * ellipsis applies only to what is drawn, not to this string.
     */
    public static String cellToString(MessageHistory messageHistory)
    {
        return messageHistory.getMessage();
    }

}
