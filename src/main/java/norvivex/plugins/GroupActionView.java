package norvivex.plugins;

import norvivex.model.Channel;

/**
 * A plugin's entry in the channel context menu; implementations are JavaFX nodes, and their
 * visibility after update decides whether the entry is shown.
 */
public interface GroupActionView {

    void update(Channel channel);

    String getLabel();

    void fire();
}
