/*
 * Sends calibration work to the server as request objects made by the local map plugin. Each
 * method asks the plugin for the matching request (accuracy, calibration or fetching stored
 * points), attaches the success and failure callbacks, then executes it. No method returns a
 * result; outcomes reach the caller only through the callbacks.
 */
package norvivex.plugins_common.local_map.calibration.service;

import java.util.List;
import java.util.function.BiConsumer;

import norvivex.dc.common.Callback;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalculateAccuracyRequest;
import norvivex.plugins_common.local_map.calibration.request.CalibrateLocalMapRequest;
import norvivex.plugins_common.local_map.calibration.request.GetLocalMapPointsRequest;

/**
 * Сервис обработки запросов по калибровке
 */
public class CalibrationServiceImpl implements CalibrationService {

    /**
     * Factory for all three request kinds, fixed for the life of the service.
     */
    private final ILocalMapPlugin plugin;

    public CalibrationServiceImpl(ILocalMapPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void calculatePoints(Long mapId,
                                List<CalibrationPoint> points,
                                BiConsumer<Integer, Double> callback,
                                Callback errorCallback) {
        CalculateAccuracyRequest request = plugin.buildCalculateAccuracyRequest(mapId, points);
        // The callbacks are attached before execute() so the request already holds them whenever
        // it completes; the same order is used in the other two methods.
        request.setSuccessCallback(callback);
        request.setFailureCallback(errorCallback);
        request.execute();
    }

    @Override
    public void calibratePoints(Long mapId, List<CalibrationPoint> points, BiConsumer<Integer, List<CalibrationPoint>> callback, Callback errorCallback) {
        CalibrateLocalMapRequest request = plugin.buildCalibrateLocalMapRequest(mapId, points);
        request.setSuccessCallback(callback);
        request.setFailureCallback(errorCallback);
        request.execute();
    }

    @Override
    public void getMapPoints(Long mapId, BiConsumer<Integer, List<CalibrationPoint>> callback, Callback errorCallback) {
        GetLocalMapPointsRequest request = plugin.buildGetLocalMapPointsRequest(mapId);
        request.setSuccessCallback(callback);
        request.setFailureCallback(errorCallback);
        request.execute();
    }
}
