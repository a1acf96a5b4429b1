/*
 * Asks the service's PTT manager to turn PTT off, second flag false.
 */
package norvivex.dc.common.operations;

import norvivex.Globals;

public class PttStopOperation implements Runnable {

    @Override
    public void run() {
        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
    }
}
