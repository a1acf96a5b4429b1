package norvivex.dc.common;

import java.util.Locale;

/**
 * The operating system the client runs on, from the "os.name" system property.
 */
public final class OsUtils {

    private OsUtils() {
    }

    public static String getOS() {
        return System.getProperty("os.name", "");
    }

    public static boolean isWindows() {
        return osName().contains("win");
    }

    public static boolean isMac() {
        return osName().contains("mac");
    }

    /** Linux and the other Unix systems, macOS excluded. */
    public static boolean isUnix() {
        String os = osName();
        return os.contains("nix") || os.contains("nux") || os.contains("aix") || os.contains("sunos")
                || os.contains("bsd");
    }

    private static String osName() {
        return getOS().toLowerCase(Locale.ROOT);
    }
}
