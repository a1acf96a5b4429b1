/*
 * Shows a dialog for a cross-server connection's name, priority and point rows, and returns the
 * connection rebuilt from the form when Save is pressed. Each point row has a trunk combo box, a
 * channel id field and an info label. The rows are built once the trunk list arrives
 * asynchronously from csTrunkGetAll. Any edit to the name, priority, a channel field or a trunk
 * selection reruns checkAsComplete. That method labels local channels, checks each row with
 * validateLocalDependencies against the other local connections, locks the priority for bridged
 * channels, and enables Save only when a local row passes. guiToCSConnectionDto turns the rows
 * into the result DTO, and checkAsComplete also calls it to validate the form in its current
 * state.
 */
package norvivex.plugins.dguc.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionService;
import norvivex.plugins.dguc.cross_server.service_connection.CSTrunkWrapper;
import norvivex.plugins.dguc.cross_server.service_connection.PointRowComponent;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;

/**
 * The dialog's result is the CSConnectionDto built from the form on Save, or null on cancel or
 * when the result converter's checks fail.
 */
public class CSCommunicationEditDialog extends Dialog<CSConnectionDto> {
    private static final Logger logger = LoggerFactory.getLogger(CSCommunicationEditDialog.class.getName());
    /**
     * Written into the priority field, which is then disabled, whenever validation finds a channel
     * behind a bridge on the trunk of the row being checked.
     */
    private static final int BRIDGE_CROSS_PRIORITY = 1000;
    private final TextField edName;
    private final ButtonType okButtonType;
    private final TextField edPriority;
    /**
     * Null when creating a connection. Its id is copied into every DTO the form builds, and it is
     * replaced by the saved result when Save succeeds.
     */
    private CSConnectionDto csItem;
    /**
     * The first child is the captions HBox and the rest are point rows, so every loop over the
     * children filters with instanceof PointRowComponent.
     */
    private final VBox vboxPoints;
    /**
     * Shows the validation message left by the last checkAsComplete run.
     */
    private final Label validatingResult;
    private final ChannelPlugin channelPlugin;
    @NotNull
    private final CSConnectionService csConnectionService;
    @NotNull
    private final CSTrunkService csTrunkService;

