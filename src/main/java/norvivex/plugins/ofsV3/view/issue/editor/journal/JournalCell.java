/*
 * List cell for issue journals: each update clears any previous text and graphic, then for a
 * non-empty journal builds a fresh JournalCellView from the shared holder, so reused cells never
 * show stale content.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import javafx.scene.control.ListCell;

import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;

class JournalCell extends ListCell<RedmineJournal> {
    private final JournalHolder journalHolder;

    public JournalCell(JournalHolder journalHolder) {
        this.journalHolder = journalHolder;
    }

    @Override
    protected void updateItem(RedmineJournal journal, boolean empty) {
        super.updateItem(journal, empty);

        setText(null);
        setGraphic(null);

        if(!empty && journal != null ) {
            JournalCellView jcv = new JournalCellView(journalHolder, journal);
            setGraphic(jcv);
        }
    }

}
