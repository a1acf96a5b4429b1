package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.HashMap;

import javafx.scene.control.ComboBox;

import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;

/**
 * Class holds combo box which accepts one and only one value,
 * representing status of the Issue. Statuses and their ids are taken from
 * redmine. For a new issue the first value in statuses combo box is selected
 *
 * @see FieldHolder
 */
class StatusSelector extends FieldHolder implements IIssueHolder {

    /**
     * Items are the host status list; selection is matched by status id.
     */
    private final ComboBox<RedmineIssueStatus> uiStatus = new ComboBox<>();

    public StatusSelector(final OFSIssueView issueView) {
        super(issueView, "status");
        uiStatus.setMinWidth(250);
        uiStatus.setMaxWidth(250);
        uiStatus.setItems(RedmineManager.getInstance().getHostIssueStatus());
        getChildren().add(uiStatus);
    }

    @Override
    public void setIssue(final RedmineIssue issue) {
        // Only existing issues have a status.
        // For new issues just pick the first from the list
        final RedmineIssueStatus issueStatus = (issue == null) ? null :
                RedmineManager.getInstance().getHostIssueStatusMap().get(issue.getStatus().getId());
        if (issueStatus != null) {
            uiStatus.getSelectionModel().select(issueStatus);
        } else {
            uiStatus.getSelectionModel().select(0);
        }
    }

    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        final HashMap<String, Object> data = new HashMap<>();
        // Throws if nothing is selected, as happens when the host status list is empty.
        data.put("status_id", uiStatus.getSelectionModel().getSelectedItem().getId());
        return data;
    }
}
