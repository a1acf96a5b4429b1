/*
 * Contract for the popup that edits the selected issues: show it at a screen point, then preselect
 * values by id.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.util.List;

public interface IOFSContextMenu {

    void show(double startX, double startY, List<Long> issues);
    void selectStatus(Long statusId);
    void selectPriority(Long priorityId);
    void selectTracker(Long trackerId);
    void selectUser(Long assigneeId);
    void selectGroup(Long assigneeId);
}
