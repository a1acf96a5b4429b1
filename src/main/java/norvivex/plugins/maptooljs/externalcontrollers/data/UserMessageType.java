/*
 * Lists three change kinds, added, removed and updated, with ids 0 to 2.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum UserMessageType {
    ADDED(0),
    REMOVED(1),
    UPDATED(2);

    private final int id;

    UserMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