    /**
     * Окно для задания имени, приоритета и точек кросс-серверной связи.
     * @param csItem null при создании новой связи, иначе редактируемая связь.
     * @param newPoints точки, которые добавляются в список дополнительно.
     */
    public CSCommunicationEditDialog(CSConnectionDto csItem
                                    , Collection<CSConnectionDto.CSConnectionPointDto> newPoints
                                    , CSConnectionService crossServerConnectionService
                                    , CSTrunkService csTrunkService) {
        // Used for the channel names shown in the row labels; the static validator fetches its own
        // ChannelPlugin.
        this.channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        this.csItem = csItem;
        this.csConnectionService = crossServerConnectionService;
        this.csTrunkService = csTrunkService;
        DGUCDialog.stylizeDGUGDialog(this);
        getDialogPane().getStyleClass().add("tall");

        setTitle(csItem == null ? DGUCPlugin.getResourceByName("communication_new_dialog")
            : DGUCPlugin.getResourceByName("communication_edit_dialog"));

        Label labelName = new Label(DGUCPlugin.getResourceByName("column_name"));
        this.edName = new TextField();
        // The listener is attached after the initial text is set, so filling the field from csItem
        // does not trigger a check.
        edName.setText(csItem == null ? ("") : csItem.getName());
        edName.textProperty()
            .addListener((observable, oldValue, newValue) -> checkAsComplete());

        Label labelPriority = new Label(DGUCPlugin.getResourceByName("column_priority"));
        this.edPriority = new TextField();
        // Rejects any change whose inserted text contains a non-digit, so the field holds digits
        // or nothing. Empty or overlong text still fails to parse, and guiToCSConnectionDto then
        // falls back to priority 0.
        edPriority.setTextFormatter(new TextFormatter<>(ch ->
            ch.getText().matches("[0-9]*") ? ch : null)); //digitsOnly
        edPriority.setText(csItem == null ? ("") : ("" + csItem.getPriority()));
        edPriority.textProperty()
                .addListener((observable, oldValue, newValue) -> checkAsComplete());

        Label channelsLabel = new Label(DGUCPlugin.getResourceByName("column_channels"));

        final Label scConnLabel = new Label(DGUCPlugin.getResourceByName("column_server_connections"));
        scConnLabel.setPrefWidth(230);
        scConnLabel.setPadding(new Insets(0, 20, 0, 20));
        final Label scChannelIdsLabel = new Label(DGUCPlugin.getResourceByName("column_channel_ids"));
        HBox captions = new HBox(scConnLabel, scChannelIdsLabel);

        final ScrollPane scrollPane = new ScrollPane();
        this.vboxPoints = new VBox(captions);
        scrollPane.setPrefHeight(175);
        vboxPoints.setPrefWidth(700);
        scrollPane.setContent(vboxPoints);

        this.validatingResult = new Label();
        validatingResult.setWrapText(true);

        VBox vBox = new VBox(labelName, edName, labelPriority, edPriority, channelsLabel, scrollPane, validatingResult);
        vBox.setPadding(new Insets(20, 10, 10, 10));

        VBox.setVgrow(scrollPane, Priority.ALWAYS);
        HBox.setHgrow(scrollPane, Priority.ALWAYS);
        VBox.setVgrow(vBox, Priority.ALWAYS);
        HBox.setHgrow(vBox, Priority.ALWAYS);
        VBox.setVgrow(validatingResult, Priority.ALWAYS);
        HBox.setHgrow(validatingResult, Priority.ALWAYS);

        final ButtonType cancelButtonType = new ButtonType(Globals.mBundle.getString("cancel"), ButtonBar.ButtonData.CANCEL_CLOSE);
        this.okButtonType = new ButtonType(DGUCPlugin.getResourceByName("button_save"), ButtonBar.ButtonData.OK_DONE);
        getDialogPane().getButtonTypes()
            .addAll(okButtonType
                , cancelButtonType
            );
        // Queued on the FX thread so Save gets its initial state once the constructor returns.
        // With no rows loaded yet, no local trunk is found and Save starts disabled.
        Platform.runLater(this::checkAsComplete);

        getDialogPane().setContent(vBox);
        setResizable(true);

        // A DTO is returned only for OK when a current user exists, that user's allow_csc config
        // is exactly "1", and the name is non-empty. Any other case returns null, the same as
        // cancel. For example, a user whose allow_csc is "0" gets null even after pressing Save.
        setResultConverter(dialogButton -> {
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (dialogButton == okButtonType && currentUser != null
                && "1".equals(currentUser.getConfig("allow_csc"))) {
                if(StringUtils.isEmpty(edName.getText())){
                    return null;
                }
                this.csItem = guiToCSConnectionDto();
                return  this.csItem;
            }
            return null;
        });

        // The trunk list arrives asynchronously and the rows are built on the FX thread. The
        // failure callback does nothing, which leaves only the captions and keeps Save disabled.
        csTrunkService.csTrunkGetAll((r, trunks) -> Platform.runLater(() -> {
            // "Не выбрано" репрезентация такого объекта
            CSTrunkDto trNone = new CSTrunkDto();
            // Id -1 marks the "not selected" entry. It is appended to the list the service passed
            // in, and guiToCSConnectionDto drops rows whose trunk id is below zero, so this entry
            // never becomes a point.
            trNone.setId(-1);
            trunks.add(trNone);

            // Rows appear in this order: the edited connection's saved points, then the extra
            // newPoints, then one blank row.
            final ArrayList<CSConnectionDto.CSConnectionPointDto> pts = new ArrayList<>();
            if(csItem != null){
                pts.addAll(csItem.getPoints());
            }
            if(newPoints != null){
                pts.addAll(newPoints);
            }
            for (CSConnectionDto.CSConnectionPointDto point : pts) {
                HBox pointDisplayItem = createPointDisplayItem(vboxPoints, trunks, point);
                vboxPoints.getChildren().add(pointDisplayItem);
            }
            // заготовка для добавления нового
            CSConnectionDto.CSConnectionPointDto csPointAdd = new CSConnectionDto.CSConnectionPointDto();
            // The blank row's trunk id is -1, so the combo box preselects the "not selected" entry
            // for it.
            csPointAdd.setTrunkId(trNone.getId());
            HBox pointDisplayItem = createPointDisplayItem(vboxPoints, trunks, csPointAdd);
            vboxPoints.getChildren().add(pointDisplayItem);
            // Runs the check again now that the rows exist, so the labels and the Save state
            // reflect the loaded points.
            Platform.runLater(this::checkAsComplete);
        }), st -> {
        });

    }

