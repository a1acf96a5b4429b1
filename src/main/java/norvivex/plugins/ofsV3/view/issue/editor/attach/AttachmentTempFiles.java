package norvivex.plugins.ofsV3.view.issue.editor.attach;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.SessionTempFiles;

/**
 * Helpers for transient attachment files under the per-session temp tree ({@link SessionTempFiles}).
 */
final class AttachmentTempFiles {
    private static final Logger logger = LoggerFactory.getLogger(AttachmentTempFiles.class.getName());

    /** Area holding all transient attachment files (preview copies and external-open files). */
    static final String AREA = "ofs-attachments";

    private static final String FALLBACK_NAME = "attachment.tmp";

    private AttachmentTempFiles() {
    }

    /**
     * Copies the given content to a temp file (deleting it once the consumer returns) and
     * passes the resulting {@code file:} URL to the consumer.
     */
    static <T> T withTempCopy(InputStream content, Function<String, T> loadFromFileUrl) {
        return withTempCopy(SessionTempFiles.session(), content, loadFromFileUrl);
    }

    /**
     * The copy is discarded in finally, so the consumer must finish reading the file URL before it
     * returns. Returns null on an I/O error.
     */
    static <T> T withTempCopy(SessionTempFiles temp, InputStream content, Function<String, T> loadFromFileUrl) {
        File copy = null;
        try {
            // When create throws, copy stays null and discard is handed null.
            copy = temp.create(AREA, "preview", ".tmp");
            try (OutputStream out = new FileOutputStream(copy)) {
                content.transferTo(out);
            }
            return loadFromFileUrl.apply("file:" + copy.getAbsolutePath());
        } catch (IOException e) {
            logger.error(e.getMessage());
            return null;
        } finally {
            temp.discard(copy);
        }
    }

    /**
     * Creates (and returns) a temp file used to hand an attachment to the OS via
     * {@link java.awt.Desktop#open}. Earlier files of the same attachment are discarded so only the
     * latest one remains.
     */
    static File externalOpenFile(Long attachmentId, String filename) throws IOException {
        return externalOpenFile(SessionTempFiles.session(), attachmentId, filename);
    }

    static File externalOpenFile(SessionTempFiles temp, Long attachmentId, String filename) throws IOException {
        // getName strips any directory parts, so a filename like "../x.txt" cannot leave the temp
        // area; a null or blank name becomes "attachment.tmp".
        String safeName = filename == null ? "" : new File(filename).getName();
        if (StringUtils.isBlank(safeName)) {
            safeName = FALLBACK_NAME;
        }
        if (attachmentId == null) {
            // Without an id there is no folder to clear, so such files pile up in the shared area.
            return temp.create(AREA, "att", "-" + safeName);
        }

        // Each attachment gets its own folder so earlier copies can be found and removed.
        String area = AREA + "/" + attachmentId;
        File[] earlier = temp.dir(area).listFiles();
        if (earlier != null) {
            for (File f : earlier) {
                temp.discard(f);
            }
        }
        return temp.create(area, "att", "-" + safeName);
    }
}
