/*
 * A JavaFX panel for building PTT calls and watching temporary calls, shown as three pseudo-tabs:
 * "create call" (a list of picked users, a channel combo and call-type buttons), "active calls"
 * (temporary channels this user may see) and "my calls" (temporary channels this user owns).
 * Callers fill the picked-user list through getUserList or addToListWithAttention. The call
 * buttons' disable bindings recompute from that list and the combo selection. One shared action
 * handler sends each button press to MainWindowController or VideoCallPlugin, then clears the
 * list. The panel registers on the global event bus, and workstation or my-calls events re-filter
 * the owned-calls list.
 */
package norvivex.dc.ptt;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.kotlin.utils.custom.cells.activecallpttlist.MyCallForPttUsListPtt;
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsRefreshEvent;
import norvivex.kotlin.utils.custom.cells.treecells.NoSelectionModel;
import norvivex.kotlin.utils.custom.cells.treecells.WorkStationIdUpdateEvent;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexToggleButton;
import norvivex.kotlin.utils.custom.controls.combobox.AnimatedComboSkin;
import norvivex.kotlin.utils.custom.controls.resizevbox.ResizableVBox;
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon;
import norvivex.kotlin.utils.custom.skins.SmoothScroller;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.NorvivexService;
import norvivex.ui.utils.Animations;

public class PttUserList extends VBox implements NorvivexService.UserObserver {

    private static final Logger logger = LoggerFactory.getLogger(PttUserList.class.getName());
    /**
     * Used only by getUserIdsToAdd to turn the "userIdsToAdd" JSON array into a List of Integer.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Backs uiUserList and holds the users picked for the next call. Every call branch of
     * eventHandler clears it after placing the call.
     */
    private final ObservableList<User> userList = FXCollections.observableArrayList();
    /**
     * The broadcast, PTV and FDX bindings are kept as fields so checkForPtvButton can invalidate
     * them.
     */
    private final BooleanBinding ptvBindingProperty;
    private final BooleanBinding ptvmBindingProperty;
    private final BooleanBinding broadcastBindingProperty;
    private final BooleanBinding fdxBindingProperty;
    /**
     * Set only through setActive. While false, contentBox is detached from this VBox.
     */
    private boolean active;
    /**
     * Guards drawChannelAttention so a second shake cannot start while one is still running.
     */
    private boolean channelAttentionPlaying;
    private VideoCallPlugin videoCallPlugin;
    private PttComponent pttComponent;
    private ListView<User> uiUserList;
    private ComboBox<Channel> uiChannels;
    private NorvivexButton uiMakeDynamicCall;
    private NorvivexButton uiMakeBroadcastCall;
    private NorvivexButton uiMakeFDXCall;
    private NorvivexButton uiMakePtvCall;
    private NorvivexButton uiMakePtvMCall;
    private NorvivexButton uiRemove;

    private final HBox uiUserActionBtnBox;
    private final HBox uiMyCallControlBox;
    private final HBox uiAllCallControlBox;

    private final ResizableVBox contentBox;

    private ListView<Channel> uiTempChannelList;
    private ListView<Channel> uiMyTempChannelList;
    /**
     * Bound in the constructor to the size of myTempChannels, so it tracks how many temporary
     * calls the current user owns.
     */
    private final ReadOnlyIntegerWrapper tempChannelsCount = new ReadOnlyIntegerWrapper();

    /**
     * Exactly one of the three tab toggles is selected after any switchTo call. The selected one
     * is also made mouse-transparent so it cannot be clicked off.
     */
    private final NorvivexToggleButton createCallBt;

    private final NorvivexToggleButton activeCallsBt;

    private final NorvivexToggleButton myCallsBt;

    /**
     * The supplier is read lazily: contentBox's max-height lambda calls
     * availableHeightConsumer.get() each time it needs a value, so the supplier in place at that
     * moment is used.
     */
    public void setAvailableHeight(Supplier<Double> consumer) {
        this.availableHeightConsumer = consumer;
    }

    /**
     * Receives the IDs of the users selected in uiUserList whenever users are removed or a call is
     * placed.
     */
    public Consumer<List<Integer>> callToUserList = null;
    private Supplier<Double> availableHeightConsumer = null;
    /**
     * Defaults to a fixed 250 until setTargetPropertyHeight supplies another property.
     */
    private ReadOnlyDoubleProperty targetHeightProperty = new SimpleDoubleProperty(250);

    // Actually it contains only owned by current user calls
    private FilteredList<Channel> myTempChannels = null;

    /**
     * Stores the property and forwards it to contentBox so the resizable box follows the new
     * target height.
     */
    public void setTargetPropertyHeight(ReadOnlyDoubleProperty property) {
        this.targetHeightProperty = property;
        if (this.contentBox != null) {
            this.contentBox.setTargetPropertyHeight(targetHeightProperty);
        }
    }
    /**
     * Exposes the owned-call count without letting callers rebind the wrapper.
     */
    public ReadOnlyIntegerProperty tempChannelsCountProperty() {
        return this.tempChannelsCount.getReadOnlyProperty();
    }

