package norvivex.plugins.record.export;

import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.FileWriterWithEncoding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.restriction.StartTimestampCondition;
import norvivex.plugins.record.settings.Scheduler;
import norvivex.plugins.record.view.list_media.cell.AudioSampleTypeCell;
import norvivex.plugins.record.view.list_media.cell.DateTimeCell;
import norvivex.plugins.record.view.list_media.cell.DurationCell;
import norvivex.plugins.record.view.list_media.cell.ParticipantCell;
import norvivex.plugins.record.view.list_messages.cell.MessageCell;
import norvivex.plugins.record.view.list_positions.cell.GpsCell;
import norvivex.plugins.record.view.list_positions.cell.UserCell;

/**
 * Writes one CSV per selected category into the target folder, and for audio or video also copies
 * each sample into a media subfolder. Each category catches its own errors, so one failure does
 * not stop the others.
 */
public class ExportProcessor {

    private static final Logger logger = LoggerFactory.getLogger(ExportProcessor.class.getName());
    private static String FILENAME_POSITIONS = "positions.csv";
    private static String FILENAME_MESSAGES = "messages.csv";
    private static String FILENAME_MEDIA = "media.csv";
    private static final char COLUMN_SEPARATOR = ',';
    private ExportDialogBuilder.ExportInfoRecord exportInfoRecord;
    private final RecordPlugin recordPlugin;
    private String MEDIA_FOLDER = "media";

    public ExportProcessor(ExportDialogBuilder.ExportInfoRecord exportInfoRecord) {
        this.exportInfoRecord = exportInfoRecord;
        this.recordPlugin = Globals.SERVICE.getPluginManager().getPlugin(RecordPlugin.class);
    }

    public void doExport() {
        // Normalizes the folder so plain string concatenation builds the file paths, e.g. "
        // /tmp/out " becomes "/tmp/out/".
        exportInfoRecord.pathFolder = exportInfoRecord.pathFolder.trim();
        if (!exportInfoRecord.pathFolder.endsWith("" + File.separatorChar)) {
            exportInfoRecord.pathFolder += File.separatorChar;
        }
        // Gps and Indoor both go to the same positions.csv, which is written once even when both
        // are selected.
        if (exportInfoRecord.services.contains(Scheduler.Services.Gps) || exportInfoRecord.services.contains(Scheduler.Services.Indoor)) {
            doExportPositions();
        }
        if (exportInfoRecord.services.contains(Scheduler.Services.Messages)) {
            doExportMessages();
        }
        // Audio and Video share one export, and the query is filtered only by time, not by which
        // of the two was selected.
        if (exportInfoRecord.services.contains(Scheduler.Services.Audio) || exportInfoRecord.services.contains(Scheduler.Services.Video)) {
            doExportMediadataAndFiles();
        }
    }

