/*
 * List cell that renders one floor-plan download as a row, with the name on the left and a
 * localized state label on the right. The ListView recycles cells, so updateItem either rebuilds
 * the row for the new item or clears it for an empty row. When rebuilding, update resets all four
 * state pseudo-classes before setting the one that matches the current state.
 */
package norvivex.plugins.fplns_indoor.view.factory;

import javafx.css.PseudoClass;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.OverrunStyle;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.view.model.FloorPlanDownload;

public class StateCellFactory extends ListCell<FloorPlanDownload> {
    private final HBox box;
    private final Label stateLabel;
    private final Label name;

    private final PseudoClass PSEUDO_CLASS_AWAIT = PseudoClass.getPseudoClass("await");
    private final PseudoClass PSEUDO_CLASS_DOWNLOAD = PseudoClass.getPseudoClass("download");
    private final PseudoClass PSEUDO_CLASS_OK = PseudoClass.getPseudoClass("ok");
    private final PseudoClass PSEUDO_CLASS_ERROR = PseudoClass.getPseudoClass("error");

    public StateCellFactory() {
        super();
        setAlignment(Pos.CENTER_LEFT);

        stateLabel = new Label();
        name = new Label();
        // The fixed widths add up: 200 for the name plus 100 for the state fill the 300-wide row,
        // matching the list's fixed width of 300.
        box = new HBox(name, stateLabel);
        box.setMaxSize(300, 18);
        box.setMinSize(300, 18);

        name.setMaxSize(200, 18);
        name.setMinSize(200, 18);

        stateLabel.setMaxSize(100, 18);
        stateLabel.setMinSize(100, 18);
        stateLabel.getStyleClass().add("state-download-floor-plans");
        stateLabel.setTextOverrun(OverrunStyle.ELLIPSIS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().addAll("table-cell-without-right-border");
    }

    @Override
    public void updateItem(FloorPlanDownload planDownload, boolean empty) {
        // The superclass call must come first so the cell's item and empty flags are current
        // before the row is drawn.
        super.updateItem(planDownload, empty);
        if(!empty && planDownload != null) {
            update(planDownload);
        } else {
            // Empty or null rows drop the graphic so a recycled cell does not keep showing an
            // earlier download.
            this.setGraphic(null);
            this.setText("");
        }
    }

    private void update(FloorPlanDownload planDownload) {
        // A recycled cell may still carry the previous item's pseudo-class, so all are cleared
        // before one is set.
        resetPseudoClasses();

        name.setText(planDownload.getName());
        // States: 1 = downloading, 2 = ok, 3 = error, anything else = awaiting
        switch (planDownload.getState()) {
            case 1 -> {
                stateLabel.setText(FplnsIndoor.getResourceByName("fplns_state_download"));
                stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD, true);
            }
            case 2 -> {
                stateLabel.setText(FplnsIndoor.getResourceByName("fplns_state_ok"));
                stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_OK, true);
            }
            case 3 -> {
                stateLabel.setText(FplnsIndoor.getResourceByName("fplns_state_error"));
                stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_ERROR, true);
            }
            // Any state outside 1 to 3, for example 0, is shown as awaiting.
            default -> {
                stateLabel.setText(FplnsIndoor.getResourceByName("fplns_state_await"));
                stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_AWAIT, true);
            }
        }
        this.setGraphic(box);
    }

    private void resetPseudoClasses() {
        stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_AWAIT, false);
        stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_DOWNLOAD, false);
        stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_OK, false);
        stateLabel.pseudoClassStateChanged(PSEUDO_CLASS_ERROR, false);
    }
}
