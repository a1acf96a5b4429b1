/*
 * Button that opens the mcgw configuration dialog for the user last passed to update.
 */
package norvivex.plugins.mcgw.views;

import javafx.scene.control.Button;

import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.mcgw.views.configuration.ItemConfigurationView;

public class McgwUserActionView extends Button implements UserActionView
{
    private User user;

    public McgwUserActionView()
    {
        setId("mcgwUserActionView");
    }

    @Override
    public void update(User user)
    {
        this.user = user;
        // Hidden for null users and for users that BridgePlugin.isUserFromBridge reports; fire
        // itself opens the dialog for any non-null user, so only visibility keeps bridge users
        // out.
        setVisible(user != null && !BridgePlugin.isUserFromBridge(user));
    }

    @Override
    public String getLabelText()
    {
        return McgwPlugin.BUNDLE.getString("configure");
    }

    @Override
    public void fire()
    {
        if (user != null)
        {
            ItemConfigurationView.showConfigDialog(user);
        }
    }
}
