package norvivex.plugins.maptooljs.zonepermitted;

/**
 * Event emitted when zone's file is downloaded.
 */
public class ZonePermittedFileDowloaded {
}
