/*
 * Builds the call-queue notification card from a CallQueueEntity: a title, an optional row with
 * the caller's name and extra info, and an optional channel line. A priority of 1 switches on a
 * high-priority style class, a high-priority sound pattern and a title suffix. The constructor
 * copies the entity fields first, because init, getTitle and getSrcSound all read them. It then
 * records the sound, the sound type and a journal-opening click event in the pane's properties.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.CallQueueEntity;
import norvivex.plugins.notificationpane.events.OpenCallQueueJournalEvent;

public class CallQueuePane extends BasePane {

    /**
     * Only the value 1 counts as high priority; any other value gets the normal style, sound and
     * title.
     */
    private final int priority;
    private final String userName;
    private final String channelName;
    private final String advUserInfo;

    public CallQueuePane(CallQueueEntity entity) {
        this.priority = entity.getPriority();
        this.userName = entity.getUserName();
        this.channelName = entity.getChannelName();
        this.advUserInfo = entity.getAdvUserInfo();
        if (priority == 1) {
            getStyleClass().add("hight-call-queue");
        }
        init();
        // Stored after the fields are set, so getSrcSound already sees the final priority.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenCallQueueJournalEvent());
    }

    /**
     * Lays out text to the right of the 72-unit icon column. Each optional row is added only when
     * its entity value is not blank, so null, empty and whitespace-only strings are skipped.
     */
    private void init() {
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 8.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setText(getTitle());
        title.setPrefWidth(256);
        title.setPrefHeight(19);
        getChildren().add(title);

        if (StringUtils.isNotBlank(userName)) {
            HBox box = new HBox(2.0);
            box.setMaxWidth(Double.MAX_VALUE);
            HBox.setHgrow(box, Priority.ALWAYS);
            box.setAlignment(Pos.CENTER_LEFT);

            Label nameLabel = new Label();
            nameLabel.getStyleClass().add("notify-text");
            nameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
            nameLabel.setMaxWidth(Double.MAX_VALUE);
            nameLabel.setMinWidth(0);
            HBox.setHgrow(nameLabel, Priority.ALWAYS);
            // The prefix comes from the plugin's resource lookup and is joined to the name with no
            // separator added here.
            nameLabel.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title") + userName);

            Label rightLabel = new Label();
            rightLabel.getStyleClass().add("notify-text");
            HBox.setHgrow(rightLabel, Priority.NEVER);
            // The info label never shrinks below its text width, so when space runs short the name
            // label gives way and ends with an ellipsis.
            rightLabel.setMinWidth(Region.USE_PREF_SIZE);
            rightLabel.setText(advUserInfo);

            // The name gets whatever width the row leaves after the info label and an 18-unit gap;
            // a 276-wide row with a 60-wide info label gives the name 198.
            nameLabel.prefWidthProperty().bind(box.widthProperty().subtract(rightLabel.widthProperty()).subtract(18));

            box.getChildren().addAll(nameLabel, rightLabel);

            AnchorPane.setBottomAnchor(box, 27.0);
            AnchorPane.setLeftAnchor(box, 72.0);
            box.setPrefWidth(276);
            box.setPrefHeight(14);
            getChildren().add(box);
        }

        if (StringUtils.isNotBlank(channelName)) {
            Label channelTitle = new Label();
            channelTitle.getStyleClass().addAll("notify-text");

            // When there is a user row at bottom 27, the channel line sits below it at 11; without
            // one, the channel line moves up to 27 to take that slot.
            if (StringUtils.isNotBlank(userName)) {
                AnchorPane.setBottomAnchor(channelTitle, 11.0);
            } else {
                AnchorPane.setBottomAnchor(channelTitle, 27.0);
            }

            AnchorPane.setLeftAnchor(channelTitle, 72.0);
            channelTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_channel_title") + channelName);
            channelTitle.setPrefWidth(276.0);
            channelTitle.setMaxWidth(276.0);
            channelTitle.setPrefHeight(14.0);
            getChildren().add(channelTitle);
        }
    }

    @Override
    public String getSrcSound() {
        if (priority == 1) {
            // Returns a pattern with a %s placeholder rather than a full path, and picks the
            // high-priority file only when the priority is 1.
            return "%s/sounds/callqueue_high.wav";
        }
        return "%s/sounds/callqueue_normal.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_call_queue");
    }

    @Override
    protected void generateEmptyPane() {
        //Empty
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.CallRequestType;
    }

    /**
     * A priority of 1 appends the localized high-priority text in parentheses after the base
     * title; otherwise the base title is returned alone.
     */
    protected String getTitle() {
        String temp = "";
        if (priority == 1) {
            temp = " (" + NotificationPanePlugin.getResourceByName("notify_title_call_queue_high_priority") + ")";
        }
        return NotificationPanePlugin.getResourceByName("notify_title_call_queue") + temp;
    }
}