    @NotNull
    private CSConnectionDto guiToCSConnectionDto() {
        final CSConnectionDto item = new CSConnectionDto();
        if(csItem != null){
            item.setId(csItem.getId());
        }
        item.setName(edName.getText());
        try {
            item.setPriority(Integer.parseInt(edPriority.getText()));
        } catch (Exception e) {
            item.setPriority(0);
        }

        ArrayList<CSConnectionDto.CSConnectionPointDto> csPoints = new ArrayList<>();
        for (Node csCommPoint : vboxPoints.getChildren()) {
            if (csCommPoint instanceof PointRowComponent) {
                final CSTrunkWrapper selectedTrunk = ((PointRowComponent) csCommPoint).getSelectedTrunk();
                if(selectedTrunk == null || selectedTrunk.getCsTrunkDto() == null
                    || selectedTrunk.getCsTrunkDto().getId() < 0) {
                    continue; // trunk не выбран
                }
                CSConnectionDto.CSConnectionPointDto csConnectionPointDto = new CSConnectionDto.CSConnectionPointDto();
                csConnectionPointDto.setTrunkId(selectedTrunk.getCsTrunkDto().getId());
                try{
                    final int channelId = Integer.parseInt(((PointRowComponent) csCommPoint).getChannelIdField().getText());
                    csConnectionPointDto.setChannelId(channelId);
                } catch (Exception ignore) {
                    logger.error(ignore.getMessage());
                }
                csPoints.add(csConnectionPointDto);
            }
        }
        item.setPoints(csPoints);
        return item;
    }

    /**
     * Walks the rows in order until one fails. A local row sets localTrunkExists. A trunk with a
     * port but an empty channel field, or a non-empty validation message, clears the flag and
     * stops the walk. Save is therefore enabled only if every row visited passes and at least one
     * of them is local.
     */
    private void checkAsComplete() {
        Node okButton = getDialogPane().lookupButton(this.okButtonType);
        boolean localTrunkExists = false;
        // The priority field is re-enabled on every run, so it stays locked only while some row
        // still triggers the bridge callback.
        edPriority.setDisable(false);
        if (vboxPoints != null) {
            String validateText = "";
            for (Node csCommPointNode : vboxPoints.getChildren()) {
                if (!(csCommPointNode instanceof PointRowComponent)) {
                    continue;
                }

                PointRowComponent csCommPoint = (PointRowComponent)csCommPointNode;
                final CSTrunkWrapper selectedTrunk = ((PointRowComponent) csCommPointNode).getSelectedTrunk();

                // A row without a selected trunk contributes no point and is skipped.
                if (selectedTrunk == null || selectedTrunk.getCsTrunkDto() == null) {
                    continue;
                }
                // Only rows on local trunks get a channel description; rows on other trunks have
                // their label cleared.
                boolean currentIsLocal = csTrunkService.localTrunkFilter(selectedTrunk.getCsTrunkDto());
                if (currentIsLocal) {
                    csCommPoint.getChannelExtInfoLabel().getStyleClass().remove("local-channel-incorrect");
                    csCommPoint.getChannelExtInfoLabel().getStyleClass().add("local-channel.label");
                    int channelId = -1;
                    try {
                        // Text that does not parse, including an empty field, jumps to the catch
                        // block and leaves the label's previous text in place.
                        channelId = Integer.parseInt(csCommPoint.getChannelIdField().getText());
                        Channel channel = channelPlugin.getChannel(channelId);
                        String labelText;
                        if(channel == null){
                            // For example, channel id 42 with no matching channel gives "unknown
                            // channel id: 42" and adds the incorrect-channel style.
                            labelText = String.format("unknown channel id: %s", channelId);
                            csCommPoint.getChannelExtInfoLabel().getStyleClass().add("local-channel-incorrect");
                        }else{
                            final Channel parentChannel = channelPlugin.getChannel(channel.getParentId());
                            // A channel whose parent isFromServer rejects is shown with that
                            // parent as its bridge. For example, channel "Ops" under parent "B1"
                            // with itsi_gssi 7 reads "Ops (BR:B1, GSSI:7)".
                            boolean isBridgeChannel = !BridgePlugin.isChannelFromServer(parentChannel);
                            final String tgssi = channel.getConfig("itsi_gssi");
                            if (isBridgeChannel) {
                                if (org.apache.commons.lang3.StringUtils.isEmpty(tgssi)) {
                                    labelText = String.format("%s (BR:%s)", channel.getName(), parentChannel.getName());
                                } else {
                                    labelText = String.format("%s (BR:%s, GSSI:%s)", channel.getName(), parentChannel.getName(), tgssi);
                                }
                            } else {
                                labelText = String.format("%s", channel.getName());
                            }
                        }
                        csCommPoint.getChannelExtInfoLabel().setText(labelText);
                    } catch (Exception ignore) {
                        // некорректное значение
                    }
                }else{
                    csCommPoint.getChannelExtInfoLabel().setText("");
                }
                // The flag accumulates across rows, so one local row is enough for it to be set.
                localTrunkExists = localTrunkExists || currentIsLocal;
                // For example, a trunk with port 5000 and an empty channel field disables Save and
                // skips validating the remaining rows.
                if(selectedTrunk.getCsTrunkDto().getPort() != null && StringUtils.isEmpty(csCommPoint.getChannelIdField().getText())){
                    // у транка с портом должен быть указан номер канала
                    localTrunkExists = false;
                    break;
                }

                // Validates against a DTO built from the whole form, not just this row, so the
                // other rows as currently edited also count as used. The callback locks the
                // priority to BRIDGE_CROSS_PRIORITY.
                validateText = validateLocalDependencies(
                    csConnectionService,
                    csTrunkService,
                    this.guiToCSConnectionDto(),
                    selectedTrunk.getCsTrunkDto(),
                    csCommPoint.getChannelIdField().getText(),
                    () -> {
                        edPriority.setText(""  + BRIDGE_CROSS_PRIORITY);
                        edPriority.setDisable(true);
                    }
                );
                // The row is marked invalid exactly when a message came back; a null or empty
                // result clears the mark.
                csCommPoint.markInvalidChannel(!StringUtils.isEmpty(validateText));
                if (!StringUtils.isEmpty(validateText)) {
                    localTrunkExists = false;
                    break;
                }
            }
            // After the loop this holds the failing row's message, or the result from the last row
            // that reached validation.
            validatingResult.setText(validateText);
            if (!StringUtils.isEmpty(validateText)) {
            }
        }
        // Save needs a non-empty name and a local row that passed without the walk stopping early.
        okButton.setDisable(StringUtils.isEmpty(edName.getText()) || !localTrunkExists);
    }