    private void doExportMediadataAndFiles() {
        // A disabled plugin skips the category silently, with no file written.
        if (recordPlugin.isEnabled()) {
            StartTimestampCondition timestampCondition = new StartTimestampCondition(exportInfoRecord.timeFrom, exportInfoRecord.timeTo, new BetweenOperation());
            Restriction<AudioSampleInfo> restrictions = new DefaultRestriction<>(Collections.singletonList(timestampCondition), LogicType.AND);
            List<AudioSampleInfo> audioSampleInfos = recordPlugin.getAudioSampleInfoService().get(restrictions);

            // The writer is closed also when a copy fails, so the rows written so far reach the
            // file and its handle is released.
            try (ICSVWriter writer =
                        new CSVWriterBuilder(
                                new FileWriterWithEncoding(exportInfoRecord.pathFolder + ExportProcessor.FILENAME_MEDIA, StandardCharsets.UTF_8.name())).
                                withSeparator(ExportProcessor.COLUMN_SEPARATOR).build()) {
                // The same array is reused for every row, so each value is written out before the
                // next row overwrites it.
                String[] csvLine = new String[4];
                csvLine[0] = RecordPlugin.getResourceByName("audio_sample_type");
                csvLine[1] = RecordPlugin.getResourceByName("participant");
                csvLine[2] = RecordPlugin.getResourceByName("date_time");
                csvLine[3] = RecordPlugin.getResourceByName("duration");
                writer.writeNext(csvLine);
                for (AudioSampleInfo audioSampleInfo : audioSampleInfos) {
                    csvLine[0] = AudioSampleTypeCell.cellToString(audioSampleInfo);
                    csvLine[1] = ParticipantCell.cellToString(audioSampleInfo);
                    csvLine[2] = DateTimeCell.cellToString(audioSampleInfo);
                    csvLine[3] = DurationCell.cellToString(audioSampleInfo);
                    writer.writeNext(csvLine);

                    // The first failed copy throws out of the loop, so later rows and files are
                    // skipped; the CSV still holds every row written before the failure.
                    exportFile(LocalMediaSampleRepository.trackNameToPath(audioSampleInfo.getName()), audioSampleInfo.getName());
                }
            } catch (Exception e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     * Copies into <folder>media/<name>.aud, creating the media folder only once, the first time it
     * is needed.
     */
    private void exportFile(String exportFileSrc, String fileName) throws Exception {
        String exportFilePath = exportInfoRecord.pathFolder + MEDIA_FOLDER;
        try {
            Path pathFolder = Paths.get(exportFilePath);
            // Uses createDirectory rather than createDirectories, so it relies on the export
            // folder already existing.
            if (!Files.exists(pathFolder, LinkOption.NOFOLLOW_LINKS)) {
                Files.createDirectory(pathFolder);
            }
            FileUtils.copyFile(new File(exportFileSrc), new File(exportFilePath + File.separatorChar + fileName + ".aud"));
        } catch (IOException e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
            Globals.NOTIFICATION_MANAGER.error(e.getMessage());
            // Rethrown as a plain Exception holding only the message, so the caller's log has no
            // original stack trace; the user has already been notified here.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Writes positions.csv with date, user and GPS columns for records whose start time falls
     * between timeFrom and timeTo.
     */
    private void doExportPositions() {
        if (recordPlugin.isEnabled()) {
            StartTimestampCondition timestampCondition = new StartTimestampCondition(exportInfoRecord.timeFrom, exportInfoRecord.timeTo, new BetweenOperation());
            Restriction<PositionHistory> restrictions = new DefaultRestriction<>(Collections.singletonList(timestampCondition), LogicType.AND);
            List<PositionHistory> positions = recordPlugin.getPositionHistoryService().get(restrictions);

            try {
                ICSVWriter writer =
                        new CSVWriterBuilder(
                                new FileWriterWithEncoding(exportInfoRecord.pathFolder + ExportProcessor.FILENAME_POSITIONS, StandardCharsets.UTF_8.name())).
                                withSeparator(ExportProcessor.COLUMN_SEPARATOR).build();
                String[] csvLine = new String[3];
                csvLine[0] = RecordPlugin.getResourceByName("date_time");
                csvLine[1] = RecordPlugin.getResourceByName("user");
                csvLine[2] = RecordPlugin.getResourceByName("gps_column");
                writer.writeNext(csvLine);
                for (PositionHistory position : positions) {
                    csvLine[0] = norvivex.plugins.record.view.list_positions.cell.DateTimeCell.cellToString(position);
                    csvLine[1] = UserCell.cellToString(position);
                    csvLine[2] = GpsCell.cellToString(position);
                    writer.writeNext(csvLine);
                }
                writer.close();
            } catch (IOException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    /**
     * Writes messages.csv with date, sender, recipient and text for records whose start time falls
     * between timeFrom and timeTo.
     */
    private void doExportMessages() {
        if (recordPlugin.isEnabled()) {
            StartTimestampCondition timestampCondition = new StartTimestampCondition(exportInfoRecord.timeFrom, exportInfoRecord.timeTo, new BetweenOperation());
            Restriction<MessageHistory> restrictions = new DefaultRestriction<>(Collections.singletonList(timestampCondition), LogicType.AND);
            List<MessageHistory> messages = recordPlugin.getMessageHistoryService().get(restrictions);

            try {
                ICSVWriter writer =
                        new CSVWriterBuilder(
                                new FileWriterWithEncoding(exportInfoRecord.pathFolder + ExportProcessor.FILENAME_MESSAGES, StandardCharsets.UTF_8.name())).
                                withSeparator(ExportProcessor.COLUMN_SEPARATOR).build();
                String[] csvLine = new String[4];
                csvLine[0] = RecordPlugin.getResourceByName("date_time");
                csvLine[1] = RecordPlugin.getResourceByName("from_column");
                csvLine[2] = RecordPlugin.getResourceByName("to_column");
                csvLine[3] = RecordPlugin.getResourceByName("message_column");
                writer.writeNext(csvLine);
                for (MessageHistory messageRecord : messages) {
                    csvLine[0] = norvivex.plugins.record.view.list_messages.cell.DateTimeCell.cellToString(messageRecord);
                    // The same UserCell formatter is used for both the From and To columns, chosen
                    // by the FromTo argument.
                    csvLine[1] = norvivex.plugins.record.view.list_messages.cell.UserCell.cellToString(norvivex.plugins.record.view.list_messages.cell.UserCell.FromTo.FROM, messageRecord);
                    csvLine[2] = norvivex.plugins.record.view.list_messages.cell.UserCell.cellToString(norvivex.plugins.record.view.list_messages.cell.UserCell.FromTo.TO, messageRecord);
                    csvLine[3] = MessageCell.cellToString(messageRecord);
                    writer.writeNext(csvLine);
                }
                writer.close();
            } catch (IOException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
    }
}
