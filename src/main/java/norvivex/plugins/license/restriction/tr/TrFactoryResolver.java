/*
 * Resolves the factory chosen for the TRSMART configuration; it ignores the license type and
 * returns a new TrRestrictionFactory on each call.
 */
package norvivex.plugins.license.restriction.tr;

import norvivex.plugins.license.LicenseType;
import norvivex.plugins.license.restriction.factory.FactoryResolver;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;

public class TrFactoryResolver implements FactoryResolver {

    @Override
    public RestrictionFactory getRestrictionFactory(LicenseType licenseType) {
        return new TrRestrictionFactory();
    }
}
