package norvivex.dc.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The temporary files of one run of the client. They live in a directory of their own under the
 * system temp directory, one sub-directory per area, and are all deleted when the client stops.
 */
public final class SessionTempFiles {

    private static final Logger logger = LoggerFactory.getLogger(SessionTempFiles.class);

    private static final SessionTempFiles SESSION = new SessionTempFiles();

    /** Files kept until the client stops, deleted by {@link #deleteAll()}. */
    private final Set<File> kept = ConcurrentHashMap.newKeySet();

    private volatile File root;

    private SessionTempFiles() {
    }

    /** The temp files of this run. */
    public static SessionTempFiles session() {
        return SESSION;
    }

    /**
     * The directory of an area, such as "face-recognition" or "ofs-attachments/12", created when
     * missing.
     */
    public File dir(String area) throws IOException {
        File dir = new File(root(), area);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create temp directory " + dir);
        }
        return dir;
    }

    /**
     * A new empty file in the area, named prefix + a unique number + suffix. The prefix must be at
     * least three characters long.
     */
    public File create(String area, String prefix, String suffix) throws IOException {
        return File.createTempFile(prefix, suffix, dir(area));
    }

    /** Keeps the file until the client stops, then deletes it. */
    public File keepUntilExit(File file) {
        if (file != null) {
            kept.add(file);
        }
        return file;
    }

    /** Deletes the file now. A null file or one already gone is ignored. */
    public void discard(File file) {
        if (file == null) {
            return;
        }
        kept.remove(file);
        try {
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            logger.warn("Cannot delete temp file {}: {}", file, e.getMessage());
        }
    }

    /** Deletes every file of this run and the run's directory. */
    public void deleteAll() {
        for (File file : kept) {
            discard(file);
        }
        File dir = root;
        if (dir == null) {
            return;
        }
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> {
                try {
                    Files.deleteIfExists(path);
                } catch (IOException e) {
                    logger.warn("Cannot delete temp file {}: {}", path, e.getMessage());
                }
            });
        } catch (IOException e) {
            logger.warn("Cannot delete temp directory {}: {}", dir, e.getMessage());
        }
    }

    private synchronized File root() throws IOException {
        if (root == null || !root.isDirectory()) {
            root = Files.createTempDirectory("norvivex-session-").toFile();
        }
        return root;
    }
}
