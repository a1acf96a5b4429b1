package norvivex.plugins.license.restriction.trpro;

import java.util.Collections;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;

/**
 * Both restrictions are built with no conditions.
 */
public class TrProUnlimitedRestrictionFactory implements RestrictionFactory {

    @Override
    public Restriction<Integer> buildUserCountRestriction() {
        return new DefaultRestriction<>(Collections.emptyList(), LogicType.AND);
    }

    @Override
    public Restriction<String> buildUserNameRestriction() {
        return new DefaultRestriction<>(Collections.emptyList(), LogicType.OR);
    }
}
