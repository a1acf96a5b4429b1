/*
 * Plugin that keeps an in-memory cache of workgroups for other code to query, with no view, icon,
 * name, protocol handler or settings page (all return null). It creates one repository and shares
 * it with the service. The service fills and updates the repository while the plugin's query
 * methods only read it. enable starts the service, which loads the cache and subscribes to
 * connection events. disable reverses this and empties the cache.
 */
package norvivex.plugins.workgroups;

import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.eclipse.jetty.util.ConcurrentHashSet;

import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.tiles_server.SourceTileServerListeners;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;

public class WorkgroupsPlugin extends Plugin implements SettingsObserver {

    private final Set<SourceTileServerListeners> listeners;
    private final WorkgroupsRepository workgroupsRepository;
    private final WorkgroupsService workgroupsService;

    /**
     * A concurrent set, since listeners may be touched from more than one thread.
     */
    public WorkgroupsPlugin() {
        this.listeners = new ConcurrentHashSet<>();
        this.workgroupsRepository = new WorkgroupsRepository();
        this.workgroupsService = new WorkgroupsService(workgroupsRepository);
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        workgroupsService.start();
    }

    /**
     * Unsubscribing before the repository is cleared keeps pushed connection events from refilling
     * the cache after it has been emptied.
     */
    @Override
    public void disable() {
        listeners.clear();
        workgroupsService.stop();
        workgroupsRepository.clear();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Settings changes have no effect on this plugin.
     */
    @Override
    public void onSettingsChanged(Settings settings, int what) {
    }

    /**
     * Returns a snapshot copy, so later changes to the cache do not show in the returned list.
     */
    public List<Workgroup> getWorkgroups() {
        return workgroupsRepository.getWorkgroups();
    }

    public Workgroup getWorkgroupByName(String name) {
        return workgroupsRepository.getWorkgroupByName(name);
    }

    public List<Workgroup> getWorkgroupsForMember(int memberId) {
        return workgroupsRepository.getWorkgroupsForMember(memberId);
    }

}
