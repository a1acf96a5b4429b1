/*
 * Keeps a client-side cache of one Redmine host project and performs its issue, group, attachment
 * and project requests, with results delivered as RedmineEvent callbacks. initManager works out
 * the server URL and names, waits for a connection token, then runs a fixed chain of requests:
 * priorities, custom fields, statuses, roles, host project, trackers, then each group in turn.
 * init_finish ends the chain by setting the state to READY, and every public operation checks
 * isReadyToUse before sending anything. Each request gets a new RedmineRESTService from
 * getService, which parses the JSON reply into the command's bean class and hands it to the FX
 * thread. The observable lists and their id maps are shared state that the UI binds to, so the
 * setters refill them in place instead of swapping them.
 */
package norvivex.plugins.ofsV3.redmine;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.ofsV3.OFSProjectSettings;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.OfsV3Settings;
import norvivex.plugins.ofsV3.model.RedmineSettings;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterObject;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAbstractModel;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments.RedmineUploadSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField.RedmineCustomFieldList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupAddUsers;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue.RedmineIssueList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue.RedmineIssueSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority.RedmineIssuePriorityList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus.RedmineIssueStatuses;
import norvivex.plugins.ofsV3.redmine.bean.RedmineMembership.RedmineMembershipList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineProject;
import norvivex.plugins.ofsV3.redmine.bean.RedmineProject.RedmineProjectList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineProject.RedmineProjectSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineRole;
import norvivex.plugins.ofsV3.redmine.bean.RedmineRole.RedmineRoleList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker.RedmineTrackerList;
import norvivex.plugins.ofsV3.redmine.bean.RedmineUserSingle;
import norvivex.plugins.ofsV3.redmine.requests.GetIssueCountRequest;
import norvivex.plugins.ofsV3.redmine.requests.GetIssueListRequest;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.service.ConnectionSettings;
import norvivex.service.NorvivexService;
import norvivex.service.request.Method;
import norvivex.ui.dialogs.StaticDialogsNames;

public class RedmineManager {

    /**
     * Application setting slots 0 and 1 hold the Redmine host and port that initManager writes and
     * then reads back to build redmineHost.
     */
    public static final OfsV3Settings SETTINGS = NorvivexDC.SETTINGS.getSettings(OfsV3Settings.class);
    private static final Logger logger = LoggerFactory.getLogger(RedmineManager.class.getName());
    /**
     * Looked up once when the class loads; initManager and the issue-creating overload read the
     * current user through it.
     */
    private static final NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
    /**
     * Used only by the fallback in getRedmineUriString, when the stored host or port is blank.
     */
    private static final String DEFAULT_PORT = "65001";

    /**
     * Shared by getService for every response body, and by the host-project step and updateProject
     * for the JSON kept in the project description.
     */
    static Gson gson = new Gson();
    /**
     * Built in initManager from the connection server, port and current user name;
     * init_checkHostProject matches project names against its host project name.
     */
    private DCRedmineNames rmNames;
    private RedmineProject hostProject;
    /**
     * Read from the connection service when the manager is constructed; init_getCustomFields keeps
     * only custom fields whose serverId equals it.
     */
    private int serverId = ConnectionPlugin.getConnectionService().getServerId();
    /**
     * Starts as NOTREADY and initManager resets it to that; init_finish is the only place that
     * sets READY, and isReadyToUse checks nothing else.
     */
    private ManagerState managerState = ManagerState.NOTREADY;
    /**
     * Parsed from the host project's description as JSON and written back there by updateProject,
     * so the description doubles as settings storage.
     */
    private OFSProjectSettings ofsProjectSettings;
    private ObservableList<RedmineProject> hostSubprojects;
    /**
     * The issue cache. setIssues, updateHostIssueListById and updateIssueAndHostIssueList change
     * it in place, so views bound to getHostIssues keep seeing the same list instance.
     */
    private final ObservableList<RedmineIssue> hostIssues = FXCollections.synchronizedObservableList(FXCollections.observableArrayList());
    /**
     * Stored for callers through setIssueCount; none of the request methods here update it.
     */
    private long hostIssueCount = 0L;
    /**
     * Each cached catalogue pairs an observable list, which keeps server order for the UI, with an
     * id map for lookups. The map is replaced by its setter and stays null until the first load.
     */
    private final ObservableList<RedmineTracker> hostTrackers = FXCollections.observableArrayList();
    private HashMap<Long, RedmineTracker> hostTrackersMap;
    private final ObservableList<RedmineCustomField> hostCustomFields = FXCollections.observableArrayList();
    private HashMap<Long, RedmineCustomField> hostCustomFieldsMap;
    /**
     * Maps a tracker id to the custom fields that list that tracker; setHostCustomFields builds a
     * fresh map on every call.
     */
    private HashMap<Long, List<RedmineCustomField>> hostCustomFieldsByTrackers;
    private final ObservableList<RedmineGroup> hostGroups = FXCollections.observableArrayList();
    /**
     * Final, unlike the other id maps, so setHostGroups and removeHostGroup clear or edit it
     * instead of replacing it.
     */
    private final HashMap<Long, RedmineGroup> hostGroupsMap = new HashMap<>();
    private final ObservableList<RedmineIssuePriority> hostIssuePriority = FXCollections.observableArrayList();
    private HashMap<Long, RedmineIssuePriority> hostIssuePriorityMap;
    private final ObservableList<RedmineIssueStatus> hostIssueStatus = FXCollections.observableArrayList();
    private HashMap<Long, RedmineIssueStatus> hostIssueStatusMap;
    /**
     * Null until the roles step returns a non-null list; clearCollections leaves it alone.
     */
    private ObservableList<RedmineRole> hostRoles;
    /**
     * Base URL with a trailing slash, built in initManager from the stored host and port.
     */
    private String redmineHost;
    /**
     * Receives OK_INIT when the init chain completes and any SERVICE_ERROR forwarded by the init
     * steps.
     */
    private EventHandler<RedmineEvent> resultHandler;
    /**
     * Called after each custom field reload so that listeners can rebuild views that depend on
     * custom fields.
     */
    private Callback updateCustomFieldsListEvent;

    /**
     * Returns SingletonHolder.instance, which stays null until SingletonHolder.reInit has run.
     */
    public static RedmineManager getInstance() {
        return SingletonHolder.instance;
    }

    public int getServerId() {
        return serverId;
    }

    public DCRedmineNames getRmNames() {
        return rmNames;
    }

    public RedmineProject getHostProject() {
        return hostProject;
    }

    public ManagerState getManagerState() {
        return managerState;
    }

    public OFSProjectSettings getOFSProjectSettings() {
        return ofsProjectSettings;
    }

    public ObservableList<RedmineProject> getHostSubprojects() {
        return hostSubprojects;
    }

    public ObservableList<RedmineIssue> getHostIssues() {
        return this.hostIssues;
    }

    /**
     * Linear scan of the cached issues by id; returns null when the issue is not cached, e.g.
     * before the first page is loaded.
     */
    public RedmineIssue getHostIssueById(long id) {
        for (RedmineIssue hostIssue : hostIssues) {
            if (hostIssue.getId() == id) {
                return hostIssue;
            }
        }
        return null;
    }

    public long getIssueCount() {
        return hostIssueCount;
    }

    /**
     * Returns the value just stored, so a call can be used inside an expression.
     */
    public long setIssueCount(long newCount) {
        return hostIssueCount = newCount;
    }

    public ObservableList<RedmineTracker> getHostTrackers() {
        return hostTrackers;
    }

    /**
     * The parameter shadows the field, so "this." picks the cached list. That list is cleared in
     * place while the map is rebuilt at the input's size. With duplicate ids both entries stay in
     * the list and the later one wins in the map.
     */
    public void setHostTrackers(ObservableList<RedmineTracker> hostTrackers) {
        this.hostTrackers.clear();
        hostTrackersMap = new HashMap<>(hostTrackers.size());
        for (RedmineTracker customField : hostTrackers) {
            this.hostTrackers.add(customField);
            hostTrackersMap.put(customField.getId(), customField);
        }
    }

