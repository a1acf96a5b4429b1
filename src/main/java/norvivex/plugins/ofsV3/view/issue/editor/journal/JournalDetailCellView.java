/*
 * Renders one prepared journal detail as a fixed-height row. The constructor matches the detail's
 * property string against the JournalDetailProperty values and builds either an attribute row,
 * with name plus old and new value and tooltips, or an attachment row naming the added file; other
 * matched properties add nothing and unmatched ones only log a warning. An attachment name becomes
 * a preview link when the issue open in the plugin's selected tab has an attachment with the same
 * filename.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import java.util.Arrays;
import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal.JournalDetail;
import norvivex.plugins.ofsV3.util.OfsUtils;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;
import norvivex.plugins.ofsV3.view.issue.editor.attach.AttachmentPreviewBootstrap;

public class JournalDetailCellView extends VBox {
    /**
     * Row height shared with JournalCellView, which sizes its detail list as the row count times
     * this value.
     */
    public final static double DETAIL_CELL_HEIGHT = 20;

    private static final double TOOL_TIP_WIDTH = 600.;
    private static final Logger logger = LoggerFactory.getLogger(JournalDetailCellView.class.getName());

    public JournalDetailCellView(JournalDetail journalDetail) {
        super(0.d);
        getStyleClass().add("journal-detail-cell-view");

        if (journalDetail != null) {
            // First enum constant whose property string equals the detail's property; none
            // matching leaves the view empty apart from the warning.
            Optional<RedmineJournal.JournalDetailProperty> journalDetailPropertyOptional =
                    Arrays.stream(RedmineJournal.JournalDetailProperty.values())
                            .filter(p -> p.getProperty().equals(journalDetail.getProperty()))
                            .findFirst();

            if (journalDetailPropertyOptional.isPresent()) {
                if (journalDetailPropertyOptional.get().equals(RedmineJournal.JournalDetailProperty.ATTRIBUTE)) {
                    getChildren().add(attributeChangesNode(journalDetail));
                } else if (journalDetailPropertyOptional.get().equals(RedmineJournal.JournalDetailProperty.ATTACHMENT)) {
                    getChildren().add(attachmentChangesNode(journalDetail));
                }
            } else {
                logger.warn("Unknown journal property!");
            }
        }
    }

    public static String[] parseDetailToArray(JournalDetail journalDetail) {
        // Slots: 0 is the name, 1 the old value, 2 the new value, copied as they are, nulls
        // included.
        String[] result = new String[3];

        result[0] = journalDetail.getName();
        result[1] = journalDetail.getOldValue();
        result[2] = journalDetail.getNewValue();

        return result;
    }

    private Node attributeChangesNode(JournalDetail detail) {

        String[] parsedDetails = parseDetail(detail);
        //point
        Region changePicture = new Region();
        changePicture.getStyleClass().add("journal-detail-cell-point");
        //property
        Label propertyLabel = new Label(OfsV3Plugin.getResourceByName(parsedDetails[0]));
        propertyLabel.getStyleClass().add("journal-detail-cell-property");
        //old value
        Label oldValueLabel = new Label(parsedDetails[1] != null
                ? OfsUtils.formatJsonIfNeed(parsedDetails[1]).replace("\n", " ")
                : null);
        oldValueLabel.getStyleClass().add("journal-detail-cell-oldval");
        // The label shows the value after JSON formatting with newlines flattened to spaces so it
        // fits one line, while the tooltip keeps the raw full text, wrapped within 600 units.
        Tooltip oldValueTooltip = new Tooltip(parsedDetails[1]);
        oldValueTooltip.setWrapText(true);
        oldValueTooltip.setMaxWidth(TOOL_TIP_WIDTH);
        Tooltip.install(oldValueLabel, oldValueTooltip);
        //topic
        Region topicRegion = new Region();
        topicRegion.getStyleClass().add("journal-detail-cell-topic");
        //new value
        Label newValueLabel = new Label(parsedDetails[2] != null
                ? OfsUtils.formatJsonIfNeed(parsedDetails[2]).replace("\n", " ")
                : null);
        newValueLabel.getStyleClass().add("journal-detail-cell-newval");
        Tooltip newValueTooltip = new Tooltip(parsedDetails[2]);
        newValueTooltip.setWrapText(true);
        newValueTooltip.setMaxWidth(TOOL_TIP_WIDTH);
        Tooltip.install(newValueLabel, newValueTooltip);

        HBox hbox = new HBox(2d, changePicture, propertyLabel, oldValueLabel, topicRegion, newValueLabel);
        hbox.setMinWidth(0.);
        // With a zero minimum and a preferred width of one, the row's preferred width no longer
        // follows the length of its label texts, so long values do not widen the row.
        hbox.setPrefWidth(1.); //don't remove !
        hbox.getStyleClass().add("journal-detail-cell-view-hbox");
        hbox.setPrefHeight(DETAIL_CELL_HEIGHT);

        //swap topic picture if value deleted or added
        if (detail.getOldValue() != null && detail.getNewValue() == null) {
            // Deletion (old set, new missing): the property is struck through, the topic shows the
            // delete picture, and the old-value label is replaced by the lowercase "deleted" text.
            propertyLabel.getStyleClass().add("journal-detail-cell-strikethrough");
            topicRegion.getStyleClass().clear();
            topicRegion.getStyleClass().add("journal-detail-cell-deletepic");

            oldValueLabel.setText(OfsV3Plugin.getResourceByName("deleted").toLowerCase());
        } else if (detail.getOldValue() == null && detail.getNewValue() != null) {
            // Addition (old missing, new set): the topic shows the add picture and the new-value
            // label shows the lowercase "added" text; when both sides are set, or both missing,
            // the row stays as built.
            topicRegion.getStyleClass().clear();
            topicRegion.getStyleClass().add("journal-detail-cell-addpic");

            newValueLabel.setText(OfsV3Plugin.getResourceByName("added").toLowerCase());
        }

        return hbox;
    }

    private String[] parseDetail(JournalDetail journalDetail) {
        return parseDetailToArray(journalDetail);
    }

    private Node attachmentChangesNode(JournalDetail journalDetail) {
        //point
        Region changePicture = new Region();
        changePicture.getStyleClass().add("journal-detail-cell-point");
        //property
        Label addedFileLabel = new Label(OfsV3Plugin.getResourceByName("added_file"));
        addedFileLabel.getStyleClass().add("journal-detail-cell-property");
        //topic
        Region attachmentRegion = new Region();
        attachmentRegion.getStyleClass().add("journal-detail-cell-attachment");
        //file name
        Label newValueLabel = new Label(journalDetail.getNewValue());
        newValueLabel.getStyleClass().add("journal-detail-cell-newval");

        // The lookup runs once at build time only to decide whether the file name becomes a
        // preview link.
        RedmineAttachments redmineAttachments = getRedmineAttachments(journalDetail);

        if (redmineAttachments != null) {
            newValueLabel.getStyleClass().add("file-name");
            // Clicking repeats the lookup in showPreview, so the preview uses the issue open in
            // the tab selected at click time.
            newValueLabel.setOnMouseClicked((MouseEvent event) -> {
                showPreview(journalDetail);
            });
        }
        HBox hBox = new HBox(0., changePicture, addedFileLabel, attachmentRegion, newValueLabel);
        hBox.getStyleClass().add("journal-detail-cell-view-hbox");
        hBox.setPrefHeight(DETAIL_CELL_HEIGHT);
        return hBox;
    }

    private RedmineAttachments getRedmineAttachments(JournalDetail journalDetail) {
        //get model from ui
        OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
        // The issue comes from the content of the selected tab in the plugin view; no tab, other
        // tab content or no edited issue all give no match.
        Tab tab = plugin.getView().getUiTabHolder().getSelectionModel().getSelectedItem();
        Node node = tab != null ? tab.getContent() : null;
        OFSIssueView issueView = node != null && node instanceof OFSIssueView ? (OFSIssueView) node : null;
        RedmineIssue redmineIssue = issueView != null ? issueView.getEditedIssue() : null;
        if (redmineIssue != null) {
            RedmineAttachments[] redmineAttachmentses = redmineIssue.getAttachments();
            for (RedmineAttachments redmineAttachments : redmineAttachmentses) {
                // The first attachment whose non-blank filename equals the detail's new value is
                // returned.
                if (StringUtils.isNotBlank(redmineAttachments.getFilename()) && redmineAttachments.getFilename().equals(journalDetail.getNewValue())) {
                    return redmineAttachments;
                }
            }
        }
        return null;
    }

    private void showPreview(JournalDetail journalDetail) {
        //get model from ui
        OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
        Tab tab = plugin.getView().getUiTabHolder().getSelectionModel().getSelectedItem();
        Node node = tab != null ? tab.getContent() : null;
        OFSIssueView issueView = node != null && node instanceof OFSIssueView ? (OFSIssueView) node : null;
        RedmineIssue redmineIssue = issueView != null ? issueView.getEditedIssue() : null;
        if (redmineIssue != null) {
            RedmineAttachments[] redmineAttachmentses = redmineIssue.getAttachments();
            for (RedmineAttachments redmineAttachments : redmineAttachmentses) {
                if (StringUtils.isNotBlank(redmineAttachments.getFilename()) && redmineAttachments.getFilename().equals(journalDetail.getNewValue())) {
                    AttachmentPreviewBootstrap attachmentPreviewBootstrap = new AttachmentPreviewBootstrap();
                    // The preview receives the tab and issue as well; returning right after the
                    // first match means at most one preview opens per click.
                    attachmentPreviewBootstrap.loadAndShow(redmineAttachments, tab, redmineIssue);
                    return;
                }
            }
        }
    }

}
