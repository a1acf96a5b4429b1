/*
 * Shows tray notifications through a lazily created controller and keeps that controller in step
 * with the notification settings while enabled. Clicking a notification comes back through the
 * open methods. Each one looks up a target plugin, returns silently if it is missing or disabled,
 * marks it focused, and brings that plugin forward in the application window. Settings changes
 * reapply all display options through setupFromSettings, and disable drops the controller.
 */
package norvivex.plugins.notificationpane;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.notificationpane.controller.NotificationPaneController;
import norvivex.plugins.notificationpane.entityes.BaseNotifyEntity;
import norvivex.plugins.notificationpane.entityes.IssueEntity;
import norvivex.plugins.notificationpane.entityes.TextMessageEntity;
import norvivex.plugins.notificationpane.setting.NotificationPanePluginSettings;
import norvivex.plugins.notificationpane.setting.NotificationSettings;
import norvivex.plugins.notificationpane.setting.NotificationSettingsKeys;
import norvivex.plugins.notificationpane.types.TrayNotify;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;
import norvivex.ui.components.traynotifications.control.PanesPosition;

public class NotificationPanePlugin extends Plugin implements SettingsObserver, TrayNotify {

    private NotificationPaneController controller;

    private static final ResourceBundle bundle = ResourceBundle.getBundle(NotificationPanePlugin.class.getName(), Globals.getLocale());


    NotificationSettings settings = NorvivexDC.SETTINGS.getSettings(NotificationSettings.class);

    /**
     * The settings page is built once in the constructor and titled with the localised plugin
     * name.
     */
    private final NotificationPanePluginSettings settingView;

    public NotificationPanePlugin() {
        settingView = new NotificationPanePluginSettings(getName());
    }

    @Override
    public int getWeight() {
        return 100;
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
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return settingView;
    }

    @Override
    public void enable() {
        enabled = true;
        // Any leftover controller has its panes cleared and is discarded. The setupFromSettings
        // call below then builds a fresh one with the current settings.
        if (controller != null) {
            controller.clearNotifyPanes();
            controller = null;
        }

        // The observer is added before the first setup, and disable removes it. After that,
        // settings changes no longer touch the controller.
        settings.addSettingsObserver(this);
        setupFromSettings();
    }

    @Override
    public void disable() {
        settings.removeSettingsObserver(this);

        // The controller is dropped, so a later showNotify or enable builds a new one.
        if (controller != null) {
            controller.clearNotifyPanes();
            controller = null;
        }
        enabled = false;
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
     * If a key is missing or the lookup throws, the key itself is returned. So
     * getResourceByName("title") yields "title" rather than an exception.
     */
    public static String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }

    }

    /**
     * The controller is created on first use with the stored panes position. Both enable and
     * showNotify reach it through this method.
     */
    private NotificationPaneController getController() {
        if (controller == null) {
            controller = new NotificationPaneController(this,
                    PanesPosition.getInstanceByValue(Integer.parseInt(NotificationSettings.SETTINGS.getApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey()))));
        }
        return controller;
    }

    @Override
    public void onSettingsChanged(Settings changedSettings, int key) {
        setupFromSettings();
    }

    @Override
    public void showNotify(BaseNotifyEntity entity) {
        // Notifications that arrive while the plugin is disabled are dropped, so the controller is
        // not recreated after disable.
        if (enabled) {
            getController().showNotify(entity);
        }
    }

    /**
     * The four options are read from the application settings and pushed to the controller each
     * time. The first getController call creates it if needed.
     */
    private void setupFromSettings() {
        getController().setShowText(Boolean.parseBoolean(NotificationSettings.SETTINGS.getApplicationSetting(NotificationSettingsKeys.SHOW_TEXT.getKey())));
        getController().setPanesCount(Integer.parseInt(NotificationSettings.SETTINGS.getApplicationSetting(NotificationSettingsKeys.PANES_COUNT.getKey())));
        getController().setShowTime(Integer.parseInt(NotificationSettings.SETTINGS.getApplicationSetting(NotificationSettingsKeys.TIME_TO_SHOW.getKey())));
        getController().setPanesPosition(PanesPosition.getInstanceByValue(Integer.parseInt(NotificationSettings.SETTINGS.getApplicationSetting(NotificationSettingsKeys.PANES_POSITION.getKey()))));
    }

    public void openChat(TextMessageEntity entity) {
        ChatPlugin pl = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Contact contact  = new Contact();
            contact.setId(entity.getSenderId());
            contact.setType(entity.getType());
            // Channel contacts take the channel name, and other contacts take the sender name. The
            // id and type come straight from the message.
            contact.setName(entity.getType() == ContactType.CHANNEL ? entity.getChannel() : entity.getName());
            Globals.FOCUS_PROVIDER.setFocused(ChatPlugin.class);
            pl.openChatFromNotify(contact);
            openRodonToPlugin(pl);
        }
    }

    public void openRodon() {
        Stage st = Globals.APP.getStage();
        // The window is restored from the minimised state before focus is requested.
        if (st.isIconified()) st.setIconified(false);
        st.requestFocus();
    }


    public void openIssue(IssueEntity entity) {
        // Removal broadcasts and entities without an issue open nothing.
        if (entity.getType() == IssueEntity.IssueEventType.REMOVE_ISSUE_BROADCAST || entity.getIssue() == null) return;
        OfsV3Plugin pl = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(OfsV3Plugin.class);
            pl.openIssueFromNotify(entity.getIssue());
            openRodonToPlugin(pl);
        }
    }

    public void openMissedCallTable() {
        ServerRecordPlugin pl = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(ServerRecordPlugin.class);
            pl.openMissedCallsTab();
            openRodonToPlugin(pl);
        }
    }

    public void openGuardTourJournal() {
        JournalPlugin pl  = Globals.SERVICE.getPluginManager().getPlugin(JournalPlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(JournalPlugin.class);
            openRodonToPlugin(pl);
        }
    }

    public void openEmergencyJournal() {
        LwpEmergencyLogPlugin pl  = Globals.SERVICE.getPluginManager().getPlugin(LwpEmergencyLogPlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(LwpEmergencyLogPlugin.class);
            openRodonToPlugin(pl);
        }
    }

    public void openCallQueueJournal() {
        CallQueuePlugin pl  = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(CallQueuePlugin.class);
            openRodonToPlugin(pl);
        }
    }

    /**
     * The plugin is passed to the application's forceOpenPluginTR to bring its view forward.
     */
    private void openRodonToPlugin(Plugin pl) {
        Globals.APP.forceOpenPluginTR(pl);
    }

    public void openDGUCPlugin(Integer multiChannelId) {
        DGUCPlugin pl  = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        if (pl != null) {
            if (!pl.isEnabled()) return;
            Globals.FOCUS_PROVIDER.setFocused(DGUCPlugin.class);
            // Unlike the other open methods, this one brings the plugin forward before telling it
            // which tab to open, here for the given multi-channel id.
            openRodonToPlugin(pl);
            pl.openTabMultiOrCrossChannels(multiChannelId);
        }
    }
}
