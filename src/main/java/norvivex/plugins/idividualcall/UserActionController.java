/*
 * Acts as a user-action button that starts an individual call to the user most recently passed to
 * update, either plain or direct depending on directThrough. update sets the button's visibility
 * from config flags of both users, the video-call state and emergency mode. fire places the call
 * through the manager. When the current user is in emergency mode, it first asks EmergencyPlugin
 * to release the current channel and only calls if that returns true.
 */
package norvivex.plugins.idividualcall;

import javafx.scene.control.Button;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.video_call.VideoCallPlugin;

public class UserActionController extends Button implements UserActionView {

    private final boolean directThrough;
    private User user;
    private final IndividualCallManager manager;

    public UserActionController(boolean directThrough, IndividualCallManager manager) {
        this.directThrough = directThrough;
        this.manager = manager;
        // The CSS id differs by mode, so plain and direct buttons can be styled separately.
        setId(directThrough ? "hoverBarDirectCall" : "hoverBarCall");
    }

    /**
     * Akcja kliniecia
     */
    @Override
    public void fire() {
        // Does nothing until update has supplied a non-null user.
        if (user != null) {
            boolean canMakeOutgoingCall = true;
            if(EmergencyPlugin.isCurrentUserEmergency()){
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                Channel emergentChannel = channelPlugin.getCurrentChannel();
                EmergencyPlugin emergencyDropperPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
                // A false result from the release blocks the outgoing call entirely.
                canMakeOutgoingCall = emergencyDropperPlugin.releaseEmergencyChannel(emergentChannel);
            }
            if(canMakeOutgoingCall){
                manager.makeOutgoingCall(user, directThrough);
            }
        }
    }

    /**
     * Aktualiza stanu kontrolki
     * @param user user
     */
    @Override
    public void update(User user) {
        this.user = user;
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        boolean currentUserIsEmergency = EmergencyPlugin.isCurrentUserEmergency();
        boolean currentUserCanStopEmergencyMode = EmergencyPlugin.isCurrentUserAllowedStopEmergency();
        VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        // Every condition must hold. Example: a plain button with both users having
        // allow_individual_call "1", no "br" value, different ids, no active video call and no
        // emergency is visible. A direct button additionally needs adic "1" on both users. In
        // emergency mode the current user must also be allowed to stop it.
        boolean visible = (user != null) && StringUtils.isEmpty(user.getConfig("br")) &&
                currentUser != null &&
                currentUser.getId() != user.getId() &&
                individualCallsAllowed(user) &&
                individualCallsAllowed(currentUser)&&
                !videoCallPlugin.hasActiveCall() &&
                (!directThrough || directIndividualCallAllowed(user)) &&
                (!directThrough || directIndividualCallAllowed(currentUser)) &&
                (!currentUserIsEmergency || currentUserCanStopEmergencyMode);

        setVisible(visible);
    }

    @Override
    public String getLabelText() {
        return directThrough ? IndividualCallPlugin.getResourceByName("direct_call") : IndividualCallPlugin.getResourceByName("call");
    }

    @Override
    public String getActionCode() {
        // A plain call reports an empty action code; only the direct variant has one.
        return directThrough ? "direct_individual_call" : "";
    }

    private boolean individualCallsAllowed(User user){
        // A missing key defaults to "0", so the flag must be exactly "1" to allow calls.
        return user.getConfigOrDefault("allow_individual_call", "0").equals("1");
    }

    private boolean directIndividualCallAllowed(User user){
        return user.getConfigOrDefault("adic", "0").equals("1");
    }

    @Override
    public int getIndex() {
        return 10;
    }
}
