/*
 * Lets a position be read and written in pixel, GPS and normalized coordinates, each kept as its
 * own object.
 */
package norvivex.plugins.indoor.position;

public interface HasAllCoordinates {

  PixelCoordinates getPixelCoordinates();

  void setPixelCoordinates(PixelCoordinates pixelCoordinates);

  GpsCoordinates getGpsCoordinates();

  void setGpsCoordinates(GpsCoordinates gpsCoordinates);

  NormalizedCoordinates getNormalizedCoordinates();

  void setNormalizedCoordinates(NormalizedCoordinates normalizedCoordinates);
}
