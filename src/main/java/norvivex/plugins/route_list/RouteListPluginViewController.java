/*
 * Builds the route list screen from a list controller and an action bar controller stacked in one
 * pane, with the bar at the top and the list pushed 50 pixels down beneath it. Selection changes
 * in the list arrive at onUserRecordClicked, which stores the selected user ids and updates the
 * bar's counter and call permission. Action bar callbacks act on that stored selection: starting
 * or joining a dynamic call, toggling the hidden flag, or forwarding filter switches to the list.
 * start() has to run before the actions have a selection to work with.
 */
package norvivex.plugins.route_list;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.join_to_talk.JoinToTalkPlugin;
import norvivex.plugins.route_list.action.ActionViewController;
import norvivex.plugins.route_list.action.CallButtonState;
import norvivex.plugins.route_list.list.RouteListListViewController;
import norvivex.service.NorvivexService;

public class RouteListPluginViewController {

    private static final Logger logger = LoggerFactory.getLogger(RouteListPluginViewController.class.getName());

    private final RouteListPluginView RouteListPluginView;
    private final RouteListListViewController listViewController;
    private final ActionViewController actionViewController;

    /**
     * Null until start() or the first selection change; both actions return early while it is null
     * or empty.
     */
    private Set<Integer> selectedUsers;
    /**
     * Null until the first talk click; afterwards it keys the dynamic call that repeated clicks
     * try to reuse.
     */
    private String lastDynamicCallId;
    /** Последнее значение для записи в лог при смене allow_rc_rodon. */
    private Boolean lastRouteCallsAllowed;

    public RouteListPluginViewController() {
        this.RouteListPluginView = new RouteListPluginView();
        this.actionViewController = new ActionViewController(this::onTalkClick, this::onHideSelectedAction, this::onFilterSwitch,this::onFilterOfflineSwitch,this::onHideUserSwitch);
        this.listViewController = new RouteListListViewController();
        this.listViewController.setOnUserSelectionChangedCallback(this::onUserRecordClicked);
        this.actionViewController.setTableViewLink(listViewController.getTableView());
        StackPane.setAlignment(this.actionViewController.getView(), Pos.TOP_CENTER);
        StackPane.setMargin(this.actionViewController.getView(), new Insets(0.0, 0.0, 0.0, 0.0));
        StackPane.setMargin(this.listViewController.getView(), new Insets(50.0, 0.0, 0.0, 0.0));
        StackPane.setAlignment(this.listViewController.getView(), Pos.BOTTOM_CENTER);
        RouteListPluginView.getChildren().addAll(
                this.listViewController.getView(),
                this.actionViewController.getView()
        );
    }

    private void onTalkClick(String channelNameTemplate) {

        if (selectedUsers == null || selectedUsers.size() < 1) {
            return;
        }

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        List<String> channelNames = channelPlugin.getChannels().stream().map(Channel::getName).collect(Collectors.toList());
        // The channel name is the template plus " #" and the current time in milliseconds, counted
        // up until unused: if "X #1000" exists and i starts at 1000, the name becomes "X #1001".
        String channelName = channelNameTemplate + " #";
        long i = System.currentTimeMillis();
        while (channelNames.contains(channelName + i)) {
            i++;
        }
        String cn = channelName + i;
        // The lookup uses the previous call id, which is replaced only when no such call exists.
        DynamicCall existsDynamicCall = dgucPlugin.getDynamicCall(lastDynamicCallId);

        if (existsDynamicCall == null) {
            lastDynamicCallId = String.valueOf(System.currentTimeMillis());
        }

        int parentChannelId = channelPlugin.getDefaultChannelIdForCurrentUser();
        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager callManager = callPlugin.getManager();
        // Any running individual call is ended before the group call is created or joined.
        if (callManager != null && callManager.isInActiveCall()) {
            callManager.endCall();
        }

        // A copy is taken so adding the current user does not change the stored selection.
        Set<Integer> users = new HashSet<>(selectedUsers);
        users.add(Globals.SERVICE.getUserManager().getCurrentUser().getId());

        if (existsDynamicCall == null) {

            DynamicCall dynamicCall = new DynamicCall();

            dynamicCall.setUserIdsToAdd(users);
            dynamicCall.setCallId(lastDynamicCallId);
            dynamicCall.setChannelName(cn);
            dynamicCall.setParentChannelId(parentChannelId);

            // Each new call is created with the single config entry itcsFlag=true.
            Map<String, String> config = new HashMap<>(1);
            config.put("itcsFlag", Boolean.TRUE.toString());

            dgucPlugin.createDynamicCallWithConfigs(dynamicCall, false, channelNameTemplate, config);
        } else {
            // With a call already found, nothing is created; the user joins and talks in that
            // call's channel.
            JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
            joinToTalkPlugin.joinAndTalk(existsDynamicCall.getChannelId());
        }
    }

    private void onHideSelectedAction()
    {
        if (this.selectedUsers == null || this.selectedUsers.size() < 1) {
            return;
        }
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
        // The toggle is all-or-nothing: only when every selected user already has itcs_h "1" are
        // they all set to "0"; otherwise all are set to "1". Users "1" and "0" give allHidden
        // false, so both become "1". A missing itcs_h counts as "0".
        boolean allHidden = true;
        for(Integer selectedUser : selectedUsers)
        {
            User user = userManager.getUser(selectedUser);
            allHidden = allHidden && ("1".equals(user.getConfigOrDefault("itcs_h","0")));
        }
        for(Integer selectedUser : selectedUsers)
        {
            User user = userManager.getUser(selectedUser);
            user.putConfig("itcs_h", allHidden ? "0" : "1");
        }
        // The list is redrawn so the changed flags affect which rows show.
        listViewController.invalidateList();
    }

    private void onUserRecordClicked(Set<Integer> users) {
        this.selectedUsers = users;
        User cu = Globals.SERVICE.getUserManager().getCurrentUser();
        // With no current user the raw value is null, and CallButtonState.routeCallsAllowed
        // decides what null means.
        String raw = cu == null ? null : cu.getConfig("allow_rc_rodon");
        boolean allowRC = CallButtonState.routeCallsAllowed(raw);
        // The warning is logged only when the allowed flag differs from the last logged value, so
        // repeated clicks do not flood the log.
        if (lastRouteCallsAllowed == null || lastRouteCallsAllowed != allowRC) {
            lastRouteCallsAllowed = allowRC;
            logger.warn(
                "ITCS Call: route calls allowed={} for {} ({}={}; T.Commander \"Allow route calls from Rodon\")",
                allowRC,
                cu == null ? null : cu.getName(),
                "allow_rc_rodon",
                raw);
        }
        this.actionViewController.updateCounter(this.selectedUsers.size(), allowRC);
    }
    /**
     * These three callbacks pass the switch state straight to the list controller.
     */
    private void onFilterSwitch(Boolean filterPutOn){
        this.listViewController.onFilterSwitch(filterPutOn);
    }
    private void onFilterOfflineSwitch(Boolean filterPutOn){
        this.listViewController.onFilterOfflineSwitch(filterPutOn);
    }
    private void onHideUserSwitch(Boolean filterPutOn){
        this.listViewController.onHideUserSwitch(filterPutOn);
    }

    public void invalidateList() {
        this.listViewController.invalidateList();
    }

    public void start() {
        listViewController.start();
        // Сброс выбора и счётчика выбранных пользователей
        onUserRecordClicked(Collections.emptySet());
    }

    public void stop() {
        listViewController.stop();
    }

    public Node getView() {
        return RouteListPluginView;
    }
}
