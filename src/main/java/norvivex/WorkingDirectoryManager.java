package norvivex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import norvivex.dc.core.NorvivexDC;

public class WorkingDirectoryManager {
    private static final Logger log;
    private static volatile WorkingDirectoryManager instance;

    // Root working directory: ~/.<folderName>.
    private final String path = buildRootPath(getFolderName());

    // Active user working dir under <root>/users/<profileHash>, or null when
    // no user is active. Volatile so readers on other threads see updates.
    private volatile String activeUserPath;

    static {
        // Prepare /home/user/app/log directory
        String folderName = getFolderName();
        // Built inline because the static initializer runs before instance fields exist; it must
        // match buildRootPath or the log dir lands elsewhere.
        String root = String.format("%s%s.%s", System.getProperty("user.home"), File.separatorChar, folderName);
        new File(String.format("%s/log", root)).mkdirs();
        // These properties must be set before the logger is created so the logging configuration
        // can resolve tAppName and tLogDir.
        System.setProperty("tAppName", folderName);
        System.setProperty("tLogDir", String.format("%s/log", root));

        // Assigned last on purpose: getFolderName and the directory setup above must not log.
        log = LogManager.getLogger(WorkingDirectoryManager.class);
    }

    private WorkingDirectoryManager() {
        // Prepare /home/user/app directory
        createFolderIfNotExist(path);
        // Prepare /home/user/app/log directory
        createFolderIfNotExist(String.format("%s/log", path));
    }

    private static String buildRootPath(String folderName) {
        return String.format("%s%s.%s", System.getProperty("user.home"), File.separatorChar, folderName);
    }

