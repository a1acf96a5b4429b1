package norvivex.dc.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;

/**
 * Dumps all application threads' stack traces to a file in the application log
 * directory. Meant for diagnosing a frozen application: hand the dump file to
 * the developer/support.
 *
 * Automatic dumps are rate-limited by a single global cooldown shared across
 * sources, and only a limited number of dumps of each kind is kept on disk.
 *
 * Thread.getAllStackTraces() is used because the packaged JRE may lack the
 * java.management module, so ThreadMXBean monitor/lock information is not
 * available.
 */
public final class ThreadDumps {

    private static final Logger logger = LoggerFactory.getLogger(ThreadDumps.class);

    /** How many dumps of each kind are kept - oldest ones are deleted on write. */
    static final int MAX_RETAINED_DUMPS = 5;

    /** Minimum gap between two automatic dumps on the global cooldown (5 min). */
    static final long MIN_AUTOMATIC_INTERVAL_MS = 5 * 60 * 1000L;

    static final String DUMP_PREFIX = "threads-";
    static final String DUMP_SUFFIX = ".txt";
    /** Reason marking an automatic dump in its file name. */
    static final String AUTOMATIC_REASON = "protocol-read-timeout";
    /** Cap on the reason slug embedded in a dump file name. */
    static final int MAX_REASON_IN_NAME = 80;

    /**
     * The kind is not stored anywhere; kindOf rebuilds it from the file name.
     */
    private enum Kind {
        /** Written through the automatic, rate-limited path. */
        AUTOMATIC,
        /** Written deliberately on request. */
        ON_DEMAND
    }

    /** Time of the last automatic dump; all automatic sources share it. Guarded by the class lock. */
    private static volatile long lastAutomaticDumpAt = 0;

    private ThreadDumps() {
    }

    /**
     * Captures the stack traces of all threads of this JVM, sorted by thread
     * name. Never throws - failures are reported in the returned text instead.
     */
    public static String capture(String reason) {
        return capture(reason, null);
    }

    /**
     * Captures the stack traces of all threads of this JVM, sorted by thread
     * name. Never throws - failures are reported in the returned text instead.
     *
     * @param details extra context written right after the header
     */
    public static String capture(String reason, String details) {
        Map<Thread, StackTraceElement[]> allStacks;
        try {
            allStacks = Thread.getAllStackTraces();
        } catch (Throwable t) {
            return "Thread dump unavailable: " + t;
        }

        //stable order - makes two dumps of a frozen application easy to compare
        Map<String, Thread> sorted = new TreeMap<>();
        for (Thread thread : allStacks.keySet()) {
            // Thread names can repeat, so the id is appended to keep the TreeMap keys unique.
            sorted.put(thread.getName() + "#" + thread.threadId(), thread);
        }

        StringBuilder dump = new StringBuilder(16 * 1024);
        dump.append("Thread dump (")
                .append(reason)
                .append(") at ")
                .append(new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(new Date()))
                .append(" - ")
                .append(allStacks.size())
                .append(" threads")
                .append(System.lineSeparator());
        // Null or blank details add no line.
        if (details != null && !details.isBlank()) {
            dump.append(details).append(System.lineSeparator());
        }
        dump.append("No monitor/lock information: captured via Thread.getAllStackTraces() "
                + "because the packaged JRE may lack java.management (see TR-1718)")
                .append(System.lineSeparator());

        for (Map.Entry<String, Thread> e : sorted.entrySet()) {
            Thread thread = e.getValue();
            dump.append(System.lineSeparator())
                    .append('"').append(thread.getName()).append('"')
                    .append(" id=").append(thread.threadId())
                    .append(thread.isDaemon() ? " daemon" : "")
                    .append(" prio=").append(thread.getPriority())
                    .append(' ').append(thread.getState())
                    .append(System.lineSeparator());
            // Uses the stacks from the same snapshot as the header count, so threads started after
            // the capture do not appear.
            for (StackTraceElement frame : allStacks.get(thread)) {
                dump.append("\tat ").append(frame).append(System.lineSeparator());
            }
        }
        return dump.toString();
    }

    /**
     * Captures all thread stacks and writes them to a new
     * "threads-&lt;timestamp&gt;-&lt;reason&gt;.txt" file in the log directory
     * (<code>tLogDir</code> system property). On demand dumps are never
     * skipped. Never throws.
     *
     * @return the written file or <code>null</code> when it could not be written
     * or no log directory is configured
     */
    public static File writeToLogDirectory(String reason) {
        return write(System.getProperty("tLogDir"), reason, null, Kind.ON_DEMAND);
    }

    /**
     * Writes a dump on the global automatic cooldown and keeps only the newest
     * retained automatic dumps. Never throws.
     *
     * @return the written file or <code>null</code> when it could not be written
     * or the cooldown has not expired yet
     */
    public static File writeAutomatic(String reason) {
        return writeAutomatic(reason, null);
    }

    /**
     * Writes a dump on the global automatic cooldown and keeps only the newest
     * retained automatic dumps. Never throws.
     *
     * @param details extra dump header context
     * @return the written file or <code>null</code> when it could not be written
     * or the cooldown has not expired yet
     */
    public static File writeAutomatic(String reason, String details) {
        return writeAutomatic(reason, details, System.currentTimeMillis(), System.getProperty("tLogDir"));
    }

