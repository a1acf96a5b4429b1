package norvivex.plugins.sip_bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.view.SipBridgeSettingsPresenter;
import norvivex.plugins.sip_bridge.view.SipCallButtonPane;
import norvivex.plugins.sip_bridge.view.SipPaneView;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;

/**
 * Phone, TETRA and LXR (analog radio) calls through the SIP bridge. The bridge is a service on the
 * PTT server: its users stand for the far parties, its root channels (providers SIP, TETRA Hytera
 * and ANALOG) hold the call channels, and it is driven by channel configs, user moves and
 * {@code sip_action} notifications - all kept by the {@link SipCallBridgeController} while the
 * plugin is enabled.
 * <p>
 * The dial pane lives in the PTT bar and exists from the first request on; the call boxes go into
 * the side bar's call box while the plugin is enabled.
 */
public class SipBridgePlugin extends Plugin {

    public static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SipBridgePlugin.class.getName(), Globals.getLocale());

    private SipPaneView dial;
    private volatile SipCallBridgeController controller;

    /** Rebuilds the dial pane and the PTT bar when the telephony switches change. */
    private final SettingsObserver settingsObserver = (sender, key) -> actualizeSipInterface();

    public SipBridgePlugin() {
        mWeight = 1000;
    }

    /**
     * Falls back to the key itself when the bundle lacks it, so a missing translation shows the key
     * instead of throwing.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    /** The dial pane of the PTT bar; built on the first request, which comes from the FX thread. */
    public synchronized SipPaneView getDial() {
        if (dial == null) {
            dial = new SipPaneView();
        }
        return dial;
    }

    /** The controller of the calls, null while the plugin is disabled. */
    public SipCallBridgeController getController() {
        return controller;
    }

    /** The call boxes for the side bar, null while the plugin is disabled. */
    public SipCallButtonPane getButtonPane() {
        SipCallBridgeController c = controller;
        return c != null ? c.getButtonPane() : null;
    }

    /** Whether calls can be placed: the plugin is enabled and the server has at least one bridge root channel. */
    public boolean isSipActive() {
        SipCallBridgeController c = controller;
        return enabled && c != null
                && (c.getSipMainChannel() != null || c.getTetraMainChannel() != null || c.getAnalogMainChannel() != null);
    }

    /**
     * Whether the telephony of the call type is switched on in the SIP bridge settings; when it is
     * off, the dispatcher is told so.
     */
    public boolean ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE callType) {
        SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);
        boolean on = switch (callType) {
            case SIP -> settings.isSipEnabled();
            case TETRA -> settings.isTetraEnabled();
            case LXR -> settings.isLxrEnabled();
        };
        if (!on) {
            Globals.NOTIFICATION_MANAGER.warning(String.format(getResourceByName("call_feature_disabled"),
                    getResourceByName("dialpad_" + callType.name().toLowerCase())));
        }
        return on;
    }

    /** Shows the call in the dial pane of its type and opens the pane in the PTT bar. */
    public void activateDial(SipCall sipCall) {
        MainWindowController mainWindowController = MainWindowController.getInstance();
        if (mainWindowController != null && mainWindowController.getPttComponent() != null) {
            mainWindowController.getPttComponent().activateSipBridgeComponent();
        }
        getDial().activateDial(sipCall);
    }

    /** Brings the dial pane's tabs and the PTT bar's SIP button in line with the settings and the bridge roots. */
    public void actualizeSipInterface() {
        Platform.runLater(() -> getDial().checkPanelScope());
        MainWindowController mainWindowController = MainWindowController.getInstance();
        if (mainWindowController != null && mainWindowController.getPttComponent() != null) {
            mainWindowController.getPttComponent().checkIfSipPluginEnabled();
        }
    }

    public SipCall makeSipCall(String sipContact, Runnable onSuccess) {
        SipCallBridgeController c = controller;
        return c != null ? c.makeSipCall(sipContact, onSuccess) : null;
    }

    public SipCall makeTetraCall(String encodedAddress, Runnable onSuccess) {
        SipCallBridgeController c = controller;
        return c != null ? c.makeTetraCall(encodedAddress, onSuccess) : null;
    }

    public SipCall makeLxrCall(LxrCallData data, Runnable onSuccess) {
        SipCallBridgeController c = controller;
        return c != null ? c.makeLxrCall(data, onSuccess) : null;
    }

    public SipCall startLxrGateCall(LxrCallData data) {
        SipCallBridgeController c = controller;
        return c != null ? c.startLxrGateCall(data) : null;
    }

    /** The name of the SIP contact with this number, or the number itself. */
    public String getContactByNumber(String sipNumber) {
        SipCallBridgeController c = controller;
        return c != null ? c.getContactByNumber(sipNumber) : sipNumber;
    }

    /** Answers the incoming bridge call ringing on the channel; false when there is none. */
    public static boolean acceptIncomingCallOn(Channel channel) {
        SipCallBridgeController c = activeController();
        return c != null && c.acceptIncomingCall(channel);
    }

    /** Declines the incoming bridge call ringing on the channel; false when there is none. */
    public static boolean declineIncomingCallOn(Channel channel) {
        SipCallBridgeController c = activeController();
        return c != null && c.declineIncomingCall(channel);
    }

    public static boolean isIncomingCallRingingOn(Channel channel) {
        SipCallBridgeController c = activeController();
        return c != null && c.isIncomingCallRinging(channel);
    }

    /** Ends the outgoing TETRA call running on the channel; false when there is none. */
    public static boolean endOutgoingTetraCallOn(Channel channel) {
        SipCallBridgeController c = activeController();
        return c != null && c.endOutgoingTetraCall(channel);
    }

    public static boolean isOutgoingTetraCallOn(Channel channel) {
        SipCallBridgeController c = activeController();
        return c != null && c.isOutgoingTetraCall(channel);
    }

    private static SipCallBridgeController activeController() {
        if (Globals.SERVICE == null || Globals.SERVICE.getPluginManager() == null) return null;
        SipBridgePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        return plugin != null && plugin.isEnabled() ? plugin.controller : null;
    }

    @Override
    public Node getView() {
        // The dial pane sits in the PTT bar and the call boxes in the side bar; there is no tab.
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
        return new SipBridgeSettingsPresenter();
    }

    @Override
    public void enable() {
        SipCallBridgeController c = new SipCallBridgeController(this);
        controller = c;

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(c);
        Globals.SERVICE.getUserManager().registerUserObserver(c);
        Globals.SERVICE.getServerNotificationManager().registerServerNotificationListener(c);
        NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).addSettingsObserver(settingsObserver);

        // The channels known before the plugin was enabled bring their bridge roots and calls in,
        // as if they had just been added.
        for (Channel channel : new ArrayList<>(channelPlugin.getChannels())) {
            c.onChannelAdded(channel);
        }
        c.start();

        enabled = true;
        actualizeSipInterface();
    }

    @Override
    public void disable() {
        enabled = false;
        SipCallBridgeController c = controller;
        controller = null;
        if (c != null) {
            NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).removeSettingsObserver(settingsObserver);
            Globals.SERVICE.getServerNotificationManager().unregisterServerNotificationListener(c);
            Globals.SERVICE.getUserManager().unregisterUserObserver(c);
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            if (channelPlugin != null) channelPlugin.removeListener(c);
            c.stop();
        }
        actualizeSipInterface();
    }

    /** Also the reload after the role selection changed: the timeout and the role numbers are read again. */
    @Override
    public void onConnected() {
        SipCallBridgeController c = controller;
        if (c != null) c.initTimeoutSetting();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