    public HashMap<Long, RedmineTracker> getHostTrackersMap() {
        return hostTrackersMap;
    }

    public ObservableList<RedmineCustomField> getHostCustomFields() {
        return hostCustomFields;
    }

    /**
     * Fills the list and the id map, and groups the fields by tracker. Example: field 7 listing
     * trackers 1 and 2 is added under keys 1 and 2. A field with null trackers is in the list and
     * the id map but under no tracker.
     */
    public void setHostCustomFields(ObservableList<RedmineCustomField> hostCustomFields) {
        this.hostCustomFields.clear();
        hostCustomFieldsByTrackers = new HashMap<>();
        hostCustomFieldsMap = new HashMap<>(hostCustomFields.size());
        for (RedmineCustomField customField : hostCustomFields) {
            this.hostCustomFields.add(customField);
            hostCustomFieldsMap.put(customField.getId(), customField);
            if (customField.getTrackers() != null) {
                for (IdName idName : customField.getTrackers()) {
                    if (!hostCustomFieldsByTrackers.containsKey(idName.getId())) {
                        hostCustomFieldsByTrackers.put(idName.getId(), new ArrayList<>());
                    }

                    // indexOf relies on equals, so a field that lists the same tracker twice is
                    // stored only once under that key.
                    if (hostCustomFieldsByTrackers.get(idName.getId()).indexOf(customField) == -1) {
                        hostCustomFieldsByTrackers.get(idName.getId()).add(customField);
                    }
                }
            }
        }
    }

    public HashMap<Long, RedmineCustomField> getHostCustomFieldsMap() {
        return hostCustomFieldsMap;
    }

    public HashMap<Long, List<RedmineCustomField>> getHostCustomFieldsByTrackers() {
        return hostCustomFieldsByTrackers;
    }

    public ObservableList<RedmineGroup> getHostGroups() {
        return hostGroups;
    }

    /**
     * The parameter shadows the field, so getHostGroups() refers to the cache. The map and list
     * are emptied first and then filled from the argument.
     */
    public void setHostGroups(ObservableList<RedmineGroup> hostGroups) {
        hostGroupsMap.clear();
        getHostGroups().clear();
        getHostGroups().addAll(hostGroups);
        hostGroups.forEach(g -> hostGroupsMap.put(g.getId(), g));
    }

    public HashMap<Long, RedmineGroup> getHostGroupsMap() {
        return hostGroupsMap;
    }

    public ObservableList<RedmineIssuePriority> getHostIssuePriority() {
        return hostIssuePriority;
    }

    /**
     * Same refill pattern as the trackers: the list is cleared in place and the id map is rebuilt,
     * so bindings to getHostIssuePriority survive a reload.
     */
    public void setHostIssuePriority(ObservableList<RedmineIssuePriority> hostIssuePriority) {
        this.hostIssuePriority.clear();
        hostIssuePriorityMap = new HashMap<>(hostIssuePriority.size());
        for (RedmineIssuePriority priority : hostIssuePriority) {
            this.hostIssuePriority.add(priority);
            hostIssuePriorityMap.put(priority.getId(), priority);
        }
    }

    public HashMap<Long, RedmineIssuePriority> getHostIssuePriorityMap() {
        return hostIssuePriorityMap;
    }

    public ObservableList<RedmineIssueStatus> getHostIssueStatus() {
        return hostIssueStatus;
    }

    /**
     * Same refill pattern; checkNewUrgentIssues takes the smallest id in this list as the "new"
     * status.
     */
    public void setHostIssueStatus(ObservableList<RedmineIssueStatus> hostIssueStatus) {
        this.hostIssueStatus.clear();
        hostIssueStatusMap = new HashMap<>(hostIssueStatus.size());
        for (RedmineIssueStatus status : hostIssueStatus) {
            this.hostIssueStatus.add(status);
            hostIssueStatusMap.put(status.getId(), status);
        }
    }

    public HashMap<Long, RedmineIssueStatus> getHostIssueStatusMap() {
        return hostIssueStatusMap;
    }


    public ObservableList<RedmineRole> getHostRoles() {
        return hostRoles;
    }

    public String getRedmineHost() {
        return redmineHost;
    }

    public void setOnUpdateCustomFieldsList(Callback call) {
        updateCustomFieldsListEvent = call;
    }

