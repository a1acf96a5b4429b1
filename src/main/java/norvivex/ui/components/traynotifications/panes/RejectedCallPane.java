/*
 * Builds the tray notification for a rejected call. It shows a localized title and a line naming
 * the user, which is cut with "..." above 266 pixels. Sound, sound type and a click event are
 * stored in the node's properties. The entity constructor only extracts the user name and
 * delegates to the string constructor.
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
import norvivex.plugins.notificationpane.entityes.RejectedCallEntity;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;

public class RejectedCallPane extends BasePane {

    /**
     * Does all the building; the entity constructor forwards only the user name here.
     */
    public RejectedCallPane(String user) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenRodonEvent());
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");

        AnchorPane.setTopAnchor(title, 16.);
        AnchorPane.setLeftAnchor(title, 72.);
        title.setText(NotificationPanePlugin.getResourceByName("rejected_call"));
        title.setPrefWidth(266);
        title.setPrefHeight(19);

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");

        // Whenever the text grows wider than 266 pixels, it keeps the text up to four characters
        // before the one at x=264 and adds "...". It repeats until the text fits.
        textMessage.layoutBoundsProperty().addListener((observer, oldValue, newValue)->{
            if (textMessage.getLayoutBounds().getWidth() > 266) {
                int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex()-4;
                textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            }
        });

        // A blank or null user becomes the literal "User", which is appended directly after the
        // localized prefix.
        final String userName = StringUtils.isNotBlank(user) ? user : "User";
        textMessage.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title") + userName);

        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.);

        getChildren().addAll(textMessage, title);
    }

    public RejectedCallPane(RejectedCallEntity entity) {
        // Only the user name is taken from the entity, so a null or blank name gets the same
        // fallback.
        this(entity.getUserName());
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_reject_call");
    }

    @Override
    protected void generateEmptyPane() {
    }

    @Override
    protected OutputSoundType getTypeSound() {
        // Classed among other notifications for sound output.
        return OutputSoundType.OtherNotificationsType;
    }
}
