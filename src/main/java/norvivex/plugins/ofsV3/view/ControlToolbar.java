/*
 * Toolbar holding the issue actions of the plugin view. A progress pane and a growing spacer sit
 * on the left and push the buttons to the right edge. One shared handler sends each button's
 * action to the plugin view or the Redmine manager by comparing the event source. A listener on
 * the table selection enables edit only for a single selected issue and delete for one or more.
 * free() detaches the handlers and drops the view reference, after which the handler ignores
 * events.
 */
package norvivex.plugins.ofsV3.view;

import javafx.beans.Observable;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Tab;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

public class ControlToolbar extends ToolBar {
    private static final Logger logger = LoggerFactory.getLogger(ControlToolbar.class.getName());

    private OfsV3PluginView pluginView;
    /**
     * Single handler shared by all buttons; it must exist before the buttons are built because
     * each button takes it in its constructor.
     */
    private EventHandler<ActionEvent> buttonHandler;

    private ToolbarButton uiEditIssue;

    private ToolbarButton uiCreateIssue;
    private ToolbarButton uiRefreshIssue;
    private ToolbarButton uiDeleteSelectedIssues;
    private ToolbarButton uiDeleteAllIssues;
    private ToolbarButton uiResetFilters;
    private ToolbarButton uiImportCSV;
    private ToolbarButton uiReplaceAllFromCSV;
    private ToolbarButton uiExportCSV;

    private ProgressPane uiProgress;

    /**
     * The view must be assigned before init, which reads its table to register the selection
     * listener.
     */
    public ControlToolbar(OfsV3PluginView pluginView) {
        this.pluginView = pluginView;
        init();
    }

    /**
     * Clears each button's handler and the view; an event already dispatched to the handler then
     * finds pluginView null and returns at once.
     */
    public void free() {
        uiEditIssue.setOnAction(null);
        uiEditIssue.setOnAction(null);
        uiCreateIssue.setOnAction(null);
        uiRefreshIssue.setOnAction(null);
        uiDeleteSelectedIssues.setOnAction(null);
        uiDeleteAllIssues.setOnAction(null);
        uiResetFilters.setOnAction(null);
        uiImportCSV.setOnAction(null);
        uiReplaceAllFromCSV.setOnAction(null);
        uiExportCSV.setOnAction(null);
        pluginView = null;
    }

    private void init() {
        // Runs first so the buttons created below receive a non-null handler.
        buildButtonHandler();
        uiProgress = new ProgressPane();
        uiProgress.setProgressLabelPrefix(OfsV3Plugin.getResourceByName("processed"));
        // Starts hidden; getUiProgress gives other code access to show and update it.
        uiProgress.setVisible(false);
        Pane pane = new Pane();
        // The empty pane absorbs the extra width, keeping the progress pane on the left and the
        // buttons on the right.
        HBox.setHgrow(pane, Priority.ALWAYS);

        uiEditIssue = new ToolbarButton("edit_issue", buttonHandler);
        uiCreateIssue = new ToolbarButton("create_issue", buttonHandler);
        uiDeleteSelectedIssues = new ToolbarButton("delete_selected", buttonHandler);
        uiDeleteAllIssues = new ToolbarButton("delete_all", buttonHandler);
        uiRefreshIssue = new ToolbarButton("update", buttonHandler);
        uiResetFilters = new ToolbarButton("reset_filters", buttonHandler);
        uiExportCSV = new ToolbarButton("export_csv", buttonHandler);
        uiImportCSV = new ToolbarButton("import_csv", buttonHandler);
        uiReplaceAllFromCSV = new ToolbarButton("replace_all_from_csv", buttonHandler);

        pluginView.getOfsTable().getSelectionModel().selectedItemProperty().addListener(
                (observable, oldValue, newValue) -> checkSelectionState(observable, oldValue, newValue)
        );
        // The listener fires only on changes, so this call sets the enabled state for the
        // selection present at startup.
        checkSelectionState(null, null, null);

        getItems().addAll(uiProgress, pane,
                uiImportCSV, uiExportCSV,
                uiCreateIssue, uiEditIssue, uiDeleteSelectedIssues, uiDeleteAllIssues, uiReplaceAllFromCSV,
                uiResetFilters, uiRefreshIssue
        );

        getStyleClass().add("ofs-tool-bar");
    }

    /**
     * Ignores its arguments and recounts the selected items: 0 disables both buttons, 1 enables
     * both, and 3 enables only delete.
     */
    private void checkSelectionState(Observable observable, RedmineIssue oldValue, RedmineIssue newValue) {
        int size = pluginView.getOfsTable().getSelectionModel().getSelectedItems().size();
        uiEditIssue.setDisable(size != 1);
        uiDeleteSelectedIssues.setDisable(size < 1);
    }

    private void buildButtonHandler() {
        this.buttonHandler = event -> {
            // Guards against events handled after free().
            if (pluginView == null) return;
            logger.info("OFS BUTTON HANDLER: " + event.getEventType());
            @SuppressWarnings("unchecked")
            Tab tab = pluginView.getUiTabHolder().getSelectionModel().getSelectedItem();
            // Buttons are told apart by the identity of the event source, so each field must hold
            // the very button created in init.
            if (event.getSource().equals(uiRefreshIssue)) {
                RedmineManager.getInstance().readIssueList();

            } else if (event.getSource().equals(uiResetFilters)) {
                pluginView.getOfsFilter().resetFilters();

            } else if (event.getSource().equals(uiCreateIssue)) {
                pluginView.createIssue();

            } else if(event.getSource().equals(uiEditIssue)) {
                pluginView.editIssue();

            } else if(event.getSource().equals(uiDeleteSelectedIssues)) {
                pluginView.deleteSelectedIssues();

            } else if (event.getSource().equals(uiDeleteAllIssues)) {
                pluginView.deleteAllIssues(null);

            } else if(event.getSource().equals(uiExportCSV)) {
                pluginView.exportCSV();

            } else if(event.getSource().equals(uiImportCSV)) {
                // The button stays disabled only while importCSV runs on this thread and is
                // enabled again as soon as that call returns.
                uiImportCSV.setDisable(true);
                pluginView.importCSV();
                uiImportCSV.setDisable(false);

            } else if (event.getSource().equals(uiReplaceAllFromCSV)) {
                pluginView.replaceAllFromCSV();
            }
        };
    }

    public ProgressPane getUiProgress() {
        return uiProgress;
    }
}
