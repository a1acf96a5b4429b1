package norvivex.dc.control;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fi.iki.elonen.IHTTPSession;
import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.core.ThreadDumps;
import norvivex.dc.ptt.MyCallsOwnership;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallDirection;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallObserver;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.idividualcall.IndividualCallState;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrAddressFormatter;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraTileMode;
import norvivex.service.NorvivexService;

/**
 * Lightweight HTTP control interface for testing and automation.
 * Listens on 127.0.0.1 only. Work that touches JavaFX state is run on the FX thread.
 *
 * <ul>
 *   <li>GET /status – snapshot of the tracked calls and the dispatcher environment</li>
 *   <li>GET /version – build metadata plus the snapshot</li>
 *   <li>GET /call?target=USER or ID – start outgoing individual call</li>
 *   <li>GET /answer[?id=] – answer a ringing incoming call</li>
 *   <li>GET /hangup[?id=] – hang up an active call</li>
 *   <li>GET /reject[?id=] – reject an incoming call</li>
 *   <li>GET /cancel[?id=] – cancel an outgoing ringing call</li>
 *   <li>GET /reset – end every tracked call and reset state to idle</li>
 *   <li>GET /ptt?start=true|false – request or release PTT</li>
 *   <li>GET /sip?number= – place a SIP call through the bridge</li>
 *   <li>GET /tetra?number=&amp;type= – place a TETRA call through the bridge</li>
 *   <li>GET /lxr?gate=&amp;number=&amp;type= – place an LXR call or send a Sel Call on it</li>
 *   <li>GET /threads – thread dump of this JVM</li>
 * </ul>
 */
public class ControlServer extends NanoHTTPD implements IndividualCallObserver {

    private static final Logger logger = LoggerFactory.getLogger(ControlServer.class);
    private static final String MIME_JSON = "application/json";

    private enum Phase { IDLE, OUTGOING, INCOMING, ACTIVE }

    /**
     * Every FX dispatch waits this long at most, so a command made of several FX steps, such as
     * /reset, can block for a multiple of it.
     */
    private static final int FX_TIMEOUT_SECS = 5;

    /**
     * One tracked call of any flavor: a SIP-bridge call, a joined call channel, or
     * (when both are null) an individual call.
     */
    private static final class TrackedCall {
        final long id;
        /** The SIP-bridge call, or null when this is not a bridge call. */
        final SipCall bridge;
        /** The joined call channel, or null when this is not a joined call. */
        final Channel joined;
        /**
         * A record in IDLE is matched by no command, because select() only looks for OUTGOING,
         * INCOMING or ACTIVE.
         */
        Phase phase = Phase.IDLE;
        /** The far party of an individual call. */
        User peer;
        /** Change serial, set by {@link #touch}; picks the newest call in {@link #primaryOf}. */
        long changeSeq;

        TrackedCall(long id, SipCall bridge, Channel joined) {
            this.id = id;
            this.bridge = bridge;
            this.joined = joined;
        }

        boolean isIndividual() { return bridge == null && joined == null; }
    }

    /**
     * The state of one tracked call, copied out of {@link #stateLock} before any
     * FX-dispatching work runs, so the lock is never held across an FX round-trip.
     */
    private record CallView(long id, SipCall bridge, Channel joined, Phase phase, User peer, long changeSeq) {
        boolean isBridge() { return bridge != null; }

        boolean isJoined() { return joined != null; }

        /** The channel the call runs on, if known. */
        Integer channelId() {
            // The bridge's channel takes precedence. An individual call has neither, so its
            // channelId is null and it is never "current".
            Channel c = bridge != null ? bridge.getChannel() : joined;
            return c != null ? Integer.valueOf(c.getId()) : null;
        }
    }

    /** Guards {@code calls} and every {@link TrackedCall} it holds. */
    private final Object stateLock = new Object();

    /** Every call this server is tracking, in the order they were tracked. */
    private final List<TrackedCall> calls = new ArrayList<>();
    /**
     * Ids are handed out under stateLock and never reused while this server runs.
     */
    private long nextCallId = 1;
    /** Serial stamped onto a call each time its phase changes. */
    private long changeCounter = 0;
    /** Reason the last tracked call went away, surfaced once nothing is tracked. */
    private String lastCause = null;
    /**
     * This is cleared whenever the individual call plugin has no manager, and again when
     * registering the observer fails.
     */
    private boolean observerRegistered = false;
    /** Set once the SIP call state listener is installed (see {@link #ensureObserverRegistered}). */
    private boolean sipCallObserverRegistered = false;
    private final int port;

    /**
     * How long a joined call released by this server is kept out of reconciliation.
     *
     * <p>Until its channel leaves the dispatcher list, a released call's channel is not
     * adopted back. Once the grace runs out the call is listed again and a warning is
     * logged.
     */
    static final long RELEASE_GRACE_MILLIS = 10_000L;

    /** The tracked call whose bridge is {@code bridge}, if any. Lock required. */
    private TrackedCall trackedBridge(SipCall bridge) {
        for (TrackedCall c : calls) {
            if (c.bridge == bridge) {
                return c;
            }
        }
        return null;
    }

    /**
     * The tracked individual call, if any. Lock required.
     *
     * <p>The individual call manager handles one call at a time, so an individual call
     * notification simply attaches to this one.
     */
    private TrackedCall trackedIndividual() {
        for (TrackedCall c : calls) {
            if (c.isIndividual()) {
                return c;
            }
        }
        return null;
    }

    /** Begin tracking a new call. Lock required. */
    private TrackedCall track(SipCall bridge) {
        return track(bridge, null);
    }

    /** Begin tracking a new call, bridge or joined. Lock required. */
    private TrackedCall track(SipCall bridge, Channel joined) {
        TrackedCall c = new TrackedCall(nextCallId++, bridge, joined);
        calls.add(c);
        // Any newly tracked call clears the last cause, since the cause is only reported while
        // nothing is tracked.
        lastCause = null;
        return c;
    }

    /** Move a call to a new phase, stamping the change. Lock required. */
    private void touch(TrackedCall c, Phase phase) {
        c.phase = phase;
        // The counter only grows, so a higher changeSeq always means a later phase change. Calls
        // that were never touched keep 0.
        c.changeSeq = ++changeCounter;
    }

    /** Stop tracking a call. Lock required. */
    private void untrack(TrackedCall c, String cause) {
        // remove() returns false for a call that is already gone, so a second untrack neither
        // overwrites lastCause nor retires the call twice.
        if (calls.remove(c)) {
            lastCause = cause;
            retire(c);
        }
    }

    /** Stop tracking the call with this id, if it is still held. */
    private void untrackById(long id, String cause) {
        synchronized (stateLock) {
            // This iterates over a copy because untrack removes from calls during the loop.
            for (TrackedCall c : new ArrayList<>(calls)) {
                if (c.id == id) {
                    untrack(c, cause);
                }
            }
        }
    }

    /** A stable copy of every tracked call, safe to use off the lock. */
    private List<CallView> snapshotCalls() {
        // synchronized is reentrant, so this may also be called while stateLock is already held,
        // as cmdReset does.
        synchronized (stateLock) {
            List<CallView> out = new ArrayList<>(calls.size());
            for (TrackedCall c : calls) {
                out.add(new CallView(c.id, c.bridge, c.joined, c.phase, c.peer, c.changeSeq));
            }
            return out;
        }
    }

