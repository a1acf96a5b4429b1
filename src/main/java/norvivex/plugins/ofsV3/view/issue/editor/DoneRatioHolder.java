/*
 * Edits done ratio through eleven ComboBox steps, 0% to 100%; each step's id is its index.
 * setIssue selects ratio/10, and saving multiplies by ten, so a stored 45 selects index 4 ("40%")
 * and saves 40.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.HashMap;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;

import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

class DoneRatioHolder extends FieldHolder implements IIssueHolder {

    private final ComboBox<IdName> uiDoneRatio;

    public DoneRatioHolder(final OFSIssueView issueView) {
        super(issueView, "percdone");

        ObservableList<IdName> items = FXCollections.observableArrayList();
        for (int i = 0; i <= 10; i++) {
            items.add(new IdName((long) i, String.valueOf(i * 10).concat("%")));
        }
        // Eleven visible rows show every step without scrolling.
        uiDoneRatio = new ComboBox();
        uiDoneRatio.setItems(items);
        uiDoneRatio.setMinWidth(250);
        uiDoneRatio.setMaxWidth(250);
        this.getChildren().add(uiDoneRatio);
        uiDoneRatio.setVisibleRowCount(11);
    }

    public void setIssue(RedmineIssue issue) {
        if (issue != null) {
            uiDoneRatio.getSelectionModel().select((int) (issue.getDoneRatio() / 10L));
        } else {
            // A new issue starts at 0%.
            uiDoneRatio.getSelectionModel().select(0);
        }
    }

    public HashMap<String, Object> getDataFieldsValueMap() {
        IdName idName = uiDoneRatio.getSelectionModel().getSelectedItem();
        HashMap<String, Object> data = new HashMap<>();
        // Sends 0 when nothing is selected.
        data.put("done_ratio", idName != null ? (idName.getId() * 10) : 0L);

        return data;
    }
}
