/*
 * Builds and runs a JavaFX form that creates or edits one FavoritePtt tile. The constructor builds
 * every control once and fills it from the tile. It then calls updateMode(), which adds to the
 * wrapper box only the controls that fit the selected type. One popup ListView serves two chip
 * pickers: call participants and the single LXR gate. Which picker is active depends on whether
 * the users field is the very same list object as allUsers. The save button copies the field
 * values back into the same FavoritePtt and passes it to a SaveHandler through submit(). submit()
 * keeps the buttons locked until the handler calls back with success or an error. Callers install
 * the handlers with setOnSavePttConsumer, setOnRemovePttAction and setOnClosePttConsumer, and
 * display the node from getWrapper().
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import static norvivex.plugins.favorite_ptt.FavoritePttPlugin.getResourceByName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;
import javafx.stage.Popup;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.Callback;
import norvivex.dc.common.StringUtil;
import norvivex.dc.component.settings.ColorPickerField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.dc.component.settings.LabelField;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePtt.Type;
import norvivex.plugins.favorite_ptt.FavoritePttLxrAddress;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.FavoritePttTetraAddress;
import norvivex.plugins.phone_book.view.PhoneBookTargetPicker;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraTileMode;
import norvivex.plugins.sip_bridge.view.SipBridgeSettingsPresenter;
import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.plugins.workgroups.Workgroup;
import norvivex.plugins.workgroups.WorkgroupsPlugin;
import norvivex.ui.dialogs.StaticDialogsNames;

/**
 * Every control is kept in a field so that updateMode() and checkUserAliasOrIdsVisibility() can
 * detach and re-attach the same instances. Their values survive a type switch because the controls
 * are never rebuilt.
 */
public class FavoritePttConfiguratorDialog {
    /**
     * Most widths below are WIDTH - 32, which is 268 px: the dialog width minus PADDING_LEFT_RIGHT
     * on both sides (16 + 16).
     */
    public  static final double         WIDTH                  = 300;
    public  static final double         PADDING_LEFT_RIGHT       = 16;
    /**
     * Дефолтная (fallback) высота контейнера чиповых списков участников —
     * когда размер сцены ещё неизвестен. Она же — верхняя граница, до которой
     * {@link #computeChipsCap} подгоняет высоту под окно.
     */
    private static final double         CHIPS_DEFAULT_HEIGHT   = 140;
    /** Нижняя граница динамической высоты чиповых списков, px. */
    private static final double         CHIPS_MIN_CAP          = 56;
    /**
     * Суммарный «не-список» оверхед диалога (заголовок, поля, кнопки, поля
     * отступов), вычитаемый из доступной высоты окна при расчёте высоты
     * чип-контейнеров.
     */
    private static final double         CHIPS_DIALOG_OVERHEAD  = 560;
    /**
     * Prefix written into the stored user alias when members are chosen by alias. getUserAlias()
     * returns BY_ALIAS_STAMP plus the alias, and setUserAlias() cuts this prefix off again.
     */
    public  static final String       BY_ALIAS_STAMP         = "BY_ALIAS:";
    /**
     * Prefix for the workgroup case. setUserAlias() treats any non-blank value that does not start
     * with BY_ALIAS_STAMP as a workgroup and drops as many leading characters as this prefix has.
     */
    public  static final String BY_WORKGROUP_STAMP      = "BY_WORKGROUP:";
    /**
     * Localized labels shown in toggleFieldAliasIds. The mode checks compare the selected value
     * against these strings, while the stored tile holds only the stamps above.
     */
    private final        String BY_IDS                 = getResourceByName("user_ids");
    private final        String BY_ALIAS               = getResourceByName("users_by_alias");
    private final        String BY_WORKGROUP           = getResourceByName("users_by_workgroup");
    /**
     * The tile being edited. The save action writes the form values into this same object and then
     * hands it to the SaveHandler.
     */
    private                  FavoritePtt        favoritePtt;
    /**
     * Called after the close icon is clicked, or after a successful save while the dialog is still
     * showing.
     */
    private                  Callback           onHiding;
    @NotNull
    private final            List<DropUserLabel>           allUsers;
    /**
     * Position in wrapper where the alias, workgroup or id picker is inserted. It is recomputed
     * only while negative, so the value 5 is used as is. For DYNAMIC, updateMode() leaves name,
     * color, order and type at 0..3, then adds the toggle at 4 and timeout at 5. The picker is
     * therefore inserted just above the timeout field.
     */
    private                  int                forByFieldIndex        = 5;
    private final            LabelField         nameField;
    private final            ColorPickerField   colorPickerField;
    private final            LabelField         orderField;
    private final            ComboBoxField<Type>         typeComboBoxField;
    private final            ComboBoxField<Channel>      channelComboBoxField;
    private final            ComboBoxField<Channel> channelL1ComboBoxField;
    private final            ComboBoxField<Channel> channelL2ComboBoxField;
    private final            ComboBoxField<Channel> channelL3ComboBoxField;
    /**
     * Status message picker. It is shown only for STATIC, and only for STATIC are its ids copied
     * into the tile on save.
     */
    private final            StatusMessagePanel statusMessagesPanel;
    private final            TextField          userIdsField;            // поле ввода пользователей
    private final            LabelField         sipResource;             // номер SIP-вызова (также номер Tetra)
    /**
     * Picker из телефонной книги поверх поля номера.
     * Может быть null, если он недоступен.
     */
    private final            norvivex.plugins.phone_book.view.PhoneBookTargetPicker phoneBookPicker;
    // Tetra: выбор режима адресации.
    private final            ComboBox<norvivex.plugins.sip_bridge.model.TetraTileMode> tetraModeCombo;
    // Тип LXR-вызова.
    private final            ComboBox<LXRType> lxrTypeCombo;
    /**
     * True while the displayed LXR code is an un-normalised legacy value carried from an
     * existing button: it is saved verbatim (no prefix ever added). Cleared on any edit
     * or when the LXR Type picker changes — applying the chosen type prefix is then
     * the user's explicit intent.
     */
    private boolean verbatimLxrNumber;
    /**
     * Chip picker for the LXR gate, built by createUserSelectionTool like userListVbox, around
     * lxrFPane and lxrFieldPane.
     */
    private final            VBox lxrGateBox;
    /**
     * Selected LXR gate. Every path that fills it uses setAll with at most one element, or
     * limit(1), so it holds zero or one user.
     */
    private final            ObservableList<DropUserLabel> selectedGateList;
    /**
     * Holds lxrGate and, while the gate picker is active, the shared "+" icon plPane.
     */
    private final            AnchorPane lxrFieldPane;
    /**
     * Chip area for the gate. The selectedGateList listener rebuilds its children.
     */
    private final            FlowPane lxrFPane;
    private final            TextField  lxrGate;     // поле поиска пользователя-шлюза LXR, по аналогии с userIdsField
    private final            LabelField lxrResource; // номер/код LXR-вызова
    private final            javafx.scene.control.Label userMonitoringInfoLabel; // "no more than N participants" hint for user_monitoring
    private final            AnchorPane fieldPane;            // контейнер для userIdsField и "+"-иконки
    private final            ListView<DropUserLabel> usersList       = new ListView<>();                                 // список пользователей для выбора, фильтруется по введённому тексту
    /**
     * Selected participants. On save, their user ids become the tile's userIdsToAdd. The chips in
     * fPane are copies built by the list listener.
     */
    private final            ObservableList<DropUserLabel> selectedUsersList;
    private final            FlowPane fPane;
    private final            VBox userListVbox;
    /**
     * Current popup candidates: either allUsers itself or a filtered copy with only LXR-gate
     * users. Reassigning it switches isSimpleUserSelecting().
     */
    private                  List<DropUserLabel>           users;
    private final            ComboBox<String>   userAliasField;
    private final            LabelField         timeoutField;
    private final            Button             saveButton;
    private final            Button removeButton;
    private final            HBox               buttonBox;
    /** Line for save errors shown above the buttons (hidden by default). */
    private           final Label saveErrorLabel = new Label();
    /**
     * True from submit() until the handler calls back. It blocks a second submit and the close
     * icon during that time.
     */
    private                  boolean            saving;
    private final            VBox               wrapper;
    private final            VBox               dialog;
    private final            ComboBox<String>   toggleFieldAliasIds;
    private final            ComboBox<String>   userWorkgroupField;
    /**
     * Written into the tile as its parent tile index on save.
     */
    private                  Integer            pageIndex              = 0;
    /**
     * Written into the tile as its chain on save.
     */
    private                  String             chain                  = "";
    public  static final     String           defaultColor = "#cccccc";
    private final            Pane plPane;
    /**
     * Holds the count passed in plus one (null counts as 0), which is the base for showing order
     * in reverse. With 4 passed in, countIds is 5, stored order 2 is shown as 3, and a typed 3 is
     * saved back as 2.
     */
    private                  Integer            countIds               = null;

