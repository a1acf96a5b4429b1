/*
 * Builds a settings page that lists each non-temporary channel with checkboxes for accepting
 * static and dynamic call requests, plus four global option checkboxes. onInitialize loads the
 * channels and the already queued settings from ChannelCallQueueManager. It builds one setting row
 * per channel, seeded from any matching queued entry, and wraps the rows in a filtered list that
 * the search field narrows by name. The header select-all boxes and the per-row checkboxes write
 * into the same setting objects, so onSave reads the final state from allCallQueueList.
 * onInitialize must run before any search keystroke or select-all click, because
 * filteredAllSettingList is null until then.
 */
package norvivex.plugins.call_queue.settings.view;

import java.util.HashSet;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.CallQueueChannelSetting;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.settings.CallQueueSettings;
import norvivex.plugins.call_queue.settings.CallQueueSettingsKey;
import norvivex.plugins.call_queue.settings.ChannelCallQueueManager;
import norvivex.service.ConnectionSettings;
import norvivex.settings.SettingsPresenter;

public class ChannelCallQueueSettingPresenter implements SettingsPresenter
{
    private final String title;
    private final TextField searchInContacts = new TextField();
    private final Label channelNameLabel = new Label();
    private final Label allowStaticLabel = new Label();
    private final Label allowDynamicLabel = new Label();
    private final HBox labelBox = new HBox();
    private final VBox stLabelBox = new VBox();
    private final CheckBox selectAllStatic = new CheckBox();
    private final VBox dnLabelBox = new VBox();
    private final CheckBox selectAllDynamic = new CheckBox();
    private final CheckBox removedChannelChBx = new CheckBox();
    private final CheckBox showEmergenciesChBx = new CheckBox();
    private final CheckBox allowNormalAsDirectCall = new CheckBox();
    private final CheckBox allowPriorityAsDirectCall = new CheckBox();
    private ObservableList<Channel> allChannels;
    private FilteredList<Channel> filteredAllChannelsList;
    private SortedList<Channel> sortedAllChannelsList;
    private final VBox box = new VBox();
    private final ListView<CallQueueChannelSetting> allChan = new ListView<>();
    private ObservableList<CallQueueChannelSetting> allCallQueueList;
    /**
     * Backs the list view and the select-all handlers, so those handlers only reach the rows that
     * pass the current search predicate.
     */
    FilteredList<CallQueueChannelSetting> filteredAllSettingList;

