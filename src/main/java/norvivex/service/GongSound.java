package norvivex.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import norvivex.modules.multimedia.data.AudioSettings;

/**
 * Which file counts as the gong sound.
 *
 * <p>The explicit path the operator chose wins when that file exists, otherwise the
 * file this product ships for the job. The name of the file is never consulted.</p>
 */
public final class GongSound {

    /** The gong this product ships. */
    public static final String SHIPPED_DEFAULT = "new_sds.wav";

    /** Bundled files that are never offered as a gong. */
    private static final List<String> NOT_A_GONG = List.of("empty.wav");

    /**
     * Marks a chosen bundled file in {@code gongSoundSource}, distinguishing "the
     * operator picked this one" from "this is whatever ships".
     */
    public static final String BUNDLED_PREFIX = "bundled:";

    /** Where the gong comes from - what the UI tells the operator. */
    public enum Kind {
        /** Nothing chosen, so the shipped default is in use. */
        SHIPPED_DEFAULT,
        /** One of the files in the bundled {@code sounds/} directory. */
        BUNDLED,
        /** A file the operator brought themselves. */
        OWN
    }

    /**
     * What the operator chose, after resolving the silent fallback, together with its
     * display name.
     */
    public record Choice(Kind kind, String name, File file) {
        public Choice {
            Objects.requireNonNull(kind, "kind");
            Objects.requireNonNull(name, "name");
            Objects.requireNonNull(file, "file");
        }
    }

    private GongSound() {}

    /** The bundled {@code sounds/} directory in the working directory. */
    public static File bundledDirectory() {
        // The directory depends on the process working directory, not on where the application is
        // installed.
        return new File(System.getProperty("user.dir"), "sounds");
    }

    /**
     * Resolves the file to play for the gong at the moment it is pressed.
     *
     * <p>Has no UI side effects. A configured path that no longer exists degrades to the
     * shipped default <em>here</em> and is reported by {@link #lost} instead.</p>
     *
     * @param settings the operator's audio settings, may be {@code null}
     * @return the file to decode; the shipped default exists only if the deployment shipped it
     */
    public static File inUse(AudioSettings settings) {
        return inUse(settings, bundledDirectory());
    }

    /**
     * @param bundledDirectory where the default lives
     */
    public static File inUse(AudioSettings settings, File bundledDirectory) {
        File configured = configuredFile(settings);
        // A configured path that no longer exists falls back here silently; the returned default
        // is not checked for existence.
        return configured != null ? configured : new File(bundledDirectory, SHIPPED_DEFAULT);
    }

    /**
     * The same resolution, classified for the operator.
     */
    public static Choice describe(AudioSettings settings) {
        return describe(settings, bundledDirectory());
    }

    public static Choice describe(AudioSettings settings, File bundledDirectory) {
        File configured = configuredFile(settings);
        if (configured == null) {
            // The display name is the constant even when the default file does not exist.
            return new Choice(Kind.SHIPPED_DEFAULT, SHIPPED_DEFAULT, inUse(settings, bundledDirectory));
        }
        // Reached only when configuredFile returned non-null, which needs settings to be non-null.
        Kind kind = settings.getGongSoundSource().startsWith(BUNDLED_PREFIX) ? Kind.BUNDLED : Kind.OWN;
        return new Choice(kind, nameOf(settings, configured), configured);
    }

    /**
     * The name of the file the operator configured and that can no longer be found, or
     * {@code null} when nothing is configured or the configured file is present.
     */
    public static String lost(AudioSettings settings) {
        // Unlike inUse, this reports a configured path even when the fallback would hide it; a
        // blank path means nothing was configured.
        if (settings == null || settings.getGongFilePath().isBlank()) {
            return null;
        }
        File configured = new File(settings.getGongFilePath());
        return configured.exists() ? null : nameOf(settings, configured);
    }

    /**
     * The name the operator chose by: the bundled file name for a bundled selection,
     * otherwise the name of the recorded source, or the configured file's own name when
     * no source is recorded.
     */
    private static String nameOf(AudioSettings settings, File configured) {
        String source = settings.getGongSoundSource();
        // Example: source "bundled:bell.wav" gives "bell.wav". Any other non-blank source gives
        // its last path element.
        if (source.startsWith(BUNDLED_PREFIX)) {
            return source.substring(BUNDLED_PREFIX.length());
        }
        return source.isBlank() ? configured.getName() : new File(source).getName();
    }

    /** The files the operator may choose from, with the shipped default first. */
    public static List<String> bundled(File bundledDirectory) {
        List<String> names = new ArrayList<>();
        File[] files = bundledDirectory.listFiles(
                f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).endsWith(".wav"));
        // listFiles returns null when the directory is missing or unreadable; that yields an empty
        // list rather than an error.
        if (files == null) {
            return names;
        }
        for (File f : files) {
            if (NOT_A_GONG.contains(f.getName())) {
                continue;
            }
            names.add(f.getName());
        }
        // The shipped default sorts first; the other names sort case-insensitively.
        names.sort((a, b) -> {
            if (a.equals(b)) {
                return 0;
            }
            if (a.equals(SHIPPED_DEFAULT)) {
                return -1;
            }
            if (b.equals(SHIPPED_DEFAULT)) {
                return 1;
            }
            return a.compareToIgnoreCase(b);
        });
        return names;
    }

    /**
     * The configured file if it exists, nothing otherwise. The caller decides what
     * "nothing" means — {@link #inUse} falls back to the default.
     */
    private static File configuredFile(AudioSettings settings) {
        if (settings == null) {
            return null;
        }
        String path = settings.getGongFilePath();
        if (path.isBlank()) {
            return null;
        }
        File f = new File(path);
        return f.exists() ? f : null;
    }
}