    /**
     * Shared pseudo-class. On address fields it marks invalid input. On plPane it marks the "+"
     * icon as inactive and goes together with setMouseTransparent(true).
     */
    public static PseudoClass errorClass  = PseudoClass.getPseudoClass("error"); // стилевой псевдокласс для отображения ошибочного ввода
    /**
     * Only tiles with a positive id get the remove button in buttonBox.
     */
    boolean canRemove;
    /**
     * Throws when there is no current user. depth is the nesting level of the page being edited,
     * and from 5 up INNER_PAGE is not offered, which caps sub-page nesting.
     */
    public FavoritePttConfiguratorDialog(final FavoritePtt favoritePtt, final Integer countIds, final Integer pageIndex, final int depth, final String chain) throws Exception {
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            throw new Exception("Current User is absent!");
        }

        // Example: countIds null gives 1, countIds 9 gives 10, the base used by getOrder() and
        // setOrder().
        this.countIds = countIds!=null?countIds+1:1;
        this.favoritePtt = favoritePtt;
        canRemove = favoritePtt.getId()>0;
        this.pageIndex = pageIndex;
        this.chain = chain;
        statusMessagesPanel = new StatusMessagePanel(null);
        statusMessagesPanel.setMaxWidth(WIDTH - 32);
        statusMessagesPanel.setPrefWidth(WIDTH - 32);
        statusMessagesPanel.setMinWidth(Double.NEGATIVE_INFINITY);

        nameField = new LabelField(getResourceByName("name"));
        nameField.setMaxWidth(WIDTH - 32);
        colorPickerField = new ColorPickerField(950, getResourceByName("color"));
        colorPickerField.setMinHeight(42);
        orderField = new LabelField(getResourceByName("order"));
        orderField.setMaxWidth(WIDTH - 32);
        dialog = new VBox();
        typeComboBoxField = new ComboBoxField<>(getResourceByName("type"));
        final Type[] typeList = Type.values();
        final ObservableList<Type> types = FXCollections.observableArrayList();
        for (final Type type : typeList) {
            // DYNAMIC is left out in the TRPro application type, and EMERGENCY is left out when
            // the user config "allow_em" is "0" (default "1").
            if (type == Type.DYNAMIC && ApplicationTypeUtil.isTRPro()) continue;
            if (type == Type.EMERGENCY && currentUser.getConfigOrDefault("allow_em", "1").equals("0")) continue;
            if (type == Type.INNER_PAGE && depth>=5) continue;
            types.add(type);
        }
        typeComboBoxField.setItems(types);
        typeComboBoxField.setCellFactory(listView -> new TypeComboBoxCell());
        typeComboBoxField.setConverter(new TypeStringConverter());
        // The first type is selected before the listener is attached, so updateMode(), which needs
        // wrapper built further down, does not run yet.
        typeComboBoxField.selectFirst();
        typeComboBoxField.setListener((observable, oldValue, newValue) -> updateMode());
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        // Only permanent channels that BridgePlugin does not restrict are offered.
        List<Channel> channels = new ArrayList<>(channelPlugin.getChannels()).stream().filter(channel -> !channel.isTemporary() && !BridgePlugin.isRestrictedChannel(channel)).collect(Collectors.toList()); // получаем список каналов
        channelComboBoxField = createChannelComboBoxField(channels, false);
        ObservableList<Channel> channelsWithEmpty = FXCollections.observableArrayList();
        // Placeholder with id -1 at the head of the listening lists. getListenChannels() returns
        // -1 for a slot left at it, and setListenChannels() maps missing slots back to -1.
        channelsWithEmpty.add(new Channel(-1, FavoritePttPlugin.getResourceByName("not_selected")));
        channelsWithEmpty.addAll(channels);
        // The three listening combos share one item list, so a stored id resolves the same way in
        // each.
        channelL1ComboBoxField = createChannelComboBoxField(channelsWithEmpty, true);
        channelL2ComboBoxField = createChannelComboBoxField(channelsWithEmpty, true);
        channelL3ComboBoxField = createChannelComboBoxField(channelsWithEmpty, true);

        userIdsField = new TextField();
        userIdsField.getStyleClass().add("user-ids-field");
        AnchorPane.setLeftAnchor(userIdsField, 0.);
        AnchorPane.setRightAnchor(userIdsField, 0.);

        // Номер SIP-вызова (для Tetra то же поле используется как номер Tetra).
        sipResource = new LabelField(SipBridgePlugin.getResourceByName("sip_number"));
        // Seeded before the text listener below is attached, so the initial value does not trigger
        // validation.
        sipResource.setText(FavoritePttTetraAddress.fieldTextOf(favoritePtt));
        sipResource.setFormatter(SipBridgeSettingsPresenter.getSipNumberTextFormatter());

        // Tetra: выбор режима адресации; при смене режима префикс типа вызова снимается с номера.
        tetraModeCombo = new ComboBox<>();
        tetraModeCombo.getStyleClass().add("lxr-combo");
        tetraModeCombo.getItems().addAll(norvivex.plugins.sip_bridge.model.TetraTileMode.values());
        final norvivex.plugins.sip_bridge.model.TetraTileMode savedTetraMode =
                FavoritePttTetraAddress.callTypeOf(favoritePtt);
        // The stored mode is selected before the listener is added, so loading a tile does not
        // strip its stored prefix.
        tetraModeCombo.getSelectionModel().select(savedTetraMode);
        tetraModeCombo.getSelectionModel().selectedItemProperty().addListener((obs, old, newMode) -> {
            if (newMode == null) return;
            // The prompt resource key is built from the addressing mode name in lower case,
            // matching the lookup updateMode() uses for TETRA_CALL.
            sipResource.setPromptText(SipBridgePlugin.getResourceByName(
                    "addressing_prompt_" + newMode.getAddressingMode().name().toLowerCase()));
            // Removes a call-type prefix already in the number, so the newly chosen mode is
            // applied to the bare number by applyAddressingMode() on save.
            sipResource.setText(TetraAddressFormatter.stripCallTypePrefix(sipResource.getText()));
        });
        // Any edit re-runs validateAddressFields(). During construction that returns early because
        // saveButton is still null.
        sipResource.textProperty().addListener((obs, old, newValue) -> validateTetraAddress());

        // Выпадающий picker из телефонной книги поверх поля номера; если он недоступен — опускается.
        phoneBookPicker = PhoneBookTargetPicker.attachTo(sipResource);
        if (phoneBookPicker != null) {
            phoneBookPicker.setMaxWidth(WIDTH - 32);
        }

        // Поле выбора пользователя-шлюза LXR: как и для userIdsField, список usersList в режиме LXR
        // ограничивается шлюзами (см. updateMode()).
        lxrGate = new TextField();
        lxrGate.getStyleClass().add("user-ids-field");
        AnchorPane.setLeftAnchor(lxrGate, 0.);
        AnchorPane.setRightAnchor(lxrGate, 0.);
        // The gate field shares the SIP number formatter, so its filter text is limited by
        // whatever that formatter accepts.
        lxrGate.setTextFormatter(SipBridgeSettingsPresenter.getSipNumberTextFormatter());
        lxrGate.setPromptText(SipBridgePlugin.getResourceByName("lxr_gate"));

        // Номер/код LXR с выбором типа вызова.
        lxrResource = new LabelField(SipBridgePlugin.getResourceByName("lxr_number"));
        // Seeded from the stored LXR address before the text listener is attached, so the verbatim
        // flag set below is not cleared by this setText.
        lxrResource.setText(FavoritePttLxrAddress.fieldTextOf(favoritePtt));
        lxrTypeCombo = new ComboBox<>();
        lxrTypeCombo.getStyleClass().add("lxr-combo");
        // Only these three LXR call types are offered. A tile whose stored type yields null starts
        // on LXR_CALL.
        lxrTypeCombo.getItems().addAll(LXRType.LXR_CALL, LXRType.LXR_ANNOUNCEMENT, LXRType.LXR_FZ_CALL);
        final LXRType savedLxrType = FavoritePttLxrAddress.callTypeOf(favoritePtt);
        lxrTypeCombo.getSelectionModel().select(savedLxrType != null ? savedLxrType : LXRType.LXR_CALL);
        // A legacy non-normalised code is remembered so it survives untouched; the first
        // edit or a LXR Type change lifts this and applies the chosen prefix.
        verbatimLxrNumber = FavoritePttLxrAddress.isVerbatim(favoritePtt);
        lxrTypeCombo.getSelectionModel().selectedItemProperty().addListener((obs, old, newValue) -> {
            verbatimLxrNumber = false;
            // Strip a stored type prefix back to the typed code, so the prefix of the new type
            // is not added on top of it on save.
            lxrResource.setText(FavoritePttLxrAddress.typedCode(lxrResource.getText()));
            validateAddressFields();
        });
        lxrResource.textProperty().addListener((obs, old, newValue) -> {
            // The field is seeded via setText() before this listener is added, so the legacy
            // verbatim flag is only cleared by later edits.
            verbatimLxrNumber = false;
            validateAddressFields();
        });

