/*
 * One page of the configuration dialog; validate and save return null on success, otherwise a
 * message.
 */
package norvivex.plugins.mcgw.views.configuration;

import javafx.scene.Node;

import norvivex.model.ChannelOrUser;

public interface ChannelConfigurationPresenter
{
    void initialize(ChannelOrUser channelOrUser);

    Node getView();

    String getLabel();

    String validate();

    String save();

    boolean isEdited();
}
