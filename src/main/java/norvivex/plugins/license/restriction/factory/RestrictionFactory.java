/*
 * Builds the user-count and user-name restrictions that RestrictionService checks together.
 */
package norvivex.plugins.license.restriction.factory;

import norvivex.dc.common.restriction.Restriction;

public interface RestrictionFactory {
    Restriction<Integer> buildUserCountRestriction();

    Restriction<String> buildUserNameRestriction();
}
