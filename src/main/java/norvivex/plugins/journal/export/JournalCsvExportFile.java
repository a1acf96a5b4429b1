/*
 * Wraps a semicolon-separated CSV file that is written page by page and then either kept or
 * discarded. open creates the file, writes the header row and returns the wrapper. writePage
 * appends rows until complete closes the writer and keeps the file, or abort closes it and deletes
 * the file. All three are synchronized and guarded by the closed and completed flags, so writes
 * after either end are ignored and an abort after complete leaves the file in place.
 */
package norvivex.plugins.journal.export;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class JournalCsvExportFile {

    private static final Logger logger = LoggerFactory.getLogger(JournalCsvExportFile.class);

    private final File file;
    private final ICSVWriter writer;

    private boolean closed;
    private boolean completed;

    private JournalCsvExportFile(File file, ICSVWriter writer) {
        this.file = file;
        this.writer = writer;
    }

    static JournalCsvExportFile open(File file, String[] header) throws IOException {
        // FileWriter uses the platform default charset and truncates any existing file.
        file.createNewFile();
        ICSVWriter writer = new CSVWriterBuilder(new FileWriter(file))
                .withSeparator(';')
                .build();
        JournalCsvExportFile exportFile = new JournalCsvExportFile(file, writer);
        exportFile.writePage(Collections.singletonList(header));
        return exportFile;
    }

    synchronized void writePage(List<String[]> rows) {
        if (closed) {
            return;
        }
        writer.writeAll(rows);
    }

    synchronized void complete() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        completed = true;
        writer.close();
    }

    synchronized void abort() {
        if (completed) {
            return;
        }
        if (!closed) {
            closed = true;
            try {
                writer.close();
            } catch (IOException e) {
                logger.warn("Unable to close journal export file {}: {}", file, e.getMessage());
            }
        }
        if (file.exists() && !file.delete()) {
            logger.warn("Unable to delete cancelled journal export file {}", file);
        }
    }
}