        // The 3 filled into the hint matches the limit of three users enforced in the usersList
        // click handler for USER_MONITORING.
        userMonitoringInfoLabel = new javafx.scene.control.Label(
                String.format(UserMonitoringPlugin.BUNDLE.getString("fptt_user_ids_info"), 3));
        userMonitoringInfoLabel.setPadding(new javafx.geometry.Insets(0, 0, 4, 0));

        // Builds the "+" icon that adds ids typed into the field. It is placed inside whichever
        // field pane is active when the popup shows.
        SVGPath plPath = new SVGPath();
        plPath.setContent(Globals.getLocalisedString("mini_plus_icon"));
        plPath.setScaleX(0.75);
        plPath.setScaleY(0.75);
        plPath.setMouseTransparent(true);
        plPane = new Pane(plPath);
        plPane.getStyleClass().add("mini-plus-icon-pane");
        plPane.setMaxHeight(24);
        plPane.setMaxWidth(24);
        plPane.setMinHeight(24);
        plPane.setMinWidth(24);
        AnchorPane.setRightAnchor(plPane, 5.);
        AnchorPane.setTopAnchor(plPane, 0.);
        // The icon starts inactive (error style, ignores clicks). The text listener enables it on
        // the first edit, and convertToIntegerList() disables it again on unparsable text.
        plPane.pseudoClassStateChanged(errorClass, true);
        plPane.setMouseTransparent(true);
        selectedGateList = FXCollections.observableArrayList();
        lxrFieldPane = new AnchorPane(lxrGate);
        lxrFPane = new FlowPane();
        // Builds the gate chip picker. The participant picker below uses the same method, so both
        // have a count badge, a scrolling chip area and an input row.
        lxrGateBox = createUserSelectionTool(lxrFPane, lxrFieldPane);

        selectedUsersList = FXCollections.observableArrayList();
        fieldPane = new AnchorPane(userIdsField); // контейнер для userIdsField и "+"-иконки
        fPane = new FlowPane();
        userListVbox = createUserSelectionTool(fPane, fieldPane);

        // Snapshot taken at construction. Users that appear or change visibility afterwards are
        // not reflected while this dialog lives.
        allUsers = Globals.SERVICE.getUserManager().getUsers()
                .stream()
                .filter(User::isVisible)
                .map(m -> new DropUserLabel(m.getName(), m.getId()))
                .collect(Collectors.toList());
        users = allUsers;
        usersList.getItems().setAll(users);
        // One popup lists candidates for both input fields. With autoHide it closes on outside
        // clicks, and each field's focus listener also hides it.
        Popup p = new Popup();
        p.setAutoHide(true);
        Pane pane = new Pane(usersList);
        pane.getStyleClass().addAll("root", "norvivex-modal-dialog-popup");
        p.getContent().add(pane);
        pane.getStylesheets().add(getClass().getResource("/css/root.css").toExternalForm());
        pane.getStylesheets().add(getClass().getResource("/css/components/custom_dialogs.css").toExternalForm());
        usersList.setMaxHeight(200);
        // Focusing the gate field swaps candidates to LXR-gate users, and focusing the ids field
        // swaps back to allUsers. Focus alone therefore decides which picker later clicks and
        // chips act on.
        lxrGate.focusedProperty().addListener((observableValue, oldValue, newValue) -> activatePopup(newValue, p, allUsers.stream().filter(u-> SipCallBridgeController.UserCheckAsLxrGate(Globals.SERVICE.getUserManager().getUser(u.getUserId()))).collect(Collectors.toList())));
        userIdsField.focusedProperty().addListener((observableValue, oldValue, newValue) -> activatePopup(newValue, p, allUsers)
        );
        // Before each show, the "+" icon moves to the active field's pane and the candidate list
        // is reset. The popup is placed under the ids field, or under the gate field when the ids
        // field is not in a window and localToScreen returns null.
        p.setOnShowing(e -> {
            lxrFieldPane.getChildren().remove(plPane);
            fieldPane.getChildren().remove(plPane);
            if (isSimpleUserSelecting()) fieldPane.getChildren().add(plPane);
            else lxrFieldPane.getChildren().add(plPane);
            updateUsersListForSelect();
            Point2D p2d = userIdsField.localToScreen(0, 0);
            double w = userIdsField.getWidth();
            double h= userIdsField.getHeight();
            if (p2d==null) {
                p2d = lxrGate.localToScreen(0, 0);
                w = lxrGate.getWidth();
                h = lxrGate.getHeight();
            }
            p.setX(p2d.getX());
            p.setY(p2d.getY() + h);
            usersList.setPrefWidth(w);
        });
        filterTextPropertyChangedListener(p, lxrGate);
        filterTextPropertyChangedListener(p, userIdsField);
        // Adds the ids typed in userIdsField as id-only chips. For "12, 7" it adds users 12 and 7
        // unless already selected (equality is by id). In gate mode only the first new id is kept
        // and replaces the selection.
        plPane.setOnMouseClicked(e -> {
            ObservableList<DropUserLabel> list = isSimpleUserSelecting() ? selectedUsersList : selectedGateList;
            List<Integer> intList = convertToIntegerList(userIdsField.getText());
            List<DropUserLabel> dUsers = new ArrayList<>();
            intList.forEach(itemUser -> {
                DropUserLabel l = new DropUserLabel(itemUser);
                if (!list.contains(l)) dUsers.add(l);
            });
            if (!isSimpleUserSelecting()) {
                if (!dUsers.isEmpty()) list.setAll(dUsers.get(0));
                return;
            }
            list.addAll(dUsers);
        });
        // Distinct non-blank aliases of all users, shortened for display. The crop happens after
        // distinct, so two long aliases can end up with the same shown text.
        final List<String> aliases = Globals.SERVICE.getUserManager().getUsers().stream().filter(it -> it.getNameAlias() != null && it.getNameAlias().trim().length() > 0).map(User::getNameAlias).distinct().map(StringUtil::cropLongScreenString).collect(Collectors.toList());
        userAliasField = new ComboBox<>();
        userAliasField.setMaxWidth(WIDTH - 32);
        userAliasField.setItems(FXCollections.observableList(aliases));
        userAliasField.setPrefWidth(400);
        final WorkgroupsPlugin workgroupsPlugin = Globals.SERVICE.getPluginManager().getPlugin(WorkgroupsPlugin.class);
        final List<String> workgroups = workgroupsPlugin.getWorkgroups().stream().map(Workgroup::getName).map(StringUtil::cropLongScreenString).collect(Collectors.toList());
        userWorkgroupField = new ComboBox<>();
        userWorkgroupField.setItems(FXCollections.observableList(workgroups));
        userWorkgroupField.setPrefWidth(400);
        // Order of the choices in the mode toggle: by alias, by workgroup, by ids.
        final String[] aitems = {BY_ALIAS, BY_WORKGROUP, BY_IDS};
        final List<String> items = new ArrayList<>(Arrays.asList(aitems));
        toggleFieldAliasIds = new ComboBox<>();
        toggleFieldAliasIds.setMaxWidth(WIDTH - 32);
        toggleFieldAliasIds.setItems(FXCollections.observableList(items));
        toggleFieldAliasIds.setPrefWidth(400);
        // Switching the mode re-places the matching picker at forByFieldIndex.
        toggleFieldAliasIds.setOnAction(e -> checkUserAliasOrIdsVisibility());
        timeoutField = new LabelField(FavoritePttPlugin.getResourceByName("timeout"));
        timeoutField.setMaxWidth(WIDTH - 32);
        saveButton = new Button();
        removeButton = new Button();
        removeButton.setMaxWidth((WIDTH - 32) / 2.);
        saveButton.setMaxWidth((WIDTH - 32) / 2.);
        removeButton.setPrefWidth(Region.USE_COMPUTED_SIZE);
        saveButton.setPrefWidth(Region.USE_COMPUTED_SIZE);

        buttonBox = new HBox(saveButton);
        buttonBox.setPrefWidth(WIDTH);
        buttonBox.setMaxWidth(WIDTH);
        buttonBox.setMinWidth(Double.NEGATIVE_INFINITY);
        buttonBox.setPadding(new Insets(0, PADDING_LEFT_RIGHT, 0, PADDING_LEFT_RIGHT));
        buttonBox.setAlignment(Pos.CENTER);
        // New tiles (id 0) and any tile without a positive id get only the save button.
        if (canRemove) buttonBox.getChildren().add(removeButton);
        buttonBox.getStyleClass().add("button-box");

