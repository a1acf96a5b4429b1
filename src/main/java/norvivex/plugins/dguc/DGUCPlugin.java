/*
 * Plugin that wires dynamic group calls and cross-server trunks and connections into the host
 * application. The constructor builds the toggle button and a local hole service that lives for
 * the plugin's whole lifetime. enable() starts the dynamic call service, then the trunk
 * controller, then the connection controller, and finally the view that observes it. disable()
 * tears these down again. Most other public methods delegate to DynamicCallService, or to
 * UnitedCalls reached through the connection controller, and do nothing or return null while that
 * controller is absent.
 */
package norvivex.plugins.dguc;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.dguc.cross_server.CSConnectionsController;
import norvivex.plugins.dguc.cross_server.CSLocalHoleService;
import norvivex.plugins.dguc.cross_server.CSTrunksController;
import norvivex.plugins.dguc.cross_server.ManualMerge;
import norvivex.plugins.dguc.cross_server.UnitedCalls;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.ICrossChannelConnectionService;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.settings.SettingsPresenter;

public class DGUCPlugin extends Plugin {

    public static final int SHORTCUT = 3;
    /**
     * The base name is the package name plus ".dguc", giving "norvivex.plugins.dguc.dguc".
     */
    private static final String RESOURCE_BASE_NAME = DGUCPlugin.class.getPackage().getName().concat(".dguc");
    /**
     * Loaded once when the class is initialised, so the locale is fixed at that moment.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    private final DynamicCallService dynamicCallService = new DynamicCallService();

    private DGUCPluginView view;

    /**
     * Created once in the constructor and kept across enable/disable cycles; both controllers
     * share this instance.
     */
    private final CSLocalHoleService localHoleService;
    /**
     * Null until enable() and again after disable(); the getters below check for that.
     */
    private CSConnectionsController crossServerConnectionController;
    private CSTrunksController crossServerTrunkController;

    /** Таймаут для {@link UnitedCalls#leave(long)} при отключении пользователя. */
    static final long DISCONNECT_CLEANUP_TIMEOUT_MS = 3000L;

    public DGUCPlugin() {
        // The weight is set first because it is passed to the toggle button on the next line.
        mWeight = 300;
        pluginToggleButton = new TSPluginToggleButton(getName(),
                Globals.SVG_BUNDLE.getString("dynamicGroupPluginIcon"), mWeight);
        localHoleService = new CSLocalHoleService();
    }

    /**
     * A missing key or any other lookup exception falls back to the key itself, so "title" comes
     * back as "title" when it is absent.
     */
    public static String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        // Localized title followed by the text that shortcutToString produces for shortcut index
        // 3.
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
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
        // The service is initialised before it is started.
        dynamicCallService.init();
        dynamicCallService.start();

        // The trunk controller must exist first because the connection controller takes its trunk
        // service. Both also receive the shared localHoleService.
        crossServerTrunkController = new CSTrunksController(localHoleService);
        crossServerConnectionController = new CSConnectionsController(localHoleService,
                crossServerTrunkController.getCrossServerTrunkService());

        crossServerTrunkController.start();
        crossServerConnectionController.start();

