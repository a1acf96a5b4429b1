/*
 * Builds the tray notification for missed calls. It shows a localized title and a second line
 * whose text depends on whether the calls were missed while offline; that line is cut with "..."
 * above 266 pixels. Only a click event is stored in the node's properties, and both sound methods
 * return null.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.MissedCallsEntity;
import norvivex.plugins.notificationpane.events.MissedCallPaneClickEvent;

public class MissedCallsPane extends BasePane {

    public MissedCallsPane(MissedCallsEntity entity) {
        // No NOTIFY_SOUND or NOTIFY_TYPE_SOUND entries are stored, which matches the null returns
        // of getSrcSound and getTypeSound.
        getProperties().put("CLICK_EVENT", new MissedCallPaneClickEvent());
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");

        AnchorPane.setTopAnchor(title, 14.);
        AnchorPane.setLeftAnchor(title, 72.);
        title.setText(NotificationPanePlugin.getResourceByName("notify_missed_calls"));
        title.setPrefWidth(256);
        title.setPrefHeight(19);

        Text textMessage = new Text();
        textMessage.getStyleClass().addAll("text", "notify-text");
                
        // Trims the line once it exceeds 266 pixels by cutting four characters before the one at
        // x=264 and adding "..."; this repeats until it fits.
        textMessage.layoutBoundsProperty().addListener((observer, oldValue, newValue)->{
            if (textMessage.getLayoutBounds().getWidth() > 266) {
                int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex()-4;
                textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            }
        });

        String text;
        // Offline missed calls and ordinary missed calls use different localization keys for the
        // message line.
        if (entity.isOfflineMissedCalls()) {
            text = NotificationPanePlugin.getResourceByName("have_offline_calls");
        } else {
            text = NotificationPanePlugin.getResourceByName("have_missed_calls");
        }

        textMessage.setText(text);

        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.);

        getChildren().addAll(textMessage, title);
    }

    @Override
    public String getSrcSound() {
        return null;
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_missed_calls");
    }

    @Override
    protected void generateEmptyPane() {
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return null;
    }
}
