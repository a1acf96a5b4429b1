package norvivex.plugins.fplns_indoor.view.model;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * One floor plan image in the download list, keyed by its file id. States: 0 = awaiting,
 * 1 = downloading, 2 = ok, 3 = error.
 */
public class FloorPlanDownload {
    public final StringProperty name = new SimpleStringProperty();
    private final IntegerProperty state = new SimpleIntegerProperty();
    private final String fileId;

    public FloorPlanDownload(String name, int state, String fileId) {
        this.name.set(name);
        this.state.set(state);
        this.fileId = fileId;
    }

    public StringProperty nameProperty() {
        return name;
    }

    public String getName() {
        return name.get();
    }

    public IntegerProperty stateProperty() {
        return state;
    }

    public int getState() {
        return state.get();
    }

    public void setState(int state) {
        this.state.set(state);
    }

    public String getFileId() {
        return fileId;
    }
}
