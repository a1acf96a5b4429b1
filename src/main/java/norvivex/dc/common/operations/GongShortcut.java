package norvivex.dc.common.operations;

import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.service.ShortcutSettings;

/**
 * Decides whether a key belongs to the gong shortcut and whether the gong may be raised.
 */
public final class GongShortcut {

    private GongShortcut() {
    }

    /** Whether the key is the gong key; an unassigned gong key claims nothing. */
    public static boolean claims(String eventName, String gongKey) {
        return ShortcutSettings.isKeyAssigned(gongKey) && gongKey.equals(eventName);
    }

    /** Whether the audio settings allow the gong. */
    public static boolean mayRaise(AudioSettings settings) {
        return settings != null && settings.isGongEnabled();
    }
}
