/*
 * Orders journals newest first by descending creation time; when either journal or either
 * timestamp is null the pair counts as equal, leaving their relative order to the sort.
 */
package norvivex.plugins.ofsV3.view.issue.editor.journal;

import java.util.Comparator;

import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;

public class JournalComparator implements Comparator<RedmineJournal> {

    @Override
    public int compare(RedmineJournal redmineJournal1, RedmineJournal redmineJournal2) {
        if (redmineJournal1 != null && redmineJournal2 != null && redmineJournal1.getCreatedOn() != null && redmineJournal2.getCreatedOn() != null) {
            return redmineJournal2.getCreatedOn().compareTo(redmineJournal1.getCreatedOn());
        }
        return 0;
    }
}
