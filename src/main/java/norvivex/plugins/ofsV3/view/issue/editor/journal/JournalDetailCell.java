/*
 * List cell for one journal detail: each update clears the previous graphic and, for a non-empty
 * item, installs a newly built JournalDetailCellView, so recycled cells never keep another
 * detail's row.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import javafx.scene.control.ListCell;

import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;

class JournalDetailCell extends ListCell<RedmineJournal.JournalDetail> {

    @Override
    protected void updateItem(RedmineJournal.JournalDetail journalDetail, boolean empty) {
        super.updateItem(journalDetail, empty);

        setText(null);
        setGraphic(null);

        if (journalDetail != null && !empty) {
            JournalDetailCellView journalDetailCellView = new JournalDetailCellView(journalDetail);
            setGraphic(journalDetailCellView);
        }
    }

}
