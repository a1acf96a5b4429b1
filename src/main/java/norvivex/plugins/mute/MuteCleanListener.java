/*
 * Tracks the current user's allow_mute setting and unmutes every muted user when that right goes
 * away. The right counts as gone either when the setting changes from "1" to "0" or when the
 * listener is disabled. enable must run before any change is seen, because it registers the
 * listener and records the starting value. disable unregisters it.
 */
package norvivex.plugins.mute;

import norvivex.Globals;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;

public class MuteCleanListener implements OnUserChangeListener {
    // ОБНОВЛЕНИЕ ПРАВ
    private static final String ALLOW_MUTE = "allow_mute";
    private User currentUser = null;
    /**
     * This is the allow_mute value from the last enable or change event. A missing setting is
     * stored as "0".
     */
    private String lastAllowMute = null;

    public void enable() {
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // With no current user, nothing is registered, and disable later does nothing.
        if (currentUser != null) {
            currentUser.addOnUserChangeListener(this);
            lastAllowMute = currentUser.getConfigOrDefault(ALLOW_MUTE, "0");
        }
    }

    public void disable() {
        if (currentUser != null) {
            // Размутить всех замьюченных пользователей
            Globals.SERVICE.getUserManager().getUsers().stream()
                    .filter(User::isMuted)
                    .forEach(u -> u.setMuted(false));

            currentUser.removeOnUserChangeListener(this);
            currentUser = null;
        }
    }

    @Override
    public void onUserChanged(final User user) {
        // The field is read once into a local, so the id check and the config read use the same
        // user even if disable clears the field during the call.
        User tempCurrentUser = currentUser;
        if (user != null && tempCurrentUser != null && tempCurrentUser.getId() == user.getId()) {
            String currentAllowMute = tempCurrentUser.getConfigOrDefault(ALLOW_MUTE, "0");

            // Отбираем право - размьюти всех замьюченных пользователей
            if ("1".equals(lastAllowMute) && currentAllowMute.equals("0")) {
                Globals.SERVICE.getUserManager().getUsers().stream()
                        .filter(User::isMuted)
                        .forEach(u -> u.setMuted(false));
            }

            lastAllowMute = currentAllowMute;
        }
    }
}
