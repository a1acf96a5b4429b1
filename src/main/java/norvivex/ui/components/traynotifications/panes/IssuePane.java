/*
 * Builds the tray notification for a tracked issue. The title shows the issue number and subject,
 * with the localized issue type beneath it. A bottom row shows either the update text or status,
 * priority and tracker icons followed by a done-ratio bar and a percentage. Sound, sound type and
 * a click event carrying the entity are stored in the node's properties.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Pos;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.FillRule;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.IssueEntity;
import norvivex.plugins.notificationpane.events.IssuePaneClickEvent;

public class IssuePane extends BasePane {

    public IssuePane(IssueEntity entity) {
        // getSrcSound and getTypeSound return constants, so storing them before any content is
        // built needs no other state of this pane.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new IssuePaneClickEvent(entity));
        
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        
        AnchorPane.setTopAnchor(title, 8.);
        AnchorPane.setLeftAnchor(title, 72.);
        // Rendered as "#", the id, a space and the subject; for example, id 42 gives "#42 "
        // followed by the subject. Wrapping is off, so a long subject stays on one line.
        title.setText("#"+entity.getIssue().getId()+" "+entity.getIssue().getSubject());
        title.setWrapText(false);
        title.setPrefWidth(266);
        title.setPrefHeight(16);
        
        Label text = new Label();
        AnchorPane.setBottomAnchor(text, 29.0);
        AnchorPane.setLeftAnchor(text, 72.);
        text.getStyleClass().addAll("notify-text"); 
        text.setPrefWidth(266);
        text.setPrefHeight(12);
        // The issue type supplies a localization key, which is resolved here.
        text.setText(NotificationPanePlugin.getResourceByName(entity.getType().getLocaleString()));
        
        // Bottom row anchored 8 pixels from the bottom, laid out left to right with 10 pixels
        // between items.
        HBox box = new HBox();
        box.setSpacing(10);
        box.setAlignment(Pos.CENTER_LEFT);
        AnchorPane.setBottomAnchor(box, 8.0);
        AnchorPane.setLeftAnchor(box, 72.);
        
        // A non-blank update text replaces the whole icon, progress and percentage row.
        if (StringUtils.isNotBlank(entity.getUpdateText())) {
            Label updateText = new Label();
            // Text longer than the 266-pixel maximum width is shown cut with "...".
            updateText.setEllipsisString("...");
            updateText.getStyleClass().addAll("notify-text");
            updateText.setPrefWidth(266);
            updateText.setMaxWidth(266);
            updateText.setPrefHeight(12);
            updateText.setText(entity.getUpdateText());
            box.getChildren().add(updateText);
        } else {
            // generate issue icons
            var stat = entity.getIssue().getStatus();
            // Status, priority and tracker are each optional; a null one simply leaves its icon
            // out of the row.
            if (stat != null) {
                var statIcon = new SVGPath();
                statIcon.setFillRule(FillRule.EVEN_ODD);
                String statSVG;
                // Status ids 1 to 6 each pick an SVG key and a matching style class; any other id
                // falls back to the "new" look.
                switch (stat.getId().intValue()) {
                    case 1 -> { statSVG = "issue_status_new"; statIcon.getStyleClass().add("stat-new"); }
                    case 2 -> { statSVG = "issue_status_progress"; statIcon.getStyleClass().add("stat-in-progress"); }
                    case 3 -> { statSVG = "issue_status_resolved"; statIcon.getStyleClass().add("stat-resolved"); }
                    case 4 -> { statSVG = "issue_status_feedback"; statIcon.getStyleClass().add("stat-feedback"); }
                    case 5 -> { statSVG = "issue_status_closed"; statIcon.getStyleClass().add("stat-closed"); }
                    case 6 -> { statSVG = "issue_status_rejected"; statIcon.getStyleClass().add("stat-rejected"); }
                    default -> { statSVG = "issue_status_new"; statIcon.getStyleClass().add("stat-new"); }
                }
                statIcon.setContent(Globals.SVG_BUNDLE.getString(statSVG));
                box.getChildren().add(statIcon);
            }

            var priority = entity.getIssue().getPriority();
            if (priority != null) {
                var statIcon = new SVGPath();
                statIcon.setFillRule(FillRule.EVEN_ODD);
                String statSVG;
                // Priority ids 1 to 5 map to their own icon and style class; any other id is shown
                // as low.
                switch (priority.getId().intValue()) {
                    case 1 -> { statSVG = "issue_priority_low"; statIcon.getStyleClass().add("priority-low"); }
                    case 2 -> { statSVG = "issue_priority_normal"; statIcon.getStyleClass().add("priority-normal"); }
                    case 3 -> { statSVG = "issue_priority_hight"; statIcon.getStyleClass().add("priority-hight"); }
                    case 4 -> { statSVG = "issue_priority_urgent"; statIcon.getStyleClass().add("priority-urgent"); }
                    case 5 -> { statSVG = "issue_priority_immediate"; statIcon.getStyleClass().add("priority-immediate"); }
                    default -> { statSVG = "issue_priority_low"; statIcon.getStyleClass().add("priority-low"); }
                }
                statIcon.setContent(Globals.SVG_BUNDLE.getString(statSVG));
                box.getChildren().add(statIcon);
            }

            var tracker = entity.getIssue().getTracker();
            if (tracker != null) {
                var statIcon = new SVGPath();
                statIcon.setFillRule(FillRule.EVEN_ODD);
                String statSVG;
                // Tracker ids 1 to 9 map to their own icon and style class; any other id is shown
                // as a bug.
                switch (tracker.getId().intValue()) {
                    case 1 -> { statSVG = "issue_tracker_bug"; statIcon.getStyleClass().add("tracker_bug"); }
                    case 2 -> { statSVG = "issue_tracker_feature"; statIcon.getStyleClass().add("tracker_feature"); }
                    case 3 -> { statSVG = "issue_tracker_support"; statIcon.getStyleClass().add("tracker_support"); }
                    case 4 -> { statSVG = "issue_tracker_daily"; statIcon.getStyleClass().add("tracker_daily"); }
                    case 5 -> { statSVG = "issue_tracker_custom"; statIcon.getStyleClass().add("tracker_custom"); }
                    case 6 -> { statSVG = "issue_tracker_unspecified"; statIcon.getStyleClass().add("tracker_unspecified"); }
                    case 7 -> { statSVG = "issue_tracker_security"; statIcon.getStyleClass().add("tracker_security"); }
                    case 8 -> { statSVG = "issue_tracker_logistics"; statIcon.getStyleClass().add("tracker_logistics"); }
                    case 9 -> { statSVG = "issue_tracker_emergency"; statIcon.getStyleClass().add("tracker_emergency"); }
                    default -> { statSVG = "issue_tracker_bug"; statIcon.getStyleClass().add("tracker_bug"); }
                }
                statIcon.setContent(Globals.SVG_BUNDLE.getString(statSVG));
                box.getChildren().add(statIcon);
            }

            // Clamped to 0..100 so the fill never exceeds the 100-pixel track or gets a negative
            // width; for example, 130 becomes 100 and -5 becomes 0.
            var done = entity.getIssue().getDoneRatio().intValue();
            if (done > 100) done = 100;
            if (done < 0) done = 0;
            var canva = new Canvas();
            var g2c = canva.getGraphicsContext2D();
            canva.setWidth(100);
            canva.setHeight(8);
            g2c.setLineWidth(1);
            g2c.setFill(Paint.valueOf("#4B4949"));
            // The grey track is drawn first over the full canvas, and the green fill is painted
            // over it from the left.
            g2c.fillRoundRect(0, 0, canva.getWidth(), canva.getHeight(), 4, 4);
            g2c.setFill(Paint.valueOf("#44C37E"));
            // done is divided by the double width, so the fraction keeps its decimals. With a
            // width of 100 the green part is done pixels wide; for example, 40 gives 100 * 0.4 =
            // 40.
            g2c.fillRoundRect(0, 0, canva.getWidth() * (done / canva.getWidth()), canva.getHeight(), 4, 4);
            box.getChildren().add(canva);
            
            var percent = new Text(done+"%");
            percent.getStyleClass().addAll("text", "done-percent");
            // Shifts the percentage 5 pixels toward the bar, which visually takes up part of the
            // row's 10-pixel spacing.
            percent.setTranslateX(-5);
            box.getChildren().add(percent);
        }
                
        getChildren().addAll(title, text, box);
    }

    @Override
    public String getSrcSound() {
        // Returned with its %s placeholder unfilled; nothing in this class formats it.
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_issue_icon");
    }

    @Override
    protected void generateEmptyPane() {
        
    }

    @Override
    protected OutputSoundType getTypeSound() {
        // Classed as a task-manager notification for sound output.
        return OutputSoundType.TaskManagerNotificationsType;
    }

}
