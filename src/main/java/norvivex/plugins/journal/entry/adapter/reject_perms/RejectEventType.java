/*
 * Lists the rejected-request kinds. Each constant is tied to a string value that is used both to
 * match stored subtypes and as the resource name for its label.
 */
package norvivex.plugins.journal.entry.adapter.reject_perms;

import norvivex.plugins.journal.JournalPlugin;

public enum RejectEventType {
    REMOTE_PICTURE_REJECTED("remote_picture_rejected"),
    AMBIENT_CAMERA_REJECTED("ambient_camera_rejected"),
    AMBIENT_AUDIO_REJECTED("ambient_audio_rejected");

    private final String value;

    RejectEventType(String value) {
        this.value = value;
    }

    /**
     * Scans every constant and compares values exactly, so matching is case-sensitive. An unknown
     * or null input matches nothing and yields null.
     */
    public static RejectEventType getByValue(String value) {
        RejectEventType[] rejectEventTypes = values();
        for (RejectEventType rejectEventType : rejectEventTypes) {
            if (rejectEventType.getValue().equals(value)) {
                return rejectEventType;
            }
        }

        return null;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        // Each constant's resource name equals its stored value. A constant added without a case
        // here gets a null label.
        switch (this) {
            case REMOTE_PICTURE_REJECTED:
                return JournalPlugin.getResourceByName("remote_picture_rejected");
            case AMBIENT_CAMERA_REJECTED:
                return JournalPlugin.getResourceByName("ambient_camera_rejected");
            case AMBIENT_AUDIO_REJECTED:
                return JournalPlugin.getResourceByName("ambient_audio_rejected");
            default:    // Nothing to do
        }

        return null;
    }
}
