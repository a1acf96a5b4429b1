/*
 * Lets the user pick an issue's tracker from the host's tracker list in a fixed-width combo box.
 * setIssue loads the issue's current tracker into the selection and indexes the issue's custom
 * fields by id. getDataFieldsValueMap turns the selection back into a tracker_id entry for saving.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javafx.beans.InvalidationListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;

import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;

class TrackerSelector extends FieldHolder implements IIssueHolder {
    /**
     * Rebuilt on every setIssue call and keyed by custom field id, so fields from an earlier issue
     * never carry over.
     */
    private HashMap<Long, RedmineCustomField> issueCustomFieldsMap;
    private final ComboBox<RedmineTracker> uiTrackers;

    public TrackerSelector(OFSIssueView issueView) {
        super(issueView, "tracker");

        setAlignment(Pos.TOP_LEFT);

        uiLabel.setPadding(new Insets(5, 0, 0, 0));


        this.uiTrackers = new ComboBox<>();
        uiTrackers.setMinWidth(250);
        uiTrackers.setMaxWidth(250);
        uiTrackers.setItems(RedmineManager.getInstance().getHostTrackers());
        uiTrackers.valueProperty().addListener((InvalidationListener) (event) -> {
            if (uiTrackers.getSelectionModel().isEmpty())
                return;
        });
        getChildren().addAll(uiTrackers);
    }

    @Override
    public void setIssue(RedmineIssue issue) {
        // Clearing before the null check means a null issue leaves nothing selected, and
        // getDataFieldsValueMap then returns an empty map.
        uiTrackers.getSelectionModel().clearSelection();
        issueCustomFieldsMap = new HashMap<>();

        if (issue == null) {
            return;
        }

        if (issue.getCustomFields() != null)
            Arrays.asList(issue.getCustomFields()).forEach(cf -> issueCustomFieldsMap.put(cf.getId(), cf));

        // The tracker is looked up by id in the manager's map rather than taken from the issue, so
        // the selected object comes from the manager's tracker collection.
        RedmineTracker tracker = RedmineManager.getInstance().getHostTrackersMap().get(issue.getTracker().getId());
        uiTrackers.getSelectionModel().select(tracker);
    }

    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        new ArrayList<>();
        HashMap<String, Object> data = new HashMap<>();

        // With no selection the map stays empty and tracker_id is left out of the saved data.
        if (!uiTrackers.getSelectionModel().isEmpty())
            data.put("tracker_id", uiTrackers.getSelectionModel().getSelectedItem().getId());

        return data;
    }
}