    /**
     * Settle the tracked joined calls against this dispatcher's call channels, and
     * against the calls this server itself just released — see {@link #releasing}.
     *
     * @param channels the dispatcher's own call channels, or {@code null} when they
     *        could not be read — the tracked set is then left untouched
     */
    private void reconcileJoinedCalls(List<Channel> channels) {
        // A failed read must not look like an empty list. An empty list would untrack every joined
        // call as "normal".
        if (channels == null) {
            return;
        }
        long now = nowMillis();
        synchronized (stateLock) {
            List<Integer> present = new ArrayList<>(channels.size());
            for (Channel ch : channels) {
                present.add(ch.getId());
            }

            // A release whose channel is gone is confirmed. One whose grace has run
            // out is handed back to the tracked calls.
            releasing.entrySet().removeIf(e -> !present.contains(e.getKey()));
            // This iterates over a copy because matching entries are removed from releasing inside
            // the loop.
            for (Released r : new ArrayList<>(releasing.values())) {
                // Both sides come from nowMillis(), which is monotonic, so a wall-clock change
                // neither shortens nor extends the grace.
                if (now >= r.deadline()) {
                    logger.warn("ControlServer: released call {} is still on channel {} after {} ms - listed again",
                            r.call().id, r.call().joined.getId(), RELEASE_GRACE_MILLIS);
                    releasing.remove(r.call().joined.getId());
                    // The call is put back directly rather than through track(). It keeps its
                    // original id and changeSeq, and lastCause is not cleared.
                    calls.add(r.call());
                }
            }

            // Channels and call-ids of bridge calls, current or retired, are never
            // treated as joined calls.
            retiredBridgeChannels.removeIf(id -> !present.contains(id));
            List<Integer> bridgeChannels = new ArrayList<>(retiredBridgeChannels);
            List<String> bridgeCallIds = new ArrayList<>(retiredBridgeCallIds);
            for (TrackedCall c : calls) {
                if (c.bridge == null) {
                    continue;
                }
                Channel ch = c.bridge.getChannel();
                if (ch != null) {
                    bridgeChannels.add(ch.getId());
                }
                if (c.bridge.getLxrCallId() != null) {
                    bridgeCallIds.add(c.bridge.getLxrCallId());
                }
            }

            // A joined call whose channel has left the list has ended.
            for (TrackedCall c : new ArrayList<>(calls)) {
                if (c.joined == null) {
                    continue;
                }
                // A joined record that turns out to sit on a bridge channel or carry a bridge
                // call-id is removed without untrack(). No cause is recorded for it and nothing is
                // retired.
                if (isBridgeChannel(c.joined, bridgeChannels, bridgeCallIds)) {
                    // Dropped silently: it belongs to a bridge call, not a joined call.
                    calls.remove(c);
                    continue;
                }
                if (!present.contains(c.joined.getId())) {
                    untrack(c, "normal");
                }
            }

            // With no known user id, only emergency channels can be adopted (see
            // isJoinedCallChannel).
            Integer me = currentUserId();

            // Adopt every joined call channel not yet tracked, except bridge channels
            // and channels this server is releasing.
            for (Channel ch : channels) {
                int chId = ch.getId();
                // Releasing channels are skipped, so a channel this server just released is not
                // re-adopted as a new call while it is still listed.
                if (!isJoinedCallChannel(ch, me)
                        || isBridgeChannel(ch, bridgeChannels, bridgeCallIds)
                        || releasing.containsKey(chId)) {
                    continue;
                }
                boolean held = false;
                for (TrackedCall c : calls) {
                    if (c.joined != null && c.joined.getId() == chId) {
                        held = true;
                        break;
                    }
                }
                if (!held) {
                    // Adopted channels get a fresh id and start ACTIVE, because there is no
                    // ringing phase to observe for a joined call.
                    touch(track(null, ch), Phase.ACTIVE);
                }
            }
        }
    }

    /** Channels of bridge calls that have ended, kept while they are still listed. */
    private final List<Integer> retiredBridgeChannels = new ArrayList<>();
    /** LXR call-ids of bridge calls that have ended, the most recent ones kept. */
    private final LinkedHashSet<String> retiredBridgeCallIds = new LinkedHashSet<>();
    /**
     * At most this many retired call-ids are kept. When one more is added, the oldest-inserted one
     * is evicted. Re-adding an id already held does not move it in the set.
     */
    private static final int RETIRED_CALL_IDS_KEPT = 64;
    private static final String KEY_DYNAMIC_CALL_CONFIG = "dynamic_call_config";
    private static final String KEY_RESP_PARTY = "resp_party";

    private void retire(TrackedCall c) {
        if (c.bridge == null) {
            return;
        }
        Channel ch = c.bridge.getChannel();
        // Duplicates are skipped here. Entries leave this list only when reconciliation sees their
        // channel gone from the dispatcher list.
        if (ch != null && !retiredBridgeChannels.contains(ch.getId())) {
            retiredBridgeChannels.add(ch.getId());
        }
        String callId = c.bridge.getLxrCallId();
        if (callId != null) {
            retiredBridgeCallIds.add(callId);
            while (retiredBridgeCallIds.size() > RETIRED_CALL_IDS_KEPT) {
                // The iterator of a LinkedHashSet starts at the oldest insertion, so this evicts
                // the oldest id first.
                retiredBridgeCallIds.remove(retiredBridgeCallIds.iterator().next());
            }
        }
    }

    private static boolean isBridgeChannel(Channel ch, List<Integer> bridgeChannels, List<String> bridgeCallIds) {
        if (bridgeChannels.contains(ch.getId())) {
            return true;
        }
        String callId = dynamicCallId(ch);
        return callId != null && bridgeCallIds.contains(callId);
    }

