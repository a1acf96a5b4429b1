package org.geotools.referencing;

import net.sf.geographiclib.Geodesic;

/**
 * Stand-in for GeoTools' GeodeticCalculator, written from the client's callers: only the members the
 * client calls. Points are given longitude first, in degrees, and the distance is the geodesic on
 * the WGS84 ellipsoid in meters, as GeoTools computes it by default (here with GeographicLib).
 */
public class GeodeticCalculator {

    private double startLongitude;
    private double startLatitude;
    private double destinationLongitude;
    private double destinationLatitude;

    public void setStartingGeographicPoint(double longitude, double latitude) {
        checkLatitude(latitude);
        this.startLongitude = longitude;
        this.startLatitude = latitude;
    }

    public void setDestinationGeographicPoint(double longitude, double latitude) {
        checkLatitude(latitude);
        this.destinationLongitude = longitude;
        this.destinationLatitude = latitude;
    }

    /**
     * The shortest distance on the ellipsoid between the starting and the destination point, in
     * meters.
     */
    public double getOrthodromicDistance() {
        return Geodesic.WGS84.Inverse(startLatitude, startLongitude, destinationLatitude, destinationLongitude).s12;
    }

    private static void checkLatitude(double latitude) {
        if (!(latitude >= -90 && latitude <= 90)) {
            throw new IllegalArgumentException("Latitude out of range: " + latitude);
        }
    }
}
