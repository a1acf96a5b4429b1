/*
 * Receives the offered version and whether installing it is forced.
 */
package norvivex.service.version;

public interface VersionCheckCallback {
    void call(String version, boolean forceInstall);
}
