/*
 * Coordinates bridged voice calls of three kinds (SIP, LXR gate and TETRA) for the dispatcher,
 * both ones it places and ones it receives. Calls placed from the dial view go through
 * onStartCallAction and startCall, which track the call and send a temporary call-channel request
 * through the outbox. Channel events then detect bridge roots and incoming calls and bind waiting
 * calls to their channels, while user events advance each participant's state in
 * checkMayBeSipUserChanged. The sipCalls list and the sipCallNumbers set are shared by all these
 * paths, and updateCallState is the one place that sets a call's state, rings, starts timers and
 * refreshes the views. stopCall collects history records, sends the end messages, moves users out
 * and removes the channel; recordCallEnd posts the records now or once PendingCallEnds has decided
 * how the call ended. start() registers the observers and scans for calls already present, and
 * stop() undoes this and closes the repositories and the outbox.
 */
package norvivex.plugins.sip_bridge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.vontis.vontis.NorvivexProto;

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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.IntPredicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsRefreshEvent;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.bridge.ProviderType;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel_config_test.ChannelConfigTest;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.dguc.DynamicCallService;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.notificationpane.entityes.IncomingCallEntity;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.data.SipContactBuilder;
import norvivex.plugins.sip_bridge.data.SipContactRepository;
import norvivex.plugins.sip_bridge.data.SipHistory;
import norvivex.plugins.sip_bridge.data.SipHistoryBuilder;
import norvivex.plugins.sip_bridge.data.SipHistoryData;
import norvivex.plugins.sip_bridge.data.SipHistoryRepository;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrAddressFormatter;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.SipUserFacade;
import norvivex.plugins.sip_bridge.model.SipUserState;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraIncomingCall;
import norvivex.plugins.sip_bridge.model.TetraOutgoingCall;
import norvivex.plugins.sip_bridge.model.TetraTileMode;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.view.SipBridgeSettingsPresenter;
import norvivex.plugins.sip_bridge.view.SipCallButtonPane;
import norvivex.plugins.sip_bridge.view.SipPaneView;
import norvivex.plugins.sip_bridge.view.SipRoleConfig;
import norvivex.plugins.sip_bridge.view.SipRoleEntry;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;

