/*
 * Callbacks that IndoorMeasurementService calls with the measurement lists it parses from pushed
 * create, update and delete messages.
 */
package norvivex.plugins.indoor.measurements.model;

import java.util.List;

public interface IndoorMeasurementListener {

    void onIndoorMeasurementCreated(List<IndoorMeasurement> measurements);

    void onIndoorMeasurementUpdated(List<IndoorMeasurement> measurements);

    void onIndoorMeasurementDeleted(List<IndoorMeasurement> measurements);

}
