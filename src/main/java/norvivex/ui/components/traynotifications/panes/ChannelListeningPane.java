/*
 * Builds the card for a remote-listening notice: the entity title on top and, beneath it, a stack
 * with the users line and then the channels line, each added only when not blank. Sound and sound
 * type are stored before anything else, which works because both come from constants. No click
 * event is registered.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.entityes.ChannelListeningEntity;

public class ChannelListeningPane extends BasePane {

    public ChannelListeningPane(ChannelListeningEntity entity) {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        Label titleLabel = new Label();
        titleLabel.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(titleLabel, 2.0);
        AnchorPane.setLeftAnchor(titleLabel, 72.0);
        titleLabel.setPrefWidth(266);
        titleLabel.setPrefHeight(16);
        titleLabel.setText(entity.getTitle());

        VBox container = new VBox();
        container.setPrefWidth(268);
        container.setPrefHeight(12);
        AnchorPane.setTopAnchor(container, 24.0);
        AnchorPane.setLeftAnchor(container, 72.0);
        // When both values are blank the stack stays empty and only the title shows.
        if (StringUtils.isNotBlank(entity.getUsers())) {
            container.getChildren().add(textLabel(entity.getUsers()));
        }
        if (StringUtils.isNotBlank(entity.getChannels())) {
            container.getChildren().add(textLabel(entity.getChannels()));
        }

        getChildren().addAll(titleLabel, container);
    }

    /**
     * Each line is fixed at 266 by 12 and ends in "..." when its text is too wide to fit.
     */
    private static Label textLabel(String text) {
        Label label = new Label();
        label.getStyleClass().addAll("notify-text");
        label.setPrefWidth(266);
        label.setPrefHeight(12);
        label.setEllipsisString("...");
        label.setText(text);
        return label;
    }

    @Override
    public String getSrcSound() {
        // A %s placeholder pattern, the same for every listening notice.
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_remote_listening");
    }

    @Override
    protected void generateEmptyPane() {
        //Empty
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }
}
