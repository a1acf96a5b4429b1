/*
 * Shows an issue-tracker client as a JavaFX pane: a table of the host's issues, a side bar of
 * users and groups, and one editor tab per opened issue. It drives CSV import and export, batch
 * edits, deletes and saves through the shared manager returned by getInstance(), and it reacts to
 * issue notifications and user-list changes. The live host issue list feeds the table through
 * filteredList and then sortedList. CSV columns are mapped by reflection from CSVField annotations
 * into csvFieldMap. Long-running work runs as a chain of asynchronous callbacks in which each step
 * starts the next. The bottom toolbar and savingTabs follow the selected tab.
 */
package norvivex.plugins.ofsV3.view;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.opencsv.CSVWriterBuilder;
import com.opencsv.ICSVWriter;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.EventHandler;
import javafx.geometry.NodeOrientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.FileChooser;

import org.apache.commons.io.output.FileWriterWithEncoding;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.CoalescingRefresher;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.component.block.BlockLayer;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.notificationpane.entityes.IssueEntity;
import norvivex.plugins.ofsV3.IOFSPlugin;
import norvivex.plugins.ofsV3.OFSPluginEvent;
import norvivex.plugins.ofsV3.OfsPluginEventHandler;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.RedmineIssueParseResult;
import norvivex.plugins.ofsV3.WorkMode;
import norvivex.plugins.ofsV3.model.IssueNotify;
import norvivex.plugins.ofsV3.redmine.RedmineEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.RestServiceEventHandler;
import norvivex.plugins.ofsV3.redmine.bean.CSVField;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;
import norvivex.plugins.ofsV3.util.OfsUtils;
import norvivex.plugins.ofsV3.view.bar.OFSBarGroup;
import norvivex.plugins.ofsV3.view.bar.OFSBarPane;
import norvivex.plugins.ofsV3.view.bar.OFSBarUser;
import norvivex.plugins.ofsV3.view.export.ExportFieldChooserController;
import norvivex.plugins.ofsV3.view.export.ExportUtils;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;
import norvivex.plugins.ofsV3.view.issue.editor.journal.JournalCellView;
import norvivex.plugins.ofsV3.view.issue.editor.journal.JournalDetailCellView;
import norvivex.plugins.ofsV3.view.issue.filter.OFSFilter;
import norvivex.plugins.ofsV3.view.issue.table.OFSTable;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionServiceListener;

import static norvivex.Globals.APP;
import static norvivex.Globals.DATE_FORMAT;
import static norvivex.Globals.NOTIFICATION_BUNDLE;
import static norvivex.Globals.NOTIFICATION_MANAGER;
import static norvivex.Globals.SERVICE;
import static norvivex.Globals.WINDOWS_MANAGER;
import static norvivex.plugins.ofsV3.OfsV3Plugin.getResourceByName;
import static norvivex.plugins.ofsV3.redmine.RedmineManager.getInstance;

/**
 * Acts as the plugin view, as a connection listener that receives issue notifications in
 * onDataReceived, and as an observer of the user manager's user list.
 */
public class OfsV3PluginView extends StackPane implements IOFSPlugin, ConnectionServiceListener, NorvivexService.UserObserver {

    private static final Logger logger = LoggerFactory.getLogger(OfsV3PluginView.class.getName());
    /**
     * Used only by processIssueById, when a notification payload is not a plain JSON array of ids.
     */
    private static final Gson gson = new GsonBuilder().create();
    private static final NorvivexService.UserManager userManager = SERVICE.getUserManager();
    /**
     * Inclusive bounds checked by validateRedmineIssue: 0 and 100 are accepted, while -1 or 101
     * produce a "Done" warning.
     */
    private static final long MIN_DONE_RATIO = 0;
    private static final long MAX_DONE_RATIO = 100;
    /**
     * Index of the one cell that may be non-empty in a 14-cell row that failed to parse without
     * that row being reported as an error; see the check in importCSV(File).
     */
    private static final int CSV_HISTORY_COLUMN = 12;
    /**
     * Orders the user list by name; it is installed on sortedUserList in registerObservers.
     */
    private static final Comparator<User> UC = Comparator.comparing(User::getName);

    private final OfsV3Plugin plugin;

