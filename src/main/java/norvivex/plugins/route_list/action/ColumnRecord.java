/*
 * Holds a column's name and visibility, passed between the settings dialog and the table's column
 * layout.
 */
package norvivex.plugins.route_list.action;

public class ColumnRecord {

    private final String name;
    private Boolean visible;

    public ColumnRecord(String name, Boolean visible) {
        this.name = name;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean isVisible() {
        return visible;
    }

}
