/*
 * Button that opens the mcgw configuration dialog for the channel last passed to update, and stays
 * hidden while no channel is set.
 */
package norvivex.plugins.mcgw.views;

import javafx.scene.control.Button;

import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.mcgw.views.configuration.ItemConfigurationView;

public class McgwGroupActionView extends Button implements GroupActionView
{
    private Channel channel;

    public McgwGroupActionView()
    {
        setId("mcgwUserActionView");
    }

    @Override
    public void update(Channel channel)
    {
        this.channel = channel;
        // The button is hidden for null, and fire also ignores a null channel, so no dialog opens
        // without one.
        setVisible(channel != null);
    }

    @Override
    public String getLabel()
    {
        return McgwPlugin.BUNDLE.getString("configure");
    }

    @Override
    public void fire()
    {
        if (channel != null)
        {
            ItemConfigurationView.showConfigDialog(channel);
        }
    }
}
