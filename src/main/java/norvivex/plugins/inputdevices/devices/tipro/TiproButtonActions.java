package norvivex.plugins.inputdevices.devices.tipro;

import norvivex.Globals;
import norvivex.dc.common.operations.TerminateCallOperation;
import norvivex.dc.common.operations.TriggerAlarmOperation;
import norvivex.plugins.call_queue.CallQueuePlugin;

/**
 * The bindable TIPRO button functions, as an interface so they can be
 * dispatched to different targets; {@link #client()} performs them on this
 * client.
 */
interface TiproButtonActions {

    /** Push-to-talk. */
    void pttPressed();

    void pttReleased();

    void gongPressed();

    void gongReleased();

    /** Ends the current call. */
    void terminateCall();

    /** Local alarm trigger. */
    void raiseAlarm();

    /** Triggers the call queue's first-to-answer action, if the call queue plugin is loaded. */
    void firstToAnswer();

    /** Actions performed on this client. */
    static TiproButtonActions client() {
        // Each call returns a new stateless instance; the PTT and gong presses and releases go to
        // the shared gong controller, which must see them in pairs.
        return new TiproButtonActions() {
            @Override
            public void pttPressed() {
                Globals.GONG_CONTROLLER.onPttPressed();
            }

            @Override
            public void pttReleased() {
                Globals.GONG_CONTROLLER.onPttReleased();
            }

            @Override
            public void gongPressed() {
                Globals.GONG_CONTROLLER.onGongPressed();
            }

            @Override
            public void gongReleased() {
                Globals.GONG_CONTROLLER.onGongReleased();
            }

            @Override
            public void terminateCall() {
                // Operations are built fresh on each press and run on the calling thread.
                new TerminateCallOperation().run();
            }

            @Override
            public void raiseAlarm() {
                new TriggerAlarmOperation().run();
            }

            @Override
            public void firstToAnswer() {
                // The call queue plugin may not be loaded, so the action does nothing instead of
                // failing when it is absent.
                CallQueuePlugin callQueue = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
                if (callQueue != null) {
                    callQueue.doFirstToAnswer();
                }
            }
        };
    }
}