    private static String dynamicCallId(Channel ch) {
        String config = ch.getConfig(KEY_DYNAMIC_CALL_CONFIG);
        if (config == null) {
            return null;
        }
        try {
            // A config that is not a JSON object, or is malformed, throws a Gson RuntimeException,
            // which the catch below turns into null.
            JsonElement id = JsonParser.parseString(config).getAsJsonObject().get("callId");
            // A JSON null callId counts as no id.
            return id != null && !id.isJsonNull() ? id.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A channel is a joined call when it is an emergency channel or its
     * {@code resp_party} is this dispatcher's user id.
     */
    static boolean isJoinedCallChannel(Channel ch, Integer myUserId) {
        if (ch.isEmergency()) {
            return true;
        }
        // resp_party must equal the decimal id exactly. For user 42 only "42" matches; " 42" and
        // "042" do not.
        return myUserId != null && String.valueOf(myUserId).equals(ch.getConfig(KEY_RESP_PARTY));
    }

    /**
     * A call this server released, awaiting confirmation — see {@link #releasing}.
     *
     * @param deadline when the release is given up as unconfirmed, after which
     *        reconciliation lists the call again
     */
    private record Released(TrackedCall call, long deadline) {}

    /**
     * Channel ids this server has released, mapped to the released call.
     *
     * <p>An entry ends when its channel leaves the list, or when the
     * {@link #RELEASE_GRACE_MILLIS grace} runs out and the call is listed again.
     */
    private final Map<Integer, Released> releasing = new HashMap<>();

    /** Untrack a joined call and remember it as released. */
    private void markReleased(CallView call, String cause) {
        synchronized (stateLock) {
            for (TrackedCall c : new ArrayList<>(calls)) {
                if (c.id == call.id()) {
                    untrack(c, cause);
                    // This is only reached for joined calls, so c.joined is non-null. The entry is
                    // keyed by channel id, matching how reconcileJoinedCalls looks it up.
                    releasing.put(c.joined.getId(), new Released(c, nowMillis() + RELEASE_GRACE_MILLIS));
                }
            }
        }
    }

    public ControlServer(int port) throws IOException {
        // Binding to the loopback address means only processes on this machine can reach the
        // server.
        super("127.0.0.1", port);
        this.port = port;
        // The server starts listening in the constructor. If the port cannot be bound, start()
        // throws IOException and no instance is returned.
        start();
    }

    /**
     * Stops the server and unregisters the call observers.
     */
    public void shutdown() {
        // The server is stopped first so that no new request can run ensureObserverRegistered
        // after the observers are removed below.
        stop();
        try {
            IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
            if (plugin != null && plugin.getManager() != null) {
                plugin.getManager().removeObserver(this);
            }
        } catch (Exception ignored) {}
        try {
            SipCallBridgeController ctrl = getSipController();
            if (ctrl != null) {
                ctrl.setSipCallStateListener(null);
            }
        } catch (Exception ignored) {}
    }

    // --- IndividualCallObserver ---

    @Override
    public void newIndividualCall(IndividualCall call) {
        synchronized (stateLock) {
            // Attach to the individual call already tracked (e.g. one placed by /call),
            // or start tracking a new one.
            TrackedCall tracked = trackedIndividual();
            if (tracked == null) {
                tracked = track(null);
            }
            tracked.peer = call.getParticipant();
            // Active is checked before direction, so an incoming call that is already up is
            // tracked as ACTIVE, not INCOMING.
            if (call.getState() == IndividualCallState.Active) {
                touch(tracked, Phase.ACTIVE);
            } else if (call.getDirection() == IndividualCallDirection.Incomming) {
                touch(tracked, Phase.INCOMING);
            } else {
                touch(tracked, Phase.OUTGOING);
            }
        }
    }

    @Override
    public void individualCallUpdated(IndividualCall call) {
        synchronized (stateLock) {
            TrackedCall tracked = trackedIndividual();
            if (tracked == null) {
                return;
            }
            if (call.getState() == IndividualCallState.Active) {
                // Only a ringing call is promoted. A repeated Active update for an active call
                // leaves its changeSeq alone.
                if (tracked.phase == Phase.OUTGOING || tracked.phase == Phase.INCOMING) {
                    touch(tracked, Phase.ACTIVE);
                    lastCause = null;
                }
            } else if (call.getState() == IndividualCallState.Idle) {
                // For a call that goes idle while outgoing, the far side turned it down, and for
                // one that goes idle while incoming, the caller gave up. A record still in IDLE is
                // left tracked.
                switch (tracked.phase) {
                    case OUTGOING -> untrack(tracked, "rejected");
                    case INCOMING -> untrack(tracked, "cancelled");
                    case ACTIVE   -> untrack(tracked, "normal");
                    default       -> {}
                }
            }
        }
    }

    // --- SipCall status observer (drives the bridge call state machine) ---

    /**
     * Drives the bridge call state machine from SIP-bridge call state updates.
     */
    void handleSipStateChange(SipCall.SipCallState state, SipCall call) {
        synchronized (stateLock) {
            // A bridge call is matched by identity (==), so updates must carry the same SipCall
            // instance that was tracked.
            TrackedCall tracked = trackedBridge(call);
            switch (state) {
                // Bridge calls are tracked on their first state update, so calls started outside
                // this server are picked up too.
                case ChannelWaiting, AnswerWaiting -> {
                    if (tracked == null) tracked = track(call);
                    touch(tracked, Phase.OUTGOING);
                }
                case Income -> {
                    if (tracked == null) tracked = track(call);
                    touch(tracked, Phase.INCOMING);
                }
                case Active -> {
                    if (tracked == null) tracked = track(call);
                    touch(tracked, Phase.ACTIVE);
                    lastCause = null;
                }
                // A state update for an untracked call in these states is ignored.
                case Idle, EmptyWaiting -> {
                    if (tracked != null) untrack(tracked, "normal");
                }
                // Other states are ignored.
                default -> {}
            }
        }
    }

    // --- NanoHTTPD dispatch ---

    @Override
    public Response serve(IHTTPSession session) {
        // Registration is retried on every request because the plugins may not be available when
        // the server is constructed.
        ensureObserverRegistered();
        Map<String, String> params = session.getParms();
        try {
            return switch (session.getUri()) {
                case "/status"   -> cmdStatus();
                case "/version"  -> cmdVersion();
                case "/call"     -> cmdCall(params.get("target"));
                case "/answer"   -> cmdAnswer(params.get("id"));
                case "/hangup"   -> cmdHangup(params.get("id"));
                case "/reject"   -> cmdReject(params.get("id"));
                case "/cancel"   -> cmdCancel(params.get("id"));
                case "/reset"    -> cmdReset();
                case "/ptt"      -> cmdPtt(params.get("start"));
                case "/sip"      -> cmdSipCall(params.get("number"));
                case "/tetra"    -> cmdTetraCall(params.get("number"), params.get("type"));
                case "/lxr"      -> cmdLxrCall(params.get("gate"), params.get("number"), params.get("type"));
                case "/threads"  -> cmdThreadDump();
                default          -> errResp("unknown endpoint: " + session.getUri(), Response.Status.NOT_FOUND);
            };
        } catch (Exception e) {
            logger.error("ControlServer error in " + session.getUri(), e);
            // getMessage() may be null, which gives "internal error: null".
            return errResp("internal error: " + e.getMessage(), Response.Status.INTERNAL_ERROR);
        }
    }

    // --- Commands ---

    private Response cmdStatus() {
        return okResp(null);
    }

    private Response cmdVersion() {
        String json = "{\"ok\":true"
            + ",\"version\":" + versionJson()
            + ",\"snapshot\":" + safeSnapshot() + "}";
        // Unlike okResp, this response has no message field, only the version and the snapshot.
        return newFixedLengthResponse(Response.Status.OK, MIME_JSON, json);
    }

    /**
     * Captures every thread in this client's JVM, writes it to the log directory
     * and returns it as plain text.
     */
    private Response cmdThreadDump() {
        String dump = ThreadDumps.capture("control-interface");
        File file = ThreadDumps.writeToLogDirectory("control-interface");
        String header = file != null
            ? "# written to " + file.getAbsolutePath()
            : "# could not be written to " + ThreadDumps.logDirectory() + " - returned below only";
        return newFixedLengthResponse(Response.Status.OK, "text/plain",
            header + System.lineSeparator() + dump);
    }

    /**
     * Start an outgoing individual call to the given user NAME or ID.
     */
    private Response cmdCall(String target) {
        if (target == null || target.isEmpty()) {
            return errResp("missing 'target' query param (user name or numeric id)");
        }
        IndividualCallManager mgr = getManager();
        if (mgr == null) return errResp("individual call plugin unavailable");

        User user = resolveUser(target);
        if (user == null) {
            return errResp("user not found: " + target);
        }

        // Track the call before placing it, so a concurrent /call is refused and the
        // observer's notification attaches to this record.
        long placedId;
        synchronized (stateLock) {
            TrackedCall held = trackedIndividual();
            if (held != null) {
                return errResp("an individual call is already " + phaseLabel(held.phase) + " (id "
                    + held.id + ")");
            }
            // The record is tracked and set to OUTGOING before the manager is asked.
            // newIndividualCall then attaches to it through trackedIndividual(), and a concurrent
            // /call sees it and is refused.
            TrackedCall placed = track(null);
            placed.peer = user;
            touch(placed, Phase.OUTGOING);
            placedId = placed.id;
        }
        try {
            final User targetUser = user;
            CompletableFuture<Boolean> f = new CompletableFuture<>();
            Platform.runLater(() -> f.complete(mgr.makeOutgoingCall(targetUser, false)));
            // A timeout raises TimeoutException, and the catch below drops the tracked record.
            boolean started = f.get(FX_TIMEOUT_SECS, TimeUnit.SECONDS);
            if (!started) {
                // The manager refused the call — drop the tracked pending call.
                untrackById(placedId, "error");
                return errResp("call rejected by manager "
                    + "(VideoCall active or already in call)");
            }
        } catch (Exception e) {
            untrackById(placedId, "error");
            return errResp("call failed: " + e.getMessage());
        }
        return okResp("outgoing call initiated to " + user.getName());
    }

    /**
     * The call a command applies to, or the reason none could be chosen.
     */
    private static final class Selection {
        final CallView call;
        final String error;

        private Selection(CallView call, String error) {
            this.call = call;
            this.error = error;
        }

        static Selection of(CallView call) { return new Selection(call, null); }

        static Selection refused(String error) { return new Selection(null, error); }
    }

    /**
     * Resolve which call a command applies to.
     *
     * <p>With {@code id} the named call is used if it is in the wanted phase. Without
     * it, the command falls back to the one call in the wanted phase and refuses when
     * there is none or more than one.
     */
    private Selection select(Phase wanted, String idParam, String nothingHere) {
        // Reconciling first lets a joined call that just appeared or left be selected or refused
        // correctly.
        reconcileJoinedCalls(myCallChannels());

        List<CallView> live = snapshotCalls();

        // A blank id is treated as absent, so the command falls back to selecting by phase.
        if (idParam != null && !idParam.isBlank()) {
            long id;
            try {
                id = Long.parseLong(idParam.trim());
            } catch (NumberFormatException e) {
                return Selection.refused("bad 'id' query param: " + idParam);
            }
            for (CallView c : live) {
                if (c.id() == id) {
                    if (c.phase() != wanted) {
                        return Selection.refused("call " + id + " is " + phaseLabel(c.phase())
                            + ", not " + phaseLabel(wanted));
                    }
                    return Selection.of(c);
                }
            }
            return Selection.refused("no call with id " + id
                + " (holding: " + (live.isEmpty() ? "none" : idList(live)) + ")");
        }

        List<CallView> matching = new ArrayList<>();
        for (CallView c : live) {
            if (c.phase() == wanted) {
                matching.add(c);
            }
        }
        if (matching.isEmpty()) {
            return Selection.refused(nothingHere + " (state: "
                + phaseLabel(primaryOf(live, currentChannelId())) + ")");
        }
        // When several calls are in the phase, the command refuses to guess; the caller must name
        // one.
        if (matching.size() > 1) {
            return Selection.refused(matching.size() + " calls are " + phaseLabel(wanted)
                + " (ids: " + idList(matching) + ") - name the one meant with ?id=");
        }
        return Selection.of(matching.get(0));
    }

    private static String idList(List<CallView> calls) {
        StringBuilder sb = new StringBuilder();
        for (CallView c : calls) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(c.id());
        }
        return sb.toString();
    }

    /** Answer an incoming call. */
    private Response cmdAnswer(String id) {
        Selection sel = select(Phase.INCOMING, id, "no incoming call to answer");
        if (sel.error != null) {
            return errResp(sel.error);
        }

        if (sel.call.isBridge()) {
            if (!acceptBridgeCall(sel.call.bridge())) {
                return errResp("SIP plugin unavailable");
            }
            return okResp("answered");
        }

        IndividualCallManager mgr = getManager();
        if (mgr == null) return errResp("individual call plugin unavailable");
        // The call is only moved to ACTIVE below if it is still tracked as INCOMING by then.
        runOnFxAndWait(() -> mgr.responseCall(0));
        synchronized (stateLock) {
            TrackedCall tracked = trackedIndividual();
            // The phase is moved here only if it is still INCOMING, because the observer may
            // already have made the call ACTIVE.
            if (tracked != null && tracked.phase == Phase.INCOMING) {
                touch(tracked, Phase.ACTIVE);
                lastCause = null;
            }
        }
        return okResp("answered");
    }

    /** Hang up an active call. */
    private Response cmdHangup(String id) {
        Selection sel = select(Phase.ACTIVE, id, "no active call to hang up");
        if (sel.error != null) {
            return errResp(sel.error);
        }
        return endCall(sel.call, "normal", "hung up");
    }

    /** Reject an incoming call. */
    private Response cmdReject(String id) {
        Selection sel = select(Phase.INCOMING, id, "no incoming call to reject");
        if (sel.error != null) {
            return errResp(sel.error);
        }

        if (sel.call.isBridge()) {
            if (!rejectBridgeCall(sel.call.bridge())) {
                return errResp("SIP plugin unavailable");
            }
            // Untracked now rather than when a later Idle state arrives.
            untrackById(sel.call.id(), "rejected");
            return okResp("rejected");
        }

        IndividualCallManager mgr = getManager();
        if (mgr == null) return errResp("individual call plugin unavailable");
        // The record is untracked before the manager is told. The Idle update that follows then
        // finds no individual call and returns, so the cause stays "rejected" and is not replaced
        // by "cancelled".
        untrackById(sel.call.id(), "rejected");
        runOnFxAndWait(() -> {
            mgr.responseCall(1);
            mgr.callAction(1);
        });
        return okResp("rejected");
    }

    /** Cancel an outgoing ringing call. */
    private Response cmdCancel(String id) {
        Selection sel = select(Phase.OUTGOING, id, "no outgoing call to cancel");
        if (sel.error != null) {
            return errResp(sel.error);
        }
        return endCall(sel.call, "cancelled", "cancelled");
    }

    /**
     * End one call by the mechanism that matches its kind: channel release for a
     * joined call, stop for a bridge call, the manager for an individual call.
     */
    private Response endCall(CallView call, String cause, String message) {
        if (call.isJoined()) {
            if (!releaseJoinedCall(call.joined())) {
                return errResp("channel release unavailable");
            }
            // The release is recorded only after it succeeded. That keeps the channel, which may
            // stay listed for a while, from being adopted back as a new call during the grace.
            markReleased(call, cause);
            return okResp(message);
        }
        if (call.isBridge()) {
            if (!stopBridgeCall(call.bridge())) {
                return errResp("SIP plugin unavailable");
            }
            untrackById(call.id(), cause);
            return okResp(message);
        }

        IndividualCallManager mgr = getManager();
        if (mgr == null) return errResp("individual call plugin unavailable");
        // Untracked before the manager ends the call, so the observer's Idle update finds nothing
        // and the cause given here survives. Otherwise an active call would be reported as
        // "normal" and an outgoing one as "rejected".
        untrackById(call.id(), cause);
        runOnFxAndWait(() -> {
            mgr.endCall();
            mgr.callAction(2);
        });
        return okResp(message);
    }

    /**
     * End every tracked call and reset state to idle.
     */
    private Response cmdReset() {
        // Reconciling first includes joined calls that are listed right now in the reset.
        reconcileJoinedCalls(myCallChannels());

        // Collect the calls under the lock, but end them outside it - ending is
        // FX-dispatched.
        List<CallView> live;
        synchronized (stateLock) {
            // Both the snapshot and the removal happen under one lock hold, so no call can slip in
            // between them.
            live = snapshotCalls();
            // Everything but joined calls is dropped now; joined calls stay tracked
            // until their release is marked below.
            for (TrackedCall c : new ArrayList<>(calls)) {
                // Joined calls stay tracked until their release succeeds. A joined call whose
                // release fails stays tracked.
                if (c.joined == null) {
                    calls.remove(c);
                    retire(c);
                }
            }
            lastCause = "reset";
        }

        // Calls are ended outside the lock, because every end waits on an FX round-trip.
        for (CallView c : live) {
            if (c.isBridge()) {
                stopBridgeCall(c.bridge());
            } else if (c.isJoined() && releaseJoinedCall(c.joined())) {
                markReleased(c, "reset");
            }
        }

        // Clear any live manager call too (no-op if already idle)
        IndividualCallManager mgr = getManager();
        if (mgr != null) {
            runOnFxAndWait(() -> {
                if (mgr.isInCall()) {
                    mgr.endCall();
                    mgr.callAction(2);
                }
            });
        }

        return okResp(live.isEmpty() ? "state reset to idle" : "state reset to idle, " + live.size() + " call(s) ended");
    }

    /** Accept a ringing SIP bridge call. */
    protected boolean acceptBridgeCall(SipCall call) {
        SipCallBridgeController ctrl = getSipController();
        if (ctrl == null) return false;
        // True only means the controller existed. A timed-out FX call still returns true.
        runOnFxAndWait(() -> ctrl.acceptCall(call));
        return true;
    }

    /** Reject a ringing SIP bridge call. */
    protected boolean rejectBridgeCall(SipCall call) {
        SipCallBridgeController ctrl = getSipController();
        if (ctrl == null) return false;
        runOnFxAndWait(() -> ctrl.rejectCall(call));
        return true;
    }

    /** Stop a SIP bridge call. */
    protected boolean stopBridgeCall(SipCall call) {
        SipCallBridgeController ctrl = getSipController();
        if (ctrl == null) return false;
        runOnFxAndWait(() -> ctrl.stopCall(call));
        return true;
    }

    /**
     * The temporary channels that are this dispatcher's calls and that it may enter,
     * read on the FX thread; {@code null} when they cannot be read.
     */
    protected List<Channel> myCallChannels() {
        MainWindowController mwc = MainWindowController.getInstance();
        if (mwc == null) return null;
        // The channel list is read on the FX thread. A timeout yields null, which reconciliation
        // treats as "could not be read".
        return runOnFxAndGet(() -> {
            User me = Globals.SERVICE.getUserManager().getCurrentUser();
            PermissionPlugin permissions = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
            List<Channel> out = new ArrayList<>();
            for (Channel ch : mwc.getChannelList()) {
                // With no permission plugin, the channels are not filtered by permission.
                if (ch != null && ch.isTemporary()
                        && (permissions == null || permissions.canEnter(ch.getId()))
                        && MyCallsOwnership.isMyCall(ch, me)) {
                    out.add(ch);
                }
            }
            return out;
        });
    }

    /**
     * Releases a joined call channel through {@link MainWindowController#releaseChannel}.
     */
    protected boolean releaseJoinedCall(Channel channel) {
        MainWindowController mwc = MainWindowController.getInstance();
        if (mwc == null) return false;
        Boolean done = runOnFxAndGet(() -> {
            mwc.releaseChannel(channel);
            return Boolean.TRUE;
        });
        // done is null when the FX task failed or timed out.
        return done != null && done;
    }

    /** Monotonic milliseconds. */
    protected long nowMillis() {
        // nanoTime only measures elapsed time. These values are only meaningful compared with each
        // other, never as a clock time.
        return System.nanoTime() / 1_000_000L;
    }

    /** This dispatcher's user id, or {@code null} when unknown. */
    protected Integer currentUserId() {
        try {
            User me = Globals.SERVICE.getUserManager().getCurrentUser();
            return me != null ? me.getId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Send PTT start/stop through {@code requestOrTogglePtt}.
     */
    private Response cmdPtt(String startStr) {
        if (startStr == null) {
            return errResp("missing 'start' query param (true/false)");
        }
        // Only "true" (in any case) and "1" start PTT. Any other value, for example "yes", stops
        // it.
        boolean start = "true".equalsIgnoreCase(startStr) || "1".equals(startStr);

        NorvivexService.PttManager pttMgr = Globals.SERVICE.getPttManager();
        if (pttMgr == null) {
            return errResp("PTT manager unavailable");
        }

        runOnFxAndWait(() -> pttMgr.requestOrTogglePtt(start, false));
        return okResp("ptt " + (start ? "started" : "stopped"));
    }

    /**
     * Place a plain SIP call through the SIP bridge. The bridge call acts as a toggle,
     * see {@link #bridgeActionLabel}.
     */
    private Response cmdSipCall(String number) {
        if (number == null || number.isBlank()) {
            return errResp("missing 'number' query param (SIP phone number)");
        }
        SipBridgePlugin sip = getSipPlugin();
        if (sip == null) return errResp("SIP plugin unavailable");
        SipCall acted = runOnFxAndGet(() -> sip.makeSipCall(number, null));
        if (acted == null) {
            // null covers both a missing bridge root channel and a dispatcher that is not ready.
            return errResp("SIP call to " + number
                + " could not be placed (no SIP bridge root channel, or the dispatcher is not ready)");
        }
        return okResp(bridgeActionLabel("SIP", number, acted));
    }

    /**
     * Place a TETRA call to a target built from {@code (number, type)}. {@code type}
     * maps to a {@link TetraTileMode} and defaults to {@code individual}; the number is
     * validated and formatted by {@link TetraAddressFormatter} and prefixed with the
     * mode's call type prefix.
     */
    private Response cmdTetraCall(String number, String type) {
        if (number == null || number.isBlank()) {
            return errResp("missing 'number' query param (TETRA address)");
        }
        // A missing type defaults to individual.
        TetraTileMode mode = parseTileMode(type != null ? type : "individual");
        if (mode == null) {
            return errResp("unknown tetra type: " + type
                + " (use individual|static_group|dynamic_group|fzg|route_run)");
        }
        // The number is validated before the settings are checked, so a malformed number is
        // reported even when TETRA is disabled.
        if (!TetraAddressFormatter.isValid(mode.getAddressingMode(), number)) {
            return errResp("invalid TETRA number '" + number + "' for type " + type);
        }

        if (!isTetraEnabled()) {
            return errResp("TETRA telephony is disabled for this dispatcher "
                + "(sip_resource_tetra)");
        }
        // Only the TETRA addressing mode works without SSB. Every other tile mode requires it.
        if (mode.getAddressingMode() != AddressingMode.TETRA && !isTetraSsbEnabled()) {
            return errResp("tetra type " + type + " requires the SSB subsystem (sip_resource_ssb)");
        }
        if (!isTetraBridgeAvailable()) {
            return errResp("TETRA bridge unavailable: no 'TETRA Hytera' root channel on this server");
        }
        String encoded = mode.getCallTypePrefix()
            + TetraAddressFormatter.format(mode.getAddressingMode(), number);

        SipBridgePlugin sip = getSipPlugin();
        if (sip == null) return errResp("SIP plugin unavailable");
        SipCall acted = runOnFxAndGet(() -> sip.makeTetraCall(encoded, null));
        if (acted == null) {
            return errResp("TETRA call to " + encoded + " could not be placed (see client log)");
        }
        return okResp(bridgeActionLabel("TETRA", encoded, acted));
    }

    protected boolean isTetraEnabled() {
        return NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).isTetraEnabled();
    }

    protected boolean isTetraSsbEnabled() {
        return NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).isSsbEnabled();
    }

    protected boolean isTetraBridgeAvailable() {
        SipCallBridgeController ctrl = getSipController();
        return ctrl != null && ctrl.getTetraMainChannel() != null;
    }

    /**
     * Human-readable result of a SIP-bridge call action. The action toggles like the
     * dialpad's call button, so the call's state afterwards tells whether it was
     * started, answered or ended.
     */
    static String bridgeActionLabel(String kind, String target, SipCall acted) {
        return switch (acted.getState()) {
            case Active -> kind + " call to " + target + " answered";
            case Idle, EmptyWaiting -> kind + " call to " + target
                + " ended - it was already up, and this endpoint toggles like the"
                + " Dialpad's call button";
            default -> kind + " call initiated to " + target;
        };
    }

    /**
     * Call an LXR gate, or send a Sel Call on the answered call this dispatcher
     * already has with that gate.
     */
    private Response cmdLxrCall(String gate, String number, String type) {
        if (gate == null || gate.isBlank()) {
            return errResp("missing 'gate' query param "
                + "(LXR gate: user name, id, sip_contact or sip_phone_alias)");
        }
        if (number == null || number.isBlank()) {
            return errResp("missing 'number' query param (LXR Sel Call address: the TSC "
                + "code, e.g. '12345', or a whole wire number with its BAK, e.g. '112345')");
        }
        // A missing type defaults to a plain LXR call.
        LXRType lxrType = parseLxrType(type != null ? type : "call");
        if (lxrType == null) {
            return errResp("unknown LXR type: " + type
                + " (use call|announcement|fz_call)");
        }
        // Checked up front so a bad number never reaches the bridge.
        String encoded = LxrAddressFormatter.encode(lxrType, number);
        if (encoded == null) {
            return errResp("invalid LXR number: " + LxrAddressFormatter.rejectionReason(lxrType, number));
        }

        if (!isLxrEnabled()) {
            return errResp("Analog (LXR) telephony is disabled for this dispatcher "
                + "(sip_resource_lxr)");
        }

        // Resolve the gate and use its sip_contact, without spaces, as the call target.
        User gateUser = resolveLxrGate(gate);
        if (gateUser == null) {
            return errResp("LXR gate not found: " + gate);
        }
        // Gates are compared by their sip_contact with spaces removed, the same way findLxrCall
        // and resolveLxrGate compare them.
        String lxrGate  = SipCallBridgeController.deSpace(
            gateUser.getConfigOrDefault("sip_contact", ""));
        if (lxrGate.isBlank()) {
            return errResp("LXR gate '" + gate + "' has no sip_contact configured");
        }

        // One call on a gate at a time: a Sel Call goes out on our own answered call,
        // a call still ringing is refused.
        SipCall own = findLxrCall(lxrGate);
        // Only the exact value "established" counts. A missing sip_state reads as "".
        boolean gateEstablished = "established"
                .equals(gateUser.getConfigOrDefault("sip_state", ""));
        // A call of ours that is still ringing blocks the gate. Only an Active call can carry a
        // Sel Call.
        if (own != null && own.getState() != SipCall.SipCallState.Active) {
            return errResp("an LXR call to gate " + gate
                + " is already in progress (state: " + own.getState()
                + ") - wait for the gate to answer, or /hangup first");
        }
        // If the gate is established but we hold no call on it, another party owns the call.
        if (own == null && gateEstablished) {
            // The gate is in a call that is not ours: refuse rather than place another.
            return errResp("gate " + gate + " is in a call this dispatcher does not own"
                + " (sip_state=established): there is nothing here to send a Sel Call on");
        }

        // With an active call of our own, only the Sel Call is sent. Otherwise a new gate call is
        // started and the Sel Call follows on answer.
        boolean sendOnly = own != null;
        LxrCallData data = new LxrCallData(lxrType, lxrGate, encoded, false);
        SipCall placed = performLxrCall(data, sendOnly);
        if (placed == null) {
            return errResp(sendOnly
                ? "Sel Call " + encoded + " was not sent on the LXR call via gate " + gate
                : "LXR call to gate " + gate + " could not be placed "
                + "(no SIP bridge root channel, or the dispatcher is not ready)");
        }
        return okResp(sendOnly
            ? "Sel Call " + encoded + " sent on the LXR call via gate " + gate
            : "LXR call to gate " + gate + " initiated, Sel Call " + encoded + " follows on answer");
    }

    /**
     * The bridge call this dispatcher already has with this gate, if any.
     */
    protected SipCall findLxrCall(String lxrGate) {
        SipCallBridgeController ctrl = getSipController();
        return ctrl != null ? ctrl.findLxrCall(lxrGate) : null;
    }

    /**
     * Send a Sel Call on the existing LXR call, or start a new gate call, on the FX thread.
     */
    protected SipCall performLxrCall(LxrCallData data, boolean sendOnly) {
        SipBridgePlugin sip = getSipPlugin();
        if (sip == null) return null;
        return sendOnly
            ? runOnFxAndGet(() -> sip.makeLxrCall(data, null))
            : runOnFxAndGet(() -> sip.startLxrGateCall(data));
    }

    /**
     * Whether LXR telephony is enabled in the persisted {@code SipBridgeSettings}.
     */
    protected boolean isLxrEnabled() {
        return NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).isLxrEnabled();
    }

