/*
 * Names three data item kinds, each carrying a fixed integer id for numeric comparison.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

public enum DataItemType {
    USER(0),
    CHANNEL(1),
    SERVER(2);

    private final int id;

    DataItemType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