    public ChannelCallQueueSettingPresenter(String title)
    {
        this.title = title;
        // The filter runs on key release, after the text field has taken the new character, so
        // getText returns the complete current query.
        searchInContacts.setOnKeyReleased(e ->
        {
            filterAllChannels(searchInContacts.getText());
        });
        searchInContacts.setPromptText(CallQueuePlugin.getBundle().getString("search_channel"));
        HBox.setHgrow(searchInContacts, Priority.ALWAYS);

        stLabelBox.getChildren().addAll(allowStaticLabel, selectAllStatic);
        stLabelBox.setPrefSize(110, 30);
        stLabelBox.setMinSize(110, 30);
        stLabelBox.setAlignment(Pos.CENTER);
        // Inside the 110 px column, 46 px on each side leaves 18 px for the checkbox, which places
        // it under the label.
        VBox.setMargin(selectAllStatic, new Insets(0, 46, 0, 46));

        dnLabelBox.getChildren().addAll(allowDynamicLabel, selectAllDynamic);
        dnLabelBox.setPrefSize(110, 30);
        dnLabelBox.setMinSize(110, 30);
        dnLabelBox.setAlignment(Pos.CENTER);
        VBox.setMargin(selectAllDynamic, new Insets(0, 46, 0, 46));


        channelNameLabel.setText(CallQueuePlugin.getResourceByName("setting_chanel_column_label"));
        // The name header tracks the list width minus 100 px, so it resizes with the list view
        // rather than keeping a fixed width.
        channelNameLabel.prefWidthProperty().bind(allChan.widthProperty().subtract(100));
        channelNameLabel.setStyle("-fx-padding: 0 0 0 10");
        channelNameLabel.setAlignment(Pos.CENTER);

        allowStaticLabel.setText(CallQueuePlugin.getResourceByName("setting_static_column_label"));
        allowStaticLabel.setMaxSize(110, 35);
        allowStaticLabel.setAlignment(Pos.CENTER);
        allowStaticLabel.setTextAlignment(TextAlignment.CENTER);
        allowDynamicLabel.setText(CallQueuePlugin.getResourceByName("setting_dynamic_column_label"));
        allowDynamicLabel.setMaxSize(110, 35);
        allowDynamicLabel.setAlignment(Pos.CENTER);
        allowDynamicLabel.setTextAlignment(TextAlignment.CENTER);

        labelBox.setAlignment(Pos.CENTER_LEFT);
        labelBox.setPrefHeight(40);
        labelBox.getChildren().addAll(channelNameLabel, stLabelBox, dnLabelBox);

        // Applies the box's new state only to rows matching the current search; rows hidden by the
        // filter keep their flags.
        selectAllStatic.setOnAction(event ->
                filteredAllSettingList.forEach(callQueueChannelSetting -> callQueueChannelSetting.setAcceptStaticCallRequest(selectAllStatic.isSelected())));

        selectAllDynamic.setOnAction(event ->
                filteredAllSettingList.forEach(callQueueChannelSetting -> callQueueChannelSetting.setAcceptDynamicCallRequest(selectAllDynamic.isSelected())));

        HBox buttonBox = new HBox();
        buttonBox.setAlignment(Pos.CENTER_RIGHT);
        buttonBox.setSpacing(8);
        Label removedChannelLabel = new Label(CallQueuePlugin.getResourceByName("setting_show_from_deleted_channel"));
        buttonBox.getChildren().addAll(removedChannelLabel,removedChannelChBx);

        HBox buttonBox2 = new HBox();
        buttonBox2.setAlignment(Pos.CENTER_RIGHT);
        buttonBox2.setSpacing(8);
        Label showEmergenciesLabel = new Label(CallQueuePlugin.getResourceByName("setting_show_emergencies_as_cq"));
        buttonBox2.getChildren().addAll(showEmergenciesLabel, showEmergenciesChBx);

        HBox buttonBox3 = new HBox();
        buttonBox3.setAlignment(Pos.CENTER_RIGHT);
        buttonBox3.setSpacing(8);
        Label allowNormalAsDirectCallLabel = new Label(CallQueuePlugin.getResourceByName("allow_normal_as_direct_call"));
        buttonBox3.getChildren().addAll(allowNormalAsDirectCallLabel, allowNormalAsDirectCall);

        HBox buttonBox4 = new HBox();
        buttonBox4.setAlignment(Pos.CENTER_RIGHT);
        buttonBox4.setSpacing(8);
        Label allowPriorityAsDirectCallLabel = new Label(CallQueuePlugin.getResourceByName("allow_priority_as_direct_call"));
        buttonBox4.getChildren().addAll(allowPriorityAsDirectCallLabel, allowPriorityAsDirectCall);

        box.setStyle("-fx-padding: 10.0");
        box.setSpacing(10.0);
        // An Integer.MAX_VALUE max width lets the page stretch to whatever width its container
        // offers.
        box.setMaxWidth(Integer.MAX_VALUE);
        box.getChildren().addAll(searchInContacts, labelBox, allChan, buttonBox, buttonBox2, buttonBox3, buttonBox4);
    }


    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public Node getView()
    {
        return box;
    }


