/*
 * Restriction operation identified by the code "contains".
 */
package norvivex.dc.common.restriction.operation;

public class ContainsOperation implements Operation {

    public final static String CODE = "contains";

    @Override
    public String getCode() {
        return CODE;
    }

}