public class SipCallBridgeController implements ChannelServiceListener, NorvivexService.UserObserver,
        ServerNotificationListener, SettingsObserver, Ptt.OnPttChangeListener
{
    private final static Logger logger = LoggerFactory.getLogger(SipCallBridgeController.class.getName());

    /**
     * Static and mutable, so it is shared by every instance. checkChannelForSipRoot switches it on
     * when a bridge root is seen while the ChannelConfigTest plugin is enabled, and nothing here
     * switches it off again. When it is on, the warn-level trace lines throughout the class are
     * logged.
     */
    public static boolean SIP_DEBUG = false;

    /**
     * Serializes the DynamicCall into the dynamic_call_config entry of the channel request that
     * startCall sends.
     */
    private final Gson gson = new GsonBuilder().create();

    /**
     * The wait, in milliseconds, for an outgoing call to be set up or an incoming one to be
     * answered. It is static, so initTimeoutSetting overwrites it for every instance from the
     * current user's sip_decline_timeout, which is given in seconds.
     */
    private static long ESTABLISH_WAITING_TIME = 20000; //call establish waiting time

    private static final String SIP_RESULT_OK = "OK";
    /**
     * Config keys that startCall, tetraCallChannelState and putTetraCallIdentity write into a call
     * channel to carry the dispatcher's display name and calling number.
     */
    private static final String KEY_SIP_DISPLAY_NAME = "sip_display_name";
    private static final String KEY_SIP_CALLING_ID = "sip_calling_id";

    /**
     * Refreshed by initTimeoutSetting. Most handlers return early while it is null, because calls
     * are always tied to this dispatcher's user id and channel.
     */
    private User currentUser = null; //current user of dispatcher

    private final SipContactRepository sipContactRepository = new SipContactRepository();
    private final SipHistoryRepository sipHistoryRepository = new SipHistoryRepository();
    /**
     * Every server message (channel requests, user moves, notifications and removals) goes through
     * this outbox. Its pause and run calls can therefore keep a gap between one message and the
     * next and re-check conditions when the work is actually done.
     */
    private final SipBridgeOutbox outbox = new SipBridgeOutbox();

    /**
     * Gap held in the outbox after the KRS message to an LXR gate, before sip_end and the user
     * moves go out.
     */
    static final long KRS_GAP_MS = 200;

    /**
     * Gap held in the outbox between the user moves and the ChannelRemove that follows them, in
     * both stopCall and bringBackDeclinedCaller.
     */
    static final long CHANNEL_REMOVE_GAP_MS = 100;

    /**
     * Gap held in the outbox between SET_RANGIEREN_OUTP and SEND_SEL_CALL when sendImsUserMsg
     * handles an FZ call.
     */
    static final long FZ_SEL_CALL_GAP_MS = 200;

    /**
     * How long, at most, recordCallEnd lets the history of a call wait for news of the members
     * that were still in its removed channel.
     */
    static final long CALL_END_REASON_WAIT_MS = 6000;

    /**
     * Holds the history records of a call until its end reason is known. onUserAdded and
     * onUserUpdated feed every user change into it.
     */
    private final PendingCallEnds pendingCallEnds =
            new PendingCallEnds(PendingCallEnds.timerScheduler(), CALL_END_REASON_WAIT_MS);

    /**
     * Remembers the channels of ended and declined calls. checkIncomingSipEnough then does not
     * take them for new incoming calls, and bringBackDeclinedCaller can recognise a declined
     * caller that lands in one of them.
     */
    private final EndedCallChannels endedCallChannels = new EndedCallChannels();

    private final SipPaneView sipPaneView;
    private final SipBridgePlugin sipPlugin;

    private final SipCallButtonPane buttonPane;

    /**
     * Every call this client tracks, in any state. Callers of stopCall iterate over copies because
     * stopCall removes calls from this list.
     */
    private ArrayList<SipCall> sipCalls = new ArrayList<>(); //current sip calls

    /**
     * The numbers of the most recently started call that no user has joined yet. startCall refills
     * the set by splitting the number at commas, so "100,200" gives {"100","200"}. An entry is
     * removed once a user matching it is seen in the call channel.
     */
    private Set<String> sipCallNumbers = new HashSet<>();

    /**
     * Looked up once, at construction. knownChannels treats a missing plugin as "no channel list",
     * and mayAddressChannel then lets every message out.
     */
    private ChannelPlugin channelPlugin =
            Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class); //channel plugin

    /**
     * The bridge roots, that is, the top-level channels of the SIP, TETRA and ANALOG providers
     * that checkChannelForSipRoot has seen. New call channels are placed under them, and a root
     * being removed ends the calls under it.
     */
    private Channel sipMainChannel; //sip main channel
    private Channel tetraMainChannel; //tetra main channel
    private Channel analogMainChannel; //analog main channel

    /**
     * The dispatcher's own number with whitespace removed. setMySipCallNumber lets the user's
     * sip_caller_id config take precedence over the application setting.
     */
    private String mySipCallNumber = "";
    /**
     * Display name sent in the sip_display_name config of call channels. It is read from the
     * current user whenever a bridge root is detected.
     */
    private String mySipName = "";

    /**
     * Actions recorded in the call history. BridgeHistoryType.forCall turns one of them, together
     * with the call type and whether the call connected, into the record type.
     */
    public static final String INCOMING_SIP_CALL_MISSED = "INCOMING_SIP_CALL_MISSED";
    public static final String INCOMING_SIP_CALL_DECLINED = "INCOMING_SIP_CALL_DECLINED";

    public static final String INCOMING_SIP_CALL = "INCOMING_SIP_CALL";
    public static final String OUTGOING_SIP_CALL = "OUTGOING_SIP_CALL";
    public static final String OUTGOING_SIP_CALL_DECLINED = "OUTGOING_SIP_CALL_DECLINED";

    public static final String LXR_SEL_CALL = "LXR_SEL_CALL";

    public enum SIP_CALL_TYPE {SIP, LXR, TETRA}

    /**
     * Main, active and passive role numbers, resolved from vCards in initSettings. Until that
     * loader finishes, all three are empty, so the own number is used both for calling and for
     * answering.
     */
    private SipRoleConfig roleNumbersConfig = new SipRoleConfig("", new ArrayList<>(), new ArrayList<>());

    /**
     * The main role number if one is configured, otherwise the own number. With main "" and own
     * "200", outgoing calls present "200".
     */
    private String getRoleOutgoingNumber() {return roleNumbersConfig.main().isEmpty() ? mySipCallNumber : roleNumbersConfig.main();}

    /**
     * Incoming calls are matched against the active and passive role numbers together. Only when
     * both lists are empty is the own number alone used, so active ["300"] and passive [] accept
     * "300" and no longer accept the own number.
     */
    private Collection<String> getActivePassiveIncomingNumbers() {
        return roleNumbersConfig.passive().isEmpty() && roleNumbersConfig.active().isEmpty() ?
                Collections.singleton(mySipCallNumber) :
                Stream.concat(roleNumbersConfig.active().stream(), roleNumbersConfig.passive().stream()).toList();
    }

    //----------------------------------------------------------------------------------------------

    public SipCallBridgeController(SipBridgePlugin sipPlugin)
    {
        this.sipPlugin = sipPlugin;
        this.sipPaneView = sipPlugin.getDial();

        // The dial button always starts or toggles a call without a success callback. Only
        // makeSipCall, makeTetraCall and makeLxrCall pass one.
        sipPaneView.setOnCallButtonAction((sipCallType, sipNumberData) ->
                onStartCallAction(sipCallType, sipNumberData, null)
        );
        sipPaneView.setContactsRepository(sipContactRepository);
        sipPaneView.setHistoryRepositiry(sipHistoryRepository);

        // The button pane receives this controller. updateCallState keeps it in step with every
        // change of call state.
        buttonPane = new SipCallButtonPane(this);

        // Runs during construction, so the current user, the timeout, the roles and the own number
        // are loaded before start() is called.
        initTimeoutSetting();
    }

    //----------------------------------------------------------------------------------------------

    public void initTimeoutSetting()
    {
        // Without a current user, neither the timeout nor the role configuration is loaded. They
        // stay as they are until this method is called again.
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) return;

        String sipDeclineTimeout = currentUser.getConfig("sip_decline_timeout");
        try
        {
            if (sipDeclineTimeout != null)
            {
                int i = Integer.parseInt(sipDeclineTimeout);
                // A positive value is taken as seconds, so "30" gives 30000 ms. Zero or a negative
                // value gives 24 h (86 400 000 ms), which in practice means no timeout. A value
                // that does not parse is logged, leaves the previous timeout in place, and
                // initSettings still runs.
                ESTABLISH_WAITING_TIME = i > 0 ? i * 1000L : 24L * 60 * 60 * 1000;
            }
        }
        catch (Exception ex)
        {
            logger.error(ex.toString());
        }

        initSettings();
    }

    private void initSettings()
    {
        // The loader runs only when execute() is called. Its first callback handles a failure to
        // load and its second receives the vCards, from which the role numbers are resolved.
        SipBridgeSettingsPresenter.getRuleListLoader(
                () -> logger.error("ERROR LOADING VCARDS!"),
                (code, mapItems) -> {
                    Map<String, String> vCardsMap = new HashMap<>();

                    SipRoleConfig loaded;
                    try
                    {
                        Gson gson = new Gson();
                        SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);
                        // Selected roles are stored as JSON holding vCard uids. Any failure falls
                        // back to empty roles. Gson returns null for a null string, and the loop
                        // below then skips every vCard.
                        loaded = gson.fromJson(settings.getSelectedRoles(), SipRoleConfig.class);
                    } catch (Throwable ignore) {
                        loaded = new SipRoleConfig("", new ArrayList<>(), new ArrayList<>());
                    }

                    String vcMain = "";
                    List<String> vcActive = new ArrayList<>();
                    List<String> vcPassive = new ArrayList<>();

                    SipRoleEntry displayMain = null;
                    List<SipRoleEntry> displayActive = new ArrayList<>();
                    List<SipRoleEntry> displayPassive = new ArrayList<>();

                    // Each vCard is matched by uid against the active list, the passive list and
                    // the main uid on their own, so one vCard can fill several roles. Its first
                    // telephone number becomes the role number, and its fn, or "" when fn is null,
                    // becomes the label shown.
                    for (VCard vcItem : mapItems.values())
                    {
                        if (loaded == null) continue;

                        String entryName = vcItem.fn != null ? vcItem.fn : "";

                        if (loaded.active() != null && loaded.active().stream().anyMatch(vc -> vc.equals(vcItem.uid)))
                        {
                            vcActive.add(vcItem.getTelOne());
                            displayActive.add(new SipRoleEntry(entryName, vcItem.getTelOne()));
                        }
                        if (loaded.passive() != null && loaded.passive().stream().anyMatch(vc -> vc.equals(vcItem.uid)))
                        {
                            vcPassive.add(vcItem.getTelOne());
                            displayPassive.add(new SipRoleEntry(entryName, vcItem.getTelOne()));
                        }

                        if (org.apache.commons.lang3.StringUtils.equals(vcItem.uid, loaded.main()))
                        {
                            vcMain = vcItem.getTelOne();
                            displayMain = new SipRoleEntry(entryName, vcMain);
                        }
                    }

                    // Replaced with a single assignment once every vCard has been checked, so
                    // getRoleOutgoingNumber and getActivePassiveIncomingNumbers see either the old
                    // roles or the new ones.
                    roleNumbersConfig = new SipRoleConfig(vcMain, vcActive, vcPassive);

                    // The local variables are copied into effectively final ones so the lambda can
                    // capture them. The view update is handed to the JavaFX application thread
                    // through Platform.runLater.
                    SipRoleEntry mainSnapshot = displayMain;
                    List<SipRoleEntry> activeSnapshot = displayActive;
                    List<SipRoleEntry> passiveSnapshot = displayPassive;
                    Platform.runLater(() -> sipPaneView.setRoleConfig(mainSnapshot, activeSnapshot, passiveSnapshot));

                    // The own number is recomputed last, so a sip_caller_id of the user is applied
                    // after the roles have been loaded.
                    setMySipCallNumber(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)
                            .getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
                }).execute();
    }

    //----------------------------------------------------------------------------------------------

    private SipCall onStartCallAction(SIP_CALL_TYPE sipCallType, Object sipNumberData,
                                      Runnable onSuccess)
    {
        // SIP: a tracked call with the same number is reused. When there is none, or it is idle, a
        // new call is started. Otherwise the button acts as a toggle: a ringing call is answered
        // and any other state ends the call. null is returned when startCall refuses the call.
        if (sipCallType == SipCallBridgeController.SIP_CALL_TYPE.SIP)
        {
            SipCall incomingCall = getIncomingCall((String) sipNumberData);
            if (incomingCall == null || incomingCall.getState() == SipCall.SipCallState.Idle)
            {
                if (incomingCall == null)
                {
                    // The call waits in ChannelWaiting until a channel whose sip_phones equals
                    // this number arrives in checkSipEnoughWithChannel.
                    incomingCall = new SipCall(
                            SIP_CALL_TYPE.SIP,
                            SipCall.SipCallState.ChannelWaiting,
                            new ArrayList<>(),
                            SipCall.Direction.Outgoing,
                            null,
                            (String) sipNumberData);

                    incomingCall.setMySipNumber(getRoleOutgoingNumber());
                }

                //wait for channel
                if (startCall(incomingCall) == null) return null;
            }
            else
            {
                if (incomingCall.getState() == SipCall.SipCallState.Income)
                    acceptCall(incomingCall);
                else
                    stopCall(incomingCall);
            }

            // updateCallState runs this callback when the call becomes Active.
            incomingCall.setOnCallEstablished(onSuccess);
            return incomingCall;
        }
        else if (sipCallType == SipCallBridgeController.SIP_CALL_TYPE.TETRA)
        {
            // TETRA follows the same reuse-or-start-or-toggle logic as SIP. The difference is that
            // startCall sends a TETRA channel request and may refuse the call when no radio
            // answers to the address.
            SipCall incomingCall = getIncomingCall((String) sipNumberData);
            if (incomingCall == null || incomingCall.getState() == SipCall.SipCallState.Idle)
            {
                if (incomingCall == null)
                {
                    incomingCall = new SipCall(
                            SIP_CALL_TYPE.TETRA,
                            SipCall.SipCallState.ChannelWaiting,
                            new ArrayList<>(),
                            SipCall.Direction.Outgoing,
                            null,
                            (String) sipNumberData);

                    incomingCall.setMySipNumber(getRoleOutgoingNumber());
                }

                //wait for channel
                if (startCall(incomingCall) == null) return null;
            }
            else
            {
                if (incomingCall.getState() == SipCall.SipCallState.Income)
                    acceptCall(incomingCall);
                else
                    stopCall(incomingCall);
            }

            incomingCall.setOnCallEstablished(onSuccess);
            return incomingCall;
        }
        else if (sipCallType == SipCallBridgeController.SIP_CALL_TYPE.LXR)
        {
            // LXR: the data carries the gate, the number and whether this is the first Sel Call.
            // With initCall set, a new call is always started, and an existing call on the gate
            // only causes a warning. Otherwise the existing call sends one more Sel Call, and null
            // comes back when there is none.
            LxrCallData lxrCallData = (LxrCallData) sipNumberData;

            SipCall incomingCall = getIncomingCall(lxrCallData.lxrGate);
            if (lxrCallData.initCall)
            {
                if (incomingCall != null)
                {
                    logger.warn("lxr call already initiated!");
                }

                incomingCall = new SipCall(
                        SIP_CALL_TYPE.LXR,
                        SipCall.SipCallState.ChannelWaiting,
                        new ArrayList<>(),
                        SipCall.Direction.Outgoing,
                        null,
                        lxrCallData);

                incomingCall.setMySipNumber(getRoleOutgoingNumber());

                //wait for channel
                if (startCall(incomingCall) == null)
                    return null;

                // Opens a Sel Call session with an empty number, stamped with the current time, on
                // the call just started.
                incomingCall.openSelCallSession(
                        "",
                        System.currentTimeMillis()
                );

                // The gate member is the participant whose msg_plugin is ims_user_message. Its
                // advStateProperty shows the LXR number being dialled, and it is cleared when the
                // call starts.
                Optional<User> gateUser = incomingCall.getParticipants().stream()
                        .map(SipUserFacade::getUser)
                        .filter(it-> "ims_user_message".equals(it.getConfig("msg_plugin"))).findFirst();

                gateUser.ifPresent(i -> i.advStateProperty.set(null));
            }
            else
            {
                if (incomingCall == null)
                {
                    logger.warn("lxr call was not initiated yet!");
                    return incomingCall;
                }

                //send additional selcall message
                sendImsUserMsg(incomingCall, lxrCallData);

                Optional<User> gateUser = incomingCall.getParticipants().stream()
                        .map(SipUserFacade::getUser)
                        .filter(it-> "ims_user_message".equals(it.getConfig("msg_plugin"))).findFirst();

                // After a further Sel Call, the gate shows the number just dialled.
                gateUser.ifPresent(i -> i.advStateProperty.set(lxrCallData.lxrNumber));
            }

            return incomingCall;
        }

        return null;
    }

    private SipCall getIncomingCall(String sipNumber)
    {
        // trim() requires a non-null number. A blank number finds nothing, and otherwise the first
        // tracked call whose number is exactly equal is returned.
        if (!StringUtils.isEmpty(sipNumber.trim()))
        {
            for (SipCall sipCall : sipCalls)
            {
                if (sipNumber.equals(sipCall.getSipNumber()))
                {
                    return sipCall;
                }
            }
        }

        return null;
    }

    //----------------------------------------------------------------------------------------------

    public void start()
    {
        // Registers for settings changes before reading the own number, so a later change of the
        // resource setting is picked up as well.
        SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);
        settings.addSettingsObserver(this);
        setMySipCallNumber(deSpace(settings.getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY)));

        //check for incoming sip calls
        checkIncomingSipEnough();
        // Scans the channels that already exist, so that SIP and TETRA calls already ringing or
        // running when the plugin starts are picked up without waiting for a channel event.
        checkIncomingTetraCalls();

        Globals.SERVICE.getPttManager().getPtt().addOnPttChangeListener(this);
    }

    public void stop()
    {
        // Undoes start() in reverse order, clears the contacts and history and closes the outbox
        // last. Calls already tracked get no end messages from here.
        Globals.SERVICE.getPttManager().getPtt().removeOnPttChangeListener(this);

        NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).removeSettingsObserver(this);
        sipContactRepository.clear();
        sipHistoryRepository.clear();
        buttonPane.clear();

        sipHistoryRepository.close();

        outbox.close();
    }

    //----------------------------------------------------------------------------------------------

    public void acceptCall(SipCall sipCall)
    {
        // Nothing happens unless there is a current user and the call is already bound to a
        // channel.
        if (currentUser != null && sipCall.getChannel() != null)
        {
            if (isIncomingTetra(sipCall))
            {
                // An incoming TETRA call is answered by putting this workplace into
                // tetra_permanent_members; the dispatcher and the caller are moved
                // into the call channel.
                updateCallState(sipCall, SipCall.SipCallState.Active);
                // An incoming TETRA call is set Active before the dispatcher and the caller are
                // added, and no sip_answer is sent, because sendSipAction skips TETRA.
                // tetra_permanent_members is written only after every participant's move has been
                // queued.
                sipCall.putParticipant(currentUser);
                putIncomingTetraCaller(sipCall);
                for (SipUserFacade participant : sipCall.getParticipants())
                    moveSipUserToSipChannel(sipCall, participant.getUser());
                answerTetraCall(sipCall);
                return;
            }

            // SIP and LXR: the dispatcher joins, every participant is moved into the call channel,
            // and sip_answer goes to all participants, including the dispatcher, before the state
            // becomes Active.
            sipCall.putParticipant(currentUser);

            for (SipUserFacade u : sipCall.getParticipants())
                moveSipUserToSipChannel(sipCall, u.getUser());

            sendSipAction(sipCall, sipCall.getParticipants().stream().map(SipUserFacade::getUser).toList(), "sip_answer");

            updateCallState(sipCall, SipCall.SipCallState.Active);
        }
    }

    //----------------------------------------------------------------------------------------------

    public DynamicCall startCall(SipCall sipCall)
    {
        if (SIP_DEBUG)
            logger.warn("START CALL {}, {}, {}",
                    sipCall.getSipNumber(), sipCall.getDirection(), sipCall.getParticipants());

        // callRoot picks the parent channel: the gate's provider root for LXR, and the root of the
        // call type for the others. With no such root, the dispatcher gets a notification keyed by
        // call type and null comes back, so the call is never tracked.
        Channel requiredRoot = callRoot(sipCall);
        if (requiredRoot == null)
        {
            // no bridge root channel for this call type - the call is refused
            logger.warn("no {} bridge root channel - call to {} refused (gate br: {})",
                    sipCall.getCallType(),
                    sipCall.getSipNumber(),
                    sipCall.getCallType() == SIP_CALL_TYPE.LXR ? gateProviderOf(sipCall) : "-");
            Globals.NOTIFICATION_MANAGER.error(
                    SipBridgePlugin.getResourceByName(bridgeInaccessibleKey(sipCall.getCallType())));
            return null;
        }
        else if (sipCall.getCallType() == SIP_CALL_TYPE.LXR)
        {
            // Logs where an LXR call is placed, next to the SIP and Analog roots, because the two
            // can differ depending on the gate's provider.
            logger.warn("TR-2119: LXR call to '{}' (gate br '{}') is placed under root {} '{}' "
                            + "(SIP root: {}, Analog root: {})",
                    sipCall.getSipNumber(),
                    gateProviderOf(sipCall),
                    requiredRoot.getId(),
                    requiredRoot.getName(),
                    channelIdOf(sipMainChannel),
                    channelIdOf(analogMainChannel));
        }
        // The current user is checked only after the root, so a missing root is reported even
        // before a user is known.
        if (currentUser == null) return null;

        // the radios that answer to the dialled TETRA address
        List<User> calledRadios = (sipCall.getCallType() == SIP_CALL_TYPE.TETRA)
                ? tetraSubscribersToMove(
                        Globals.SERVICE.getUserManager().getUsers(), currentUser.getId(), sipCall.getSipNumber())
                : List.of();

        if (refusesUnknownTetraSubscriber(sipCall, calledRadios)) return null;

        // The role may have changed since the call was created, so the calling number is set again
        // here.
        sipCall.setMySipNumber(getRoleOutgoingNumber());

        String sipNumber = sipCall.getSipNumber();
        // The call is tracked before the channel request goes out, so the channel event that
        // answers the request finds it in ChannelWaiting.
        sipCalls.add(sipCall);

        // The pending numbers hold only this call's numbers, split at commas and not trimmed.
        sipCallNumbers.clear();
        sipCallNumbers.addAll(Arrays.asList(sipNumber.split(",")));

        // ChannelWaiting starts the establish timer. If no channel arrives within
        // ESTABLISH_WAITING_TIME, onEstablishExpired stops the call and plays the busy tone.
        updateCallState(sipCall, SipCall.SipCallState.ChannelWaiting);

        // The dispatcher is both the creator and the only member to add. The call id is the
        // current time in milliseconds as a string. It is kept as the LXR call id, which
        // joinOwnCallChannel uses to recognise this client's channels and closeSelCallSession
        // writes into the Sel Call record.
        DynamicCall dynamicCall = new DynamicCall();
        dynamicCall.setCreatorId(currentUser.getId());
        dynamicCall.setCallId(String.valueOf(System.currentTimeMillis()));
        dynamicCall.setUserIdsToAdd(Collections.singletonList(currentUser.getId()));
        sipCall.setLxrCallId(dynamicCall.getCallId());

        Map<String, String> config = new HashMap<>();

        NorvivexProto.ChannelState.Builder channelState = null;
        if (sipCall.getCallType() == SIP_CALL_TYPE.TETRA)
        {
            // TETRA channels are placed under the TETRA root. The name includes the current time,
            // so the names of successive calls differ.
            dynamicCall.setChannelName("tetra call #" + System.currentTimeMillis());
            dynamicCall.setParentChannelId(requiredRoot.getId());
            // the call is placed to one member of the address; the member and its
            // single-call config go out in the same ChannelState as the call itself
            String placedToMember = calledRadioMember(calledRadios, sipNumber);
            sipCall.setPlacedToMember(placedToMember);
            Map<String, String> singleCall =
                    TetraOutgoingCall.singleCallConfig(sipNumber, placedToMember);
            if (calledRadios.size() > 1)
                logger.warn("outgoing TETRA call to '{}': several radios answer to the "
                                + "address {}, the call is placed to {}",
                        sipNumber,
                        calledRadios.stream().map(u -> u.getId() + ":" + u.getName()).toList(),
                        placedToMember);
            if (!singleCall.isEmpty())
                logger.warn("outgoing TETRA call to '{}': individual call, {}",
                        sipNumber, singleCall);
            else if (TetraOutgoingCall.isIndividual(sipNumber))
                logger.warn("outgoing TETRA call to '{}': no member token can be made "
                        + "of it - placed without {}", sipNumber, "tetra_single_call");
            // Only the channel request built below is sent. This map holds the same TETRA entries
            // but is not passed to it.
            config.put("tetra_ssi", sipNumber);
            config.put("call_channel", "1");          // call channel
            config.putAll(singleCall);
            // TETRA calls use the static builder so that the single-call entries go into the same
            // ChannelState as the call itself.
            channelState = tetraCallChannelState(
                    dynamicCall.getParentChannelId(), dynamicCall.getChannelName(),
                    gson.toJson(dynamicCall), sipNumber,
                    singleCall, mySipName, getRoleOutgoingNumber());
        }
        else
        {
            // SIP and LXR channels carry the dialled number in sip_phones.
            // checkSipEnoughWithChannel binds the call once the channel comes back with
            // sip_phones_validation set and an equal sip_phones.
            if (sipCall.getCallType() == SIP_CALL_TYPE.LXR)
                dynamicCall.setChannelName("lxr call #" + System.currentTimeMillis());
            else
                dynamicCall.setChannelName("sip call #" + System.currentTimeMillis());

            dynamicCall.setParentChannelId(requiredRoot.getId());

            config.put("sip_phones", sipNumber);
            config.put("call_channel", "1");          // call channel

            // Temporary channel under the chosen root, carrying the dialled number, the serialized
            // DynamicCall and the caller identity.
            channelState = NorvivexProto.ChannelState.newBuilder()
                    .setTemporary(true)
                    .setParent(dynamicCall.getParentChannelId())
                    .setName(dynamicCall.getChannelName())
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_phones").setValue(sipNumber))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("dynamic_call_config").setValue(gson.toJson(dynamicCall)))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(KEY_SIP_DISPLAY_NAME).setValue(mySipName))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(KEY_SIP_CALLING_ID).setValue(getRoleOutgoingNumber()));
        }

        if (SIP_DEBUG)
            logger.warn("CHANNEL STATE SEND parent={} {}",
                channelState != null ? channelState.getParent() : null, channelState);

        // A non-null result tells onStartCallAction and startLxrGateCall that the request has gone
        // out.
        outbox.sendMessage(MessageType.ChannelState, channelState);

        return dynamicCall;
    }

    /**
     * The {@code ChannelState} that places an outgoing TETRA call, including the
     * single-call config entries.
     */
    static NorvivexProto.ChannelState.Builder tetraCallChannelState(
            int parentId,
            String channelName,
            String dynamicCallJson,
            String tetraSsi,
            Map<String, String> singleCall,
            String displayName,
            String callingId)
    {
        // Entries are added in a fixed order: dynamic_call_config, tetra_ssi and call_channel "1",
        // then the single-call entries in the map's iteration order, then the display name and the
        // calling id. An empty map adds no single-call entries.
        NorvivexProto.ChannelState.Builder channelState = NorvivexProto.ChannelState.newBuilder()
                .setTemporary(true)
                .setParent(parentId)
                .setName(channelName)
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("dynamic_call_config")
                        .setValue(dynamicCallJson))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("tetra_ssi")
                        .setValue(tetraSsi))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("call_channel").setValue("1"));

        singleCall.forEach((key, value) -> channelState.addConfig(
                NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value)));

        return channelState
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(KEY_SIP_DISPLAY_NAME).setValue(displayName))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(KEY_SIP_CALLING_ID).setValue(callingId));
    }

    /**
     * Puts the call markers ({@code tetra_ssi} when given, {@code call_channel}) and
     * the caller identity into a call-channel configuration.
     */
    public void putTetraCallIdentity(Map<String, String> config, String tetraSsi)
    {
        // A null map is ignored. tetra_ssi is written only when it is not blank and is trimmed, so
        // " 4711 " becomes "4711". The call marker and the caller identity are always written and
        // replace any earlier values.
        if (config == null) return;

        if (org.apache.commons.lang3.StringUtils.isNotBlank(tetraSsi))
            config.put("tetra_ssi", tetraSsi.trim());

        config.put("call_channel", "1");
        config.put(KEY_SIP_DISPLAY_NAME, mySipName);
        config.put(KEY_SIP_CALLING_ID, getRoleOutgoingNumber());
    }

    //----------------------------------------------------------------------------------------------

    public void rejectCall(SipCall sipCall)
    {
        // 0 stands in for a missing current user, so the caller filter below then keeps every
        // participant.
        int cuId = currentUser == null ? 0 : currentUser.getId();

        // An incoming TETRA call is rejected through tetra_action. It is stopped with closeChannel
        // false, so no users are moved and no ChannelRemove is sent for the network's channel.
        if (isIncomingTetra(sipCall))
        {
            rejectTetraCall(sipCall);
            stopCall(sipCall, false, INCOMING_SIP_CALL_DECLINED);
            return;
        }

        if (sipCall.getState() == SipCall.SipCallState.Income)
        {
            // The caller is any participant other than the dispatcher. sip_reject with "486 Busy
            // here" goes to every participant.
            Optional<User> callerOpt = sipCall.getParticipants().stream()
                    .map(SipUserFacade::getUser)
                    .filter(u -> u.getId() != cuId)
                    .findAny();

            sendSipAction(sipCall,
                    sipCall.getParticipants().stream().map(SipUserFacade::getUser).toList(),
                    "sip_reject:486 Busy here");

            // When the caller is not in the call channel yet, it is recorded as declined and moved
            // in, and the channel is kept. Once the caller has landed, bringBackDeclinedCaller
            // sends it back to its root and removes the channel. A caller already in the channel,
            // or none at all, gets a full stop instead.
            if (callerOpt.isPresent() && callerOpt.get().getChannel() != sipCall.getChannel())
            {
                callerOpt.ifPresent(user -> endedCallChannels.declined(sipCall, user.getId()));
                callerOpt.ifPresent(user -> moveSipUserToSipChannel(sipCall, user));
                stopCall(sipCall, false, INCOMING_SIP_CALL_DECLINED);
            }
            else
            {
                stopCall(sipCall, true, INCOMING_SIP_CALL_DECLINED);
            }
        }
        else
        {
            // A call that is not ringing is closed with its channel, and the history records it as
            // missed when incoming and as an ordinary outgoing call otherwise.
            stopCall(sipCall, true, sipCall.getDirection() == SipCall.Direction.Incoming
                            ? INCOMING_SIP_CALL_MISSED
                            : OUTGOING_SIP_CALL);
        }
    }

    //----------------------------------------------------------------------------------------------

    public void stopCall(SipCall sipCall)
    {
        // Closes the channel and records the call as an ordinary incoming or outgoing call.
        stopCall(sipCall, true, sipCall.getDirection() == SipCall.Direction.Incoming
                        ? INCOMING_SIP_CALL
                        : OUTGOING_SIP_CALL);
    }

    //----------------------------------------------------------------------------------------------

    public void stopCall(SipCall sipCall, boolean closeChannel, String historyAction)
    {
        try
        {
            // Marked first, so applyTetraProgress ignores any progress that arrives while the stop
            // is in progress.
            sipCall.markClosing();

            // this channel has ended the call - later removals of it are not read
            // as a new call (see EndedCallChannels)
            if (mayAddressChannel(
                    channelIdOf(sipCall.getChannel()), knownChannels()))
                endedCallChannels.ended(sipCall.getChannel());

            // A stop can run more than once for the same call, so the steps below guard against
            // repeats: claimEndRecord, isSipEndSent and the recheck of the channel when the outbox
            // runs.
            if (SIP_DEBUG)
                logger.warn("stop sip call  {}:{}, {}", sipCall.getSipNumber(), sipCall.getChannel(), sipCall.getState());

            // the history records of the call are collected here and posted by recordCallEnd
            List<CallEndRecord> endRecords = new ArrayList<>();

            // Whether the call ever connected. It decides the record type and the duration, and
            // whether an empty Sel Call record is dropped.
            boolean connected = sipCall.hasBeenActive();

            // a sel call session is still open - close it
            if (sipCall.getPendingSelCallNumber() != null) {
                // A Sel Call session still open is closed with its verdict, or "NR" when none has
                // arrived, and goes into the same batch of records.
                CallEndRecord selCall = closeSelCallSession(sipCall, connected);
                if (selCall != null) endRecords.add(selCall);
            }

            // When the channel is to be closed and the dispatcher is elsewhere, a move into the
            // call channel is queued first. returnLastChannelUser queues the move out again
            // further down.
            if(sipCall.getChannel() != null && currentUser.getChannel() != sipCall.getChannel() && closeChannel)
                moveSipUserToChannel(sipCall, currentUser, sipCall.getChannel().getId());

            // the members this call may still address - not those another call has taken
            final Collection<User> users = addressableMembers(sipCall, bridgeRoots());

            // Only calls that are not idle leave a history record. Client is the first participant
            // other than the dispatcher, or id -1 with the dialled number when there is none, and
            // its sip_phone_alias is preferred as pstn.
            if(sipCall.getState() != SipCall.SipCallState.Idle && this.currentUser != null)
            {
                Optional<SipUserFacade> first = sipCall.getParticipants()
                        .stream()
                        .filter(user -> user.getId() != this.currentUser.getId())
                        .findFirst();

                HashMap<String, String> client = new HashMap<>();
                client.put("id", "" + (first.isPresent() ? first.get().getId() : -1));
                client.put("pstn", first.isPresent() ? first.get().getUser().getConfigOrDefault("sip_phone_alias", sipCall.getSipNumber()) : sipCall.getSipNumber());

                HashMap<String, String> current = new HashMap<>();
                current.put("id", "" + this.currentUser.getId());
                current.put("pstn", sipCall.getMySipNumber());

                // Record type from call type, action and connection. A call that rang and was
                // never answered gets a different type from one that connected.
                String recordType = BridgeHistoryType.forCall(sipCall.getCallType(), historyAction, connected);
                SipHistoryData sipHistoryData = new SipHistoryData(current, client, recordType);

                long currentTime = System.currentTimeMillis();
                // A start time of 0 means it was never set. It is set to now, so the duration
                // becomes 0.
                if(sipCall.getStartTime() == 0) sipCall.setStartTime(currentTime);
                // Whole seconds, truncated: a call that lasted 95 400 ms is recorded as 95
                // seconds.
                int secondsUp = (int)((currentTime - sipCall.getStartTime()) / 1_000);

                if (connected) sipHistoryData.setConnected(secondsUp);

                // only the first stop of the call writes its history record
                if (sipCall.claimEndRecord()) {
                    // an unconnected call keeps no empty sel call record
                    if (!connected) endRecords.removeIf(CallEndRecord::isEmptySelCall);
                    // Record for the local history repository (storedLocally true), as opposed to
                    // the Sel Call records, which go to the journal.
                    endRecords.add(new CallEndRecord(SipHistoryBuilder.build(-1, -1,this.currentUser.getId(),
                            sipCall.getSipNumber(), sipCall.getMySipNumber(), sipCall.getDirection().toString(),
                            sipCall.getStartTime(), secondsUp), recordType, sipHistoryData, true));
                }
            }

            // Posted now, or held by PendingCallEnds when decideEndOnChannelRemoval left members
            // whose whereabouts are unknown.
            recordCallEnd(sipCall, endRecords);

            // Stopping the timer keeps onEstablishExpired or onMissingTimerExpired from stopping
            // the call a second time.
            sipCall.stopEstablishTimer();

            // Stays Idle unless a user left in the channel keeps the dispatcher waiting. In that
            // case the call is kept as EmptyWaiting.
            SipCall.SipCallState resultState = SipCall.SipCallState.Idle;
            if(closeChannel && sipCall.getChannel() != null)
            {
                // nothing is sent to a channel the client no longer knows
                boolean callChannelIsThere = endMessagesGoOut(sipCall, knownChannels());

                if (!callChannelIsThere)
                    logger.warn("TR-1944: call {} ends on channel {}, which is no longer in "
                                    + "the channel list - no KRS and no sip_end for its members",
                            sipCall.getSipNumber(), sipCall.getChannel().getId());

                // KRS goes to the LXR gate only when the setting is enabled and the channel is
                // still known, and is followed by a gap before sip_end.
                SipBridgeSettings settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);

                if (callChannelIsThere && settings.isLxrKrsEnabled()) {
                    sendImsUserMsgKRS(sipCall);
                    outbox.pause(KRS_GAP_MS);
                }

                // sip_end goes out only once per call
                if (callChannelIsThere && !sipCall.isSipEndSent()) {
                    // Sent only to addressable members, and recorded on the call so that a
                    // repeated stop does not send it again.
                    sendSipAction(sipCall, users, "sip_end");
                    sipCall.setSipEndSent(true);
                }

                // The users in the call channel, compared by id, are collected before any of them
                // is moved.
                List<User> inChannel = new ArrayList<>();
                for(User user : Globals.SERVICE.getUserManager().getUsers())
                {
                    if(user.getChannel() != null && sipCall.getChannel() != null
                            && user.getChannel().getId() == sipCall.getChannel().getId())
                    {
                        inChannel.add(user);
                    }
                }

                // Every user other than the dispatcher is moved back. If any of them keeps the
                // dispatcher in the channel, for example a caller of a SIP call, the result
                // becomes EmptyWaiting. For an outgoing TETRA call, only the called radio it was
                // placed to counts.
                for (User u : inChannel) {
                    if (u.getId() != this.currentUser.getId() && callChannelIsThere)
                    {
                        returnLastChannelUser(sipCall, u);

                        if (keepsDispatcherInCallChannel(sipCall, u, currentUser.getId()))
                            resultState = SipCall.SipCallState.EmptyWaiting;
                    }
                }

                // give the user moves a little time before the channel is removed
                outbox.pause(CHANNEL_REMOVE_GAP_MS);

                // The check runs when the outbox reaches this work, after the gap, because the
                // channel may have disappeared in the meantime. The removal is queued even when
                // the call stays EmptyWaiting.
                outbox.run(() -> {
                    if (mayAddressChannel(sipCall.getChannel().getId(), knownChannels()))
                    {
                        NorvivexProto.ChannelRemove.Builder cr = NorvivexProto.ChannelRemove.newBuilder()
                                .setChannelId(sipCall.getChannel().getId());

                        outbox.sendMessage(MessageType.ChannelRemove, cr);
                        if (SIP_DEBUG) logger.warn("ChannelRemove {}", cr);
                    }
                    else
                    {
                        logger.warn("TR-1944: ChannelRemove for channel {} dropped - "
                                        + "it is no longer in the channel list",
                                sipCall.getChannel().getId());
                    }
                });
            }

            // Unless the call keeps waiting, the dispatcher is moved out, the participants are
            // dropped and the call is no longer tracked.
            if(resultState != SipCall.SipCallState.EmptyWaiting)
            {
                returnLastChannelUser(sipCall, currentUser);

                sipCall.setParticipants(Collections.emptyList());
                sipCalls.remove(sipCall);
            }

            // Idle and EmptyWaiting both refresh the server call history in updateCallState.
            updateCallState(sipCall, resultState);
        }
        catch (Exception ignore){}
    }

    /**
     * Moves a user out of the call: to the root of its own bridge, else to its last
     * channel if that still exists, else to its last static channel.
     */
    private void returnLastChannelUser(SipCall sipCall, User u) {
        // Choice in order of precedence. A user whose br is TETRA goes to TETRA root 12 when held.
        // Without a root, it goes to its last channel 40 if that channel still exists, else to its
        // last static channel 7. When none of these applies, it goes to channel 0. An ANALOG user
        // while no Analog root is held gets -1 here and falls through to its last channel.
        int bridgeRoot = rootOfProvider(u.getConfigOrDefault("br", ""), bridgeRoots());

        int toChannel = bridgeRoot >= 0
                ? bridgeRoot
                : u.getLastChannelId() >= 0 && channelPlugin.getChannel(u.getLastChannelId()) != null
                        ? u.getLastChannelId()
                        : u.getLastStaticChannelId() >= 0 ? u.getLastStaticChannelId() : 0;

        moveSipUserToChannel(sipCall, u, toChannel);
    }

    /**
     * The caller of a declined call has landed in its call channel: unless a dispatcher
     * of another workplace answered it there, the caller is sent back to the root of its
     * bridge and the channel is removed.
     */
    private void bringBackDeclinedCaller(User user) {
        // Returns null when the user is not a recorded declined caller now sitting in that call's
        // channel. Every other user change therefore passes through here without effect.
        var declined = endedCallChannels.callerLanded(user.getId(), user.getChannel());
        if (declined == null)
            return;

        SipCall sipCall = declined.call();
        int channelId = sipCall.getChannel().getId();

        String sipState = user.getConfig("sip_state");
        // A user from the server that is neither the caller nor this dispatcher in the channel
        // means another workplace answered the call, so nothing is moved or removed.
        if (currentUser != null
                && answeredOnAnotherWorkplace(Globals.SERVICE.getUserManager().getUsers(), channelId,
                        user.getId(), currentUser.getId())) {
            logger.warn("TR-2119: {} ({}), the caller of the declined call {}, is in its channel {} "
                            + "(sip_state {}) with a dispatcher of another workplace - the call was "
                            + "answered there and is left to it",
                    user.getName(), user.getId(), sipCall.getSipNumber(), channelId, sipState);
            return;
        }

        logger.warn("TR-2119: {} ({}), the caller of the declined call {}, is in its channel {} "
                        + "(sip_state {}) - sent back to the root of its bridge, and the channel "
                        + "removed",
                user.getName(), user.getId(), sipCall.getSipNumber(), channelId, sipState);

        // Depending on the caller's sip_state, it first gets a sip_end of its own.
        if (EndedCallChannels.endsCallerFirst(sipState))
            sendSipAction(sipCall, Collections.singleton(user), "sip_end");

        // the move first, the removal after a short gap
        returnLastChannelUser(sipCall, user);

        outbox.pause(CHANNEL_REMOVE_GAP_MS);

        // As in stopCall, the channel is checked again when the removal runs after the gap.
        outbox.run(() -> {
            if (mayAddressChannel(channelId, knownChannels()))
                outbox.sendMessage(MessageType.ChannelRemove,
                        NorvivexProto.ChannelRemove.newBuilder().setChannelId(channelId));
            else
                logger.warn("TR-1944: ChannelRemove for channel {} dropped - "
                        + "it is no longer in the channel list", channelId);
        });
    }

    /**
     * Whether a user other than the caller and the current user, coming from the
     * server, sits in the call channel - the call was answered on another workplace.
     */
    static boolean answeredOnAnotherWorkplace(Collection<User> users, int callChannelId,
                                               int callerId, int currentUserId) {
        // For example, with caller 5 and current user 1 in call channel 30, user 9 from the server
        // in channel 30 gives true. User 9 added locally, or sitting elsewhere, gives false.
        if (users == null)
            return false;

        for (User u : users)
            if (u != null
                    && u.getId() != callerId
                    && u.getId() != currentUserId
                    && channelIdOf(u.getChannel()) == callChannelId
                    && BridgePlugin.isUserFromServer(u))
                return true;

        return false;
    }

    /** {@code null} chanel - don't change */
    private void moveSipUserToSipChannel(SipCall sipCall, User user)
    {
        // A call with no channel, or no call at all, leaves the user where it is.
        if(sipCall != null && sipCall.getChannel() != null) moveSipUserToChannel(sipCall, user, sipCall.getChannel().getId());
    }

    private void moveSipUserToChannel(SipCall sipCall, User user, int channelId)
    {
        // Even a move to a root or another channel is dropped while the call has no channel. The
        // existence of the target is checked when the outbox runs the move, not when it is queued.
        if(sipCall.getChannel() == null) return;

        // the move goes out through the outbox; a channel no longer known drops it
        outbox.run(() -> {
            if (!mayAddressChannel(channelId, knownChannels()))
            {
                logger.warn("TR-1944: move of {} ({}) into channel {} dropped - "
                        + "the channel is not in the channel list", user.getName(), user.getId(), channelId);
                return;
            }

            if(SIP_DEBUG) logger.warn("move user {}:{}|{} to channel {}",
                    user.getId(), user.getName(), user.getConfigs(), channelId);

            // The user's session is sent along with the move.
            NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                    .setUserId(user.getId())
                    .setSession(user.getSession())
                    .setChannelId(channelId);

            outbox.sendMessage(MessageType.UserState, us);
            if (SIP_DEBUG) logger.warn("UserState sent {}", us);
        });
    }

    /** The channels known to the client, or {@code null} if the plugin is not loaded. */
    private java.util.function.IntPredicate knownChannels()
    {
        // null means no channel list. mayAddressChannel then lets every channel through.
        return channelPlugin == null ? null : (java.util.function.IntPredicate) channelPlugin::channelIsExists;
    }

    /** The id of a channel - {@code -1} when there is none. */
    private static int channelIdOf(Channel channel)
    {
        return channel == null ? -1 : channel.getId();
    }

    /**
     * What to do with a member of the call: pull it in, leave it, or treat it as taken
     * over by another call - decided from its channel and what the call knows of it.
     */
    static MemberVerdict verdictForMemberOutsideCall(SipCall sipCall, User member, BridgeRoots roots)
    {
        // A member counts as seen in the call when it has joined the call channel before or has
        // already been recorded as taken over.
        return verdictForMemberOutsideCall(channelIdOf(member.getChannel()),
                channelIdOf(sipCall.getChannel()), roots,
                sipCall.hasJoined(member.getId()) || sipCall.isTakenOver(member.getId()),
                participantState(sipCall, member));
    }

    private MemberVerdict verdictForMember(SipCall sipCall, User member)
    {
        return verdictForMemberOutsideCall(sipCall, member, bridgeRoots());
    }

    /**
     * Whether the member has been taken by another call: either already recorded so,
     * or it sits in a channel that is neither this call's nor a bridge root.
     */
    static boolean isTakenByAnotherCall(SipCall sipCall, User member, BridgeRoots roots)
    {
        // Channel 0, no channel, this call's channel and the bridge roots are not another call's
        // channel. A member there is taken only if already recorded so.
        return sipCall.isTakenOver(member.getId())
                || isAnotherCallChannel(channelIdOf(member.getChannel()),
                channelIdOf(sipCall.getChannel()), roots);
    }

    private boolean isTakenByAnotherCall(SipCall sipCall, User member)
    {
        return isTakenByAnotherCall(sipCall, member, bridgeRoots());
    }

    /** The members of the call not taken by another call. */
    static List<User> addressableMembers(SipCall sipCall, BridgeRoots roots)
    {
        // Used for sip_end in stopCall, so a member that has moved on to another call gets nothing
        // from this one.
        return sipCall.getParticipants().stream()
                .map(SipUserFacade::getUser)
                .filter(u -> !isTakenByAnotherCall(sipCall, u, roots))
                .toList();
    }

    private boolean isGateTakenByAnotherCall(SipCall sipCall, int gateUserId)
    {
        // A gate missing from the user list counts as taken only when this call has already
        // recorded it as taken over.
        User gate = Globals.SERVICE.getUserManager().getUser(gateUserId);
        return gate == null ? sipCall.isTakenOver(gateUserId) : isTakenByAnotherCall(sipCall, gate);
    }

    private void trackCallMembership(User user)
    {
        // Works on a copy, so changes to sipCalls made elsewhere cannot disturb the loop.
        trackCallMembership(new ArrayList<>(sipCalls), user);
    }

    /**
     * Marks the user as joined in every call whose channel it is in now, and clears
     * a recorded takeover for it there.
     */
    static void trackCallMembership(Collection<SipCall> calls, User user)
    {
        // A user with no channel changes nothing. Returning to a call channel undoes an earlier
        // takeover record for that call.
        Channel userChannel = user == null ? null : user.getChannel();
        if (userChannel == null)
            return;

        for (SipCall sipCall : calls)
        {
            Channel callChannel = sipCall.getChannel();
            if (callChannel != null && callChannel.getId() == userChannel.getId())
            {
                sipCall.markJoined(user.getId());
                sipCall.clearTakenOver(user.getId());
            }
        }
    }

    private boolean pullSipUserIntoCall(SipCall sipCall, User user)
    {
        // The dispatcher is always moved into the call channel, whatever the verdict.
        if (currentUser != null && user.getId() == currentUser.getId())
        {
            moveSipUserToSipChannel(sipCall, user);
            return true;
        }

        // Only PullIn queues a move. Ignore falls through to false, and TakenOver records the
        // takeover and may close the call.
        switch (verdictForMember(sipCall, user))
        {
            case PullIn -> {
                moveSipUserToSipChannel(sipCall, user);
                return true;
            }
            case Ignore -> {
                if (SIP_DEBUG)
                    logger.warn("TR-1944: {} ({}) not moved into call {} - it is not "
                                    + "this call's to move", user.getName(), user.getId(), sipCall.getSipNumber());
            }
            case TakenOver -> {
                dropMemberTakenByAnotherCall(sipCall, user);
                return false;
            }
        }
        // false: the member was not moved and does not become a participant
        return false;
    }

    /**
     * Records that another call has taken the member and closes this call when no
     * member is left.
     *
     * @return {@code true}
     */
    private boolean dropMemberTakenByAnotherCall(SipCall sipCall, User member)
    {
        // The takeover is logged and recorded only the first time, so repeated user updates do not
        // flood the log.
        if (!sipCall.isTakenOver(member.getId()))
        {
            logger.warn("TR-1944: {} ({}) of call {} is in channel {} now - another call "
                            + "has taken it; no move back, no KRS and no sip_end for it from "
                            + "this call", member.getName(), member.getId(), sipCall.getSipNumber(),
                    channelIdOf(member.getChannel()));

            sipCall.markTakenOver(member.getId());
        }

        closeCallWhenNoMemberLeft(sipCall);
        return true;
    }

    /**
     * Closes an active call locally once every member other than the dispatcher has
     * been taken over.
     */
    private void closeCallWhenNoMemberLeft(SipCall sipCall)
    {
        // Only Active calls are closed this way. Calls still ringing or waiting for a channel are
        // left to their timers.
        if (currentUser == null || !closedWhenNoMemberLeft(sipCall.getState()))
            return;

        // For example, with participants dispatcher, A and B: A taken over leaves B, so the call
        // goes on. Once both are taken over, the end reason is TakenOver and the call is stopped.
        boolean memberLeft = sipCall.getParticipants().stream()
                .anyMatch(p -> p.getId() != currentUser.getId() && !sipCall.isTakenOver(p.getId()));

        if (memberLeft)
            return;

        logger.warn("TR-1944: call {} has no member left - closing it locally",
                sipCall.getSipNumber());

        if (endsTakenOver(sipCall, currentUser.getId()))
            sipCall.setEndReason(SipCall.EndReason.TakenOver);

        stopCall(sipCall);
    }

    /**
     * Handles a participant of the call that another call has taken.
     *
     * @return {@code true}, if the member was taken by another call.
     */
    private boolean memberTakenByAnotherCall(SipCall sipCall, User member)
    {
        // The dispatcher, Idle and EmptyWaiting calls, and calls without a channel never count as
        // taken over. Users that are not participants are then excluded as well.
        if (currentUser == null || member.getId() == currentUser.getId()
                || !takeoverHandledIn(sipCall.getState()) || sipCall.getChannel() == null)
            return false;

        // only participants of this call count
        if (sipCall.getParticipants().stream().noneMatch(p -> p.getId() == member.getId()))
            return false;

        if (verdictForMember(sipCall, member) != MemberVerdict.TakenOver)
            return false;

        return dropMemberTakenByAnotherCall(sipCall, member);
    }

    /** Records every participant of the call that another call has taken. */
    private void markMembersTakenByAnotherCall(SipCall sipCall)
    {
        // Runs when the call channel is gone, so that stopCall sends nothing of this call to
        // members already in another call.
        if (currentUser == null)
            return;

        // a snapshot: marking changes the participants of the call
        for (SipUserFacade participant : new ArrayList<>(sipCall.getParticipants()))
        {
            User member = participant.getUser();
            // The dispatcher, members already recorded and missing users are skipped. Only a
            // TakenOver verdict is recorded.
            if (member == null || member.getId() == currentUser.getId() || sipCall.isTakenOver(member.getId()))
                continue;

            if (verdictForMember(sipCall, member) != MemberVerdict.TakenOver)
                continue;

            logger.warn("TR-1944: channel {} of call {} is gone and {} ({}) is in channel {} - "
                            + "another call has taken it; nothing of this call is addressed to it",
                    channelIdOf(sipCall.getChannel()), sipCall.getSipNumber(), member.getName(),
                    member.getId(), channelIdOf(member.getChannel()));

            sipCall.markTakenOver(member.getId());
        }
    }

    /**
     * Decides why a call ends on the removal of its channel: taken over, or still
     * undecided for the members whose whereabouts are unknown.
     */
    private void decideEndOnChannelRemoval(SipCall sipCall)
    {
        // With every other member taken over, the reason is fixed now. Otherwise the members whose
        // whereabouts are unknown are noted, and recordCallEnd waits for them.
        if (currentUser == null)
            return;

        if (endsTakenOver(sipCall, currentUser.getId()))
        {
            sipCall.setEndReason(SipCall.EndReason.TakenOver);
            return;
        }

        sipCall.setEndUndecidedMembers(endWaitsFor(sipCall, currentUser.getId(), bridgeRoots()));
    }

    @Override
    public void onUserAdded(User user)
    {
        if(SIP_DEBUG) logger.warn("onUserAdded {}:{}:{} | {}",
                user.getId(), user.getName(), user.getChannel(), user.getConfigs());

        // Membership and pending call ends are updated before the root check. They must stay
        // current even while no bridge root is held.
        trackCallMembership(user);
        pendingCallEnds.memberUpdated(user, bridgeRoots());

        // Without any bridge root, user changes start and advance no calls.
        if (!holdsAnyBridgeRoot()) return;

        bringBackDeclinedCaller(user);

        // A user without sip_phone_alias is considered only as a called TETRA radio. The SIP logic
        // below is skipped for it.
        if (user.getConfig("sip_phone_alias") == null)
        {
            for (SipCall sipCall : new ArrayList<>(sipCalls))
                if (isTetraSubscriberToJoin(sipCall, user, sipCallNumbers))
                    checkMayBeSipUserChanged(sipCall, user);
            return;
        }

        // A new incoming SIP call found on this change ends the handling of the event.
        if (checkIncomingSipEnough()) return;
        sipPaneView.checkLxrButtons();

        // Idle calls are skipped on add. A member taken by another call triggers nothing more for
        // that call.
        for (SipCall sipCall : new ArrayList<>(sipCalls)) {
            if (sipCall.getState() == SipCall.SipCallState.Idle) continue;
            if (memberTakenByAnotherCall(sipCall, user)) continue;
            checkMayBeSipUserChanged(sipCall, user);
        }
    }

    @Override
    public void onUserUpdated(User user)
    {
        if(SIP_DEBUG) logger.warn("onUserUpdated   {}:{}:{} | {}",
                user.getId(), user.getName(), user.getChannel(), user.getConfigs());

        // Same order as onUserAdded, except that Idle calls are not skipped and EmptyWaiting calls
        // are also checked for an end.
        trackCallMembership(user);
        pendingCallEnds.memberUpdated(user, bridgeRoots());

        if (!holdsAnyBridgeRoot()) return;

        bringBackDeclinedCaller(user);

        if(checkIncomingSipEnough()) return;

        sipPaneView.checkLxrButtons();

        for (SipCall sipCall : new ArrayList<>(sipCalls))
        {
            // a member taken by another call triggers nothing of this call
            if (memberTakenByAnotherCall(sipCall, user)) continue;

            checkMayBeSipUserChanged(sipCall, user);
            checkForEmptyWaitingCall(sipCall, user);
        }
    }

    private void checkForEmptyWaitingCall(SipCall sipCall, User user)
    {
        // Only an EmptyWaiting call with this user among its participants is affected. If no user
        // in the same Channel object keeps the dispatcher in the channel, the call is stopped.
        if(sipCall.getState() == SipCall.SipCallState.EmptyWaiting
                && sipCall.getParticipants().stream().anyMatch(u -> u.getId() == user.getId()))
        {
            Optional<User> anymore = Globals.SERVICE.getUserManager().getUsers()
                    .stream()
                    .filter(u -> sipCall.getChannel() == u.getChannel()
                              && keepsDispatcherInCallChannel(sipCall, u, currentUser.getId()))
                    .findFirst();

            anymore.ifPresentOrElse(a -> {}, () -> stopCall(sipCall));
        }
    }

    /**
     * @param user - {@link User}
     * @return {@code true} if the {@code user} is a LXR gate
     */
    public static boolean UserCheckAsLxrGate(User user)
    {
        // A gate is recognised only by its msg_plugin config being ims_user_message.
        return user != null && "ims_user_message".equals(user.getConfig("msg_plugin"));
    }

    private void checkMayBeSipUserChanged(SipCall sipCall, User user)
    {
        // Requires the dispatcher and the call both to be in some channel. Otherwise the user
        // change is ignored for this call.
        if (currentUser != null && currentUser.getChannel() != null && sipCall.getChannel() != null)
        {
            if (sipCall.getState() == SipCall.SipCallState.EmptyWaiting)
            {
                // EmptyWaiting: for an outgoing TETRA call, or a channel with at most one user
                // left, the call is dropped without a new history record once nobody keeps the
                // dispatcher there. The method always returns after this step.
                if (sipCall.getChannel() != null
                        && (isOutgoingTetra(sipCall) || sipCall.getChannel().getUserCount() <= 1))
                {
                    // the call ends when nobody who keeps the dispatcher in the channel is left
                    Optional<User> any = Globals.SERVICE.getUserManager().getUsers()
                            .stream()
                            .filter(u -> u.getChannel() == sipCall.getChannel()
                                    && keepsDispatcherInCallChannel(sipCall, u, currentUser.getId()))
                            .findAny();

                    if (any.isEmpty())
                    {
                        returnLastChannelUser(sipCall, currentUser);

                        sipCall.setParticipants(Collections.emptyList());
                        sipCalls.remove(sipCall);

                        updateCallState(sipCall, SipCall.SipCallState.Idle);
                    }
                }
                return;
            }

            // a user that is not a participant: take it in if it is in the call
            // channel, otherwise go on only if it belongs to the called number
            if (sipCall.getParticipants().stream().noneMatch(p -> user.getId() == p.getId()))
            {
                // A user that is not a participant but sits in the call channel is added. One that
                // is elsewhere continues only if its sip_contact, its alias or its TETRA address
                // is the called one.
                if (sipCall.getChannel() == user.getChannel())
                    userSipCallChanged(user, sipCall);
                else if(!sipCall.getSipNumber().equals(deSpace(user.getConfig("sip_contact")))
                    && !sipCall.getSipNumber().equals(deSpace(user.getConfig("sip_phone_alias")))
                    && !isTetraSubscriberToJoin(sipCall, user, sipCallNumbers))
                    return;
            }

            // The participant's reported sip_state is applied through nextSipUserState. An End
            // ends the call, plays the busy tone once, and shows a busy banner for LXR.
            for (SipUserFacade participant : sipCall.getParticipants()) {
                if (participant.getUser().getId() == user.getId()) {
                    SipUserState nextState =
                            nextSipUserState(participant.getSipState(), user.getConfig("sip_state"));

                    if (nextState != null) {
                        participant.setSipState(nextState);

                        // if user busy or end call
                        if (nextState == SipUserState.End) {
                            stopCall(sipCall);

                            String samplePath = String.format("%s/sounds/ring_busy.wav", System.getProperty("user.dir"));
                            Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);

                            if (sipCall.getCallType() == SIP_CALL_TYPE.LXR)
                                sipPaneView.getLxrDialPane().showBusyBanner(user.getAlias());
                            return;
                        }
                    }

                    break;
                }
            }

            // if sip call is waiting status
            if (sipCall.getState() == SipCall.SipCallState.AnswerWaiting
                    && user.getConfigOrDefault("sip_phone_alias", "").equals(sipCall.getSipNumber())) {
                // AnswerWaiting reacts only to the user whose alias is the called number. A
                // received status starting with 4, 5 or 6 falls in the SIP error response classes
                // and ends the call.
                String sipStatusReceived = user.getConfigOrDefault("sip_status_received", "");

                // user send end - start user sip request
                if ("end".equals(user.getConfig("sip_state")) && shouldStartSipUser(participantState(sipCall, user), "end")) {

                    // The called user has ended its leg while still new to the call. It is moved
                    // in, added, and sip_start goes to every participant.
                    moveSipUserToSipChannel(sipCall, user);
                    sipCall.putParticipant(user);

                    // send request starting dialog
                    startSipUsers(sipCall, sipCall.getParticipants()
                            .stream()
                            .map(SipUserFacade::getUser)
                            .toList());
                }
                // user send established - set call status active :)
                else if ("established".equals(user.getConfig("sip_state")))
                {
                    // established makes the call Active and brings the dispatcher into the call
                    // channel if it is elsewhere.
                    updateCallState(sipCall, SipCall.SipCallState.Active);
                    if(currentUser.getChannel() != sipCall.getChannel())
                        moveSipUserToSipChannel(sipCall, currentUser);
                }
                // sip display status
                else if (sipStatusReceived.startsWith("4") || sipStatusReceived.startsWith("5")
                        || sipStatusReceived.startsWith("6")) {
                    stopCall(sipCall);

                    String samplePath = String.format("%s/sounds/ring_busy.wav", System.getProperty("user.dir"));
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);

                    if (sipCall.getCallType() == SIP_CALL_TYPE.LXR) {
                        String gateName = user.getAlias();
                        sipPaneView.getLxrDialPane().showBusyBanner(gateName);
                    }
                }
                return;
            } else if(sipCall.getState() == SipCall.SipCallState.Income && user.getId() == currentUser.getId()
                    && currentUser.getChannel() == sipCall.getChannel()) /* User himself in incoming sip channel */{
                // The dispatcher itself has reached the channel of a ringing call, which counts as
                // answering it.
                moveSipUserToSipChannel(sipCall, user);
                updateCallState(sipCall, SipCall.SipCallState.Active);
                return;
            } else if (isTetraSubscriberToJoin(sipCall, user, sipCallNumbers)) {
                // a called TETRA radio: move it into the call channel, or, when it is
                // already there, stop waiting for the number
                if (user.getChannel() != sipCall.getChannel()) {
                    // A called radio becomes a participant only when a move was actually queued.
                    // Once the radio is in the channel, its number stops being pending.
                    if (pullSipUserIntoCall(sipCall, user))
                        sipCall.putParticipant(user);
                } else {
                    sipCallNumbers.remove(sipCall.getSipNumber());
                }
                return;
            }

            // if sip call is established and user removed from main sip channel
            String userSipContact = deSpace(user.getConfigOrDefault("sip_contact", "#"));
            // "#" as the default keeps users without a contact or alias from matching a pending
            // number.
            String userSipAlias = deSpace(user.getConfigOrDefault("sip_phone_alias", "#"));
            // Active call and a user whose contact or alias is still pending: the user is pulled
            // in when outside the channel. Once inside, it stops being pending and gets sip_start
            // if it is new and not established.
            if(sipCall.getState() == SipCall.SipCallState.Active
                    && (sipCallNumbers.contains(userSipContact) || sipCallNumbers.contains(userSipAlias))
                    && sipCall.getChannel() != null)
            {
                if (user.getChannel() != sipCall.getChannel())
                {
                    pullSipUserIntoCall(sipCall, user);
                } else {
                    // ok start sip user interconversation
                    sipCallNumbers.remove(sipCallNumbers.contains(userSipContact) ? userSipContact : userSipAlias);

                    // Read before putParticipant, so a user that was not a participant is still
                    // seen as New.
                    SipUserState joinedState = participantState(sipCall, user);
                    sipCall.putParticipant(user);

                    if (shouldStartSipUser(joinedState, user.getConfigOrDefault("sip_state", ""))) {
                        startSipUsers(sipCall, Collections.singleton(user));
                    }
                }
                return;
            }
            else if ("progress".equals(user.getConfig("sip_state")) && "incoming".equals(user.getConfig("sip_direction")))
            {
                // A user ringing on an incoming leg outside the call channel is pulled in only for
                // an Active call.
                if (sipCall.getChannel() != user.getChannel())
                {
                    if (sipCall.getState() == SipCall.SipCallState.Active && sipCall.getChannel() != user.getChannel())
                        pullSipUserIntoCall(sipCall, user);
                    return;
                }

                // only an idle call sends the user back to the call root
                Channel backTo = sipCall.getState() == SipCall.SipCallState.Idle
                        ? callRoot(sipCall) : null;

                // Inside the channel of an Idle call, the user gets sip_end and is moved straight
                // to the call root without the recheck of moveSipUserToChannel, and the
                // participants are dropped.
                if (backTo != null && backTo != user.getChannel())
                {
                    sendSipAction(sipCall, Collections.singleton(user), "sip_end");

                    NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                            .setUserId(user.getId())
                            .setSession(user.getSession())
                            .setChannelId(backTo.getId());

                    outbox.sendMessage(MessageType.UserState, us);
                    if (SIP_DEBUG)
                        logger.warn("UserState {}", us);

                    sipCall.setParticipants(Collections.emptyList());
                }
            }
            else if ("end".equals(user.getConfig("sip_state")) && "incoming".equals(user.getConfig("sip_direction"))
                    && sipCall.getMySipNumber().equals(user.getConfig("sip_resource")))
            {
                // An ended incoming leg on this call's number: inside the channel, the other users
                // still in it (not ended, not the dispatcher) are counted before this user is
                // moved out. At zero, the call stops and the channel is kept. Outside the channel,
                // the user is pulled in.
                Channel uc = user.getChannel();
                Channel scc = sipCall.getChannel();

                if (uc == scc) {
                    // check users in sip call channel
                    long userCountLeft = Globals.SERVICE.getUserManager()
                            .getUsers().stream()
                            .filter(u -> u.getChannel() == scc
                                    && !"end".equals(u.getConfig("sip_state"))
                                    && u.getId() != currentUser.getId())
                            .count();

                    returnLastChannelUser(sipCall, user);

                    // If users are no longer on the sip call channel, then end call
                    if (userCountLeft == 0) {
                        stopCall(sipCall, false, sipCall.getDirection() == SipCall.Direction.Incoming
                                ? INCOMING_SIP_CALL
                                : OUTGOING_SIP_CALL);
                    }
                } else
                    pullSipUserIntoCall(sipCall, user);
            }
        }
    }

    /**
     * Incoming SIP calls are checked first. Otherwise the first call in ChannelWaiting that this
     * channel matches is bound to it, and true is returned.
     */
    private boolean checkSipEnoughWithChannel(Channel channel)
    {
        // first checking for really incoming sip call without call from dial windows
        if(checkIncomingSipEnough()) return true;

        for (SipCall sipCall : sipCalls)
        {
            if (currentUser == null) return false;

            if (SIP_DEBUG)
                logger.warn("existed call: {}:{}, {}", sipCall.getSipNumber(), sipCall.getDirection(), sipCall.getState());

            if(sipCall.getState() == SipCall.SipCallState.ChannelWaiting)
            {
                if (sipCall.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.TETRA)
                {
                    // TETRA calls match on tetra_ssi equal to the dialled number, character for
                    // character.
                    if (sipCall.getSipNumber().equals(channel.getConfigOrDefault("tetra_ssi", "")))
                    {
                        // A tracked call is not made Active when its channel arrives. It waits for
                        // the called party's progress reported on the channel and only stops the
                        // establish timer.
                        boolean tracked = TetraOutgoingCall.isTracked(sipCall);

                        // a tracked call that already has its channel has nothing left to do here
                        if (tracked && sipCall.getChannel() != null)
                            return true;

                        // The channel is set before any move, because moveSipUserToSipChannel and
                        // moveSipUserToChannel do nothing without it.
                        sipCall.setChannel(channel);

                        if (tracked)
                            sipCall.stopEstablishTimer();
                        else
                            updateCallState(sipCall, SipCall.SipCallState.Active);

                        // only the radios that answer to the dialled address join
                        String dialled = channel.getConfigOrDefault("tetra_ssi", "");
                        List<User> subscribers = tetraSubscribersToMove(
                                Globals.SERVICE.getUserManager().getUsers(), currentUser.getId(), dialled);

                        // Group addresses (static or dynamic prefix) have no subscriber to move
                        // in, so only an individual call logs the missing user.
                        if (subscribers.isEmpty() && !tracked && !isTetraGroupAddress(deSpace(dialled)))
                            logger.warn("outgoing TETRA call on channel {}: no user for "
                                            + "called party '{}' - only the dispatcher joins the channel",
                                    channel.getId(), dialled);

                        if (SIP_DEBUG) {
                            logger.warn("TETRA call {}: subscriber(s) to move into channel #{}: {}",
                                    dialled, channel.getId(),
                                    subscribers.stream().map(u -> u.getId() + ":" + u.getName()).toList());
                            if (subscribers.isEmpty()) {
                                // log the TETRA users that could have been the called party
                                Globals.SERVICE.getUserManager().getUsers().stream()
                                        .filter(u -> ProviderType.TetraHytera.getValue().equals(BridgePlugin.getUserProvider(u))
                                                || (tetraMainChannel != null && u.getChannel() != null
                                                && u.getChannel().getId() == tetraMainChannel.getId()))
                                        .forEach(u -> logger.warn(
                                                "TETRA call {}: candidate {}:'{}' alias '{}' in {} | {}",
                                                dialled, u.getId(), u.getName(), u.getNameAlias(),
                                                u.getChannel(), u.getConfigs()));
                            }
                        }

                        // a tracked call with no radio to move in is ended
                        if (tracked && !hasRadioToMoveIn(subscribers, sipCall.getPlacedToMember())) {
                            // Ends a tracked call at once when no radio answers to the address or
                            // to the member the call was placed to.
                            endCallWithNoRadio(sipCall, channel);
                            return true;
                        }

                        // Only radios matching the placed-to member are moved in. When no member
                        // was set, every subscriber is moved in.
                        for(User user : radiosPlacedTo(sipCall, subscribers))
                        {
                            moveSipUserToSipChannel(sipCall, user);
                            sipCall.putParticipant(user);

                            if (!tracked)
                                updateCallState(sipCall, SipCall.SipCallState.Active);
                        }

                        // Progress already present on the channel is applied right away and may
                        // make the call Active or end it.
                        if (tracked)
                            applyTetraProgress(sipCall, channel);

                        return true;
                    }
                }
                else if(channel.getConfig("sip_phones_validation") != null
                        && StringUtils.equals(sipCall.getSipNumber(), channel.getConfigOrDefault("sip_phones", "#")))
                {
                    // SIP and LXR: the channel must carry sip_phones_validation and an equal
                    // sip_phones. The call then waits for an answer, with the ring tone and a new
                    // establish timer.
                    sipCall.setChannel(channel);

                    updateCallState(sipCall, SipCall.SipCallState.AnswerWaiting);
                    boolean alreadyExistsUser = false;
                    // Users whose contact or alias, with whitespace removed, is pending are moved
                    // in. If any are found, sip_start goes to every participant.
                    for(User user : Globals.SERVICE.getUserManager().getUsers())
                    {
                        if(user.getId() != currentUser.getId()
                                && (
                                sipCallNumbers.contains(
                                        user.getConfigOrDefault("sip_contact" , "#").replaceAll("\\s", ""))
                                        || sipCallNumbers.contains(
                                        user.getConfigOrDefault("sip_phone_alias" , "#").replaceAll("\\s", "")))
                        )
                        {
                            moveSipUserToSipChannel(sipCall, user);
                            sipCall.putParticipant(user);

                            alreadyExistsUser = true;
                        }
                    }

                    if(alreadyExistsUser) {
                        startSipUsers(sipCall, sipCall.getParticipants()
                                .stream()
                                .map(SipUserFacade::getUser)
                                .toList());
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Applies the progress of the called party reported on the channel to an outgoing
     * TETRA call: established makes it active, ended closes it.
     */
    private void applyTetraProgress(SipCall sipCall, Channel channel)
    {
        // Does nothing for calls not in the calling phase and for calls being stopped.
        if (!TetraOutgoingCall.isCalling(sipCall) || sipCall.isClosing())
            return;

        TetraOutgoingCall.Progress progress =
                TetraOutgoingCall.progressOn(channel, sipCall.getSipNumber());

        // Only a change of progress is logged, so repeated channel updates do not repeat the line.
        if (progress != sipCall.getTetraProgress())
        {
            sipCall.setTetraProgress(progress);

            logger.warn("outgoing TETRA call to '{}' on channel {}: called party {} "
                            + "({}='{}', {}='{}')",
                    sipCall.getSipNumber(), channel.getId(), progress,
                    "tetra_members",
                    channel.getConfigOrDefault("tetra_members", ""),
                    "tetra_member_statuses",
                    channel.getConfigOrDefault("tetra_member_statuses", ""));
        }

        // ESTABLISHED makes the call Active. ENDED ends it only when the channel gives a closure
        // reason.
        if (progress == TetraOutgoingCall.Progress.ESTABLISHED)
        {
            updateCallState(sipCall, SipCall.SipCallState.Active);
        }
        else if (progress == TetraOutgoingCall.Progress.ENDED)
        {
            endCallNotReached(sipCall, channel);
        }
    }

    /** Ends a call whose party was not reached, announcing the cause when there is one. */
    private void endCallNotReached(SipCall sipCall, Channel channel)
    {
        // With no closure reason, the call is not ended here and goes on waiting.
        String cause = TetraOutgoingCall.closureReasonOn(channel, sipCall.getChannel());
        if (cause.isEmpty()) return;

        announceNetworkEnd(sipCall, cause);
        stopCall(sipCall);
    }

    /**
     * Announces the network's closure reason of a call whose channel is gone, when the
     * call may end on the network and a reason is given.
     *
     * @see TetraOutgoingCall#closureReasonOn(Channel, Channel)
     */
    private void noteNetworkEnd(SipCall sipCall, Channel channel)
    {
        // Only announces the end. The stop is done by the caller, which is why this must run while
        // the call still has its channel.
        if (!TetraOutgoingCall.mayEndOnTheNetwork(sipCall)) return;

        String cause = TetraOutgoingCall.closureReasonOn(channel, sipCall.getChannel());
        if (!cause.isEmpty()) announceNetworkEnd(sipCall, cause);
    }

    /** Marks an end known to the network on the call and announces it. */
    private void announceNetworkEnd(SipCall sipCall, String cause)
    {
        // Read before the cause is set, so an end after the call was up gives a warning and an end
        // before the radio was reached gives an error.
        boolean wasUp = sipCall.getState() == SipCall.SipCallState.Active;
        sipCall.setEndCause(cause);

        String text = TetraOutgoingCall.message(
                SipBridgePlugin.getResourceByName(TetraOutgoingCall.endMessageKey(sipCall)),
                TetraAddressFormatter.stripCallTypePrefix(sipCall.getSipNumber()),
                TetraOutgoingCall.causeText(cause,
                        SipBridgePlugin::getResourceByName));

        logger.warn("outgoing TETRA call to '{}' ended by the network {}: "
                        + "tetra_call_closure_reason='{}'",
                sipCall.getSipNumber(),
                wasUp ? "after it was up" : "before the radio was reached",
                cause);

        if (wasUp)
            Globals.NOTIFICATION_MANAGER.warning(text);
        else
            Globals.NOTIFICATION_MANAGER.error(text);
    }

    /**
     * Refuses an outgoing TETRA call whose party no radio in the user list answers to,
     * and tells the dispatcher.
     */
    private boolean refusesUnknownTetraSubscriber(SipCall sipCall, List<User> calledRadios)
    {
        // Only TETRA calls are checked. An address that needs a bridge user but has no matching
        // radio is refused, and the dispatcher gets an error.
        if (sipCall.getCallType() != SIP_CALL_TYPE.TETRA) return false;

        String dialled = sipCall.getSipNumber();
        if (!isUnknownTetraSubscriber(dialled, calledRadios)) return false;

        logger.warn("outgoing TETRA call to '{}' refused: no radio in the user list "
                        + "answers to that address (ISSI or alias), so none could be "
                        + "moved into the call channel, which is what the bridge waits for",
                dialled);

        Globals.NOTIFICATION_MANAGER.error(
                TetraOutgoingCall.message(
                        SipBridgePlugin.getResourceByName("outgoing_tetra_call_unknown_subscriber"),
                        TetraAddressFormatter.stripCallTypePrefix(dialled)));

        return true;
    }

    /** Whether {@code dialled} needs a bridge user and no radio answers to it. */
    static boolean isUnknownTetraSubscriber(String dialled, List<User> calledRadios)
    {
        // Both parts must hold: an address that needs no bridge user is never refused for lack of
        // radios.
        return TetraOutgoingCall.needsBridgeUser(dialled) && calledRadios.isEmpty();
    }

    private void endCallWithNoRadio(SipCall sipCall, Channel channel)
    {
        // Reports either that no radio answers to the address any more, or that the radio the call
        // was placed to is no longer among those that do.
        String dialled = sipCall.getSipNumber();
        String placedTo = sipCall.getPlacedToMember();

        logger.warn("outgoing TETRA call to '{}' on channel {} ended: {} - there is "
                        + "nobody to move into the call channel for the bridge to set "
                        + "the call up with",
                dialled, channel.getId(),
                placedTo == null
                        ? "no radio in the user list answers to that address (ISSI or alias) any more"
                        : "the radio " + placedTo + " it was placed to is no longer among the radios in the user list that answer to it");

        Globals.NOTIFICATION_MANAGER.error(
                TetraOutgoingCall.message(
                        SipBridgePlugin.getResourceByName("outgoing_tetra_call_unknown_subscriber"),
                        TetraAddressFormatter.stripCallTypePrefix(dialled)));

        stopCall(sipCall);
    }

    private void userSipCallChanged(User user, SipCall sipCall)
    {
        if(SIP_DEBUG) logger.warn("userSipCallChanged {}", user.getName());

        // cleanup participants in other sipCalls
        for (SipCall call : sipCalls) {
            if (call != sipCall) {
                Optional<SipUserFacade> exists = call.getParticipants().stream()
                        .filter(p -> p.getUser().getId() == user.getId())
                        .findFirst();

                exists.ifPresent(suf -> call.getParticipants().remove(suf));
            }
        }

        // Appends the user's alias to the channel's sip_phones: "100" with alias "200" becomes
        // "100,200", and a blank list becomes "200". The user then joins as InProgress.
        String sipPhones = sipCall.getChannel().getConfigOrDefault("sip_phones", "");
        sipPhones = StringUtils.isBlank(sipPhones) ? user.getConfigOrDefault("sip_phone_alias", "")
                : (sipPhones + "," + user.getConfigOrDefault("sip_phone_alias", ""));

        // channel config updates
        if(sipCall.getChannel() != null) sipCall.getChannel().putConfig("sip_phones", sipPhones);

        logger.warn("User {} moved from channel {} to Channel {} sip_phones updated {}",
                    user.getName(),
                    sipCall.getChannel() != null ? sipCall.getChannel().getName() : "[]",
                    sipCall.getChannel() != null ? sipCall.getChannel().getName() : "['']",
                    sipPhones);

        sipCall.getParticipants().add(new SipUserFacade(user, SipUserState.InProgress));
    }

    private boolean checkIncomingSipEnough()
    {
        // Only channels with a sip_phones config count: a missing value falls back to "0" and is
        // excluded. Channels of tracked calls and channels recorded as ended are skipped as well.
        if(currentUser == null) return false;

        // first - checked for exist
        List<Channel> existSipChannels = sipCalls.stream()
                .map(SipCall::getChannel)
                .toList();

        List<Channel> newSipChannels = channelPlugin.getChannels().stream()
                .filter(c -> !"0".equals(c.getConfigOrDefault("sip_phones", "0"))
                        && !existSipChannels.contains(c))
                // channels of calls that have ended are not taken as new calls
                .filter(c -> !endedCallChannels.isEnded(c))
                .toList();

        if(newSipChannels.isEmpty()) return false;

        for (Channel newSipChannel : newSipChannels) //for one call only
        {

                 // Ringing users: progress on an incoming leg, sip_resource among the incoming
                 // numbers, and alias (whitespace removed) found as a substring of the channel's
                 // sip_phones.
                 List<User> sipUsers = Globals.SERVICE.getUserManager().getUsers().stream()
                   .filter(u -> "progress".equals(u.getConfig("sip_state"))
                            && "incoming".equals(u.getConfig("sip_direction"))
                            && getActivePassiveIncomingNumbers().contains(u.getConfig("sip_resource"))
                            && newSipChannel.getConfigOrDefault("sip_phones", "").contains(
                        deSpace(u.getConfigOrDefault("sip_phone_alias", "#"))
                   ))
                .toList();

                if(!sipUsers.isEmpty())
                {
                    // The first ringing user's sip_resource becomes the call's own number. The
                    // dispatcher is appended, and the call starts in Income.
                    String sipResource = sipUsers.getFirst().getConfig("sip_resource");

                    sipUsers = new ArrayList<>(sipUsers);
                    sipUsers.add(currentUser);
                    incomingCallDetected(newSipChannel, sipUsers, SipCall.SipCallState.Income, sipResource);
                    return true;
                }
                else
                {
                    // User in finishing accept
                    sipUsers = Globals.SERVICE.getUserManager().getUsers().stream()
                            .filter(u -> "established".equals(u.getConfig("sip_state"))
                                    && getActivePassiveIncomingNumbers().contains(u.getConfig("sip_resource"))
                                    && newSipChannel.getConfigOrDefault("sip_phones", "").contains(
                                    deSpace(u.getConfigOrDefault("sip_phone_alias", "#"))
                            ))
                            .toList();

                    if(!sipUsers.isEmpty()){

                        if (SIP_DEBUG)
                            logger.warn("SIP CHANNEL DETECTED, JOIN {}:{}  USERS {}",
                                    newSipChannel.getId(), newSipChannel.getName(), sipUsers);

                        // No ringing user, but an established one: the call was being accepted and
                        // is taken up directly as Active.
                        String sipResource = sipUsers.getFirst().getConfig("sip_resource");

                        sipUsers = new ArrayList<>(sipUsers);
                        sipUsers.add(currentUser);
                        incomingCallDetected(newSipChannel, sipUsers, SipCall.SipCallState.Active, sipResource);
                        return true;
                    }
                }
        }

        return false;
    }

    /**
     * Checks a single channel for an incoming TETRA call and, if it is meant for this
     * dispatcher, not yet known, answered or rejected, picks it up in the
     * {@code Income} state.
     */
    private boolean checkIncomingTetraCall(Channel channel)
    {
        // Filters in order: a channel flagged as an incoming TETRA call, addressed to this
        // dispatcher's tetra_issi, not yet tracked, and neither answered nor rejected already.
        if (currentUser == null || channel == null || channel.isRemoved()) return false;

        if (!TetraIncomingCall.isIncomingCallChannel(channel.getConfig("tetra_incoming")))
            return false;

        String dialledIssi = channel.getConfigOrDefault("tetra_resource", "");
        String myIssi = currentUser.getConfigOrDefault("tetra_issi", "");

        if (!TetraIncomingCall.isForMe(dialledIssi, myIssi))
        {
            logger.warn("incoming TETRA call to ISSI '{}' on channel {} is not mine "
                            + "(my tetra_issi='{}')",
                    dialledIssi, channel.getId(), myIssi);
            return false;
        }

        for (SipCall existing : sipCalls)
            if (existing.getChannel() != null && existing.getChannel().getId() == channel.getId())
                return false;

        if (TetraIncomingCall.answeredAlready(channel.getConfigOrDefault("tetra_permanent_members", "")))
            return false;

        if (TetraIncomingCall.rejectedAlready(channel.getConfigOrDefault("tetra_action", "")))
            return false;

        String callingParty = channel.getConfigOrDefault("tetra_calling_party", "");
        String callerLabel = TetraIncomingCall.callerLabel(callingParty);

        List<SipUserFacade> participants = new ArrayList<>();
        // The caller joins only when a user owns the calling party. Otherwise the call rings with
        // the dispatcher alone.
        callerUserByTetraSsi(callingParty).ifPresent(caller -> participants.add(new SipUserFacade(caller)));
        participants.add(new SipUserFacade(currentUser));

        SipCall sipCall = new SipCall(
                SIP_CALL_TYPE.TETRA,
                SipCall.SipCallState.Income,
                participants,
                SipCall.Direction.Incoming,
                channel,
                callerLabel);

        // The dialled ISSI serves as the own number, so the history shows which ISSI was called.
        sipCall.setMySipNumber(dialledIssi);

        logger.warn("INCOMING TETRA CALL on channel {}: to ISSI {}, from {}, priority {}",
                channel.getId(), dialledIssi, callingParty,
                channel.getConfigOrDefault("tetra_call_priority", ""));

        putNewSipCall(sipCall);
        updateCallState(sipCall, SipCall.SipCallState.Income);
        return true;
    }

    /** The user the calling party of an incoming TETRA call belongs to, if any. */
    private Optional<User> callerUserByTetraSsi(String callingParty)
    {
        // The current user is excluded from the candidates. -1 stands in for a missing current
        // user and excludes nobody.
        return resolveTetraCaller(
                Globals.SERVICE.getUserManager().getUsers(),
                currentUser == null ? -1 : currentUser.getId(),
                callingParty);
    }

    /**
     * Takes the user owning the calling party of the call along as a participant; an
     * unknown caller leaves only the dispatcher.
     */
    private void putIncomingTetraCaller(SipCall sipCall)
    {
        Channel channel = sipCall.getChannel();
        if (channel == null)
            return;

        String callingParty = channel.getConfigOrDefault("tetra_calling_party", "");

        // Done at answer time, because the caller's user may have appeared after the call began
        // ringing.
        callerUserByTetraSsi(callingParty).ifPresentOrElse(sipCall::putParticipant,
                () -> logger.warn("incoming TETRA call on channel {}: no user for "
                                + "calling party '{}' - only the dispatcher joins the channel",
                        channel.getId(), callingParty));
    }

    /** Scans the current channels for incoming TETRA calls (on startup). */
    private void checkIncomingTetraCalls()
    {
        // Works on a copy of the channel list and stops after the first call picked up.
        for (Channel channel : new ArrayList<>(channelPlugin.getChannels()))
        {
            if (checkIncomingTetraCall(channel))
                return;
        }
    }

    /** Answers the incoming call by writing the answering members into {@code tetra_permanent_members}. */
    private void answerTetraCall(SipCall sipCall)
    {
        Channel channel = sipCall.getChannel();
        if (channel == null)
            return;

        // TetraIncomingCall.answerMembers combines the existing members with the calling party.
        // Writing the result into the channel config is the answer.
        String members = TetraIncomingCall.answerMembers(
                channel.getConfigOrDefault("tetra_permanent_members", ""),
                channel.getConfigOrDefault("tetra_calling_party", ""));

        logger.warn("TETRA call answered on channel {}: {}={}",
                channel.getId(), "tetra_permanent_members", members);
        channel.putConfig("tetra_permanent_members", members);
    }

    /** Rejects the incoming call by setting {@code tetra_action} to {@code reject}. */
    private void rejectTetraCall(SipCall sipCall)
    {
        Channel channel = sipCall.getChannel();
        if (channel == null)
            return;

        logger.warn("TETRA call rejected on channel {}", channel.getId());
        // The reject value in tetra_action is also what rejectedAlready reports to other
        // workplaces.
        channel.putConfig("tetra_action", "reject");
    }

    private static boolean isIncomingTetra(SipCall sipCall)
    {
        return sipCall.getCallType() == SIP_CALL_TYPE.TETRA
                && sipCall.getDirection() == SipCall.Direction.Incoming;
    }

    //----------------------------------------------------------------------------------------------

    private void incomingCallDetected(Channel channel, List<User> users,
                                      SipCall.SipCallState newCallState,
                                      String mySipNumber)
    {
        if (SIP_DEBUG)
            logger.warn("INCOMING SIP CHANNEL DETECTED {}:{}  USERS {}",
                channel.getId(),
                channel.getName(),
                users
            );

        // A mutable copy, because participants are added and removed later.
        List<SipUserFacade> sfUsers = new ArrayList<>(users.stream().map(SipUserFacade::new).toList());

        Optional<User> lxrUser = users.stream()
                .filter(SipCallBridgeController::UserCheckAsLxrGate).findAny();

        // A call with a gate among its users is an LXR call, otherwise a SIP call. Its number is
        // the channel's sip_phones.
        SipCall sipCall = new SipCall(
                lxrUser.isPresent() ? SIP_CALL_TYPE.LXR : SIP_CALL_TYPE.SIP,
                newCallState,
                sfUsers,
                SipCall.Direction.Incoming,
                channel,
                channel.getConfigOrDefault("sip_phones", ""));

        sipCall.setMySipNumber(mySipNumber);

        putNewSipCall(sipCall);
        updateCallState(sipCall, newCallState);

        // The state is updated first, then every participant other than the dispatcher is marked
        // InProgress.
        for (SipUserFacade participant : sipCall.getParticipants())
        {
            if(currentUser != null && participant.getId() != currentUser.getId())
                participant.setSipState(SipUserState.InProgress);
        }
    }

    private void sendSipAction(SipCall sipCall, Collection<User> users, String sipAction)
    {
        // TETRA calls never get sip_action messages. Neither an empty user list nor a missing
        // dispatcher sends anything, and the user ids are deduplicated through a set.
        if(currentUser == null || users.isEmpty() || (sipCall != null && sipCall.getCallType() == SIP_CALL_TYPE.TETRA)) return;

        NorvivexProto.Notification.Builder notification = NorvivexProto.Notification.newBuilder()
                .setActor(currentUser.getId())
                .addAllUserId(users.stream().map(User::getId).collect(Collectors.toSet()))
                .setType("sip_action")
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_action").setValue(sipAction));

        if (SIP_DEBUG)
            logger.warn("send SIP action  {} -> {}   {}",
                    sipAction,
                    users.stream().map(User::getId).collect(Collectors.toSet()),
                    notification);

        outbox.sendMessage(MessageType.Notification, notification);
    }

    //----------------------------------------------------------------------------------------------
    // ChannelServiceListener
    //----------------------------------------------------------------------------------------------

    @Override
    public void onChannelAdded(Channel channel)
    {
        if(SIP_DEBUG) logger.warn("onChannelAdded {} ", channel.getName());

        // Roots are detected first, so that calls in the same channel event can already be placed
        // and refused correctly.
        checkChannelForSipRoot(channel);

        joinOwnCallChannel(channel);

        if (checkIncomingTetraCall(channel)) return;

        checkSipEnoughWithChannel(channel);
    }

    /**
     * When Dynamic Group is off, moves the members of a call placed by this dispatcher
     * into its temporary, non-emergency call channel.
     */
    private void joinOwnCallChannel(Channel channel)
    {
        // Only temporary, non-emergency channels are considered, and only while the Dynamic Group
        // plugin is missing or does not move call members itself.
        if (currentUser == null || channel == null || !channel.isTemporary()
                || EmergencyPlugin.isChannelEmergency(channel))
            return;

        DGUCPlugin dynamicGroup =
                Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        boolean dynamicGroupRunning = dynamicGroup != null && dynamicGroup.movesCallMembersIn();

        // Dynamic Group moves the members in itself
        if (dynamicGroupRunning)
            return;

        try
        {
            // Parsing the channel's call config may throw. Any RuntimeException is logged and
            // leaves the channel alone.
            DynamicCall call = DynamicCallService.parseDynamicCall(channel);

            // the call ids of the calls placed by this client
            List<String> ownCallIds = new ArrayList<>(sipCalls).stream()
                    .filter(Objects::nonNull)
                    .map(SipCall::getLxrCallId)
                    .filter(Objects::nonNull)
                    .toList();

            if (!joinsOwnCallChannel(
                    dynamicGroupRunning,
                    channel.isTemporary(),
                    EmergencyPlugin.isChannelEmergency(channel),
                    call,
                    currentUser.getId(),
                    ownCallIds))
                return;

            logger.warn("TR-2036: Dynamic Group is off - moving {} into the call "
                            + "channel #{} '{}' of call {} placed here",
                    call.getUserIdsToAdd(), channel.getId(), channel.getName(), call.getCallId());

            DynamicCallService.moveMembersIn(channel, call);
        }
        catch (RuntimeException e)
        {
            logger.warn("TR-2036: channel #{} '{}' could not be checked for a call placed here",
                    channel.getId(), channel.getName(), e);
        }
    }

    /**
     * Whether a channel is the temporary, non-emergency call channel of a call created
     * by this dispatcher and recorded by this client, with Dynamic Group off.
     */
    static boolean joinsOwnCallChannel(
            boolean dynamicGroupRunning, boolean temporary, boolean emergency,
            DynamicCall call, int currentUserId, java.util.Collection<String> ownCallIds)
    {
        // For example, a temporary channel whose call was created by user 4 with id "1700" moves
        // its members in only when the current user is 4, "1700" belongs to a tracked call, and
        // Dynamic Group is off.
        return !dynamicGroupRunning
                && temporary
                && !emergency
                && call != null
                && call.getCreatorId() == currentUserId
                && call.getCallId() != null
                && ownCallIds.contains(call.getCallId());
    }

    private boolean checkChannelForSipRoot(Channel channel)
    {
        // A top-level channel (parent 0) of the TETRA, SIP or ANALOG provider becomes that root.
        // The interface and the own number are refreshed, and true tells onChannelUpdated to stop
        // there.
        if(TETRA_PROVIDER.equals(BridgePlugin.getChannelProvider(channel))
                && channel.getParentId() == 0)
        {
            setTetraMainChannel(channel);
            sipPlugin.actualizeSipInterface();
            setMySipCallNumber(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)
                    .getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
            // The display name needs a current user at this point.
            mySipName = currentUser.getConfigOrDefault(KEY_SIP_DISPLAY_NAME, "");
            logger.warn("tetra number:{}, sip_name:{}", mySipCallNumber, mySipName);

            if (Globals.SERVICE.getPluginManager().getPlugin(ChannelConfigTest.class).isEnabled())
            {
                SIP_DEBUG = true;
                logger.warn("TETRA SIP DEBUG ENABLED because ChannelConfigTest is enabled");
            }
            return true;
        }
        else if(SIP_PROVIDER.equals(BridgePlugin.getChannelProvider(channel))
                && channel.getParentId() == 0)
        {
            setSipMainChannel(channel);
            sipPlugin.actualizeSipInterface();
            setMySipCallNumber(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)
                    .getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
            mySipName = currentUser.getConfigOrDefault(KEY_SIP_DISPLAY_NAME, "");
            logger.warn("sip number:{}, sip_name:{}", mySipCallNumber, mySipName);
            sipPaneView.checkLxrButtons();

            if (Globals.SERVICE.getPluginManager().getPlugin(ChannelConfigTest.class).isEnabled())
            {
                SIP_DEBUG = true;
                logger.warn("SIP DEBUG ENABLED because ChannelConfigTest is enabled");
            }

            return true;
        }
        else if(ANALOG_PROVIDER.equals(BridgePlugin.getChannelProvider(channel))
                && channel.getParentId() == 0)
        {
            // Compared by id before the assignment, so the line is logged only for a new root and
            // not for every update of the same channel.
            boolean changed = channelIdOf(analogMainChannel) != channel.getId();
            setAnalogMainChannel(channel);
            if (changed)
                logger.warn("TR-2119: channel {} '{}' of provider {} is the Analog bridge root",
                        channel.getId(), channel.getName(), ANALOG_PROVIDER);

            sipPlugin.actualizeSipInterface();
            setMySipCallNumber(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)
                    .getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
            mySipName = currentUser.getConfigOrDefault(KEY_SIP_DISPLAY_NAME, "");
            sipPaneView.checkLxrButtons();

            return true;
        }

        // Any other channel may be a root with a provider that is not known, or an Analog channel
        // under another provider's channel. Each case is logged once.
        logUnknownBridgeRootProvider(channel);
        logAnalogChannelUnderForeignParent(channel);

        return false;
    }

    /**
     * Set once the Analog hint is logged. setAnalogMainChannel resets it, so the hint can be
     * logged again after a root comes or goes.
     */
    private final AtomicBoolean analogRootHintLogged = new AtomicBoolean();

    /**
     * Logs once, while no Analog root is held, an Analog channel that hangs under a
     * channel of another provider - it is not taken as the Analog root.
     */
    private void logAnalogChannelUnderForeignParent(Channel channel)
    {
        if (analogMainChannel != null || analogRootHintLogged.get())
            return;

        // Parent 0 means a top-level channel, so there is no parent to check.
        Channel parent = channel.getParentId() == 0 ? null : channelPlugin.getChannel(channel.getParentId());

        if (!isAnalogChannelUnderForeignParent(
                BridgePlugin.getChannelProvider(channel),
                channel.isTemporary(),
                channel.getParentId(),
                parent != null,
                parent == null ? null : BridgePlugin.getChannelProvider(parent)))
            return;

        // compareAndSet lets only one caller log, even if two channel events arrive together.
        if (!analogRootHintLogged.compareAndSet(false, true))
            return;

        logger.warn("TR-2119: channel {} '{}' of provider {} hangs under channel {} '{}' "
                        + "(provider {}) and no Analog bridge root is held. A root is taken "
                        + "only from a channel without a parent, so if this is the Analog "
                        + "bridge's root it is not taken and an Analog call is not parented to it",
                channel.getId(), channel.getName(), ANALOG_PROVIDER,
                parent.getId(), parent.getName(), BridgePlugin.getChannelProvider(parent));
    }

    /**
     * Ids of channels already logged as roots with an unknown provider, one log each.
     */
    private final Set<Integer> unknownProviderRoots = ConcurrentHashMap.newKeySet();

    /**
     * Values of the br config of channels and users that identify the three bridge providers.
     */
    static final String SIP_PROVIDER = "SIP";
    static final String TETRA_PROVIDER = "TETRA Hytera";
    static final String ANALOG_PROVIDER = "ANALOG";

    private SipCallStateListener sipCallStateListener;

    private static final String BRIDGE_USER_ID = "bridge_user_id";

    /**
     * Logs once per channel a channel that looks like a bridge root but whose provider
     * is none of the known ones.
     */
    private void logUnknownBridgeRootProvider(Channel channel)
    {
        // add returns false for a channel id already logged.
        if (!isUnknownBridgeRootProvider(channel) || !unknownProviderRoots.add(channel.getId()))
            return;

        logger.warn("TR-2119: channel {} '{}' looks like a bridge root but its provider (br) "
                        + "is '{}', which is none of '{}', '{}' and '{}' - it is not taken as "
                        + "a root",
                channel.getId(), channel.getName(), BridgePlugin.getChannelProvider(channel),
                SIP_PROVIDER, TETRA_PROVIDER, ANALOG_PROVIDER);
    }

    //----------------------------------------------------------------------------------------------

    private void putNewSipCall(SipCall sipCall) {
        sipCalls.add(sipCall);
    }

    private SipCall getSipCallByNumber(String sipNumber)
    {
        // No trimming here, unlike getIncomingCall, and a null or empty number finds nothing.
        if(!StringUtils.isEmpty(sipNumber))
        {
            for (SipCall sipCall : sipCalls)
            {
                if(sipNumber.equals(sipCall.getSipNumber()))
                {
                    return sipCall;
                }
            }
        }

        return null;
    }

    public boolean isMyCallChannel(Channel channel) {
        return isCallChannel(sipCalls, channel);
    }

    /** Whether a non-idle call runs in this channel. */
    static boolean isCallChannel(Collection<SipCall> sipCalls, Channel channel) {
        // Only a call that is not idle counts. The copy keeps the loop safe against changes to the
        // list.
        if (channel == null || sipCalls == null) return false;

        for (SipCall sipCall : new ArrayList<>(sipCalls)) {
            Channel callChannel = sipCall.getChannel();
            if (callChannel != null
                    && callChannel.getId() == channel.getId()
                    && sipCall.getState() != SipCall.SipCallState.Idle) {
                return true;
            }
        }

        return false;
    }

    public void setSipCallStateListener(SipCallStateListener listener) {
        this.sipCallStateListener = listener;
    }

    private void updateCallState(SipCall sipCall, SipCall.SipCallState state)
    {
        if(SIP_DEBUG) logger.warn("sip call state updated {}: {}", state, sipCall.getSipNumber());

        // ChannelWaiting and AnswerWaiting both restart the establish timer. Only AnswerWaiting
        // plays the looping ring tone.
        switch (state) {
            case ChannelWaiting, AnswerWaiting -> {
                if (state == SipCall.SipCallState.AnswerWaiting) {
                    String samplePath = String.format("%s/sounds/ring_tone.wav", System.getProperty("user.dir"));
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, true, OutputSoundType.RingtonesType);
                }
                sipCall.startEstablishTimer(ESTABLISH_WAITING_TIME, () -> onEstablishExpired(sipCall));
            }
            case Income -> {

                // rings for an incoming TETRA call, the own number or an active role number
                String mySipNumber = sipCall.getMySipNumber();
                // An incoming TETRA call always rings. A SIP or LXR call rings when its number is
                // the own one or an active role number, so passive numbers show the call without
                // ringing.
                boolean shouldRing = isIncomingTetra(sipCall)
                        || mySipCallNumber.equals(mySipNumber)
                        || roleNumbersConfig.active().contains(mySipNumber);
                if (shouldRing) {
                    String samplePath = String.format("%s/sounds/ring_sound.wav", System.getProperty("user.dir"));
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, true, OutputSoundType.RingtonesType);
                }

                Globals.SERVICE.getTrayNotifications().showNotify(new IncomingCallEntity(formatSipNumber(sipCall.getSipNumber()), false));

                // An incoming call not answered in time goes to onMissingTimerExpired.
                sipCall.startEstablishTimer(ESTABLISH_WAITING_TIME,
                        () -> onMissingTimerExpired(sipCall));
            }
            case Active -> {
                // The empty sample, played without looping on the ringtone output, replaces the
                // ringing. The call is marked answered, so stopCall later counts it as connected.
                String samplePath = String.format("%s/sounds/empty.wav", System.getProperty("user.dir"));
                Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);

                sipCall.markAnswered();

                // Runs before setState below, so the callback still sees the previous state.
                if(sipCall.getOnCallEstablished() != null)
                    sipCall.getOnCallEstablished().run();
            }
            case EmptyWaiting -> {}

            default -> {
                // Idle and any other state not listed play the empty sample after 500 ms on a new
                // thread, and the LXR gate found by its user name stops showing a dialled number.
                String samplePath = String.format("%s/sounds/empty.wav", System.getProperty("user.dir"));

                // play the empty sample after a short delay
                new Thread(() ->
                                {
                                    try
                                    {
                                        Thread.sleep(500);
                                    }
                                    catch (Exception ignore)
                                    {}

                                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);
                                }
                                ).start();

                if (sipCall.getCallType() == SIP_CALL_TYPE.LXR && sipCall.getLxeCallData() != null) {
                    Optional<User> userGate = Globals.SERVICE.getUserManager().getUsers().stream()
                            .filter(u -> u.getName().equals(sipCall.getLxeCallData().lxrGate))
                            .findFirst();
                    userGate.ifPresent(u -> u.advStateProperty.set(null));
                }
            }
        }

        // Set only after the side effects above, so listeners and views see the new state while
        // the ringing and timers have already changed.
        sipCall.setState(state);

        // the call has ended - refresh the call history
        if (state == SipCall.SipCallState.Idle || state == SipCall.SipCallState.EmptyWaiting)
            ServerRecordPlugin.refreshHistoryAfterCall();

        sipPaneView.setCallState(sipCall);
        buttonPane.updateState(sipCall);

        if (sipCallStateListener != null) sipCallStateListener.onSipCallStateChanged(state, sipCall);

        Globals.EVENT_BUS.post(new MyCallsRefreshEvent());
    }

    private String formatSipNumber(String sipNumber)
    {
        // Whitespace is removed first. An 11-character number without "+" gains one: "12345678901"
        // becomes "+12 34 567 89 01". A 12-character number starting with "+" is grouped the same
        // way, and anything else is returned unchanged.
        sipNumber = deSpace(sipNumber);

        if(sipNumber.length() == 11 && sipNumber.charAt(0) != '+')
        {
            sipNumber = "+" + sipNumber;
            return sipNumber.replaceFirst("(\\d{2})(\\d{2})(\\d{3})(\\d{2})(\\d+)", "$1 $2 $3 $4 $5");
        }else if(sipNumber.length() == 12 && sipNumber.charAt(0) == '+'){
            return sipNumber.replaceFirst("(\\d{2})(\\d{2})(\\d{3})(\\d{2})(\\d+)", "$1 $2 $3 $4 $5");
        }

        return sipNumber;
    }

    private void onMissingTimerExpired(SipCall sipCall)
    {
        // An incoming TETRA call still ringing is rejected on the channel, then recorded as missed
        // without closing the channel. Any other call is simply stopped.
        if (isIncomingTetra(sipCall) && sipCall.getState() == SipCall.SipCallState.Income)
        {
            // an unanswered incoming TETRA call is rejected
            rejectTetraCall(sipCall);
            stopCall(sipCall, false, INCOMING_SIP_CALL_MISSED);
            return;
        }

        stopCall(sipCall);
    }

    private void onEstablishExpired(SipCall sipCall)
    {
        // Stopped first, then the busy tone is played once.
        stopCall(sipCall);
        String samplePath = String.format("%s/sounds/ring_busy.wav", System.getProperty("user.dir"));
        Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.RingtonesType);
    }

    @Override
    public void onChannelUpdated(Channel channel)
    {
        if(SIP_DEBUG) logger.warn("onChannelUpdated {} ", channel.getName());

        // An update to a bridge root ends the handling here. Calls in that channel are not
        // checked.
        if(checkChannelForSipRoot(channel)) return;

        for (SipCall sipCall : new ArrayList<>(sipCalls))
        {
            if (sipCall.getChannel() != null && sipCall.getChannel().getId() == channel.getId())
            {
                // A channel flagged as removed is handled like onChannelRemoved: takeovers, the
                // end reason and a network end are settled before the stop.
                if (channel.isRemoved())
                {
                    markMembersTakenByAnotherCall(sipCall);

                    decideEndOnChannelRemoval(sipCall);

                    // before stopCall, while the call still has its channel
                    noteNetworkEnd(sipCall, channel);
                    stopCall(sipCall);
                    continue;
                }

                applyTetraProgress(sipCall, channel);

                // A ringing incoming TETRA call that another workplace has answered is recorded as
                // missed. One rejected elsewhere is recorded as declined, and in neither case is
                // the channel closed.
                if (isIncomingTetra(sipCall) && sipCall.getState() == SipCall.SipCallState.Income)
                {
                    if (TetraIncomingCall.answeredAlready(
                            channel.getConfigOrDefault("tetra_permanent_members", "")))
                    {
                        // someone else has answered the call
                        logger.warn("incoming TETRA call on channel {} was answered elsewhere",
                                channel.getId());
                        stopCall(sipCall, false, INCOMING_SIP_CALL_MISSED);
                        continue;
                    }

                    if (TetraIncomingCall.rejectedAlready(
                            channel.getConfigOrDefault("tetra_action", "")))
                    {
                        // somebody else has rejected the call
                        logger.warn("incoming TETRA call on channel {} was rejected elsewhere",
                                channel.getId());
                        stopCall(sipCall, false, INCOMING_SIP_CALL_DECLINED);
                    }
                }
            }
        }

        // Every update can also reveal a new incoming TETRA call or complete a waiting call.
        if (checkIncomingTetraCall(channel)) return;

        checkSipEnoughWithChannel(channel);
    }

    @Override
    public void onChannelRemoved(Channel channel)
    {
        if(SIP_DEBUG) logger.warn("CHANNEL REMOVED {}", channel.getId());

        // Called again after stopCall, which may have recorded this channel as ended once more
        // during the stop.
        endedCallChannels.channelGone(channel.getId());

        // Returns right after the first match, so stopCall removing the call does not disturb this
        // loop over the live list.
        for (SipCall sipCall : sipCalls) {
            if (sipCall.getChannel() != null && sipCall.getChannel().getId() == channel.getId()) {
                markMembersTakenByAnotherCall(sipCall);

                decideEndOnChannelRemoval(sipCall);

                // before stopCall, while the call still has its channel
                noteNetworkEnd(sipCall, channel);

                stopCall(sipCall);

                endedCallChannels.channelGone(channel.getId());
                return;
            }
        }

        // a removed bridge root ends the calls placed under it
        if (sipMainChannel != null && channel.getId() == sipMainChannel.getId()) {
            // callsUnderRoot returns a separate list. A call is ended when its placement root is
            // the removed SIP root.
            for (SipCall sipCall : callsUnderRoot(
                    sipCalls, channel.getId(), SipCallBridgeController.this::placementRoot)) {
                stopCall(sipCall);
                sipCalls.remove(sipCall);
            }

            // The root is cleared after its calls, and the interface is refreshed to show that the
            // bridge is gone.
            setSipMainChannel(null);
            sipPlugin.actualizeSipInterface();
        }
        if (analogMainChannel != null && channel.getId() == analogMainChannel.getId()) {
            for (SipCall sipCall : callsUnderRoot(
                    sipCalls, channel.getId(), SipCallBridgeController.this::placementRoot)) {
                stopCall(sipCall);
                sipCalls.remove(sipCall);
            }

            setAnalogMainChannel(null);
            sipPlugin.actualizeSipInterface();
        }
        // Removing the TETRA root ends every TETRA call, whatever channel it was placed under.
        if (tetraMainChannel != null && channel.getId() == tetraMainChannel.getId()) {
            for (SipCall sipCall : new ArrayList<>(sipCalls))
            {
                if (sipCall.getCallType() == SIP_CALL_TYPE.TETRA) {
                    stopCall(sipCall);
                    sipCalls.remove(sipCall);
                }
            }

            setTetraMainChannel(null);
            sipPlugin.actualizeSipInterface();
        }
    }

    @Override
    public void onServerNotificationReceived(String notJSON, HashMap<String, String> notCfg, int notActor)
    {
        if(SIP_DEBUG) logger.warn("SIP BR: rcv not cfg: uid:{}  type:{}  config:{}", notActor, notJSON, notCfg);

        // Only notifications with a parity_command_tag are handled. All others are at most logged.
        String parityTag = notCfg.get("parity_command_tag");
        if (parityTag != null)
        {
            handleLxrParityCommand(parityTag, notCfg, notActor);
        }
    }

    private void handleLxrParityCommand(String tag, HashMap<String, String> cfg, int userId)
    {
        logger.warn("SIP BR: LXR parity_command_tag={} data={} actor={} bridge_user_id={}",
                tag, cfg.get("parity_command_data"), userId, cfg.get(BRIDGE_USER_ID));

        String label = null;
        int level = 0;
        String verdict = null;

        // The three Sel Call results carry a verdict and a banner label. Squelch and ext bel only
        // show a banner, and an unknown tag is logged and shows nothing.
        switch (tag) {
            case "SENT_SEL_CALL_ACK" -> {
                label = SipBridgePlugin.getResourceByName("lxr_sel_call_ack");
                level = 3;
                verdict = "ACK";
            }
            case "SENT_SEL_CALL_NACK" -> {
                label = SipBridgePlugin.getResourceByName("lxr_sel_call_nack");
                level = 2;
                verdict = "NACK";
            }
            case "SENT_SEL_CALL_ERROR" -> {
                label = SipBridgePlugin.getResourceByName("lxr_sel_call_error");
                level = 4;
                verdict = "ERROR";
            }
            case "RI_SQUELCH" -> {
                label = SipBridgePlugin.getResourceByName("lxr_squelch");
                level = 5;
            }
            case "RI_EXT_BEL" -> {
                label = SipBridgePlugin.getResourceByName("lxr_ext_bel");
                level = 5;
            }
            default -> {
                logger.warn("SIP BR: unknown parity_command_tag: {}", tag);
                level = 4;
                return;
            }
        }

        if (label != null)
            sipPaneView.getLxrDialPane().showStatusBanner(level, label);

        // ACK/NACK/ERROR results of a Sel Call go into its open session
        if (verdict != null)
        {
            // The verdict is stored only on a call with an open Sel Call session, where
            // closeSelCallSession later writes it into the record instead of "NR".
            SipCall gateCall = selectVerdictTarget(userId, cfg.get(BRIDGE_USER_ID),
                    sipCalls, this::extractGateUser);

            if (gateCall != null && StringUtils.isNotEmpty(gateCall.getPendingSelCallNumber()))
            {
                gateCall.setPendingSelCallStatus(verdict);
            }
            else
            {
                logger.warn("SIP BR: LXR {} not recorded - no gate call with an open "
                                + "Sel Call session (actor={}, bridge_user_id={}, LXR calls={})",
                        tag, userId, cfg.get(BRIDGE_USER_ID), openSelCallSessions());
            }
        }
    }

    /**
     * Resolves which LXR call a gate verdict (ACK/NACK/ERROR) belongs to: by the
     * sender, then by {@code bridge_user_id}, else the only call with an open Sel Call
     * session.
     *
     * @param gateUserOf the gate member of a call
     * @return the call the verdict goes into, or {@code null}
     */
    static SipCall selectVerdictTarget(int senderId, String bridgeUserId,
                                       Collection<SipCall> sipCalls,
                                       Function<SipCall, Integer> gateUserOf)
    {
        // For example, with LXR calls on gates 10 and 11 and a verdict sent by 11, the call of
        // gate 11 is chosen. If the sender is unknown and bridge_user_id is "10", the call of gate
        // 10 is chosen. If neither matches and only one call has an open session, that call is
        // chosen; with two open sessions, null is returned.
        List<SipCall> lxrCalls = sipCalls.stream()
                .filter(call -> call.getCallType() == SIP_CALL_TYPE.LXR)
                .collect(Collectors.toList());

        SipCall bySender = gateCallOf(lxrCalls, gateUserOf, senderId);
        if (bySender != null)
            return bySender;

        if (StringUtils.isNumeric(bridgeUserId))
        {
            SipCall byBridgeUser = gateCallOf(lxrCalls, gateUserOf, Integer.parseInt(bridgeUserId));
            if (byBridgeUser != null)
                return byBridgeUser;
        }

        // exactly one open Sel Call session - the verdict can only belong to it
        List<SipCall> outstanding = lxrCalls.stream()
                .filter(call -> StringUtils.isNotEmpty(call.getPendingSelCallNumber()))
                .collect(Collectors.toList());

        return outstanding.size() == 1 ? outstanding.get(0) : null;
    }

    private static SipCall gateCallOf(List<SipCall> lxrCalls,
                                      Function<SipCall, Integer> gateUserOf,
                                      int gateUserId)
    {
        return lxrCalls.stream()
                .filter(call -> {
                    Integer gateUser = gateUserOf.apply(call);
                    // The gate id is compared after unboxing, and a call without a gate never
                    // matches.
                    return gateUser != null && gateUser == gateUserId;
                })
                .findFirst()
                .orElse(null);
    }

    /** The open Sel Call sessions for the warning log. */
    private String openSelCallSessions()
    {
        return sipCalls.stream()
                .filter(call -> call.getCallType() == SIP_CALL_TYPE.LXR)
                .map(call -> extractGateUser(call) + ":" + call.getPendingSelCallNumber())
                .collect(Collectors.joining(","));
    }

    @Override
    public void onServerNotificationReceived(String notJSON, byte[] notData, int notActor)
    {
        // Data notifications are only logged in debug mode. The bytes are decoded with the
        // platform's default charset.
        if(SIP_DEBUG) logger.warn("SIP BR: rcv not data: uid:" + notActor + " "+ notJSON + " " + new String(notData));
    }

    //----------------------------------------------------------------------------------------------

    public SipCallButtonPane getButtonPane() { return buttonPane; }

    public void setSipMainChannel(Channel sipMainChannel)
    {
        this.sipMainChannel = sipMainChannel;
        if(SIP_DEBUG) logger.warn("SIP channel " + this.sipMainChannel + " " + (this.sipMainChannel != null ? this.sipMainChannel.getId() : ""));
        // The PTT component re-checks whether the bridge is usable whenever a root changes.
        if(MainWindowController.getInstance() != null && MainWindowController.getInstance().getPttComponent() != null)
            MainWindowController.getInstance().getPttComponent().checkIfSipPluginEnabled();
    }

    public void setTetraMainChannel(Channel sipMainChannel)
    {
        this.tetraMainChannel = sipMainChannel;
        if(SIP_DEBUG) logger.warn("TETRA channel " + this.tetraMainChannel + " " + (this.tetraMainChannel != null ? this.tetraMainChannel.getId() : ""));
        if(MainWindowController.getInstance() != null && MainWindowController.getInstance().getPttComponent() != null)
            MainWindowController.getInstance().getPttComponent().checkIfSipPluginEnabled();
    }

    public void setAnalogMainChannel(Channel analogMainChannel)
    {
        this.analogMainChannel = analogMainChannel;
        // a new root lets the hint be logged again
        this.analogRootHintLogged.set(false);
        if(SIP_DEBUG) logger.warn("Analog channel " + this.analogMainChannel + " " + (this.analogMainChannel != null ? this.analogMainChannel.getId() : ""));
        if(MainWindowController.getInstance() != null && MainWindowController.getInstance().getPttComponent() != null)
            MainWindowController.getInstance().getPttComponent().checkIfSipPluginEnabled();
    }

    public Channel getSipMainChannel() { return sipMainChannel; }
    public Channel getTetraMainChannel() { return tetraMainChannel; }
    public Channel getAnalogMainChannel() { return analogMainChannel; }

    /**
     * The channel under which a LXR call may be placed.
     *
     * @return the Analog root if held, else the SIP root, or {@code null}.
     * @see #lxrRootChannel(String, Channel, Channel)
     */
    public Channel getLxrRootChannel()
    {
        // Without a gate provider, the Analog root is used when held, otherwise the SIP root.
        return lxrRootChannel(null, sipMainChannel, analogMainChannel);
    }

    private BridgeRoots bridgeRoots()
    {
        // A root that is not held is -1, which matches no channel id.
        return new BridgeRoots(channelIdOf(sipMainChannel), channelIdOf(tetraMainChannel),
                channelIdOf(analogMainChannel));
    }

    /**
     * The root channel a new call channel of this call is placed under: an LXR call
     * follows the provider of its gate, other calls the root of their type.
     *
     * @return the parent channel for a new call channel, or {@code null}.
     */
    private Channel callRoot(SipCall sipCall)
    {
        if (sipCall.getCallType() == SIP_CALL_TYPE.LXR)
            return lxrRootChannel(gateProviderOf(sipCall), sipMainChannel, analogMainChannel);

        return requiredRootChannel(sipCall.getCallType(), sipMainChannel, tetraMainChannel, analogMainChannel);
    }

    /**
     * The held root the call channel actually lies under: its parent if that is a
     * bridge root, otherwise the call's root.
     */
    private Channel placementRoot(SipCall sipCall)
    {
        Channel callChannel = sipCall.getChannel();

        // For example, a call channel whose parent 5 is the SIP root gives root 5. A parent 77
        // that is no root gives the call's own root instead. An id of no held root gives null.
        return heldRootById(placedRootId(
                callChannel == null ? -1 : callChannel.getParentId(),
                bridgeRoots(),
                channelIdOf(callRoot(sipCall))));
    }

    /** The held bridge root channel with the given id - {@code null} if not among them. */
    private Channel heldRootById(int id)
    {
        for (Channel root : new Channel[]{ sipMainChannel, tetraMainChannel, analogMainChannel })
            if (root != null && root.getId() == id)
                return root;

        return null;
    }

    /** The provider of the LXR gate of the call ({@code br}) - {@code null} if unknown. */
    private String gateProviderOf(SipCall sipCall)
    {
        if (currentUser == null) return null;

        // The provider is read from the gate found among the participants or named in the call's
        // LXR data.
        return gateProvider(gateUserOf(sipCall, currentUser.getId(), Globals.SERVICE.getUserManager().getUsers()));
    }

    /** Whether at least one bridge root channel is held. */
    private boolean holdsAnyBridgeRoot()
    {
        return sipMainChannel != null || tetraMainChannel != null || analogMainChannel != null;
    }

    public void setMySipCallNumber(String mySipCallNumber)
    {
        // The user's sip_caller_id overrides the given number, and a current user is required
        // here. Whitespace is then removed, so "+12 345" becomes "+12345".
        mySipCallNumber = currentUser.getConfigOrDefault("sip_caller_id", mySipCallNumber);
        this.mySipCallNumber = deSpace(mySipCallNumber);
    }

    public static String deSpace(@NotNull String sipNumber)
    {
        // Returns "" for null, even though the parameter is annotated as not null.
        return sipNumber != null ? sipNumber.replaceAll("\\s", "") : "";
    }

    //----------------------------------------------------------------------------------------------

    public SipCall makeSipCall(String sipContact, Runnable onSuccess)
    {
        MainWindowController mainWindowController = MainWindowController.getInstance();
        // Without the main window, no call is made. Otherwise the dial pane is brought up and
        // shows the number as a contact.
        if(mainWindowController == null) return null;

        mainWindowController.getPttComponent().sipPaneActivate();
        sipPaneView.onGetContact(SipContactBuilder.build(sipContact, sipContact, false));

        return onStartCallAction(SIP_CALL_TYPE.SIP, sipContact, onSuccess);
    }

    public SipCall makeTetraCall(String encodedAddress, Runnable onSuccess)
    {
        return onStartCallAction(SIP_CALL_TYPE.TETRA, encodedAddress, onSuccess);
    }

    public SipCall makeLxrCall(LxrCallData data, Runnable onSuccess)
    {
        return onStartCallAction(SIP_CALL_TYPE.LXR, data, onSuccess);
    }

    /**
     * Starts an LXR gate call with an open Sel Call session; the Sel Call message is
     * sent once the call is established.
     *
     * @return the started call or {@code null}, if it could not be placed.
     */
    public SipCall startLxrGateCall(LxrCallData data)
    {
        // The call is built here rather than in onStartCallAction so that its success callback
        // sends the Sel Call only after the call is up.
        if (data == null) return null;

        SipCall sipCall = new SipCall(
                SIP_CALL_TYPE.LXR,
                SipCall.SipCallState.ChannelWaiting,
                new ArrayList<>(),
                SipCall.Direction.Outgoing,
                null,
                data);

        sipCall.setMySipNumber(getRoleOutgoingNumber());

        if(MainWindowController.getInstance() != null)
            sipPlugin.activateDial(sipCall);

        sipCall.setOnCallEstablished(() -> sendImsUserMsg(sipCall, sipCall.getLxeCallData()));
        // The session is opened before startCall. If the call cannot be placed, the session is
        // closed again without a record.
        sipCall.openSelCallSession("", System.currentTimeMillis());

        if (startCall(sipCall) == null)
        {
            sipCall.closeSelCallSession(); // no session without a call
            return null;
        }

        return sipCall;
    }

    /** The non-idle LXR call on the given gate, if there is one. */
    public SipCall findLxrCall(String lxrGate)
    {
        // The gate is compared after removing whitespace, but the call numbers are compared as
        // stored.
        if (StringUtils.isEmpty(lxrGate)) return null;

        String wanted = deSpace(lxrGate);

        return sipCalls.stream()
                .filter(c -> c.getCallType() == SIP_CALL_TYPE.LXR)
                .filter(c -> c.getState() != SipCall.SipCallState.Idle)
                .filter(c -> wanted.equals(c.getSipNumber()))
                .findFirst()
                .orElse(null);
    }

    /** The name of the contact with this number, or the number itself. */
    public String getContactByNumber(String sipNumberExt)
    {
        // Exact match on the number. Without a contact, the number itself is returned.
        Optional<SipContact> found = sipContactRepository.getAll().stream()
                .filter(c -> c.getSipNumber().equals(sipNumberExt))
                .findFirst();

        return found.isPresent() ? found.get().getName() : sipNumberExt;
    }

    @Override
    public void onSettingsChanged(Settings s, int settingKey)
    {
        // Any settings change, whatever its key, re-reads the own number.
        setMySipCallNumber(NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class)
                .getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY));
    }

    //----------------------------------------------------------------------------------------------

    public void sendImsUserMsg(SipCall sipCall, LxrCallData freshCallData)
    {
        // Nothing is sent without a gate or call data. The dial pane state is updated on the
        // JavaFX application thread.
        final Integer gateUser = extractGateUser(sipCall);
        if (gateUser == null || freshCallData == null) return;

        Platform.runLater(() -> sipPaneView.getLxrDialPane().updateLxrState(1));

        // one Sel Call session per call - close a previous one first
        if (StringUtils.isNotEmpty(sipCall.getPendingSelCallNumber())) finalizeSelCallSession(sipCall);

        // The number in the form sent to the gate, used both as the Sel Call data and as the
        // number of the session opened below.
        final String targetNumber = LxrAddressFormatter.toWireNumber(freshCallData.lxrNumber);

        // SET_RANGIEREN_OUTP carries data "0" and the target number. Both messages name this
        // dispatcher as the source and the gate in bridge_user_id, which handleLxrParityCommand
        // uses to match the gate's verdicts.
        Runnable setRangierenOutp = () -> {
            NorvivexProto.Notification.Builder ImsUserMessage = NorvivexProto.Notification.newBuilder()
                    .setActor(currentUser.getId())
                    .addUserId(gateUser)
                    .setType("sip_action")
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_action").setValue("sip_message"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("message_type").setValue("ims_user_message"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_tag").setValue("SET_RANGIEREN_OUTP"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_data").setValue("0"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_source").setValue("" + currentUser.getId()))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_target").setValue(targetNumber))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(BRIDGE_USER_ID).setValue("" + gateUser));
            outbox.sendMessage(MessageType.Notification, ImsUserMessage);

            logger.warn("SIP BR1: LXR sent0: {} to {}", ImsUserMessage.toString().replaceAll("[\\r\\n]",","), gateUser);
        };

        Runnable sendSelCall = () -> {
            NorvivexProto.Notification.Builder ImsUserMessage = NorvivexProto.Notification.newBuilder()
                    .setActor(currentUser.getId())
                    .addUserId(gateUser)
                    .setType("sip_action")
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_action").setValue("sip_message"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("message_type").setValue("ims_user_message"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_tag").setValue("SEND_SEL_CALL"))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_data").setValue(targetNumber))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_source").setValue("" + currentUser.getId()))
                    .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(BRIDGE_USER_ID).setValue("" + gateUser));
            outbox.sendMessage(MessageType.Notification, ImsUserMessage);

            logger.warn("SIP BR1: LXR sent1: {} to {}", ImsUserMessage.toString().replaceAll("[\\r\\n]",","), gateUser);
        };

        // an FZ call sends SET_RANGIEREN_OUTP first, with a gap before the Sel Call
        if (freshCallData.lxrType == LXRType.LXR_FZ_CALL) {
            setRangierenOutp.run();
            outbox.pause(FZ_SEL_CALL_GAP_MS);
        }
        sendSelCall.run();

        // The session is opened only after the messages are queued, and its verdict arrives later
        // through handleLxrParityCommand.
        sipCall.openSelCallSession(targetNumber, System.currentTimeMillis());
    }

    /** Closes the open Sel Call session of the call and posts its record. */
    private void finalizeSelCallSession(SipCall sipCall)
    {
        // Posts the record of a session being replaced by a new Sel Call, as opposed to stopCall,
        // which batches it with the call's records.
        CallEndRecord record = closeSelCallSession(sipCall, sipCall.hasBeenActive());
        if (record != null) record.post(sipHistoryRepository);
    }

    /**
     * Closes the open Sel Call session of the call - with the received verdict or NR.
     *
     * @return its end record, if there was an open session, {@code null} otherwise.
     */
    private CallEndRecord closeSelCallSession(SipCall sipCall, boolean ofConnectedCall)
    {
        String tscCode = sipCall.getPendingSelCallNumber();
        if (tscCode == null || currentUser == null) return null;

        final Integer gateUser = extractGateUser(sipCall);
        // "NR" when no verdict has arrived. The client side records the gate, the dialled number,
        // the verdict, the session id and the call id when there is one.
        String status = sipCall.getPendingSelCallStatus() != null ? sipCall.getPendingSelCallStatus() : "NR";

        HashMap<String, String> client = new HashMap<>();
        client.put("id", "" + gateUser);
        client.put("pstn", tscCode);
        client.put("status", status);
        client.put("session_id", "" + sipCall.getSelCallSessionId());
        if (sipCall.getLxrCallId() != null) client.put("call_id", sipCall.getLxrCallId());

        HashMap<String, String> current = new HashMap<>();
        current.put("id", "" + currentUser.getId());
        current.put("pstn", sipCall.getMySipNumber());

        SipHistoryData sipHistoryData = new SipHistoryData(current, client, "ANALOG_SEL_CALL");

        if (ofConnectedCall) sipHistoryData.setOfConnectedCall();

        // Duration 0 and the current time, with direction always outgoing. storedLocally false
        // sends it to the journal and not to the local history.
        CallEndRecord record = new CallEndRecord(
                SipHistoryBuilder.build(-1, -1, currentUser.getId(), sipCall.getSipNumber(),
                        sipCall.getMySipNumber(), SipCall.Direction.Outgoing.toString(), System.currentTimeMillis(), 0),
                "ANALOG_SEL_CALL", sipHistoryData, false);

        sipCall.closeSelCallSession();
        return record;
    }

    /** Notified of every call state change. */
    public interface SipCallStateListener
    {
        void onSipCallStateChanged(SipCall.SipCallState state, SipCall sipCall);
    }

    /**
     * A built history record of a call waiting to be posted.
     *
     * @param storedLocally {@code true} - the record goes into the local history
     *     repository, {@code false} - into the journal.
     */
    record CallEndRecord(SipHistory history, String action, SipHistoryData data, boolean storedLocally)
    {
        void post(SipHistoryRepository repository)
        {
            // The flag chooses between the local repository and the journal.
            if (storedLocally)
                repository.add(history, action, data);
            else
                SipHistoryRepository.newJournalRecord(history, action, data);
        }

        /** Whether the record is an empty sel call. */
        boolean isEmptySelCall()
        {
            // A missing data object is passed on as a null client.
            return BridgeHistoryType.isEmptySelCall(action, data == null ? null : data.getClient());
        }
    }

    // =========================================================================
    // History of the ended call
    // =========================================================================

    /**
     * Posts the history records of the call now, or - when members whose whereabouts
     * are unknown remain - once {@link PendingCallEnds} has decided how the call ended.
     */
    private void recordCallEnd(SipCall sipCall, List<CallEndRecord> records)
    {
        // With nobody undecided, the records are posted now with the call's end reason.
        Set<Integer> waitFor = sipCall.getEndUndecidedMembers();

        if (waitFor.isEmpty())
        {
            postCallEnd(sipCall, records, sipCall.getEndReason());
            return;
        }

        // Cleared on the call before waiting, so a later stop of the same call posts its records
        // directly.
        sipCall.setEndUndecidedMembers(Collections.emptySet());

        logger.warn("TR-1957: call {} ended on the removal of channel {} with {} still in it as far "
                        + "as this client knows - its history record waits up to {} ms for where "
                        + "they went",
                sipCall.getSipNumber(), channelIdOf(sipCall.getChannel()), waitFor,
                CALL_END_REASON_WAIT_MS);

        // a failing wait must not lose the records - they are posted right away then
        try
        {
            // Once PendingCallEnds has decided, the callback posts the records with the reason it
            // found.
            pendingCallEnds.hold(sipCall, channelIdOf(sipCall.getChannel()), waitFor, reason -> { postCallEnd(sipCall, records, reason); });
        }
        catch (RuntimeException e)
        {
            logger.warn("TR-2118: the wait for the reason the call {} ended failed ({}) - its history "
                            + "records are posted now", sipCall.getSipNumber(), e.toString());

            postCallEnd(sipCall, records, sipCall.getEndReason());
        }


    }

    /** Writes the end reason and cause into every record of the call and posts them. */
    private void postCallEnd(SipCall sipCall, List<CallEndRecord> records, SipCall.EndReason reason)
    {
        // The reason is written as "taken_over" or left null. An empty end cause is also stored as
        // null.
        boolean takenOver = reason == SipCall.EndReason.TakenOver;
        String endCause = sipCall.getEndCause().isEmpty() ? null : sipCall.getEndCause();

        for (CallEndRecord record : records)
        {
            record.data().setEndReason(takenOver ? "taken_over" : null);
            record.data().setEndCause(endCause);

            // one failing record must not keep the others from being posted
            try {
                record.post(sipHistoryRepository);
            } catch (RuntimeException e) {
                logger.warn("TR-2118: history record {} of call {} could not be posted: {}",
                        record.action(), sipCall.getSipNumber(), e.toString());
            }
        }

        // A takeover is logged, and for LXR calls the dispatcher also sees a banner with the
        // call's number.
        if (takenOver)
        {
            logger.warn("TR-1957: call {} was taken over by another call - {} history record(s) "
                            + "say so", sipCall.getSipNumber(), records.size());

            // tell the dispatcher that the LXR call was taken over
            if (sipCall.getCallType() == SIP_CALL_TYPE.LXR && sipPaneView != null)
                sipPaneView.getLxrDialPane().showStatusBanner(4,
                        String.format(SipBridgePlugin.getResourceByName(
                                "lxr_taken_over"), sipCall.getSipNumber()));

        }

    }

    public void sendImsUserMsgKRS(SipCall sipCall)
    {
        // Nothing is sent without a gate or LXR data, and no KRS goes to a gate that another call
        // has taken.
        final Integer gateUser = extractGateUser(sipCall);
        if (gateUser == null || sipCall.getLxeCallData() == null) return;

        // no KRS to a gate another call has taken
        if (isGateTakenByAnotherCall(sipCall, gateUser))
        {
            logger.warn("TR-1944: KRS for gate {} of call {} dropped - another call has taken it",
                    gateUser, sipCall.getSipNumber());
            return;
        }

        NorvivexProto.Notification.Builder ImsUserMessage = NorvivexProto.Notification.newBuilder()
                .setActor(currentUser.getId())
                .addUserId(gateUser)
                .setType("sip_action")
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_action").setValue("sip_message"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("message_type").setValue("ims_user_message"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_tag").setValue("SEND_KRS"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_data").setValue("KRS_STANDARD"));

        outbox.sendMessage(MessageType.Notification, ImsUserMessage);
        logger.warn("SIP BR KRS: LXR sent: {} to {}", ImsUserMessage.toString().replaceAll("[\\r\\n]",","), gateUser);
    }

    public void sendSelCellCall2Emergency(SipCall sipCall)
    {
        // Sends the same SEND_SEL_CALL message as sendImsUserMsg for the call's LXR number, but
        // opens no Sel Call session and sends no SET_RANGIEREN_OUTP.
        final Integer gateUser = extractGateUser(sipCall);
        if (gateUser == null || sipCall.getLxeCallData() == null) return;

        NorvivexProto.Notification.Builder ImsUserMessage = NorvivexProto.Notification.newBuilder()
                .setActor(currentUser.getId())
                .addUserId(gateUser)
                .setType("sip_action")
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("sip_action").setValue("sip_message"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("message_type").setValue("ims_user_message"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_tag").setValue("SEND_SEL_CALL"))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_data").setValue(LxrAddressFormatter.toWireNumber(sipCall.getLxeCallData().lxrNumber)))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey("parity_command_source").setValue("" + currentUser.getId()))
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(BRIDGE_USER_ID).setValue("" + gateUser));

        outbox.sendMessage(MessageType.Notification, ImsUserMessage);
        logger.warn("SIP BR sendSelCellCall2Emergency: LXR sent: {} to {}", ImsUserMessage.toString().replaceAll("[\\r\\n]",","), gateUser);
    }

    /**
     * Registered in start() and removed in stop(). A PTT change does nothing here.
     */
    @Override
    public void onPttChange(Ptt ptt) {}

    /** The id of the LXR gate member of the call - or {@code null}, if there is none. */
    private Integer extractGateUser(SipCall siCall)
    {
        // Needs a current user for its id.
        User gate = gateUserOf(siCall, currentUser.getId(), Globals.SERVICE.getUserManager().getUsers());

        return gate == null ? null : gate.getId();
    }

    /**
     * The gate user of the call - a gate among its participants first, else the user
     * matching the gate named in the call's LXR data; {@code null} if there is none.
     */
    static User gateUserOf(SipCall siCall, int currentUserId, Collection<User> gateCandidates)
    {
        // A gate among the participants other than the dispatcher wins. Otherwise the gate named
        // in the LXR data is looked up by sip_contact or alias among the candidates. With no LXR
        // data, the result is null.
        Optional<User> participantGate = siCall.getParticipants().stream()
                .filter(u -> u.getId() != currentUserId)
                .map(SipUserFacade::getUser)
                .filter(SipCallBridgeController::UserCheckAsLxrGate)
                .findFirst();

        if (participantGate.isPresent())
            return participantGate.get();

        LxrCallData callData = siCall.getLxeCallData();
        if (callData == null)
            return null;

        Integer gateId = resolveGateByConfig(gateCandidates, currentUserId, callData.lxrGate);

        if (gateId == null)
            return null;

        return gateCandidates.stream()
                .filter(u -> u != null && u.getId() == gateId)
                .findFirst()
                .orElse(null);
    }

    /** The bridge provider ({@code br}) of the gate user. */
    static String gateProvider(User gate)
    {
        // null for a missing gate, so lxrRootChannel falls back to its default order.
        return gate == null ? null : gate.getConfig("br");
    }

    /**
     * The id of the first LXR gate user, other than the current user, whose
     * sip_contact or sip_phone_alias matches {@code lxrGate}.
     */
    static Integer resolveGateByConfig(Collection<User> sipUserCandidates, int currentUserId, String lxrGate)
    {
        // Null candidates or an empty gate name give null. Otherwise the first gate user other
        // than the current one that matches is returned.
        if (sipUserCandidates == null || StringUtils.isEmpty(lxrGate)) return null;

        return sipUserCandidates.stream()
                .filter(u -> u != null && u.getId() != currentUserId)
                .filter(u -> gateMatches(
                        UserCheckAsLxrGate(u),
                        u.getConfigOrDefault("sip_contact", ""),
                        u.getConfigOrDefault("sip_phone_alias", ""),
                        lxrGate))
                .map(User::getId)
                .findFirst()
                .orElse(null);
    }

    /**
     * Whether a gate user's sip_contact or sip_phone_alias equals {@code lxrGate},
     * whitespace removed.
     */
    static boolean gateMatches(boolean isGate, String sipContact, String sipPhoneAlias, String lxrGate)
    {
        // For example, the gate name "12 34" matches a gate user whose sip_contact is "1234". A
        // user that is not a gate never matches.
        if (!isGate || StringUtils.isEmpty(lxrGate)) return false;

        String gate = deSpace(lxrGate);

        return gate.equals(deSpace(sipContact == null ? "" : sipContact))
                || gate.equals(deSpace(sipPhoneAlias == null ? "" : sipPhoneAlias));
    }

    /**
     * The new state of a participant for a reported {@code sip_state}, or {@code null}
     * when nothing changes.
     */
    static SipUserState nextSipUserState(SipUserState current, String sipState)
    {
        // For example, InProgress with "established" gives Established, and Established with
        // "established" gives null. InProgress or Established with "end" gives End, while New or
        // Starting with "end" gives null. Unknown states give null.
        if (current == null || sipState == null) return null;

        return switch (sipState) {
            case "progress" -> current == SipUserState.InProgress ? null : SipUserState.InProgress;
            case "established" -> current == SipUserState.Established ? null : SipUserState.Established;
            case "end" -> current == SipUserState.InProgress
                               || current == SipUserState.Established
                    ? SipUserState.End
                    : null;
            default -> null;
        };
    }

    private static SipUserState participantState(SipCall sipCall, User user)
    {
        // New for a user that is not a participant, so shouldStartSipUser treats it as new.
        return sipCall.getParticipants().stream()
                .filter(p -> p.getId() == user.getId())
                .map(SipUserFacade::getSipState)
                .findFirst()
                .orElse(SipUserState.New);
    }

    /** Sends "sip_start" to the users and marks new participants as starting. */
    private void startSipUsers(SipCall sipCall, Collection<User> users)
    {
        // TETRA calls get no sip_start. Only participants that are still New and were among the
        // users just addressed become Starting, so a repeated start does not reset later states.
        if(currentUser == null || users.isEmpty() || sipCall == null || sipCall.getCallType() == SIP_CALL_TYPE.TETRA) return;

        sendSipAction(sipCall, users, "sip_start");

        Set<Integer> started = users.stream().map(User::getId).collect(Collectors.toSet());
        for (SipUserFacade participant : sipCall.getParticipants())
        {
            if(started.contains(participant.getId()) && participant.getSipState() == SipUserState.New)
                participant.setSipState(SipUserState.Starting);
        }
    }

    /** Whether a "sip_start" goes to a new participant that is not established yet. */
    static boolean shouldStartSipUser(SipUserState participantState, String sipState)
    {
        // Only a New participant gets sip_start, and only while it has not reported established.
        return participantState == SipUserState.New && !"established".equals(sipState);
    }

    /**
     * PullIn moves the member into the call channel, Ignore leaves it where it is, and TakenOver
     * records it as belonging to another call.
     */
    enum MemberVerdict
    {
        PullIn,
        Ignore,
        TakenOver
    }

    /** Whether the member sits in a channel that is neither the call's, none, nor a bridge root. */
    static boolean isAnotherCallChannel(int memberChannelId, int callChannelId, BridgeRoots roots)
    {
        // No channel (-1), the call's own channel, channel 0 and the bridge roots are never
        // another call's channel.
        if (memberChannelId < 0 || memberChannelId == callChannelId) return false;

        return memberChannelId != 0 && !roots.contains(memberChannelId);
    }

    static boolean hasBeenInCall(boolean seenInCallChannel, SipUserState memberState)
    {
        // Seen in the call channel, or in any of the states InProgress, Established or End, counts
        // as having been in the call.
        return seenInCallChannel
                || memberState == SipUserState.InProgress
                || memberState == SipUserState.Established
                || memberState == SipUserState.End;
    }

    static MemberVerdict verdictForMemberOutsideCall(int memberChannelId, int callChannelId, BridgeRoots roots,
                                                     boolean seenInCallChannel, SipUserState memberState)
    {
        // In another call's channel, a member that had been in this call is TakenOver and a
        // stranger is Ignore. Elsewhere, a former member is Ignore and a stranger is PullIn.
        boolean beenInCall = hasBeenInCall(seenInCallChannel, memberState);

        if (isAnotherCallChannel(memberChannelId, callChannelId, roots))
            return beenInCall ? MemberVerdict.TakenOver : MemberVerdict.Ignore;

        return beenInCall ? MemberVerdict.Ignore : MemberVerdict.PullIn;
    }

    static boolean endMessagesGoOut(SipCall sipCall, IntPredicate channelExists)
    {
        // End messages need the call channel to exist still, or no channel list to check it
        // against.
        return sipCall.getChannel() != null && mayAddressChannel(sipCall.getChannel().getId(), channelExists);
    }

    static boolean takeoverHandledIn(SipCall.SipCallState state)
    {
        // Takeovers are handled only for calls that are neither Idle nor EmptyWaiting.
        return state != SipCall.SipCallState.Idle && state != SipCall.SipCallState.EmptyWaiting;
    }

    static boolean closedWhenNoMemberLeft(SipCall.SipCallState state)
    {
        return state == SipCall.SipCallState.Active;
    }

    /** Whether an active call ends because every member other than the dispatcher was taken over. */
    static boolean endsTakenOver(SipCall sipCall, int dispatcherId)
    {
        // A call with no member other than the dispatcher does not count as taken over.
        if (!closedWhenNoMemberLeft(sipCall.getState())) return false;

        List<Integer> members = sipCall.getParticipants().stream()
                .map(SipUserFacade::getId)
                .filter(id -> id != dispatcherId)
                .toList();

        return !members.isEmpty() && members.stream().allMatch(sipCall::isTakenOver);
    }

    /**
     * The members whose whereabouts are still unknown when the call ends - empty as
     * soon as one of them is known.
     */
    static Set<Integer> endWaitsFor(SipCall sipCall, int dispatcherId, BridgeRoots roots)
    {
        // Only an Active call with a channel waits. As soon as one member's whereabouts are known,
        // nothing is waited for, and an empty set is returned.
        if (!closedWhenNoMemberLeft(sipCall.getState()) || sipCall.getChannel() == null)
            return Collections.emptySet();

        Set<Integer> undecided = new HashSet<>();
        for (SipUserFacade participant : sipCall.getParticipants())
        {
            User user = participant.getUser();
            if (user == null || user.getId() == dispatcherId || sipCall.isTakenOver(user.getId()))
                continue;

            if (PendingCallEnds.whereabouts(channelIdOf(user.getChannel()), user.getConfig("sip_state"),
                    sipCall.getChannel().getId(), roots) != PendingCallEnds.Whereabouts.StillUnknown)
                return Collections.emptySet();

            undecided.add(user.getId());
        }
        return undecided;
    }

    /** Whether a message may be addressed to the channel: channel 0, no channel list, or a known channel. */
    static boolean mayAddressChannel(int channelId, IntPredicate channelExists)
    {
        // Channel 0 and the case of no channel list always pass. Otherwise the channel must be
        // known.
        return channelId == 0 || channelExists == null || channelExists.test(channelId);
    }

    /**
     * The user of the calling party: by member token, then by tetra_ssi, then by name.
     */
    static Optional<User> resolveTetraCaller(Collection<User> users, int currentUserId, String callingParty)
    {
        // Candidates exclude the current user. Member token first, then tetra_ssi, then user name,
        // and the first match in each pass wins.
        if (users == null) return Optional.empty();

        List<User> candidates = users.stream()
                .filter(u -> u != null && u.getId() != currentUserId)
                .toList();

        Optional<User> byMember = candidates.stream()
                .filter(u -> memberTokenMatches(u.getConfigOrDefault("tetra_member", ""), callingParty))
                .findFirst();
        if (byMember.isPresent()) return byMember;

        Optional<User> bySsi = candidates.stream()
                .filter(u -> callingPartyMatches(u.getConfigOrDefault("tetra_ssi", ""), callingParty))
                .findFirst();

        return bySsi.isPresent()
                ? bySsi
                : candidates.stream().filter(u -> callingPartyMatches(u.getName(), callingParty)).findFirst();
    }

    static boolean memberTokenMatches(String userMember, String callingParty)
    {
        // Only an individual caller can match a member token, which is compared trimmed.
        String caller = StringUtils.trimToEmpty(callingParty);
        if (!TetraIncomingCall.isIndividualCaller(caller)) return false;

        return caller.equals(StringUtils.trimToEmpty(userMember));
    }

    static boolean tetraCallerMatches(String userTetraSsi, String userName, String callingParty)
    {
        return callingPartyMatches(userTetraSsi, callingParty) || callingPartyMatches(userName, callingParty);
    }

    static boolean callingPartyMatches(String candidate, String callingParty)
    {
        // The caller must be individual. Its label, with whitespace removed and non-empty, must
        // equal the candidate with whitespace removed.
        if (!TetraIncomingCall.isIndividualCaller(callingParty)) return false;

        String ssi = deSpace(TetraIncomingCall.callerLabel(callingParty));
        if (StringUtils.isEmpty(ssi)) return false;

        return ssi.equals(deSpace(candidate == null ? "" : candidate));
    }

    /** Whether a TETRA user answers to a dialled individual address by ISSI or alias. */
    static boolean isCalledTetraSubscriber(User user, String dialled)
    {
        // Only users of the TETRA provider and individual addresses qualify. The call-type prefix
        // is stripped before comparing by ISSI or by alias.
        if (user == null || StringUtils.isBlank(dialled)
                || !ProviderType.TetraHytera.getValue().equals(BridgePlugin.getUserProvider(user)))
            return false;

        String address = deSpace(dialled);
        if (isTetraGroupAddress(address)) return false;

        String number = TetraAddressFormatter.stripCallTypePrefix(address);
        return isCalledByIssi(user, number) || TetraOutgoingCall.sameAlias(radioAliasOf(user), number);
    }

    private static boolean isCalledByIssi(User user, String number)
    {
        // An ISSI is needed, and leading zeros are ignored through sameSsi.
        String radioSsi = radioSsiOf(user);
        return !radioSsi.isEmpty() && sameSsi(radioSsi, number);
    }

    private static String radioAliasOf(User user)
    {
        return TetraOutgoingCall.aliasOf(user.getConfig("tetra_member"));
    }

    private static boolean isTetraGroupAddress(String address)
    {
        // The static and dynamic tile prefixes mark group addresses.
        return address.startsWith(TetraTileMode.TETRA_STATIC.getCallTypePrefix())
                || address.startsWith(TetraTileMode.TETRA_DYNAMIC.getCallTypePrefix());
    }

    /** The wire address ({@code type-ssi}) of a member token, or {@code null}. */
    static String memberWireAddress(String member)
    {
        // The token must begin with a numeric type followed by "-s", and its label must be
        // numeric. For example, if callerType gives "1" and callerLabel gives "4711", the result
        // is "1-4711".
        String token = StringUtils.trimToEmpty(member);
        String type = TetraIncomingCall.callerType(token);
        if (!StringUtils.isNumeric(type) || !token.startsWith(type + "-s")) return null;

        String ssi = TetraIncomingCall.callerLabel(token);
        return StringUtils.isNumeric(ssi) ? type + "-" + ssi : null;
    }

    /** The address a TETRA user is dialled at, or an empty string. */
    static String tetraDialAddress(User user)
    {
        // tetra_ssi 4711 gives "1-4711". Failing that, the member token's wire address is used,
        // then the alias with "*" removed, and otherwise "".
        String tetraSsi = user.getConfig("tetra_ssi");
        if (tetraSsi != null) return "1-" + tetraSsi;

        String memberToken = user.getConfig("tetra_member");
        String member = memberWireAddress(memberToken);
        if (member != null) return member;

        String alias = TetraOutgoingCall.aliasOf(memberToken);
        if (!alias.isEmpty()) return "1-" + alias.replace("*", "");

        return "";
    }

    private static String radioSsiOf(User user)
    {
        // tetra_ssi with whitespace removed wins. Otherwise the member token's number is used when
        // the token is an individual caller, and else "".
        String tetraSsi = deSpace(user.getConfigOrDefault("tetra_ssi", ""));
        if (!tetraSsi.isEmpty()) return tetraSsi;

        String member = user.getConfig("tetra_member");
        String dialled = memberWireAddress(member);
        return dialled != null && TetraIncomingCall.isIndividualCaller(StringUtils.trimToEmpty(member))
                ? TetraAddressFormatter.stripCallTypePrefix(dialled)
                : "";
    }

    /** The member the call is placed to: by ISSI first, then by alias; {@code null} if none. */
    static String calledRadioMember(List<User> calledRadios, String dialled)
    {
        // Radios matching by a numeric ISSI come first, then radios matching by alias, whose token
        // is returned trimmed. null when neither matches.
        String number = TetraAddressFormatter.stripCallTypePrefix(deSpace(dialled));

        for (User radio : calledRadios)
        {
            String ssi = radioSsiOf(radio);
            if (TetraOutgoingCall.isAsciiNumber(ssi) && sameSsi(ssi, number))
            {
                String member = TetraOutgoingCall.singleCallMember(dialled, ssi);
                if (member != null) return member;
            }
        }

        for (User radio : calledRadios)
            if (TetraOutgoingCall.sameAlias(radioAliasOf(radio), number))
                return radio.getConfig("tetra_member").trim();

        return null;
    }

    private static boolean isRadioOfMember(User radio, String member)
    {
        // An alias member must equal the radio's token exactly after trimming. Otherwise the
        // member's ISSI and the radio's ISSI are compared ignoring leading zeros.
        if (!TetraOutgoingCall.aliasOf(member).isEmpty())
            return member.trim().equals(StringUtils.trimToEmpty(radio.getConfig("tetra_member")));

        String ssi = TetraOutgoingCall.ssiOf(member);
        String radioSsi = radioSsiOf(radio);
        return !ssi.isEmpty() && !radioSsi.isEmpty() && sameSsi(radioSsi, ssi);
    }

    private static boolean isPlacedTo(SipCall sipCall, User radio)
    {
        String placedTo = sipCall.getPlacedToMember();
        // With no placed-to member, every radio counts as placed to.
        return StringUtils.isEmpty(placedTo) || isRadioOfMember(radio, placedTo);
    }

    static List<User> radiosPlacedTo(SipCall sipCall, List<User> subscribers)
    {
        return subscribers.stream().filter(radio -> isPlacedTo(sipCall, radio)).toList();
    }

    static boolean hasRadioToMoveIn(List<User> subscribers, String placedToMember)
    {
        // Without a placed-to member, any subscriber is enough. Otherwise one of them must be that
        // member's radio.
        if (StringUtils.isEmpty(placedToMember)) return !subscribers.isEmpty();

        return subscribers.stream().anyMatch(radio -> isRadioOfMember(radio, placedToMember));
    }

    /** Equal, or equal numbers apart from leading zeros. */
    private static boolean sameSsi(String first, String second)
    {
        // "0042" and "42" are the same. Non-numeric values must match exactly.
        if (first.equals(second)) return true;

        return StringUtils.isNumeric(first) && StringUtils.isNumeric(second)
                && StringUtils.stripStart(first, "0").equals(StringUtils.stripStart(second, "0"));
    }

    /** The radios answering to the dialled address - those matching by ISSI if there are any. */
    static List<User> tetraSubscribersToMove(Collection<User> users, int currentUserId, String dialled)
    {
        // When some called radios match by ISSI, only those are returned. Otherwise all radios
        // matching by alias are returned.
        List<User> called = users.stream()
                .filter(u -> u != null && u.getId() != currentUserId && isCalledTetraSubscriber(u, dialled))
                .toList();

        String number = TetraAddressFormatter.stripCallTypePrefix(deSpace(dialled));
        List<User> byIssi = called.stream().filter(u -> isCalledByIssi(u, number)).toList();

        return byIssi.isEmpty() ? called : byIssi;
    }

    static boolean isTetraSubscriberToJoin(SipCall sipCall, User user, Set<String> pendingNumbers)
    {
        // Only outgoing TETRA calls, Active or waiting for their channel, with a channel set and
        // the number still pending. The user must be a called radio the call was placed to.
        return sipCall != null && user != null
                && sipCall.getCallType() == SIP_CALL_TYPE.TETRA
                && sipCall.getDirection() == SipCall.Direction.Outgoing
                && (sipCall.getState() == SipCall.SipCallState.Active
                    || sipCall.getState() == SipCall.SipCallState.ChannelWaiting)
                && sipCall.getChannel() != null
                && pendingNumbers.contains(sipCall.getSipNumber())
                && isCalledTetraSubscriber(user, sipCall.getSipNumber())
                && isPlacedTo(sipCall, user);
    }

    /** Whether the user's presence in the call channel keeps the call waiting for the dispatcher. */
    static boolean keepsDispatcherInCallChannel(SipCall sipCall, User user, int currentUserId)
    {
        // The dispatcher never counts. In a call that is not outgoing TETRA, any other user does.
        // In an outgoing TETRA call, only the called radio it was placed to does.
        if (user == null || user.getId() == currentUserId) return false;

        return !isOutgoingTetra(sipCall)
                || isCalledTetraSubscriber(user, sipCall.getSipNumber()) && isPlacedTo(sipCall, user);
    }

    private static boolean isOutgoingTetra(SipCall sipCall)
    {
        return sipCall.getCallType() == SIP_CALL_TYPE.TETRA
                && sipCall.getDirection() == SipCall.Direction.Outgoing;
    }

    public boolean endOutgoingTetraCall(Channel channel)
    {
        // Works on a copy because stopCall removes the call from the list. The result tells
        // whether a call was found and stopped.
        Optional<SipCall> call = outgoingTetraCallOnChannel(new ArrayList<>(sipCalls), channel);
        call.ifPresent(this::stopCall);
        return call.isPresent();
    }

    public boolean isOutgoingTetraCall(Channel channel)
    {
        return outgoingTetraCallOnChannel(new ArrayList<>(sipCalls), channel).isPresent();
    }

    static Optional<SipCall> outgoingTetraCallOnChannel(Collection<SipCall> calls, Channel channel)
    {
        if (calls == null || channel == null) return Optional.empty();

        return calls.stream()
                .filter(c -> c != null && isOutgoingTetra(c)
                        && c.getState() != SipCall.SipCallState.Idle
                        && c.getChannel() != null
                        && c.getChannel().getId() == channel.getId())
                .findFirst();
    }

    public boolean isIncomingCallRinging(Channel channel)
    {
        return ringingIncomingCallOnChannel(new ArrayList<>(sipCalls), channel).isPresent();
    }

    public boolean acceptIncomingCall(Channel channel)
    {
        // Only a ringing incoming call on the channel is accepted, and the result says whether one
        // was found.
        Optional<SipCall> call = ringingIncomingCallOnChannel(new ArrayList<>(sipCalls), channel);
        call.ifPresent(this::acceptCall);
        return call.isPresent();
    }

    public boolean declineIncomingCall(Channel channel)
    {
        // Only a ringing incoming call on the channel is declined, through rejectCall.
        Optional<SipCall> call = ringingIncomingCallOnChannel(new ArrayList<>(sipCalls), channel);
        call.ifPresent(this::rejectCall);
        return call.isPresent();
    }

    static Optional<SipCall> ringingIncomingCallOnChannel(Collection<SipCall> calls, Channel channel)
    {
        if (calls == null || channel == null) return Optional.empty();

        // Incoming, still in Income, and bound to a channel with the same id.
        return calls.stream()
                .filter(c -> c != null
                        && c.getDirection() == SipCall.Direction.Incoming
                        && c.getState() == SipCall.SipCallState.Income
                        && c.getChannel() != null
                        && c.getChannel().getId() == channel.getId())
                .findFirst();
    }

    static Channel requiredRootChannel(SIP_CALL_TYPE callType, Channel sipRoot, Channel tetraRoot, Channel analogRoot)
    {
        // LXR has no gate provider here, so it takes the Analog root when held, otherwise the SIP
        // root.
        return switch (callType) {
            case SIP -> sipRoot;
            case LXR -> lxrRootChannel(null, sipRoot, analogRoot);
            case TETRA -> tetraRoot;
        };
    }

    /** The root of an LXR call: by the gate's provider, else the Analog root if held, else the SIP root. */
    static Channel lxrRootChannel(String gateProvider, Channel sipRoot, Channel analogRoot)
    {
        // A gate on ANALOG gets the Analog root even when that root is not held, which leaves null
        // and refuses the call. A gate on SIP gets the SIP root.
        if (ANALOG_PROVIDER.equals(gateProvider)) return analogRoot;
        if (SIP_PROVIDER.equals(gateProvider)) return sipRoot;

        return analogRoot != null ? analogRoot : sipRoot;
    }

    static String bridgeInaccessibleKey(SIP_CALL_TYPE callType)
    {
        // LXR calls report the Analog bridge as unreachable, and the other types report the
        // general bridge.
        return callType == SIP_CALL_TYPE.LXR ? "bridge_channel_inaccessible_analog" : "bridge_channel_inaccessible";
    }

    static List<SipCall> callsUnderRoot(Collection<SipCall> calls, int removedRootId,
                                        Function<SipCall, Channel> rootOfCall)
    {
        // Collects from a copy, so the caller can stop and remove the returned calls while
        // iterating.
        List<SipCall> under = new ArrayList<>();
        for (SipCall call : new ArrayList<>(calls))
        {
            Channel root = rootOfCall.apply(call);
            if (root != null && root.getId() == removedRootId)
                under.add(call);
        }
        return under;
    }

    static int placedRootId(int callChannelParentId, BridgeRoots roots, int ruleRootId)
    {
        // The parent counts only if it is a held root. Otherwise the root chosen by the call's
        // rules is used.
        return roots.contains(callChannelParentId) ? callChannelParentId : ruleRootId;
    }

    static boolean isAnalogChannelUnderForeignParent(String provider, boolean temporary, int parentId,
                                                     boolean parentHeld, String parentProvider)
    {
        // A permanent Analog channel whose parent is a different provider's channel that the
        // client knows.
        return ANALOG_PROVIDER.equals(provider)
                && !temporary
                && parentId != 0
                && parentHeld
                && !ANALOG_PROVIDER.equals(parentProvider);
    }

    /** A named, permanent top-level channel whose provider is set but none the bridge knows. */
    static boolean isUnknownBridgeRootProvider(Channel channel)
    {
        // Only permanent, named top-level channels with a provider set are considered.
        if (channel == null || channel.getParentId() != 0 || channel.isTemporary()
                || StringUtils.isBlank(channel.getName()))
            return false;

        String provider = BridgePlugin.getChannelProvider(channel);
        if (StringUtils.isBlank(provider)) return false;

        // The provider must resolve to Default in ProviderType without literally being the Default
        // value, and must not be one of the three bridge providers.
        return ProviderType.getByValue(provider) == ProviderType.Default
                && !ProviderType.Default.getValue().equals(provider)
                && !SIP_PROVIDER.equals(provider)
                && !TETRA_PROVIDER.equals(provider)
                && !ANALOG_PROVIDER.equals(provider);
    }

    /** The held root of a user's bridge provider, or {@code -1}. */
    static int rootOfProvider(String provider, BridgeRoots roots)
    {
        // TETRA gives the TETRA root only while held. ANALOG gives the Analog root id, which is -1
        // when not held. Any other non-empty provider gives the SIP root when held. Everything
        // else gives -1.
        if (TETRA_PROVIDER.equals(provider) && roots.tetra() >= 0) return roots.tetra();
        if (ANALOG_PROVIDER.equals(provider)) return roots.analog();
        if (!StringUtils.isEmpty(provider) && roots.sip() >= 0) return roots.sip();

        return -1;
    }

}
