/*
 * Registers two window settings under ids 0 and 1, each with a key prefix, a default value and a
 * validator for stored values.
 */
package norvivex.service;

import norvivex.settings.Settings;
import norvivex.validation.BooleanValidator;
import norvivex.validation.FrameStateValidator;

public class WindowSettings extends Settings {

    public final static int FRAME_POSITION = 0;
    public final static int DOCKED_WINDOW = 1;

    public WindowSettings() {
        registerSetting(FRAME_POSITION, "frame_position_", "false;0;0;0;0;0;0;0;0", new FrameStateValidator());
        registerSetting(DOCKED_WINDOW, "docked_window_", "false", new BooleanValidator());
    }
}
