/*
 * Streams a file through commons-codec's MD5 and returns lowercase hex, closing the stream
 * afterwards; GeoZonesService compares it with the stored hash.
 */
package norvivex.plugins.maptooljs.zonepermitted;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Utility class for calculating MD5 checksum of zone's file.
 */
final class ZoneFileDigest {

    private ZoneFileDigest() { }

    static String md5Hex(final Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return DigestUtils.md5Hex(in);
        }
    }

}
