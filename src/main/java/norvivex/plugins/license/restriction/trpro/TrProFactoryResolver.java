/*
 * Chooses the TRPro factory by license type. Trial gets the factory that limits user count and
 * names, and Unlimited gets one with empty condition lists.
 */
package norvivex.plugins.license.restriction.trpro;

import norvivex.plugins.license.LicenseType;
import norvivex.plugins.license.restriction.factory.FactoryResolver;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;

public class TrProFactoryResolver implements FactoryResolver {

    @Override
    public RestrictionFactory getRestrictionFactory(LicenseType licenseType) {
        if (licenseType == LicenseType.Trial) {
            return new TrProTrialRestrictionFactory();
        } else if (licenseType == LicenseType.Unlimited) {
            return new TrProUnlimitedRestrictionFactory();
        } else {
            // Any other license type, including null, reaches this branch and throws
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }
}
