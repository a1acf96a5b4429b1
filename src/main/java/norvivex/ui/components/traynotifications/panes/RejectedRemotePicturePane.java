/*
 * Builds a tray notification saying a remote picture request was rejected, with a localized title
 * and a message line that ends with the actor's name. The constructor first stores the sound path,
 * sound type and OpenRodonEvent in the node's property map under fixed keys. It then lays out a
 * title Label and a message Text on the AnchorPane. A layout-bounds listener on the Text shortens
 * messages wider than 266 to an ellipsis whenever the text changes.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.RejectedRemotePictureEntity;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;

public class RejectedRemotePicturePane extends BasePane {


    public RejectedRemotePicturePane(RejectedRemotePictureEntity entity) {
        // The sound path is stored as a format pattern whose %s placeholder is left unfilled here.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenRodonEvent());

        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 16.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setText(NotificationPanePlugin.getResourceByName("reject_remote_picture"));
        title.setPrefWidth(266.0);
        title.setPrefHeight(19.0);

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");
        // Cut the text with an ellipsis when it gets wider than the pane
        textMessage.layoutBoundsProperty()
                .addListener((observer, oldValue, newValue) -> {
                    if (textMessage.getLayoutBounds().getWidth() > 266) {
                        // The character under x=264 is found and 4 more are dropped to make room
                        // for the three dots, e.g. hit index 40 keeps the first 36 characters plus
                        // "...". Setting the shorter text fires this listener again, and it cuts
                        // further only while the width still exceeds 266.
                        int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                        textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
                    }
                });

        // A null, empty or whitespace-only actor falls back to the literal "User".
        String userName=StringUtils.isNotBlank(entity.getActor())?entity.getActor():"User";

        // The text is set after the listener is attached, so the trimming also applies to this
        // first value.
        textMessage.setText(NotificationPanePlugin.getResourceByName("reject_remote_picture_text")+userName);

        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.0);
        getChildren().addAll(textMessage, title);
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_reject_remote_picture_and_video");
    }

    @Override
    protected void generateEmptyPane() {

    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }
}
