/*
 * Builds a notification that the remote side rejected an audio request or was busy, with a single
 * message line and no title. The boolean picks the wording through the overridable getNotifyText,
 * which RemoteRejectVideoPane replaces. Sound path and sound type go into the node's property map,
 * and no click event is stored. The message is anchored 28 from the bottom and trimmed to an
 * ellipsis when wider than 266.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Point2D;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.RemoteRejectAudioEntity;

public class RemoteRejectAudioPane extends BasePane {


    public RemoteRejectAudioPane(RemoteRejectAudioEntity entity) {
        // Only the entity's busy flag is used.
        this(entity.isBusy());
    }

    public RemoteRejectAudioPane(boolean isBusy) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");
        // Cut the text with an ellipsis when it gets wider than the pane
        textMessage.layoutBoundsProperty()
                .addListener((observer, oldValue, newValue) -> {
                    if (textMessage.getLayoutBounds().getWidth() > 266) {
                        int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                        textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
                    }
                });

        // getNotifyText is called from this constructor, so a subclass override decides the text:
        // true gives "remote_busy", false "remote_rejected".
        textMessage.setText(getNotifyText(isBusy));

        AnchorPane.setBottomAnchor(textMessage, 28.0);
        AnchorPane.setLeftAnchor(textMessage, 72.0);
        getChildren().addAll(textMessage);
    }

    /**
     * Overridable hook that picks the message from the busy flag.
     */
    protected String getNotifyText(boolean isBusy) {
        if (isBusy)
            return NotificationPanePlugin.getResourceByName("remote_busy");
        else
            return NotificationPanePlugin.getResourceByName("remote_rejected");
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_emergency_icon");
    }

    @Override
    protected void generateEmptyPane() {

    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }
}
