/*
 * Decides whether saving a team is blocked: a null or empty name blocks it, and so does a name
 * already used by any existing group other than the one being edited.
 */
package norvivex.plugins.ofsV3.view.bar;

import java.util.List;

import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;

final class GroupSaveGate {

    private GroupSaveGate() {
    }

    static boolean isSaveDisabled(String name, Long editedGroupId, List<RedmineGroup> existingGroups) {
        if (name == null || name.isEmpty()) {
            return true;
        }
        return existingGroups.stream()
                .anyMatch(g -> name.equals(g.getName())
                        && (editedGroupId == null || !editedGroupId.equals(g.getId())));
    }
}
