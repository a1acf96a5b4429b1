/*
 * Runs the main dispatcher window: it builds a header toolbar of plugin feature buttons, a stack
 * of feature views, a side bar and a PTT component, and it mirrors the service's users and
 * channels into observable lists. Callbacks from plugins, channels and users arrive through the
 * observer interfaces and update `mFeatures`, `dockedFeatures`, `userList`/`userById` and
 * `channelList`, while call and channel actions go out as protocol messages through
 * `connectionManager`. The lifecycle order matters: `initialize` stores the bundle, `onCreate`
 * builds the nodes, `headerInject` places them in the frame header, `onStart` registers observers
 * and sets the static instance, `onStop` unregisters, and `onDestroy` clears the lists. User
 * updates are batched and applied on the FX thread after a short timeline delay.
 */
package norvivex.dc;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import de.vontis.vontis.NorvivexProto;

import io.micrometer.common.util.StringUtils;

import java.awt.Desktop;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Orientation;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.HeaderBar;
import javafx.scene.layout.HeaderDragType;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.transform.TransformChangedEvent;
import javafx.util.Duration;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.component.SessionUnreadBaloon;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.ptt.EmergencyHeaderPanel;
import norvivex.dc.ptt.PttComponent;
import norvivex.dc.window.Frame;
import norvivex.dc.window.PluginWindowController;
import norvivex.dc.window.WindowController;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.kotlin.ui.main.childs.sidebar.fragment.SideBarFragment;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.userpanel.UserPanelView;
import norvivex.kotlin.utils.custom.skins.BouncyOverflowToolBarSkin;
import norvivex.kotlin.utils.helpers.NorvivexFxController;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.model.User;
import norvivex.notifications.NotificationOSManager;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.PluginObserver;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.license.LicensePlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramController;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramState;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;
import norvivex.service.WindowSettings;

/**
 * Acts as the window provider for plugins, as the listener for channel, user and plugin events,
 * and as the lifecycle activity that owns the child `PttComponent`.
 */
