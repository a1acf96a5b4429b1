/*
 * Static helpers for local maps. They decide whether a position is recent enough to show, check a
 * map image against size limits, and shrink an oversized image into a temporary PNG whose path is
 * returned.
 */
package norvivex.plugins_common.local_map.utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;

import norvivex.plugins_common.local_map.position.LocalMapPosition;

public class LocalMapUtils {

    public static final int MAX_IMAGE_RESOLUTION = 2500;
    public static final int MAX_FILE_SIZE = 4 * 1024 * 1024; // 4 Mb

    public static boolean isPositionActual(LocalMapPosition position, int delay) {
        // A null position is never actual. Otherwise it is actual if it is an emergency marker or
        // is fewer than delay seconds old. For example, a position 30 seconds old with delay 60 is
        // actual. The date-time string must parse as a zoned ISO date-time, or parse throws.
        return position != null && (ChronoUnit.SECONDS.between(ZonedDateTime.parse(position.getDateTime()), ZonedDateTime.now()) < delay || position.isEmergencyEventMarker());
    }

    public static boolean isImageDefinitionValid(Image mapImage) {
        // Both limits are inclusive, so 2500 × 2500 passes and 2501 wide fails.
        return (mapImage.getWidth() <= MAX_IMAGE_RESOLUTION && mapImage.getHeight() <= MAX_IMAGE_RESOLUTION);
    }

    public static boolean isFileSizeValid(String path) {
        File file = new File(path);
        // The limit is strict, below 4194304 bytes. A missing file fails.
        return file.exists() && file.length() < MAX_FILE_SIZE;
    }

    public static String reduceImage(String bigFileName) {
        File outputFile = null;
        BufferedImage bImage = null;

        // Loaded so that it fits within 2500 × 2500 with its aspect ratio kept, and without
        // smoothing.
        Image mapImage = new Image("file:" + bigFileName, MAX_IMAGE_RESOLUTION, MAX_IMAGE_RESOLUTION, true, false);
        try {
            // temp file prefix must be a plain file name, not a path
            outputFile = File.createTempFile(new File(bigFileName).getName(), ".png");
            bImage = SwingFXUtils.fromFXImage(mapImage, null);
            ImageIO.write(bImage, "png", outputFile);
            // The copy is removed when the JVM exits, so the returned path is only usable during
            // this run.
            outputFile.deleteOnExit();
        } catch (IOException e) {
            // I/O failures surface unchecked, so callers never receive a null path from this
            // branch.
            throw new RuntimeException(e);
        } finally {
            if (bImage != null) {
                // Releases resources held by the intermediate AWT image once it has been written.
                bImage.flush();
            }
        }
        return outputFile == null ? null : outputFile.getAbsolutePath();
    }
}