    /**
     * Every request gets its own service. The success handler joins the body lines without
     * separators, which is enough for JSON, and parses them into the command's bean class. On the
     * FX thread, an OK result goes to the temp handler if one is set, otherwise to the result
     * handler. A non-OK result goes to the failure handler, if any.
     */
    private RedmineRESTService getService() {
        RedmineRESTService service = new RedmineRESTService(this);
        service.setOnSucceeded(httpResponse -> {
            try {
                StringBuilder response = new StringBuilder();
                // With no entity the body stays empty; Gson returns null for empty input, so
                // handlers may receive a null result.
                if (httpResponse.getEntity() != null) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    in.close();
                }
                // The command is read when the response arrives, so a service that gets a new
                // command and is restarted, as in updateGroup and createGroup, parses each reply
                // with the command current at that moment.
                RedmineAbstractModel result = (RedmineAbstractModel) gson.fromJson(response.toString(), service.getCommand().getClazz());
                Platform.runLater(() -> {
                    if (service.isOKResult()) {
                        if (service.getTempHandler() != null)
                            service.getTempHandler().handle(new RedmineEvent(RedmineEvent.OK_RESULT, result));
                        else service.getResultHandler().handle(new RedmineEvent(RedmineEvent.OK_RESULT, result));
                    } else {
                        if (service.getFailureHandler() != null)
                            service.getFailureHandler().handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
                    }
                });
            } catch (Exception ex) {
                // Read or parse errors skip the OK path completely and are reported only through
                // the failure handler, which is posted to the FX thread.
                logger.error(String.format("RedmineRESTService getService error: " + ex.getMessage()));
                if (service.getFailureHandler() != null) {
                    Platform.runLater(() -> service.getFailureHandler().handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR)));
                }
            }
        });
        service.setOnFailed(event -> {
            if (service.getFailureHandler() != null)
                service.getFailureHandler().handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
        });
        return service;
    }

    /**
     * Drops to NOTREADY and empties the caches before anything else, so operations refuse to run
     * while the chain reloads. The URL from the connection service supplies the host and port
     * written to settings slots 0 and 1.
     */
    public void initManager(EventHandler<RedmineEvent> resultHandler) {
        this.resultHandler = resultHandler;
        managerState = ManagerState.NOTREADY;
        clearCollections();

        try {
            URL url = getRedmineUri();
            SETTINGS.putApplicationSetting(0, url.getHost());
            // URL.getPort returns -1 when the URL has no explicit port; that value is then stored
            // as the port text.
            SETTINGS.putApplicationSetting(1, Integer.toString(url.getPort()));
        } catch (NullPointerException e) {
            logger.error(String.format("Missed EMC settings! %s", ExceptionUtils.buildStackTrace(e)));
            Globals.NOTIFICATION_MANAGER.error("Missed EMC settings!");
            return;
        }


        redmineHost = "https://".concat(SETTINGS.getApplicationSetting(0)).concat(":").concat(SETTINGS.getApplicationSetting(1)).concat("/");

        // Connection settings keep the server in slot 1 and the port in slot 0, the reverse of the
        // slot order used in SETTINGS above.
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        String server = cs.getApplicationSetting(1);
        String port = cs.getApplicationSetting(0);
        String userDC = userManager.getCurrentUser().getName();

        rmNames = new DCRedmineNames(server, port, userDC);
        checkUserState();
    }

    /**
     * With a token already present the chain starts at once. Otherwise a background thread checks
     * every 500 ms and gives up when the service disconnects. In that case init_getPriorities runs
     * on this thread, not the FX thread.
     */
    private void checkUserState() {
        if (StringUtils.isNotBlank(ConnectionPlugin.getConnectionService().getToken())) {
            init_getPriorities();
        } else {
            new Thread(() -> {
                while (!StringUtils.isNotBlank(ConnectionPlugin.getConnectionService().getToken())) {
                    if (!Globals.SERVICE.isConnected()) return;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        logger.error(e.getMessage());
                    }
                }
                init_getPriorities();
            }).start();
        }
    }

    /**
     * Only the observable lists and the group map are emptied. The other id maps, the roles, the
     * host project and the subprojects keep their old values until the init chain replaces them.
     */
    public void clearCollections() {
        getHostIssues().clear();
        getHostCustomFields().clear();
        getHostTrackers().clear();
        getHostGroups().clear();
        getHostIssuePriority().clear();
        getHostIssueStatus().clear();
        if (getHostGroupsMap() != null)
            getHostGroupsMap().clear();
    }

    /**
     * Returns null when the string cannot be parsed as a URL; initManager relies on the resulting
     * exception to stop.
     */
    private URL getRedmineUri() {
        URL url = null;
        try {
            String uriString = getRedmineUriString();
            url = new URL(uriString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The address comes from the host and port currently held by the connection service, always
     * with the https scheme.
     */
    private String getRedmineUriString() {
        String uriString = String.format("https://%s:%s",
                ConnectionPlugin.getConnectionService().getHost(),
                ConnectionPlugin.getConnectionService().getPort());

        if (StringUtils.isBlank(uriString)) {
            String server = SETTINGS.getApplicationSetting(0);
            String port = SETTINGS.getApplicationSetting(1);

            // When either stored value is blank, the server comes from connection settings slot 1
            // and the port from DEFAULT_PORT, and the user is shown the URL that results.
            if (StringUtils.isBlank(server) || StringUtils.isBlank(port)) {
                ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
                server = connectionSettings.getApplicationSetting(1);
                port = DEFAULT_PORT;
                logger.error("Missed EMC settings!");
                Globals.NOTIFICATION_MANAGER.error(String.format("Missed EMC settings: redmine url. Default: %s",
                        String.format("https://%s:%s/", server, port)));
            }

            uriString = String.format("https://%s:%s/", server, port);
        }

        return uriString;
    }

    /**
     * First init step. Whether it succeeds or fails, the chain moves on to custom fields, so a
     * failed request leaves the priority cache empty instead of stopping initialisation.
     */
    private void init_getPriorities() {
        // issue priorities
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.ISSUE_PRIORITIES);
        service.setResultHandler(event -> {
            // FAULT_INIT repeats the same request. The original handler is captured in th so that
            // it is put back before the restart.
            if (event.getEventType().equals(RedmineEvent.FAULT_INIT)) {
                EventHandler<RedmineEvent> th = service.getResultHandler();
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Platform.runLater(() -> {
                            timer.cancel();
                            service.setRequestMethod(Method.GET);
                            service.setCommand(RedmineRESTCommand.ISSUE_PRIORITIES);
                            service.setResultHandler(th);
                            service.restart();
                        });
                    }
                };
                // The timer has a 1000 ms period, but the task cancels it on its first run, so
                // each FAULT_INIT causes exactly one immediate restart on the FX thread.
                timer.schedule(task, 0, 1000);
                return;
            }
            // A SERVICE_ERROR handed to this handler goes to the init result handler, and the
            // chain stops here: no later step is called.
            if (event.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                logger.error("Error getting ISSUE_PRIORITIES: " + event.toString());
                resultHandler.handle(event);
                return;
            }
            RedmineIssuePriorityList priorities = (RedmineIssuePriorityList) event.getResult();
            // A missing priorities array leaves the cleared list as it is and the chain continues.
            if (priorities.getIssuePriorities() != null) {
                setHostIssuePriority(FXCollections.observableArrayList(priorities.getIssuePriorities()));
            } else {
                logger.error("issue_priorities=null");
            }
            init_getCustomFields();
        });
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_getPriorities. Reason: %s", (Object) err));
            init_getCustomFields();
        });
        service.setFailureHandler(err -> init_getCustomFields());
        service.restart();
    }

    /**
     * Second init step. Example: with serverId 3, fields whose serverId is 3 are kept and fields
     * for server 5 or null entries are dropped.
     */
    private void init_getCustomFields() {
        // custom fields
        logger.debug("Loading custom fields...");
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.CUSTOM_FIELDS);
        service.setResultHandler(event -> {
            if (event.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                logger.error("Error getting CUSTOM_FIELDS: " + event.toString());
                resultHandler.handle(event);
                return;
            }
            logger.debug("Custom field list OK!");
            RedmineCustomFieldList customFields = (RedmineCustomFieldList) event.getResult();
            List<RedmineCustomField> filtered = new ArrayList<>();
            if (customFields.getCustomFields() != null) {
                for (RedmineCustomField customField : customFields.getCustomFields()) {
                    if (customField != null && customField.getServerId() == serverId)
                        filtered.add(customField);
                }
            }
            setHostCustomFields(FXCollections.observableArrayList(filtered));

            // Fired only after setHostCustomFields, so the callback sees the filtered list and the
            // rebuilt maps.
            if (updateCustomFieldsListEvent != null)
                updateCustomFieldsListEvent.call();

            init_getStatuses();
        });
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_getCustomFields. Reason: %s", (Object) err));
            init_getStatuses();
        });
        service.setFailureHandler(err -> init_getStatuses());
        service.start();
    }

    /**
     * Third init step; like the earlier steps, any failure still continues to the roles step.
     */
    private void init_getStatuses() {
        // issue status
        logger.debug("Loading statuses...");
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.ISSUE_STATUSES);
        service.setResultHandler(event -> {
            if (event.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                logger.error("Error getting ISSUE_STATUSES: " + event.toString());
                resultHandler.handle(event);
                return;
            }
            logger.debug("Status list OK!");
            RedmineIssueStatuses status = (RedmineIssueStatuses) event.getResult();
            if (status.getIssueStatuses() != null) {
                setHostIssueStatus(FXCollections.observableArrayList(status.getIssueStatuses()));
            } else {
                logger.error("issue_statuses=null");
            }
            init_getRoles();
        });
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_getStatuses. Reason: %s", (Object) err));
            init_getRoles();
        });
        service.setFailureHandler(err -> init_getRoles());
        service.start();
    }

    /**
     * Fourth init step. The reply is stored as a new list, not refilled in place, so anything
     * holding the old getHostRoles list does not see the update.
     */
    private void init_getRoles() {
        // roles
        logger.debug("Loading roles...");
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.ROLES);
        service.setResultHandler(event -> {
            logger.debug("Roles list OK!");
            RedmineRoleList roles = (RedmineRoleList) event.getResult();
            if (roles.getRoles() != null) {
                hostRoles = FXCollections.observableArrayList(roles.getRoles());
            } else {
                logger.error("roles=null");
            }
            init_checkHostProject();
        });
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_getRoles. Reason: %s", (Object) err));
            init_checkHostProject();
        });
        service.setFailureHandler(err -> init_checkHostProject());
        service.start();
    }

    /**
     * Finds the host project by exact name among the projects in the one page requested, including
     * each project's trackers. Its JSON description becomes the OFS settings, and its direct
     * children become the subprojects.
     */
    private void init_checkHostProject() {
        logger.debug("Loading projects...");
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.PROJECTS);
        service.setPropertyInclude(Include.TRACKERS);
        service.setUrlPage(new URLPage(0L, 100L));
        service.setResultHandler(event -> {
            logger.debug("Project list OK! Find host project...");
            boolean hostProjectFound = false;
            RedmineProjectList projectList = (RedmineProjectList) event.getResult();
            if (projectList != null) {
                if (projectList.getProjects() != null) {
                    for (RedmineProject project : projectList.getProjects()) {
                        // compareTo equal to 0 means the names match exactly, including case.
                        if (project.getName().compareTo(rmNames.getRmHostProject()) == 0) {
                            logger.debug("Project found!");
                            hostProjectFound = true;
                            hostProject = project;
                            ofsProjectSettings = gson.fromJson(hostProject.getDescription(), OFSProjectSettings.class);
                            // An empty description makes Gson return null; default settings are
                            // used instead.
                            if (ofsProjectSettings == null) {
                                ofsProjectSettings = new OFSProjectSettings();
                            }
                            break;
                        }
                    }
                } else {
                    logger.error("projects=null");
                }
            }
            // Without a host project the chain ends here and init_finish is never reached. The
            // state stays NOTREADY, so every later operation is refused until initManager runs
            // again.
            if (!hostProjectFound) {
                logger.error("Project not found! " + rmNames.getRmHostProject() + " ...");
                Globals.NOTIFICATION_MANAGER.warning(String.format(OfsV3Plugin.getResourceByName("project_not_found"),
                        rmNames.getRmHostProject()));
                blockUI(false);

                OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
                OfsV3PluginView view = plugin.getView();
                if (view == null) return;

                view.hideToolBarAsInvalid();
            } else {
                // A fresh list is built on each run, so the previous subproject list is replaced,
                // not cleared.
                hostSubprojects = FXCollections.observableArrayList();
                for (RedmineProject subProject : projectList.getProjects()) {
                    if (subProject.getParent() != null && hostProject.getId() != null
                            && subProject.getParent().getId().longValue() == hostProject.getId().intValue())
                        hostSubprojects.add(subProject);
                }

                logger.debug("Founded subrojects: " + hostSubprojects.size() + ". Load full user list...");
                init_getTrackers();
            }
        });
        // A failed project request still continues the chain, and hostProject keeps whatever value
        // it had before.
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_checkHostProject. Reason: %s", (Object) err));
            init_getTrackers();
        });
        service.setFailureHandler(err -> init_getTrackers());
        service.restart();
    }

    /**
     * Trackers are stored only when the array is present. In all cases the next step is the group
     * load in init mode with no extra handler.
     */
    private void init_getTrackers() {
        // Trackers
        logger.debug("Loading trackers...");
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.TRACKERS);
        service.setResultHandler(event -> {
            logger.debug("Trackers list OK!");
            RedmineTrackerList trackers = (RedmineTrackerList) event.getResult();
            if (trackers != null && trackers.getTrackers() != null) {
                setHostTrackers(FXCollections.observableArrayList(trackers.getTrackers()));
            }

            init_getGroups(true, null);
        });
        service.setOnFailed(err -> {
            logger.error(String.format("Failed to init_getTrackers. Reason: %s", (Object) err));
            init_getGroups(true, null);
        });
        service.setFailureHandler(err -> init_getGroups(true, null));
        service.start();
    }

    /**
     * Also used after group edits. In init mode every ending leads to init_finish. Otherwise a
     * failure sends tempHandler an OK_RESULT so that callers can refresh. An empty or missing
     * group list clears the groups and calls init_finish whatever isInitmode is.
     */
    private void init_getGroups(boolean isInitmode, EventHandler<RedmineEvent> tempHandler) {
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.GROUPS);
        service.setResultHandler(event -> {
            RedmineGroupList groups = (RedmineGroupList) event.getResult();
            if (groups != null && groups.getGroups() != null && groups.getGroups().length > 0) {
                // The array is copied into a mutable list because init_detaliseGroup takes one
                // group off the front of it per request.
                init_detaliseGroup(isInitmode, tempHandler, new ArrayList<>(Arrays.asList(groups.getGroups())), new ArrayList<>());
            } else {
                setHostGroups(FXCollections.observableArrayList());
                init_finish();
            }
        });
        service.setOnFailed((err) -> {
            logger.error(String.format("Failed to init_getGroups. Reason: %s", err));
            if (isInitmode) {
                init_finish();
            } else if (tempHandler != null) {
                tempHandler.handle(new RedmineEvent(RedmineEvent.OK_RESULT));
            }
        });
        service.setFailureHandler(err -> {
            if (isInitmode) {
                init_finish();
            } else if (tempHandler != null) {
                tempHandler.handle(new RedmineEvent(RedmineEvent.OK_RESULT));
            }
        });
        service.restart();
    }


    /**
     * Requests the groups one after another: each reply or failure triggers the next call until
     * fullList is empty. Example: groups A, B and C, where B's detail has no users, give host
     * groups [A, C].
     */
    private void init_detaliseGroup(boolean isInitmode, EventHandler<RedmineEvent> tempHandler, List<RedmineGroup> fullList, List<RedmineGroup> groupList) {
        if (fullList.size() > 0) {
            // fullList is changed in place; this removal is what brings the recursion to an end.
            final RedmineGroup rg = fullList.remove(0);
            RedmineRESTService service = getService();
            service.setRequestMethod(Method.GET);
            service.setCommand(RedmineRESTCommand.GROUP);
            service.setId1(rg.getId());
            service.setPropertyInclude(Include.MEMBERSHIPS, Include.USERS);
            service.setTempHandler(event -> {
                RedmineGroupSingle rgs = (RedmineGroupSingle) event.getResult();
                if (rgs != null && rgs.getRedmineGroup() != null && rgs.getRedmineGroup().getUsers() != null) {
                    // The summary object from the list is kept, not the detailed reply, so only
                    // whether the detail has users matters here.
                    groupList.add(rg);
                    init_detaliseGroup(isInitmode, tempHandler, fullList, groupList);
                } else {
                    logger.debug("Skip empty group " + rg.getName());
                    init_detaliseGroup(isInitmode, tempHandler, fullList, groupList);
                }
            });
            service.setOnFailed(err -> {
                logger.error(String.format("Failed to get %s. Reason: %s", rg.getName(), err));
                init_detaliseGroup(isInitmode, tempHandler, fullList, groupList);
            });
            service.setFailureHandler(err -> init_detaliseGroup(isInitmode, tempHandler, fullList, groupList));
            service.restart();
        } else {
            // groupList is copied before setHostGroups clears the cache. This matters because
            // reloadGroupsAfterWrite passes the live host group list as groupList.
            setHostGroups(FXCollections.observableArrayList(groupList));

            if (isInitmode) {
                init_finish();
            } else if (tempHandler != null) {
                tempHandler.handle(new RedmineEvent(RedmineEvent.OK_RESULT));
            }
        }
    }

    /**
     * Last init step: isReadyToUse starts passing from here on, and the caller's handler receives
     * OK_INIT.
     */
    private void init_finish() {
        // INIT COMPLETE
        logger.debug("User sync OK!");
        managerState = ManagerState.READY;
        RedmineRESTService service = getService();
        service.setResultHandler(resultHandler);
        resultHandler.handle(new RedmineEvent(RedmineEvent.OK_INIT));
    }

    //------------------------------------- Operations block ----------------------------------------

    public void uploadFile(File file, java.util.function.Consumer<Double> progressHandler, EventHandler<RedmineEvent> resultHandler) {
        // When the manager is not ready this returns without calling any handler; the progress
        // consumer goes with the file to the service.
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.POST);
        service.setCommand(RedmineRESTCommand.UPLOADS);
        service.setUploadFile(file);
        service.setProgressHandler(progressHandler);
        service.setResultHandler(resultHandler);
        service.start();
    }

    /**
     * Same as the three-argument form, without a failure handler.
     */
    public void deleteAttachments(long attachId, EventHandler<RedmineEvent> tempHandler) {
        deleteAttachments(attachId, tempHandler, null);
    }

    /**
     * When the manager is not ready, the failure handler receives SERVICE_ERROR at once on the
     * calling thread and no request is sent.
     */
    public void deleteAttachments(long attachId, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) {
            if (failureHandler != null) {
                failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
            }
            return;
        }

        RedmineRESTService service = getService();
        service.setRequestMethod(Method.DELETE);
        service.setCommand(RedmineRESTCommand.ATTACHMENTS);
        service.setId1(attachId);
        service.setTempHandler(tempHandler);
        service.setFailureHandler(failureHandler);
        service.start();
    }

    /**
     * Loads one group with its memberships and users; returns silently when the manager is not
     * ready.
     */
    public void readGroup(long id, EventHandler<RedmineEvent> tempHandler) {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.GROUP);
        service.setId1(id);
        service.setPropertyInclude(Include.MEMBERSHIPS, Include.USERS);
        service.setTempHandler(tempHandler);
        service.setOperation(Operation.READ_GROUP);
        service.restart();
    }

    /**
     * Same as the full form, without a failure handler.
     */
    public void updateGroup(RedmineGroupSingle groupSingle, Long idGroup, List<Long> addList, List<Long> deleteList, EventHandler<RedmineEvent> tempHandler) {
        updateGroup(groupSingle, idGroup, addList, deleteList, tempHandler, null);
    }

    /**
     * One service instance is reused for several requests. The PUT comes first; each reply then
     * starts the next request on the same service until nothing is left, and the group list is
     * then reloaded. The caller's addList and deleteList end up empty.
     */
    public void updateGroup(RedmineGroupSingle groupSingle, Long idGroup, List<Long> addList, List<Long> deleteList, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) {
            if (failureHandler != null) {
                failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
            }
            return;
        }
        logger.debug("Update group: " + groupSingle.getRedmineGroup().getName());

        RedmineRESTService service = getService();
        service.setFailureHandler(failureHandler);
        service.setRequestMethod(Method.PUT);
        service.setCommand(RedmineRESTCommand.GROUP);
        service.setModel(groupSingle);
        service.setId1(idGroup);
        service.setOperation(Operation.UPDATE_GROUP);
        service.setTempHandler(event -> {
            // The current temp handler is captured so that each restart reinstalls this same step
            // logic.
            EventHandler<RedmineEvent> th = service.getTempHandler();

            // An error reply is only logged; the membership steps still run after it.
            if (event.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                logger.debug(event.toString());
            }

            // All users to add go in one POST, and addList is cleared so that the next reply moves
            // on to the deletions.
            if (addList.size() > 0) {
                Long[] idUsers = addList.toArray(new Long[0]);
                addList.clear();
                logger.debug("Add user ids: " + Arrays.toString(idUsers));
                service.setRequestMethod(Method.POST);
                service.setCommand(RedmineRESTCommand.GROUP_AND_USER_ADD);
                service.setModel(new RedmineGroupAddUsers(idUsers));
                service.setId1(idGroup);
                service.setOperation(Operation.UPDATE_GROUP);
                service.setTempHandler(th);
                service.restart();
            } else if (deleteList.size() > 0) {
                Long idUser = deleteList.remove(0);
                logger.debug("Delete user id: " + idUser);
                service.setRequestMethod(Method.DELETE);
                service.setCommand(RedmineRESTCommand.GROUP_AND_USER_DEL);
                service.setId1(idGroup);
                service.setId2(idUser);
                service.setOperation(Operation.UPDATE_GROUP);
                service.setTempHandler(th);
                service.restart();
            } else {
                logger.debug("Finish update group user! Reload group list...");
                init_getGroups(false, tempHandler);
            }
        });
        service.start();
    }

    /**
     * Same as the full form, without a members-failure or failure handler.
     */
    public void createGroup(RedmineGroup group, List<Long> addList, EventHandler<RedmineEvent> tempHandler) {
        createGroup(group, addList, tempHandler, null, null);
    }

    /**
     * POSTs the new group. If addList has ids, a second request on the same service adds them.
     * Each path ends with a group reload before the caller's handler runs.
     */
    public void createGroup(RedmineGroup group, List<Long> addList, EventHandler<RedmineEvent> tempHandler,
                            EventHandler<RedmineEvent> membersFailedHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) {
            if (failureHandler != null) {
                failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
            }
            return;
        }
        logger.debug("createGroup(): " + group);
        RedmineGroupSingle groupSingle = new RedmineGroupSingle(group);
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.POST);
        service.setCommand(RedmineRESTCommand.GROUP);
        service.setModel(groupSingle);
        service.setOperation(Operation.CREATE_GROUP);
        service.setFailureHandler(failureHandler);
        service.setTempHandler(event -> {
            RedmineGroupSingle gs = (RedmineGroupSingle) event.getResult();
            // The id from the reply is copied into the caller's group object only when that object
            // has none, so later steps can address the group.
            if (groupSingle.getRedmineGroup().getId() == null && gs != null && gs.getRedmineGroup() != null && gs.getRedmineGroup().getId() != null) {
                groupSingle.getRedmineGroup().setId(gs.getRedmineGroup().getId());
            }
            Long idGroup = groupSingle.getRedmineGroup().getId();
            // Without members to add, or without an id, no second request is made. If members were
            // given but there is no id, the full list is reloaded and membersFailedHandler is
            // called when present, tempHandler otherwise.
            if (addList == null || addList.isEmpty() || idGroup == null) {
                if (idGroup == null && addList != null && !addList.isEmpty()) {
                    logger.warn("createGroup(): no id in the answer, members not added");
                    reloadGroupsAfterWrite(null, membersFailedHandler != null ? membersFailedHandler : tempHandler);
                } else {
                    reloadGroupsAfterWrite(idGroup == null ? null : groupSingle.getRedmineGroup(), tempHandler);
                }
                return;
            }
            Long[] idUsers = addList.toArray(new Long[0]);
            service.setRequestMethod(Method.POST);
            service.setCommand(RedmineRESTCommand.GROUP_AND_USER_ADD);
            service.setModel(new RedmineGroupAddUsers(idUsers));
            service.setId1(idGroup);
            service.setOperation(Operation.UPDATE_GROUP);
            // When membersFailedHandler is null no failure handler is set for the membership
            // request, so its failure calls no handler.
            service.setFailureHandler(membersFailedHandler == null ? null : httpResponse -> reloadGroupsAfterWrite(groupSingle.getRedmineGroup(), membersFailedHandler));
            service.setTempHandler(httpResponse -> reloadGroupsAfterWrite(groupSingle.getRedmineGroup(), tempHandler));
            service.restart();
        });
        service.restart();
    }


    /**
     * With a known id only that group is fetched and, if its detail has users, appended to the
     * current host groups. Otherwise the whole group list is loaded again. In both cases the
     * result goes to the given handler.
     */
    private void reloadGroupsAfterWrite(RedmineGroup written, EventHandler<RedmineEvent> then) {
        if (written != null && written.getId() != null) {
            init_detaliseGroup(false, then, new ArrayList<>(java.util.Collections.singletonList(written)), getHostGroups());
        } else {
            init_getGroups(false, then);
        }
    }

    /**
     * Same as the full form, without a failure handler.
     */
    public void deleteGroup(Long idGroup, EventHandler<RedmineEvent> tempHandler) {
        deleteGroup(idGroup, tempHandler, null);
    }

    /**
     * DELETE by id. Nothing is removed from the local cache here; callers can use removeHostGroup
     * for that.
     */
    public void deleteGroup(Long idGroup, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) {
            if (failureHandler != null) {
                failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
            }

            return;
        }

        RedmineRESTService service = getService();
        service.setRequestMethod(Method.DELETE);
        service.setCommand(RedmineRESTCommand.GROUP);
        service.setId1(idGroup);
        service.setOperation(Operation.DELETE_GROUP);
        service.setTempHandler(tempHandler);
        service.setFailureHandler(failureHandler);
        service.restart();
    }

    /**
     * Changes only the local cache, both list and map, and sends no request.
     */
    public void removeHostGroup(Long idGroup) {
        getHostGroups().removeIf(g -> Objects.equals(g.getId(), idGroup));
        getHostGroupsMap().remove(idGroup);
    }

    /**
     * A manager that is not ready reports SERVICE_ERROR through the failure handler and sends
     * nothing.
     */
    public void createIssue(RedmineIssueSingle issueSingle, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) {
            notifyNotReady(failureHandler);
            return;
        }

        RedmineRESTService service = getService();
        service.setRequestMethod(Method.POST);
        service.setCommand(RedmineRESTCommand.CREATE_ISSUE);
        service.setModel(issueSingle);
        service.setTempHandler(tempHandler);
        service.setOperation(Operation.CREATE_ISSUE);
        service.setFailureHandler(failureHandler);
        service.start();
    }

    /**
     * Builds a new issue in the host project and reports only the new id or a plain failure
     * callback. Both callbacks must be non-null, because each path calls one of them without
     * checking.
     */
    public void createIssue(String subject, long userId, Callback failureCallback, Consumer<Long> successCallback) {
        User currentUser = userManager.getCurrentUser();
        if (!isReadyToUse() || hostProject == null || userManager.getCurrentUser() == null) {
            failureCallback.call();
            return;
        }
        try {
            // Defaults are the first cached status, priority and tracker in server order, or null
            // when that catalogue has not loaded.
            Long statusId = hostIssueStatus.size() > 0 ? hostIssueStatus.get(0).getId() : null;
            Long priorityId = hostIssuePriority.size() > 0 ? hostIssuePriority.get(0).getId() : null;
            Long trackerId = hostTrackers.size() > 0 ? hostTrackers.get(0).getId() : null;
            Long assigneeId = userId;
            RedmineIssue issue = new RedmineIssue();
            issue.setProjectId(hostProject.getId());
            issue.setSubject(subject);
            issue.setStatusId(statusId);
            issue.setPriorityId(priorityId);
            issue.setDoneRatio(0L);
            issue.setTrackerId(trackerId);
            issue.setAssignedToId(assigneeId);
            issue.setAttachments(new RedmineAttachments[]{});
            IdName author = new IdName((long) currentUser.getId(), currentUser.getName());
            issue.setAuthor(author);

            // After creation the issue is read back into the cache, with its children, before the
            // id is passed on.
            createIssue(new RedmineIssueSingle(issue),
                    event -> {
                        RedmineIssueSingle redmineIssueSingle = (RedmineIssueSingle) event.getResult();
                        RedmineIssue redmineIssue = redmineIssueSingle.getIssue();
                        updateHostIssueListById(redmineIssueSingle.getIssue().getId(), null);
                        // A reply without an id is reported as id 0.
                        long redmineIssueId = redmineIssue.getId() != null ? redmineIssue.getId() : 0;

                        successCallback.accept(redmineIssueId);

                    }, event -> {
                        failureCallback.call();
                    });
        } catch (Exception exception) {
            failureCallback.call();
        }
    }

    /**
     * PUT the issue; returns silently when the manager is not ready, and does not touch the cache.
     */
    public void updateIssue(RedmineIssueSingle issueSingle, long issueId, EventHandler<RedmineEvent> tempHandler) {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.PUT);
        service.setCommand(RedmineRESTCommand.ISSUE);
        service.setModel(issueSingle);
        service.setId1(issueId);
        service.setTempHandler(tempHandler);
        service.setOperation(Operation.UPDATE_ISSUE);
        service.restart();
    }

    /**
     * Fetches the issue with attachments and journals, then swaps the cached copy for the fresh
     * one, which ends up at the end of the list. The table row is updated and the urgent-issue
     * check runs. Read failures call no handler.
     */
    public void updateHostIssueListById(Long issueId, Consumer<RedmineIssue> callback) {
        readIssue(issueId, event -> {
            RedmineIssueSingle ris = (RedmineIssueSingle) event.getResult();
            try {
                // When the issue is not cached, get throws; the finally block below still adds the
                // fresh copy.
                RedmineIssue issue = getHostIssues().stream()
                        .filter(i -> i.getId().longValue() == issueId.longValue())
                        .findFirst()
                        .get();
                getHostIssues().remove(issue);
            } catch (NoSuchElementException e) {
                logger.debug("updateHostIssueListById error: " + e.getMessage());
            } finally {
                // A null reply leaves the cache without this issue, since any old copy was already
                // removed.
                if (ris != null && ris.getIssue() != null) {
                    getHostIssues().add(ris.getIssue());

                    OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
                    OfsV3PluginView view = plugin.getView();
                    view.getOfsTable().updateIssue(ris.getIssue());
                    if (callback != null) {
                        callback.accept(ris.getIssue());
                    }
                    checkNewUrgentIssues(Collections.singletonList(ris.getIssue()));
                }
            }
        }, null);
    }

    /**
     * Runs only when the alarm setting is "1". An issue is urgent when its priority id equals the
     * configured critical priority and its status id is the smallest loaded status id. Example:
     * setting "4" and statuses 1 to 3 mean priority 4 with status 1 raises the alarm.
     */
    public void checkNewUrgentIssues(List<RedmineIssue> redmineIssues) {
        RedmineSettings settings = NorvivexDC.SETTINGS.getSettings(RedmineSettings.class);
        if ("1".equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_TASK_ALARM))) {
            AtomicLong alarmPriority = new AtomicLong(Long.MIN_VALUE);
            // The setting is compared with each loaded priority id as text. If none matches,
            // alarmPriority stays Long.MIN_VALUE and no issue counts as urgent.
            Optional<RedmineIssuePriority> first = RedmineManager.getInstance().getHostIssuePriority().stream().filter(i -> ("" + i.getId()).equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_PRIORITY))).findFirst();
            first.ifPresent(it -> alarmPriority.set(it.getId()));
            AtomicLong minStatus = new AtomicLong(Long.MIN_VALUE);
            // The smallest status id stands for the initial status; with no statuses loaded it
            // stays Long.MIN_VALUE.
            hostIssueStatus.stream().map(RedmineIssueStatus::getId).min(Comparator.naturalOrder()).ifPresent(minStatus::set);
            List<RedmineIssue> redmineIssuesUrgent = redmineIssues.stream()
                    .filter(issue -> {
                        if (issue.getPriority() != null &&
                                issue.getPriority().getId() == alarmPriority.get()
                                && issue.getStatus() != null
                                && issue.getStatus().getId() == minStatus.get()) {
                            return true;
                        }
                        return false;
                    }).toList();
            if (!redmineIssuesUrgent.isEmpty()) {
                // The dialog shows the number of urgent issues. Only button result 1 brings the
                // plugin into focus and opens the first urgent issue; any other result just closes
                // the dialog.
                Globals.DIALOGS_SERVICE.showNonBlockingDialog(StaticDialogsNames.URGENT_ISSUE_EXCEPTION_DIALOG,
                        null, String.format(OfsV3Plugin.getResourceByName("new_crit_tasks"), redmineIssuesUrgent.size()),
                        null, result -> {
                            Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.URGENT_ISSUE_EXCEPTION_DIALOG);
                            if (result == 1) {
                                Globals.FOCUS_PROVIDER.setFocused(OfsV3Plugin.class);
                                OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
                                plugin.editIssue(redmineIssuesUrgent.getFirst());
                            }
                        }, OfsV3Plugin.getResourceByName("btn_view_first"), OfsV3Plugin.getResourceByName("btn_cancel"));
                // The alarm sound is a file under the working directory's sounds folder and is
                // passed to playSampleInLoop.
                if ("1".equals(settings.getApplicationSetting(RedmineSettings.CRITICAL_ALARM_SOUND))) {
                    String samplePath = String.format("%s/sounds/issue_alarm.wav", System.getProperty("user.dir"));
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);
                }
            }
        }
    }

    /**
     * Updates an issue and then reloads it. In the re-read, reportAllFailures is true, so a
     * missing issue or failed child load goes to failureHandler as SERVICE_ERROR.
     */
    public void updateIssueAndHostIssueList(RedmineIssue issue, long issueId, EventHandler<RedmineEvent> tempHandler,
                                            EventHandler<RedmineEvent> failureHandler, EventHandler<RedmineEvent> resultHandler) {
        if (!isReadyToUse()) {
            notifyNotReady(failureHandler);
            return;
        }

        RedmineRESTService service = getService();
        service.setRequestMethod(Method.PUT);
        service.setCommand(RedmineRESTCommand.ISSUE);
        service.setModel(new RedmineIssueSingle(issue));
        service.setId1(issueId);
        // The temp handler starts the re-read; tempHandler must be non-null because the finally
        // block calls it without checking.
        service.setTempHandler(event -> readIssue(issueId, result -> {
            RedmineIssueSingle ris = (RedmineIssueSingle) result.getResult();
            try {
                RedmineIssue ri = RedmineManager.getInstance().getHostIssues().stream()
                        .filter(i -> i.getId() == issueId)
                        .findFirst()
                        .get();
                getHostIssues().remove(ri);
            } catch (NoSuchElementException e) {
                // A return inside catch still runs the finally block, so the fresh issue is added
                // and tempHandler runs whether or not a cached copy existed.
                return;
            } finally {
                getHostIssues().add(ris.getIssue());
                tempHandler.handle(result);
            }
        }, failureHandler, true, Include.ATTACHMENTS, Include.JOURNALS));
        service.setFailureHandler(failureHandler);
        service.setResultHandler(resultHandler);
        service.restart();
    }

    public void deleteIssue(long issueId, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.DELETE);
        service.setCommand(RedmineRESTCommand.ISSUE);
        service.setId1(issueId);
        service.setOperation(Operation.DELETE_ISSUE);
        service.setTempHandler(tempHandler);
        service.setFailureHandler(failureHandler);
        service.start();
    }

    /**
     * Changes the assignee only when the issue is cached and the assignee actually differs. The
     * cached object is changed before the request goes out, and a SERVICE_ERROR result triggers
     * readIssueList to reload the table.
     */
    public void updateIssueAssignee(Long issueId, long userId) {
        Optional<RedmineIssue> issueOptional = getInstance().getHostIssues().stream().filter(p -> p.getId().equals(issueId)).findFirst();
        RedmineIssue redmineIssue = issueOptional.orElse(null);
        Long assigneeId = userId;
        if (redmineIssue != null && assigneeId != null && !Objects.equals(redmineIssue.getAssignedToId(), assigneeId)) {
            EventHandler<RedmineEvent> resultHandler = event -> {
                if (event.getEventType().equals(RedmineEvent.SERVICE_ERROR)) {
                    getInstance().readIssueList();
                }
            };
            redmineIssue.setAssignedToId(assigneeId);
            getInstance().updateIssueAndHostIssueList(redmineIssue, issueId, event -> {
            }, null, resultHandler);
        }
    }

    /**
     * Sends no request itself: on the FX thread it unblocks the view and asks the table to reload
     * its data.
     */
    public void readIssueList() {
        Platform.runLater(() -> {
            blockUI(false);
            OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
            OfsV3PluginView view = plugin.getView();
            if (view != null && view.getOfsTable() != null) {
                view.getOfsTable().updateTableData();
            }
        });
    }

    /**
     * Does nothing when the plugin has no view; false unblocks without the option passed as false.
     */
    private void blockUI(boolean block) {
        OfsV3Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
        OfsV3PluginView view = plugin.getView();
        if (view == null) return;
        if (block) {
            view.blockUI();
        } else {
            view.unblockUI(false);
        }
    }

    /**
     * Reads with attachments and journals by default.
     */
    public void readIssue(long id, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler) {
        readIssue(id, tempHandler, failureHandler, Include.ATTACHMENTS, Include.JOURNALS);
    }

    /**
     * Errors during the child or parent stages are not reported.
     */
    public void readIssue(long id, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler, Include... propertyInclude) {
        readIssue(id, tempHandler, failureHandler, false, propertyInclude);
    }

    /**
     * Loads the issue with given ID.
     * If the issue has a parent, the parent issue will be processed as if it had initially been requested
     */
    void readIssue(long id, EventHandler<RedmineEvent> tempHandler, EventHandler<RedmineEvent> failureHandler,
                   boolean reportAllFailures, Include... propertyInclude) {
        // Only when reportAllFailures is true do a missing issue, a not-ready manager or failed
        // child loads reach failureHandler; otherwise these end with no callback.
        EventHandler<RedmineEvent> silentExitHandler = reportAllFailures ? failureHandler : null;
        if (!isReadyToUse()) {
            notifyNotReady(silentExitHandler);
            return;
        }

        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.ISSUE);
        service.setId1(id);
        service.setTempHandler((event) -> {
            // Children are cached first, and the original event is then posted to the FX thread,
            // so the handler runs after the cache holds them.
            Consumer<List<RedmineIssue>> successCallback = (childs) -> {
                setIssues(childs);

                // Execute handler after children are loaded
                Platform.runLater(() -> tempHandler.handle(event));
            };

            RedmineIssueSingle single = (RedmineIssueSingle) event.getResult();
            if (silentExitHandler != null && (single == null || single.getIssue() == null)) {
                silentExitHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
                return;
            }
            RedmineIssue issue = single.getIssue();
            Consumer<String> childrenFailure = silentExitHandler == null ? null
                    : (s) -> Platform.runLater(() -> silentExitHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR)));
            // Example: issue 12 with parent 5 reads 5 first, which caches 5's children; 5 itself
            // is cached next, then 12's children, and the handler gets 12's event.
            if (issue.getParentIssueId() == null) {
                requestIssuesByParent(issue.getId(), successCallback, childrenFailure);
            } else {
                // The parent read uses the same handlers and failure mode, so a deeper chain of
                // ancestors is walked the same way.
                readIssue(issue.getParentIssueId(), (parent) -> {
                    RedmineIssue parentIssue = ((RedmineIssueSingle) parent.getResult()).getIssue();
                    List<RedmineIssue> redmineIssues = Collections.singletonList(parentIssue);
                    setIssues(redmineIssues);

                    requestIssuesByParent(issue.getId(), successCallback, childrenFailure);
                }, failureHandler, reportAllFailures, Include.ATTACHMENTS, Include.JOURNALS);
            }
        });
        service.setFailureHandler(failureHandler);
        service.setPropertyInclude(propertyInclude);
        service.restart();
    }

    /**
     * The consumer may run twice: once right away with a cached copy, if one exists, then with the
     * server copy, or with null if the read fails.
     */
    public void processIssueByIdWithCache(Long issueId, Consumer<RedmineIssue> issueConsumer) {
        for (RedmineIssue redmineIssue : getHostIssues()) {
            if (issueId.equals(redmineIssue.getId())) {
                issueConsumer.accept(redmineIssue);
                break;
            }
        }
        readIssue(issueId, event -> {
            RedmineIssue issue = ((RedmineIssueSingle) event.getResult()).getIssue();
            issueConsumer.accept(issue);
        }, event -> issueConsumer.accept(null));
    }

    /**
     * Paged issue list for the host project. When the manager is not ready neither callback is
     * called.
     */
    public void requestIssues(long page, long perPage, boolean includeAll, Consumer<List<RedmineIssue>> successCallback,
                              Consumer<String> failureCallback) {
        if (!isReadyToUse()) return;
        GetIssueListRequest rq = new GetIssueListRequest(getHostProject().getName(), page, perPage, includeAll);
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback(failureCallback);
        rq.execute();
    }

    /**
     * Same paging with a sort field and direction passed to the request.
     */
    public void requestSortIssues(long page, long perPage, boolean includeAll, String sortName, String sortDir,
                                  Consumer<List<RedmineIssue>> successCallback, Consumer<String> failureCallback) {
        if (!isReadyToUse()) return;
        GetIssueListRequest rq = new GetIssueListRequest(getHostProject().getName(), sortName, sortDir, page, perPage, includeAll);
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback(failureCallback);
        rq.execute();
    }

    /**
     * Also refuses when no host project is set, since the request needs its name.
     */
    public void requestSortFilterIssues(long page, long perPage, boolean includeAll, String sortName, String sortDir, List<IssueFilterObject> filterData,
                                        Consumer<List<RedmineIssue>> successCallback, Consumer<String> failureCallback) {
        if (!isReadyToUse() || getHostProject() == null) return;

        GetIssueListRequest rq = new GetIssueListRequest(getHostProject().getName(), sortName, sortDir, filterData, page, perPage, includeAll);
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback(failureCallback);
        rq.execute();
    }


    /**
     * Public form without a failure callback; the user still gets the error notification.
     */
    public void requestIssuesByParent(long parentIssueId, Consumer<List<RedmineIssue>> successCallback) {
        requestIssuesByParent(parentIssueId, successCallback, null);
    }

    /**
     * On failure the user is always notified, and the failure callback, if any, receives the same
     * message; "not ready" is passed when the manager refuses.
     */
    private void requestIssuesByParent(long parentIssueId, Consumer<List<RedmineIssue>> successCallback,
                                       Consumer<String> failureCallback) {
        if (!isReadyToUse()) {
            if (failureCallback != null) failureCallback.accept("not ready");
            return;
        }
        GetIssueListRequest rq = new GetIssueListRequest(getHostProject().getName(), parentIssueId);
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback((s) -> {
            Globals.NOTIFICATION_MANAGER.error(OfsV3Plugin.getResourceByName("error_reading_issue_list"));
            if (failureCallback != null) {
                failureCallback.accept(s);
            }
        });
        rq.execute();
    }

    /**
     * Errors are shown to the user only; the success callback receives the count.
     */
    public void requestIssueCount(Consumer<Long> successCallback) {
        if (!isReadyToUse()) return;
        GetIssueCountRequest rq = new GetIssueCountRequest(getHostProject().getName());
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback((s) -> Globals.NOTIFICATION_MANAGER.error(OfsV3Plugin.getResourceByName("error_reading_issue_list")));
        rq.execute();
    }

    /**
     * Uses a user notification as the failure callback.
     */
    public void requestIssueCount(List<IssueFilterObject> filterData, Consumer<Long> successCallback) {
        requestIssueCount(filterData, successCallback,
                (s) -> Globals.NOTIFICATION_MANAGER.error(OfsV3Plugin.getResourceByName("error_reading_issue_list")));
    }

    /**
     * An empty project name is sent when no host project is set.
     */
    public void requestIssueCount(List<IssueFilterObject> filterData, Consumer<Long> successCallback, Consumer<String> failureCallback) {
        if (!isReadyToUse()) return;
        GetIssueCountRequest rq = new GetIssueCountRequest(getHostProject() != null ? getHostProject().getName() : "", filterData);
        rq.setSuccessCallback(successCallback);
        rq.setFailureCallback(failureCallback);
        rq.execute();
    }

    /**
     * Requests the project list without attaching a handler here.
     */
    public void readProjectList() {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.PROJECTS);
        service.restart();
    }

    /**
     * Same request, with the caller's handler receiving the parsed project list.
     */
    public void readProjectList(EventHandler<RedmineEvent> resultHandler) {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.GET);
        service.setCommand(RedmineRESTCommand.PROJECTS);
        service.setResultHandler(resultHandler);
        service.restart();
    }

    /**
     * Writes ofsProjectSettings into the host project's description as JSON and PUTs the project,
     * the reverse of the parse in init_checkHostProject.
     */
    public void updateProject() {
        if (!isReadyToUse()) return;
        getHostProject().setDescription(gson.toJson(ofsProjectSettings, OFSProjectSettings.class));
        RedmineProjectSingle singleProject = new RedmineProjectSingle(getHostProject());
        RedmineRESTService service = getService();
        service.setRequestMethod(Method.PUT);
        service.setCommand(RedmineRESTCommand.PROJECTS);
        service.setModel(singleProject);
        service.setId1(getHostProject().getId());
        service.restart();
    }

    public void updateProject(EventHandler<RedmineEvent> resultHandler) {
        if (!isReadyToUse()) return;
        RedmineRESTService service = getService();
        service.setResultHandler(resultHandler);
        updateProject();
    }

    /**
     * Synchronous, on the calling thread; does nothing for a null handler.
     */
    private static void notifyNotReady(EventHandler<RedmineEvent> failureHandler) {
        if (failureHandler != null) {
            failureHandler.handle(new RedmineEvent(RedmineEvent.SERVICE_ERROR));
        }
    }

    /**
     * Only READY passes; every refusal is also logged as a warning.
     */
    public boolean isReadyToUse() {
        if (!managerState.equals(ManagerState.READY)) {
            logger.warn("Manager state is ".concat(ManagerState.NOTREADY.toString()).concat(". Please run initManager() method first!"));
            return false;
        }
        return true;
    }

    public User getHostUser(Long oid) {
        if (oid == null) return null;
        // The Long id is narrowed with intValue, so ids beyond the int range wrap before the
        // lookup.
        return Globals.SERVICE.getUserManager().getUser(oid.intValue());
    }

    /**
     * True only for a non-null id that the user manager resolves to a user.
     */
    public boolean containHostUserId(Long oid) {
        return oid != null && Globals.SERVICE.getUserManager().getUser(oid.intValue()) != null;
    }

    /**
     * Replaces cached issues by id: old copies matching any item are removed, then all items are
     * appended. Two items with the same id are both added.
     */
    public void setIssues(List<RedmineIssue> items) {
        for (RedmineIssue item : items) {
            RedmineIssue oldIssue = getHostIssueById(item.getId());
            if (oldIssue != null) {
                hostIssues.remove(oldIssue);
            }
        }

        hostIssues.addAll(items);
    }

    /**
     * instance stays null until reInit. Each reInit builds a fresh manager, dropping all cached
     * state and returning it to NOTREADY.
     */
    public static class SingletonHolder {
        public static RedmineManager instance = null;

        public static void reInit() {
            instance = new RedmineManager();
        }
    }

    /**
     * Pairs each issue property with its text parameter name.
     */
    enum IssueProperty {
        STATUS("status_id"),
        NAME("name");

        private final String parameter;

        IssueProperty(String parameter) {
            this.parameter = parameter;
        }

        public String getParameter() {
            return parameter;
        }
    }

    /**
     * Options passed to setPropertyInclude to ask for related data with a request; each holds its
     * lower-case text.
     */
    enum Include {
        CHILDREN("children"),
        ATTACHMENTS("attachments"),
        RELATIONS("relations"),
        CHANGESETS("changesets"),
        JOURNALS("journals"),
        WATCHERS("watchers"),
        MEMBERSHIPS("memberships"),
        GROUPS("groups"),
        USERS("users"),
        TRACKERS("trackers");

        private final String parameter;

        Include(String parameter) {
            this.parameter = parameter;
        }

        public String getParameter() {
            return parameter;
        }
    }

    /**
     * Tags passed to the service with setOperation to say what a request is for.
     */
    public enum Operation {
        CREATE_ISSUE, UPDATE_ISSUE, DELETE_ISSUE, READ_ISSUES, READ_ISSUE,
        READ_GROUP, UPDATE_GROUP, READ_GROUPLIST, CREATE_GROUP, DELETE_GROUP
    }

    /**
     * Each command holds a relative API path and the bean class that getService parses the reply
     * into. %ID1% and %ID2% mark where the ids set with setId1 and setId2 go. GROUP and GROUPS
     * share a path and differ only in the reply class.
     */
    protected enum RedmineRESTCommand {

        CUSTOM_FIELDS("api/emc/custom_fields", RedmineCustomFieldList.class),
        TRACKERS("api/emc/trackers", RedmineTrackerList.class),
        ISSUE_STATUSES("api/emc/issue_statuses", RedmineIssueStatuses.class),
        ROLES("api/emc/roles", RedmineRoleList.class),
        GROUP("api/emc/groups", RedmineGroupSingle.class),
        GROUPS("api/emc/groups", RedmineGroupList.class),
        GROUP_AND_USER_ADD("api/emc/groups/%ID1%/users", RedmineGroupSingle.class),
        GROUP_AND_USER_DEL("api/emc/groups/%ID1%/users/%ID2%", RedmineGroupSingle.class),

        USER("api/emc/users", RedmineUserSingle.class),

        CREATE_ISSUE("api/emc/issues", RedmineIssueSingle.class),
        ISSUE("api/emc/issues/%ID1%", RedmineIssueSingle.class),
        ISSUES("api/emc/projects/%ID1%/issues", RedmineIssueList.class),

        PROJECT("api/emc/projects", RedmineProjectSingle.class),
        PROJECTS("api/emc/projects", RedmineProjectList.class),

        MEMBERSHIPS("api/emc/projects/%ID1%/memberships", RedmineMembershipList.class),

        ISSUE_PRIORITIES("api/emc/enumerations/issue_priorities", RedmineIssuePriorityList.class),

        UPLOADS("api/emc/uploads", RedmineUploadSingle.class),
        ATTACHMENTS("api/emc/attachments/%ID1%", RedmineUploadSingle.class),
        ;

        private final String parameter;
        private final Class<?> clazz;

        RedmineRESTCommand(String parameter, Class<?> clazz) {
            this.parameter = parameter;
            this.clazz = clazz;
        }

        public String getParameter() {
            return parameter;
        }

        public Class<?> getClazz() {
            return clazz;
        }
    }

    /**
     * Only NOTREADY and READY are assigned in this class; isReadyToUse passes only READY.
     */
    private enum ManagerState {
        READY,
        NOTREADY,
        PROJECTNOTFOUND,
        USERNOTFOUND
    }
}
