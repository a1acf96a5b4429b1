/*
 * Builds the emergency notification card: a title, a row naming the user or channel beside extra
 * user info, and an optional one-line description. Whether there is a description decides the
 * vertical layout. With one, three lines are spaced between top 11 and bottom 11; without one, the
 * two remaining lines move toward the center. The pane adds the emergency-pane style class and
 * carries the alarm sound pattern, the emergency sound type and an EmergencyPaneClickEvent in its
 * properties.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.EmergencyNotifyEntity;
import norvivex.plugins.notificationpane.events.EmergencyPaneClickEvent;

public class EmergencyPane extends BasePane {

    public EmergencyPane(EmergencyNotifyEntity entity) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new EmergencyPaneClickEvent());
        getStyleClass().add("emergency-pane");
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setText(entity.getTitle());
        title.setPrefWidth(256);
        title.setPrefHeight(19);

        HBox box = new HBox();
        box.setPrefWidth(276);
        box.setPrefHeight(14);

        Label userTitle = new Label();
        userTitle.getStyleClass().addAll("text", "notify-text");
        AnchorPane.setLeftAnchor(box, 72.0);
        Label rightLabel = new Label();
        rightLabel.getStyleClass().add("notify-text");
        HBox.setHgrow(rightLabel, Priority.NEVER);
        rightLabel.setText(entity.getAdvUserInfo());

        // The user label width tracks the row width minus the info label width and an 18-unit gap;
        // a 276-wide row with a 50-wide info label leaves 208.
        userTitle.prefWidthProperty().bind(box.widthProperty().subtract(rightLabel.widthProperty()).subtract(18));

        box.getChildren().addAll(userTitle, rightLabel);

        // A blank or null name falls back to the literal "User"; isChannel only chooses which
        // localized prefix goes in front of it.
        String userName = StringUtils.isNotBlank(entity.getUserName()) ? entity.getUserName() : "User";
        if (entity.isChannel()) {
            userTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_channel_title") + userName);
        } else {
            userTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title") + userName);
        }

        if (StringUtils.isNotBlank(entity.getDescription())) {
            AnchorPane.setTopAnchor(title, 11.0);
            AnchorPane.setBottomAnchor(box, 27.0);

            Text description = new Text();
            description.getStyleClass().addAll("text", "notify-text");
            // Truncate the description with an ellipsis when it is wider than the text area
            description.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> {
                if (description.getLayoutBounds().getWidth() > 266) {
                    // The cut point is four characters before the one under x 264 on the first
                    // line; if that character is at index 40, the first 36 characters are kept and
                    // "..." is appended.
                    int subIndex = description.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                    description.setText(description.getText().substring(0, subIndex) + "...");
                }
            });
            description.setText(entity.getDescription());
            AnchorPane.setLeftAnchor(description, 72.0);
            AnchorPane.setBottomAnchor(description, 11.0);

            getChildren().add(description);
        } else {
            // With no description, the title moves down to 14 and the user row up to bottom 18, so
            // the two lines sit centered.
            AnchorPane.setTopAnchor(title, 14.0);
            AnchorPane.setBottomAnchor(box, 18.0);
        }
        getChildren().addAll(title, box);
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/alarm.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_emergency_icon");
    }

    @Override
    protected void generateEmptyPane() {
        //Empty
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.EmergencyNotificationsType;
    }
}
