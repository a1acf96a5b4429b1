/*
 * Tracker with an immutable id and name, built directly or from an IdName, plus a list wrapper for
 * arrays of trackers.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class RedmineTracker {
    private final Long id;
    private final String name;

    public RedmineTracker(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Copies id and name from idName; a null idName throws NullPointerException at the first
     * getter call.
     */
    public RedmineTracker(IdName idName) {
        this.id = idName.getId();
        this.name = idName.getName();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, so list displays show it.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class RedmineTrackerList extends RedmineAbstractModel {
        private final RedmineTracker[] trackers;

        public RedmineTrackerList(RedmineTracker[] trackers) {
            this.trackers = trackers;
        }

        public RedmineTracker[] getTrackers() {
            return trackers;
        }
    }
}
