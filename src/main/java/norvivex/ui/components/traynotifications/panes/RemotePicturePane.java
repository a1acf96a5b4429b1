/*
 * Shows a one-line notification that a remote picture was requested, with only a localized title
 * and no message text. The constructor places the title 25 from the top rather than 16 as in the
 * panes that have a message line. It then stores the sound path, sound type and OpenRodonEvent in
 * the node's property map.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;

public class RemotePicturePane extends BasePane {

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_remote_picture");
    }

    @Override
    protected void generateEmptyPane() {

    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }

    public RemotePicturePane() {
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        title.setText(NotificationPanePlugin.getResourceByName("notify_remote_picture_requested"));
        title.setPrefWidth(256.0);
        title.setPrefHeight(17.0);

        getChildren().addAll(title);

        // AnchorPane reads these constraints at layout time, so setting them after the title is
        // added still takes effect.
        AnchorPane.setTopAnchor(title, 25.0);
        AnchorPane.setLeftAnchor(title, 72.0);

        getProperties().put("NOTIFY_SOUND",getSrcSound() );
        getProperties().put("NOTIFY_TYPE_SOUND",getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenRodonEvent());

    }



}
