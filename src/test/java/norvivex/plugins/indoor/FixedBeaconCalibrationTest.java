package norvivex.plugins.indoor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.model.GpsCalibrationMetaDataFixedB;
import norvivex.plugins.indoor.position.PixelCoordinates;

class FixedBeaconCalibrationTest {
    @Test
    void probe() {
        GpsCalibrationMetaDataFixedB meta = new GpsCalibrationMetaDataFixedB();
        meta.setCalibrationPoints(new CalibrationPoint[0]);
        IWaypoint w = new IWaypoint(1L, 1L);
        w.setPixelCoordinates(new PixelCoordinates(0, 0));
        IndoorUtil.ToAddCoordinatesFixedBeacon(meta, w);
    }
}
