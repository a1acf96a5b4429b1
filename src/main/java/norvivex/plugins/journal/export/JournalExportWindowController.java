/*
 * Runs a journal export into a CSV file behind a small modal progress dialog. start loads the
 * dialog layout with this object as its controller, opens the CSV file with its header, then asks
 * for the total count. Each reply triggers the next request, so pages are fetched one after
 * another from page 1, each written before the next is requested. A page shorter than the page
 * size ends the chain and completes the file; any failure or a closed dialog aborts it, deleting
 * the partial file. UI updates are posted with Platform.runLater.
 */
package norvivex.plugins.journal.export;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.window.WindowController;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;

public class JournalExportWindowController {

    @FXML
    private VBox mOverlay;
    @FXML
    private Label mProgress;
    @FXML
    private ImageView progressIcon;

    private final File exportFile;
    private JournalCsvExportFile exportCsv;

    private final String connectionToken;
    /**
     * Set from the count reply and read later for the progress angle and the completion message;
     * volatile so a value written in one callback is visible in later callbacks, whatever thread
     * runs them.
     */
    private volatile int recordsCount = 0;
    /**
     * Set when the user closes the dialog; nothing is interrupted, and the next callback sees the
     * flag and aborts instead of requesting more.
     */
    private volatile boolean cancelled;

    private String filter;

    // метаданные для полей
    private final HashMap<Integer, Field> csvFieldMap = new HashMap<>();
    private final HashMap<String, Field> issueFieldMap = new HashMap<>();