    /**
     * Resolve a gate by user name or numeric id, or else by a {@code sip_contact} /
     * {@code sip_phone_alias} match among the users that qualify as LXR gates. Falls
     * back to the name/id match even if it is not a gate.
     */
    protected User resolveLxrGate(String gate) {
        User byNameOrId = resolveUser(gate);
        // A name or id match wins only if that user qualifies as a gate. Otherwise the contact and
        // alias matches are tried.
        if (byNameOrId != null && SipCallBridgeController.UserCheckAsLxrGate(byNameOrId)) {
            return byNameOrId;
        }
        String wanted = SipCallBridgeController.deSpace(gate);
        // The first match in user-manager order wins. If nothing matches, the name/id result is
        // returned even if it is not a gate, or null.
        return Globals.SERVICE.getUserManager().getUsers().stream()
                .filter(SipCallBridgeController::UserCheckAsLxrGate)
                .filter(u -> wanted.equals(SipCallBridgeController.deSpace(
                        u.getConfigOrDefault("sip_contact", "")))
                        || wanted.equals(SipCallBridgeController.deSpace(
                        u.getConfigOrDefault("sip_phone_alias", ""))))
                .findFirst()
                .orElse(byNameOrId);
    }

    private SipBridgePlugin getSipPlugin() {
        return Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
    }

