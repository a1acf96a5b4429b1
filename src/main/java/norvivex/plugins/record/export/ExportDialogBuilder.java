package norvivex.plugins.record.export;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.DialogPane;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.settings.Scheduler;
import norvivex.plugins.record.settings.SchedulerTableVBox;

public class ExportDialogBuilder {
    private static final Logger logger = LoggerFactory.getLogger(ExportDialogBuilder.class);

    /**
     * Shared across all dialogs, so at most one export runs at a time; it is set and read on the
     * FX thread, and the worker clears it only by posting back through fxPoster.
     */
    private static final BooleanProperty exportRunning = new SimpleBooleanProperty(false);
    /**
     * Daemon thread so a running export never keeps the JVM alive at shutdown.
     */
    static final Consumer<Runnable> EXPORT_THREAD = work -> {
        Thread thread = new Thread(work, "record-export");
        thread.setDaemon(true);
        thread.start();
    };

    public static ReadOnlyBooleanProperty exportRunningProperty() {
        return exportRunning;
    }

    /**
     * Does nothing while an export is running; showAndWait blocks until the dialog closes, so this
     * must be called on the FX thread.
     */
    public static void buildExportDialog(Scheduler.Services[] defServices) {
        if (exportRunning.get()) {
            return;
        }

        ExportDialogView dialog = new ExportDialogView(Arrays.asList(defServices));

        dialog.setTitle(RecordPlugin.getResourceByName("export"));
        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.getStylesheets().add(Globals.class.getResource("/css/NorvivexTheme.css").toExternalForm());

        dialog.initModality(Modality.APPLICATION_MODAL);

        Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(SchedulerTableVBox.class.getResource("/img/ic_launcher.png").toString()));
        stage.toFront();

        Optional<ExportInfoRecord> result = dialog.showAndWait();
        // An empty result means Cancel, a closed window, or OK without both dates; nothing is
        // exported then.
        result.ifPresent(edited -> doExportData(result.get()));
    }

    private static void doExportData(ExportInfoRecord exportInfoRecord) {
        ExportProcessor processor = new ExportProcessor(exportInfoRecord);
        startExport(() -> processor.doExport(), EXPORT_THREAD, Platform::runLater);
    }

    // Hands the export to the starter; the running flag is cleared through fxPoster once the export ends.
    static boolean startExport(
            Runnable export,
            Consumer<Runnable> starter,
            Consumer<Runnable> fxPoster
    ) {
        // Rechecked because the flag may have been set after the dialog was opened.
        if (exportRunning.get()) {
            return false;
        }

        exportRunning.set(true);
        try {
            starter.accept(() -> {
                try {
                    export.run();
                } catch (RuntimeException | Error failure) {
                    logger.error("Local history export failed", failure);
                } finally {
                    fxPoster.accept(() -> exportRunning.set(false));
                }
            });
            return true;
        } catch (RuntimeException | Error failure) {
            exportRunning.set(false);
            throw failure;
        }
    }

    /**
     * Mutable holder; ExportProcessor rewrites pathFolder in place, so a shared instance sees the
     * normalized path afterwards.
     */
    public static class ExportInfoRecord {
        public List<Scheduler.Services> services;
        public long timeFrom;
        public long timeTo;
        public String pathFolder;

        public ExportInfoRecord(List<Scheduler.Services> services, long timeFrom, long timeTo, String pathFolder) {
            this.services = services;
            this.timeFrom = timeFrom;
            this.timeTo = timeTo;
            this.pathFolder = pathFolder;
        }
    }

}
