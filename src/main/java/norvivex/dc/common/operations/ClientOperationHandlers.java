package norvivex.dc.common.operations;

import java.util.EnumMap;
import java.util.Map;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.plugins.call_queue.CallQueuePlugin;

/**
 * The handlers of the client's operations, as the {@link OperationExecutor} runs them.
 */
public final class ClientOperationHandlers {

    private static final Logger logger = LoggerFactory.getLogger(ClientOperationHandlers.class);

    private ClientOperationHandlers() {
    }

    /**
     * The operations of the running client. PTT and gong go to the floor from any thread; the
     * call, zone, alarm and audio operations touch the user interface and run on the JavaFX thread.
     */
    public static class Live {

        private final PttFloor floor = PttFloor.CLIENT;

        void pttPressed() {
            floor.pttPressed();
        }

        void pttReleased() {
            floor.pttReleased();
        }

        void gongPressed() {
            floor.gongPressed();
        }

        void gongReleased() {
            floor.gongReleased();
        }

        void terminateCall() {
            onFx(new TerminateCallOperation());
        }

        void declineDynamicCall() {
            onFx(new EndCurrentCallOperation());
        }

        void firstToAnswer() {
            onFx(() -> {
                CallQueuePlugin callQueue = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
                if (callQueue == null) {
                    logger.debug("Can't find plugin CallQueuePlugin");
                } else {
                    callQueue.doFirstToAnswer();
                }
            });
        }

        void switchAudioDevice() {
            new SwitchAudioDeviceOperation(true).run();
        }

        void switchZone() {
            onFx(() -> {
                MainWindowController mainWindow = MainWindowController.getInstance();
                if (mainWindow != null) {
                    mainWindow.doSwitchZone();
                }
            });
        }

        void alarm() {
            onFx(new TriggerAlarmOperation());
        }

        private static void onFx(Runnable task) {
            if (Platform.isFxApplicationThread()) {
                task.run();
            } else {
                Platform.runLater(task);
            }
        }
    }

    /** One handler per operation, running it on the given client. */
    public static Map<ClientOperation, OperationExecutor.Handler> table(Live live) {
        Map<ClientOperation, OperationExecutor.Handler> table = new EnumMap<>(ClientOperation.class);
        table.put(ClientOperation.PTT, hold(live::pttPressed, live::pttReleased));
        table.put(ClientOperation.GONG, hold(live::gongPressed, live::gongReleased));
        table.put(ClientOperation.TERMINATE_CALL, live::terminateCall);
        table.put(ClientOperation.DECLINE_DYNAMIC_CALL, live::declineDynamicCall);
        table.put(ClientOperation.FIRST_TO_ANSWER, live::firstToAnswer);
        table.put(ClientOperation.SWITCH_AUDIO_DEVICE, live::switchAudioDevice);
        table.put(ClientOperation.SWITCH_ZONE, live::switchZone);
        table.put(ClientOperation.ALARM, live::alarm);
        return table;
    }

    private static OperationExecutor.Handler hold(Runnable press, Runnable release) {
        return new OperationExecutor.Handler() {
            @Override
            public void press() {
                press.run();
            }

            @Override
            public void release() {
                release.run();
            }
        };
    }
}
