/*
 * Button for a user that centres the map tool on that user's location. update stores the user and
 * shows the button only when the user shares a GPS position. fire then either posts a
 * UserCenterOnMapEvent at once when the external map program is running, or starts it and posts
 * the event once it reports Ready. Start failures are logged and shown through the notification
 * manager.
 */
package norvivex.plugins.maptooljs;

import java.net.SocketException;

import javafx.scene.control.Button;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.UserActionView;
import norvivex.plugins.maptooljs.externalcontrollers.events.UserCenterOnMapEvent;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramController;
import norvivex.plugins.maptooljs.externalcontrollers.program.ExternalProgramState;

public class MapToolUserActionView extends Button implements UserActionView
{
    private static final Logger logger = LoggerFactory.getLogger(MapToolUserActionView.class.getName());

    private final MapToolJSPlugin mapToolJSPlugin;
    /**
     * Last user passed to update; it stays null until then, and while it is null fire does
     * nothing.
     */
    private User user;
    private final String label;

    public MapToolUserActionView(MapToolJSPlugin mapToolJSPlugin, String label)
    {
        this.mapToolJSPlugin = mapToolJSPlugin;
        this.label = label;
        setId("hoverBarGps");
    }

    @Override
    public void fire()
    {
        if (user == null)
            return;
        // Focus moves to the plugin before centring, whether or not the map program was already
        // running.
        Globals.FOCUS_PROVIDER.setFocused(MapToolJSPlugin.class);
        ExternalProgramController programController = mapToolJSPlugin.getExternalProgramController();
        if (programController.isStarted())
            Globals.EVENT_BUS.post(new UserCenterOnMapEvent(user.getId()));
        else
            startMapToolAndCenterOnMap(programController);
    }

    @Override
    public void update(User user)
    {
        this.user = user;
        if (user == null || !user.isShareLocation() || user.getGpsPosition() == null)
        {
            // A zero max width together with hiding collapses the button so it takes no horizontal
            // space.
            this.setMaxWidth(0);
            this.setVisible(false);
        }
        else
        {
            // NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE, so the button's width is capped at its
            // preferred width again.
            this.setMaxWidth(Double.NEGATIVE_INFINITY);
            this.setVisible(true);
        }
    }

    @Override
    public String getLabelText()
    {
        return label;
    }

    private void startMapToolAndCenterOnMap(ExternalProgramController programController)
    {
        try
        {
            // The handler is registered before start so the Ready state is not missed. It centres
            // on the user that was shown when the button was clicked.
            final User clickedUser = user;
            programController.addStateHandler(state ->
            {
                if (state == ExternalProgramState.Ready)
                    Globals.EVENT_BUS.post(new UserCenterOnMapEvent(clickedUser.getId()));
            });
            programController.start();
        }
        catch (SocketException e)
        {
            logger.error("Failed to start maptool for center on map action.");
            Globals.NOTIFICATION_MANAGER.error(e);
        }
    }

    @Override
    public String getActionCode()
    {
        return "MapToolJSPlugin";
    }

    @Override
    public int getIndex()
    {
        return 90;
    }
}