    /** The {@link SipCallBridgeController} of the SIP plugin, or {@code null}. */
    private SipCallBridgeController getSipController() {
        SipBridgePlugin sip = getSipPlugin();
        return sip != null ? sip.getController() : null;
    }

    /**
     * Map the {@code type} query-param token to a {@link TetraTileMode}.
     * Returns {@code null} for an unknown token.
     */
    private static TetraTileMode parseTileMode(String type) {
        return switch (type.toLowerCase()) {
            case "individual"      -> TetraTileMode.TETRA_NONE;
            case "static_group"    -> TetraTileMode.TETRA_STATIC;
            case "dynamic_group"   -> TetraTileMode.TETRA_DYNAMIC;
            case "fzg"             -> TetraTileMode.FZG;
            case "route_run"       -> TetraTileMode.ROUTE_RUN;
            default                -> null;
        };
    }

    /** Map the {@code type} query-param token to an {@link LXRType}. {@code null} on unknown. */
    private static LXRType parseLxrType(String type) {
        return switch (type.toLowerCase()) {
            case "call"         -> LXRType.LXR_CALL;
            case "announcement" -> LXRType.LXR_ANNOUNCEMENT;
            case "fz_call"      -> LXRType.LXR_FZ_CALL;
            default             -> null;
        };
    }

