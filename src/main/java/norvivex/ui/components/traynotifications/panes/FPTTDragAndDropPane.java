/*
 * Builds the card for an FPTT drag-and-drop event: the two channel names as a wrapping title, and
 * one message line chosen by whether the entity carries a multichannel id. The click event is
 * created with that id, which may be null. The stored sound is null because getSrcSound returns
 * none.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.FPTTDragAndDropEntity;
import norvivex.plugins.notificationpane.events.FPTTDragAndDropMultiChannelEvent;

public class FPTTDragAndDropPane extends BasePane{

    public FPTTDragAndDropPane(FPTTDragAndDropEntity entity) {
        getStyleClass().add("fptt-dnd-event");
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        // The id is passed on as it is, including null for the cross-channel case chosen below.
        getProperties().put("CLICK_EVENT", new FPTTDragAndDropMultiChannelEvent(entity.getMultiChannelId()));
        Label title = new Label(entity.getFirstChannelName() + ", " + entity.getSecondChannelName());
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 16.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setPrefWidth(266);
        title.setMaxWidth(266);
        title.setPrefHeight(19);
        // Wrapping is on, but the 266 maximum width and 19 preferred height limit how much of the
        // wrapped text fits.
        title.setWrapText(true);

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");
        // Truncate the message with an ellipsis when it is wider than the text area
        textMessage.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> {
            if (textMessage.getLayoutBounds().getWidth() > 266) {
                int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            }
        });

        // A non-null multichannel id selects the multichannel message; null selects the
        // cross-channel one.
        if(entity.getMultiChannelId() != null) {
            textMessage.setText(NotificationPanePlugin.getResourceByName("FPTT_drag_and_drop_multichanel"));
        } else {
            textMessage.setText(NotificationPanePlugin.getResourceByName("FPTT_drag_and_drop_crosschanel"));
        }
        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.0);

        getChildren().addAll(textMessage, title);

    }

    @Override
    public String getSrcSound() {
        return null;
    }

    @Override
    protected String getIconSvg() {
        // The icon path comes from the localized string lookup, not from the SVG bundle the other
        // panes use.
        return Globals.getLocalisedString("notify_FPTT_Dnd_icon");
    }

    @Override
    protected void generateEmptyPane() {
        // empty
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }
}