    /**
     * Проверка локальных точек связи: канал, его GSSI и бридж не должны уже использоваться в других связях.
     * @return описание ошибки, если не валидно, иначе null
     */
    private static String validateLocalDependencies(
        CSConnectionService csConnectionService,
        CSTrunkService csTrunkService,
        CSConnectionDto csItem, CSTrunkDto csTrunkDto, String channelTextId,
        Runnable doIfBridgeChannelExist
    ) {
        // Points on non-local trunks are never checked and count as valid.
        if(!csTrunkService.localTrunkFilter(csTrunkDto)){
            return null;
        }
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        try {
            // A channel id that does not parse is caught below, logged, and treated as valid by
            // returning null.
            final int channelId = Integer.parseInt(channelTextId);
            final Channel pointChannel = channelPlugin.getChannel(channelId);
            if(pointChannel != null) {
                // Uses every local connection except the one sharing the form's id, then appends
                // the form's DTO. The edited connection is thus checked in its on-screen state,
                // and because it comes last, saved connections fill the maps first.
                ArrayList<CSConnectionDto> csConns = new ArrayList<>(csConnectionService
                    .getLocalHoleService()
                    .getCsConnections()
                    .stream().filter(i -> !i.getId().equals(csItem.getId()))
                    .toList());
                csConns.add(csItem);
                // Each map records a connection using a channel, a GSSI or a bridge. An error is
                // returned only when the repeated key belongs to this row's channel, compared by
                // reference. For example, if saved connection "A" uses channel 42 on this trunk
                // and the form also does, then the form's point finds 42 already mapped to A, and
                // the message names A and its id.
                Map<Channel, CSConnectionDto> usedBridges = new HashMap<>();
                Map<Channel, CSConnectionDto> usedChannels = new HashMap<>();
                Map<String, CSConnectionDto> usedGSSI = new HashMap<>();
                for(CSConnectionDto csConnection: csConns){
                    for(CSConnectionDto.CSConnectionPointDto point: csConnection.getPoints()) {
                        final Channel newPointChannel = channelPlugin.getChannel(point.getChannelId());
                        if(newPointChannel == null){
                            continue;
                        }
                        final Channel newPointChannelParentBridge = calcBridgeParent(newPointChannel, channelPlugin);
                        // Only points on the same trunk as the row being checked take part in the
                        // checks.
                        if (csTrunkDto.getId().equals(point.getTrunkId())) {
                            // The callback runs once for each matching point behind a bridge,
                            // including points of other connections on this trunk.
                            if(newPointChannelParentBridge != null){
                                // канал за бриджем
                                doIfBridgeChannelExist.run();
                            }
                            // Points whose trunk the service does not know, or whose trunk is not
                            // local, are not recorded.
                            final CSTrunkDto trunk = csTrunkService.getExistedById(point.getTrunkId());
                            if(trunk != null && csTrunkService.localTrunkFilter(trunk)) {
                                // Канал уже использован в другой связи
                                CSConnectionDto usedConn = usedChannels.get(newPointChannel);
                                if (usedConn != null && pointChannel == newPointChannel) {
                                    return String.format(DGUCPlugin.getResourceByName("dguc-crch-err-channel-used"),
                                        pointChannel.getName(),
                                        pointChannel.getId(),
                                        usedConn.getName(),
                                        usedConn.getId()
                                    );
                                }
                                // Recorded after the check, so a later point with the same channel
                                // overwrites the earlier entry.
                                usedChannels.put(newPointChannel, csConnection);
                                // Этот gssi используется в другой связи
                                String gssi = newPointChannel.getConfig("itsi_gssi");
                                if (gssi != null) {
                                    usedConn = usedGSSI.get(gssi);
                                    if (usedConn != null && pointChannel == newPointChannel) {
                                        return String.format(DGUCPlugin.getResourceByName("dguc-crch-err-gssi-used"),
                                            pointChannel.getName(),
                                            pointChannel.getId(),
                                            gssi,
                                            usedConn.getName(),
                                            usedConn.getId()
                                        );
                                    }
                                    usedGSSI.put(gssi, csConnection);
                                }
                                if (newPointChannelParentBridge != null) {
                                    usedConn = usedBridges.get(newPointChannelParentBridge);
                                    if (usedConn != null && pointChannel == newPointChannel) {
                                        return String.format(DGUCPlugin.getResourceByName("dguc-crch-err-bridge-used"),
                                            newPointChannelParentBridge.getName(),
                                            newPointChannelParentBridge.getId(),
                                            usedConn.getName(),
                                            usedConn.getId()
                                        );
                                    }
                                    usedBridges.put(newPointChannelParentBridge, csConnection);
                                }
                            }
                        }
                    }
                }
            }else{
                // A channel id that parses but matches no channel yields the wrong-channel
                // message.
                return DGUCPlugin.getResourceByName("dguc-wrong-channel_id");
            }
        } catch (Exception ignore) {
            // некорректное значение
            logger.info("######### " + ignore.getMessage());
        }
        return null;
    }

