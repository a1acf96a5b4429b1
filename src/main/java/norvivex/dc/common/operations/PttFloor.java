/*
 * Gives one interface for the four floor movements. PTT press and release call the gong
 * controller's PTT handlers directly, while gong press and release each run a fresh operation
 * taken from a supplier. The controller is fetched on every call, so each call reaches whatever
 * controller the globals hold at that moment.
 */
package norvivex.dc.common.operations;

import java.util.function.Supplier;

import norvivex.Globals;
import norvivex.service.GongController;

/** The PTT and gong movements that take the floor. */
interface PttFloor {

    Supplier<GongController> CLIENT_CONTROLLER = () -> Globals.GONG_CONTROLLER;

    // A new operation is created for every movement.
    Supplier<Runnable> GONG_START = () -> new GongStartOperation(GongStartOperation.SOURCE_USB_DEVICE);
    /**
     * The stop operation is tagged with the USB device source constant, which is declared on the
     * start operation.
     */
    Supplier<Runnable> GONG_STOP = () -> new GongStopOperation(GongStartOperation.SOURCE_USB_DEVICE);

    PttFloor CLIENT = over(CLIENT_CONTROLLER, GONG_START, GONG_STOP);

    void pttPressed();

    void pttReleased();

    void gongPressed();

    void gongReleased();

    static PttFloor over(
            Supplier<GongController> controller, Supplier<Runnable> gongStart, Supplier<Runnable> gongStop) {
        return new PttFloor() {

            @Override
            public void pttPressed() {
                controller.get().onPttPressed();
            }

            @Override
            public void pttReleased() {
                controller.get().onPttReleased();
            }

            @Override
            public void gongPressed() {
                gongStart.get().run();
            }

            @Override
            public void gongReleased() {
                gongStop.get().run();
            }
        };
    }
}