    /**
     * The cooldown decision and its bookkeeping happen atomically under the
     * class lock; the file write itself stays out of the lock.
     */
    static File writeAutomatic(String reason, long nowMillis, String directory) {
        return writeAutomatic(reason, null, nowMillis, directory);
    }

    static File writeAutomatic(String reason, String details, long nowMillis, String directory) {
        synchronized (ThreadDumps.class) {
            // Zero means no automatic dump yet, so the first one is never skipped. Example: with
            // the last dump at 1,000 ms, a call at 250,000 ms is skipped and one at 301,000 ms is
            // written.
            if (lastAutomaticDumpAt != 0 && nowMillis - lastAutomaticDumpAt < MIN_AUTOMATIC_INTERVAL_MS) {
                logger.warn("Thread dump ({}) skipped - one was written {} ms ago", reason,
                        nowMillis - lastAutomaticDumpAt);
                return null;
            }
            //set first - concurrent sources must not all queue their I/O behind the lock
            lastAutomaticDumpAt = nowMillis;
        }
        // The cooldown is already consumed here, so a failed write still blocks the next automatic
        // dump for the full interval.
        return write(directory, reason, details, Kind.AUTOMATIC);
    }

    static File write(String directory, String reason) {
        return write(directory, reason, null, Kind.ON_DEMAND);
    }

    static File write(String directory, String reason, String details) {
        return write(directory, reason, details, Kind.ON_DEMAND);
    }

    private static File write(String directory, String reason, String details, Kind kind) {
        // Null, empty or whitespace-only directory gives null with no exception.
        if (directory == null || directory.trim().isEmpty()) {
            logger.warn("No log directory configured - thread dump ({}) not written", reason);
            return null;
        }
        try {
            File dir = new File(directory);
            Files.createDirectories(dir.toPath());
            // Pruning runs before the new file is written, so at most MAX_RETAINED_DUMPS files of
            // this kind remain afterwards.
            pruneOldDumps(dir, kind);
            String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
            // Two dumps with the same reason in the same second share a name, and the second
            // overwrites the first.
            File file = new File(dir, DUMP_PREFIX + timestamp + "-" + sanitize(reason) + DUMP_SUFFIX);
            Files.write(file.toPath(), capture(reason, details).getBytes(StandardCharsets.UTF_8));
            logger.warn("Thread dump ({}) written to {}", reason, file.getAbsolutePath());
            return file;
        } catch (Throwable t) {
            //diagnostics must never break the caller
            logger.warn("Could not write the thread dump (" + reason + ") to " + directory, t);
            return null;
        }
    }

    /** Lower-case alphanumeric slug, e.g. "accept-stream" -> "accept-stream". */
    private static String sanitize(String reason) {
        if (reason == null || reason.isBlank()) {
            return "manual";
        }
        String slug = reason.trim().toLowerCase().replaceAll("[^a-z0-9]+", "-");
        // Example: "  Accept Stream! " becomes "accept-stream" after lowercasing, collapsing
        // non-alphanumeric runs to "-" and trimming edge dashes. Input of only symbols becomes
        // empty and falls back to "manual".
        slug = slug.replaceAll("(^-|-$)", "");
        if (slug.isEmpty()) {
            return "manual";
        }
        // Caps the slug at 80 characters so the file name length stays bounded.
        return slug.substring(0, Math.min(slug.length(), MAX_REASON_IN_NAME));
    }

    /** Deletes the oldest dump files of the same kind so at most MAX_RETAINED_DUMPS remain for the next write. */
    static void pruneOldDumps(File dir, Kind incoming) {
        File[] dumps = dir.listFiles((d, name) -> name.startsWith(DUMP_PREFIX) && name.endsWith(DUMP_SUFFIX));
        if (dumps == null) {
            return;
        }
        List<File> sameKind = new ArrayList<>();
        for (File dump : dumps) {
            if (kindOf(dump) == incoming) {
                sameKind.add(dump);
            }
        }
        if (sameKind.size() < MAX_RETAINED_DUMPS) {
            return;
        }
        //newest first - everything from index RETAINED-1 on is deleted
        sameKind.sort(Comparator.comparingLong(File::lastModified).reversed());
        // Keeps the newest RETAINED-1 files, leaving room for the file about to be written.
        // Example: 7 files with a cap of 5 means 3 deletions, indices 4 to 6.
        for (File oldDump : sameKind.subList(MAX_RETAINED_DUMPS - 1, sameKind.size())) {
            try {
                Files.deleteIfExists(oldDump.toPath());
            } catch (Exception e) {
                // A failed delete is logged only; the write continues, so more files than the cap
                // can remain.
                logger.warn("Could not delete the old thread dump {}", oldDump.getName());
            }
        }
    }

    /** Automatic iff the dump file name contains the automatic reason. */
    private static Kind kindOf(File dump) {
        // Any file whose name contains the automatic reason counts as automatic, including an
        // on-demand dump given that reason.
        return dump.getName().contains(AUTOMATIC_REASON) ? Kind.AUTOMATIC : Kind.ON_DEMAND;
    }

    /** Tests only - restores the global cooldown so tests do not depend on order. */
    static void resetRateLimitForTest() {
        synchronized (ThreadDumps.class) {
            lastAutomaticDumpAt = 0;
        }
    }

    /** The log directory: the "tLogDir" property, else the working directory. */
    public static String logDirectory() {
        String directory = System.getProperty("tLogDir");
        // Falls back only when the property is null; an empty value is returned as is.
        return directory != null ? directory : WorkingDirectoryManager.getInstance().getPath();
    }
}
