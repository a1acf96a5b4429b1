/*
 * Joining logic for conditions, each with a fixed numeric id.
 */
package norvivex.dc.common.restriction;

public enum LogicType {
    AND(0),
    OR(1);

    private final int id;

    LogicType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