        // The view is built only after both controllers have started, and it works through the
        // connection controller.
        view = new DGUCPluginView(crossServerConnectionController);
        view.registerObservers();
        enabled = true;
    }

    @Override
    public void disable() {
        // This must run before the connection controller is nulled. getUnitedCalls reads that
        // field, so calling it later would skip leave().
        onUserDisconnecting();
        view.unregisterObservers();
        crossServerConnectionController.stop();
        crossServerConnectionController = null;
        view = null;
        enabled = false;

        crossServerTrunkController = null;

        // Stopping the service makes movesCallMembersIn() report false once the plugin is
        // disabled.
        dynamicCallService.stop();
        dynamicCallService.reset();
    }

    public CSConnectionsController getCrossServerConnectionController() {
        return crossServerConnectionController;
    }

    /**
     * Returns null whenever the plugin is disabled, which turns the callers below into no-ops.
     */
    public UnitedCalls getUnitedCalls() {
        // The field is copied once so that the null check and the call use the same reference.
        var c = crossServerConnectionController;
        return c != null ? c.getUnitedCalls() : null;
    }

    public void mergeByHand(List<ManualMerge.Selected> selected) {
        var uc = getUnitedCalls();
        if (uc != null) uc.mergeByHand(selected);
    }

    public void onChannelReleasedByDispatcher(norvivex.model.Channel channel) {
        var uc = getUnitedCalls();
        // Both a missing UnitedCalls and a null channel skip the notification. Otherwise the
        // channel's id, its temporary flag and its cross-server connection name are passed on.
        if (uc != null && channel != null) {
            uc.onReleasedByDispatcher(channel.getId(), channel.isTemporary(),
                    channel.getCrossServerConnectionName());
        }
    }

    public void dropUnitedCall(String connectionName) {
        var uc = getUnitedCalls();
        if (uc != null) uc.dropByChainIcon(connectionName);
    }

    @Override
    public void onUserDisconnecting() {
        var uc = getUnitedCalls();
        if (uc != null) {
            // Waits up to DISCONNECT_CLEANUP_TIMEOUT_MS, which is 3000 ms.
            uc.leave(DISCONNECT_CLEANUP_TIMEOUT_MS);
        }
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
     * Without a template name, the three-argument service form is used, with null configs.
     */
    public void createDynamicCall(DynamicCall dynamicCall, boolean startPtt) {
        dynamicCallService.createDynamicCall(dynamicCall, startPtt, null);
    }

    /**
     * With a template name, the four-argument form is used, with null configs.
     */
    public void createDynamicCall(DynamicCall dynamicCall, boolean startPtt, String templateName) {
        dynamicCallService.createDynamicCall(dynamicCall, startPtt, templateName, null);
    }

    public void createDynamicCallWithConfigs(DynamicCall dynamicCall, boolean startPtt,
                                             Map<String, String> configs) {
        dynamicCallService.createDynamicCall(dynamicCall, startPtt, configs);
    }

    public void createDynamicCallWithConfigs(DynamicCall dynamicCall, boolean startPtt,
                                             String templateName, Map<String, String> configs) {
        dynamicCallService.createDynamicCall(dynamicCall, startPtt, templateName, configs);
    }

    /**
     * True only while the dynamic call service reports itself started.
     */
    public boolean movesCallMembersIn() {
        return dynamicCallService.isStarted();
    }

    public DynamicCall getDynamicCall(norvivex.model.Channel channel) {
        return dynamicCallService.getDynamicCall(channel);
    }

    public DynamicCall getDynamicCall(String callId) {
        return dynamicCallService.getDynamicCall(callId);
    }

    public DynamicCall getDynamicCallByChannelName(String channelName) {
        return dynamicCallService.getDynamicCallByChannelName(channelName);
    }

    public void removeDynamicCall(String callId, Integer channelToMoveId) {
        dynamicCallService.removeDynamicCall(callId, channelToMoveId);
    }

    public boolean isOpenDynamicCallChannel(int channelId) {
        return dynamicCallService.isOpenDynamicCallChannel(channelId);
    }

    public int nextOpenDynamicCallChannelId(int excludingChannelId) {
        return dynamicCallService.nextOpenDynamicCallChannelId(excludingChannelId);
    }

    /**
     * Куда переезжает пользователь после закрытия звонка: открытая динамика не покидается;
     * иначе следующий канал открытой динамики, если он есть (id >= 0), или обычный канал.
     */
    public static int dynamicCallReleaseDestination(int normalDestinationId,
                                                    boolean normalIsOpenDynamicCall,
                                                    int nextOpenDynamicCallId) {
        // An open dynamic call as the normal destination is kept. For example, normal 5 (open)
        // gives 5. With normal 5 (not open), next 9 gives 9 and next -1 gives 5.
        if (normalIsOpenDynamicCall) {
            return normalDestinationId;
        }
        return nextOpenDynamicCallId >= 0 ? nextOpenDynamicCallId : normalDestinationId;
    }

    public void removeCallIdToStartPtt(String callId) {
        dynamicCallService.removeCallIdToStartPtt(callId);
    }

    public Channel getChannel(DynamicCall dynamicCall) {
        return dynamicCallService.getChannel(dynamicCall);
    }

    public long getTimeToEnd(DynamicCall dynamicCall) {
        return dynamicCallService.getTimeToEnd(dynamicCall);
    }

    /**
     * The call is skipped while the plugin is disabled or before a view exists.
     */
    public void reorder() {
        if (isEnabled() && view != null) {
            view.reorder();
        }
    }

    /**
     * Null while disabled, so callers have to check the result.
     */
    public ObservableList<CSTrunkDto> getServerConnectionTrunks() {
        return crossServerTrunkController != null
                ? crossServerTrunkController.getServerConnectionTrunks()
                : null;
    }

    public CSTrunkService getCrossServerTrunkService() {
        return crossServerTrunkController != null
                ? crossServerTrunkController.getCrossServerTrunkService()
                : null;
    }

    /**
     * Null while no connection controller exists.
     */
    public ObservableList<CSConnectionDto> getCrossServerConnections() {
        return crossServerConnectionController != null
                ? crossServerConnectionController.getCrossServerConnections()
                : null;
    }

    public ICrossChannelConnectionService getCrossChannelConnectionService() {
        return crossServerConnectionController != null
                ? crossServerConnectionController.getCrossServerConnectionService()
                : null;
    }

    public void openTabMultiOrCrossChannels(Integer multiChannelId) {
        view.openTabMultiOrCrossChannels(multiChannelId);
    }

    /**
     * Uses the constructor-created service, so this works whether or not the plugin is enabled.
     */
    public void rebuildLocalCSHoleMap() {
        localHoleService.rebuildLocalHoleMap();
    }

    public void updateCrossConnectionList() {
        if (crossServerConnectionController != null) {
            // The refresh action is invoked with a null argument.
            crossServerConnectionController.actionRefresh(null);
        }
    }

    public Collection<Channel> getSelectedChannels() {
        // Each selected tree item is mapped to its Channel value. The result is an unmodifiable
        // list from Stream.toList().
        return view.getSelectedChannels()
                .stream()
                .map(TreeItem::getValue)
                .toList();
    }

    public int getActiveTab() {
        // 0 is returned when there is no view.
        return view != null ? view.getActiveTab() : 0;
    }

    @Override
    public void onConnected() {
        // The view is null before enable() and after disable(), so connection events are ignored
        // then.
        if (view != null) {
            view.reInitWhenConnected();
        }
    }

    @Override
    public void onDisconnected() {
        // The view is told about the disconnect only while it exists.
        if (view != null) {
            view.onDisconnected();
        }
    }
}
