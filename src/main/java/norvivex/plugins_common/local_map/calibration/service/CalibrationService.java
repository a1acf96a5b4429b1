package norvivex.plugins_common.local_map.calibration.service;

import java.util.List;
import java.util.function.BiConsumer;

import norvivex.dc.common.Callback;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;

/**
 * Сервис обработки запросов по калибровке
 */
public interface CalibrationService {
    /**
     * Отправка запроса на рассчёт точности в соответствии с входными данными
     *
     * @param mapId    id калибруемой мапы
     * @param points   калибровочные точки
     * @param callback Колбэк, выполняемый в случае успеха
     */
    void calculatePoints(Long mapId,
                         List<CalibrationPoint> points,
                         BiConsumer<Integer, Double> callback,
                         Callback errorCallback);

    /**
     * Отправка запроса на калибровку в соответствии с входными данными
     *
     * @param mapId    id калибруемой мапы
     * @param points   калибровочные точки
     * @param callback Колбэк, выполняемый в случае успеха
     */
    void calibratePoints(Long mapId, List<CalibrationPoint> points, BiConsumer<Integer, List<CalibrationPoint>> callback, Callback errorCallback);

    /**
     * Отправка запроса на получение калибровочных точек для мапы
     *
     * @param mapId    id калибруемой мапы
     * @param callback Колбэк, выполняемый в случае успеха
     */
    void getMapPoints(Long mapId, BiConsumer<Integer, List<CalibrationPoint>> callback, Callback errorCallback);
}
