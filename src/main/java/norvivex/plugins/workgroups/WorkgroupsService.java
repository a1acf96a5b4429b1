/*
 * Loads and maintains the workgroup cache. On start it clears the repository and requests the full
 * list, storing every entry. For each entry whose member list is null or empty, it issues a per-id
 * request whose result overwrites that entry. It then listens for pushed connection events that
 * create, update or remove workgroups. stop only unsubscribes, and the plugin clears the cache
 * separately.
 */
package norvivex.plugins.workgroups;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.connection.ConnectionServiceListener;

public class WorkgroupsService implements ConnectionServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(WorkgroupsService.class.getName());
    private final static Gson gson = new GsonBuilder().create();

    private final WorkgroupsRepository workgroupsRepository;

    public WorkgroupsService(WorkgroupsRepository workgroupsRepository) {
        this.workgroupsRepository = workgroupsRepository;
    }

    private void initRepository() {
        // Clearing first means a restart rebuilds the cache from the server instead of merging
        // with stale entries.
        workgroupsRepository.clear();

        GetWorkgroupListRequest r = new GetWorkgroupListRequest(
                ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken()
        );
        r.setSuccessCallback(teams -> {
            logger.warn("Workgroup list received");
            for (Workgroup team : teams) {
                // The list entry is stored before any detail fetch, so the workgroup stays cached
                // even if that fetch fails.
                workgroupsRepository.put(team);
                // Only teams with no usable member list trigger a second request; the full record
                // from that request replaces the entry stored just above.
                if (team.getMembers() == null || team.getMembers().isEmpty()) {
                    GetWorkgroupRequest request = new GetWorkgroupRequest(
                            ConnectionUtil.getServerUrl().toString(),
                            ConnectionPlugin.getConnectionService().getToken(),
                            team.getId()
                    );
                    request.setSuccessCallback(fullTeam -> {
                        logger.warn(String.format("Workgroup %s %s %s received", fullTeam.getId(), fullTeam.getName(), fullTeam.getMembers()));
                        workgroupsRepository.put(fullTeam);
                    });
                    request.setFailureCallback(failureMessage -> logger.error("Failed to initialize list: " + failureMessage));
                    request.execute();
                }
            }
        });
        r.setFailureCallback(failureMessage -> {
            logger.error("Failed to initialize list: " + failureMessage);
        });
        r.execute();
    }

    /**
     * Create and update events carry one workgroup as JSON and are upserted by id. A remove event
     * carries an id array, so "[3,5]" drops ids 3 and 5. Other types are ignored, and parse
     * failures are logged, not thrown.
     */
    @Override
    public void onDataReceived(String type, String data) {
        try {
            switch (type) {
                case "team_create":
                case "team_update": {
                    Workgroup team = gson.fromJson(data, Workgroup.class);
                    if (team != null) {
                        workgroupsRepository.put(team);
                    }
                    break;
                }
                case "team_remove": {
                    Integer[] ids = gson.fromJson(data, Integer[].class);
                    if (ids != null) {
                        for (Integer id : ids) {
                            // Removing an id that is not cached does nothing.
                            workgroupsRepository.remove(id);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            logger.warn(ExceptionUtils.buildStackTrace(e));
        }
    }

    /**
     * The initial load is started before the listener is registered, so pushed events are only
     * handled from that point on.
     */
    public void start() {
        initRepository();
        ConnectionPlugin.getConnectionService().addListener(this);
    }

    /**
     * Leaves the cached workgroups in place; WorkgroupsPlugin.disable clears them afterwards.
     */
    public void stop() {
        ConnectionPlugin.getConnectionService().removeListener(this);
    }
}
