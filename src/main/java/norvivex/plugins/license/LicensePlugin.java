/*
 * A plugin that determines the license for this machine and exposes license-based restrictions to
 * the application. At construction, the license service reads the license type from the stored
 * key. A factory resolver then picks a restriction factory for that type, and the resulting
 * restriction service answers isUserCountAndNameAllowed. The plugin contributes no view, icon,
 * name, protocol handler or actions; its only interface is a settings presenter offered while
 * activation is needed.
 */
package norvivex.plugins.license;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.license.restriction.RestrictionService;
import norvivex.plugins.license.restriction.factory.DefaultFactoryResolver;
import norvivex.plugins.license.restriction.factory.FactoryResolver;
import norvivex.plugins.license.restriction.factory.RestrictionFactory;
import norvivex.plugins.license.save.LicenseSave;
import norvivex.plugins.license.settings.LicenseSettingsPresenter;
import norvivex.settings.SettingsPresenter;

public class LicensePlugin extends Plugin {

    /**
     * Both static fields load once at class initialization, so every instance shares the same
     * resource bundle and stored license settings.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(LicensePlugin.class.getName(), Globals.getLocale());
    private static final LicenseSave save = NorvivexDC.SETTINGS.getSettings(LicenseSave.class);
    private final LicenseService licenseService;
    private final RestrictionService restrictionService;

    public LicensePlugin() {
        mWeight = 1000;

        licenseService = new LicenseService(save);
        final FactoryResolver factoryResolver = new DefaultFactoryResolver();
        // The license type is evaluated once here, so this instance keeps its restriction factory
        // even if the stored key changes later.
        final RestrictionFactory restrictionFactory = factoryResolver.getRestrictionFactory(licenseService.getLicenseType());
        restrictionService = new RestrictionService(restrictionFactory);
    }

    public static String getResourceByName(final String name) {
        try {
            // Falls back to the key itself when the bundle is absent or lacks the entry; for
            // example, a missing "x" returns "x".
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        // Settings are offered only when ApplicationTypeUtil.isTRPro() holds and the license,
        // recomputed on each call, is still Trial; otherwise the result is null.
        return needActivation() ? new LicenseSettingsPresenter(licenseService, save) : null;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Is user count and its name allowed
     *
     * @param userCount user count
     * @param userName  user name
     * @return result
     */
    public boolean isUserCountAndNameAllowed(final int userCount,
                                             final String userName) {
        return restrictionService.isUserCountAndNameAllowed(userCount, userName);
    }

    public boolean needActivation() {
        return ApplicationTypeUtil.isTRPro() && licenseService.getLicenseType() == LicenseType.Trial;
    }

    public LicenseSave getLicenseSave() {
        return save;
    }
}
