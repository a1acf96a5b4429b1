package norvivex.dc.common;

/**
 * Where the client is installed.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The install directory: the launcher starts the client with the install directory as its
     * working directory (see Globals.BIN_FOLDER, which is "bin" below it).
     */
    public static String getInstallPath() {
        return System.getProperty("user.dir");
    }
}
