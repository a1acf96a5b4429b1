/*
 * Asks the service's PTT manager to turn PTT on, second flag false.
 */
package norvivex.dc.common.operations;

import norvivex.Globals;

public class PttStartOperation implements Runnable {

    @Override
    public void run() {
        Globals.SERVICE.getPttManager().requestOrTogglePtt(true, false);
    }
}