    // --- Registration ---

    /**
     * Registers the individual call observer and the SIP call state listener once
     * their owners are available. The decision is made under the lock; the
     * registration itself runs outside it.
     */
    protected void ensureObserverRegistered() {
        boolean needRegister = false;
        IndividualCallManager mgr = null;
        boolean needSipRegister = false;
        SipCallBridgeController sipCtrl = null;
        // The flags are decided and set under the lock, so two concurrent requests cannot both
        // register. The flag goes up before the registration runs.
        synchronized (stateLock) {
            IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
            mgr = plugin != null ? plugin.getManager() : null;

            // When the plugin has no manager, the flag is cleared so that a later manager gets the
            // observer added.
            if (mgr == null) {
                // No manager: forget the registration so the next manager gets one.
                observerRegistered = false;
            } else if (!observerRegistered) {
                observerRegistered = true;
                needRegister = true;
            }

            if (!sipCallObserverRegistered) {
                sipCtrl = getSipController();
                if (sipCtrl != null) {
                    sipCallObserverRegistered = true;
                    needSipRegister = true;
                }
            }
        }
        if (needRegister && mgr != null) {
            try {
                mgr.addObserver(this);
            } catch (Exception e) {
                logger.warn("Could not register call observer: {}", e.getMessage());
                // Nothing was registered, so let the next request try again.
                synchronized (stateLock) {
                    observerRegistered = false;
                }
            }
        }
        // Unlike the individual observer, this flag is never cleared, so the listener is set only
        // once for the server's lifetime.
        if (needSipRegister) {
            sipCtrl.setSipCallStateListener(this::handleSipStateChange);
        }
    }

