/*
 * Lays out the server record plugin as two tabs that cannot be closed. The first puts the filter
 * above the history table, in a vertical split with the video panel. The second holds the missed
 * calls table. The missed calls tab carries the "highlighted_missed_calls" style class while any
 * missed call is unread, and this is recomputed on every change to the list. The controller reads
 * and moves the split divider through getDividerPositions and setDividerPositions.
 */
package norvivex.plugins.server_record.view;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.record.RecordPlugin;

public class ServerRecordPluginView extends StackPane {

    SplitPane splitPane;
    TabPane tabPane;
    Tab missedCallsTab;

    public ServerRecordPluginView(
        Node filter,
        Node historyTable,
        Node missedCallsTable,
        Node videoViewPanel,
        ObservableList<UserJournal> missedCalls
    ) {
        Node node = new VBox(filter, historyTable);
        splitPane = new SplitPane(
            node,
            videoViewPanel
        );
        splitPane.setOrientation(Orientation.VERTICAL);
        Tab allHistoryTab = new Tab(RecordPlugin.getResourceByName("all_history"), splitPane);
        allHistoryTab.setClosable(false);
        missedCallsTab = new Tab(RecordPlugin.getResourceByName("missed_calls"), missedCallsTable);
        missedCallsTab.setClosable(false);

        // The highlight is computed once for the initial list, then again on every list change, so
        // it follows the current contents.
        updateMissedCallsHighlighting(missedCalls, missedCallsTab);
        missedCalls.addListener((ListChangeListener) c -> updateMissedCallsHighlighting(missedCalls, missedCallsTab));

        tabPane = new TabPane();
        tabPane.getTabs().add(allHistoryTab);
        tabPane.getTabs().add(missedCallsTab);

        VBox.setVgrow(node, Priority.ALWAYS);
        HBox.setHgrow(node, Priority.ALWAYS);
        VBox.setVgrow(tabPane, Priority.ALWAYS);
        HBox.setHgrow(tabPane, Priority.ALWAYS);
        // Position 1 pushes the divider to the bottom, so the video panel starts collapsed until a
        // video is shown.
        splitPane.setDividerPositions(1);

        getStylesheets().add("css/plugins/server_record/server_record.css");

        node.getStyleClass().add("server-record-plugin-view");
        getStyleClass().add("server-record-plugin-view");
        getChildren().add(tabPane);
    }

    public void openMissedCallsTab() {
        if (tabPane != null && missedCallsTab != null) {
            tabPane.getSelectionModel().select(missedCallsTab);
        }
    }

    private void updateMissedCallsHighlighting(ObservableList<UserJournal> missedCalls, Tab missedCallsTab) {
        // Removing the class first keeps it from piling up on repeated calls. It is added back
        // once, at the first entry whose readAt is null, while an empty or all-read list leaves
        // the tab plain.
        missedCallsTab.getStyleClass().remove("highlighted_missed_calls");
        for (UserJournal missedCall : missedCalls) {
            if (missedCall.getReadAt() == null) {
                missedCallsTab.getStyleClass().add("highlighted_missed_calls");
                return;
            }
        }
    }

    public double[] getDividerPositions() {
        return splitPane.getDividerPositions();
    }

    public void setDividerPositions(double dividerPosition) {
        splitPane.setDividerPositions(dividerPosition);
    }
}
