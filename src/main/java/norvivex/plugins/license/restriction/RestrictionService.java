/*
 * Checks a user count and a user name against the two restrictions from an injected
 * RestrictionFactory, and answers true only when both pass.
 */
package norvivex.plugins.license.restriction;

import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;

public class RestrictionService {

    private final RestrictionFactory restrictionFactory;

    public RestrictionService(RestrictionFactory restrictionFactory) {
        this.restrictionFactory = restrictionFactory;
    }

    public boolean isUserCountAndNameAllowed(int userCount, String userName) {
        // Both restrictions are rebuilt on every call, so a factory that reads stored data sees
        // its current state. The name check runs only if the count check passes.
        Restriction<Integer> userCountRestriction = restrictionFactory.buildUserCountRestriction();
        Restriction<String> userNameRestriction = restrictionFactory.buildUserNameRestriction();

        return userCountRestriction.isValid(userCount)
                && userNameRestriction.isValid(userName);
    }
}
