/*
 * Supplies restrictions with no conditions for both checks. The user-count restriction joins its
 * empty list with AND and the user-name one with OR, so whether they pass depends on how
 * DefaultRestriction treats an empty list.
 */
package norvivex.plugins.license.restriction.tfw;

import java.util.Collections;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;

public class TfwRestrictionFactory implements RestrictionFactory {

    @Override
    public Restriction<Integer> buildUserCountRestriction() {
        return new DefaultRestriction<>(Collections.emptyList(), LogicType.AND);
    }

    @Override
    public Restriction<String> buildUserNameRestriction() {
        return new DefaultRestriction<>(Collections.emptyList(), LogicType.OR);
    }
}