public class MainWindowController implements Activity, Initializable, NorvivexService.WindowProvider, PluginObserver,
        ChannelServiceListener, ChannelChangeListener, NorvivexService.UserObserver, FXMLController, NorvivexFxController {

    public static final double minWindowWidth = 800, minWindowHeight = 600;
    private static final Logger logger = LoggerFactory.getLogger(MainWindowController.class.getName());
    /**
     * Delay in milliseconds before buffered user updates are processed.
     */
    private static final double BUFFER_DELAY = 100;
    /**
     * Set in `onStart` and cleared in `onDestroy`, so `getInstance` returns null before the first
     * start and after destruction. It is volatile so that callers on other threads see the
     * assignment.
     */
    private static volatile MainWindowController instance;
    /**
     * Stores active sorting method for each tree part.
     */
    private static volatile SortingMethod
            sortingChannelMethod = SortingMethod.ByIdAsc,
            sortingUserMethod = SortingMethod.ByNameAsc;
    /**
     * Child activities whose `onStart`/`onStop` are forwarded from this controller.
     * `injectLeftSide` keeps the current `PttComponent` here.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    /**
     * One feature container per plugin class. `pluginEnabled` checks this key to avoid adding the
     * same plugin twice, and `removeFeature` takes containers out of it.
     */
    private final Map<Class, FeatureContainer> mFeatures = new HashMap<>();
    /**
     * Toolbar buttons whose content is shown inside the main window rather than in a separate
     * window. Its size decides whether the dock button is enabled.
     */
    private final Set<TSPluginToggleButton> dockedFeatures = new HashSet<>();
    /**
     * Users reported by `onUserUpdated` that are waiting for the next flush. Reads and writes
     * happen while holding this list's own monitor.
     */
    private final List<User> updatedUsersBuffer = new ArrayList<>();
    private final ObservableList<Channel> channelList = FXCollections.observableArrayList();
    public NorvivexButton
            mapTool,
            uiDockButton;
    public UserPanelView pView = new UserPanelView();
    private NorvivexService.ConnectionManager connectionManager;
    private NorvivexService.UserManager userManager;
    /**
     * Not final because `onDestroy` sets it to null, and `processUpdatedBufferedUsers` checks for
     * that before touching it.
     */
    private ObservableList<User> userList = FXCollections.observableArrayList();
    /**
     * Id index kept in step with `userList`. It is used to drop duplicate users and to find the
     * existing instance when an update arrives as a different object.
     */
    private final Map<Integer, User> userById = new ConcurrentHashMap<>();
    /**
     * Both views wrap `userList`: the filtered list keeps only users whose `isVisible` is true,
     * and the sorted list wraps that result. No comparator is set here, so the sorted view keeps
     * source order until a comparator is assigned through `getSortedUserList`.
     */
    private final FilteredList<User> filteredUserList = new FilteredList<>(userList, User::isVisible);
    private final SortedList<User> sortedUserList = new SortedList<>(filteredUserList);
    /**
     * Non-null exactly while a flush of `updatedUsersBuffer` is scheduled. It is created and reset
     * under the buffer's lock.
     */
    private volatile Timeline updatedUsersBufferTimeline;
    private ResourceBundle mBundle;
    /**
     * Reset by `lazyInitialization` so that `addFeature` selects the first docked feature added
     * after the UI is built, and only that one.
     */
    private boolean isFirst = true;
    private volatile PttComponent uiPttComponent;
    private User currentUser;
    /**
     * Rebinds the current user whenever the connection reports state 3, so the PTT component and
     * user panel follow the user object after a reconnect.
     */
    private final NorvivexService.ConnectionObserver currentUserRebinder = new NorvivexService.ConnectionObserver() {
        @Override
        public void onError(int type, String message) {
            // no-op
        }

        @Override
        public void onConnectionStateChanged(int state) {
            // `userManager` is only set between `onStart` and `onDestroy`. `bindCurrentUser`
            // ignores the same user, so repeated state reports do not register listeners twice.
            if (state == 3 &&
                    userManager != null) {
                bindCurrentUser(userManager.getCurrentUser());
            }
        }
    };
    private ContactBookManager contactBookManager;
    @FXML
    private AnchorPane root;
    private HBox toolsPanel;
    private EmergencyHeaderPanel emergencyHeaderPanel;
    private ToolBar hbFeatures;
    private SessionUnreadBaloon hbCountsRead;
    private StackPane uiFeatureHolder;
    /**
     * Text of the last selected feature button. `pluginEnabled` uses it to reselect that button
     * after plugins are re-enabled.
     */
    private String selectedToggleButton;
    private Label trialWarningLabel;
    private Label contactUrlLabel;
    private SideBarFragment sideFragment;
    private Plugin activePlugin = null;
    /**
     * Sidebar width listener created in `headerInject`. `injectLeftSide` moves it onto a newly
     * built sidebar.
     */
    private ChangeListener<Number> stWidth = null;

    public static SortingMethod getChannelSortingMethod() {
        return sortingChannelMethod;
    }

    public static void setChannelSortingMethod(SortingMethod sortingMethod) {
        sortingChannelMethod = sortingMethod;
    }

    public static SortingMethod getUserSortingMethod() {
        return sortingUserMethod;
    }

    public static void setUserSortingMethod(SortingMethod sortingUserMethod) {
        MainWindowController.sortingUserMethod = sortingUserMethod;
    }

    public static MainWindowController getInstance() {
        return instance;
    }

    public NorvivexService.ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public ObservableList<Channel> getChannelList() {
        return channelList;
    }

    public NorvivexService.UserManager getUserManager() {
        return userManager;
    }

    public ObservableList<User> getUserList() {
        return userList;
    }

    public SortedList<User> getSortedUserList() {
        return sortedUserList;
    }

    public void showLeftPane(final Pane pane) {
    }


    public PttComponent getPttComponent() {
        return uiPttComponent;
    }

    public EmergencyHeaderPanel getEmergencyHeaderPanel() {
        return emergencyHeaderPanel;
    }

    /**
     * Acts only when the current user may release the current channel. `DYNAMIC_CALL` asks the
     * DGUC plugin for a dynamic call, and `BROADCAST_CALL` asks the server for a temporary child
     * channel of `parentChannel`; any other call type does nothing.
     */
    public void createDynamicChannelIfPossible(final List<User> moveUserList, final Channel parentChannel,
                                               final ActionCallType actionCallType) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        if (EmergencyPlugin.isCurrentUserAllowedReleaseChannel(currentChannel)) {
            if (actionCallType != ActionCallType.BROADCAST_CALL) {
                DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
                if (actionCallType == ActionCallType.DYNAMIC_CALL) {
                    // The call id is the current millisecond clock value as a string. The same
                    // value makes the channel name unique, as "dynamic call #" followed by the id.
                    DynamicCall dynamicCall = new DynamicCall();
                    dynamicCall.setCallId(String.valueOf(System.currentTimeMillis()));
                    dynamicCall.setParentChannelId(parentChannel.getId());
                    dynamicCall.setUserIdsToAdd(moveUserList.stream().map(User::getId).collect(Collectors.toList()));
                    String channelName = "dynamic call #" + dynamicCall.getCallId();
                    dynamicCall.setChannelName(channelName);
                    dgucPlugin.createDynamicCall(dynamicCall, false);
                }
            } else {
                // The current user's id goes into the channel's `broadcast_user` config, so the
                // channel cannot be built without a logged-in user.
                User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                if (currentUser == null) {
                    return;
                }
                // The `listeners` config holds the moved users' ids joined by commas, so users 5
                // and 9 give "5,9". `onChannelAdded` and `checkForBroadcast` parse this string
                // back into ids.
                final NorvivexProto.ChannelState.Builder cs = NorvivexProto.ChannelState.newBuilder()
                        .setTemporary(true)
                        .setParent(parentChannel.getId())
                        .setName("broadcast call #" + System.currentTimeMillis())
                        .addConfig(
                                NorvivexProto.KeyValue.newBuilder()
                                        .setKey("broadcast_user")
                                        .setValue(String.format("%s", currentUser.getId())))
                        .addConfig(
                                NorvivexProto.KeyValue.newBuilder()
                                        .setKey("listeners")
                                        .setValue(moveUserList.stream().map(u -> String.valueOf(u.getId())).collect(Collectors.joining(",", "", ""))));
                // Only the request is sent here. When the server announces the channel,
                // `onChannelAdded` recognises it by `broadcast_user`, starts listening for the
                // listed users and sends its ACL.
                connectionManager.sendMessage(MessageType.ChannelState, cs);
            }
        }

    }

    /**
     * Steps are tried in order and the first that applies ends the release. A pending SIP call on
     * the channel is declined, then the DGUC plugin is told. After that comes one of three paths:
     * an emergency channel is released, a dynamic call's users are moved out, or in TRodon builds
     * users are moved back and the local user leaves a temporary or broadcast channel.
     */
    public void releaseChannel(Channel channel) {
        if (channel == null) {
            return;
        }
        // first stop a sip call on this channel
        if (SipBridgePlugin.declineIncomingCallOn(channel)) {
            return;
        }

        boolean isChannelEmergency = EmergencyPlugin.isChannelEmergency(channel);
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (dgucPlugin != null) {
            dgucPlugin.onChannelReleasedByDispatcher(channel);
        }
        // dynamicCall stays null when the dynamic call plugin is missing.
        DynamicCall dynamicCall = dgucPlugin != null ? dgucPlugin.getDynamicCall(channel) : null;
        if (isChannelEmergency) {
            EmergencyPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
            plugin.releaseEmergencyChannel(channel);
        } else if (dynamicCall != null) {
            if (SipBridgePlugin.endOutgoingTetraCallOn(channel)) {
                return;
            }
            dgucPlugin.removeDynamicCall(dynamicCall.getCallId(), null);
            // Each member of the dynamic call channel gets its own `UserState` message moving it
            // to a computed destination.
            if (channel.getUserCount() > 0) {
                for (User user : userList) {
                    if (user.getChannel() != null && user.getChannel().getId() == channel.getId()) {
                        int cid = ChannelJumpingPlugin.getPreviousOrDefaultChannelId(user);
                        // The previous or default channel is replaced by the parent when it is
                        // negative, or when it is a positive id equal to the channel being
                        // released. For example, a user in channel 12 whose previous channel is
                        // also 12 goes to 12's parent.
                        if (cid < 0 || (cid == user.getChannel().getId() && cid > 0)) {
                            cid = user.getChannel().getParentId();
                        }
                        // The DGUC plugin makes the final choice. It is given the candidate,
                        // whether that candidate is an open dynamic call channel, and the next
                        // open dynamic call channel apart from this one.
                        cid = DGUCPlugin.dynamicCallReleaseDestination(
                                cid, dgucPlugin.isOpenDynamicCallChannel(cid),
                                dgucPlugin.nextOpenDynamicCallChannelId(channel.getId())
                        );

                        NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                                .setChannelId(cid)
                                .setUserId(user.getId())
                                .setSession(user.getSession());
                        connectionManager.sendMessage(MessageType.UserState, us);
                    }
                }
            }
            // The local channel list backs the UI, so the removal runs on the FX thread.
            // `onChannelRemoved` matches by id and the second remove matches by equality, so
            // either one drops the entry.
            Platform.runLater(() -> {
                onChannelRemoved(channel);
                channelList.remove(channel);
            });
        } else if (ApplicationTypeUtil.isTRodon()) {
            // Move all users out of the channel to their previous or default channel
            for (User user : userList) {
                if (user.getChannel() != null && user.getChannel().getId() == channel.getId()) {
                    int cid = ChannelJumpingPlugin.getPreviousOrDefaultChannelId(user);
                    NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                            .setChannelId(cid)
                            .setUserId(user.getId())
                            .setSession(user.getSession());
                    connectionManager.sendMessage(MessageType.UserState, us);
                }
            }
            // The local user is taken out of a temporary or broadcast channel it is still in. PTT
            // is turned off first, and then the local channel reference moves to a fallback.
            if (channel.isTemporary() || channel.isBroadcast()) {
                User self = Globals.SERVICE.getUserManager().getCurrentUser();
                if (self != null && self.getChannel() != null && self.getChannel().getId() == channel.getId()) {
                    NorvivexService.PttManager pttManager = Globals.SERVICE.getPttManager();
                    if (pttManager != null) {
                        pttManager.requestOrTogglePtt(false, false);
                    }
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    int cid = ChannelJumpingPlugin.getPreviousOrDefaultChannelId(self);
                    // For example, when the stored previous channel is the one being released, the
                    // parent is used instead, so the user is never "moved" back into the same
                    // channel.
                    if (cid == channel.getId()) {
                        cid = channel.getParentId();
                    }
                    Channel fallbackChannel = (channelPlugin != null) ? channelPlugin.getChannel(cid) : null;
                    // The fallback channel can be null when the channel plugin is missing or does
                    // not know the id, and the user's channel is set to that null.
                    Platform.runLater(() -> {
                        self.setChannel(fallbackChannel);
                        onChannelRemoved(channel);
                    });
                }
            }
        }
    }

    /**
     * Used when the local user is hosting a broadcast. If the given user's id appears in that
     * channel's `listeners` config, listening is started for that one user. Entries that fail to
     * parse are skipped, so "5,x,9" still matches user 9. The loop stops at the first match.
     */
    public void checkForBroadcast(final User user) {
        Channel broadcastChannel = broadcastChannelOf(Globals.SERVICE.getUserManager().getCurrentUser());
        if (broadcastChannel != null) {
            String sListeners = broadcastChannel.getConfigOrDefault("listeners", "");
            if (!StringUtils.isEmpty(sListeners)) {
                String[] split = sListeners.split(",");
                for (String s : split) {
                    try {
                        int i = Integer.parseInt(s);
                        if (i == user.getId()) {
                            MainWindowController.getInstance().startStopChannelListening(true, Collections.singletonList(user), broadcastChannel);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Sends one `UserState` per online user and skips offline users. Starting sends the channel
     * id, and stopping sends `-id-1`; for example, channel 7 becomes -8, and channel 0 becomes -1,
     * so a stop for channel 0 still differs from a start.
     */
    public void startStopChannelListening(boolean start, final List<User> userList, final Channel channel) {
        for (User user : userList.stream().filter(User::isOnline).collect(Collectors.toList())) {
            NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder();
            us.addListeningChannels(start ? channel.getId() : -channel.getId() - 1);
            us.setUserId(user.getId());
            us.setSession(user.getSession());
            connectionManager.sendMessage(MessageType.UserState, us);
        }
    }

    /**
     * Does nothing while the map tool plugin is disabled. The alert check runs after the toggle so
     * that it reflects the toggled state.
     */
    public void mapToolToggle(ActionEvent event) {
        MapToolJSPlugin maptoolPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        if (!maptoolPlugin.isEnabled()) {
            return;
        }
        maptoolPlugin.getExternalProgramController().toggle();
        maptoolPlugin.showConnectionErrorAlertIfNeeded();
    }

    /**
     * Moves the feature currently shown in the main area into its own window. `uiDockButton`'s
     * user data holds that plugin class, as set by `selectPluginTab`. The undocked flag is saved
     * under the plugin class name so that `addFeature` reopens it as a window next time. The next
     * docked feature is then selected.
     */
    public void dock(ActionEvent event) {
        Class<Plugin> pluginClass = (Class<Plugin>) uiDockButton.getUserData();
        Plugin plugin = pluginClass == null ? null : Globals.SERVICE.getPluginManager().getPlugin(pluginClass);
        if (plugin == null || !plugin.isEnabled()) {
            return;
        }
        WindowSettings ws = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
        ws.putApplicationSetting(1, pluginClass.toString(), Boolean.toString(true));
        FeatureContainer fc = mFeatures.get(pluginClass);
        if (fc != null) {
            removeDocked(fc.getToggleButton());
            uiDockButton.setUserData(null);
            WindowController windowController = getOrBuildPluginWindowController(plugin, fc);
            Globals.WINDOWS_MANAGER.show(windowController);
            windowController.getWindow().checkStyle();
            fc.getToggleButton().setSelected(false);
            selectNext(fc.getToggleButton());
        }

    }

    /**
     * Walks forward through the toolbar from the given button, wrapping from the last item to the
     * first, and fires the first docked button it reaches. With items [A, B, C] and C given, A is
     * checked next. Every toolbar item is cast to `TSPluginToggleButton`, so only those may be
     * placed in `hbFeatures`.
     */
    private void selectNext(TSPluginToggleButton toggleButton) {
        if (toggleButton == null) {
            return;
        }
        int index = hbFeatures.getItems().indexOf(toggleButton);
        int nidx = (index < hbFeatures.getItems().size() - 1) ? index + 1 : 0;
        TSPluginToggleButton nextButton = (TSPluginToggleButton) hbFeatures.getItems().get(nidx);
        // A toolbar with a single item wraps back to the same button, and nothing is fired.
        if (toggleButton.equals(nextButton)) {
            return;
        }
        if (dockedFeatures.contains(nextButton)) {
            nextButton.fire();
        } else {
            selectNext(nextButton);
        }
    }

    /**
     * Builds the nodes first, then publishes this controller on the root's properties so code
     * holding the root can reach it.
     */
    @Override
    public void onCreate() {
        lazyInitialization();
        setControllerProperty();
    }

    /**
     * Recreates the toolbar, feature holder, unread balloon, right-hand buttons and sidebar. It
     * can run again on an existing controller because earlier balloon, sidebar and PTT instances
     * are cleared or stopped before being replaced.
     */
    private void lazyInitialization() {
        logger.warn("{} onCreate start", this);
        new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(Globals.APP.getStage().getScene())));

        LicensePlugin licensePlugin = (LicensePlugin) Globals.SERVICE.getPluginManager().getPlugin(LicensePlugin.class);
        trialWarningLabel = new Label(LicensePlugin.getResourceByName("trial_warning").toUpperCase());
        trialWarningLabel.setOnMouseClicked(this::openWebsite);
        HBox hb_trialWarning = new HBox(trialWarningLabel);
        hb_trialWarning.setAlignment(Pos.CENTER_LEFT);
        HBox.setHgrow(hb_trialWarning, Priority.ALWAYS);
        VBox.setVgrow(hb_trialWarning, Priority.ALWAYS);

        contactUrlLabel = new Label(Globals.getLocalisedString("contact_url").toUpperCase());
        contactUrlLabel.setOnMouseClicked(this::openWebsite);
        HBox hb_contactUrl = new HBox(contactUrlLabel);
        hb_contactUrl.setAlignment(Pos.CENTER_RIGHT);
        HBox.setHgrow(hb_contactUrl, Priority.ALWAYS);
        VBox.setVgrow(hb_contactUrl, Priority.ALWAYS);

        Label debugLabel = new Label(Globals.mBundle.getString("debug_version").toUpperCase());
        HBox hb_debug = new HBox(debugLabel);
        hb_debug.setAlignment(Pos.CENTER_LEFT);

        if (hbCountsRead != null) {
            hbCountsRead.clear();
        }
        hbCountsRead = new SessionUnreadBaloon();
        isFirst = true;

        hbFeatures = new ToolBar();
        hbFeatures.setOrientation(Orientation.HORIZONTAL);
        hbFeatures.setId("hbFeatures");
        hbFeatures.getItems().clear();
        hbFeatures.getStyleClass().add("my-toolbar");
        hbFeatures.setPickOnBounds(false);
        // The custom skin replaces the default `ToolBar` skin, and it takes over how buttons that
        // do not fit are shown.
        hbFeatures.setSkin(new BouncyOverflowToolBarSkin(hbFeatures));
        // Marks the toolbar's empty area as a window drag handle, while the buttons in the header
        // are set to `NONE` so clicks reach them.
        HeaderBar.setDragType(hbFeatures, HeaderDragType.DRAGGABLE);

        uiFeatureHolder = new StackPane();
        uiFeatureHolder.getChildren().clear();
        uiFeatureHolder.setId("uiFeatureHolder");

        root.getChildren().add(uiFeatureHolder);
        // Only the top, right and bottom anchors are set here. The left anchor depends on the
        // sidebar width and is applied in `headerInject`.
        AnchorPane.setTopAnchor(uiFeatureHolder, 54.0);
        AnchorPane.setRightAnchor(uiFeatureHolder, 4.0);
        AnchorPane.setBottomAnchor(uiFeatureHolder, 0d);

        logger.debug(this + " onCreate");

        createRightButtonsPanel();
        injectLeftSide();
    }

    /**
     * Reads `mBundle`, so `initialize` must already have run. The panel has a fixed height of 48
     * and holds the map tool button, the dock button and the user panel, in that order.
     */
    private void createRightButtonsPanel() {
        toolsPanel = new HBox();
        toolsPanel.setId("toolsPanel");
        toolsPanel.getChildren().clear();
        toolsPanel.setAlignment(Pos.CENTER_RIGHT);
        toolsPanel.setMinHeight(48.0);
        toolsPanel.setPrefHeight(48.0);
        toolsPanel.setMaxHeight(48.0);
        toolsPanel.setSpacing(4.0);
        toolsPanel.setPickOnBounds(false);


        uiDockButton = new NorvivexButton();
        uiDockButton.setIconSVG(Globals.SVG_BUNDLE.getString("icon_unpin_toppanel"));
        uiDockButton.getStyleClass().add("unpin-button");
        uiDockButton.setTooltip(new Tooltip(mBundle.getString("main_window_dock_button")));
        // Starts enabled, but `addDocked`/`removeDocked` enable it only while at least two
        // features are docked.
        uiDockButton.setOnAction(this::dock);

        mapTool = new NorvivexButton();
        // Binding `managed` to `visible` makes the hidden map tool button take no layout space. It
        // stays hidden until `pluginEnabled` sees a `MapToolJSPlugin`.
        mapTool.managedProperty().bind(mapTool.visibleProperty());
        mapTool.setIconSVG(Globals.SVG_BUNDLE.getString("icon_map_tool_toppanel"));
        mapTool.getStyleClass().add("maptool-button");
        mapTool.setOnAction(this::mapToolToggle);
        mapTool.setTooltip(new Tooltip(mBundle.getString("main_window_maptool")));

        HeaderBar.setDragType(mapTool, HeaderDragType.NONE);
        HeaderBar.setDragType(uiDockButton, HeaderDragType.NONE);
        HeaderBar.setDragType(pView, HeaderDragType.NONE);
        toolsPanel.getChildren().addAll(mapTool, uiDockButton, pView);

        emergencyHeaderPanel = new EmergencyHeaderPanel();
        HeaderBar.setDragType(emergencyHeaderPanel, HeaderDragType.NONE);
    }

    /**
     * Replaces any previous sidebar: it is destroyed, the width listener is detached, and its view
     * is removed from the root before a new one is made. If `headerInject` already created
     * `stWidth`, the listener is moved onto the new sidebar so header and feature holder keep
     * following its width.
     */
    private void injectLeftSide() {
        if (sideFragment != null) {
            sideFragment.onDestroy();
            if (stWidth != null) {
                sideFragment.getSideWidthProperty().removeListener(stWidth);
            }
            root.getChildren().remove(sideFragment.getView());
            sideFragment = null;
        }
        sideFragment = new SideBarFragment();
        sideFragment.onBeforeShow();
        Node sideView = sideFragment.getView();
        if (stWidth != null) {
            sideFragment.getSideWidthProperty().addListener(stWidth);
        }


        root.getChildren().add(sideView);


        // Any previous PTT component is stopped and replaced, so mActivities holds one instance at
        // a time.
        if (uiPttComponent != null) {
            uiPttComponent.onStop();
            mActivities.remove(uiPttComponent);
        }
        uiPttComponent = new PttComponent(this, mBundle);
        uiPttComponent.onCreate();
        mActivities.add(uiPttComponent);
        HBox.setHgrow(uiPttComponent, Priority.ALWAYS);
        // The PTT component must be injected between `onBeforeShow` and `onAfterShow` so the
        // sidebar has it when it finishes showing.
        sideFragment.injectUiPttComponent(uiPttComponent);
        sideFragment.onAfterShow();
    }

    /**
     * Connects the built UI to the running service. The map tool button is hidden until the map
     * plugin enables it. The static instance and the event bus registration come first, and each
     * child activity is then started in turn. Plugin, contact book and channel listeners are
     * registered next, and finally the current user is bound and the reconnect rebinder is
     * registered.
     */
    @Override
    public void onStart() {
        if (mapTool != null) {
            mapTool.setVisible(false);
        }
        instance = this;
        SipBridgePlugin sipP = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        if (sipP != null && sipP.isEnabled()) {
            sipP.actualizeSipInterface();
        }
        // Registers through the static field, so the field must be assigned just before.
        Globals.EVENT_BUS.register(instance);

        // Each activity is started inside its own try, so a failing one is logged and reported
        // without stopping the rest.
        for (Activity activity : mActivities) {
            try {
                activity.onStart();
            } catch (Exception e) {
                logger.error(String.format("Activity error: %s! %s", activity, ExceptionUtils.buildStackTrace(e)));
                Globals.NOTIFICATION_MANAGER.error(e); // show notification
            }
        }

        Globals.SERVICE.getPluginManager().addPluginObserver(this);
        contactBookManager = ContactBookManager.getInstance();
        contactBookManager.registerUserObserver(this);
        setContactBookIndicator(contactBookManager.isEnabled());
        // Message-sending methods such as `releaseChannel` and `startStopChannelListening` use
        // this field, so they need `onStart` to have run. `onStop` sets it back to null.
        connectionManager = Globals.SERVICE.getConnectionManager();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
        channelPlugin.addListener(uiPttComponent);
        userManager = Globals.SERVICE.getUserManager();
        bindCurrentUser(userManager.getCurrentUser());
        Globals.SERVICE.registerObserver(currentUserRebinder);

        if (hbCountsRead != null) {
            hbCountsRead.clear();
        }
    }

    /**
     * Moves the PTT component's change listener from the previously bound user to the new one.
     * Null or the same instance is ignored, so repeated reconnect events never add the listener
     * twice. The emergency header update is deferred to the FX thread, while the user panel is set
     * directly.
     */
    void bindCurrentUser(User user) {
        if (user == null || user == currentUser) {
            return;
        }
        if (currentUser != null) {
            currentUser.removeOnUserChangeListener(uiPttComponent);
        }
        user.addOnUserChangeListener(uiPttComponent);
        pView.setUser(user);
        Platform.runLater(() -> emergencyHeaderPanel.updateFromUser(user));
        currentUser = user;
    }

    /**
     * Returns the user's channel only when it is a broadcast channel. It returns null for a null
     * user, a user with no channel, or a normal channel.
     */
    static Channel broadcastChannelOf(User user) {
        Channel channel = user != null ? user.getChannel() : null;
        return (channel != null && channel.isBroadcast()) ? channel : null;
    }

    /**
     * Called when contact book is enabled or disabled.
     */
    public void setContactBookIndicator(boolean enabled) {
    }

    /**
     * Undoes `onStart` in roughly reverse order. A pending user-update flush is cancelled, but
     * buffered users stay in the buffer and are applied with the next scheduled flush. All
     * features are removed, and the sidebar and child activities are stopped.
     */
    @Override
    public void onStop() {
        if (updatedUsersBufferTimeline != null) {
            updatedUsersBufferTimeline.stop();
            updatedUsersBufferTimeline = null;
        }
        Globals.SERVICE.unregisterObserver(currentUserRebinder);
        if (currentUser != null) {
            currentUser.removeOnUserChangeListener(uiPttComponent);
            currentUser = null;
        }
        contactBookManager.unregisterUserObserver(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(uiPttComponent);
        channelPlugin.removeListener(this);
        connectionManager = null;
        for (Channel channel : channelList) {
            channel.removeChannelChangeListener(null);
        }
        Globals.SERVICE.unregisterObserver(this);
        Globals.SERVICE.getPluginManager().removePluginObserver(this);
        NotificationOSManager.getInstance().setNotificationsCount(0);
        Globals.EVENT_BUS.unregister(instance);
        // The keys are copied to an array first because `removeFeature` deletes entries from
        // `mFeatures` while the loop runs.
        for (Class clazz : mFeatures.keySet().toArray(new Class[]{})) {
            removeFeature(clazz);
        }
        sideFragment.onDestroy();
        for (Activity activity : mActivities) {
            activity.onStop();
        }
        hbCountsRead.clear();
    }

    /**
     * Clears all user and channel state and drops service references. `userList` becomes null, so
     * a flush that fires later returns early, and `getInstance` returns null from now on.
     */
    @Override
    public void onDestroy() {
        removeAllChannels();
        removeAllUsers();
        channelList.clear();
        userList.clear();
        userList = null;
        uiPttComponent.onDestroy();
        uiPttComponent = null;
        sortedUserList.clear();
        filteredUserList.clear();
        userManager = null;
        connectionManager = null;
        contactBookManager = null;
        currentUser = null;
        instance = null;
        logger.debug(this + " : onDestroy");
        if (hbCountsRead != null) {
            hbCountsRead.clear();
        }
        sideFragment.onDestroy();
    }

    /**
     * Registers the plugin's user and group actions with the item factories, and then places its
     * UI. Individual call, video call and SIP bridge plugins add a pane to the sidebar's call box.
     * The map tool plugin controls the header button. Any other plugin gets a docked feature if it
     * has both a toolbar button and a view. The last pressed feature button is re-fired at the
     * end.
     */
    @Override
    public void pluginEnabled(final Plugin plugin) {
        if (mFeatures.containsKey(plugin.getClass())) {
            return;
        }
        List<UserActionView> userActionViews = plugin.createUserActionViews();
        if (userActionViews != null) {
            UserItemFactory.enablePlugin(plugin);
            UserTreeItemFactory.enablePlugin(plugin);
        }
        GroupActionView groupActionView = plugin.createGroupActionView();
        if (groupActionView != null) {
            GroupTreeItemFactory.enablePlugin(plugin);
        }

        FeatureContainer fc = null;

        if (plugin instanceof IndividualCallPlugin || plugin instanceof VideoCallPlugin || plugin instanceof SipBridgePlugin) {
            if (plugin instanceof IndividualCallPlugin) {
                fc = new FeatureContainer(null, plugin.getView());
            } else if (plugin instanceof VideoCallPlugin) {
                fc = new FeatureContainer(null, ((VideoCallPlugin) plugin).getButtonPane());
            } else {
                fc = new FeatureContainer(null, ((SipBridgePlugin) plugin).getButtonPane());
            }
            fc.getContent().setVisible(true);
            sideFragment.vbIndividualCall().getChildren().add(fc.getContent());
            mFeatures.put(plugin.getClass(), fc);
        } else if (plugin instanceof MapToolJSPlugin) {
            MapToolJSPlugin mapToolJSPlugin = (MapToolJSPlugin) plugin;
            if (mapTool != null) {
                mapTool.setVisible(true);
            }
            // The map tool button stays disabled until the map server connection is up.
            boolean connectedToMapServer = mapToolJSPlugin.getMapConnectionListener().isConnected();
            // disable the button while not connected to the map server
            mapTool.setDisable(!connectedToMapServer);
            ExternalProgramController programController = mapToolJSPlugin.getExternalProgramController();
            // State changes are ignored while the map server is disconnected, and the others are
            // applied on the FX thread.
            programController.addStateListener(state -> {
                if (((MapToolJSPlugin) plugin).getMapConnectionListener().isConnected()) {
                    Platform.runLater(() -> processMapToolState(state));
                }
            });
        } else {
            if (plugin.getToolbarButton() != null &&
                    plugin.getView() != null) {
                addFeature(plugin);
            }
        }
        fireLastPressedToggleButton();
    }

    /**
     * `Ready` and `Started` lock the button in its on state, and `Stopped` unlocks it in its off
     * state. Any other state only disables it and keeps the shown state.
     */
    private void processMapToolState(ExternalProgramState state) {
        if (state == ExternalProgramState.Ready || state == ExternalProgramState.Started) {
            mapTool.setDisable(true);
            mapTool.setState(true);
        } else if (state == ExternalProgramState.Stopped) {
            mapTool.setDisable(false);
            mapTool.setState(false);
        } else {
            mapTool.setDisable(true);
        }
    }

    /**
     * Buttons are matched by text, and each match is fired on a later FX pulse. Null or empty
     * stored text does nothing.
     */
    private void fireLastPressedToggleButton() {
        if (selectedToggleButton != null && !"".equals(selectedToggleButton)) {
            for (Node child : hbFeatures.getItems()) {
                if (((TSPluginToggleButton) child).getText().equals(selectedToggleButton)) {
                    Platform.runLater(() -> {
                        ((TSPluginToggleButton) child).fire();
                    });
                }
            }
        }
    }

    /**
     * All work is posted to the FX thread. The selected button is remembered before anything is
     * removed, so `pluginEnabled` can restore it. Video call and SIP bridge plugins reach
     * `removeFeature`, which copes with their container having no toggle button.
     */
    @Override
    public void pluginDisabled(final Plugin plugin) {
        Platform.runLater(() -> {
            rememberPressedToggleButton();
            GroupTreeItemFactory.disablePlugin(plugin);
            UserItemFactory.disablePlugin(plugin);
            UserTreeItemFactory.disablePlugin(plugin);
            if (plugin instanceof IndividualCallPlugin) {
                FeatureContainer fc = mFeatures.remove(plugin.getClass());
                if (fc != null) {
                    sideFragment.vbIndividualCall().getChildren().remove(fc.getContent());
                }
            } else if (plugin instanceof MapToolJSPlugin) {
                mapTool.setVisible(false);
                ExternalProgramController programController = ((MapToolJSPlugin) plugin).getExternalProgramController();
                programController.addStateListener(null);
            } else {
                removeFeature(plugin);
            }
        });
    }

    /**
     * If several buttons report selected, the last one in toolbar order wins. If none is selected,
     * the stored text is left as it was.
     */
    private void rememberPressedToggleButton() {
        for (Node child : hbFeatures.getItems()) {
            if (((TSPluginToggleButton) child).isSelected()) {
                selectedToggleButton = ((TSPluginToggleButton) child).getText();
            }
        }
    }


    /**
     * Rebuilds the item list sorted by each button's `getWeight` in ascending order, not by the
     * `weight` argument. `List.sort` is stable, so equal weights keep their earlier order, and
     * `setAll` applies the new order as one change. A node already present is ignored.
     */
    @Override
    public void addToolbarButton(final Node node, final int weight) {
        if (hbFeatures.getItems().contains(node)) {
            return;
        }
        List<Node> buttons = new ArrayList<>(hbFeatures.getItems());
        buttons.add(node);
        buttons.sort((node1, node2) -> {
            TSPluginToggleButton button1 = (TSPluginToggleButton) node1;
            TSPluginToggleButton button2 = (TSPluginToggleButton) node2;
            return button1.getWeight() - button2.getWeight();
        });
        hbFeatures.getItems().setAll(buttons);
    }

    @Override
    public void removeToolbarButton(final Node node) {
        hbFeatures.getItems().remove(node);
    }

    @Override
    public void addTab(final Node node, final String title, final int weight) {

    }

    @Override
    public void removeTab(final Node node) {
        // A null node is ignored, so callers can pass a feature view that was never created.
        if (node == null) {
            return;
        }
        uiFeatureHolder.getChildren().remove(node);
    }

    /**
     * Called by the FXML loader with the window's bundle. `createRightButtonsPanel` and the
     * `PttComponent` constructor later read it.
     */
    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        mBundle = resources;
        if (hbCountsRead != null) {
            hbCountsRead.clear();
        }
    }

    public ResourceBundle getBundle() {
        return mBundle;
    }

    /**
     * Users are deduplicated by id rather than by instance. When the added user has the current
     * user's id, the PTT component is resynced, since the user has just reappeared.
     */
    @Override
    public void onUserAdded(User user) {
        if (!userById.containsKey(user.getId())) {
            userList.add(user);
            userById.put(user.getId(), user);
        }
        if (currentUser != null && currentUser.getId() == user.getId()) {
            uiPttComponent.onReconnectSync();
        }
    }

    /**
     * Known users are passed to the PTT component straight away, on the FX thread. The user is
     * then buffered, and only the first update in a quiet period starts a timeline. For example,
     * three updates within 100 ms lead to one `processUpdatedBufferedUsers` call.
     */
    @Override
    public void onUserUpdated(User user) {
        if (userById.containsKey(user.getId())) {
            Platform.runLater(() -> uiPttComponent.onUserChanged(user));
        }
        synchronized (updatedUsersBuffer) {
            updatedUsersBuffer.add(user);
            if (updatedUsersBufferTimeline != null) {
                return;
            }
            updatedUsersBufferTimeline = new Timeline(new KeyFrame(Duration.millis(BUFFER_DELAY), (evt) -> processUpdatedBufferedUsers()));
            updatedUsersBufferTimeline.play();
        }
    }

    /**
     * The PTT component is resynced at most once per batch, as soon as the current user's id is
     * found in it.
     */
    @Override
    public void onUsersIngested(Collection<User> users) {
        addFreshUsers(users);
        for (User user : users) {
            if (currentUser != null && currentUser.getId() == user.getId()) {
                uiPttComponent.onReconnectSync();
                break;
            }
        }
    }

    /**
     * `putIfAbsent` returns null only for ids not yet indexed, so ids already known, and repeats
     * within the batch, are dropped. For example, a batch [7, 8, 7] with 8 already known adds only
     * the first 7. A single `addAll` raises one list change.
     */
    private void addFreshUsers(Collection<User> users) {
        List<User> fresh = new ArrayList<>(users.size());
        for (User user : users) {
            if (userById.putIfAbsent(user.getId(), user) == null) {
                fresh.add(user);
            }
        }
        if (!fresh.isEmpty()) {
            userList.addAll(fresh);
        }
    }

    /**
     * Removes the user from the list by equality and from the index by id.
     */
    @Override
    public void onUserRemoved(User user) {
        userList.remove(user);
        userById.remove(user.getId());
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        addFreshUsers(users);
    }

    @Override
    public void removeAllUsers() {
        userList.clear();
        userById.clear();
    }

    /**
     * Detects a broadcast channel started by the local user. The channel must be broadcast, not an
     * emergency, not tied to a dynamic call, and its `broadcast_user` must equal the current
     * user's id. Listening is then started for the listed users and the ACL is sent. The channel
     * is added to the list once, and temporary names ending in "#" get the id appended, so "call
     * #" with id 42 becomes "call #42".
     */
    @Override
    public void onChannelAdded(Channel channel) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (currentUser != null
                && channel.isBroadcast()
                && !EmergencyPlugin.isChannelEmergency(channel)
                && dgucPlugin.getDynamicCall(channel) == null
                && channel.getConfigOrDefault("broadcast_user", "").equals("" + currentUser.getId()) ) {
            // Listener ids the user manager does not know are removed by the null filter, so
            // listening is started only for resolved users.
            List<User> listeners = Arrays.stream(channel.getConfigOrDefault("listeners", "")
                                                         .split(","))
                                         .map(Integer::valueOf)
                                         .map(i -> Globals.SERVICE.getUserManager().getUser(i))
                                         .filter(Objects::nonNull)
                                         .toList();
            startStopChannelListening(
                    true,
                    listeners,
                    channel
            );
            String broadcastUserIdString = channel.getConfig("broadcast_user");
            if (String.format("%s", currentUser.getId()).equals(broadcastUserIdString)) {
                logger.info(String.format("broadcast channel %s", channel.getName()));
                setAclToBroadcastChannel(channel.getId(), currentUser.getId());
            }
        }
        if (!channelList.contains(channel)) {
            channelList.add(channel);
        }
        // Renaming happens after the list insert, so the listed channel already carries the
        // id-suffixed name.
        if (channel.isTemporary() && channel.getName().endsWith("#")) {
            channel.setName(channel.getName().concat(String.valueOf(channel.getId())));
        }
    }

    /**
     * Sends an ACL for the broadcast channel with inheritance turned off and three entries in
     * order. The group "all" is denied permission value 4, the broadcasting user is granted 4, and
     * the group "all" is granted 16.
     */
    private void setAclToBroadcastChannel(int channelId, int userId) {
        NorvivexProto.ACL.Builder acl = NorvivexProto.ACL.newBuilder();
        acl.setChannelId(channelId);
        acl.setInheritAcls(false);
        acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder().setGroup("all").setDeny(4));
        acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder().setUserId(userId).setGrant(4));
        acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder().setGroup("all").setGrant(16));
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ACL, acl);
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        logger.info("onChannelUpdated(): " + channel);
    }

    /**
     * Matches by id, so a different `Channel` instance with the same id is still found. This
     * controller is detached as its change listener before it leaves the list.
     */
    @Override
    public void onChannelRemoved(Channel channel) {
        logger.info("onChannelRemoved(): " + channel);
        Optional<Channel> c = channelList.stream().filter(
                p -> p.getId() == channel.getId()
        ).findAny();
        if (c.isPresent()) {
            c.get().removeChannelChangeListener(this);
            channelList.remove(c.get());
        }
    }

    @Override
    public void onChannelChanged(Channel channel, int field) {
    }

    @Override
    public void removeAllChannels() {
    }

    /**
     * Runs from the timeline's key frame, which JavaFX executes on the FX thread. For a known id
     * whose buffered object is a different instance, the new data is copied into the listed
     * instance so bindings to it stay valid. Unknown ids are appended. The buffer and timeline are
     * then reset, so the next update schedules a new flush.
     */
    private void processUpdatedBufferedUsers() {
        synchronized (updatedUsersBuffer) {
            if (userList == null) {
                return;
            }
            FXCollections.observableArrayList(userList);
            for (User user : updatedUsersBuffer) {
                final User existingUser = userById.get(user.getId());
                if (existingUser != null) {
                    if (existingUser != user) {
                        existingUser.copy(user);
                    }
                } else {
                    userList.add(user);
                    userById.put(user.getId(), user);
                }
            }
            updatedUsersBuffer.clear();
            updatedUsersBufferTimeline.stop();
            updatedUsersBufferTimeline = null;
        }
    }

    /**
     * Returns false when the plugin has no toolbar button or the button is already on the toolbar.
     * Otherwise the feature is registered as docked, added to the toolbar, given its click and
     * focus handlers, and stored in `mFeatures`. Its first placement follows the saved setting: a
     * saved undocked feature opens as a window, the first feature after UI build is selected, and
     * the rest start unselected.
     */
    private boolean addFeature(final Plugin plugin) {
        TSPluginToggleButton toolbarButton = plugin.getToolbarButton();
        if (toolbarButton == null || hbFeatures.getItems().contains(toolbarButton)) {
            return false;
        }
        plugin.getIcon();

        FeatureContainer fc = new FeatureContainer(toolbarButton, plugin.getView());
        Class pluginClazz = plugin.getClass();

        addDocked(fc.getToggleButton());
        VBox.setVgrow(fc.getContent(), Priority.ALWAYS);
        addToolbarButton(fc.getToggleButton(), plugin.getWeight());
        // Clicking records the plugin as active and lets `selectPluginTab` decide between showing
        // the content inline and focusing its window.
        fc.getToggleButton().setOnAction(event -> {
            activePlugin = plugin;
            selectPluginTab(plugin, fc, (TSPluginToggleButton) event.getSource());
        });

        // Focus requests follow the saved placement: an undocked plugin's window gets focus, and a
        // docked plugin's button is selected and fired so its content is shown.
        Globals.FOCUS_PROVIDER.setProvider((Class<Plugin>) plugin.getClass(), () -> {
            logger.info("Set FOCUS on " + pluginClazz);
            WindowSettings focusSettings = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
            if (Boolean.parseBoolean(focusSettings.getApplicationSetting(1, plugin.getClass().toString()))) {
                WindowController focusWindowController = getOrBuildPluginWindowController(plugin, fc);
                focusWindowController.getWindow().requestFocus();
            } else {
                fc.getToggleButton().setSelected(true);
                ActionEvent focusEvent = new ActionEvent();
                fc.getToggleButton().fireEvent(focusEvent);
            }
        });
        mFeatures.put(plugin.getClass(), fc);
        WindowSettings ws = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
        // A feature saved as undocked is shown in its window straight away and leaves the docked
        // set, so it does not count toward enabling the dock button.
        if (Boolean.parseBoolean(ws.getApplicationSetting(1, pluginClazz.toString()))) {
            WindowController windowController = getOrBuildPluginWindowController(plugin, fc);
            removeDocked(toolbarButton);
            Globals.WINDOWS_MANAGER.show(windowController);
            fc.getToggleButton().setSelected(false);
        } else if (isFirst) {
            isFirst = false;
            fc.getToggleButton().fire();
        } else {
            fc.getToggleButton().setSelected(false);
        }
        return true;
    }

    /**
     * Runs as the feature button's action. If the button reports unselected at that point, it is
     * set back to selected and its text is stored, so clicking the active feature never leaves
     * every button off. Otherwise the feature is shown either in its window or in the holder, and
     * it becomes the last active class.
     */
    private void selectPluginTab(final Plugin plugin, final FeatureContainer fc,
                                 final TSPluginToggleButton stb) {
        if (!stb.isSelected()) {
            stb.setSelected(true);
            selectedToggleButton = stb.getText();
            return;
        }
        Class pluginClazz = plugin.getClass();
        WindowSettings ws = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);

        // The dock button's user data names the plugin already shown inline. For that plugin, the
        // button is only kept selected.
        if (!plugin.getClass().equals(uiDockButton.getUserData())) {
            if (Boolean.parseBoolean(ws.getApplicationSetting(1, pluginClazz.toString()))) {
                WindowController windowController = getOrBuildPluginWindowController(plugin, fc);
                fc.getToggleButton().setSelected(false);
                Globals.WINDOWS_MANAGER.show(windowController);
                windowController.getWindow().requestFocus();
                windowController.getWindow().checkStyle();
            } else {
                // Records which plugin is shown inline so that `dock` knows what to undock.
                uiDockButton.setUserData(pluginClazz);
                if (!uiFeatureHolder.getChildren().contains(fc.getContent())) {
                    uiFeatureHolder.getChildren().add(fc.getContent());
                }
                fc.getContent().toFront();
                // Only the chosen content stays visible in the holder, and only its button stays
                // selected on the toolbar.
                uiFeatureHolder.getChildren().forEach(a -> {
                    a.setVisible(a.equals(fc.getContent()));
                });
                hbFeatures.getItems().forEach(c -> {
                    ((TSPluginToggleButton) c).setSelected(c.equals(stb));
                });
            }
        } else {
            fc.getToggleButton().setSelected(true);
        }
        Globals.FOCUS_PROVIDER.setLastActiveClass(pluginClazz);
    }

    /**
     * Reports whether the plugin had a feature container before removal.
     */
    private boolean removeFeature(final Plugin plugin) {
        FeatureContainer toRemove = mFeatures.get(plugin.getClass());
        removeFeature(plugin.getClass());
        return toRemove != null;
    }

    /**
     * Hides and detaches the feature's content, removes its button and docked entry, clears its
     * focus provider, and closes any window opened under the plugin class name. A container
     * without a toggle button skips the button steps.
     */
    private void removeFeature(final Class clazz) {
        FeatureContainer fc = mFeatures.remove(clazz);
        if (null != fc) {
            fc.getContent().setVisible(false);
            TSPluginToggleButton tb = fc.getToggleButton();
            if (null != tb) {
                final boolean selected = tb.isSelected();
                tb.setSelected(false);
                // When the removed button was selected and focus did not return to the last used
                // plugin, the next docked feature is selected. This happens before the button
                // leaves the toolbar, since `selectNext` finds neighbours by the button's index.
                if (selected && !Globals.FOCUS_PROVIDER.focusedLastUsedPlugin()) {
                    selectNext(tb);
                }
                removeToolbarButton(tb);
            }
            uiFeatureHolder.getChildren().remove(fc.getContent());
            removeDocked(tb);
            Globals.FOCUS_PROVIDER.setProvider(clazz, null);
            Globals.WINDOWS_MANAGER.closeWindowsById(clazz.getName());
        }
    }

    /**
     * Channels omit the `ById` methods and users omit the `ByIndex` methods. Each label key is
     * "sort_" plus the enum name in lower case, so `ByNameAsc` reads "sort_bynameasc". The `false`
     * flag keeps the menu open on click. The entry equal to the current method is preselected and
     * tagged with the id "selectedSortingMethod".
     */
    private void fillSortItems(final ContextMenu contextMenu, boolean isForChannels,
                               final SortingMethod sortingMethod, Consumer<ActionEvent> actionConsumer) {
        final ToggleGroup tg = new ToggleGroup();
        for (SortingMethod value : SortingMethod.values()) {
            if (!isForChannels && (value == SortingMethod.ByIndexAsc || value == SortingMethod.ByIndexDesc)) {
                continue;
            }
            if (isForChannels && (value == SortingMethod.ByIdAsc || value == SortingMethod.ByIdDesc)) {
                continue;
            }

            String tt = String.format("sort_%s", value).toLowerCase();
            final RadioButton radioButton = new RadioButton(Globals.mBundle.getString(tt));
            radioButton.getStyleClass().add("context_menu_item");
            HBox.setHgrow(radioButton, Priority.ALWAYS);
            tg.getToggles().add(radioButton);
            MenuItem mi = new CustomMenuItem(radioButton, false);
            mi.setUserData(value);
            mi.setOnAction(actionConsumer::accept);

            if (value.equals(sortingMethod)) {
                mi.setId("selectedSortingMethod");
                radioButton.setSelected(true);
            }
            contextMenu.getItems().add(mi);
        }
    }

    /**
     * Stores the chosen method in the shared static field for channels or users. The DGUC plugin,
     * when enabled, then reorders with it.
     */
    private void onSortingMenuItemAction(ActionEvent event, boolean isForChannels) {
        if (((MenuItem) event.getSource()).getUserData() instanceof SortingMethod) {

            if (isForChannels) {
                setChannelSortingMethod((SortingMethod) ((MenuItem) event.getSource()).getUserData());
            } else {
                setUserSortingMethod((SortingMethod) ((MenuItem) event.getSource()).getUserData());
            }
        }
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (dgucPlugin.isEnabled()) {
            dgucPlugin.reorder();
        }
    }

    private void about(ActionEvent event) {
        Globals.APP.showAbout();
    }

    /**
     * The external map program is stopped first, while the connection is still up. A disconnect
     * request is then sent before the service disconnects.
     */
    private void logout(ActionEvent event) {
        MapToolJSPlugin maptoolPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        if (maptoolPlugin.isEnabled()) {
            maptoolPlugin.getExternalProgramController().stop();
        }
        ConnectionPlugin.getConnectionService().sendDisconnectRequest(null);
        Globals.SERVICE.disconnect();
    }

    private void showSettings(ActionEvent event) {
        Globals.APP.showSettings();
    }

    /**
     * Windows are looked up by plugin class name, the same id that `removeFeature` closes. A new
     * window's close handler re-docks the feature: it saves the docked setting, adds the button
     * back to the docked set, and returns the hidden content to the holder. The cast to
     * `PluginWindowController` is wrapped so that a failure is only logged.
     */
    private WindowController getOrBuildPluginWindowController(final Plugin plugin
            , FeatureContainer featureContainer) {
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById(plugin.getClass().getName());
        if (windowController == null) {
            windowController = PluginWindowController.build(plugin.getClass().getName(), plugin.getName());
            windowController.getWindow().setOnCloseRequest(event -> {
                WindowSettings ws = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
                ws.putApplicationSetting(1, plugin.getClass().toString(), Boolean.toString(false));
                addDocked(featureContainer.getToggleButton());
                featureContainer.getContent().setVisible(false);
                uiFeatureHolder.getChildren().add(featureContainer.getContent());
                // A `TransformChangedEvent` is fired on the returned content after it is put back
                // into the holder.
                featureContainer.getContent().fireEvent(new TransformChangedEvent());
            });
            try {
                PluginWindowController pluginWindowController = (PluginWindowController) windowController;
                pluginWindowController.setFeatureController(featureContainer);
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }
        }
        return windowController;
    }

    /**
     * Does nothing when the desktop browse action is unavailable. A malformed URI or a failed
     * launch is only logged.
     */
    private void openWebsite(MouseEvent event) {
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            try {
                desktop.browse(new URI(Globals.getLocalisedString("contact_url_with_protocol")));
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }

    /**
     * The dock button is enabled only once at least two features are docked. For example, adding
     * the second docked feature enables it.
     */
    private void addDocked(TSPluginToggleButton button) {
        dockedFeatures.add(button);
        if (dockedFeatures.size() > 1 && uiDockButton.isDisable()) {
            uiDockButton.setDisable(false);
        }
    }

    /**
     * Leaving one or no docked features disables the dock button.
     */
    private void removeDocked(TSPluginToggleButton button) {
        dockedFeatures.remove(button);
        if (dockedFeatures.size() <= 1) {
            uiDockButton.setDisable(true);
        }
    }

    /**
     * Runs on the FX thread. A newly added feature becomes active and focused, and a removed
     * feature hands focus back to the last used plugin. Calls that add nothing or remove nothing
     * change no focus.
     */
    public void showPluginTab(final boolean isShown, final Plugin plugin) {
        Platform.runLater(() -> {
            if (isShown) {
                if (addFeature(plugin)) {
                    activePlugin = plugin;
                    Globals.FOCUS_PROVIDER.setFocused((Class<Plugin>) plugin.getClass());
                }
            } else if (removeFeature(plugin)) {
                Globals.FOCUS_PROVIDER.focusedLastUsedPlugin();
            }
        });
    }

    public SessionUnreadBaloon getCountUnread() {
        return hbCountsRead;
    }


    public void doSwitchZone() {
    }

    public void setPivotUnreadBaloon(Point2D p) {
        // The pivot point is converted from scene coordinates to coordinates relative to the
        // root's origin.
        Point2D temp = root.localToScene(0, 0);
        getCountUnread().setPivotPoint(p.subtract(temp));
    }

    /**
     * The controller is stored under the key "norvivex-fx-controller", so code holding only the
     * root node can reach this controller.
     */
    @Override
    public void setControllerProperty() {
        root.getProperties().put("norvivex-fx-controller", this);
    }

    /**
     * `createDynamicChannelIfPossible` acts on `DYNAMIC_CALL` and `BROADCAST_CALL` and does
     * nothing for the other values.
     */
    public enum ActionCallType {
        DYNAMIC_CALL, BROADCAST_CALL, FDX_CALL, VIDEO_CALL, PTV_CALL, PTVM_CALL, MULTIPLY, VIDEO_STREAM_LISTENING_FRONT, VIDEO_STREAM_LISTENING_BACK
    }

    /**
     * Needs `onCreate` to have built the toolbar, tools panel and emergency panel. The header goes
     * first in the root and is then brought to the front. The tools panel and emergency panel go
     * first and second in the header panel, and the toolbar takes the header centre. The width
     * listener is replaced so only one stays attached. For example, a sidebar width of 280 puts
     * the header at 280 and the feature holder at 284.
     */
    @Override
    public void headerInject(@NotNull Frame frame) {
        HeaderBar header = frame.pickUpHeader();
        root.getChildren().add(0, header);
        frame.getHeaderPanel().getChildren().add(0, toolsPanel);
        frame.getHeaderPanel().getChildren().add(1, emergencyHeaderPanel);
        hbFeatures.setMinWidth(0.0d);
        hbFeatures.setMaxWidth(Double.MAX_VALUE);
        HeaderBar.setAlignment(hbFeatures, Pos.CENTER_LEFT);
        HeaderBar.setDragType(hbFeatures, HeaderDragType.DRAGGABLE);
        frame.getHeader().setCenter(hbFeatures);
        header.toFront();
        // The unread balloon is added only once, so calling this again does not add a duplicate
        // child.
        if (!root.getChildren().contains(hbCountsRead)) {
            root.getChildren().add(hbCountsRead);
        }
        header.getStyleClass().addAll("main-stage", "topPanel");
        header.applyCss();
        if (sideFragment != null) {
            if (stWidth != null) {
                sideFragment.getSideWidthProperty().removeListener(stWidth);
            }
            stWidth = new ChangeListener<Number>() {
                @Override
                public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                    AnchorPane.setLeftAnchor(header, newValue.doubleValue());
                    AnchorPane.setLeftAnchor(uiFeatureHolder, newValue.doubleValue() + 4);
                }
            };
            sideFragment.getSideWidthProperty().addListener(stWidth);
            AnchorPane.setLeftAnchor(header, sideFragment.getSideWidthProperty().get());
            AnchorPane.setLeftAnchor(uiFeatureHolder, sideFragment.getSideWidthProperty().get() + 4);
        }
    }
}
