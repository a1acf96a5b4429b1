package norvivex.plugins.indoor.waypoints;

import norvivex.plugins.indoor.waypoints.model.IWaypoint;

/**
 * The interface that is implemented by all objects wishing to receive indoor waypoint events,
 * they must be registered in {@code IndoorWaypointService} so that they receive signals received
 * from the server
 */
public interface IndoorWaypointListener {

    /**
     * Triggered when indoor waypoint is created in the server
     *
     * @param indoorWaypoint Indoor waypoint
     */
    void onIndoorWaypointCreated(IWaypoint indoorWaypoint);

    /**
     * Triggered when indoor waypoint is updated in the server
     *
     * @param indoorWaypoint Indoor waypoint
     */
    void onIndoorWaypointUpdated(IWaypoint indoorWaypoint);

    /**
     * Triggered when indoor waypoint is deleted in the server
     *
     * @param indoorWaypoint Indoor waypoint
     */
    void onIndoorWaypointDeleted(IWaypoint indoorWaypoint);
}
