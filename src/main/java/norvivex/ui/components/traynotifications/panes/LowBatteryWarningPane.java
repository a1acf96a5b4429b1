/*
 * Builds an emergency-styled tray notification warning of low battery. It shows a localized title
 * and a line naming the user, which is cut with "..." to fit 266 pixels. Sound, sound type and a
 * click event that opens the events journal are stored in the node's properties.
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
import norvivex.plugins.notificationpane.entityes.LowBatteryWarningEntity;
import norvivex.plugins.notificationpane.events.OpenEventsJournalEvent;

public class LowBatteryWarningPane extends BasePane {

    public LowBatteryWarningPane(LowBatteryWarningEntity entity) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenEventsJournalEvent());
        // The extra style class lets stylesheets give this warning a different look from ordinary
        // notifications.
        getStyleClass().add("emergency-pane");
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");

        AnchorPane.setTopAnchor(title, 14.);
        AnchorPane.setLeftAnchor(title, 72.);
        title.setText(NotificationPanePlugin.getResourceByName("low_battery_warning"));
        title.setPrefWidth(256);
        title.setPrefHeight(19);

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");
        
        // Whenever the text's bounds exceed 266 pixels, it cuts four characters before the one at
        // x=264 and appends "...". Each cut fires the listener again until the line fits.
        textMessage.layoutBoundsProperty().addListener((observer, oldValue, newValue)->{
            if (textMessage.getLayoutBounds().getWidth() > 266) {
                int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex()-4;
                textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            }
        });
        
        // A blank or missing name falls back to the literal "User", which is appended directly
        // after the localized prefix.
        final String userName = StringUtils.isNotBlank(entity.getUserName()) ? entity.getUserName() : "User";
        textMessage.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title") + userName);

        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.);

        // The message node is added before the title, so the title is drawn on top where the two
        // overlap.
        getChildren().addAll(textMessage, title);
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_low_battery");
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
