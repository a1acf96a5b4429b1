/*
 * Builds an observable list of four otherwise empty CalibrationPoint objects numbered 1 through 4;
 * the loop runs i = 1, 2, 3, 4 and stops at 5, and each call returns a new list.
 */
package norvivex.plugins_common.local_map.calibration.request;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class CalibrationPointUtil {

    public static ObservableList<CalibrationPoint> getBlankPoints() {
        ObservableList<CalibrationPoint> items = FXCollections.observableArrayList();
        for (int i = 1; i < 5; i++) {
            CalibrationPoint calibrationPoint = new CalibrationPoint();
            calibrationPoint.setNum(i);
            items.add(calibrationPoint);
        }
        return items;
    }
}
