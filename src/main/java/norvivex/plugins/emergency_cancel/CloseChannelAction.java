/*
 * Passes each channel it receives to the main window controller, which releases that channel.
 */
package norvivex.plugins.emergency_cancel;

import java.util.function.Consumer;

import norvivex.dc.MainWindowController;
import norvivex.model.Channel;

class CloseChannelAction implements Consumer<Channel> {

    @Override
    public void accept(Channel channel) {
        MainWindowController.getInstance().releaseChannel(channel);
    }
}
