/*
 * Works out the license type by comparing the stored license key with keys derived from this
 * machine and a secret string. The device hash is the MD5 of the OS name plus a hardware
 * identifier: the Windows product UUID or, failing that, the local host interface's MAC address.
 * Each candidate key is the MD5 hex of that hash, the secret and one license type's value, and the
 * first match wins.
 */
package norvivex.plugins.license;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Base64;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.OsUtils;
import norvivex.dc.common.StringXorUtil;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.plugins.license.save.LicenseSave;

public class LicenseService {
    private final LicenseSave save;

    public LicenseService(final LicenseSave save) {
        this.save = save;
    }

    public LicenseType getLicenseType() {
        final String existingLicenseKey = save.getLicenseKey();

        // If the device hash cannot be computed it is null, and string concatenation then puts the
        // text "null" into every candidate key.
        final String deviceIdHash = getDeviceIdHash();
        final String password = getPassword();

        // Trial is the result when no candidate matches, so a key made for another machine or
        // secret yields the trial license.
        LicenseType licenseType = LicenseType.Trial;
        for (final LicenseType possibleLicenseType : LicenseType.values()) {
            final String expectedLicenseKey = DigestUtils.md5Hex(deviceIdHash + password + possibleLicenseType.getValue());

            if (existingLicenseKey.equals(expectedLicenseKey)) {
                licenseType = possibleLicenseType;
                break;
            }
        }

        return licenseType;
    }

    public String getDeviceIdHash() {
        try {
            final StringBuilder sb = new StringBuilder(OsUtils.getOS());
            sb.append(getOsUuid());
            return DigestUtils.md5Hex(sb.toString());
        } catch (final Exception e) {
            LoggerFactory.getLogger(LicenseService.class).error(e.getMessage());
            return null;
        }
    }

    private String getOsUuid() throws IOException, InterruptedException {
        final String os = System.getProperty("os.name").toLowerCase();

        String uuid = null;
        if (os.indexOf("win") >= 0) {
            final StringBuffer output = new StringBuffer();

            final Process process = Runtime.getRuntime().exec("wmic csproduct get UUID");
            // The process is awaited before its output is read. Only the last line is kept as the
            // UUID, because split drops trailing empty strings.
            process.waitFor();

            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            line = "";
            while ((line = reader.readLine()) != null) {
                output.append(line + "\n");
            }

            final String[] lines = output.toString().split("\n");
            uuid = lines[lines.length - 1];
        }

        // A missing or blank UUID, which is always the case outside Windows, falls back to the MAC
        // address.
        if (uuid == null || uuid.trim().length() <= 0) {
            uuid = getMACAddress();
        }

        return uuid;
    }

    private String getMACAddress() throws SocketException, UnknownHostException {
        final byte[] macAddress = NetworkInterface.getByInetAddress(InetAddress.getLocalHost()).getHardwareAddress();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < macAddress.length; i++) {
            // Formats each byte as two uppercase hex digits joined by hyphens; for example, bytes
            // 0x0A and 0xFF give "0A-FF".
            sb.append(String.format("%02X%s", macAddress[i], (i < macAddress.length - 1) ? "-" : ""));
        }
        return sb.toString();
    }

    /**
     * Builds the secret from the database credentials: the Base64 of password plus user name is
     * passed to the XOR decoder keyed by the user name, so the result depends on both values.
     */
    private String getPassword() {
        final String password = new String(DatabaseBootstrap.getDbPwd());
        final String userName = new String(DatabaseBootstrap.getDbUserName());

        final String encodedPassword = encodePassword(password, userName);
        return StringXorUtil.decode(encodedPassword, new String(DatabaseBootstrap.getDbUserName()));
    }

    private static String generateKey(final int length) {
        final SecureRandom random = new SecureRandom();
        final byte[] keyBytes = new byte[length];
        random.nextBytes(keyBytes);
        return new String(keyBytes);
    }

    private static String encodePassword(final String password, final String key) {
        return Base64.getEncoder().encodeToString((password + key).getBytes());
    }
}