    /**
     * Builds all three tab bodies, wires the bindings and handlers, applies the initial
     * permission-based visibility and finally registers for bus events. The combo, both call lists
     * and the bindings all read the main window controller's channel list and the current user at
     * evaluation time.
     */
    public PttUserList(PttComponent pttComponent, ResourceBundle rb) {
        this.setId("pttUserList");
        this.pttComponent = pttComponent;
        this.videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        Tooltip dynamicCallToolTip = new Tooltip(Globals.mBundle.getString("ptt_user_list_dynamic_call"));
        Tooltip broadcastCallToolTip = new Tooltip(Globals.mBundle.getString("ptt_user_list_broadcast_call"));
        Tooltip fdxCallToolTip = new Tooltip(Globals.mBundle.getString("ptt_user_list_fdx_call"));
        Tooltip ptvCallToolTip = new Tooltip(Globals.mBundle.getString("ptt_user_list_ptv_call"));
        Tooltip ptvmCallToolTip = new Tooltip(Globals.mBundle.getString("ptt_user_list_ptvm_call"));

        uiUserList = new ListView<>(userList);
        uiUserList.setId("pttUiUserList");
        uiUserList.setCellFactory(listCell);
        uiUserList.getStyleClass().add("ts-theme");
        uiUserList.maxWidthProperty().bind(widthProperty());
        VBox.setVgrow(uiUserList, Priority.ALWAYS);
        uiUserList.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // On a double click the callback gets every selected user's ID, but only the single item
        // returned by getSelectedItem is removed, even though the list allows multiple selection.
        uiUserList.setOnMouseClicked(click -> {
            if (click.getClickCount() >= 2) {
                if (callToUserList != null) {
                    callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
                }
                userList.remove(uiUserList.getSelectionModel().getSelectedItem());
            }
        });
        uiUserList.setPlaceholder(new Label(Globals.getLocalisedString("placeholder_ptt_list_users")));

        // The combo offers only the channels accepted by CreateCallChannelPicker.canHold, and the
        // filter follows later changes in the main channel list.
        FilteredList<Channel> staticChannels = new FilteredList<>(this.getPttComponent().getMainWindowController().getChannelList(), CreateCallChannelPicker::canHold);

        uiChannels = new ComboBox<>();
        uiChannels.setPrefWidth(1000);
        uiChannels.setItems(staticChannels);
        uiChannels.setId("pttListUiChannels");
        uiChannels.getStyleClass().add("ts-theme");
        uiChannels.setSkin(new AnimatedComboSkin<>(uiChannels));

        // Select a newly added channel when nothing is selected yet
        staticChannels.addListener(new ListChangeListener<Channel>() {
            @Override
            public void onChanged(Change<? extends Channel> c) {
                // Only the first channel of each added block is taken, and only when nothing is
                // selected yet. An existing choice is never replaced.
                while (c.next()) {
                    if (c.wasAdded()) {
                        if (uiChannels.getSelectionModel().getSelectedItem() == null) {
                            uiChannels.setValue(c.getAddedSubList().get(0));
                        }
                    }
                }
            }
        });

        /***************************************************
         * Here starts temporary/dynamic calls part
         ***************************************************/
        FilteredList<Channel> tempChannels = new FilteredList<>(this.getPttComponent().getMainWindowController().getChannelList(), channel -> true);
        // Only temporary channels are listed. Video and FDX calls are shown only when the current
        // user's ID is in "userIdsToAdd" of the "dynamic_call_config" config. If that config is
        // missing, has no such key or is not a JSON object, or there is no current user, the call
        // is shown to everyone.
        tempChannels.setPredicate(channel -> {
            if (channel.isTemporary()) {
                // Video and FDX calls are listed only for their participants
                if (channel.hasVideoData() || channel.isFDX()) {
                    // With no "dynamic_call_config" entry or no logged-in user, this branch is
                    // skipped and the call falls through to the "show" result below.
                    String config = channel.getConfig("dynamic_call_config");
                    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                    if (config != null && currentUser != null) {
                        // Null means the config could not be read as an object holding
                        // "userIdsToAdd", which again shows the call to everyone. Example: ids [4,
                        // 9] and current user 9 is shown, current user 5 is hidden.
                        List<Integer> list = getUserIdsToAdd(config);
                        if (list == null) {
                            return true;
                        }
                        for (Integer integer : list) {
                            if (integer == currentUser.getId()) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        });

        // The ownership test reads the current user on each evaluation. Because a user change does
        // not re-run the predicate by itself, refreshMyCalls re-applies it.
        myTempChannels = new FilteredList<>(this.getPttComponent().getMainWindowController().getChannelList(), channel -> true);
        myTempChannels.setPredicate(channel -> {
            if (channel.isTemporary()) {
                return MyCallsOwnership.isMyCall(channel, Globals.SERVICE.getUserManager().getCurrentUser());
            } else {
                return false;
            }
        });
        // Bindings.size updates the count whenever the filtered list adds or drops an owned call.
        this.tempChannelsCount.bind(Bindings.size(myTempChannels));

        uiTempChannelList = new ListView<>(tempChannels);
        uiTempChannelList.setId("uiTempChannelList");
        uiTempChannelList.getStyleClass().add("pttBox-channel-list");
        // Both call lists use the same cell type for channels.
        uiTempChannelList.setCellFactory(__ -> new MyCallForPttUsListPtt());
        // Normal list selection is turned off. Calls are marked through each channel's
        // tempSelected flag, which generateCallsControls reads and clears.
        uiTempChannelList.setSelectionModel(new NoSelectionModel<>());
        // A fixed cell height of 48 lets the list skip measuring each cell.
        uiTempChannelList.setFixedCellSize(48);
        uiTempChannelList.getStyleClass().add("ts-theme");
        VBox.setVgrow(uiTempChannelList, Priority.ALWAYS);
        // Adds smooth wheel scrolling to the active-calls list.
        SmoothScroller uiTChL = new SmoothScroller(uiTempChannelList);
        uiTChL.install();
        uiTChL.enableSmoothWheel();
        uiTempChannelList.setPlaceholder(new Label(Globals.getLocalisedString("placeholder_ptt_list_calls")));

        uiMyTempChannelList = new ListView<>(myTempChannels); // Actually it contains only owned by current user calls
        uiMyTempChannelList.setId("uiMyTempChannelList");
        uiMyTempChannelList.getStyleClass().add("pttBox-channel-list");
        uiMyTempChannelList.setCellFactory(__ -> new MyCallForPttUsListPtt());
        uiMyTempChannelList.setSelectionModel(new NoSelectionModel<>());
        uiMyTempChannelList.setFixedCellSize(48);
        uiMyTempChannelList.getStyleClass().add("ts-theme");
        VBox.setVgrow(uiMyTempChannelList, Priority.ALWAYS);
        SmoothScroller uiMyTChL = new SmoothScroller(uiMyTempChannelList);
        uiMyTChL.install();
        uiMyTChL.enableSmoothWheel();
        uiMyTempChannelList.setPlaceholder(new Label(Globals.getLocalisedString("placeholder_ptt_list_calls")));

        // The remove button shares eventHandler with the call buttons, and the handler tells them
        // apart by event target.
        uiRemove = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_close"));
        uiRemove.getStyleClass().add("uiRemove");
        uiRemove.setOnAction(eventHandler);

        uiMakeDynamicCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_pttlist_dynamic_call"));
        uiMakeDynamicCall.setTooltip(dynamicCallToolTip);
        uiMakeDynamicCall.getStyleClass().addAll("user-action-button", "make-dynamiccall-button");
        uiMakeDynamicCall.setPrefWidth(Region.USE_COMPUTED_SIZE);
        // Every call-type button uses the same eventHandler, so adding a button also needs a
        // matching branch there.
        uiMakeDynamicCall.setOnAction(eventHandler);
        // Recomputed when the picked-user list changes, the combo's selection model object is
        // replaced or the selected channel changes.
        uiMakeDynamicCall.disableProperty().bind(Bindings.createBooleanBinding(() -> {
            return this.notEnoughSelected()
                    || uiChannels.getSelectionModel().isEmpty();
        }, uiUserList.getItems(), uiChannels.selectionModelProperty(), uiChannels.valueProperty()));

        uiMakeBroadcastCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_pttlist_broadcast"));
        uiMakeBroadcastCall.setTooltip(broadcastCallToolTip);
        uiMakeBroadcastCall.getStyleClass().addAll("user-action-button", "make-broadcastcall-button");
        uiMakeBroadcastCall.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiMakeBroadcastCall.setOnAction(eventHandler);
        // Same rule as the dynamic call: disabled unless other users are picked and a channel is
        // selected.
        broadcastBindingProperty = Bindings.createBooleanBinding(() -> {
            return this.notEnoughSelected()
                    || uiChannels.getSelectionModel().isEmpty();
        }, uiUserList.getItems(), uiChannels.selectionModelProperty(), uiChannels.valueProperty());
        uiMakeBroadcastCall.disableProperty().bind(broadcastBindingProperty);

        uiMakeFDXCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_pttlist_fdx_call"));
        uiMakeFDXCall.setTooltip(fdxCallToolTip);
        uiMakeFDXCall.getStyleClass().addAll("user-action-button", "make-fdxcall-button");
        uiMakeFDXCall.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiMakeFDXCall.setOnAction(eventHandler);
        // It also disables when any picked user lacks "ufdx" equal to "1", a missing key counting
        // as "0". Example: A with ufdx=1 and B with no key gives anyMatch true, so the button is
        // disabled. User config is not a dependency, so a config change shows only after
        // invalidation.
        fdxBindingProperty = Bindings.createBooleanBinding(() -> {
            return this.notEnoughSelected()
                    || uiChannels.getSelectionModel().isEmpty()
                    || uiUserList.getItems().stream().anyMatch((it) -> !it.getConfigOrDefault("ufdx", "0").equals("1"));
        }, uiUserList.getItems(), uiChannels.selectionModelProperty(), uiChannels.valueProperty());
        uiMakeFDXCall.disableProperty().bind(fdxBindingProperty);

        uiMakePtvCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_pttlist_mptv"));
        uiMakePtvCall.setTooltip(ptvCallToolTip);
        uiMakePtvCall.getStyleClass().addAll("user-action-button", "make-ptvcall-button");
        uiMakePtvCall.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiMakePtvCall.setOnAction(eventHandler);
        // Same pattern as FDX, but each picked user must have "ptv" set to "1".
        ptvBindingProperty = Bindings.createBooleanBinding(() -> {
            return this.notEnoughSelected()
                    || uiChannels.getSelectionModel().isEmpty()
                    || uiUserList.getItems().stream().anyMatch((it) -> !it.getConfigOrDefault("ptv", "0").equals("1"));
        }, uiUserList.getItems(), uiChannels.selectionModelProperty(), uiChannels.valueProperty());
        uiMakePtvCall.disableProperty().bind(ptvBindingProperty);

        uiMakePtvMCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_pttlist_mptv_m"));
        uiMakePtvMCall.setTooltip(ptvmCallToolTip);
        uiMakePtvMCall.getStyleClass().addAll("user-action-button", "make-ptvmcall-button");
        uiMakePtvMCall.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiMakePtvMCall.setOnAction(eventHandler);
        // Same pattern, keyed on "acptv".
        ptvmBindingProperty = Bindings.createBooleanBinding(() -> {
            return this.notEnoughSelected()
                    || uiChannels.getSelectionModel().isEmpty()
                    || uiUserList.getItems().stream().anyMatch((it) -> !it.getConfigOrDefault("acptv", "0").equals("1"));
        }, uiUserList.getItems(), uiChannels.selectionModelProperty(), uiChannels.valueProperty());
        uiMakePtvMCall.disableProperty().bind(ptvmBindingProperty);

        // updateBroadcastButtonVisibility, run at the end of the constructor, sets these two
        // buttons' visibility again from the plugin's permission checks.
        if (videoCallPlugin == null || !videoCallPlugin.isEnabled()) {
            uiMakePtvCall.setVisible(false);
            uiMakePtvMCall.setVisible(false);
        }

        // One row: the channel combo grows in column one, and the remove button sits in column
        // two, capped at 38 px wide.
        GridPane grid = new GridPane();
        grid.setHgap(8);
        grid.setPickOnBounds(false);

        ColumnConstraints c1 = new ColumnConstraints();
        c1.setFillWidth(true);
        ColumnConstraints c2 = new ColumnConstraints();
        c2.setMaxWidth(38);

        grid.getColumnConstraints().addAll(c1, c2);

        uiChannels.setMaxWidth(Double.MAX_VALUE);
        GridPane.setHgrow(uiChannels, Priority.ALWAYS);
        uiRemove.setMaxWidth(Double.MAX_VALUE);
        GridPane.setHgrow(uiRemove, Priority.ALWAYS);

        grid.add(uiChannels, 0, 0);
        grid.add(uiRemove, 1, 0);

        // The button order here is the left-to-right order shown in the create-call tab.
        uiUserActionBtnBox = new HBox(uiMakeDynamicCall, uiMakeBroadcastCall, uiMakePtvCall, uiMakePtvMCall, uiMakeFDXCall);
        uiUserActionBtnBox.setId("uiUserActionBtnBox");
        uiUserActionBtnBox.setPickOnBounds(false);

        // Each tab gets its own button set, each tied to its own list view and filtered list.
        uiMyCallControlBox = new HBox(generateCallsControls(uiMyTempChannelList, myTempChannels));
        uiMyCallControlBox.setId("uiCallControlBox");
        uiMyCallControlBox.setPickOnBounds(false);

        uiAllCallControlBox = new HBox(generateCallsControls(uiTempChannelList, tempChannels));
        uiAllCallControlBox.setId("uiCallControlBox");
        uiAllCallControlBox.setPickOnBounds(false);


        VBox createCallBox = new VBox(uiUserList, grid, uiUserActionBtnBox);
        createCallBox.setId("boxList");
        VBox.setVgrow(createCallBox, Priority.ALWAYS);

        VBox activeCallsBox = new VBox(uiTempChannelList, uiAllCallControlBox);
        activeCallsBox.setId("activeCallsBox");
        VBox.setVgrow(activeCallsBox, Priority.ALWAYS);

        VBox myCallsBox = new VBox(uiMyTempChannelList, uiMyCallControlBox);
        myCallsBox.setId("myCallsBox");
        VBox.setVgrow(myCallsBox, Priority.ALWAYS);

        // The create-call tab starts selected and mouse-transparent, matching the state
        // switchToCreateCall leaves.
        createCallBt = new NorvivexToggleButton(true, true, rb.getString("create_call"), "");
        createCallBt.setMouseTransparent(true);
        createCallBt.setPickOnBounds(false);
        HBox.setHgrow(createCallBt, Priority.ALWAYS);
        activeCallsBt = new NorvivexToggleButton(false, true, rb.getString("active_calls"), "");
        HBox.setHgrow(activeCallsBt, Priority.ALWAYS);
        activeCallsBt.setPickOnBounds(false);

        myCallsBt = new NorvivexToggleButton(false, true, rb.getString("my_calls"), "");
        HBox.setHgrow(myCallsBt, Priority.ALWAYS);
        myCallsBt.setPickOnBounds(false);

        createCallBt.setOnAction(value -> switchToCreateCall());
        activeCallsBt.setOnAction(value -> switchToActiveCall());
        myCallsBt.setOnAction(value -> switchToMyCalls());

        HBox pseudoTabHeader = new HBox(createCallBt, activeCallsBt, myCallsBt);
        pseudoTabHeader.setId("pseudoTabHeader");
        pseudoTabHeader.setPickOnBounds(false);

        // Binding managed to visible makes hidden tab bodies take no layout space. Binding visible
        // to the toggles lets the switch methods alone decide which body shows.
        createCallBox.managedProperty().bind(createCallBox.visibleProperty());

        activeCallsBox.managedProperty().bind(activeCallsBox.visibleProperty());

        myCallsBox.managedProperty().bind(myCallsBox.visibleProperty());

        createCallBox.visibleProperty().bind(createCallBt.selectedProperty());

        activeCallsBox.visibleProperty().bind(activeCallsBt.selectedProperty());

        myCallsBox.visibleProperty().bind(myCallsBt.selectedProperty());

        // The header and all three bodies live in contentBox. It is not a child of this VBox until
        // setActive(true) adds it.
        contentBox = new ResizableVBox(pseudoTabHeader, createCallBox, activeCallsBox, myCallsBox);
        // The lambda defers the lookup, so setAvailableHeight may be called after construction.
        contentBox.setMaxHeightConsumer(() -> this.availableHeightConsumer.get());
        contentBox.setId("contentBox");

        // The active-calls and my-calls tabs are hidden and unmanaged together when the call-list
        // setting says so, leaving only create call.
        var callListTabsVisible = BottomBarCallsVisibility.areCallListTabsVisible(Globals.isShowCallsInPan());
        activeCallsBt.setVisible(callListTabsVisible);
        activeCallsBt.setManaged(callListTabsVisible);
        myCallsBt.setVisible(callListTabsVisible);
        myCallsBt.setManaged(callListTabsVisible);

        // Applies the current user's permissions to the broadcast, FDX and both PTV buttons.
        this.updateBroadcastButtonVisibility();

        // Needed for the two @Subscribe handlers below to receive events. Registration holds a
        // reference to this panel on the global bus.
        Globals.EVENT_BUS.register(this);
    }

    /**
     * A workstation change can change which calls count as owned, so the my-calls filter is
     * re-run.
     */
    @Subscribe
    public void onWorkstationIdUpdate(WorkStationIdUpdateEvent event) {
        if (event == null) {
            return;
        }
        this.refreshMyCalls();
    }

    /**
     * Lets other code force the owned-calls filter to re-run, for example after a call's ownership
     * data changes.
     */
    @Subscribe
    public void onMyCallsRefresh(MyCallsRefreshEvent event) {
        if (event == null) {
            return;
        }
        this.refreshMyCalls();
    }

    /**
     * Setting the same predicate object again would not trigger a re-filter, so it is cleared and
     * then restored. runLater makes the list change on the JavaFX thread, whatever thread posted
     * the event.
     */
    private void refreshMyCalls() {
        if (this.myTempChannels == null) {
            return;
        }
        Platform.runLater(() -> {
            Predicate<? super Channel> predicate = this.myTempChannels.getPredicate();
            this.myTempChannels.setPredicate(null);
            this.myTempChannels.setPredicate(predicate);
        });
    }

    /**
     * Returns the four control buttons in display order: select, drop, merge, park. Selection mode
     * is tracked with the TO_SELECT pseudo-class on the given list view, and drop and park are
     * enabled only while that mode is on.
     */
    private Node[] generateCallsControls(ListView<Channel> targetListView, FilteredList<Channel> targetList) {
        // Control buttons

        // Select all: toggles selection mode and enables or disables the drop and parking buttons
        NorvivexButton uiSelectAllCall = new NorvivexButton("", Globals.SVG_BUNDLE.getString("select_all_buttons"));
        uiSelectAllCall.setTooltip(new Tooltip("Selection mode"));
        uiSelectAllCall.getStyleClass().addAll("user-action-button", "select-all-calls");
        uiSelectAllCall.setPrefWidth(Region.USE_COMPUTED_SIZE);

        // Drop calls: ends the selected calls
        NorvivexButton uiDropCalls = new NorvivexButton("", Globals.SVG_BUNDLE.getString("icon_reject_call"));
        uiDropCalls.setTooltip(new Tooltip("End selected calls"));
        uiDropCalls.getStyleClass().addAll("user-action-button", "drop-calls");
        uiDropCalls.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiDropCalls.setDisable(true);

        // Only channels with tempSelected set are released. Outside selection mode the button is
        // disabled, so no flags are acted on.
        uiDropCalls.setOnAction(event -> {
            targetListView.getItems().forEach(channel -> {
                if (channel.isTempSelected()) {
                    MainWindowController.getInstance().releaseChannel(channel);
                }
            });
        });

        // Merge calls: stays disabled
        NorvivexButton uiMergeCalls = new NorvivexButton("", Globals.SVG_BUNDLE.getString("merge_channels_buttons"));
        uiMergeCalls.setTooltip(new Tooltip("Merge selected calls to one call"));
        uiMergeCalls.getStyleClass().addAll("user-action-button", "merge-calls");
        uiMergeCalls.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiMergeCalls.setDisable(true);

        // Parking calls: alternately mutes and unmutes the selected calls
        NorvivexButton uiParkingCalls = new NorvivexButton("", Globals.SVG_BUNDLE.getString("parking_channels_buttons"));
        uiParkingCalls.getStyleClass().addAll("user-action-button", "parking-calls");
        uiParkingCalls.setPrefWidth(Region.USE_COMPUTED_SIZE);
        uiParkingCalls.setDisable(true);

        // toMuteCalls is one field shared by both tabs' park buttons. It flips after every press,
        // even when nothing is selected. Example: first press mutes, the next press in either tab
        // unmutes.
        uiParkingCalls.setOnAction(event -> {
            targetListView.getItems().forEach(channel -> {
                if (channel.isTempSelected()) {
                    channel.setMuted(toMuteCalls, false);
                }
            });
            toMuteCalls = !toMuteCalls;
        });

        // Every flag is cleared first, so both entering and leaving selection mode start with
        // nothing marked. On an empty list the mode is not changed.
        uiSelectAllCall.setOnAction(event -> {
            if (targetListView.getItems().isEmpty()) {
                return;
            }

            targetListView.getItems().forEach(channel -> {
                channel.setTempSelected(false);
            });

            boolean isToSelect = targetListView.getPseudoClassStates().contains(TO_SELECT);
            if (isToSelect) {
                targetListView.pseudoClassStateChanged(TO_SELECT, false);
                uiDropCalls.setDisable(true);
                uiParkingCalls.setDisable(true);

            } else {
                targetListView.pseudoClassStateChanged(TO_SELECT, true);
                uiDropCalls.setDisable(false);
                uiParkingCalls.setDisable(false);
            }
        });

        // If the list empties while in selection mode, the mode is dropped and drop and park are
        // disabled again, so no stale mode remains for new calls.
        targetList.addListener((ListChangeListener<Channel>) c -> {
            boolean isToSelect = targetListView.getPseudoClassStates().contains(TO_SELECT);

            if (targetList.isEmpty() && isToSelect) {
                targetListView.pseudoClassStateChanged(TO_SELECT, false);

                uiDropCalls.setDisable(true);
                uiParkingCalls.setDisable(true);
            }

        });

        return new Node[]{uiSelectAllCall, uiDropCalls, uiMergeCalls, uiParkingCalls};
    }

    /**
     * Each switch method selects one toggle and deselects the other two. The visibility bindings
     * from the constructor then show the matching body.
     */
    public void switchToCreateCall() {
        this.createCallBt.setSelected(true);
        this.createCallBt.setMouseTransparent(true);

        this.activeCallsBt.setSelected(false);
        this.activeCallsBt.setMouseTransparent(false);

        this.myCallsBt.setSelected(false);
        this.myCallsBt.setMouseTransparent(false);

    }

    public void switchToActiveCall() {
        this.activeCallsBt.setSelected(true);
        this.activeCallsBt.setMouseTransparent(true);

        this.createCallBt.setSelected(false);
        this.createCallBt.setMouseTransparent(false);

        this.myCallsBt.setSelected(false);
        this.myCallsBt.setMouseTransparent(false);
    }

    public void switchToMyCalls() {
        this.myCallsBt.setSelected(true);
        this.myCallsBt.setMouseTransparent(true);

        this.createCallBt.setSelected(false);
        this.createCallBt.setMouseTransparent(false);

        this.activeCallsBt.setSelected(false);
        this.activeCallsBt.setMouseTransparent(false);
    }


    /**
     * True with no logged-in user, with no picked users, or when the only picked user is the
     * current user. Example: [self] gives true and [self, other] gives false, so a call needs at
     * least one other person.
     */
    private boolean notEnoughSelected() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return currentUser == null
                || uiUserList.getItems().size() <= 0
                || (uiUserList.getItems().size() == 1 && uiUserList.getItems().get(0).getId() == currentUser.getId());
    }

    /**
     * Prefers the user manager's copy with the same ID and falls back to the given object when the
     * manager has none.
     */
    public User getActualUser(User user) {
        if (user == null) {
            return null;
        }
        User actualUser = Globals.SERVICE.getUserManager().getUser(user.getId());
        return actualUser == null ? user : actualUser;
    }

    public ObservableList<User> getUserList() {
        return userList;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Activation adds contentBox once, so repeated calls do not duplicate it, then preselects a
     * combo channel from the current user's channel. Deactivation removes all children.
     */
    public void setActive(boolean active) {
        logger.info("setActive(): " + active);
        this.active = active;
        if (active) {
            if (!getChildren().contains(contentBox)) {
                getChildren().addAll(contentBox);
            }
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            CreateCallChannelPicker.preselect(
                    uiChannels.getSelectionModel(),
                    (currentUser != null) ? currentUser.getChannel() : null
            );
        } else {
            getChildren().clear();
        }
    }

    public PttComponent getPttComponent() {
        return pttComponent;
    }

    /**
     * Broadcast is shown only when the user's "abcall" config is "1", missing counting as "0". The
     * FDX and PTV buttons depend on plugin checks and are hidden when the plugin is absent.
     */
    public void updateBroadcastButtonVisibility() {
        // Show each call button only if the current user has the matching permission
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        boolean visible = (currentUser != null) && "1".equals(currentUser.getConfigOrDefault("abcall", "0"));
        uiMakeBroadcastCall.setVisible(visible);

        boolean visibleFDX = videoCallPlugin != null && videoCallPlugin.isFdxAllowed(currentUser);
        uiMakeFDXCall.setVisible(visibleFDX);

        boolean visiblePTV = videoCallPlugin != null && videoCallPlugin.isPtvAllowed(currentUser);
        uiMakePtvCall.setVisible(visiblePTV);

        boolean visiblePTVM = videoCallPlugin != null && videoCallPlugin.isPtvMAllowed(currentUser);
        uiMakePtvMCall.setVisible(visiblePTVM);
    }

    /**
     * Parses the config as a JSON object and reads "userIdsToAdd" as integer IDs. It returns null
     * when that key is absent or the config is not a JSON object.
     */
    private List<Integer> getUserIdsToAdd(String config) {
        JsonElement parsed;
        // Text that is not JSON yields null, which the list filter treats as "show to everyone".
        try { parsed = new JsonParser().parse(config); } catch (JsonParseException e) { return null; }
        if (!parsed.isJsonObject()) return null;
        JsonObject jsonObject = parsed.getAsJsonObject();
        if (jsonObject.has("userIdsToAdd")) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("userIdsToAdd");
            // The TypeToken keeps the generic element type so Gson builds Integer elements, not
            // doubles.
            Type dataType = new TypeToken<List<Integer>>() {
            }.getType();
            return gson.<List<Integer>>fromJson(jsonArray, dataType);
        }
        return null;
    }

    /**
     * Required by NorvivexService.UserObserver. Nothing here reacts to user updates.
     */
    @Override
    public void onUserUpdated(User user) {

    }

    /**
     * These bindings read user config values that are not observable dependencies, so this forces
     * them to recompute after permissions change.
     */
    public void checkForPtvButton() {
        broadcastBindingProperty.invalidate();
        ptvBindingProperty.invalidate();
        fdxBindingProperty.invalidate();
    }

    /**
     * The channel comes from the combo, else from the current user's channel. Each branch places
     * its call, clears the picked users and then reports selected IDs to callToUserList, so after
     * a call that report reflects the already cleared list.
     */
    private final EventHandler<ActionEvent> eventHandler = (event) -> {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        Channel channel = uiChannels.getValue() != null ? uiChannels.getValue() : (currentUser != null ? currentUser.getChannel() : null);
        if (event.getTarget().equals(uiMakeDynamicCall) || event.getTarget().equals(uiMakeBroadcastCall)) {

            // Only the dynamic and broadcast buttons reach this branch, so the type resolves to
            // one of those two.
            MainWindowController.ActionCallType dynamicCallType = event.getTarget().equals(uiMakeDynamicCall) ? MainWindowController.ActionCallType.DYNAMIC_CALL : event.getTarget().equals(uiMakeBroadcastCall) ? MainWindowController.ActionCallType.BROADCAST_CALL : MainWindowController.ActionCallType.FDX_CALL;
            if (currentUser != null) {
                // With no logged-in user no channel is created, but the list is still cleared and
                // the panel toggle reset below.
                getPttComponent().getMainWindowController().createDynamicChannelIfPossible(userList, channel, dynamicCallType);
            }

            userList.clear();

            if (callToUserList != null) {
                callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
            }

            pttComponent.uiBCToggleButton.setSelected(false);
        } else if (event.getTarget().equals(uiRemove)) {
            // IDs are reported before removal, so the callback sees the users about to be removed.
            if (callToUserList != null) {
                callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
            }
            userList.removeAll(uiUserList.getSelectionModel().getSelectedItems());
        } else if (event.getTarget().equals(uiMakePtvCall)) {
            // Make PtV call
            videoCallPlugin.makeMultiPtvCall(userList.stream().map(User::getId).collect(Collectors.toList()), System.currentTimeMillis(), channel.getId());
            userList.clear();

            if (callToUserList != null) {
                callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
            }

            pttComponent.setBCPanelVisible(false);
        } else if (event.getTarget().equals(uiMakePtvMCall)) {
            // Make Ptv-M call
            videoCallPlugin.makeMultiPtvMCall(userList.stream().map(User::getId).collect(Collectors.toList()), System.currentTimeMillis(), channel.getId());
            userList.clear();

            if (callToUserList != null) {
                callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
            }

            pttComponent.setBCPanelVisible(false);
        } else if (event.getTarget().equals(uiMakeFDXCall)) {
            // Make FDX call
            videoCallPlugin.makeMultiFDXCall(userList.stream().map(User::getId).collect(Collectors.toList()), System.currentTimeMillis(), channel.getId());
            userList.clear();

            if (callToUserList != null) {
                callToUserList.accept(uiUserList.getSelectionModel().getSelectedItems().stream().map(User::getId).toList());
            }

            pttComponent.setBCPanelVisible(false);
        }

    };


    /**
     * Each cell shows the user name, a growing spacer and a PTV icon. The "enabled" pseudo-class
     * marks users whose "ptv" config is "1".
     */
    private final Callback<ListView<User>, ListCell<User>> listCell = listView -> new ListCell<User>() {
        final SVGicon icon = new SVGicon(Globals.SVG_BUNDLE.getString("icon_pttlist_mptv"));
        final Region r = new Region();
        private final PseudoClass PSEUDO_ENABLED = PseudoClass.getPseudoClass("enabled");
        private final HBox box = new HBox(20);
        final Label nameLabel = new Label();

        {
            HBox.setHgrow(r, Priority.ALWAYS);
            box.getStyleClass().add("d-call-list");
            box.getChildren().addAll(nameLabel, r, icon);
        }

        @Override
        protected void updateItem(User item, boolean empty) {
            super.updateItem(item, empty);
            // The pseudo-class is updated only while the plugin is enabled. Otherwise it keeps its
            // earlier state.
            if (!empty && item != null) {
                String ptvConfig = item.getConfig("ptv");
                if (videoCallPlugin != null && videoCallPlugin.isEnabled()) {
                    pseudoClassStateChanged(PSEUDO_ENABLED, StringUtils.isNoneEmpty(ptvConfig) && ptvConfig.equals("1"));
                }
                nameLabel.setText(item.getName());
                // The box width is bound while filled and unbound when emptied, because reused
                // cells would otherwise stack bindings on the list width.
                box.maxWidthProperty().bind(uiUserList.widthProperty());
                setGraphic(box);
            } else {
                box.maxWidthProperty().unbind();
                setGraphic(null);
                setText("");
            }
        }
    };

    /**
     * Marks a call list view as being in selection mode. Its presence is the only record of that
     * mode.
     */
    private PseudoClass TO_SELECT = PseudoClass.getPseudoClass("to-select");
    /**
     * Starts true so the first park press mutes the selected calls.
     */
    private boolean toMuteCalls = true;


    /**
     * Returns false without doing anything while a shake is running. Otherwise it draws a red
     * border, shakes the combo and clears the style and flag when the animation ends.
     */
    boolean drawChannelAttention() {
        if (channelAttentionPlaying) return false;
        channelAttentionPlaying = true;

        uiChannels.setStyle("-fx-border-width:1; -fx-border-color: -red-1");

        playChannelAttention(
                uiChannels,
                () -> {
                    channelAttentionPlaying = false;
                    uiChannels.setStyle("");
                }
        );
        return true;
    }

    void playChannelAttention(@NotNull Node node, @NotNull Runnable onFinished) {
        // Runs the shared shake animation with 100.0 as its numeric argument and calls onFinished
        // when done.
        Animations.shakeNode(node, 100.0, onFinished::run);
    }

    /**
     * The user is always added. The combo shakes only when no channel is chosen, pointing the user
     * to pick one before any call button can enable.
     */
    public void addToListWithAttention(@NotNull User us) {
        getUserList().add(us);
        if (uiChannels.getSelectionModel().isEmpty()) {
            drawChannelAttention();
        }
    }


}
