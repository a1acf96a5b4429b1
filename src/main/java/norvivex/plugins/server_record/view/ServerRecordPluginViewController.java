/*
 * Wires the server record screen together by building the filter, history list and missed calls
 * controllers and handing their views to ServerRecordPluginView. Filter actions go to the list
 * controller: apply restriction, refresh, and export, which writes an XLSX file. start subscribes
 * a ServerRecordService listener that merges newly read user journals into the missed calls list,
 * and stop unsubscribes it before stopping the child controllers. The video panel is swapped on
 * the JavaFX thread. The split divider is collapsed when no video is shown, and the last open
 * position is kept for the next video.
 */
package norvivex.plugins.server_record.view;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.stage.FileChooser;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordService;
import norvivex.plugins.server_record.record.ServerRecordServiceListener;
import norvivex.plugins.server_record.view.list.ServerRecordListViewController;
import norvivex.plugins.server_record.view.missed_calls.MissedCallsViewController;
import norvivex.plugins.server_record.view.restriction.RestrictionViewController;

public class ServerRecordPluginViewController {

    private static final Logger logger = LoggerFactory.getLogger(ServerRecordPluginViewController.class);

    private final ServerRecordPluginView serverRecordPluginView;
    private final RestrictionViewController restrictionViewController;
    private final ServerRecordListViewController serverRecordListViewController;
    private final MissedCallsViewController missedCallsViewController;
    private final ServerRecordService serverRecordService;
    private final Pane videoViewPanel = new StackPane();
    /**
     * Record additions and removals are ignored here; only journals reported as read are merged
     * into the missed calls list.
     */
    private final ServerRecordServiceListener journalFeed = new ServerRecordServiceListener() {
        @Override
        public void onServerRecordsAdded(List<IServerRecord> serverRecords) {}
        @Override
        public void onServerRecordsRemoved(List<IServerRecord> serverRecords) {}

        @Override
        public void onUserJournalsRead(List<UserJournal> userJournals) {
            missedCallsViewController.mergeJournals(userJournals);
        }
    };

    /**
     * Position used to reopen the divider when a video appears while the divider is collapsed. It
     * is updated when a video is removed while the divider is open.
     */
    private double dividerPosition = 0.7;
    /**
     * Last mode values pushed to the list controller, kept so refreshData can tell a mode change
     * from a plain refresh.
     */
    private volatile boolean mergeSplitted = true;
    private volatile boolean showMissed = true;

    public ServerRecordPluginViewController(
        ServerRecordService serverRecordService
    ) {
        this.serverRecordService = serverRecordService;

        restrictionViewController = new RestrictionViewController();
        serverRecordListViewController = new ServerRecordListViewController(serverRecordService);
        missedCallsViewController = new MissedCallsViewController();

        restrictionViewController.setOnApplyRestrictionAction(this::onApplyRestriction);
        restrictionViewController.setOnRefreshAction(this::refreshData);
        restrictionViewController.setExportAction(this::onExport);

        serverRecordPluginView = new ServerRecordPluginView(
            restrictionViewController.getView(),
            serverRecordListViewController.getView(),
            missedCallsViewController.getView(),
            videoViewPanel,
            missedCallsViewController.getMissedCalls()
        );
        // Each time the view becomes visible with an empty video panel, the divider is collapsed
        // so the empty panel takes no space.
        serverRecordPluginView.visibleProperty().addListener((InvalidationListener) v -> {
            if (serverRecordPluginView.isVisible() && videoViewPanel.getChildren().size() == 0) {
                serverRecordPluginView.setDividerPositions(1);
            }
        });
    }

    public void openMissedCallsTab() {
        if (serverRecordPluginView != null) {
            serverRecordPluginView.openMissedCallsTab();
        }
    }

    /**
     * The service listener is added last, after both child controllers have started, and stop
     * removes it first.
     */
    public void start() {
        serverRecordListViewController.start();
        missedCallsViewController.start();
        serverRecordService.addListener(journalFeed);
    }

    public void stop() {
        serverRecordService.removeListener(journalFeed);
        serverRecordListViewController.stop();
        missedCallsViewController.stop();
    }

    /**
     * If either the merge-split mode or the show-missed mode changed, both values are pushed to
     * the list controller and no explicit refresh is made here. Otherwise the current data is
     * refreshed.
     */
    public void refreshData() {
        if (mergeSplitted != restrictionViewController.isMergeSplittedMode() ||
            showMissed != restrictionViewController.isShowMissed()
        ) {
            mergeSplitted = restrictionViewController.isMergeSplittedMode();
            serverRecordListViewController.setMergeSplitted(mergeSplitted);

            showMissed = restrictionViewController.isShowMissed();
            serverRecordListViewController.setShowMissed(showMissed);
        } else {
            serverRecordListViewController.refreshData();
        }
    }

    public void setReadingAs(boolean isReading) {
        restrictionViewController.setReadingAs(isReading);
    }

    private void onApplyRestriction(Restriction<IServerRecord> restriction) {
        serverRecordListViewController.setRestriction(restriction);
    }

    /**
     * A cancelled save dialog returns null, and then nothing is written.
     */
    private void onExport() {
        FileChooser fileChooser = new FileChooser();
        FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("XLSX files (*.xlsx)", "*.xlsx");
        fileChooser.getExtensionFilters().add(extFilter);
        fileChooser.setTitle(ServerRecordPlugin.getResourceByName("export_xlsx"));
        fileChooser.setInitialFileName("HistoryMessages");
        File xlsxFile = fileChooser.showSaveDialog(Globals.APP.getStage());

        if (xlsxFile != null) {
            writeXlsxFile(xlsxFile);
        }
    }