    public JournalExportWindowController(File fileOutput, Restriction<JournalEntry> restriction) {
        this.connectionToken = ConnectionPlugin.getConnectionService().getToken();
        this.exportFile = fileOutput;
        try {
            // The restriction's JSON is URL-encoded so it can ride in the query string of both
            // requests.
            this.filter = URLEncoder.encode(RestrictionUtil.getJson(restriction), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An encoded filter of two characters or fewer is dropped entirely; a longer one becomes a
        // "&filters=" fragment, which fits the "&"-joined query of the page request.
        if (this.filter.length() > 2) {
            this.filter = "&filters=" + this.filter;
        } else {
            this.filter = "";
        }
    }

    /**
     * Сформировать полный CSV-файл для загрузки
     */
    public void start() {
        final Stage dialog = new Stage();
        dialog.initModality(Modality.APPLICATION_MODAL);

        // параметры окна
        dialog.setIconified(false);
        dialog.setMaximized(false);
        dialog.setMaximized(false);
        dialog.resizableProperty().setValue(Boolean.FALSE);

        // заголовок окна
        dialog.getIcons().add(new Image(getClass().getResource("/img/ic_launcher.png").toString()));
        dialog.setTitle(Globals.mBundle.getString("export_download_title"));

        Window window;
        // The dialog is owned by the journal window when the window manager has one, otherwise by
        // the main application stage.
        WindowController windowById = Globals.WINDOWS_MANAGER.getWindowById(JournalPlugin.class.getName());
        if (windowById != null) {
            window = windowById.getWindow();
        } else {
            window = Globals.APP.getStage();
        }
        dialog.initOwner(window);

        // привязка макета
        final AnchorPane anchorPane = new AnchorPane();
        final FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/JournalExportProgress.fxml"));

        fxmlLoader.setRoot(anchorPane);
        // Making this object the FXML controller is what fills mOverlay, mProgress and
        // progressIcon; they stay null until load succeeds.
        fxmlLoader.setController(this);
        fxmlLoader.setResources(Globals.mBundle);
        try {
            fxmlLoader.load();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            // создаем .csv-файл и записываем первую строку с заголовками
            String[] header = new String[]{"ID", "CREATED", "UPDATED", "SERVER_ID", "TYPE", "SUBTYPE",
                    "USER_ID", "IS READ", "EXTENDED DATA", "COMMENTS"};
            // The file is opened before the dialog is shown; if that fails the user gets an error
            // notification and no request is sent.
            exportCsv = JournalCsvExportFile.open(exportFile, header);
        } catch (IOException e) {
            Globals.NOTIFICATION_MANAGER.error(String.format(Globals.mBundle.getString("export_download_error"), "\n" + e.getMessage()));
            return;
        }

        // отображение окна
        final Scene dialogScene = new Scene(anchorPane, 320, 100);
        dialog.setScene(dialogScene);
        dialog.show();
        dialog.setOnCloseRequest((WindowEvent event) -> cancelled = true);

        // запрос общего количества записей
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        GetJournalExportDataCountRequest request = new GetJournalExportDataCountRequest(host, port, connectionToken, filter);

        // The filter is passed on so every page request uses the same condition as the count.
        request.setSuccessCallback(data -> receivedRecordsCount(data, filter));
        request.setFailureCallback(this::receivedError);

        request.execute();

        Platform.runLater(() -> {
            mOverlay.setVisible(true);
            mProgress.setText(Globals.getLocalisedString("export_download_start"));
            mProgress.setOpaqueInsets(new Insets(0, 0, 20, 0));
            progressIcon.setRotate(0);
            progressIcon.setImage(new Image("img/ic_progress.png"));
        });
    }

    /**
     * Serves as the failure callback of every request: it deletes the partial file and shows the
     * error code, which is an HTTP status or -1.
     */
    private void receivedError(Integer errcode) {
        exportCsv.abort();
        Globals.NOTIFICATION_MANAGER.error(String.format(Globals.mBundle.getString("export_download_error"), errcode));
    }

    /**
     * Получено общее количество записей
     */
    private void receivedRecordsCount(Integer rowCount, String filter) {
        // Checked at each step of the request chain, since closing the window only sets the flag.
        if (cancelled) {
            cancelExport();
            return;
        }
        recordsCount = rowCount;

        // отобразить иконку загрузки после получения количества записей
        Platform.runLater(() -> {
            progressIcon.setRotate(0);
            progressIcon.setImage(new Image("img/ic_progress.png"));
        });

        // выгрузка по страничкам
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        // Pages are 1-based; the first page is always requested, even when the count is zero.
        GetJournalExportDataRequest request = new GetJournalExportDataRequest(host, port, connectionToken, filter, 1);

        request.setSuccessCallback(data -> receivedRecords(data, filter, 1));
        request.setFailureCallback(this::receivedError);
        request.execute();
    }

    /**
     * Массив записей
     */
    private void receivedRecords(List<JournalEntry> journalRecs, String filter, Integer page) {
        if (cancelled) {
            cancelExport();
            return;
        }
        // Turns the icon by page over the number of whole pages in the total: with 250 records the
        // divisor is 250 / 100 = 2, so page 1 gives 180 degrees and page 2 gives 360.
        Platform.runLater(() -> progressIcon.setRotate((double) page / (double) (recordsCount / GetJournalExportDataRequest.PAGE_CAPACITY) * 360));

        // формирование CSV файла
        final List<String[]> records = new ArrayList<>();

        journalRecs.forEach(row -> {
            // Columns follow the header order set in start; comments are serialised to JSON in one
            // cell.
            String[] record = new String[]{
                    row.getId() + "",
                    TimeUtils.toRfcString(TimeUtils.getTimeMillis(row.getCreateDateTime())) + "",
                    TimeUtils.toRfcString(TimeUtils.getTimeMillis(row.getUpdateDateTime())) + "",
                    row.getServerId() + "",
                    row.getType() + "",
                    row.getSubtype() + "",
                    row.getUserId() + "",
                    row.isRead() + "",
                    row.getData() + "",
                    new Gson().toJson(row.getComments()) + ""
            };
            records.add(record);
        });
        exportCsv.writePage(records);

        // массив меньше ожидаемого - была прочитана последняя страница
        if (journalRecs.size() >= GetJournalExportDataRequest.PAGE_CAPACITY) {
            // оставшиеся записи
            // получить следующую страницу (условие фильтра сохранено)
            String host = ConnectionUtil.getHostWithProtocol();
            int port = ConnectionUtil.getPort();
            GetJournalExportDataRequest request = new GetJournalExportDataRequest(host, port, connectionToken, filter, page + 1);

            // The lambda captures page + 1, so the next reply knows its page number for the
            // progress angle and the following request.
            request.setSuccessCallback(data -> receivedRecords(data, filter, page + 1));
            request.setFailureCallback(this::receivedError);
            request.execute();
        } else {
            // чтение загруженных данных успешно окончено
            try {
                // complete closes the writer and marks the file kept, so a later abort will not
                // delete it.
                exportCsv.complete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // оповестить о завершении закачки файла
            Platform.runLater(() -> {
                progressIcon.setRotate(0);
                progressIcon.setImage(new Image("img/ic_done.png"));
                mProgress.setText(String.format(Globals.getLocalisedString("export_download_complete"), recordsCount));
            });
        }
    }

    /**
     * Reached only from a callback that found the cancelled flag set; it discards the partial file
     * and tells the user.
     */
    private void cancelExport() {
        exportCsv.abort();
        Globals.NOTIFICATION_MANAGER.error(Globals.getLocalisedString("export_download_cancelled"));
    }
}
