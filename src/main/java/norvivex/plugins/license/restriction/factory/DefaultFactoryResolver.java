/*
 * Picks one product-specific FactoryResolver from GeneratedConfig.TYPE when constructed. Every
 * later lookup of a RestrictionFactory for a license type is forwarded to it.
 */
package norvivex.plugins.license.restriction.factory;

import norvivex.GeneratedConfig;
import norvivex.plugins.license.LicenseType;
import norvivex.plugins.license.restriction.tfw.TfwFactoryResolver;
import norvivex.plugins.license.restriction.tr.TrFactoryResolver;
import norvivex.plugins.license.restriction.trpro.TrProFactoryResolver;

public class DefaultFactoryResolver implements FactoryResolver {

    private final FactoryResolver factoryResolver;

    public DefaultFactoryResolver() {
        // Any TYPE outside the three cases makes construction throw IllegalStateException, so no
        // instance exists without a delegate. A null TYPE would throw NullPointerException from
        // the string switch.
        switch (GeneratedConfig.TYPE) {
            case "TRSMART":
                factoryResolver = new TrFactoryResolver();
                break;
            case "TRPTT":
                factoryResolver = new TfwFactoryResolver();
                break;
            case "WUNDERKIND-TRPro":
                factoryResolver = new TrProFactoryResolver();
                break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public RestrictionFactory getRestrictionFactory(LicenseType licenseType) {
        return factoryResolver.getRestrictionFactory(licenseType);
    }
}