    private WorkMode currentWorkMode;
    /**
     * Wraps the manager's live host issue list, so getInstance() must already return a usable
     * manager while this field is initialised, before the constructor body runs.
     */
    private final FilteredList<RedmineIssue> filteredList = new FilteredList<>(getInstance().getHostIssues());
    /**
     * Filled by createAnnotationMaps with one entry per IssueFilterField-annotated field. The
     * method never clears it; a rebuild puts the same keys again.
     */
    private final HashMap<IssueFilterField, Field> issueFilterFieldMap = new HashMap<>();
    private final SortedList<RedmineIssue> sortedList = new SortedList<>(filteredList);
    /**
     * Kept in step with commonUserById: the list backs the filtered and sorted views exposed by
     * getUserList, and the map answers "is this id already listed" without a scan of the list.
     */
    private final ObservableList<User> commonUserList = FXCollections.observableArrayList();
    private final Map<Integer, User> commonUserById = new ConcurrentHashMap<>();
    private final FilteredList<User> filteredUserList = new FilteredList<>(commonUserList);
    private final SortedList<User> sortedUserList = new SortedList<>(filteredUserList);
    private static final long USER_LIST_REFRESH_INTERVAL_MS = 250;
    /**
     * A single daemon thread, so pending refreshes do not keep the JVM alive; free() shuts it
     * down.
     */
    private final ScheduledExecutorService userRefreshScheduler =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "ofs-user-refresh");
                t.setDaemon(true);
                return t;
            });
    /**
     * Every request() is handed to this refresher together with the 250 ms interval, and its
     * delayed task is scheduled on userRefreshScheduler. The task itself only queues
     * refreshUserWidgets on the FX thread, because the widgets must not be touched from the
     * scheduler thread.
     */
    private final CoalescingRefresher userListRefresher = new CoalescingRefresher(
            () -> Platform.runLater(this::refreshUserWidgets),
            USER_LIST_REFRESH_INTERVAL_MS,
            (task, delayMillis) -> userRefreshScheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS));
    private OFSTable uiTable;
    private OFSBarGroup uiItemGroups;
    private OFSBarUser uiItemUsers;
    private TabPane uiTabHolder;
    private BorderPane uiCenterHolder;

    private ToolBar uiToolbarCreate;
    private ControlToolbar controlToolbar;
    private Accordion uiBarHolder;
    private OFSFilter uiOfsFilter;
    private BlockLayer blockLayer;
    private DateTimeFormatter formatter;
    /**
     * Key is the CSV column number from the CSVField annotation. The value is either a reflective
     * Field of RedmineIssue or a host RedmineCustomField. parseIssue and the export walk it in
     * iteration order and pair each entry with consecutive CSV cells.
     */
    private HashMap<Integer, Object> csvFieldMap = new HashMap<>();
    /**
     * All declared fields of RedmineIssue by name; updateId looks up "<name>_id" fields here.
     */
    private HashMap<String, Field> issueFieldMap = new HashMap<>();
    /**
     * Holds the "create missing issues" checkbox of the import dialog, persisted as application
     * setting 3. When false, rows without a matching host issue are rejected, and unknown
     * assignees are warned about.
     */
    private final AtomicBoolean autocreate = new AtomicBoolean();

    private EventHandler<RedmineEvent> restServiceResultHandler = new RestServiceEventHandler(this);
    private EventHandler<OFSPluginEvent> ofsHandler = new OfsPluginEventHandler(this);
    /**
     * Tabs whose save request is still in flight. Set.add returning false is what stops a second
     * save of the same tab, and the save button is disabled while the selected tab is in this set.
     */
    private final Set<Tab> savingTabs = new HashSet<>();
    private ToolbarButton uiSaveIssue;
    /**
     * Kept so that free() can detach the listener from the tab pane.
     */
    private ChangeListener<Tab> uiSelectedTabListener;

    /**
     * init() builds the whole UI and ends by covering it with the block layer. The manager is
     * initialised only afterwards, with the handler that later reports its results.
     */
    public OfsV3PluginView(OfsV3Plugin plugin) {
        this.plugin = plugin;

        setId("ofsPlugin");
        init();

        getInstance().initManager(restServiceResultHandler);
    }

    public OfsV3Plugin getPlugin() {
        return this.plugin;
    }

    public WorkMode getCurrentWorkMode() {
        return currentWorkMode;
    }

    public FilteredList<RedmineIssue> getFilteredList() {
        return filteredList;
    }

    public SortedList<RedmineIssue> getSortedList() {
        return sortedList;
    }

    public Map<IssueFilterField, Field> getIssueFilterFieldMap() {
        return issueFilterFieldMap;
    }

    public ObservableList<User> getUserList() {
        return sortedUserList;
    }

    public EventHandler<RedmineEvent> getRestServiceResultHandler() {
        return restServiceResultHandler;
    }

    public EventHandler<OFSPluginEvent> getOfsHandler() {
        return ofsHandler;
    }

    public OFSFilter getOfsFilter() {
        return uiOfsFilter;
    }

    /**
     * The maps are rebuilt first, so the custom-field columns match the host's current custom
     * fields. Cancelling the chooser returns null and nothing happens.
     */
    public void importCSV() {
        createAnnotationMaps();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(getResourceByName("import_csv_file"));
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
        fileChooser.setInitialFileName("emc_issues.csv");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV", "*.csv"));
        File file = fileChooser.showOpenDialog(getScene().getWindow());
        if (file != null) {
            importCSV(file);
        }
    }

    /**
     * The dialog runs before the file check, and the checkbox value is saved only when the user
     * confirms. The first CSV row is the header. It is used only to list host custom fields that
     * have no column, and the user may cancel at that point.
     */
    public void importCSV(File file) {
        String autocreateSetting = RedmineManager.SETTINGS.getApplicationSetting(3);
        autocreate.set(Boolean.parseBoolean(autocreateSetting));
        boolean dialog = NOTIFICATION_MANAGER.showCheckboxDialog(
                getResourceByName("csv_import_dialog"),
                getResourceByName("csv_import_dialog_warning"),
                getResourceByName("csv_import_dialog_checkbox"),
                autocreate);
        if (!dialog) {
            return;
        }
        RedmineManager.SETTINGS.putApplicationSetting(3, String.valueOf(autocreate.get()));
        if (file == null) {
            return;
        }
        try {
            List<String> errors = new ArrayList<>();
            List<String[]> rows = OfsUtils.readCsvImportRows(file);
            String[] fields = rows.isEmpty() ? null : rows.get(0);
            String missingCustomFields = findMissingCustomFields(fields);
            if (missingCustomFields != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%s \n%s\n",
                        OfsV3Plugin.getResourceByName("csv_import_following_fields"),
                        missingCustomFields));
                sb.append(OfsV3Plugin.getResourceByName("csv_import_will_have_default_values"));
                if (!NOTIFICATION_MANAGER.showConfirmationDialog(
                        getResourceByName("csv_import_warning"),
                        getResourceByName("csv_import_some_fields_absent"),
                        sb.toString())) {
                    return;
                }
            }
            List<RedmineIssue> parsedIssues = new ArrayList<>();
            // Skips the header row; for an empty file both bounds are 0 and the loop does not run.
            for (String[] nextLine : rows.subList(Math.min(1, rows.size()), rows.size())) {
                // Rows with an empty first cell are dropped without any error.
                if (StringUtils.isEmpty(nextLine[0])) {
                    continue;
                }
                RedmineIssueParseResult result = parseIssue(nextLine);
                if (!result.hasErrors()) {
                    var validationErrors = validateRedmineIssue(result.getRedmineIssue(), nextLine);
                    if (validationErrors.isEmpty()) {
                        parsedIssues.add(result.getRedmineIssue());
                    } else {
                        errors.addAll(validationErrors);
                    }
                } else {
                    // rows that only carry the history column are not reported as errors
                    boolean err = nextLine.length != 14;
                    // Example: a 14-cell row whose only non-empty cell is at index 12 keeps err
                    // false and is dropped silently. A non-empty cell at any other index up to
                    // csvFieldMap's size sets err, and the row's parse errors are reported. If the
                    // map has more entries than 14, the index runs past the row and the
                    // ArrayIndexOutOfBoundsException branch below handles it.
                    if (!err) {
                        for (int idx = 0; idx < csvFieldMap.keySet().size(); idx++) {
                            if (nextLine[idx] != null && !"".equals(nextLine[idx])
                                    && idx != CSV_HISTORY_COLUMN) {
                                err = true;
                            }
                        }
                    }
                    if (err) {
                        errors.addAll(result.getErrors());
                    }
                }
            }
            // The error is shown, but the import still runs. With an empty list importIssues goes
            // straight to its final branch, which reloads the list, hides the progress bar and
            // shows any collected errors.
            if (parsedIssues.isEmpty()) {
                NOTIFICATION_MANAGER.error(
                        NOTIFICATION_BUNDLE.getString("empty_import_file"));
            }
            // The maximum is the number of accepted issues; importIssues later sets the current
            // value to the count still queued.
            controlToolbar.getUiProgress().setProgressLabelPrefix(getResourceByName("imported"));
            controlToolbar.getUiProgress().setMaxValue(parsedIssues.size());
            controlToolbar.getUiProgress().setVisible(true);
            importIssues(parsedIssues, errors);
        } catch (Exception e) {
            // Only this short message is shown here; errors already collected for earlier rows are
            // not displayed.
            if (e instanceof ArrayIndexOutOfBoundsException) {
                NOTIFICATION_MANAGER.error(
                        NOTIFICATION_BUNDLE.getString("emc_import"),
                        NOTIFICATION_BUNDLE.getString("not_enough_column"));
                return;
            }
            logger.error(String.format("Import error! %s", ExceptionUtils.buildStackTrace(e)));
            NOTIFICATION_MANAGER.error(NOTIFICATION_BUNDLE
                    .getString("emc_import"), e);
        }
    }

    /**
     * Walks csvFieldMap in iteration order and consumes record cells through index. An IdName
     * field takes two cells, id then name. Example: entries subject(String), status(IdName) and
     * one custom field, with the record ["Fix", "3", "New", "x"], give subject "Fix", status id 3
     * named "New", and the custom value "x". Each field that fails adds an error but does not stop
     * the loop, so one result can carry several errors.
     */
    private RedmineIssueParseResult parseIssue(String[] record) throws IllegalAccessException {
        RedmineIssue issue = new RedmineIssue();
        RedmineIssueParseResult result = new RedmineIssueParseResult(issue);
        int index = 0;
        for (Map.Entry<Integer, Object> entry: csvFieldMap.entrySet()) {
            int key = entry.getKey();
            // Cells missing at the end of a short row read as null, which becomes null, "" or an
            // empty custom value depending on the field type.
            String value = index < record.length ? record[index++] : null;
            try {
                // Custom values are HTML-decoded, matching the encoding the export applies; each
                // call appends to the issue's custom-field array.
                if (csvFieldMap.get(key) instanceof RedmineCustomField) {
                    issueSetCustomField(issue, ((RedmineCustomField)csvFieldMap.get(key)).getId(), unescapeFromImport(value));
                    continue;
                }
                Field field = (Field) csvFieldMap.get(key);
                if (field.getType().isAssignableFrom(IdName.class)) {
                    // This read has no bounds check. An index past the row throws, and the catch
                    // below records it like any other parse error.
                    String name = record[index++];
                    IdName idname = new IdName(null, name);
                    if (!StringUtils.isEmpty(value)) {
                        Long id = Long.parseLong(value);
                        idname.setId(id);
                    }
                    field.set(issue, idname);
                } else if (field.getType().isAssignableFrom(Long.class)) {
                    field.set(issue, StringUtils.isEmpty(value) ? null : Long.parseLong(value));
                } else if (field.getType().isAssignableFrom(Integer.class)) {
                    field.set(issue, StringUtils.isEmpty(value) ? null : Integer.parseInt(value));
                } else if (field.getType().isAssignableFrom(String.class)) {
                    // Empty cells become "" rather than null. importIssues skips empty strings, so
                    // an empty cell does not overwrite an existing server value.
                    field.set(issue, StringUtils.isEmpty(value) ? "" : unescapeFromImport(value));
                } else if (field.getType().isAssignableFrom(Date.class)) {
                    if (!StringUtils.isEmpty(value)) {
                        // Parsed with the formatter built in init (day.month.year hour:minute,
                        // unpadded) and read as local time in the system default zone.
                        TemporalAccessor ta = formatter.parse(value);
                        LocalDateTime ldt = LocalDateTime.from(ta);
                        Instant instant = ldt.atZone(ZoneId.systemDefault()).toInstant();
                        Date date = Date.from(instant);
                        field.set(issue, date);
                    } else {
                        field.set(issue, null);
                    }
                }
            } catch (Exception exception) {
                // index has already moved past the failing cell. For a single-cell field at
                // position 0 the message therefore says 1, which is the 1-based column.
                String error = String.format("Unable to parse field with index %d from string: '%s'.", index, StringUtils.join(record, ", "));
                result.addError(error);
                logger.warn(error);
            }
        }
        return result;
    }

    /**
     * Returns warnings for one parsed row; importCSV drops the row if the list is not empty.
     * Status and priority are checked by id, the tracker by name, and the assignee by user name,
     * user id or group name.
     */
    private List<String> validateRedmineIssue(RedmineIssue redmineIssue, String[] record) {
        List<String> errors = new ArrayList<>();
        Optional<RedmineIssue> existIssue = getInstance().getHostIssues().stream()
                .filter(issue -> issue.getId().equals(redmineIssue.getId()))
                .findFirst();
        // A null id counts as a new issue; without autocreate it is rejected here.
        boolean issueExist = redmineIssue.getId() != null && existIssue.isPresent();
        if (!issueExist && (!autocreate.get())) {
            String error = String.format("Warning: Issue not exist yet and autocreate is off: '%s'.", StringUtils.join(record, ", "));
            errors.add(error);
        }
        // A missing status or status id passes here. For new issues the import step later skips
        // the row with an error.
        boolean statusIsValid = (redmineIssue.getStatus() == null
                || redmineIssue.getStatus().getId() == null
                || getInstance().getHostIssueStatus().stream()
                .anyMatch(status -> status.getId().equals(redmineIssue.getStatus().getId())));
        if (!statusIsValid) {
            String error = String.format("Warning: Status is empty or not exist: '%s'.", StringUtils.join(record, ", "));
            errors.add(error);
        }
        boolean priorityIsValid = redmineIssue.getPriority() == null
                || redmineIssue.getPriority().getId() == null
                || getInstance().getHostIssuePriority().stream()
                .anyMatch(priority -> priority.getId().equals(redmineIssue.getPriority().getId()));
        if (!priorityIsValid) {
            String error = String.format("Warning: Priority is empty or not exist: '%s'.", StringUtils.join(record, ", "));
            errors.add(error);
        }
        // The tracker is matched by name only, even when the row carries an id.
        boolean trackerIsValid = (redmineIssue.getTracker() == null
                    || getInstance().getHostTrackers().stream()
                        .anyMatch(tracker -> tracker.getName().equals(redmineIssue.getTracker().getName())));
        if (!trackerIsValid) {
            String error = String.format("Warning: Tracker is empty or not exist: '%s'.", StringUtils.join(record, ", "));
            errors.add(error);
        }

        // The assignee is checked only for a non-zero id. The placeholder user added in
        // registerObservers has id 0, so a row assigned to it passes.
        if (redmineIssue.getAssignedTo() != null && redmineIssue.getAssignedTo().getId() != null && redmineIssue.getAssignedTo().getId() != 0) {
            boolean assigneeIsValid = userManager.getUsers().stream()
                    .anyMatch(redmineUser -> redmineUser.getName().equals(redmineIssue.getAssignedTo().getName())
                            || redmineUser.getId() == redmineIssue.getAssignedTo().getId());

            if (!assigneeIsValid) {
                assigneeIsValid = getInstance().getHostGroups().stream().
                        anyMatch(redmineGroup -> redmineGroup.getName().equals(redmineIssue.getAssignedTo().getName()));
            }
            // With autocreate on, an unknown assignee is accepted and handled at creation time in
            // importIssues.
            if (!assigneeIsValid && !autocreate.get()) {
                String error = String.format("Warning: Assignee not exist: '%s'.", StringUtils.join(record, ", "));
                errors.add(error);
            }
        }

        // Example: a value of 150 is outside 0..100 and yields the "Done" warning; 0 and 100 pass.
        long doneRatio = redmineIssue.getDoneRatio();
        if (doneRatio < MIN_DONE_RATIO || doneRatio > MAX_DONE_RATIO) {
            String error = String.format("Warning: Incorrect \"Done\" value: '%s'.", StringUtils.join(record, ", "));
            errors.add(error);
        }

        return errors;
    }

    /**
     * Returns the names of host custom fields that do not appear among the header cells, joined by
     * newlines, or null when all are present.
     */
    private String findMissingCustomFields(String[] fields) {
        StringBuilder sb = new StringBuilder();
        for (RedmineCustomField hostCustomField: RedmineManager.getInstance().getHostCustomFields()) {
            if (!Arrays.stream(fields).anyMatch(hostCustomField.getName()::equals)) {
                sb.append(hostCustomField.getName());
                sb.append("\n");
            }
        }

        // Each name adds at least two characters, one of them the trailing newline. Example:
        // "Cost\nTeam\n" is trimmed to "Cost\nTeam".
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }

    /**
     * The maps are rebuilt and handed to the field chooser; chooseFile runs as its callback.
     */
    public void exportCSV() {
        createAnnotationMaps();
        chooseFieldsToExport(this::chooseFile);
    }

    private void chooseFieldsToExport(Callback callback) {
        ExportFieldChooserController.show(csvFieldMap, callback);
    }

    /**
     * A cancelled dialog writes nothing. Otherwise the UI is blocked and the header written, and
     * the rows follow page by page, three table pages per request. The writer uses UTF-8 and ';'
     * as separator, and it is closed by doAsyncExportCSV's terminal branch or its failure handler.
     */
    private void chooseFile() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(getResourceByName("export_csv_file"));
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
        fileChooser.setInitialFileName("emc_issues.csv");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV", "*.csv"));
        File file = fileChooser.showSaveDialog(getScene().getWindow());

        try {
            if (file != null) {
                blockUI();
                ICSVWriter writer = new CSVWriterBuilder(new FileWriterWithEncoding(file, "UTF-8")).
                        withSeparator(';').build();
                String[] csvHeader = OfsUtils.parseFieldsForExport(this.csvFieldMap, true);
                writer.writeNext(csvHeader);
                doAsyncExportCSV(writer, csvHeader, 0, OFSTable.ROWS_PER_PAGE * 3);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A negative page is the stop signal. It closes the writer, removes the block layer and
     * reports success. An empty page ends the export this way. A failed request closes the
     * writer, removes the block layer and reports an export error instead.
     */
    private void doAsyncExportCSV(ICSVWriter writer, String[] csvHeader, int page, int perPage) {
        try {
            if (page < 0 ) {
                writer.close();
                unblockUI(true);
                Platform.runLater(() -> {
                    logger.warn("Export OK! ");
                    NOTIFICATION_MANAGER.showInformationDialog(
                            getResourceByName("export_csv"), getResourceByName("export_success"), "");
                });
            } else {
                // Every successful page writes its rows and then requests page + 1 from inside the
                // callback, so pages are fetched strictly one after another.
                getInstance().requestIssues(page, perPage, true, issueList -> {
                    if (issueList == null || issueList.isEmpty()) {
                        doAsyncExportCSV(writer, csvHeader, -1, perPage);
                        return;
                    }
                    // Cells follow csvFieldMap order, the same order parseIssue reads. An IdName
                    // field becomes two cells, id and name, and null parts become "". Dates use
                    // the import formatter in the system zone. Every other value, including custom
                    // fields, is HTML-encoded.
                    for (RedmineIssue issue : issueList) {
                        List<String> record = new ArrayList<>();
                        csvFieldMap.keySet().forEach((key) -> {
                            if (csvFieldMap.get(key) instanceof Field) {
                                Field field = (Field) csvFieldMap.get(key);
                                CSVField ann = field.getDeclaredAnnotation(CSVField.class);
                                if (field.getType().isAssignableFrom(IdName.class)) {
                                    if (ann != null) {
                                        try {
                                            IdName idname = (IdName) field.get(issue);
                                            if (idname != null) {
                                                record.add(idname.getId() != null ? idname.getId().toString() : "");
                                                record.add(idname.getName() != null ? idname.getName() : "");
                                            }  else {
                                                record.add("");
                                                record.add("");
                                            }
                                        } catch (Exception e) {
                                            logger.warn("Skip write IdName field to CSV file: {}", field);
                                        }
                                    }
                                } else if (field.getType().isAssignableFrom(Date.class)) {
                                    try {
                                        Date date = (Date)field.get(issue);
                                        if (date != null) {
                                            Instant instant = Instant.ofEpochMilli(date.getTime());
                                            LocalDateTime dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
                                            record.add(dateTime.format(formatter));
                                        } else {
                                            record.add("");
                                        }
                                    } catch (Exception e) {
                                        logger.warn("Skip write date field to CSV file: {}", field);
                                    }
                                } else {
                                    try {
                                        record.add(field.get(issue) != null ? escapeToExport(field.get(issue).toString()) : "");
                                    } catch (Exception e) {
                                        logger.warn("Skip write CSV field: {}", field);
                                    }
                                }
                            } else if (csvFieldMap.get(key) instanceof RedmineCustomField) {
                                RedmineCustomField field = (RedmineCustomField)csvFieldMap.get(key);

                                String value = escapeToExport(getCustomFieldValue(issue, field.getId()));

                                record.add(value);
                            }
                        });
                        writer.writeNext(record.toArray(new String[0]));

                        // Each journal adds one more row in which every cell is empty except the
                        // "Updated" column. That cell reads "<date>, <user>:  <details>  <notes>",
                        // and each detail reads "prop: 'old' -> 'new'". Example: a status change
                        // gives "status: 'New' -> 'Closed'". Without an "Updated" header column no
                        // journal rows are written. A failure while writing journals is logged,
                        // and the export goes on.
                        try {
                            RedmineJournal[] journals = issue.getJournals();
                            if (journals != null) {
                                for (RedmineJournal ji : journals) {
                                    RedmineJournal.JournalDetail[] details = ji.getDetails();
                                    StringBuilder sb = new StringBuilder();
                                    String divider = "";
                                    for (RedmineJournal.JournalDetail detail : JournalCellView.journalDetailsPrepare(details)) {
                                        String[] strings = JournalDetailCellView.parseDetailToArray(detail);
                                        sb.append(divider).append(String.format("%s: '%s' -> '%s'",
                                                (strings[0] == null || strings[0].length() == 0  ? detail.getProperty() : strings[0]),
                                                escapeToExport(strings[1] == null ? "" :
                                                        (strings[0] == null || !strings[0].equals("description") ? strings[1] : strings[1])),
                                                escapeToExport(strings[2] == null ? "" :
                                                        (strings[0] == null || !strings[0].equals("description") ? strings[2] : strings[2]))));
                                        // The first detail gets no prefix; every later one is
                                        // preceded by " , ".
                                        if (divider.length() == 0) {
                                            divider = " , ";
                                        }
                                    }
                                    if (Arrays.asList(csvHeader).contains("Updated")) {
                                        List<String> rec = new ArrayList<>();
                                        // rec has the same length as the main row, so the
                                        // "Updated" index must fall inside it.
                                        record.forEach(i -> rec.add(""));
                                        int fieldNum = Arrays.asList(csvHeader).indexOf("Updated");
                                        rec.set(fieldNum, String.format("%s, %s:  %s  %s", DATE_FORMAT.format(ji.getCreatedOn()), ji.getUser().getName(), sb.toString(), ji.getNotes()));
                                        writer.writeNext(rec.toArray(new String[0]));
                                    }
                                }
                            }
                        } catch (Exception ex1) {
                            logger.error(ex1.getMessage());
                        }
                    }
                    doAsyncExportCSV(writer, csvHeader, page + 1, perPage);
                }, failureEvent -> {
                    logger.warn("Unable to read records");
                    try {
                        writer.close();
                    } catch (Exception closeEx) {
                        logger.warn(closeEx.getMessage());
                    }
                    unblockUI(true);
                    Platform.runLater(() -> NOTIFICATION_MANAGER.error(
                            NOTIFICATION_BUNDLE.getString("emc_export"), getResourceByName("error_reading_issue_list")));
                });
            }
        } catch (Exception ex) {
            // Catches only synchronous failures while starting a page request; errors raised
            // inside the callbacks are not routed here.
            unblockUI(true);
            logger.error(String.format("Export error! %s", ExceptionUtils.buildStackTrace(ex)));
            NOTIFICATION_MANAGER.error(NOTIFICATION_BUNDLE.getString("emc_export"), ex.getMessage());
        }
    }

    public void createIssue() {
        openNewIssueTab(null, null);
    }

    /**
     * The assignee is preselected in the editor only when the list holds exactly one user; see the
     * four-argument openNewIssueTab.
     */
    public void createIssue(List<User> assignees) {
        openNewIssueTab(null, false, null, FXCollections.observableArrayList(assignees));
    }

    public void editIssue() {
        if (uiTable.getSelectionModel().getSelectedItem() == null) {
            return;
        }
        openNewIssueTab(uiTable.getSelectionModel().getSelectedItem(), null);
    }

    public void openIssueFromNotify(RedmineIssue issue) {
        openNewIssueTab(issue, null);
    }

    /**
     * Works only when the selected tab holds an issue editor. Validation and pending uploads are
     * checked before the tab is marked as saving, so those early returns never need a release. An
     * editor without an edited issue creates a new issue in the host project. Otherwise
     * updateIssue is called. Each path, on success or failure, releases the tab from savingTabs.
     */
    public void saveIssue() {
        Tab tab = uiTabHolder.getSelectionModel().getSelectedItem();
        Node node = tab != null ? tab.getContent() : null;
        if (!(node instanceof OFSIssueView issueView)) {
            return;
        }
        String validate = issueView.validate();
        if (validate != null) {
            NOTIFICATION_MANAGER.error(validate);
            return;
        }
        if (issueView.getUploadingFilesCount() > 0) {
            String alertText = NOTIFICATION_BUNDLE.getString("can_not_save_issue_while_upload");
            Platform.runLater(() -> NOTIFICATION_MANAGER.error(alertText));
            return;
        }
        if (!savingTabs.add(tab)) {
            return;
        }
        refreshSaveButtonState();
        try {
            // Captured before buildIssue, so that refreshParentTabs can also refresh the tab of
            // the issue's former parent.
            Long oldValueParentIssueId = issueView.getEditedIssue() == null ? null : issueView.getEditedIssue().getParentIssueId();
            RedmineIssue issue = issueView.buildIssue();
            if (issueView.getEditedIssue() == null) {
                controlToolbar.getUiProgress().setProgressLabelPrefix(getResourceByName("processed"));
                controlToolbar.getUiProgress().setVisible(true);
                issue.setProjectId(getInstance().getHostProject().getId());
                getInstance().createIssue(new RedmineIssue.RedmineIssueSingle(issue), e1 -> {
                    controlToolbar.getUiProgress().setVisible(false);
                    RedmineIssue.RedmineIssueSingle rmis = (RedmineIssue.RedmineIssueSingle) e1.getResult();
                    // A create counts as successful only when the response holds an issue with an
                    // id; anything else is handled as a failed save.
                    if (rmis == null || rmis.getIssue() == null || rmis.getIssue().getId() == null) {
                        onIssueSaveFailed(tab);
                        return;
                    }
                    RedmineIssue rmi = rmis.getIssue();
                    getInstance().updateHostIssueListById(rmi.getId(),
                            iss -> refreshParentTabs(rmi, null));
                    closeIssueTab(tab);
                }, e2 -> onIssueSaveFailed(tab));
            } else {
                updateIssue(issue, issueView.getEditedIssue().getId(), tab,
                        () -> refreshParentTabs(issueView.getEditedIssue(), oldValueParentIssueId));
            }
        } catch (Exception exception) {
            // Covers failures thrown before the asynchronous request is sent, for example by
            // buildIssue.
            controlToolbar.getUiProgress().setVisible(false);
            releaseSavingTab(tab);
            logger.error(ExceptionUtils.buildStackTrace(exception));
            NOTIFICATION_MANAGER.error(NOTIFICATION_BUNDLE.getString("cannot_save_issue"));
        }
    }

    /**
     * This path removes the tab directly, so the attachment preview windows are closed here. Their
     * id prefix is "attachment_preview" plus the tab's string form, the same prefix that
     * openNewIssueTab registers for the tab's close request.
     */
    private void closeIssueTab(Tab tab) {
        if (tab == null) {
            return;
        }
        String previewWindowsIdPrefix = String.format("%s%s", "attachment_preview", tab);
        WINDOWS_MANAGER.closeWindowsByIdPrefix(previewWindowsIdPrefix);
        uiTabHolder.getTabs().remove(tab);
        releaseSavingTab(tab);
        // Removing the tab can change the selection, so the work mode is synced again afterwards.
        syncWorkModeToSelectedTab();
    }

    /**
     * The failed tab is reselected so that the user sees the editor whose save failed, with its
     * changes kept.
     */
    private void onIssueSaveFailed(Tab tab) {
        controlToolbar.getUiProgress().setVisible(false);
        releaseSavingTab(tab);
        if (tab != null) {
            uiTabHolder.getSelectionModel().select(tab);
        }
        NOTIFICATION_MANAGER.error(NOTIFICATION_BUNDLE.getString("cannot_save_issue"));
    }

    /**
     * Fails early with "already_removed" when issueId is no longer in the host list. On success it
     * hides the progress bar, refreshes the table, runs callback and closes tab. The progress bar
     * is checked for null because free() may have cleared the toolbar before the reply arrives.
     */
    public void updateIssue(RedmineIssue issue, Long issueId, Tab tab, Runnable callback) {
        Optional<RedmineIssue> oldIssueOptional = getInstance().getHostIssues()
                .stream().filter(p -> p.getId().equals(issueId)).findFirst();
        RedmineIssue oldIssue = oldIssueOptional.orElse(null);
        if (oldIssue == null) {
            releaseSavingTab(tab);
            NOTIFICATION_MANAGER
                    .error(getResourceByName("already_removed"));
            return;
        }

        controlToolbar.getUiProgress().setProgressLabelPrefix(getResourceByName("processed"));
        controlToolbar.getUiProgress().setVisible(true);
        EventHandler<RedmineEvent> failureHandler = event -> onIssueSaveFailed(tab);
        getInstance().updateIssueAndHostIssueList(
                issue,
                issueId,
                e -> {
                    if (controlToolbar != null && controlToolbar.getUiProgress() != null) {
                        controlToolbar.getUiProgress().setVisible(false);
                    }
                    uiTable.updateTableData();
                    if (callback != null) {
                        callback.run();
                    }
                    closeIssueTab(tab);
                },
                failureHandler,
                null);
    }

    /**
     * An editor tab sets EDIT_TASK and the issue list tab sets NORMAL_TASK; tabs with other
     * content and no selection leave the mode unchanged.
     */
    private void syncWorkModeToSelectedTab() {
        Tab selected = uiTabHolder.getSelectionModel().getSelectedItem();
        if (selected == null) {
            return;
        }
        Node node = selected.getContent();
        if (node instanceof OFSIssueView) {
            setWorkMode(WorkMode.EDIT_TASK);
        } else if (node instanceof OFSTable) {
            setWorkMode(WorkMode.NORMAL_TASK);
        }
    }

    private void releaseSavingTab(Tab tab) {
        // The button is refreshed only when the tab really was in the set.
        if (tab != null && savingTabs.remove(tab)) {
            refreshSaveButtonState();
        }
    }

    /**
     * The disabled state is per tab: switching to a tab with no save in flight enables the button
     * again.
     */
    private void refreshSaveButtonState() {
        if (uiSaveIssue != null) {
            uiSaveIssue.setDisable(savingTabs.contains(uiTabHolder.getSelectionModel()
                    .getSelectedItem()));
        }
    }

    /**
     * Returns the listener so that the caller can remove it later, as free() does.
     */
    static ChangeListener<Tab> onSelectedTabChanged(TabPane pane, Consumer<Tab> action) {
        ChangeListener<Tab> listener = (observable, oldTab, newTab) -> action.accept(newTab);
        pane.getSelectionModel().selectedItemProperty().addListener(listener);
        return listener;
    }

    /**
     * When the host has issues, the same file is imported only after all of them are deleted. If
     * the user declines the delete confirmation, nothing is imported. This path does not rebuild
     * the annotation maps before the import.
     */
    public void replaceAllFromCSV() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(getResourceByName("import_csv_file"));
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
        fileChooser.setInitialFileName("emc_issues.csv");
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV", "*.csv")
        );
        File file = fileChooser.showOpenDialog(getScene().getWindow());
        if (file != null) {
            if (!getInstance().getHostIssues().isEmpty()) {
                deleteAllIssues(() -> importCSV(file));
            } else {
                importCSV(file);
            }
        }
    }

    /**
     * A user, when given, takes precedence over a group. Values not chosen are passed as null. The
     * selected issues are copied first, so later selection changes do not affect the batch. Each
     * issue is sent through updateIssueAndHostIssueList, and the progress bar shows the remaining
     * count. At the end the table is refreshed, and failed ids are listed as "#12, #15".
     */
    public void updateIssuesPropertyByContextMenu(User redmineUser,
                                                  RedmineGroup redmineGroup,
                                                  RedmineIssueStatus redmineIssueStatus,
                                                  RedmineIssuePriority redmineIssuePriority,
                                                  RedmineTracker redmineTracker) {
        Long assignedUserId = null;
        Long assignedGroupId = null;
        if (redmineUser != null) {
            assignedUserId = (long) redmineUser.getId();
        } else if (redmineGroup != null) {
            assignedGroupId = redmineGroup.getId();
        }
        List<RedmineIssue> issues = new ArrayList<>(uiTable.getSelectionModel().getSelectedItems());
        controlToolbar.getUiProgress().setProgressLabelPrefix(getResourceByName("processed"));
        controlToolbar.getUiProgress().setMaxValue(issues.size());
        controlToolbar.getUiProgress().setVisible(true);
        new IssueBatchUpdate(issues,
                assignedUserId,
                assignedGroupId,
                redmineIssueStatus != null ? redmineIssueStatus.getId() : null,
                redmineIssuePriority != null ? redmineIssuePriority.getId() : null,
                redmineTracker != null ? redmineTracker.getId() : null,
                () -> getInstance().isReadyToUse(),
                (issue, done, failed) -> getInstance().updateIssueAndHostIssueList(
                        issue,
                        issue.getId(),
                        event -> done.run(),
                        event -> failed.run(),
                        null),
                remaining -> controlToolbar.getUiProgress().setCurrentValue(remaining),
                failedIds -> {
                    controlToolbar.getUiProgress().setVisible(false);
                    uiTable.updateTableData();
                    if (!failedIds.isEmpty()) {
                        String ids = String.join(", ", failedIds.stream().map(id -> "#" + id).toList());
                        NOTIFICATION_MANAGER.error(
                                getResourceByName("issues_update_failed", ids));
                    }
                }
        ).start();
    }

    /**
     * Ids are collected after confirmation and deleted one by one by deleteIssueList; no
     * completion callback is passed.
     */
    public void deleteSelectedIssues() {
        boolean dialog = NOTIFICATION_MANAGER.showConfirmationDialog(getResourceByName("confirmation_dialog"),
                getResourceByName("selected_issues_num", uiTable.getSelectionModel().getSelectedItems().size()),
                getResourceByName("delete_selected_items"));
        if (dialog) {
            List<Long> issues = new ArrayList<>();
            uiTable.getSelectionModel().getSelectedItems().forEach(i -> issues.add(i.getId()));
            deleteIssueList(issues, null);
        }
    }

    /**
     * The callback runs only after every issue has been deleted. A failed delete stops the chain,
     * and the callback never runs.
     */
    public void deleteAllIssues(Callback successCallback) {
        boolean dialog = NOTIFICATION_MANAGER.showConfirmationDialog(getResourceByName("confirmation_dialog"),
                getResourceByName("total_issues_num", getInstance().getHostIssues().size()),
                getResourceByName("delete_all_items"));
        if (dialog) {
            List<Long> issues = new ArrayList<>();
            getInstance().getHostIssues().forEach(i -> issues.add(i.getId()));
            controlToolbar.getUiProgress().setProgressLabelPrefix(getResourceByName("deleted"));
            controlToolbar.getUiProgress().setMaxValue(issues.size());
            controlToolbar.getUiProgress().setVisible(true);
            deleteIssueList(issues, () -> {
                if (successCallback != null) {
                    successCallback.call();
                }
                controlToolbar.getUiProgress().setVisible(false);
            });
        }
    }

    /**
     * Opens the selected issue as a copy, so the tab is titled as a new issue.
     */
    public void copyIssue() {
        if (uiTable.getSelectionModel().getSelectedItem() == null) {
            return;
        }
        openNewIssueTab(uiTable.getSelectionModel().getSelectedItem(), true, null);
    }

    /**
     * Looks for a user whose name is exactly equal and does nothing if none matches. The single
     * issue goes through importIssues, so for an existing issue the fields are merged onto a
     * freshly read server copy. The list passed is new because importIssues removes its entries.
     */
    public void assignDCUserToIssue(RedmineIssue issue, User user) {
        userManager.getUsers().stream().filter(rmu -> rmu.getName().compareTo(user.getName()) == 0)
                .findFirst().ifPresent(c -> {
                    issue.setAssignedTo(new IdName((long) c.getId(), c.getName()));
                    List<RedmineIssue> l = new ArrayList<>();
                    l.add(issue);
                    importIssues(l, new ArrayList<>());
                });
    }

    /**
     * Builds the formatter shared by CSV import and export, then the widgets. The issue list tab
     * is added first and cannot be closed, so it always stays at index 0. setWorkMode needs the
     * control toolbar, the create toolbar, the side bar and the table to exist, so it runs after
     * all of them are built. The pane starts blocked.
     */
    private void init() {
        createAnnotationMaps();
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // Values have no fixed width, so a date prints like "5.3.2024 9:..." and both padded and
        // unpadded numbers parse.
        formatter = builder
                .appendValue(ChronoField.DAY_OF_MONTH).appendLiteral(".")
                .appendValue(ChronoField.MONTH_OF_YEAR).appendLiteral(".")
                .appendValue(ChronoField.YEAR).appendLiteral(" ")
                .appendValue(ChronoField.HOUR_OF_DAY).appendLiteral(":")
                .appendText(ChronoField.MINUTE_OF_HOUR, TextStyle.NARROW_STANDALONE).toFormatter();

        uiTable = new OFSTable(this);
        uiItemUsers = new OFSBarUser(this);
        uiItemGroups = new OFSBarGroup(this);

        uiBarHolder = new Accordion();
        uiBarHolder.setPrefWidth(260);
        uiBarHolder.getPanes().addAll(uiItemGroups, uiItemUsers);
        uiBarHolder.setExpandedPane(uiItemUsers);
        BorderPane.setAlignment(uiBarHolder, Pos.TOP_LEFT);

        uiItemUsers.getStyleClass().add("ofs-right-titled-pane");
        uiItemGroups.getStyleClass().add("ofs-right-titled-pane");

        uiTabHolder = new TabPane();
        uiTabHolder.setTabMaxWidth(150);
        Tab tabIssuesList = new Tab(getResourceByName("issue_list"));
        tabIssuesList.setClosable(false);
        tabIssuesList.setContent(uiTable);
        tabIssuesList.getStyleClass().add("ofs-first-header-tab");
        uiTabHolder.getTabs().add(tabIssuesList);

        uiCenterHolder = new BorderPane();
        uiCenterHolder.setCenter(uiTabHolder);
        uiOfsFilter = new OFSFilter(this);
        uiCenterHolder.setTop(uiOfsFilter);

        controlToolbar = new ControlToolbar(this);

        uiSaveIssue = new ToolbarButton("save_issue", event -> saveIssue());

        // Only editor tabs are removed; on the issue list tab Cancel does nothing. The tab is
        // released in case a save was in flight.
        ToolbarButton uiCancelChangeIssue = new ToolbarButton("cancel", event -> {
            Tab tab = uiTabHolder.getSelectionModel().getSelectedItem();
            Node node = tab != null ? tab.getContent() : null;
            if (node instanceof OFSIssueView) {
                uiTabHolder.getTabs().remove(tab);
                releaseSavingTab(tab);
            }
        });
        uiToolbarCreate = new ToolBar(uiCancelChangeIssue, uiSaveIssue);
        uiToolbarCreate.getStyleClass().add("background");
        // Right-to-left orientation lays the buttons out from the right edge, so Cancel ends up at
        // the far right.
        uiToolbarCreate.setNodeOrientation(NodeOrientation.RIGHT_TO_LEFT);

        BorderPane uiMainBox = new BorderPane();
        uiMainBox.setRight(uiBarHolder);
        uiMainBox.setCenter(uiCenterHolder);
        getChildren().addAll(uiMainBox);

        setWorkMode(WorkMode.NORMAL_TASK);
        uiSelectedTabListener = onSelectedTabChanged(uiTabHolder, tab -> {
            syncWorkModeToSelectedTab();
            refreshSaveButtonState();
        });

        blockUI();
    }

    /**
     * The scheduler is stopped first so that no queued user refresh finds half-freed widgets.
     * After this call the maps and widgets are null and the view cannot be used again. Any
     * exception during teardown is swallowed.
     */
    public void free() {
        try {
            userRefreshScheduler.shutdownNow();
            if (uiTabHolder != null && uiSelectedTabListener != null) {
                uiTabHolder.getSelectionModel().selectedItemProperty()
                        .removeListener(uiSelectedTabListener);
            }
            uiSelectedTabListener = null;

            getChildren().clear();
            csvFieldMap.clear();
            csvFieldMap = null;
            issueFieldMap.clear();
            issueFieldMap = null;
            formatter = null;

            uiTable.free();
            uiTable = null;

            uiItemUsers.free();
            uiItemUsers = null;

            uiItemGroups.free();
            uiItemGroups = null;

            uiTabHolder = null;
            uiCenterHolder = null;

            uiOfsFilter.free();
            uiOfsFilter = null;

            controlToolbar.free();
            controlToolbar = null;
            uiToolbarCreate = null;

            ((RestServiceEventHandler) restServiceResultHandler).free();
            restServiceResultHandler = null;
            ((OfsPluginEventHandler) ofsHandler).free();
            ofsHandler = null;
        } catch(Exception e) {

        }
    }

    public OFSTable getOfsTable() {
        return uiTable;
    }

    /**
     * Maps each annotated RedmineIssue field to its CSV column. The one annotation named
     * "CustomFields" expands to one entry per host custom field at consecutive columns. Example:
     * with column 20 and three host custom fields, the keys are 20, 21 and 22. The result changes
     * whenever the host's custom fields change, so import and export rebuild it.
     */
    private void createAnnotationMaps() {
        csvFieldMap.clear();
        issueFieldMap.clear();
        for (Field field : RedmineIssue.class.getDeclaredFields()) {
            field.setAccessible(true);
            issueFieldMap.put(field.getName(), field);
            CSVField ann;
            if ((ann = field.getDeclaredAnnotation(CSVField.class)) != null) {
                if (!ann.name().equals("CustomFields")) {
                    csvFieldMap.put(ann.column(), field);
                } else {
                    int index = 0;
                    for (RedmineCustomField redmineCustomField : RedmineManager.getInstance().getHostCustomFields()) {
                        csvFieldMap.put(ann.column() + index, redmineCustomField);
                        index ++;
                    }
                }
            }
            IssueFilterField iff;
            if ((iff = field.getDeclaredAnnotation(IssueFilterField.class)) != null) {
                issueFilterFieldMap.put(iff, field);
            }
        }
    }

    /**
     * Binds the group list to the host groups, then loads the issue list.
     */
    public void onOkInit() {
        uiItemGroups.getMainListUI().setItems(getInstance().getHostGroups());
        getInstance().readIssueList();
    }

    public void onOkResult() {
        uiTable.updateListSort();
    }

    public void openNewIssueTab(RedmineIssue issue, Long parentIssueId) {
        openNewIssueTab(issue, false, parentIssueId);
    }

    public TabPane getUiTabHolder() {
        return uiTabHolder;
    }

    private void openNewIssueTab(RedmineIssue issue, boolean makeCopy, Long parentIssueId) {
        openNewIssueTab(issue, makeCopy, parentIssueId, null);
    }

    /**
     * An open editor already showing the same issue id is selected instead of opening a second
     * one. This check applies only when issue is not null, so new-issue tabs are never reused.
     */
    private void openNewIssueTab(RedmineIssue issue, boolean makeCopy, Long parentIssueId, ObservableList<User> assignees) {
        Optional<Tab> newTab = uiTabHolder.getTabs().stream().filter(p -> (
                p.getContent() instanceof OFSIssueView
                        && ((OFSIssueView) p.getContent()).getEditedIssue() != null
                        && issue != null
                        && ((OFSIssueView) p.getContent()).getEditedIssue().getId().equals(issue.getId())))
                .findFirst();
        if (newTab.isPresent()) {
            uiTabHolder.getSelectionModel().select(newTab.get());
        } else {
            OFSIssueView issueView = new OFSIssueView(this, parentIssueId);
            // Exactly one assignee is preselected; with zero or several, none is.
            if (assignees != null && assignees.size() == 1) {
                issueView.updateIssueViewByIssue(issue, makeCopy, assignees.get(0));
            } else {
                issueView.updateIssueViewByIssue(issue, makeCopy, null);
            }
            Tab tab = new Tab(issue == null || makeCopy ? getResourceByName("new_issue")
                    : getResourceByName("issue_num", issue.getId()));
            tab.setContent(issueView);
            String previewWindowsIdPrefix = String.format("%s%s", "attachment_preview", tab);
            tab.setOnCloseRequest(event -> WINDOWS_MANAGER.closeWindowsByIdPrefix(previewWindowsIdPrefix));
            tab.setOnClosed(event -> releaseSavingTab(tab));

            // insert the new tab right after the parent issue tab, if it is open
            int newIndex = 1;
            if (parentIssueId != null) {
                // Example: with tabs [list, #5, #7] and parent 7, the counter reaches 3 at #7, and
                // the new tab goes to index 3, right after #7. When the parent is not open, the
                // counter ends at size + 1 and is reset to 1. Without a parent, the tab goes to
                // index 1, right after the list tab.
                for (Tab itemtab : uiTabHolder.getTabs()) {
                    if (itemtab.getContent() instanceof OFSIssueView
                            && ((OFSIssueView) itemtab.getContent()).getEditedIssue() != null
                            && parentIssueId.equals(((OFSIssueView) itemtab.getContent()).getEditedIssue().getId())) {
                        break;
                    }
                    newIndex++;
                }
                if (newIndex > uiTabHolder.getTabs().size()) {
                    newIndex = 1;
                }
            }
            uiTabHolder.getTabs().add(newIndex, tab);
            uiTabHolder.getSelectionModel().select(newIndex);
        }
    }

    /**
     * Deletes the ids one at a time and consumes the list it is given. Each success starts the
     * next delete, and the callback runs once the list is empty. A failed delete only re-enables
     * the toolbar: the remaining ids stay undeleted, the callback is skipped and the progress bar
     * is not hidden.
     */
    private void deleteIssueList(List<Long> deletedIssueIds, Callback successCallback) {
        if (!deletedIssueIds.isEmpty()) {
            controlToolbar.setDisable(true);
            Long id = deletedIssueIds.remove(0);
            getInstance().deleteIssue(
                    id,
                    event -> {
                        // The host list is updated locally, and tabs of the deleted issue's parent
                        // refresh their children.
                        getInstance().getHostIssues().stream().filter(rmi -> Objects.equals(rmi.getId(), id)).findFirst()
                                .ifPresent(c -> {
                                    getInstance().getHostIssues().remove(c);
                                    refreshParentTabs(c, c.getParentIssueId());
                                });
                        // Children of the deleted issue lose their parent: each gets parent id 0
                        // and is sent as an update. Errors from these updates are only logged.
                        getInstance().getHostIssues().stream().filter(rmi -> Objects.equals(rmi.getParentIssueId(), id)).forEach(c -> {
                            c.setParentIssueId(0L);
                            c.setParentIssueId(0L);
                            getInstance().updateIssue(new RedmineIssue.RedmineIssueSingle(c),
                                    c.getId(), evt -> {
                                        if (evt.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                                            logger.info(evt.toString());
                                        }
                                    });
                        });
                        // Progress shows how many host issues remain, not how many ids of this
                        // batch remain.
                        controlToolbar.getUiProgress().setCurrentValue(RedmineManager.getInstance().getHostIssues().size());
                        deleteIssueList(deletedIssueIds, successCallback);
                        controlToolbar.setDisable(false);
                    },
                    event -> controlToolbar.setDisable(false));
        } else {
            controlToolbar.getUiProgress().setVisible(false);
            controlToolbar.setDisable(false);
            if (successCallback != null) {
                successCallback.call();
            }
        }
    }

    /**
     * The mode is pushed to every bar pane. In normal mode the bottom shows the control toolbar
     * and the table selection is cleared; in create or edit mode it shows the Save/Cancel toolbar.
     */
    private void setWorkMode(WorkMode workMode) {
        currentWorkMode = workMode;
        for (Node node: uiBarHolder.getPanes()) {
            if (node instanceof OFSBarPane) {
                ((OFSBarPane) node).setWorkMode(workMode);
            }
        }
        switch (workMode) {
            case NORMAL_TASK:
                uiCenterHolder.setBottom(controlToolbar);
                uiTable.getSelectionModel().clearSelection();
                break;
            case CREATE_TASK:
            case EDIT_TASK:
                uiCenterHolder.setBottom(uiToolbarCreate);
                break;
        }
    }

    /**
     * Processes the list one issue at a time and removes each from the front, so the caller's list
     * ends up empty. Each asynchronous step calls importIssues again for the rest. A failed server
     * call only re-enables the toolbar, which ends the chain: later rows are not imported and the
     * collected errors are not shown.
     */
    private void importIssues(List<RedmineIssue> importIssueList, List<String> errors) {
        if (!importIssueList.isEmpty()) {
            controlToolbar.setDisable(true);
            controlToolbar.getUiProgress().setCurrentValue(importIssueList.size());
            RedmineIssue importedIssue = importIssueList.remove(0);
            Optional<RedmineIssue> existIssue = getInstance().getHostIssues().stream().filter(i -> i.getId().equals(importedIssue.getId())).findFirst();

            if (importedIssue.getId() != null && existIssue.isPresent()) {
                // An existing issue is read fresh from the server, and the imported values are
                // laid over it.
                getInstance().readIssue(importedIssue.getId(), e1 -> {
                    RedmineIssue savedIssue = ((RedmineIssue.RedmineIssueSingle) e1.getResult()).getIssue();

                    csvFieldMap.forEach((key, item) -> {
                        try {
                            if (item instanceof Field) {
                                Field field = ((Field) item);
                                Object obj = field.get(importedIssue);
                                String idkey = field.getName().concat("_id");
                                // An IdName value is written through the matching "<field>_id"
                                // field, either by its id or, for a tracker, by looking its name
                                // up. The IdName object itself is then cleared. Other values are
                                // copied only when they are non-null and not an empty string.
                                if (obj instanceof IdName && issueFieldMap.containsKey(idkey)) {
                                    IdName idname = (IdName) obj;
                                    if (idname.getId() != null) {
                                        updateId(savedIssue, idkey, idname.getId());
                                    } else if (idname.getName() != null && !idname.getName().isEmpty()) {
                                        String name = idname.getName();
                                        CSVField.CSVMapType type = field.getDeclaredAnnotation(CSVField.class).type();
                                        if (type.equals(CSVField.CSVMapType.TRACKER)) {
                                            getInstance().getHostTrackers().stream().filter(tracker ->
                                                    (tracker.getName().equals(name))).findFirst().ifPresent(c ->
                                                    updateId(savedIssue, idkey, c.getId()));
                                        }
                                    }
                                    field.set(savedIssue, null);
                                } else if (obj != null && (!(obj instanceof String) || !((String) obj).isEmpty())) {
                                    field.set(savedIssue, obj);
                                }
                            } else if (item instanceof RedmineCustomField) {
                                String importedValue = getCustomFieldValue(importedIssue, ((RedmineCustomField) item).getId());
                                issueSetCustomField(savedIssue, ((RedmineCustomField) item).getId(), importedValue);
                            }
                        } catch (Exception ex) {
                            String error = "Error: Skip update field " + item + " for issue " + savedIssue.getId();
                            errors.add(error);
                            logger.warn(error);
                        }
                    });

                    // The id travels as a separate argument. Attachments, custom fields and
                    // project are cleared from the body, and trimBeforeUpdate runs before the
                    // update is sent.
                    Long iid = savedIssue.getId();
                    savedIssue.setId(null);
                    savedIssue.setAttachments(null);
                    savedIssue.setCustomFields(null);
                    savedIssue.setProject(null);
                    savedIssue.trimBeforeUpdate();
                    getInstance().updateIssueAndHostIssueList(savedIssue, iid, e2 -> {
                        RedmineIssue.RedmineIssueSingle ris = (RedmineIssue.RedmineIssueSingle) e2.getResult();
                        RedmineIssue ri = ris.getIssue();
                        String status = null;
                        String priority = null;
                        if (ri.getStatus() != null && ri.getStatus().getId() != null && !ri.getStatus().getId().equals(existIssue.get().getStatus().getId())) {
                            status = getInstance().getHostIssueStatusMap().get(ri.getStatus().getId()).getName();
                        }
                        if (ri.getPriority() != null && ri.getPriority().getId() != null && !ri.getPriority().getId().equals(existIssue.get().getPriority().getId())) {
                            priority = getInstance().getHostIssuePriorityMap().get(ri.getPriority().getId()).getName();
                        }

                        importIssues(importIssueList, errors);
                    }, event -> controlToolbar.setDisable(false), null);
                }, event -> controlToolbar.setDisable(false));
            } else {
                // New issue path. Without autocreate the row is skipped silently, because
                // validateRedmineIssue has already recorded a warning for it.
                if (!autocreate.get()) {
                    importIssues(importIssueList, errors);
                    return;
                }
                // A new issue must carry a status id. Without one the issue is skipped and an
                // error is recorded.
                if (importedIssue.getStatus() == null || importedIssue.getStatus().getId() == null) {
                    errors.add("Error: Unable to create issue. Empty status id.");
                    importIssues(importIssueList, errors);
                    return;
                }
                // Example: a status id of 99 that is absent from the host status map records
                // "Wrong status id: 99" and moves on to the next issue.
                long id = importedIssue.getStatus().getId();
                if (getInstance().getHostIssueStatusMap().containsKey(id)) {
                    importedIssue.setStatusId(importedIssue.getStatus().getId());
                } else {
                    String error = String.format("Error: Unable to create issue. Wrong status id: %d.", id);
                    errors.add(error);
                    importIssues(importIssueList, errors);
                    return;
                }
                // A tracker id must exist on the host. A tracker with only a name is looked up by
                // name, and an unknown name leaves the tracker id unset without an error.
                if (importedIssue.getTracker() != null) {
                    if (importedIssue.getTracker().getId() != null) {
                        long id1 = importedIssue.getTracker().getId();
                        if (!getInstance().getHostTrackersMap().containsKey(id1)) {
                            String error = String.format("Error: Unable to create issue. Wrong tracker id: %d.", id1);
                            errors.add(error);
                            importIssues(importIssueList, errors);
                            return;
                        }
                        importedIssue.setTrackerId(importedIssue.getTracker().getId());
                    } else  {
                        getInstance().getHostTrackersMap().values().stream()
                                .filter(tracker -> tracker.getName().compareTo(importedIssue.getTracker().getName()) == 0)
                                .findFirst()
                                .ifPresent(c -> importedIssue.setTrackerId(c.getId()));
                    }
                }
                if (importedIssue.getPriority().getId() != null) {
                    long id1 = importedIssue.getPriority().getId();
                    if (!getInstance().getHostIssuePriorityMap().containsKey(id1)) {
                        String error = String.format("Error: Unable to create issue. Wrong priority id: %d.", id1);
                        errors.add(error);
                        importIssues(importIssueList, errors);
                        return;
                    }
                    importedIssue.setPriorityId(importedIssue.getPriority().getId());
                }
                // getAssignedTo is read without a null check. A null user id counts as 0, so a
                // group id alone assigns the group; a row with no group (the CSV has no group
                // column) and no user id leaves the issue unassigned.
                if (importedIssue.getAssignedTo().getId() != null ||
                        importedIssue.getAssignedToGroup() != null && importedIssue.getAssignedToGroup().getId() != null) {
                    long id1 = importedIssue.getAssignedTo().getId() == null ? 0 :
                            importedIssue.getAssignedTo().getId();
                    long idGroup = importedIssue.getAssignedToGroup() == null ? 0 :
                            importedIssue.getAssignedToGroup().getId();
                    if (id1 > 0) {
                        importedIssue.setAssignedToId(importedIssue.getAssignedTo().getId());
                    } else if (idGroup > 0) {
                        importedIssue.setAssignedToGroupId(idGroup);
                    } else {
                        if (!autocreate.get()) {
                            String error = String.format("Error: Unable to create issue. Wrong assignee id: %d.", id1);
                            errors.add(error);
                            importIssues(importIssueList, errors);
                            return;
                        }
                    }
                }
                // New issues always go into the host project, and an empty subject is replaced by
                // a placeholder text.
                importedIssue.setProjectId(getInstance().getHostProject().getId());
                if (importedIssue.getSubject() == null || importedIssue.getSubject().isEmpty()) {
                    importedIssue.setSubject("Please set subject!");
                }
                importedIssue.trimBeforeUpdate();
                getInstance().createIssue(new RedmineIssue.RedmineIssueSingle(importedIssue), e2 -> {
                    RedmineIssue.RedmineIssueSingle rmis = (RedmineIssue.RedmineIssueSingle) e2.getResult();
                    RedmineIssue rmi = rmis.getIssue();
                    // A response without an issue stops the whole chain with an error; the
                    // remaining issues are not created.
                    if (rmi != null) {
                        logger.info("OK create new issue #{}", rmi.getId());
                        importIssues(importIssueList, errors);

                    } else {
                        logger.error("Import error: {}", rmis);
                        NOTIFICATION_MANAGER.error("Import error!");
                        controlToolbar.setDisable(false);
                        controlToolbar.getUiProgress().setVisible(false);
                    }
                }, event -> controlToolbar.setDisable(false));
            }
        } else {
            // End of the chain: the issue list is reloaded and the collected errors are shown in
            // one warning.
            getInstance().readIssueList();
            controlToolbar.getUiProgress().setVisible(false);
            controlToolbar.setDisable(false);
            if (!errors.isEmpty()) {
                showErrors(errors);
            }
        }
    }

    /**
     * Sets the Long "<field>_id" field by reflection. A failed set is logged and the value is left
     * as it was.
     */
    private void updateId(RedmineIssue issue, String idkey, Long id) {
        logger.info("updateId(): {}/{}", idkey, id);
        try {
            issueFieldMap.get(idkey).set(issue, id);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            logger.warn(e.toString());
        }
    }

    /**
     * A user who is already listed is not replaced; a coalesced widget refresh is requested
     * instead. A new user is appended to both the list and the id map.
     */
    private void updateUserList(User user) {
        if (commonUserById.containsKey(user.getId())) {
            userListRefresher.request();
        } else {
            commonUserList.add(user);
            commonUserById.put(user.getId(), user);
        }
    }

    /**
     * Runs on the FX thread. The null guards cover a refresh that was queued before free() cleared
     * the widgets.
     */
    private void refreshUserWidgets() {
        if (uiItemUsers == null || uiTabHolder == null) {
            return;
        }
        uiItemUsers.onUserListUpdated(commonUserList);
        uiTabHolder.getTabs().forEach(t -> {
            if (t.getContent() instanceof OFSIssueView) {
                OFSIssueView issueView = (OFSIssueView) t.getContent();
                issueView.onUserListUpdated(commonUserList);
            }
        });
    }

    /**
     * The observer is registered before the lists are rebuilt. The list always starts with a " --"
     * placeholder of id 0, followed by the users that are currently visible. The name comparator
     * and the connection listener are installed last.
     */
    @Override
    public void registerObservers() {
        userManager.registerUserObserver(this);
        commonUserList.clear();
        commonUserById.clear();
        User placeholder = new User() {
            {
                setName(" --");
                setId(0);
            }
        };
        commonUserList.add(placeholder);
        commonUserById.put(placeholder.getId(), placeholder);
        for (User visibleUser : userManager.getVisibleUsers()) {
            commonUserById.put(visibleUser.getId(), visibleUser);
        }
        commonUserList.addAll(userManager.getVisibleUsers());
        sortedUserList.setComparator(UC);
        ConnectionPlugin.getConnectionService().addListener(this);
    }

    @Override
    public void unregisterObservers() {
        userManager.unregisterUserObserver(this);
        commonUserList.clear();
        commonUserById.clear();
        getInstance().clearCollections();
        ConnectionPlugin.getConnectionService().removeListener(this);
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        users.forEach(user -> {
            if (user.isVisible()) {
                onUserAdded(user);
            }
        });
    }

    /**
     * Handles a whole batch with one addAll and at most one refresh request. Example: new A, known
     * B and hidden C append A, request one refresh because of B, and ignore C.
     */
    @Override
    public void onUsersIngested(Collection<User> users) {
        List<User> fresh = new ArrayList<>(users.size());
        boolean known = false;
        for (User user : users) {
            if (!user.isVisible()) {
                continue;
            }
            if (commonUserById.containsKey(user.getId())) {
                known = true;
            } else {
                commonUserById.put(user.getId(), user);
                fresh.add(user);
            }
        }
        if (!fresh.isEmpty()) {
            commonUserList.addAll(fresh);
        }
        if (known) {
            userListRefresher.request();
        }
    }

    @Override
    public void onUserAdded(User user) {
        if (user.isVisible()) {
            updateUserList(user);
        }
    }

    @Override
    public void onUserUpdated(User user) {
        if (user.isVisible()) {
            updateUserList(user);
        }
    }

    @Override
    public void onUserRemoved(User user) {
        // Only visible users are removed; a hidden user is assumed never to have been listed.
        if (user.isVisible()) {
            commonUserList.removeIf(p -> p.getId() == user.getId());
            commonUserById.remove(user.getId());
        }
    }

    private void showErrors(List<String> errors) {
        String title = getResourceByName("import_warning");
        String contentText = getResourceByName("import_warning_coours");
        NOTIFICATION_MANAGER.warning(title, contentText, StringUtils.join(errors, "\n"));
    }

    /**
     * Does nothing while a layer is already shown, so repeated calls add at most one block layer.
     */
    public synchronized void blockUI() {
        if (blockLayer != null) {
            return;
        }

        this.blockLayer = new BlockLayer(getResourceByName("loading"));
        this.getChildren().add(blockLayer);
    }

    /**
     * Removal is queued on the FX thread. With thenFocus the main window is restored and briefly
     * set always-on-top, then set back in a later pulse, so that it comes to the front.
     */
    public synchronized void unblockUI(boolean thenFocus) {
        if (blockLayer == null) {
            return;
        }

        Platform.runLater(() -> {
            try {
                if (thenFocus) {
                    if (APP.getStage().isIconified()) {
                        APP.getStage().setIconified(false);
                    }
                    APP.getStage().setAlwaysOnTop(true);
                    Platform.runLater(() -> APP.getStage().setAlwaysOnTop(false));
                }
                this.getChildren().remove(blockLayer);
            } catch (Exception e) {
                logger.warn(e.getMessage());
            }
            this.blockLayer = null;
        });
    }

    /**
     * Runs later on the FX thread. Each editor tab that edits the issue's current parent or its
     * old parent refreshes its children list. When oldParentIssueId is null, every editor tab with
     * an edited issue is also told the issue's current parent id.
     */
    public void refreshParentTabs(RedmineIssue issue, Long oldParentIssueId) {
        if (issue == null) {
            return;
        }
        Platform.runLater(() -> {
            TabPane uiTabHolder = this.getUiTabHolder();
            for (Tab itemtab : uiTabHolder.getTabs()) {
                if (itemtab.getContent() instanceof OFSIssueView && ((OFSIssueView) itemtab.getContent()).getEditedIssue() != null) {
                    Long tabEditedId = ((OFSIssueView) itemtab.getContent()).getEditedIssue().getId();
                    if (issue.getParentIssueId() != null &&
                            (issue.getParentIssueId().equals(tabEditedId)
                                    || (oldParentIssueId != null && oldParentIssueId.equals(tabEditedId)))) {
                        ((OFSIssueView) itemtab.getContent()).updateChildrenField();
                    }
                    if (oldParentIssueId == null) {
                        ((OFSIssueView) itemtab.getContent()).updateParentField(issue.getParentIssueId());
                    }
                }
            }
        });
    }

    /**
     * Copies the existing array and appends a new entry; an earlier entry with the same id stays
     * in the array.
     */
    private void issueSetCustomField(RedmineIssue issue, Long id, String value) {
        List<RedmineCustomField> redmineCustomFieldsList = new ArrayList<>();
        if (issue.getCustomFields() != null) {
            redmineCustomFieldsList.addAll(Arrays.asList(issue.getCustomFields()));
        }
        redmineCustomFieldsList.add(new RedmineCustomField(id, value));
        RedmineCustomField[] customFields = new RedmineCustomField[redmineCustomFieldsList.size()];
        for (int i = 0; i < redmineCustomFieldsList.size(); i++) {
            customFields[i] = redmineCustomFieldsList.get(i);
        }
        issue.setCustomFields(customFields);
    }

    /**
     * Returns the value of the first entry with this id, or null when there is no such entry or no
     * custom fields at all.
     */
    private String getCustomFieldValue(RedmineIssue issue, Long id) {
        if (issue.getCustomFields() != null) {
            for (RedmineCustomField redmineCustomField : issue.getCustomFields()) {
                if (redmineCustomField.getId().equals(id)) {
                    return redmineCustomField.getValue();
                }
            }
        }
        return null;
    }

    /**
     * A null value becomes an empty cell; everything else is HTML-encoded, and unescapeFromImport
     * decodes it again on import.
     */
    private String escapeToExport(String value) {
        return (value == null) ? "" : ExportUtils.encodeHtml(value);
    }

    private String unescapeFromImport(String value) {
        return ExportUtils.decodeHtml(value);
    }

    /**
     * Only the issue_create, issue_delete and issue_update types are handled; any other type is
     * ignored. Every handler receives issue ids parsed by processIssueById.
     */
    @Override
    public void onDataReceived(String type, String data) {
        switch (type) {

            case "issue_create": processIssueById(data, (issueId, notify, text) -> {
                getInstance().updateHostIssueListById(issueId,
                        issue -> {
                            try {
                                if (notify) {
                                    // ObjectUtils.compare is null-safe, so an issue without an
                                    // assignee gets the broadcast notification.
                                    if (ObjectUtils.compare(issue.getAssignedToId(), (long) SERVICE.getUserManager().getCurrentUser().getId()) == 0) {
                                        makeNotification(IssueEntity.IssueEventType.CREATE_NEW_ISSUE, issue);
                                    } else {
                                        makeNotification(IssueEntity.IssueEventType.CREATE_NEW_ISSUE_BROADCAST, issue);
                                    }
                                }
                                plugin.getView().getOfsTable()
                                        .issueIsAddedNotice(issue);
                            } catch (Exception ex) {
                                logger.error(String.format("IMPORT LINE ERROR!  %s  %s", issue, SERVICE.getUserManager().getCurrentUser()));
                            }
                        });
                });
                break;
            case "issue_delete": processIssueById(data, (issueId, notify, text) -> {
                // The host issue is fetched before deletion so that the notification can still
                // describe it.
                RedmineIssue hostIssue = getInstance().getHostIssueById(issueId);
                plugin.getView().getOfsTable().issueIsRemovedNotice(issueId);
                deleteIssueList(new ArrayList<>(Arrays.asList(issueId)), () -> {
                    if (notify) {
                        makeNotification(IssueEntity.IssueEventType.REMOVE_ISSUE_BROADCAST, hostIssue);
                    }
                });
                });
                break;

            case "issue_update":
                processIssueById(data, (issueId, notify, text) -> {
                    getInstance().updateHostIssueListById(issueId,
                            issue -> {
                                // Each open editor of the updated issue reloads it before the
                                // notification is shown.
                                uiTabHolder.getTabs().forEach((a) -> {
                                    if (a.getContent() instanceof OFSIssueView) {
                                        OFSIssueView ofsView = (OFSIssueView) a.getContent();
                                        if (ofsView.getEditedIssue() != null
                                                && ofsView.getEditedIssue().getId() != null
                                                && ofsView.getEditedIssue().getId().equals(issueId)) {
                                            ofsView.updateIssueView(issueId);
                                        }
                                    }
                                });
                                if (notify) {
                                    makeNotification(IssueEntity.IssueEventType.EDIT_EXIST_ISSUE_BROADCAST, issue, text);
                                }
                            });
                });
                break;


        }
    }

    private void makeNotification(IssueEntity.IssueEventType type, RedmineIssue issue) {
            makeNotification(type, issue, null);
    }

    private void makeNotification(IssueEntity.IssueEventType type, RedmineIssue issue, String text) {
        if (issue == null) {
            return;
        }

        IssueEntity entity = new IssueEntity(issue, type, text);
        SERVICE.getTrayNotifications().showNotify(entity);
    }

    /**
     * Accepts two payloads. A plain JSON array such as "[12, 15]" calls the handler with (12,
     * true, null) and then (15, true, null). Anything else is read as an IssueNotify object, and
     * notification happens only when it carries notify fields, whose text reads "field > value"
     * with one line per field. If neither form parses, a warning is logged.
     */
    private void processIssueById(String data, TriConsumer<Long, Boolean, String> handler) {
        try {
            JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                handler.accept(jsonArray.get(i).getAsLong(), true, null);
            }
        } catch (Exception ex) {
            try {
                IssueNotify entity = gson.fromJson(data, IssueNotify.class);
                for (int i = 0; i < entity.getId().size(); i++) {
                    String text = null;
                    if (entity.getNotifyFields() != null && entity.getNotifyFields().size() > 0) {
                        StringBuilder s = new StringBuilder();
                        entity.getNotifyFields().forEach((e) -> {
                            s.append(e.getFieldName());
                            s.append(" > ");
                            s.append(e.getValue());
                            s.append("\n");
                        });
                        text = s.toString();
                    }
                    // The handler assumes Gson produced Long elements for the id list.
                    // Otherwise the ClassCastException is caught and only logged.
                    handler.accept(entity.getId().get(i), entity.getNotifyFields() != null && entity.getNotifyFields().size() > 0, text);
                }
            } catch (Exception exception) {
                logger.warn(String.format("I cannot parse data '%s' of notification.", data));
            }
        }
    }

    public OFSTable getUiTable() {
        return uiTable;
    }

    /**
     * Disables and hides the Save/Cancel toolbar and clears the bottom area; the next setWorkMode
     * call fills it again.
     */
    public void hideToolBarAsInvalid() {
        uiToolbarCreate.setDisable(true);
        uiToolbarCreate.setVisible(false);
        uiCenterHolder.setBottom(null);
    }

    public String getVisibleColumns() {
        return plugin.getVisibleColumns();
    }

    public void updateVisibleColumns(String visibleColumns) {
        plugin.updateVisibleColumns(visibleColumns);
    }

    /**
     * Reapplies the visible columns held by the plugin to the table.
     */
    public void updateVisibleColumnsOnEnabled() {
        uiTable.updateVisibleColumns();
    }
}