    @Override
    public void onInitialize()
    {
        CallQueueSettings settings = NorvivexDC.SETTINGS.getSettings(CallQueueSettings.class);
        // Both manager lists are copied into new observable lists, so filtering and sorting here
        // never change the manager's own collections.
        allChannels = FXCollections.observableArrayList(ChannelCallQueueManager.getInstance().getAllChannels());
        ObservableList<CallQueueChannelSetting> list = FXCollections.observableArrayList(ChannelCallQueueManager.getInstance().getQueuedChannelsList());
        allCallQueueList = FXCollections.observableArrayList();
        // Temporary channels get no row, so onSave never adds or removes a queue setting for them.
        filteredAllChannelsList = allChannels.filtered(p -> !p.isTemporary());
        sortedAllChannelsList = new SortedList<>(filteredAllChannelsList);
        // Sorts by name with case-sensitive String.compareTo, so "B" sorts before "a". A null
        // channel or null name compares equal to everything, so such channels have no defined
        // place.
        sortedAllChannelsList.setComparator((o1, o2) ->
        {
            if (o1 != null && o2 != null && o1.getName() != null && o2.getName() != null)
            {
                return o1.getName().compareTo(o2.getName());
            }

            return 0;
        });

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        // The server name comes from application setting 1 and the port from setting 0. parseInt
        // throws NumberFormatException on non-numeric text, which aborts initialization.
        String serverName = connectionSettings.getApplicationSetting(1);
        Integer port = Integer.parseInt(connectionSettings.getApplicationSetting(0));

        // Rows are created in sorted order, so the list shows channels alphabetically. Each row
        // starts with every flag false until a queued entry matches.
        sortedAllChannelsList.forEach(channel ->
        {
            CallQueueChannelSetting setting = new CallQueueChannelSetting(currentUser.getId(),
                    serverName,
                    port,
                    channel.getId(),
                    false,
                    false,
                    false,
                    channel.getName());
            // Scans every queued entry for each channel; a channel with no match keeps both flags
            // false, and with several matches the last one wins.
            list.forEach(queueChannel ->
            {
                if (channel.getId() == queueChannel.getChannelId())
                {
                    setting.setAcceptDynamicCallRequest(queueChannel.isAcceptDynamicCallRequest());
                    setting.setAcceptStaticCallRequest(queueChannel.isAcceptStaticCallRequest());
                }
            });

            allCallQueueList.add(setting);
        });


        // With no predicate set, every row is shown until the first search keystroke.
        filteredAllSettingList = new FilteredList<>(allCallQueueList);
        allChan.setCellFactory(listView -> new ChannelCallQueueSettingsCell());
        allChan.setItems(filteredAllSettingList);

        // Boolean.parseBoolean gives false for null or any text other than "true" (ignoring case),
        // so a missing key shows as unchecked.
        removedChannelChBx.setSelected(Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL.getKey())));
        showEmergenciesChBx.setSelected(Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.SHOW_EMERGENCIES_AS_CALL_QUEUE.getKey())));
        allowNormalAsDirectCall.setSelected(Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_NORMAL_AS_DIRECT_CALL.getKey())));
        allowPriorityAsDirectCall.setSelected(Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_PRIORITY_AS_DIRECT_CALL.getKey())));

    }

    @Override
    public void onOpened()
    {
    }

    @Override
    public String onValidate()
    {
        // No checks are made on this page, so saving is never blocked here.
        return null;
    }

    @Override
    public boolean onSave()
    {
        CallQueuePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        // If the plugin is not registered, nothing is written, but the method still reports
        // success.
        if (plugin != null)
        {
            CallQueueSettings settings = NorvivexDC.SETTINGS.getSettings(CallQueueSettings.class);

            // This option is always written; the three below are written only when the checkbox
            // differs from the stored value, so unchanged keys are left untouched.
            settings.putApplicationSetting(CallQueueSettingsKey.ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL.getKey(),
                    Boolean.toString(removedChannelChBx.isSelected()));
            if (showEmergenciesChBx.isSelected() != Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.SHOW_EMERGENCIES_AS_CALL_QUEUE.getKey())))
            {
                settings.putApplicationSetting(CallQueueSettingsKey.SHOW_EMERGENCIES_AS_CALL_QUEUE.getKey(),
                        Boolean.toString(showEmergenciesChBx.isSelected()));
            }
            if (allowNormalAsDirectCall.isSelected() != Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_NORMAL_AS_DIRECT_CALL.getKey())))
            {
                settings.putApplicationSetting(CallQueueSettingsKey.ALLOW_NORMAL_AS_DIRECT_CALL.getKey(),
                        Boolean.toString(allowNormalAsDirectCall.isSelected()));
            }
            if (allowPriorityAsDirectCall.isSelected() != Boolean.parseBoolean(settings.getApplicationSetting(CallQueueSettingsKey.ALLOW_PRIORITY_AS_DIRECT_CALL.getKey())))
            {
                settings.putApplicationSetting(CallQueueSettingsKey.ALLOW_PRIORITY_AS_DIRECT_CALL.getKey(),
                        Boolean.toString(allowPriorityAsDirectCall.isSelected()));
            }
            ChannelCallQueueManager manager = plugin.getChannelCallQueueManager();
            // Iterates allCallQueueList rather than the filtered list, so rows hidden by the
            // search are saved too. Example: a row with only static on goes into tempList, and a
            // row with both off is removed from the manager.
            Set<CallQueueChannelSetting> tempList = new HashSet<>();
            allCallQueueList.forEach(item ->
            {
                if (item.isAcceptDynamicCallRequest() || item.isAcceptStaticCallRequest())
                {
                    tempList.add(item);
                }
                else if (!item.isAcceptDynamicCallRequest() && !item.isAcceptStaticCallRequest())
                {
                    manager.removeCallQueueChannelSetting(item);
                }
            });

            // The manager receives the kept settings only after every removal has been made, and
            // the channel signal is posted last.
            manager.updateChannelList(tempList);
            plugin.postChannelsSignal();

        }
        return true;
    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public boolean isNeedRestartApplication()
    {
        return false;
    }

    private void filterAllChannels(String name)
    {
        // The match is a case-insensitive substring test: "nor" matches "North Gate". An empty
        // query keeps every named row, while rows with a null name are hidden by any query.
        filteredAllSettingList.setPredicate(channel -> channel.getChannelName() != null
                && channel.getChannelName().toLowerCase().contains(name.toLowerCase()));
    }



}
