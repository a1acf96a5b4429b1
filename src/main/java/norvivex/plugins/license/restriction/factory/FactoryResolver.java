/*
 * Maps a license type to the RestrictionFactory that builds its limits.
 */
package norvivex.plugins.license.restriction.factory;

import norvivex.plugins.license.LicenseType;

public interface FactoryResolver {
    RestrictionFactory getRestrictionFactory(LicenseType licenseType);
}