    /**
     * Returns the direct parent when BridgePlugin gives it a channel provider. Otherwise it steps
     * down through ids below the channel while those channels exist and have a provider, stopping
     * at the first missing one or at id 0. Only when it stopped on a missing channel does it test
     * the channel two ids below that. For example, for channel 10 where 9 and 8 have providers and
     * 7 is missing, it returns channel 5 if 5 has a provider, and null otherwise.
     */
    @Nullable
    private static Channel calcBridgeParent(Channel pointChannel,  ChannelPlugin channelPlugin) {
        final Channel parent = channelPlugin.getChannel(pointChannel.getParentId());
        if(parent != null && BridgePlugin.getChannelProvider(parent) != null){
            return parent;
        }
        Channel pointChannelParent = null;
        Channel prevChannel;
        int prevId = pointChannel.getId();
        do{
            prevId -= 1;
            prevChannel = channelPlugin.getChannel(prevId);
        }while(prevId > 0
            && prevChannel != null
            && BridgePlugin.getChannelProvider(prevChannel) != null);

        if(prevChannel == null) {
            pointChannelParent = channelPlugin.getChannel(prevId - 2);
            if (pointChannelParent == null
                || BridgePlugin.getChannelProvider(pointChannelParent) == null) {
                // Не бридж
                pointChannelParent = null;
            }
        }
        return pointChannelParent;
    }


