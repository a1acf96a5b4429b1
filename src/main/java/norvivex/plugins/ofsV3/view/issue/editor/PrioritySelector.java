/*
 * Shows the host's issue priorities in a fixed-width combo box, selects the one matching an issue
 * and reports the selected priority's id back to the issue view.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.HashMap;

import javafx.scene.control.ComboBox;

import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;

class PrioritySelector extends FieldHolder implements IIssueHolder {

    // priority combobox
    private final ComboBox<RedmineIssuePriority> uiPriority = new ComboBox<>();

    public PrioritySelector(final OFSIssueView issueView) {
        super(issueView, "priority");
        uiPriority.setMinWidth(250);
        uiPriority.setMaxWidth(250);
        // Items come from the host priority list held by RedmineManager.
        uiPriority.setItems(RedmineManager.getInstance().getHostIssuePriority());
        getChildren().add(uiPriority);
    }

    @Override
    public void setIssue(final RedmineIssue issue) {
        // When the issue has no known priority, the first priority in the list is selected.
        final RedmineIssuePriority issuePriority = ((issue == null) || (issue.getPriority() == null)) ? null :
                RedmineManager.getInstance().getHostIssuePriorityMap().get(issue.getPriority().getId());

        // The issue's priority is looked up by id in the host map rather than used as it is.
        if (issuePriority != null)
            uiPriority.getSelectionModel().select(issuePriority);
        else
            uiPriority.getSelectionModel().select(0);
    }

    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        final HashMap<String, Object> data = new HashMap<>();
        // Sent under "priority_id", a RedmineIssue field name that the issue view sets by
        // reflection.
        data.put("priority_id", uiPriority.getSelectionModel().getSelectedItem().getId());
        return data;
    }
}
