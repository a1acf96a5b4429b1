/*
 * Places the plan view and the tool panel side by side in one row; init adds both nodes, so it
 * should be called once per pair.
 */
package norvivex.plugins_common.local_map.calibration.view;

import javafx.scene.layout.HBox;

public class CalibrationView extends HBox {

    private static final String ID = "calibration-view";

    public void init(CalibrationLevelView mapView, CalibrationToolPanel toolPanel) {
        setId(ID);
        getChildren().addAll(mapView, toolPanel); //TODO расстановка узлов более симпатичной, если выйдет
    }
}
