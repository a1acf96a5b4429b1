/*
 * Displays either the sender or the recipient of a message record as a readable name, choosing
 * which by the FromTo value fixed at construction. cellToString resolves ids through the global
 * user manager, or through the ChannelPlugin when the recipient is a channel. It falls back to '#'
 * plus the id when no match is found. updateItem clears empty rows and otherwise writes that
 * string into a label built once per cell.
 */
package norvivex.plugins.record.view.list_messages.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class UserCell extends TableCell<MessageHistory, MessageHistory>
{

    public enum FromTo
    {
        FROM,
        TO,
        ;
    }

    private final VBox box;
    private final Label participantLabel;

    /**
     * This value is fixed for the life of the cell and selects the branch taken in cellToString.
     */
    private final FromTo how;

    public UserCell(FromTo how)
    {
        this.how = how;
        this.participantLabel = new Label();
        // Truncate overflowing text with an ellipsis:
        this.participantLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.participantLabel.getStyleClass().add("cell-label");

        this.box = new VBox(this.participantLabel);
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
        String cellValue = cellToString(how, messageHistory);
        this.participantLabel.setText(cellValue);
        this.setGraphic(this.box);
    }

    public static String cellToString(FromTo how, MessageHistory messageHistory)
    {
        String cellValue = "";
        // For TO, a target type of 0 means a user id and any other value means a channel id; for
        // example, target 42 with type 1 and no channel 42 known gives '#42' followed by the
        // channel resource text in parentheses.
        if(how == FromTo.TO)
        {
            if (messageHistory.getTargetType() == 0) {
                User u = Globals.SERVICE.getUserManager()
                        .getUser(messageHistory.getTarget());
                cellValue = (u != null) ? u.getName() : "#" + messageHistory.getTarget();
            } else {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                Channel c = channelPlugin.getChannel(messageHistory.getTarget());
                cellValue = (c != null) ? c.getName() : "#" + messageHistory.getTarget();
            }

            // The suffix tags the kind of recipient with a localized resource string, and it is
            // added whether or not the lookup found a name.
            cellValue += String.format("(%s)", (messageHistory.getTargetType() == 0) ? RecordPlugin.getResourceByName("user")
                                                                        : RecordPlugin.getResourceByName("channel"));
        }
        else
        {
            // FROM always resolves the source as a user, with no channel lookup and no suffix.
            User u = Globals.SERVICE.getUserManager()
                    .getUser(messageHistory.getSource());
            cellValue = (u != null) ? u.getName() : "#" + messageHistory.getSource();
        }

        return cellValue;
    }

}