        String titleString = favoritePtt.getId() == 0
                ? getResourceByName("create_favorite_ptt")
                : getResourceByName("edit_favorite_ptt");
        Label titleLabel = new Label(titleString);
        titleLabel.setPrefWidth(WIDTH - 32);
        Region r = new Region();
        r.getStyleClass().add("close-button");
        Pane pClose = new Pane(r);
        pClose.setPrefHeight(24);
        pClose.setPrefWidth(24);
        pClose.setMinWidth(24);
        // Ignored while a save is running. Otherwise it stops the status panel and notifies the
        // owner through onHiding.
        pClose.setOnMouseClicked(e -> {
            if (saving) return;
            onClose();
            if (onHiding != null) {
                onHiding.call();
            }
        });
        final HBox title = new HBox(titleLabel, pClose);
        title.setPrefWidth(WIDTH);
        title.setMaxWidth(WIDTH);
        title.setMinWidth(Double.NEGATIVE_INFINITY);
        title.setPrefHeight(32);
        title.getStyleClass().add("title");

        wrapper = new VBox();
        wrapper.setSpacing(16);
        wrapper.getStyleClass().add("wrapper");
        wrapper.setMaxWidth(WIDTH);
        wrapper.setPrefWidth(WIDTH);
        wrapper.setMinWidth(Double.NEGATIVE_INFINITY);
        // Initial child order. updateMode(), run at the end of the constructor, removes the
        // type-specific controls and re-adds only those the selected type needs.
        wrapper.getChildren().addAll(nameField, colorPickerField, orderField, typeComboBoxField, channelComboBoxField, toggleFieldAliasIds, userListVbox, timeoutField);

        // error line above the buttons — hidden until a save is rejected
        saveErrorLabel.setWrapText(true);
        saveErrorLabel.setMaxWidth(WIDTH - 32);
        saveErrorLabel.setPadding(new Insets(0, PADDING_LEFT_RIGHT, 0, PADDING_LEFT_RIGHT));
        // Fixed red text for save errors, set inline rather than through a style class.
        saveErrorLabel.setStyle("-fx-text-fill: #e05252;");
        saveErrorLabel.setVisible(false);
        // Unmanaged while hidden, so the hidden label takes no space between wrapper and the
        // buttons.
        saveErrorLabel.setManaged(false);

        dialog.getChildren().addAll(title, wrapper, saveErrorLabel, buttonBox);
        dialog.setSpacing(12);
        dialog.getStyleClass().add("ptt-configurator-wrapper-box");
        // Each change rebuilds the gate chips as fresh label objects. A chip click still removes
        // the right entry because DropUserLabel equality compares only userId. The candidate list
        // is then refreshed so the chosen gate is no longer offered.
        selectedGateList.addListener((ListChangeListener<? super DropUserLabel>) c -> {
            List<DropUserLabel> l = new ArrayList<>();
            selectedGateList.forEach(e->l.add(new DropUserLabel(e.getName(), e.getUserId())));
            lxrFPane.getChildren().setAll(l);
            updateUsersListForSelect();
        });
        // Same rebuild for participant chips in fPane, followed by a candidate refresh that leaves
        // out selected users.
        selectedUsersList.addListener((ListChangeListener<? super DropUserLabel>) c -> {
            List<DropUserLabel> l = new ArrayList<>();
            selectedUsersList.forEach(e->l.add(new DropUserLabel(e.getName(), e.getUserId())));
            fPane.getChildren().setAll(l);
            updateUsersListForSelect();
        });
        // When chips added above the field move the input row, the popup is moved to stay right
        // under the field.
        lxrFieldPane.boundsInParentProperty().addListener((observable, oldValue, newValue) -> {
            Point2D p2d = lxrGate.localToScreen(0, 0);
            p.setX(p2d.getX());
            p.setY(p2d.getY() + lxrGate.getHeight());
        });
        fieldPane.boundsInParentProperty().addListener((observable, oldValue, newValue) -> {
            Point2D p2d = userIdsField.localToScreen(0, 0);
            p.setX(p2d.getX());
            p.setY(p2d.getY() + userIdsField.getHeight());
        });
        // Clicking a field reopens the popup if it was auto-hidden and there are candidates.
        // Showing at 0,0 is corrected by the onShowing handler.
        lxrGate.setOnMouseClicked(e -> {if (!p.isShowing() && !usersList.getItems().isEmpty()) p.show(dialog.getScene().getWindow(), 0, 0);});
        userIdsField.setOnMouseClicked(e -> {if (!p.isShowing() && !usersList.getItems().isEmpty()) p.show(dialog.getScene().getWindow(), 0, 0);});
        // Adds the clicked candidate to the active selection. In gate mode it replaces the single
        // entry, and in participant mode duplicates are skipped by id.
        usersList.setOnMouseClicked(e -> {
            ObservableList<DropUserLabel> list = isSimpleUserSelecting() ? selectedUsersList : selectedGateList;
            if (usersList.getSelectionModel().getSelectedItem() == null) return;
            // USER_MONITORING allows at most 3 users. This checks the type currently chosen in
            // the picker.
            if (getType()==Type.USER_MONITORING && list.size()==3) return; // only 3 monitored users are allowed
            if (!isSimpleUserSelecting()) {
                list.setAll(usersList.getSelectionModel().getSelectedItem());
                return;
            }
            if (!list.contains(usersList.getSelectionModel().getSelectedItem()))
                list.add(usersList.getSelectionModel().getSelectedItem());
        });
        // An empty candidate list makes the popup transparent and click-through instead of hiding
        // it. A later non-empty list makes it visible again without a new show.
        usersList.getItems().addListener((InvalidationListener) observable -> {
            if (!usersList.getItems().isEmpty()) {
                p.setOpacity(1);
                usersList.setMouseTransparent(false);
            }
            else {
                p.setOpacity(0);
                usersList.setMouseTransparent(true);
            }
        });

        // Id 0 means a new tile, which gets the "create" caption and title. Any other id gets the
        // "save" and "edit" texts.
        final String saveButtonText = favoritePtt.getId() == 0 ? getResourceByName("create") : getResourceByName("save");
        setSaveButtonText(saveButtonText);
        setRemoveButtonText(getResourceByName("remove"));

