/*
 * Range restriction operation identified by the code "between", with a caption fetched from
 * Globals by that code when the class loads.
 */
package norvivex.dc.common.restriction.operation;

import norvivex.Globals;

public class BetweenOperation implements Operation {

    public final static String CODE = "between";

    public final static String CAPTION = Globals.getLocalisedString(CODE);

    @Override
    public String getCode() {
        return CODE;
    }
}
