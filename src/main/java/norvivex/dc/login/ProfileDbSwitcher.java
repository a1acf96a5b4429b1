package norvivex.dc.login;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.dc.database.PersistenceHolder;
import norvivex.kotlin.interactor.avatar.ProfilesInteractor;

/**
 * Swaps the active per-profile database: closes the current
 * {@code EntityManagerFactory}, sets or clears the active user hash,
 * re-runs the database bootstrap, reloads the settings and reopens the
 * {@code EntityManagerFactory}.
 *
 * <p>Callers either:
 *
 * <ul>
 *   <li>Pass a {@code hash} to make that profile active.</li>
 *   <li>Pass {@code null} to clear the active profile.</li>
 * </ul>
 */
public final class ProfileDbSwitcher {

    private ProfileDbSwitcher() {}

    /**
     * Order matters: the factory is closed before the active user changes and reopened only after
     * bootstrap and settings reload, so nothing opens the old profile's database under the new
     * user.
     */
    public static void switchTo(String hash) {
        // Drop avatar interactor caches before switching profiles.
        ProfilesInteractor.clearForProfileSwitch();

        // Decide before switching whether the profile being left is an
        // unconfirmed one; its data is deleted once the new profile's
        // database has been opened.
        WorkingDirectoryManager wdm = WorkingDirectoryManager.getInstance();
        String leavingHash = wdm.getActiveUserHash();
        // Switching to the same hash never counts as leaving, so re-selecting an unconfirmed
        // profile keeps its data.
        boolean leavingOrphan = leavingHash != null
                && !leavingHash.equals(hash)
                && wdm.isUnconfirmed(leavingHash);

        PersistenceHolder.closeEntityManagerFactory();

        if (hash != null) {
            wdm.setActiveUser(hash);
            Globals.updateVoicePath();
        } else {
            wdm.clearActiveUser();
        }

        DatabaseBootstrap.reset();
        NorvivexDC.SETTINGS.reinit();
        DatabaseBootstrap.run();
        PersistenceHolder.openEntityManagerFactory();

        if (leavingOrphan) {
            // Deletion runs last, after the old database is closed and the new one is open, so the
            // files being removed are not in use.
            wdm.deleteUserData(leavingHash);
        }
    }
}