        final String name = StringUtils.defaultString(favoritePtt.getName());
        String color = StringUtils.defaultString(favoritePtt.getColor(), defaultColor);
        int channelId = favoritePtt.getChannelId();
        final ChannelPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channels = new ArrayList<>(plugin.getChannels()).stream().filter(channel -> !channel.isTemporary() && !BridgePlugin.isRestrictedChannel(channel)).collect(Collectors.toList()); // получаем список каналов
        // A new tile preselects the first offered channel, if there is one.
        if (favoritePtt.getId() == 0 && channels.size() > 0) {
            final Channel channel = channels.get(0);
            channelId = channel.getId();
        }
        setName(name);
        setColor(color);
        setOrder(favoritePtt.getOrder());
        // Selecting a type different from the current one fires the type listener, which runs
        // updateMode() here.
        setType(favoritePtt.getType());
        // Selecting the channel can fire the channel listener, which sets the color from that
        // channel. For an existing tile the next line re-applies its own stored color, while a new
        // tile keeps the channel's color.
        setChannelId(channelId);
        if (favoritePtt.getId() != 0) setColor(color);
        setUserIds(favoritePtt.getUserIdsToAdd(), selectedUsersList);
        setGates(favoritePtt.getLxrGate(), selectedGateList);
        setListenChannels(favoritePtt.getListenChannels());
        setUserAlias(favoritePtt.getUserAlias());
        // The tile stores the timeout in milliseconds and the field shows seconds: 5000 ms is
        // shown as 5, and the save action multiplies it back by 1000.
        setTimeout(favoritePtt.getTimeout() / 1000);
        // Run explicitly because setType() does not fire the listener when the stored type is
        // already selected.
        updateMode();
    }

    /** Revalidates the Tetra address field. */
    private void validateTetraAddress() {
        validateAddressFields();
    }

    /**
     * Disables the save button and flags the offending field while the Tetra or LXR
     * address field of the selected type holds an invalid value.
     */
    private void validateAddressFields() {
        if (saveButton == null) {
            return; // field-change listeners may fire before the buttons are built
        }
        final Type type = getType();
        final boolean tetraValid = type != Type.TETRA_CALL || isTetraAddressValid();
        final boolean lxrValid = type != Type.LXR_CALL || isLxrCodeValid();
        sipResource.getUiTextField().pseudoClassStateChanged(errorClass, !tetraValid);
        lxrResource.getUiTextField().pseudoClassStateChanged(errorClass, !lxrValid);
        saveButton.setDisable(!tetraValid || !lxrValid);
    }

    /** True when the typed Tetra number matches the selected addressing mode. */
    private boolean isTetraAddressValid() {
        final TetraTileMode tileMode = tetraModeCombo.getSelectionModel().getSelectedItem();
        final AddressingMode mode = tileMode != null ? tileMode.getAddressingMode() : AddressingMode.TETRA;
        return TetraAddressFormatter.isValid(mode, TetraAddressFormatter.stripCallTypePrefix(sipResource.getText()));
    }

    /** True when the LXR code is savable, taking a legacy verbatim code into account. */
    private boolean isLxrCodeValid() {
        return FavoritePttLxrAddress.isSavableCode(lxrResource.getText(), verbatimLxrNumber);
    }

    /**
     * Compares references, not contents: after the gate field gains focus, users is a filtered
     * copy and this returns false even if every user is a gate.
     */
    private boolean isSimpleUserSelecting() {
        return users == allUsers;
    }
    /**
     * On focus gain, the candidates are swapped and the popup shown, but only when the previous
     * candidate list was not empty. Losing focus always hides the popup.
     */
    private void activatePopup(Boolean newValue, Popup p, List<DropUserLabel> userslist) {
        if (newValue && !(users.isEmpty())) {
            users = userslist;
            usersList.getItems().setAll(users);
            p.show(getWrapper().getScene().getWindow());
        }
        else p.hide();
    }
    /**
     * Filters candidates as the user types: names are matched case-insensitively by prefix, so
     * "an" matches "Anna" and "andrew". Already selected users are left out. Empty text shows all
     * unselected candidates again.
     */
    private void filterTextPropertyChangedListener(Popup p, TextField field) {
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            // Each edit first enables the "+" icon. If the text then fails to parse as an id list,
            // convertToIntegerList() disables it again.
            plPane.pseudoClassStateChanged(errorClass, false);
            plPane.setMouseTransparent(false);
            if (newValue.isEmpty()) {
                usersList.getItems().setAll(users);
                usersList.getItems().removeAll(isSimpleUserSelecting() ? selectedUsersList : selectedGateList);
                if (!p.isShowing()) {
                    p.show(dialog.getScene().getWindow(), 0, 0);
                }
            } else {
                ObservableList<DropUserLabel> filteredList =  FXCollections.observableArrayList();
                // Фильтрация списка названий по введенному тексту
                for (DropUserLabel item : users) {
                    if (item.getDisplayedName().toLowerCase().startsWith(newValue.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                filteredList.removeAll(isSimpleUserSelecting() ? selectedUsersList : selectedGateList);
                // No matches hides the popup. The candidate list is still set to the empty result
                // afterwards, which also makes the popup transparent.
                if (filteredList.isEmpty()) {
                    p.hide();
                } else if (!p.isShowing()) {
                    p.show(dialog.getScene().getWindow(), 0, 0);
                }
                usersList.getItems().setAll(filteredList);
            }
            if (!convertToIntegerList(newValue).isEmpty()) {
                plPane.pseudoClassStateChanged(errorClass, false);
                plPane.setMouseTransparent(false);
            }
        });

    }
    /**
     * Returns a column of a count badge, a capped scrolling chip area and the input row. The chip
     * area and badge are hidden while fPane has no chips. It also installs the shared usersList
     * cell factory, so the later of the two calls sets it.
     */
    @NotNull
    private VBox createUserSelectionTool(FlowPane fPane, AnchorPane fieldPane) {
        fPane.setHgap(4.);
        fPane.setVgap(4.);
        fPane.setMaxWidth(WIDTH - 32);
        fPane.setPrefWidth(WIDTH - 32);
        fPane.setMinWidth(Double.NEGATIVE_INFINITY);
        fPane.setPrefHeight(Region.USE_COMPUTED_SIZE);
        fPane.getStyleClass().add("f-pane-drop-user-list");

        // The chips block is a fitToWidth ScrollPane wrapping the FlowPane, so the FlowPane never
        // exceeds the viewport width and chips wrap automatically. Its height is capped so any number
        // of selected participants stays usable by scrolling, and a badge shows how many are selected.
        final Label countLabel = new Label();
        countLabel.getStyleClass().add("fptt-selected-count");

        final ScrollPane chipsScroll = new ScrollPane(fPane);
        chipsScroll.getStyleClass().add("fptt-chips-scroll");
        chipsScroll.setFitToWidth(true);
        chipsScroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        chipsScroll.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
        chipsScroll.setMinWidth(Double.NEGATIVE_INFINITY);
        chipsScroll.setPrefWidth(WIDTH - 32);
        chipsScroll.setMaxWidth(WIDTH - 32);
        // Recomputes the size and visibility of the chip area. It runs on chip changes, on a new
        // wrapped height of fPane, and on scene height changes.
        final Runnable refresh = () -> {
            final int count = fPane.getChildren().size();
            final boolean hasItems = count > 0;
            final double cap = computeChipsCap(chipsScroll);
            // The FlowPane wraps chips at viewport width; size the viewport to its wrapped height,
            // scrolling only past the cap.
            final double contentHeight = Math.max(fPane.getHeight(), fPane.prefHeight(WIDTH - 32)) + 4;
            chipsScroll.setMaxHeight(cap);
            chipsScroll.setPrefHeight(Math.min(contentHeight, cap));
            // The badge text comes from a format resource that takes the chip count, for example 3
            // for three selected users.
            countLabel.setText(String.format(getResourceByName("participants_selected"), count));
            countLabel.setVisible(hasItems);
            countLabel.setManaged(hasItems);
            chipsScroll.setVisible(hasItems);
            chipsScroll.setManaged(hasItems);
        };
        fPane.getChildren().addListener((InvalidationListener) e -> refresh.run());
        // Re-fit whenever the wrapped height of the chips changes.
        fPane.heightProperty().addListener((observable, oldValue, newValue) -> refresh.run());
        followSceneHeight(chipsScroll, refresh);
        refresh.run();


        // Candidate cells show the display name, so unnamed users appear as "id:N". Empty cells
        // are cleared so reused cells do not show stale names.
        usersList.setCellFactory(new javafx.util.Callback<>() {
            @Override
            public ListCell<DropUserLabel> call(ListView<DropUserLabel> param) {
                return new ListCell<>() {
                    @Override
                        protected void updateItem(DropUserLabel item, boolean empty) {
                        super.updateItem(item, empty);
                        if (!empty && item != null) {
                            setText(item.getDisplayedName());
                        } else {
                            setText(null);
                            setGraphic(null);
                        }
                    }
                };
            }
        });
        // Badge → chosen participants (scrollable) → input field.
        VBox userListVbox = new VBox(countLabel, chipsScroll, fieldPane);
        userListVbox.setSpacing(4.);
        userListVbox.setMinWidth(Double.NEGATIVE_INFINITY);
        userListVbox.setPrefWidth(WIDTH - 32);
        userListVbox.setMaxWidth(WIDTH - 32);
        return userListVbox;
    }

    /**
     * Invokes {@code refresh} whenever the height of the node's scene changes,
     * moving the listener along when the node is placed into another scene.
     */
    static void followSceneHeight(final javafx.scene.Node node, final Runnable refresh) {
        final ChangeListener<Number> sceneHeightListener = (obs, old, newValue) -> refresh.run();
        if (node.getScene() != null) {
            node.getScene().heightProperty().addListener(sceneHeightListener);
        }
        // When the node moves to another scene, the single listener instance is moved along so
        // only the current scene drives refresh. Refresh then runs once for the new height.
        node.sceneProperty().addListener((obs, oldScene, newScene) -> {
            if (oldScene != null) oldScene.heightProperty().removeListener(sceneHeightListener);
            if (newScene != null) newScene.heightProperty().addListener(sceneHeightListener);
            refresh.run();
        });
    }

    /**
     * Returns the height cap for the chips viewport: {@link #CHIPS_DEFAULT_HEIGHT} while the
     * scene height is unknown, otherwise what is left of the scene after the dialog overhead,
     * kept between {@link #CHIPS_MIN_CAP} and {@link #CHIPS_DEFAULT_HEIGHT}.
     *
     * @param node the chips {@link ScrollPane}
     */
    private double computeChipsCap(Node node) {
        final double sceneHeight = node.getScene() != null ? node.getScene().getHeight() : 0;
        if (sceneHeight <= 0) {
            return CHIPS_DEFAULT_HEIGHT;
        }
        // Example: a scene of 800 px leaves 800 × 0.95 − 560 = 200, capped to 140. A 700 px scene
        // gives 105. A 600 px scene gives 10, raised to the 56 px minimum.
        final double available = sceneHeight * 0.95 - CHIPS_DIALOG_OVERHEAD;
        return Math.min(CHIPS_DEFAULT_HEIGHT, Math.max(CHIPS_MIN_CAP, available));
    }

    @NotNull
    private ComboBoxField<Channel> createChannelComboBoxField(List<Channel> channels, boolean forListeningControl) {
        ComboBoxField<Channel> channelComboBoxField;
        if (!forListeningControl) { // обычный список
            channelComboBoxField = new ComboBoxField<>(getResourceByName("channel"));
        } else {
            channelComboBoxField = new ComboBoxField<>();
        }
        channelComboBoxField.setItems(FXCollections.observableList(channels));
        channelComboBoxField.setCellFactory(listView -> new ChannelComboBoxCell());
        if (forListeningControl) {
            channelComboBoxField.setButtonCell(new ListCell<>() {

                @Override
                protected void updateItem(Channel item, boolean empty) {
                    super.updateItem(item, empty);
                    if (!empty) {
                        setGraphic(buildLayout(item));
                    } else {
                        setGraphic(null);
                    }
                }

                private Node buildLayout(final Channel item) {
                    final Label label = new Label(item.getName());
                    // Dims only the placeholder with id -1 so an unset listening slot looks
                    // different from a real channel.
                    if (item.getId() == -1) {
                        label.setOpacity(0.5);
                    }
                    return label;
                }
            });
        }
        channelComboBoxField.setConverter(new ChannelStringConverter());
        // The first item is selected before the color listener is attached, so building the picker
        // does not change colorPickerField.
        channelComboBoxField.selectFirst();
        if (!forListeningControl) {
            channelComboBoxField.setListener((observable, oldValue, newValue) -> {
                final Channel newChannel = newValue;
                // A channel without a color falls back to defaultColor.
                setColor(newChannel.getColor() != null ? newChannel.getColor() : defaultColor);
            });
        }
        return channelComboBoxField;
    }
    /**
     * Resets the active field's candidates to users minus the selection. If the field has text,
     * clearing it lets the text listener do the same rebuild and reopen the popup.
     */
    private void updateUsersListForSelect() {
        if (isSimpleUserSelecting()) {
            if (userIdsField.getText().isEmpty()) {
                usersList.getItems().setAll(users);
                usersList.getItems().removeAll(selectedUsersList);
            }
            else userIdsField.setText("");
        }
        else {
            if (StringUtils.isEmpty(lxrGate.getText())) {
                usersList.getItems().setAll(users);
                usersList.getItems().removeAll(selectedGateList);
            }
            else lxrGate.setText("");
        }
    }

    /** Shows or hides the phone-book picker attached to the number field. */
    private void showPhoneBookPicker(final boolean show) {
        if (phoneBookPicker == null) return;
        phoneBookPicker.getNode().setVisible(show);
        phoneBookPicker.getNode().setManaged(show);
    }

    /**
     * Detaches every optional control first. Removing an absent node is a no-op, so each type then
     * adds only its own controls, and no control is ever listed twice.
     */
    private void updateMode() {
        wrapper.getChildren().remove(channelComboBoxField);
        wrapper.getChildren().remove(toggleFieldAliasIds);
        wrapper.getChildren().remove(userListVbox);
        wrapper.getChildren().remove(userAliasField);
        wrapper.getChildren().remove(userWorkgroupField);
        wrapper.getChildren().remove(timeoutField);
        wrapper.getChildren().remove(statusMessagesPanel);
        wrapper.getChildren().remove(sipResource);
        showPhoneBookPicker(false);
        wrapper.getChildren().remove(tetraModeCombo);
        wrapper.getChildren().remove(lxrGateBox);
        wrapper.getChildren().remove(lxrTypeCombo);
        wrapper.getChildren().remove(lxrResource);
        wrapper.getChildren().remove(channelL1ComboBoxField);
        wrapper.getChildren().remove(channelL2ComboBoxField);
        wrapper.getChildren().remove(channelL3ComboBoxField);
        // The monitoring hint is removed here and added back only for USER_MONITORING, so it never
        // stacks up on repeated type changes.
        userListVbox.getChildren().remove(userMonitoringInfoLabel);
        wrapper.setSpacing(16.);
        final Type type = typeComboBoxField.getSelectedItem();
        // With no type selected only the common fields remain and the address check is skipped.
        if (type == null) return;
        if (type.equals(Type.STATIC)) {
            wrapper.getChildren().add(channelComboBoxField);
            wrapper.getChildren().add(statusMessagesPanel);
        }
        else if (type.equals(Type.DYNAMIC) || type.equals(Type.PTV) || type.equals(Type.MPTV)) {
            wrapper.getChildren().add(toggleFieldAliasIds);
            wrapper.getChildren().add(timeoutField);
            checkUserAliasOrIdsVisibility();
            // Restores the full candidate list in case an earlier LXR selection narrowed users,
            // which also puts the pickers back in participant mode.
            users = allUsers;
        } else if (type.equals(Type.SIP_CALL)) {
            wrapper.getChildren().add(sipResource); // поле номера SIP-вызова + picker из книги
            sipResource.setLabelText(SipBridgePlugin.getResourceByName("sip_number"));
            sipResource.setFormatter(SipBridgeSettingsPresenter.getSipNumberTextFormatter());
            showPhoneBookPicker(true);
        } else if (type.equals(Type.TETRA_CALL)) {
            // Tetra — режим адресации + номер.
            wrapper.getChildren().add(tetraModeCombo);
            wrapper.getChildren().add(sipResource);
            sipResource.setLabelText(SipBridgePlugin.getResourceByName("tetra_number"));
            // Clears the SIP digit formatter so a Tetra number can also carry a prefix. Switching
            // back to SIP_CALL installs the formatter again.
            sipResource.setFormatter(null); // номер Tetra — произвольная строка (цифры и/или префикс), форматтер SIP-цифр не подходит
            final norvivex.plugins.sip_bridge.model.TetraTileMode currentMode = tetraModeCombo.getSelectionModel().getSelectedItem();
            if (currentMode != null) {
                sipResource.setPromptText(SipBridgePlugin.getResourceByName(
                        "addressing_prompt_" + currentMode.getAddressingMode().name().toLowerCase()));
            }
        } else if (type.equals(Type.LXR_CALL)) {
            // Шлюз (пользователь) + код LXR-вызова с выбором типа вызова.
            wrapper.getChildren().add(lxrGateBox);
            wrapper.getChildren().add(lxrTypeCombo);
            wrapper.getChildren().add(lxrResource);
            // Only LXR-gate users are offered for selection.
            users = allUsers.stream().filter(u-> SipCallBridgeController.UserCheckAsLxrGate(Globals.SERVICE.getUserManager().getUser(u.getUserId()))).collect(Collectors.toList());
        } else if (type.equals(Type.CHANNEL_LISTEN)) {
            wrapper.getChildren().add(channelL1ComboBoxField);
            wrapper.getChildren().add(channelL2ComboBoxField);
            wrapper.getChildren().add(channelL3ComboBoxField);
            // Tighter spacing for the three stacked listening pickers, and below for an inner page
            // that has no extra fields.
            wrapper.setSpacing(4.);
        }
        else if (type.equals(Type.INNER_PAGE)) {
            wrapper.setSpacing(4.);
        }
        else if (type.equals(Type.USER_MONITORING)) {
            // Puts the three-user hint above the chips of the shared participant picker.
            userListVbox.getChildren().add(0, userMonitoringInfoLabel);
            wrapper.getChildren().add(userListVbox);
        }
        // Re-checks the address fields for the new type, so a Tetra or LXR error does not keep
        // save disabled after switching to another type.
        validateAddressFields();
    }
    /**
     * Shows exactly one of the alias, workgroup or id pickers for DYNAMIC, PTV and MPTV. Any other
     * value of the toggle, including none, falls back to the id picker. For other types all three
     * stay detached.
     */
    private void checkUserAliasOrIdsVisibility() {
        if (forByFieldIndex < 0) {
            final int i1 = wrapper.getChildren().indexOf(userListVbox);
            final int i2 = wrapper.getChildren().indexOf(userAliasField);
            final int i3 = wrapper.getChildren().indexOf(userWorkgroupField);
            forByFieldIndex = Math.max(i1, Math.max(i2, i3));
        }
        wrapper.getChildren().remove(userListVbox);
        wrapper.getChildren().remove(userWorkgroupField);
        wrapper.getChildren().remove(userAliasField);
        final Type selectedItem = typeComboBoxField.getSelectedItem();
        if (selectedItem.equals(Type.DYNAMIC) || selectedItem.equals(Type.PTV) || selectedItem.equals(Type.MPTV)) {
            if (BY_ALIAS.equals(toggleFieldAliasIds.getValue())) {
                wrapper.getChildren().add(forByFieldIndex, userAliasField);
            }
            else if (BY_WORKGROUP.equals(toggleFieldAliasIds.getValue())) {
                wrapper.getChildren().add(forByFieldIndex, userWorkgroupField);
            }
            else {
                wrapper.getChildren().add(forByFieldIndex, userListVbox);
            }
        }
    }
    public String getName() { return this.nameField.getText(); }
    public void setName(final String name) { this.nameField.setText(name); }
    public String getColor() { return this.colorPickerField.getHexColor(); }
    public void setColor(final String color) { this.colorPickerField.setHexColor(color); }
    /**
     * Reverse of setOrder: with countIds 5, a field showing 3 returns 2. A non-numeric field
     * counts as 0 and returns 5.
     */
    public int getOrder() { return this.countIds -convertToInt(this.orderField.getText()); }
    public void setOrder(final int order) { this.orderField.setText(String.valueOf(this.countIds -order)); }
    public Type getType() {
        final Type type = this.typeComboBoxField.getSelectedItem();
        // Falls back to STATIC when nothing is selected, so save and validation always have a
        // type.
        return type != null ? type : Type.STATIC;
    }
    public void setType(final Type type) {
        this.typeComboBoxField.select(type);
    }
    public int getChannelId() {
        final Channel channel = this.channelComboBoxField.getSelectedItem();
        // With nothing selected, returns 0, or -1 when the edited tile's stored type is
        // CHANNEL_LISTEN. That stored type can differ from the type now selected in the form.
        return channel != null ? channel.getId() : favoritePtt.getType()!=Type.CHANNEL_LISTEN ? 0 : -1;
    }
    public void setChannelId(final int channelId) {
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = channelPlugin.getChannel(channelId);
        // An id the plugin does not know is added as a bare Channel with that id, so it stays
        // selected and is saved back unchanged.
        if (channel == null) {
            channel = new Channel();
            channel.setId(channelId);
            this.channelComboBoxField.addItem(channel);
        }
        else if (channelId == 0) {
            if (getType() == Type.STATIC) {
                setColor(channel.getColor() != null ? channel.getColor() : defaultColor);
            }
        }
        this.channelComboBoxField.select(channel);
    }

    /**
     * Users that are unknown or not visible become id-only chips shown as "id:N", so their ids are
     * kept on save.
     */
    public void setUserIds(final List<Integer> userIds,ObservableList<DropUserLabel> list) {
        List<DropUserLabel> uList = new ArrayList<>();
        userIds.forEach(userId -> {
            User u = Globals.SERVICE.getUserManager().getUser(userId);
            if (u != null && u.isVisible()) {
                uList.add(new DropUserLabel(u.getName(), userId));
            } else {
                uList.add(new DropUserLabel(userId));
            }
        });
        list.setAll(uList);
    }

    /**
     * The stored gate is a comma-joined list of user names, which the save action produces. Only
     * the first name that is a real LXR gate is kept, resolved to at most one chip.
     */
    public void setGates(final String gateString, ObservableList<DropUserLabel> list) {
        if (gateString == null) return;
        // Keep only the first value that matches a real LXR-gate name; the gate is single-select.
        final String gate = FavoritePttLxrAddress.firstKnownGate(gateString, this::isKnownLxrGate);
        list.setAll(Globals.SERVICE.getUserManager().getUsers()
                .stream()
                .filter(SipCallBridgeController::UserCheckAsLxrGate)
                .filter(u-> u.getName().equals(gate))
                .map(u -> new DropUserLabel(u.getName(), u.getId()))
                .limit(1)
                .toList());
    }

    /** True when the given display name is an actual LXR-gate user. */
    private boolean isKnownLxrGate(final String name) {
        // Matches by display name only, so a non-gate user with the same name is not counted.
        return Globals.SERVICE.getUserManager().getUsers().stream()
                .filter(SipCallBridgeController::UserCheckAsLxrGate)
                .anyMatch(u -> name.equals(u.getName()));
    }

    /**
     * Returns three ids, one per slot, in slot order. A slot left at the placeholder gives -1. Any
     * type other than CHANNEL_LISTEN gets an empty list.
     */
    public List<Integer> getListenChannels() {
        if (getType() == Type.CHANNEL_LISTEN) {
            final ArrayList<Integer> channels = new ArrayList<>();
            channels.add(channelL1ComboBoxField.getSelectedItem().getId());
            channels.add(channelL2ComboBoxField.getSelectedItem().getId());
            channels.add(channelL3ComboBoxField.getSelectedItem().getId());
            return channels;
        }
        return new ArrayList<>();
    }

    /**
     * Missing slots map to -1 and so select the placeholder. An id not present in the items leaves
     * that combo's current selection unchanged.
     */
    public void setListenChannels(final List<Integer> listenChannels) {
        final List<Channel> items = channelL1ComboBoxField.getItems();
        int cId1 = listenChannels.size()>0 ? listenChannels.get(0) : -1;
        Optional<Channel> channel = items.stream().filter(c->c.getId()==cId1).findFirst();
        if (channel.isPresent()) channelL1ComboBoxField.select(channel.get());
        int cId2 = listenChannels.size()>1 ? listenChannels.get(1) : -1;
        channel = items.stream().filter(c-> c.getId()==cId2).findFirst();
        if (channel.isPresent()) channelL2ComboBoxField.select(channel.get());
        int cId3 = listenChannels.size()>2 ? listenChannels.get(2) : -1;
        channel = items.stream().filter(c-> c.getId()==cId3).findFirst();
        if (channel.isPresent()) channelL3ComboBoxField.select(channel.get());
    }
    /**
     * Example: alias "Ops" gives "BY_ALIAS:Ops", workgroup "Team" gives "BY_WORKGROUP:Team", and
     * the ids mode gives "". The toggle must hold a value here, which setUserAlias() ensures.
     */
    public String getUserAlias() {
        if (toggleFieldAliasIds.getValue().equals(BY_ALIAS)) {
            return BY_ALIAS_STAMP + userAliasField.getValue();
        }
        else if (toggleFieldAliasIds.getValue().equals(BY_WORKGROUP)) {
            return BY_WORKGROUP_STAMP + userWorkgroupField.getValue();
        }
        return "";
    }
    public Node getWrapper() { return this.dialog; }
    /**
     * Null or blank selects the ids mode. "BY_WORKGROUP:Team" selects workgroup "Team", and a
     * value shorter than the stamp becomes an empty name thanks to Math.min.
     */
    public void setUserAlias(String alias) {
        if (alias == null) alias = "";
        if (alias.startsWith(BY_ALIAS_STAMP)) {
            this.userAliasField.setValue(alias.substring(BY_ALIAS_STAMP.length()));
            this.toggleFieldAliasIds.setValue(BY_ALIAS);
        }
        else if (alias.trim().length()>0) {
            this.userWorkgroupField.setValue(alias.substring(Math.min(alias.length(), BY_WORKGROUP_STAMP.length())));
            this.toggleFieldAliasIds.setValue(BY_WORKGROUP);
        }
        else
            this.toggleFieldAliasIds.setValue(BY_IDS);
        checkUserAliasOrIdsVisibility();
    }
    /**
     * Seconds as typed. Non-numeric text becomes 0.
     */
    public int getTimeout() { return convertToInt(this.timeoutField.getText()); }
    public void setTimeout(final int timeout) { this.timeoutField.setText(String.valueOf(timeout)); }
    public void setSaveButtonText(final String text) { this.saveButton.setText(text); }
    public void setRemoveButtonText(final String text) { this.removeButton.setText(text); }
    /**
     * Submits the tile as it is, without copying any field values first. The handler decides what
     * removal means.
     */
    public void setOnRemovePttAction(final SaveHandler handler) { removeButton.setOnAction((e)-> submit(handler)); }
    /**
     * Locks the buttons and hides a previous error, then waits for the handler. Until it calls one
     * of its two callbacks, saving stays true and the form stays locked.
     */
    private void submit(final SaveHandler handler) { // Button's callback used for create\save and remove
        if (saving) return;
        saving = true;
        buttonBox.setDisable(true);
        saveErrorLabel.setVisible(false);
        saveErrorLabel.setManaged(false);
        handler.save(favoritePtt, () -> {
            saving = false;
            onClose();
            // onHiding is called only if the dialog is still registered as showing, so a dialog
            // closed in the meantime is not closed twice.
            if (isShowing() && onHiding!=null) onHiding.call();
        }, errorMessage -> {
            saving = false;
            // If the dialog is already gone, the error is shown as a global notification.
            // Otherwise the buttons are unlocked and the message is shown above them.
            if (!isShowing()) {
                Globals.NOTIFICATION_MANAGER.error(errorMessage);
                return;
            }
            buttonBox.setDisable(false);
            saveErrorLabel.setText(errorMessage);
            saveErrorLabel.setVisible(true);
            saveErrorLabel.setManaged(true);
        });
    }
    private boolean isShowing() {
        // Asks the dialog service whether this dialog node is currently showing under the favorite
        // PTT configuration name.
        return Globals.DIALOGS_SERVICE.isDialogShowing(StaticDialogsNames.FPTT_CONFIGURATION_DIALOG, dialog);
    }
    public List<Integer> getStatusMessageIds() { return statusMessagesPanel.getStatusMessageIds(); }
    public void setStatusMessages(final List<Integer> statusMessageIds) { statusMessagesPanel.setStatusMessages(statusMessageIds); }
    /**
     * Any parse failure, including null or empty text, gives 0.
     */
    private int convertToInt(final String intString) { try { return Integer.parseInt(intString); } catch (final Exception exception) { return 0; } }
    /**
     * Splits on commas after removing spaces: "1, 2,3" gives [1, 2, 3], and "1,2," gives [1, 2]
     * because split drops trailing empty parts. "1,,2" or "1,a" returns an empty list and disables
     * the "+" icon.
     */
    private List<Integer> convertToIntegerList(String inputString) {
        if (StringUtils.isBlank(inputString)) return new ArrayList<>();
        inputString = inputString.replace(" ", "");
        try {
            final List<Integer> integerList = new ArrayList<>();
            String[] integerArray = inputString.split(",");
            for (final String integerString : integerArray) {
                integerList.add(Integer.parseInt(integerString));
            }
            return integerList;
        } catch (Exception ex) {
            plPane.pseudoClassStateChanged(errorClass, true);
            plPane.setMouseTransparent(true);
        }
        return new ArrayList<>();
    }
    /**
     * Passes a refresh request on to the status message pickers.
     */
    public void updateSTMControl() {
        statusMessagesPanel.updateSTMComboboxes();
    }
    /**
     * Stops the status panel. It runs on the close icon and after a successful save.
     */
    public void onClose() {
        statusMessagesPanel.stop();
    }
    public void setOnSavePttConsumer(final SaveHandler handler) {
        // The save flow picks a default name for the type, and for TETRA_CALL first validates and
        // stores the address, aborting on error. It then writes every field into the tile,
        // validates and stores the LXR code for LXR_CALL, converts the timeout, and submits.
        saveButton.setOnAction(event -> {
            // Cleared for every type. Only the STATIC branch fills the ids again from the status
            // panel.
            favoritePtt.getStatusMessageIds().clear();
            String defaultName = "";
            final Type type = getType();
            switch (type) {
                case EMERGENCY -> defaultName = getResourceByName("emergency_call");
                case STATIC -> {
                    final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    final Channel channel = channelPlugin.getChannel(getChannelId());
                    // Example: channel 7 unknown to the plugin gives the "channel with id" text
                    // followed by ": 7". A known channel uses its own name instead.
                    defaultName = String.format("%s: %d", getResourceByName("channel_with_id"), getChannelId());
                    defaultName = channel != null ? channel.getName() : defaultName;
                    favoritePtt.setStatusMessageIds(getStatusMessageIds());
                }
                case DYNAMIC -> defaultName = getResourceByName("dynamic_call");
                case PTV -> defaultName = getResourceByName("ptv_call");
                case MPTV -> defaultName = getResourceByName("mptv_call");
                case SIP_CALL -> defaultName = getResourceByName("sip_call");
                case LXR_CALL -> defaultName = getResourceByName("lxr_call");
                case TETRA_CALL -> defaultName = getResourceByName("tetra_call");
                case CHANNEL_LISTEN -> defaultName = FavoritePttPlugin.getResourceByName("channel_listen");
                case USER_MONITORING -> defaultName = FavoritePttPlugin.getResourceByName("user_monitoring");
                case INNER_PAGE -> defaultName = getResourceByName("add_sub_page");
            }

            // Tetra — собираем адрес из режима + номера; при ошибке в номере — отказ.
            if (type == Type.TETRA_CALL && !applyAddressingMode()) {
                return;
            }
            // A blank name field falls back to the type's default name.
            final String name = StringUtils.defaultIfBlank(nameField.getText(), defaultName);
            favoritePtt.setName(name);
            favoritePtt.setParentTileIndex(pageIndex);
            favoritePtt.setChain(chain);
            favoritePtt.setColor(getColor());
            favoritePtt.setOrder(getOrder());
            favoritePtt.setType(getType());
            favoritePtt.setChannelId(getChannelId());
            // Participant ids are taken from the selection whatever the type, so a type without a
            // participant picker still saves whatever was selected earlier.
            favoritePtt.setUserIdsToAdd(selectedUsersList.stream().map(DropUserLabel::getUserId).collect(Collectors.toList()));
            favoritePtt.setListenChannels(getListenChannels());
            favoritePtt.setUserAlias(getUserAlias());
            if (type != Type.TETRA_CALL) { // адрес Tetra уже сохранён в applyAddressingMode()
                // For every other type the field text is saved as the SIP resource. For
                // TETRA_CALL, applyAddressingMode() has already stored the formatted address.
                favoritePtt.setSipResource(sipResource.getText()); // SIP-номер
            }
            // The gate is saved by user name, joined with commas. An empty selection stores an
            // empty string, and setGates() reads this format on the next load.
            favoritePtt.setLxrGate(String.join(",", selectedGateList.stream().map(DropUserLabel::getName).collect(Collectors.toList()))); // шлюзовой пользователь LXR-вызова
            // An invalid LXR code returns after the other fields have already been written into
            // the tile, without submitting.
            if (type == Type.LXR_CALL && !applyLxrCallType()) {        // при ошибке в коде LXR — отказ
                return;
            }
            // Seconds from the field become milliseconds: 5 is stored as 5000.
            favoritePtt.setTimeout(getTimeout() * 1000);
            submit(handler);
        });
    }

    public void setOnClosePttConsumer(final Callback callback) { onHiding = callback; }

    /**
     * Returns false for null before asking the bridge controller whether the user is an LXR gate.
     */
    private boolean checkUserForLXRGate(User u) {
        return (u!=null && SipCallBridgeController.UserCheckAsLxrGate(u));
    }

    /**
     * Validates the LXR code and stores it with the selected call type,
     * or as-is for a legacy verbatim code.
     * */
    private boolean applyLxrCallType() {
        final String typed = StringUtils.trimToEmpty(lxrResource.getText());
        final LXRType selected = lxrTypeCombo.getValue();
        if (!FavoritePttLxrAddress.isSavableCode(typed, verbatimLxrNumber)) {
            lxrResource.pseudoClassStateChanged(errorClass, true);
            return false;
        }
        lxrResource.pseudoClassStateChanged(errorClass, false);
        if (verbatimLxrNumber || typed.isEmpty() || selected == null) {
            // Legacy verbatim code, empty code or no type selected: store as-is, never prepend a prefix.
            FavoritePttLxrAddress.storeVerbatim(favoritePtt, typed);
            return true;
        }
        FavoritePttLxrAddress.store(favoritePtt, selected, typed);
        return true;
    }

    /**
     * Checks the bare number against the selected mode (TETRA_NONE when none is selected). It then
     * writes the formatted address back into the field and stores mode and address in the tile. It
     * returns false without storing if the number is invalid.
     */
    private boolean applyAddressingMode() {
        final TetraTileMode tileMode = tetraModeCombo.getValue() != null ? tetraModeCombo.getValue() : TetraTileMode.TETRA_NONE;
        final String raw = TetraAddressFormatter.stripCallTypePrefix(sipResource.getText());
        if (!TetraAddressFormatter.isValid(tileMode.getAddressingMode(), raw)) {
            sipResource.pseudoClassStateChanged(errorClass, true);
            return false;
        }
        sipResource.pseudoClassStateChanged(errorClass, false);
        final String address = TetraAddressFormatter.format(tileMode.getAddressingMode(), raw);
        sipResource.setText(address);
        FavoritePttTetraAddress.store(favoritePtt, tileMode, address);
        return true;
    }
    
    @FunctionalInterface
    public interface SaveHandler {
        void save(FavoritePtt favoritePtt, Runnable onSaved, Consumer<String> onError);
    }

    // Chip of a selected user with a small close icon; clicking it removes the user from the selection.
    private class
    DropUserLabel extends Label{
        private final String name;
        private final int userId;

        public String getName() {
            return name;
        }
        public int getUserId() {
            return userId;
        }
        public DropUserLabel(String name, int userId) {
            this.name = name;
            this.userId = userId;
            getStyleClass().add("drop-user-label");
            setText(getDisplayedName());
            setMaxWidth(190.);
            SVGPath path = new SVGPath();
            path.setScaleX(0.7);
            path.setScaleY(0.7);
            path.setFill(Paint.valueOf("#CFCDCD"));
            path.setContent(Globals.getLocalisedString("round_close_icon"));
            setGraphic(path);
            setOnMouseClicked(e -> {
                // Removes from the selection of the mode active at click time, checked through
                // isSimpleUserSelecting(), not from the pane that holds the chip.
                if (isSimpleUserSelecting()) selectedUsersList.remove(this);
                else selectedGateList.remove(this);
            });
        }
        public DropUserLabel(int userId) {this(null, userId);}
        /**
         * Unnamed entries show as "id:" plus the id, for example "id:42".
         */
        public String getDisplayedName(){return StringUtils.isEmpty(name)?"id:"+userId:name;}
        @Override
        public int hashCode() {
            return userId;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DropUserLabel)) return false;
            return this.userId==((DropUserLabel) o).getUserId();
        }
    }
}
