/*
 * Keeps a registry of point marks keyed by calibration point and decides which of them are
 * children of this group. Registering a mark does not show it; showMark and hideMark add or remove
 * its view, and clear drops both the registry and the displayed nodes.
 */
package norvivex.plugins_common.local_map.calibration.view;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.Group;

import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

public class CalibrationPointLayer extends Group {

    /**
     * Lookup uses the point's equals and hashCode.
     */
    private final Map<CalibrationPoint, CalibrationPointMark> marks = new HashMap<>();

    public void addMark(CalibrationPointMark pointView) {
        marks.put(pointView.getPoint(), pointView);
    }

    public void showMark(CalibrationPoint point) {
        CalibrationPointMark pointView = marks.get(point);
        if (null == pointView) {
            return;
        }
        // The check avoids adding the same node twice, which JavaFX rejects for a parent's
        // children.
        if (!getChildren().contains(pointView.getView())) {
            getChildren().add(pointView.getView());
        }
    }

    public void hideMark(CalibrationPoint point) {
        CalibrationPointMark pointView = marks.get(point);
        if (null == pointView) {
            return;
        }
        getChildren().remove(pointView.getView());
    }

    public void clear() {
        marks.clear();
        getChildren().clear();
    }

    public CalibrationPointMark getMark(CalibrationPoint point) {
        return marks.get(point);
    }


    public void removeMark(CalibrationPoint point) {
        CalibrationPointMark mark = marks.remove(point);
        getChildren().remove(mark.getView());
    }
}