    /**
     * Writes one sheet with a header row of four localized titles, then one row per filtered
     * record: begin time, duration, participant string and record type label. Any failure while
     * building or writing the workbook is logged with its stack trace and reported through the
     * notification manager instead of being thrown.
     */
    private void writeXlsxFile(File file) {
        // Безопасное создание копии списка записей
        List<IServerRecord> serverRecords = new ArrayList<>(serverRecordListViewController.getFilteredServerRecords());

        // Data rows start at index 1 because row 0 holds the header.
        int numRows = 1;
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            CreationHelper creationHelper = workbook.getCreationHelper();
            XSSFSheet sheet = workbook.createSheet(ServerRecordPlugin.getResourceByName("title"));

            CellStyle dateStyle = workbook.createCellStyle();
            dateStyle.setDataFormat(creationHelper.createDataFormat().getFormat("dd-MM-yyyy hh:mm:ss"));
            dateStyle.setAlignment(HorizontalAlignment.CENTER);

            CellStyle durationStyle = workbook.createCellStyle();
            durationStyle.setAlignment(HorizontalAlignment.CENTER);

            CellStyle textStyle = workbook.createCellStyle();
            textStyle.setWrapText(true);

            CellStyle headerStyle = workbook.createCellStyle();
            headerStyle.setWrapText(true);
            headerStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            headerStyle.setAlignment(HorizontalAlignment.CENTER);
            headerStyle.setVerticalAlignment(VerticalAlignment.CENTER);

            Row row = sheet.createRow(0);
            row.setHeightInPoints(25);
            Cell cell;

            Cell firstRow = row.createCell(0);
            firstRow.setCellValue(ServerRecordPlugin.getResourceByName("date_time"));
            row.createCell(1).setCellValue(ServerRecordPlugin.getResourceByName("duration"));
            row.createCell(2).setCellValue(ServerRecordPlugin.getResourceByName("participant"));
            row.createCell(3).setCellValue(ServerRecordPlugin.getResourceByName("type"));

            for (IServerRecord serverRecord : serverRecords) {
                // Splits the duration in milliseconds into hours, remaining minutes and remaining
                // seconds. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 -
                // 3720 = 5 seconds, formatted as 01:02:05. Hours are not capped, so 100 hours
                // prints as 100.
                String duration = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(serverRecord.getDuration()),
                    TimeUnit.MILLISECONDS.toMinutes(serverRecord.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(serverRecord.getDuration())),
                    TimeUnit.MILLISECONDS.toSeconds(serverRecord.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(serverRecord.getDuration()))
                );

                int numcell = 0;
                row = sheet.createRow(numRows);

                cell = row.createCell(numcell++);
                cell.setCellValue(TimeUtils.getFormattedDateTime(serverRecord.getBegin()));
                cell.setCellStyle(dateStyle);

                cell = row.createCell(numcell++);
                cell.setCellStyle(durationStyle);
                cell.setCellValue(duration);

                cell = row.createCell(numcell++);
                cell.setCellValue(serverRecord.getParticipantString());

                cell = row.createCell(numcell++);
                cell.setCellValue(serverRecord.getRecordType().getLabel());

                numRows++;
            }

            // row is the last row created, which has four cells. With no records it is the header
            // row itself, which also has four cells. Either way, all four header cells get the
            // header style and all four columns are auto-sized.
            for (int i = 0; i < row.getPhysicalNumberOfCells(); i++) {
                sheet.getRow(0).getCell(i).setCellStyle(headerStyle);
                sheet.autoSizeColumn(i);
            }

            // The file is written only after every row and style is in place; the enclosing try
            // then closes the workbook itself.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            workbook.write(fileOutputStream);
            fileOutputStream.close();

        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            Globals.NOTIFICATION_MANAGER.error(exception);
        }
    }

    public Node getView() {
        return serverRecordPluginView;
    }

    /**
     * All work is queued onto the JavaFX application thread. A non-null pane replaces the current
     * video and, if the divider sits past 0.99, reopens it at the saved position. Null clears the
     * panel and collapses the divider to 1. For example, a divider dragged to 0.6 is saved when
     * the video closes and restored to 0.6 when the next one opens.
     */
    public void setVideoViewPanel(Pane videoPane) {
        Platform.runLater(() -> {
            if (videoPane != null) {
                videoViewPanel.getChildren().clear();
                videoViewPanel.getChildren().add(videoPane);
                if (serverRecordPluginView.getDividerPositions().length != 0
                    && serverRecordPluginView.getDividerPositions()[0] > 0.99) {
                    serverRecordPluginView.setDividerPositions(dividerPosition);
                }
            } else {
                // An open divider is saved before collapsing so the next video restores it.
                if (serverRecordPluginView.getDividerPositions().length != 0
                    && serverRecordPluginView.getDividerPositions()[0] <= 0.99) {
                    dividerPosition = serverRecordPluginView.getDividerPositions()[0];
                }
                videoViewPanel.getChildren().clear();
                serverRecordPluginView.setDividerPositions(1);
            }
        });
    }

    /**
     * Removes the call from both the missed calls view and the history list.
     */
    public void removeMissedCall(UserJournal userJournal) {
        missedCallsViewController.removeMissedCall(userJournal);
        serverRecordListViewController.removeMissedCall(userJournal);
    }
}
