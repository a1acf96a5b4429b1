/*
 * Restriction operation identified by the greater-than-or-equal code ">=".
 */
package norvivex.dc.common.restriction.operation;

public class GreaterThanOrEqualOperation implements Operation {

    public final static String CODE = ">=";

    @Override
    public String getCode() {
        return CODE;
    }

}
