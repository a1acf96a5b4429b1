/*
 * Checks that every calibration point in a list has both plan coordinates and GPS coordinates, and
 * shows a localized error notification when one does not.
 */
package norvivex.plugins_common.local_map.calibration.validation;

import java.util.List;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

/**
 * Валидатор для калибровочной точки
 */
public class CalibrationPointValidator {
    public static boolean validateList(List<CalibrationPoint> points) {
        // Stops at the first incomplete point, so only one message is shown; an empty list passes.
        for (CalibrationPoint point : points) {
            if (!point.hasCoordinates() || !point.hasGpsCoordinates()) {
                showError(IndoorLocalizationPlugin.BUNDLE.getString("blank_field"));
                return false;
            }
        }
        return true;
    }

    public static void showError(String errorText) {
        // Posted with runLater so callers on any thread can report errors while the notification
        // runs on the FX thread.
        Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(errorText));
    }
}