    /**
     * Double-checked locking; the volatile instance field makes the published object fully
     * constructed for other threads.
     */
    public static WorkingDirectoryManager getInstance() {
        WorkingDirectoryManager localInstance = instance;
        if (localInstance == null) {
            synchronized (WorkingDirectoryManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new WorkingDirectoryManager();
                }
            }
        }
        return localInstance;
    }

    public String getLogPath() {
        // Reads the system properties set in the static initializer, e.g. ~/.name/log/name.log.
        return String.format("%s/%s.log", System.getProperty("tLogDir"), System.getProperty("tAppName"));
    }

    /**
     * Resolves against the active user dir when one is set, so the same name yields different
     * folders per account.
     */
    public String createFolderInWorkingDirectoryIfNotExist(String folderName) {
        String folderPath = String.format("%s/%s", getActivePath(), folderName);
        createFolderIfNotExist(folderPath);
        return folderPath;
    }

    private void createFolderIfNotExist(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                // Only thrown when the folder is absent and mkdirs fails; an existing folder is
                // accepted as is.
                throw new RuntimeException(String.format("Failed to create folder. %s", folderPath));
            }
        }
    }

    /**
     * Result looks like "<theme>-<type>" plus "(<homeDir>)" when a home dir is set, so each home
     * dir gets its own root.
     */
    private static String getFolderName() {
        String tmp = "";
        if (NorvivexDC.APPLICATION_CONTEXT.getHomeDir() != null) {
            tmp = String.format("(%s)", NorvivexDC.APPLICATION_CONTEXT.getHomeDir());
        }

        String themeName = GeneratedConfig.THEME.toLowerCase(Locale.ROOT);
        String appType = switch (GeneratedConfig.TYPE) {
            case "TRSMART" -> "tr";
            case "WUNDERKIND-TRPro" -> "trpro";
            case "TRPTT" -> "tfw";
            // An unlisted TYPE fails class initialization, since this runs from the static
            // initializer.
            default ->
                throw new RuntimeException("Unknown application type: " + GeneratedConfig.TYPE);
        };

        return String.format("%s-%s%s", themeName, appType, tmp);
    }

    public String getPath() {
        return path;
    }

    // The per-user dir between setActiveUser and clearActiveUser, the root
    // otherwise. createFolderInWorkingDirectoryIfNotExist resolves against it.
    public String getActivePath() {
        String userPath = activeUserPath;
        return userPath != null ? userPath : path;
    }

    public String getUserPath(String profileHash) {
        return String.format("%s%susers%s%s", path, File.separatorChar, File.separatorChar, profileHash);
    }

    // Scopes every working-dir derivation to the account's own directory.
    // Also creates users/ on disk when it does not exist yet.
    public void setActiveUser(String profileHash) {
        createFolderIfNotExist(String.format("%s%susers", path, File.separatorChar));
        String userPath = getUserPath(profileHash);
        createFolderIfNotExist(userPath);
        // Per-user temp folder
        createFolderIfNotExist(String.format("%s/temp", userPath));
        // Set only after all folders exist, so readers never see a user path whose folders are
        // missing.
        activeUserPath = userPath;
    }

    public void clearActiveUser() {
        activeUserPath = null;
    }

    // Deletes one account's whole directory under users/<profileHash>/.
    // Caller must clearActiveUser() first when deleting the active account.
    public void deleteUserData(String profileHash) {
        if (profileHash == null || profileHash.isBlank()) {
            // No profile hash — there is no per-user data to wipe.
            return;
        }

        File userDir = new File(getUserPath(profileHash));
        if (userDir.exists()) {
            deleteDirectory(userDir.toPath());
        }
    }

    // Renames a user's folder. Returns false when either hash is missing or
    // both are equal, the source is absent or the target already exists.
    public boolean renameUserData(String oldHash, String newHash) {
        // Equal hashes return false before touching disk; File.renameTo may also return false,
        // e.g. across file systems.
        if (oldHash == null || newHash == null || oldHash.equals(newHash)) {
            return false;
        }

        File src = new File(getUserPath(oldHash));
        File dst = new File(getUserPath(newHash));
        if (!src.exists() || dst.exists()) {
            return false;
        }
        return src.renameTo(dst);
    }

    // Profile hash of the active user dir, or null when no account is active.
    public String getActiveUserHash() {
        String up = activeUserPath;
        // Relies on the user dir name being the profile hash, as built by getUserPath.
        return up != null ? new File(up).getName() : null;
    }

    // Marker file inside a user dir whose account creation is not confirmed
    // yet; such dirs are removed by purgeUnconfirmedUserDirs. Since it lives
    // inside the dir itself, deleteUserData wipes it too.
    private static final String UNCONFIRMED_MARKER = ".unconfirmed";

    /**
     * No-op without an active user; write failures are only logged, leaving the dir treated as
     * confirmed.
     */
    public void markUnconfirmed() {
        if (activeUserPath == null) {
            return;
        }
        try {
            Files.write(new File(activeUserPath, UNCONFIRMED_MARKER).toPath(), new byte[0]);
        } catch (IOException e) {
            log.warn("Could not write unconfirmed marker: {}", e.getMessage());
        }
    }

    public void clearUnconfirmed() {
        if (activeUserPath == null) {
            return;
        }
        try {
            Files.deleteIfExists(new File(activeUserPath, UNCONFIRMED_MARKER).toPath());
        } catch (IOException e) {
            log.warn("Could not clear unconfirmed marker: {}", e.getMessage());
        }
    }

    public boolean isUnconfirmed(String profileHash) {
        if (profileHash == null) {
            return false;
        }
        return new File(getUserPath(profileHash), UNCONFIRMED_MARKER).exists();
    }

    // Deletes unconfirmed user dirs other than the active one.
    public void purgeUnconfirmedUserDirs() {
        File[] dirs = new File(path, "users").listFiles(File::isDirectory);
        if (dirs == null) {
            return;
        }
        // Null when no user is active, so every unconfirmed dir is then eligible for deletion.
        String activeName = getActiveUserHash();
        for (File d : dirs) {
            if (!d.getName().equals(activeName)
                    && new File(d, UNCONFIRMED_MARKER).exists()) {
                deleteDirectory(d.toPath());
                log.info("Removed unconfirmed profile folder: {}", d.getName());
            }
        }
    }

    // --- One-shot migration: legacy single-user root → users/<hash>/ ----

    // Root entries that are structure, not user data — kept where they are.
    private static final Set<String> ROOT_DIRS_EXPECTED = new HashSet<>(Arrays.asList(
            "profiles", "users", "log", ".instance.lock"));
    // Legacy root entries that are deleted instead of being copied into
    // every user dir.
    private static final Set<String> MIGRATION_SKIP = new HashSet<>(Arrays.asList(
            "profiles", "users", "log", ".structure_v2"));

    // Copies every legacy root entry into each user dir found under users/,
    // then removes the original once all copies verify. An existing
    // destination is never overwritten. Without user dirs nothing happens.
    public void migrateToNewStructureIfNeeded() {
        migrateToNewStructureIfNeeded(path);
    }

    static void migrateToNewStructureIfNeeded(String root) {
        // Only dirs under users/ are targets; each legacy entry is copied into every one of them.
        File[] userDirs = new File(root, "users").listFiles(File::isDirectory);
        if (userDirs == null || userDirs.length == 0) {
            // No user dirs — nothing to migrate into.
            return;
        }

        // Anything at the root that isn't a known structure entry is a
        // legacy account-data entry.
        File[] rootEntries = new File(root).listFiles(f -> !ROOT_DIRS_EXPECTED.contains(f.getName()));
        if (rootEntries == null) {
            return;
        }

        for (File entry : rootEntries) {
            // Unlike ROOT_DIRS_EXPECTED, .structure_v2 is not filtered out above, so it reaches
            // here and is deleted; .instance.lock is never touched.
            if (MIGRATION_SKIP.contains(entry.getName())) {
                forceDelete(entry);
                continue;
            }

            boolean migratedEverywhere = true;
            for (File userDir : userDirs) {
                if (!copyAndVerify(entry, new File(userDir, entry.getName()))) {
                    migratedEverywhere = false;
                }
            }

            if (migratedEverywhere) {
                forceDelete(entry);
            } else {
                // Keep the legacy entry so the next start can retry.
                log.error("Migration kept legacy entry at root — copy to a user dir could not be verified, will retry next startup: {}",
                        entry.getAbsolutePath());
            }
        }
    }

    // Copy-then-verify, never move: a failed copy leaves the original intact
    // for the next start. Returns whether dest is a complete copy of src by
    // existence and size; an existing dest file counts as already copied.
    private static boolean copyAndVerify(File src, File dest) {
        if (!src.exists()) {
            // A source that disappeared mid-run counts as done so it does not block deleting the
            // rest.
            return true;
        }
        if (src.isDirectory()) {
            if (!dest.exists() && !dest.mkdirs()) {
                return false;
            }
            File[] children = src.listFiles();
            if (children == null) {
                // An unreadable directory listing is treated as success, so its parent may still
                // be deleted.
                return true;
            }
            boolean ok = true;
            for (File child : children) {
                if (!copyAndVerify(child, new File(dest, child.getName()))) {
                    ok = false;
                }
            }
            return ok;
        }
        if (dest.exists()) {
            // Already copied by an earlier migration run.
            return true;
        }
        try {
            Files.copy(src.toPath(), dest.toPath());
        } catch (IOException e) {
            log.warn("Migration copy failed for {}: {}", src.getAbsolutePath(), e.getMessage());
            return false;
        }
        // Verification is by size only; contents are not compared.
        return dest.exists() && dest.length() == src.length();
    }

    private static void forceDelete(File f) {
        if (!f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            deleteDirectory(f.toPath());
        } else {
            f.delete();
        }
    }

    // Best-effort recursive delete, children-first.
    private static void deleteDirectory(Path dir) {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> stream = Files.walk(dir)) {
            // Reverse order puts children before parents so each directory is empty when deleted;
            // failures are silently skipped.
            stream.sorted(Comparator.reverseOrder()).forEach(p -> {
                try {
                    Files.delete(p);
                } catch (IOException ignored) {
                }
            });
        } catch (IOException ignored) {
        }
    }
}
