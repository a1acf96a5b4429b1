package norvivex.dc.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An exclusive, OS-level lock on a file in the data directory, so that two instances of the app
 * pointed at the same data folder can be told apart from one that has it to itself.
 *
 * <p>The lock is taken on a file inside the folder and held until {@link #close()}. Instances in
 * the <em>same</em> JVM are detected too, via {@link OverlappingFileLockException}.
 */
public final class SingleInstanceGuard implements AutoCloseable {

    private static final Logger logger = LoggerFactory.getLogger(SingleInstanceGuard.class);

    /** The lock file's name, kept inside the data directory. */
    public static final String LOCK_FILE_NAME = ".instance.lock";

    private final RandomAccessFile lockFile;
    private final FileLock lock;

    private SingleInstanceGuard(RandomAccessFile lockFile, FileLock lock) {
        this.lockFile = lockFile;
        this.lock = lock;
    }

    /**
     * Tries to take the lock for the given data directory.
     *
     * @return a guard that {@linkplain #isHolding() holds} the lock; {@code null} if the lock is
     *         already held by another process or by this JVM; or a guard that does not hold it if
     *         the lock could not be taken at all.
     */
    public static SingleInstanceGuard tryAcquire(String directory) {
        File file = new File(directory, LOCK_FILE_NAME);
        // Kept outside the try so that every catch branch can close a file that opened before
        // locking failed; null when the open itself threw.
        RandomAccessFile lockFile = null;
        try {
            // Mode "rw" creates the lock file when it is missing, and an exclusive lock needs a
            // writable channel; a read-only handle would make tryLock fail with
            // NonWritableChannelException.
            lockFile = new RandomAccessFile(file, "rw");
            // tryLock never blocks: it returns null when another process holds the lock and throws
            // OverlappingFileLockException when this JVM already does.
            FileLock lock = lockFile.getChannel().tryLock();
            if (lock == null) {
                // Another process holds it.
                closeQuietly(lockFile);
                return null;
            }
            return new SingleInstanceGuard(lockFile, lock);
        } catch (OverlappingFileLockException alreadyHeldInThisJvm) {
            // This very JVM already holds it.
            closeQuietly(lockFile);
            return null;
        } catch (IOException | RuntimeException cannotLock) {
            // Could not take the lock at all; run without it.
            closeQuietly(lockFile);
            logger.warn("Could not take the single-instance lock in {} ({}) - starting without it",
                    directory, cannotLock.getMessage());
            // A guard holding nothing lets startup go on, and close() stays harmless because both
            // fields are null.
            return new SingleInstanceGuard(null, null);
        }
    }

    /** Whether this instance actually holds the lock (false only when no lock could be taken). */
    public boolean isHolding() {
        return lock != null;
    }

    @Override
    public void close() {
        // Release the lock before closing the file.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
                // nothing useful to do mid-close
            }
        }
        closeQuietly(lockFile);
    }

    /**
     * Accepts null, so callers need not check whether the file was ever opened.
     */
    private static void closeQuietly(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            // The channel may already be closed.
            FileChannel channel = file.getChannel();
            // An OS lock lasts only while its file stays open, so closing the file also drops any
            // lock still held.
            if (channel.isOpen()) {
                file.close();
            }
        } catch (IOException ignored) {
        }
    }
}
