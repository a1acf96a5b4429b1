/*
 * Shows the child issues of the issue being edited as a table, with a header row followed by one
 * row per host issue whose parent id equals the edited issue's id. setIssue rebuilds that table
 * from RedmineManager's host issue list and enables the add button. Clicking a row, or its edit
 * button, asks the plugin view to open that child in an issue tab with the parent id. The add
 * button asks the view for a tab with no issue and the edited issue's id. The holder adds no
 * fields to the saved data.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

class ChildrenIssuesHolder extends VBox implements IIssueHolder {

    /**
     * Formats timestamps as hours and minutes, a slash, then day, month and four-digit year; it is
     * static, so every holder shares one formatter.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm/dd.MM.yyyy");

    private final AnchorPane hBoxButtonAdd;
    private final Button buttonAdd;
    private final OFSIssueView issueView;

    private final VBox detailList;

    public ChildrenIssuesHolder(OFSIssueView issueView) {
        // Spacing of 2 between the header bar and the list below it.
        super(2);
        this.issueView = issueView;
        this.getStyleClass().addAll("backgroundBox", "children-holder");

        buttonAdd = new Button(OfsV3Plugin.getResourceByName("add_child_issue"));
        // Stays disabled until setIssue runs, so a child can't be added before an issue is loaded.
        buttonAdd.setDisable(true);

        Label label = new Label(OfsV3Plugin.getResourceByName("children_issues"));
        // The label is pinned to the left edge and the button to the right edge of the same
        // AnchorPane.
        AnchorPane.setLeftAnchor(label, 0.0);
        AnchorPane.setRightAnchor(buttonAdd, 0.0);

        detailList = new VBox();
        detailList.getStyleClass().addAll("detail-list");

        hBoxButtonAdd = new AnchorPane(label, buttonAdd);
        HBox.setHgrow(hBoxButtonAdd, Priority.ALWAYS);
        buttonAdd.setOnAction(event -> {
            // Does nothing when there is no view or no edited issue, because the parent id comes
            // from the edited issue.
            if (getIssueView() == null || getIssueView().getEditedIssue() == null)
                return;
            OfsV3PluginView view = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class).getView();
            view.openNewIssueTab(null, getIssueView().getEditedIssue().getId());
        });
        this.getChildren().addAll(hBoxButtonAdd, detailList);
    }

    public OFSIssueView getIssueView() {
        return issueView;
    }

    public void setIssue(RedmineIssue issue) {
        // The button is enabled even for a null issue, but the list is only built for a non-null
        // one. A JsonSyntaxException during the build is dropped and leaves the rows added before
        // it.
        buttonAdd.setDisable(false);
        if (issue != null) {
            try {
                buildChildrenBar(issue);
            } catch (JsonSyntaxException e) {
            }
        }
    }

    private void buildChildrenBar(RedmineIssue issue) {
        // Clearing first keeps repeated setIssue calls from stacking old rows under the new ones.
        detailList.getChildren().clear();
        ObservableList<RedmineIssue> hostIssues = RedmineManager.getInstance().getHostIssues();

        // Header row. Each arrangeItem call passes width, left inset and right inset. The first
        // four columns hang from the left, the last four from the right, and subject has width 0,
        // so it stretches between left 280 and right 470.
        AnchorPane hbIssue = new AnchorPane(
                arrangeItem(newItemLabel("#"), 40, 1, 0),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("tracker")), 80, 40, 0),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("status")), 90, 120, 0),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("priority")), 70, 210, 0),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("subject")), 0, 280, 470),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("assignee")), 120, 0, 350),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("created")), 120, 0, 230),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("updated")), 110, 0, 120),
                arrangeItem(newItemLabel(OfsV3Plugin.getResourceByName("percdone")), 60, 0, 60)
        );
        hbIssue.setPadding(new Insets(0, 0, 6, 0));
        detailList.getChildren().add(hbIssue);
        // Scans the whole host list. A null parent id is skipped before equals is called, but the
        // edited issue's id itself must be non-null.
        for (RedmineIssue redmineIssue : hostIssues) {
            if (redmineIssue.getParentIssueId() != null && issue.getId().equals(redmineIssue.getParentIssueId())) {
                Button editButton = new Button(OfsV3Plugin.getResourceByName("edit"));
                // The same variable is reused for each data row; the header was already added, so
                // this does not replace it.
                hbIssue = new AnchorPane(
                    arrangeItem(newItemLabel("" + redmineIssue.getId()), 40, 1, 0),
                    arrangeItem(newItemLabel((redmineIssue.getTracker() == null) ? "" : redmineIssue.getTracker().getName()), 80, 40, 0),
                    arrangeItem(newItemLabel((redmineIssue.getStatus() == null) ? "" : redmineIssue.getStatus().getName()), 90, 120, 0),
                    arrangeItem(newItemLabel((redmineIssue.getPriority() == null) ? "" : redmineIssue.getPriority().getName()), 70, 210, 0),
                    arrangeItem(newItemLabel(redmineIssue.getSubject()), 0, 280, 470),
                    arrangeItem(newItemLabel((redmineIssue.getAssignedTo() == null) ? "" : redmineIssue.getAssignedTo().getName()), 110, 0, 360),
                    arrangeItem(newItemLabel((redmineIssue.getCreatedOn() == null) ? "" : dateFormat.format(redmineIssue.getCreatedOn())), 120, 0, 240),
                    arrangeItem(newItemLabel((redmineIssue.getUpdatedOn() == null) ? "" : dateFormat.format(redmineIssue.getUpdatedOn())), 120, 0, 120),
                    arrangeItem(newItemLabel(redmineIssue.getDoneRatio() + "%"), 50, 0, 75),
                    arrangeItem(editButton, 70, 0, 1)
                );
                hbIssue.getStyleClass().addAll("linklabel");
                hbIssue.setCursor(Cursor.DEFAULT);
                hbIssue.setPadding(new Insets(1));
                // The whole row and the edit button both open the same child. The lambda keeps the
                // child and the parent id from this build.
                hbIssue.setOnMouseClicked(event -> editChildIssue(redmineIssue, issue.getId()));
                editButton.setOnAction(event -> editChildIssue(redmineIssue, issue.getId()));
                detailList.getChildren().add(hbIssue);
            }
        }
    }

    /**
     * A width above 0 fixes the preferred, minimum and maximum widths; 0 leaves the size free, so
     * a control anchored on both sides stretches. Insets below 0.1 are not set at all, so the #
     * column uses a left inset of 1 because 0 would leave it unanchored. Top and bottom are always
     * 0, so each item fills the row's height.
     */
    private Control arrangeItem(Control control, int width, double inLeft, double inRight) {
        if (width > 0) {
            control.setPrefWidth(width);
            control.setMaxWidth(width);
            control.setMinWidth(width);
        }
        if (inLeft >= 0.1)
            AnchorPane.setLeftAnchor(control, inLeft);
        if (inRight >= 0.1)
            AnchorPane.setRightAnchor(control, inRight);
        AnchorPane.setTopAnchor(control, 0.0);
        AnchorPane.setBottomAnchor(control, 0.0);
        return control;
    }

    /**
     * Centers the text inside the fixed-width cell.
     */
    private Control newItemLabel(String s) {
        Label result = new Label(s);
        result.setAlignment(Pos.CENTER);
        return result;
    }

    /**
     * Looks the plugin view up on each click instead of keeping a reference.
     */
    private void editChildIssue(RedmineIssue childIssue, Long parentId) {
        OfsV3PluginView view = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class).getView();
        view.openNewIssueTab(childIssue, parentId);
    }
    
    /**
     * Returns an empty map, so this section adds nothing when the issue is saved.
     */
    public HashMap<String, Object> getDataFieldsValueMap() {
        return new HashMap<>();
    }

    /**
     * Linear search of the host issues: the first issue whose id matches is passed to the
     * consumer, and the loop stops. With no match the consumer is never called. issueParentId must
     * be non-null.
     */
    private void processIssueById(Long issueParentId, Consumer<RedmineIssue> issueConsumer) {
        for (RedmineIssue redmineIssue : RedmineManager.getInstance().getHostIssues()) {
            if (issueParentId.equals(redmineIssue.getId())) {
                issueConsumer.accept(redmineIssue);
                break;
            }
        }
    }

    public boolean hasChildrenIssues() {
        // The header row is always the first child, so more than one child means at least one
        // child issue. It returns false before the first build.
        return detailList.getChildren().size() > 1;
    }
}