    /**
     * Строка точки: один trunk, одно поле ввода номера канала.
     */
    private PointRowComponent
    createPointDisplayItem(VBox vboxPoints, List<CSTrunkDto> trunks, CSConnectionDto.CSConnectionPointDto point) {
        // Builds one point row for the given point, with the trunk preselected by id and the
        // channel text filled in. PointRowComponent is added to vboxPoints as an HBox, and
        // checkAsComplete reads the same three controls back from it.
        final ComboBox<CSTrunkWrapper> csTrunkComboBox = new ComboBox<>();
        csTrunkComboBox.setPrefWidth(220);
        csTrunkComboBox.getItems().clear();
        // Cells show the trunk wrapper's text, plus a local-port tooltip when the trunk is local.
        // An empty cell clears its item and tooltip.
        csTrunkComboBox.setCellFactory(new Callback<ListView<CSTrunkWrapper>, ListCell<CSTrunkWrapper>>() {
            @Override
            public ListCell<CSTrunkWrapper> call(ListView<CSTrunkWrapper> item) {
                return new ListCell<>() {
                    @Override
                    public void updateItem(CSTrunkWrapper csTrunkWrapper, boolean empty) {
                        super.updateItem(csTrunkWrapper, empty);

                        if (csTrunkWrapper == null) {
                            setItem(null);
                            setTooltip(null);
                            return;
                        } else {
                            setItem(csTrunkWrapper);
                            setText(csTrunkWrapper.toString());
                            if (csTrunkWrapper.isLocal()) {
                                setTooltip(new Tooltip(Globals.getLocalisedString("bridgeManagerLocalPort")));
                            } else {
                                setTooltip(null);
                            }
                        }
                    }
                };
            }
        });

        final TextField textField = new TextField();
        // A point with no channel id starts with an empty field.
        textField.setText(point.getChannelId() == null ? "" : ("" + point.getChannelId()));
        textField.textProperty()
            .addListener((observable, oldValue, newValue) -> checkAsComplete());
        // The same digits-only filter as the priority field, so channel parsing fails only on
        // empty or overlong text.
        textField.setTextFormatter(new TextFormatter<>(ch ->
            ch.getText().matches("[0-9]*") ? ch : null));
        textField.setPrefWidth(100);
        textField.setAlignment(Pos.BASELINE_RIGHT);

        Label extInfoChannel = new Label();
        extInfoChannel.setPadding(new Insets(5));

        final PointRowComponent prc = new PointRowComponent(csTrunkComboBox, textField, extInfoChannel);

        // ObjectUtils.compare matches ids even when one is null, and a blank point's id -1 selects
        // the "not selected" entry. Selection happens before the listener below is attached, so
        // the initial choice neither removes nor adds rows.
        for (CSTrunkDto trunk : trunks) {
            final CSTrunkWrapper csTrunkWrapper = new CSTrunkWrapper(trunk);
            csTrunkComboBox.getItems().add(csTrunkWrapper);
            if(ObjectUtils.compare(csTrunkWrapper.getCsTrunkDto().getId(), point.getTrunkId()) == 0){
                csTrunkComboBox.getSelectionModel().select(csTrunkWrapper);
            }
        }
        csTrunkComboBox.getSelectionModel().selectedItemProperty()
            .addListener((observable, oldValue, newValue) -> {
                // A selection whose trunk has no host removes this row from the list.
                if(newValue.getCsTrunkDto().getHost() == null) { // Не выбрано, убираем строку.
                    vboxPoints.getChildren().remove(prc);
                } else {
                    // Leaving a host-less entry for a real trunk appends a new row. The new row
                    // reuses this row's point, so for the blank row it again starts on the id -1
                    // entry, and there is always one spare row.
                    if(oldValue != null && oldValue.getCsTrunkDto() != null && oldValue.getCsTrunkDto().getHost() == null) { // Выбрали из None, добавляем пустую строку для следующего значения
                        final HBox newHBox = createPointDisplayItem(vboxPoints, trunks, point);
                        vboxPoints.getChildren().add(newHBox);
                    }
                }
                // Runs after any row was removed or added, so the check sees the current set of
                // rows.
                checkAsComplete();
            });
        return prc;
    }
}
