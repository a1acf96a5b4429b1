/*
 * Builds a geozone event notification entirely in its constructor. It stores the sound path and
 * sound type in the node properties and adds a title from the event. Below the title, a VBox holds
 * up to three detail lines: user name with GPS position, zone name, and message. Each line is
 * added only when its data is present. The user is looked up through the global user manager only
 * for a positive user ID. generateEmptyPane does nothing, so this pane has no compact layout.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.ZoneEventEntity;

public class ZoneEventPane extends BasePane {

    public ZoneEventPane(ZoneEventEntity event) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());

        Label titleLabel = new Label();
        titleLabel.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(titleLabel, 2.0);
        AnchorPane.setLeftAnchor(titleLabel, 72.0);
        titleLabel.setPrefWidth(266);
        titleLabel.setPrefHeight(16);
        titleLabel.setText(event.getTitle());

        VBox container = new VBox();
        container.setPrefWidth(268);
        container.setPrefHeight(12);
        AnchorPane.setTopAnchor(container, 24.0);
        AnchorPane.setLeftAnchor(container, 72.0);
        User user = null;
        // IDs of zero or below skip the lookup. A lookup that returns null also leaves the user
        // line out.
        if (event.getUserID() > 0) {
            user = Globals.SERVICE.getUserManager().getUser(event.getUserID());
        }
        if (user != null) {
            Label userLabel = new Label();
            userLabel.getStyleClass().addAll("notify-text");
            userLabel.setPrefWidth(266);
            userLabel.setPrefHeight(12);
            // The resource is a format string filled with the user name and the position text. The
            // position is replaced by an empty string when the user has no GPS position.
            userLabel.setText(String.format(NotificationPanePlugin.getResourceByName("zone_event_label_user"), user.getName(),
                    user.getGpsPosition() != null ? user.getGpsPosition().toStringWithoutTime() : ""));
            container.getChildren().add(userLabel);
        }

        // A null, empty or whitespace-only zone name leaves this line out; the message check below
        // works the same way.
        if (StringUtils.isNotBlank(event.getZoneName())) {
            Label zoneLabel = new Label();
            zoneLabel.getStyleClass().addAll("notify-text");
            zoneLabel.setPrefWidth(266);
            zoneLabel.setPrefHeight(12);
            zoneLabel.setText(String.format(NotificationPanePlugin.getResourceByName("zone_event_label_zone"), event.getZoneName()));
            container.getChildren().add(zoneLabel);
        }

        if (StringUtils.isNotBlank(event.getMessage())) {
            Label messageLabel = new Label();
            messageLabel.getStyleClass().addAll("notify-text");
            messageLabel.setPrefWidth(266);
            messageLabel.setPrefHeight(12);
            messageLabel.setText(String.format(NotificationPanePlugin.getResourceByName("zone_event_label_message"), event.getMessage()));
            container.getChildren().add(messageLabel);
        }
        // Added after the container is filled, so the pane gets the finished list of detail lines.
        getChildren().addAll(titleLabel, container);
    }

    @Override
    public String getSrcSound() {
        // The same sound path format as text messages; the "%s" is left for the caller to fill.
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_zone_event_icon");
    }

    @Override
    protected void generateEmptyPane() {

    }

    @Override
    protected OutputSoundType getTypeSound() {
        // The sound type differs from text messages even though the sound file is the same.
        return OutputSoundType.GeoZonesNotificationsType;
    }
}
