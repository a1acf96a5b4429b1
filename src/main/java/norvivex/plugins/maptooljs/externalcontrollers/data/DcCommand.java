/*
 * Lists six commands, each paired with a fixed integer id, with no reverse lookup from id to
 * constant.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum DcCommand {
    CLOSE(0),
    TO_FRONT(1),
    CENTER_ON_MAP(2),
    CENTER_USER_ON_MAP(3),
    PIN_MARKER(4),
    CONNECTION_STATUS(5);

    private final int id;

    DcCommand(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
