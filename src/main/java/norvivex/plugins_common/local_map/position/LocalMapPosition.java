package norvivex.plugins_common.local_map.position;

import norvivex.plugins.indoor.position.NormalizedCoordinates;

public interface LocalMapPosition {
    Long getUserId();

    // TRUE: if the marker was displayed only for a while
    // FALSE: if the marker is displayed constantly.
    boolean isEmergencyEventMarker();

    Double getX();

    Double getY();

    String getDateTime();

    NormalizedCoordinates getNormalizedCoordinates();
}
