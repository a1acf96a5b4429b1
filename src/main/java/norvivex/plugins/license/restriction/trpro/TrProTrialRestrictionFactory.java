/*
 * Builds the TRPro trial limits. The user count is checked against a fixed limit of three, and
 * when the saved trial user list is switched on, the user name must equal one of its entries. The
 * name conditions are read from LicenseSave through the globally registered LicensePlugin each
 * time the restriction is built, so settings saved in the meantime apply on the next build.
 */
package norvivex.plugins.license.restriction.trpro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.Globals;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.plugins.license.LicensePlugin;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;
import norvivex.plugins.license.save.LicenseSave;

public class TrProTrialRestrictionFactory implements RestrictionFactory {

    private static final int MAX_USER_COUNT = 3;

    @Override
    public Restriction<Integer> buildUserCountRestriction() {
        IntegerCondition userCountCondition = new IntegerCondition();
        userCountCondition.setCode("user_count");
        userCountCondition.setValue(MAX_USER_COUNT);
        userCountCondition.setOperation(new LessThanOrEqualOperation());

        // Holds a single condition under AND, so this restriction depends only on the count
        // comparison against MAX_USER_COUNT.
        return new DefaultRestriction<>(Collections.singletonList(userCountCondition), LogicType.AND);
    }

    @Override
    public Restriction<String> buildUserNameRestriction() {
        LicensePlugin licensePlugin = Globals.SERVICE.getPluginManager().getPlugin(LicensePlugin.class);
        LicenseSave licenseSave = licensePlugin.getLicenseSave();
        List<Condition<String>> userNameConditions = new ArrayList<>();
        // With the list disabled, the condition list stays empty. With it enabled, a saved string
        // "a,b" yields two EqualOperation conditions, and an empty saved string yields one
        // condition whose value is the empty string.
        if (licenseSave.isTrialUserListEnabled()) {
            for (String userId : licenseSave.getTrialUserList()) {
                StringCondition userNameCondition = new StringCondition();
                userNameCondition.setCode("user_name");
                userNameCondition.setValue(userId);
                userNameCondition.setOperation(new EqualOperation());

                userNameConditions.add(userNameCondition);
            }
        }

        // OR joins the conditions, so matching any one listed name satisfies the restriction.
        return new DefaultRestriction<>(userNameConditions, LogicType.OR);
    }
}