    /**
     * The individual-call manager of {@link IndividualCallPlugin}, or {@code null}.
     */
    protected IndividualCallManager getManager() {
        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        return plugin != null ? plugin.getManager() : null;
    }

    // --- Helpers ---

    private User resolveUser(String target) {
        try {
            // A numeric target is tried as an id first, so a user whose name is "42" is found only
            // when no user has id 42.
            int id = Integer.parseInt(target);
            User u = Globals.SERVICE.getUserManager().getUser(id);
            if (u != null) return u;
        } catch (NumberFormatException ignored) {}
        return Globals.SERVICE.getUserManager().getUserByName(target);
    }

    /** Runs the task on the FX thread and waits up to {@value FX_TIMEOUT_SECS}s. */
    private void runOnFxAndWait(Runnable task) {
        // On the FX thread the task runs inline. Posting it with runLater and then blocking here
        // would stall the FX thread until the timeout, because the posted task could not run while
        // this thread waits.
        if (Platform.isFxApplicationThread()) {
            task.run();
            return;
        }
        CompletableFuture<Void> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                task.run();
                f.complete(null);
            } catch (Exception e) {
                f.completeExceptionally(e);
            }
        });
        try {
            // A timeout or a failure is only logged, never thrown. The caller goes on as if the
            // task had run, and a timed-out task may still run later on the FX thread.
            f.get(FX_TIMEOUT_SECS, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.warn("runOnFxAndWait did not complete in time: {}", e.getMessage());
        }
    }

    /** Same as {@link #runOnFxAndWait(Runnable)} but returns the result, or {@code null} on failure. */
    private <T> T runOnFxAndGet(Supplier<T> task) {
        if (Platform.isFxApplicationThread()) {
            // On the FX thread an exception from the task is not caught here. It reaches the
            // caller, and for requests that means serve's catch-all.
            return task.get();
        }
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(task.get());
            } catch (Exception e) {
                f.completeExceptionally(e);
            }
        });
        try {
            return f.get(FX_TIMEOUT_SECS, TimeUnit.SECONDS);
        } catch (Exception e) {
            logger.warn("runOnFxAndGet did not complete: {}", e.getMessage());
            // A timeout, an exception and a task that returned null all come back as null, so
            // callers cannot tell them apart.
            return null;
        }
    }

    /**
     * Build the JSON snapshot of call state that is appended to every response.
     * The state is copied out under the lock and the JSON built with it released.
     */
    private String buildSnapshot() {
        // Every response, errors included, reconciles and so makes an FX round-trip to read the
        // channels.
        reconcileJoinedCalls(myCallChannels());
        List<CallView> live;
        String cause;
        synchronized (stateLock) {
            live = snapshotCalls();
            cause = lastCause;
        }
        // One current channel, resolved once, so the singular fields and the array agree.
        Channel current = currentChannel();
        Integer currentId = current != null ? current.getId() : null;

        CallView primary = primaryOf(live, currentId);
        // The cause of the last ended call is reported only while no call is shown.
        String cause2 = primary == null && cause != null ? q(cause) : "null";
        return "{"
            + "\"call\":" + q(phaseLabel(primary)) + ","
            + "\"type\":" + q(callTypeLabel(primary)) + ","
            + "\"cause\":" + cause2 + ","
            + "\"peer\":" + peerJson(primary) + ","
            + "\"id\":" + (primary != null ? String.valueOf(primary.id()) : "null") + ","
            + "\"channel\":" + channelJson(primary) + ","
            + selCallJson(primary != null ? primary.bridge() : null)
            + "\"calls\":" + callsJson(live, currentId) + ","
            + "\"current_channel\":" + currentChannelJson(current) + ","
            + environmentJson() + ","
            + "\"port\":" + port
            + "}";
    }

    /**
     * The call shown in the snapshot's singular fields:
     * <ol>
     *   <li>the call on the current channel, if any;</li>
     *   <li>otherwise the call whose phase changed most recently.</li>
     * </ol>
     */
    private static CallView primaryOf(List<CallView> live, Integer currentChannelId) {
        CallView newest = null;
        for (CallView c : live) {
            // A call on the current channel wins at once, even if an older one is newer by
            // changeSeq. For example, with calls [A seq 4 on channel 7, B seq 9 on channel 3], a
            // current channel of 7 gives A and a current channel of 5 gives B.
            if (currentChannelId != null && currentChannelId.equals(c.channelId())) {
                return c;
            }
            // The comparison is strict, so on equal changeSeq the call listed first is kept.
            if (newest == null || c.changeSeq() > newest.changeSeq()) {
                newest = c;
            }
        }
        return newest;
    }

    /** Every tracked call as a JSON array. */
    private String callsJson(List<CallView> live, Integer currentChannelId) {
        StringBuilder sb = new StringBuilder("[");
        for (CallView c : live) {
            // A length above 1 means something follows the opening bracket, so a separator is
            // needed.
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append("{")
                .append("\"id\":").append(c.id()).append(",")
                .append("\"call\":").append(q(phaseLabel(c.phase()))).append(",")
                .append("\"type\":").append(q(callTypeLabel(c))).append(",")
                .append("\"peer\":").append(peerJson(c)).append(",")
                .append("\"channel\":").append(channelJson(c)).append(",")
                .append(selCallJson(c.bridge()))
                .append("\"current\":")
                .append(currentChannelId != null && currentChannelId.equals(c.channelId())).append(
                    "}");
        }
        return sb.append("]").toString();
    }

    /** The call's channel id, or {@code null}. */
    private static String channelJson(CallView c) {
        Integer id = c != null ? c.channelId() : null;
        return id != null ? String.valueOf(id) : "null";
    }

    private String currentChannelJson(Channel ch) {
        if (ch == null) {
            return "null";
        }
        return "{\"id\":" + ch.getId()
            + ",\"name\":" + q(ch.getName())
            + ",\"temporary\":" + ch.isTemporary()
            + ",\"my_call\":" + isMyCallChannel(ch)
            + "}";
    }

    /**
     * The current channel of {@link ChannelPlugin}, or {@code null} when there is none
     * or the plugin is unavailable.
     */
    protected Channel currentChannel() {
        try {
            ChannelPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            return plugin != null ? plugin.getCurrentChannel() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private Integer currentChannelId() {
        Channel ch = currentChannel();
        return ch != null ? ch.getId() : null;
    }

    /**
     * Whether the channel is this dispatcher's call, per {@link MyCallsOwnership}.
     */
    protected boolean isMyCallChannel(Channel ch) {
        try {
            return MyCallsOwnership.isMyCall(ch, Globals.SERVICE.getUserManager().getCurrentUser());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The dispatcher environment: PTT flags, connection state and current user.
     */
    protected String environmentJson() {
        boolean pttGranted   = false;
        boolean pttRequested = false;
        try {
            Ptt ptt = Globals.SERVICE.getPttManager().getPtt();
            if (ptt != null) {
                pttGranted   = ptt.isGranted();
                pttRequested = ptt.isRequested();
            }
        } catch (Exception ignored) {
            // PTT state unavailable: report both flags as false.
        }
        User cu = null;
        try { cu = Globals.SERVICE.getUserManager().getCurrentUser(); }
        catch (Exception ignored) { /* fall through to null */ }
        return "\"ptt\":{\"granted\":" + pttGranted + ",\"requested\":" + pttRequested + "},"
            + "\"connected\":" + Globals.SERVICE.isConnected() + ","
            + "\"dispatcher\":" + userJson(cu);
    }

    // --- Build metadata ---

    private static String versionJson() {
        return "{\"version\":" + q(GeneratedConfig.VERSION)
            + ",\"theme\":"   + q(GeneratedConfig.THEME)
            + ",\"type\":"    + q(GeneratedConfig.TYPE)
            + ",\"release\":" + q(GeneratedConfig.APP_RELEASE) + "}";
    }

    /**
     * The snapshot, or {@code null} when it cannot be built, so a failing snapshot
     * does not fail the command's response.
     */
    private String safeSnapshot() {
        try {
            return buildSnapshot();
        } catch (Exception e) {
            logger.warn("Control interface: snapshot unavailable: {}", e.toString());
            // This returns the JSON literal null, so the surrounding response stays valid JSON.
            return "null";
        }
    }

    // --- JSON helpers ---

    private Response okResp(String message) {
        String json = "{\"ok\":true,"
            + (message != null ? "\"message\":" + q(message) + "," : "")
            + "\"snapshot\":" + safeSnapshot() + "}";
        return newFixedLengthResponse(Response.Status.OK, MIME_JSON, json);
    }

    private Response errResp(String message) {
        return errResp(message, Response.Status.BAD_REQUEST);
    }

    private Response errResp(String message, Response.Status status) {
        String json = "{\"ok\":false,\"error\":" + q(message)
            + ",\"snapshot\":" + safeSnapshot() + "}";
        return newFixedLengthResponse(status, MIME_JSON, json);
    }

    private static String userJson(User u) {
        if (u == null) return "null";
        return "{\"id\":" + u.getId() + ",\"name\":" + q(u.getName()) + "}";
    }

    private static SipCallBridgeController.SIP_CALL_TYPE callTypeOf(SipCall call) {
        return call != null ? call.getCallType() : null;
    }

    /**
     * The kind of call: {@code none}, a joined-call label, or the bridge call type
     * ({@code tetra}/{@code lxr}/{@code sip}), else {@code individual}.
     */
    private static String callTypeLabel(CallView call) {
        if (call == null) {
            return "none";
        }
        if (call.isJoined()) {
            return joinedTypeLabel(call.joined());
        }
        SipCallBridgeController.SIP_CALL_TYPE t = callTypeOf(call.bridge());
        if (t == null) {
            return "individual";
        }
        return switch (t) {
            case TETRA -> "tetra";
            case LXR   -> "lxr";
            case SIP   -> "sip";
            default    -> "individual";
        };
    }

    /**
     * The far party, shaped by the kind of call.
     */
    private static String peerJson(CallView call) {
        if (call == null) {
            return "null";
        }
        if (call.isJoined()) {
            return joinedPeerJson(call.joined());
        }
        // A bridge call's peer is its SIP number. An individual call's peer is the user recorded
        // when it was tracked.
        return call.isBridge() ? bridgePeerJson(call.bridge(), call.bridge().getSipNumber()) : userJson(call.peer());
    }

    /**
     * The bridge peer: {@code tetra} for TETRA calls, {@code gate} and {@code tsc} for
     * LXR calls, {@code pstn} otherwise.
     */
    private static String bridgePeerJson(SipCall bridge, String sipNumber) {
        SipCallBridgeController.SIP_CALL_TYPE t = callTypeOf(bridge);
        if (t == SipCallBridgeController.SIP_CALL_TYPE.TETRA) {
            return "{\"tetra\":" + q(sipNumber) + "}";
        }
        if (t == SipCallBridgeController.SIP_CALL_TYPE.LXR) {
            LxrCallData data = bridge.getLxeCallData();
            // For an LXR call, the gate is the SIP number and the tsc is the call data's number,
            // or null when there is no call data.
            return "{\"gate\":" + q(sipNumber) + ",\"tsc\":" + q(data != null ? data.lxrNumber : null) + "}";
        }
        return "{\"pstn\":" + q(sipNumber) + "}";
    }

    /**
     * The pending Sel Call of an LXR call as a {@code "sel_call"} key followed by a
     * comma, ready to embed; empty for any other call.
     */
    private static String selCallJson(SipCall bridge) {
        if (callTypeOf(bridge) != SipCallBridgeController.SIP_CALL_TYPE.LXR) {
            return "";
        }
        String tsc = bridge.getPendingSelCallNumber();
        // An empty number is reported as no number.
        if (tsc != null && tsc.isEmpty()) {
            tsc = null;
        }
        return "\"sel_call\":{\"tsc\":" + q(tsc)
                + ",\"status\":" + q(bridge.getPendingSelCallStatus()) + "},";
    }

    /**
     * The kind of a joined call: {@code tetra} when its channel carries a TETRA SSI,
     * else {@code emergency} or {@code channel}.
     */
    private static String joinedTypeLabel(Channel ch) {
        if (joinedSsi(ch) != null) {
            return "tetra";
        }
        if (ch.isEmergency()) {
            return "emergency";
        }
        return "channel";
    }

    /** The far party of a joined call: its TETRA SSI, or else the channel name. */
    private static String joinedPeerJson(Channel ch) {
        String ssi = joinedSsi(ch);
        if (ssi != null) {
            return "{\"tetra\":" + q(ssi) + "}";
        }
        return "{\"name\":" + q(ch.getName()) + "}";
    }

    /** The channel's trimmed {@code tetra_ssi} config, or {@code null} when blank. */
    private static String joinedSsi(Channel ch) {
        String ssi = ch.getConfig("tetra_ssi");
        // A blank SSI counts as none, so such a channel is labelled emergency or channel instead
        // of tetra.
        return ssi != null && !ssi.isBlank() ? ssi.trim() : null;
    }

    private static String phaseLabel(CallView call) {
        return phaseLabel(call != null ? call.phase() : Phase.IDLE);
    }

    private static String phaseLabel(Phase p) {
        return switch (p) {
            case OUTGOING -> "outgoing_ringing";
            case INCOMING -> "incoming_ringing";
            case ACTIVE   -> "active";
            default       -> "idle";
        };
    }

    /** Minimal JSON string quoting: wraps in quotes and escapes \ " \n \r. */
    private static String q(String s) {
        if (s == null) return "null";
        // Backslashes are escaped first, so the backslashes added for quotes and newlines are not
        // doubled.
        return "\"" + s.replace("\\", "\\\\")
                      .replace("\"", "\\\"")
                      .replace("\n", "\\n")
                      .replace("\r", "\\r") + "\"";
    }
}
