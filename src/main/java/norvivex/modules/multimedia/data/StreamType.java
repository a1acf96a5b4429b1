package norvivex.modules.multimedia.data;

/**
 * Kind of media a {@link StreamTo} carries.
 */
public enum StreamType {
    AUDIO,
    VIDEO
}
