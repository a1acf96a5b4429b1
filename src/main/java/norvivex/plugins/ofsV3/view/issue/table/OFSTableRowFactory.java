/*
 * Builds the issue table's rows and attaches their mouse handling. Rows with a real issue id open
 * the editor on a primary double click. A secondary or popup-trigger click scans the current
 * selection and preselects the shared status, priority, tracker, assignee and group in the shared
 * context menu, or clears each one when the selection differs, before showing it with the selected
 * ids.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.util.Callback;

import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.issue.editor.CustomFieldsHolder;

public class OFSTableRowFactory implements Callback<TableView<RedmineIssue>, TableRow<RedmineIssue>> {
    private final OfsV3PluginView view;
    private final OFSContextMenu contextMenu;

    public OFSTableRowFactory(OfsV3PluginView view, OFSContextMenu contextMenu) {
        this.view = view;
        this.contextMenu = contextMenu;
    }

    @Override
    public TableRow<RedmineIssue> call(TableView<RedmineIssue> param) {
        return new TableRow<>() {
            @Override
            protected void updateItem(RedmineIssue item, boolean empty) {
                super.updateItem(item, empty);
                // Rows are reused as they scroll, so each update replaces the handler; empty rows
                // and ids that are null or 0 get a no-op handler instead.
                if (item != null && item.getId() != null && item.getId() != 0 && !empty) {
                    setOnMouseClicked(event -> {
                        if (event.getClickCount() == 2 && event.getButton() == MouseButton.PRIMARY) {
                            view.editIssue();
                        } else if (event.isPopupTrigger()
                                || event.getButton() == MouseButton.SECONDARY) {
                            // Each map is keyed by issue id but takes a value only if no other
                            // issue already has it, so its value count is the number of distinct
                            // values, with null counting as one. Statuses 1, 1, 2 give two
                            // entries, so no status is preselected.
                            HashMap<Long, Long> statusMap = new HashMap<>();
                            HashMap<Long, Long> priorityMap = new HashMap<>();
                            HashMap<Long, Long> trackerMap = new HashMap<>();
                            HashMap<Long, Long> assignedMap = new HashMap<>();
                            HashMap<Long, Long> assignedGroupMap = new HashMap<>();
                            // Used as a mutable flag inside the lambda: non-empty once any
                            // selected issue has children.
                            List<Boolean> grutChildrenExist = new ArrayList<>();

                            List<Long> issues = new ArrayList<>();
                            getTableView().getSelectionModel().getSelectedItems().forEach(issue -> {
                                issues.add(issue.getId());

                                Long vs = issue.getStatus() != null ? issue.getStatus().getId() : null;
                                if (!statusMap.containsValue(vs))
                                    statusMap.put(issue.getId(), vs);
                                // The child lookup stops after the first issue found with
                                // children, and runs only when the custom field holder reports the
                                // field.
                                if (CustomFieldsHolder.grutFieldExists())
                                    if (grutChildrenExist.size() == 0)
                                        if (childrenExists(issue.getId()))
                                            grutChildrenExist.add(true);

                                Long vp = issue.getPriority() != null ? issue.getPriority().getId() : null;
                                if (!priorityMap.containsValue(vp))
                                    priorityMap.put(issue.getId(), vp);

                                Long vt = issue.getTracker() != null ? issue.getTracker().getId() : null;
                                if (!trackerMap.containsValue(vt))
                                    trackerMap.put(issue.getId(), vt);

                                Long va = issue.getAssignedTo() != null ? issue.getAssignedTo().getId() : null;
                                if (!assignedMap.containsValue(va))
                                    assignedMap.put(issue.getId(), va);

                                Long vag = issue.getAssignedToGroup() != null ? issue.getAssignedToGroup().getId() : null;
                                if (!assignedGroupMap.containsValue(vag))
                                    assignedGroupMap.put(issue.getId(), vag);
                            });

                            // Exactly one distinct value, possibly null, is preselected; an empty
                            // selection yields zero values and clears the choice.
                            if (statusMap.values().size() == 1) contextMenu.selectStatus(statusMap.values().iterator().next());
                            else contextMenu.selectStatus(null);
                            // Status changes are disabled while any selected issue has child
                            // issues.
                            contextMenu.statusDisable(grutChildrenExist.size() > 0);
                            if (priorityMap.values().size() == 1) contextMenu.selectPriority(priorityMap.values().iterator().next());
                            else contextMenu.selectPriority(null);
                            if (trackerMap.values().size() == 1) contextMenu.selectTracker(trackerMap.values().iterator().next());
                            else contextMenu.selectTracker(null);
                            if (assignedMap.values().size() == 1) contextMenu.selectUser(assignedMap.values().iterator().next());
                            else contextMenu.selectUser(null);
                            if (assignedGroupMap.values().size() == 1) contextMenu.selectGroup(assignedGroupMap.values().iterator().next());
                            else contextMenu.selectGroup(null);

                            contextMenu.show(event.getScreenX(), event.getScreenY(), issues);

                        }
                    });
                } else {
                    setOnMouseClicked(event -> {

                    });
                }
            }
        };
    }

    /**
     * Scans every host issue held by RedmineManager for one whose parent id equals the given id; a
     * null id has no children.
     */
    private boolean childrenExists(Long issueId) {
        if(issueId == null) return false;
        for(RedmineIssue hostIssue : RedmineManager.getInstance().getHostIssues()) {
            if(issueId.equals(hostIssue.getParentIssueId())) return true;
        }
        return false;
    }
}
