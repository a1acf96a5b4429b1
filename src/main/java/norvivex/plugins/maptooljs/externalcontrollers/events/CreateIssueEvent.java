/*
 * Event carrying a list of user ids, stored as the caller's reference.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

import java.util.List;

public class CreateIssueEvent {
    private final List<Integer> userIds;

    public CreateIssueEvent(List<Integer> userIds) {
        this.userIds = userIds;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }
}
