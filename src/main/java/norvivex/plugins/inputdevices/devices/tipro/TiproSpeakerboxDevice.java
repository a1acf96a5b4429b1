package norvivex.plugins.inputdevices.devices.tipro;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.java.games.input.Controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.GongStartOperation;
import norvivex.dc.common.operations.GongStopOperation;
import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;
import norvivex.dc.common.operations.TerminateCallOperation;
import norvivex.dc.common.operations.TriggerAlarmOperation;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.Device;

/**
 * A button of the TIPRO USB Speakerbox pressed / released, seen through JInput.
 * <p>
 * The button maps to an abstract {@link ClientOperation}, which is turned into
 * a {@link Runnable} here:
 * <pre>
 *   JInput button name -&gt; TiproOperationMap.buttonCodeForJInputName -&gt;
 *   TiproOperationMap.forButton -&gt; ClientOperation -&gt; Runnable
 * </pre>
 * PTT and gong get separate start/stop operations for press and release.
 */
public class TiproSpeakerboxDevice extends Device {

    private static final Logger logger = LoggerFactory.getLogger(TiproSpeakerboxDevice.class);

    protected static final String NAME = "TIPRO Speakerbox";

    /** Wraps the terminate operation; see {@link TiproFxHandOver}. */
    private final TiproFxHandOver fxHandOver;

    /** Supplies a fresh terminate operation per press. */
    private final Supplier<Runnable> terminate;

    public TiproSpeakerboxDevice(Controller controller) {
        // A fresh TerminateCallOperation is supplied per press, because each press needs its own
        // instance.
        this(controller, TiproFxHandOver.CLIENT, TerminateCallOperation::new);
    }

    /** Constructor with both collaborators injected. */
    TiproSpeakerboxDevice(Controller controller, TiproFxHandOver fxHandOver,
            Supplier<Runnable> terminate) {
        super(controller);
        this.fxHandOver = fxHandOver;
        this.terminate = terminate;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * @param gesture {@link ButtonGesture#Press} starts the mapped operation,
     *                any other gesture stops PTT and gong and does nothing else.
     * @return the operation to run, or {@code null} if there is nothing to run
     */
    @Override
    public Runnable getOperation(String buttonName, ButtonGesture gesture) {
        logger.debug("TIPRO button:{} gesture:{}", buttonName, gesture);

        OptionalInt buttonCode = TiproOperationMap.buttonCodeForJInputName(buttonName);
        if (buttonCode.isEmpty()) {
            logger.debug("TIPRO button name not recognised: {}", buttonName);
            return null;
        }

        Optional<ClientOperation> resolved =
                TiproOperationMap.forButton((byte) buttonCode.getAsInt(), Globals.AUDIO_VIDEO_SETTING);
        if (resolved.isEmpty()) {
            logger.debug("TIPRO button not bound: {}", buttonName);
            return null;
        }

        // Every non-Press gesture counts as a release.
        boolean pressed = gesture == ButtonGesture.Press;
        return switch (resolved.get()) {
            // PTT and gong must pair a stop with every start, so release returns a stop even when
            // press did nothing.
            case PTT ->
                    pressed ? new PttStartOperation() : new PttStopOperation();
            case GONG ->
                    pressed ? new GongStartOperation("USB device") : new GongStopOperation("USB device");
            case TERMINATE_CALL ->
                    pressed ? fxHandOver.onFx(
                            "JInput button " + buttonName + " TERMINATE_CALL pressed",
                            terminate.get()) : null;
            case ALARM ->
                    pressed ? new TriggerAlarmOperation() : null;
            // The plugin is looked up when the runnable executes, not when the button is resolved.
            case FIRST_TO_ANSWER ->
                    pressed ? firstToAnswer() : null;
            default -> {
                if (pressed) {
                    // Bound to an operation this device has no runnable for.
                    logger.warn("TIPRO: button {} is bound to '{}', which a device button cannot run yet",
                            buttonName, resolved.get().id());
                }
                yield null;
            }
        };
    }

    /**
     * {@link ClientOperation#FIRST_TO_ANSWER} from a speakerbox button: runs
     * {@link CallQueuePlugin#doFirstToAnswer()} if the call queue plugin is loaded.
     */
    private static Runnable firstToAnswer() {
        return () -> {
            CallQueuePlugin callQueue = Globals.SERVICE.getPluginManager()
                    .getPlugin(CallQueuePlugin.class);
            // Without the call queue plugin loaded, the press does nothing.
            if (callQueue != null) {
                callQueue.doFirstToAnswer();
            }
        };
    }
}
