/*
 * Checks the server for unacknowledged journal events, alerts the user to missed or offline calls,
 * and then acknowledges those events. enable creates an EventJournalService and registers it with
 * the connection service. Pushes from that service and onConnected both queue checkLostEvents on
 * the JavaFX thread. checkLostEvents sends a GetActualEventListRequest; its callback sorts the
 * events, plays the missed-call sound once or starts a repeating sound thread according to
 * CallSettings, shows tray notices and posts a PostAckAllEventsRequest. The repeating thread and
 * its soundNotificationOn flag are shared state that stopSoundNotification and
 * updateCallNotificationDuration stop or restart.
 */
package norvivex.plugins.event_journal;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.event_journal.request.GetActualEventListRequest;
import norvivex.plugins.event_journal.request.PostAckAllEventsRequest;
import norvivex.plugins.notificationpane.entityes.MissedCallsEntity;
import norvivex.service.CallSettings;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;
import norvivex.settings.SettingsPresenter;

public class EventJournalPlugin extends Plugin implements ConnectionServiceListener
{
    private static final Logger logger = LoggerFactory.getLogger(EventJournalPlugin.class.getName());
    private static final ResourceBundle bundle = ResourceBundle.getBundle(EventJournalPlugin.class.getName(), Globals.getLocale());
    private final ConnectionService connectionService;

    /**
     * Thread that replays the missed-call sound; it keeps looping while soundNotificationOn is
     * true, and stopSoundNotification clears the flag and interrupts it.
     */
    private Thread soundNotificationThread;
    private boolean soundNotificationOn = false;

    private EventJournalService eventJournalService;

    public EventJournalPlugin() {
        // Cached here because checkLostEvents needs its token for both requests and its 401
        // handler.
        connectionService = ConnectionPlugin.getConnectionService();
        mWeight = 1000;
    }

    /**
     * Looks the key up in the locale bundle and re-decodes the text from its own UTF-8 bytes,
     * which gives back the same text. When the bundle is null or the lookup throws, for example on
     * a missing key, the key itself is returned, so getName yields "title" if that entry is
     * absent.
     */
    public static String getResourceByName(String name)
    {
        String resource;
        try {
            resource = bundle != null ? new String(bundle.getString(name).getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8) : name;
        } catch (Exception exception) {
            resource = name;
        }

        return resource;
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
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        // A new service is built and added as a listener on each call; it keeps a reference to
        // this plugin so that pushes can reach checkLostEvents.
        eventJournalService = new EventJournalService(this);
        ConnectionPlugin.getConnectionService().addListener(eventJournalService);
        enabled = true;
    }

    @Override
    public void disable() {
        // Only clears the enabled flag.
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

    @Override
    public void onConnected() {
        // Deferred to the JavaFX thread rather than run inside the connection callback.
        Platform.runLater(this::checkLostEvents);
    }


    /**
     * Does nothing unless a current user with a positive id exists, because both the request and
     * the event matching need that id.
     */
    public void checkLostEvents(){
        logger.warn("event journal check");
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser != null && currentUser.getId() > 0) {
            GetActualEventListRequest request = new GetActualEventListRequest(ConnectionUtil.getServerUrl().toString(), currentUser.getId(), connectionService.getToken());
            request.setResultCallback((httpStatusCode, userJournals) ->
                {
                    // Only a 200 with a list is processed; a 401 is handed to the connection
                    // service and any other status is ignored.
                    if (httpStatusCode == 200 && userJournals != null)
                    {
                        boolean callOffline = false;
                        boolean aCallMissed = false;
                        boolean vCallMissed = false;
                        boolean ptvCallMissed = false;
                        // Only events addressed to the current user count. For user 5, a list with
                        // an INDIVIDUAL_CALL_MISSED to 5 and a VIDEO_CALL_MISSED to 9 sets just
                        // aCallMissed. FDX_CALL_MISSED also sets aCallMissed, and unknown types
                        // set nothing.
                        for (UserJournal userJournal: userJournals) {
                            if (userJournal.getToUser() == currentUser.getId()) {
                                if ("INDIVIDUAL_CALL_OFFLINE".equals(userJournal.getType())) {
                                    callOffline = true;
                                } else if ("INDIVIDUAL_CALL_MISSED".equals(userJournal.getType())) {
                                    aCallMissed = true;
                                } else if ("VIDEO_CALL_MISSED".equals(userJournal.getType())) {
                                    vCallMissed = true;
                                } else if ("PTV_CALL_MISSED".equals(userJournal.getType())) {
                                    ptvCallMissed = true;
                                } else if ("FDX_CALL_MISSED".equals(userJournal.getType())) {
                                    aCallMissed = true;
                                }
                            }
                        }
                        // The flags are reassigned in the loop, so the runLater lambda below needs
                        // these unchanging copies.
                        boolean fCallOff = callOffline;
                        boolean fACallMiss = aCallMissed;
                        boolean fVCallMiss = vCallMissed;
                        boolean fPCallMiss = ptvCallMissed;
                        if (fACallMiss || fVCallMiss || fPCallMiss || fCallOff) {
                            try {
                                // Blocks whichever thread runs this callback for 3 seconds before
                                // any sound plays.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            CallSettings callSettings = NorvivexDC.SETTINGS.getSettings(CallSettings.class);
                            String samplePath = String.format("%s/sounds/missed_call.wav", System.getProperty("user.dir"));
                            // ONCE plays the sample a single time; the four timed values start the
                            // repeating thread. A value not listed here plays nothing.
                            switch(CallSettings.getDuration(callSettings.getApplicationSetting(0))){
                                case ONCE:
                                    logger.warn("missed call notification");
                                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.OtherNotificationsType);
                                    break;
                                case SEC30:
                                case MIN:
                                case MIN3:
                                case ENDLESS:
                                    // Must be set before the thread starts, or its while loop
                                    // exits at once.
                                    soundNotificationOn = true;
                                    soundNotification();
                                    break;
                            }
                        }

                        // Tray notices go through the JavaFX thread; an offline call and a missed
                        // call can both show a notice in the same pass.
                        Platform.runLater(() -> {
                            if (fCallOff) {
                                Globals.SERVICE.getTrayNotifications().showNotify(new MissedCallsEntity(true));
                            }
                            if (fACallMiss || fVCallMiss || fPCallMiss) {
                                Globals.SERVICE.getTrayNotifications().showNotify(new MissedCallsEntity(false));
                            }
                        });

                        // Runs only when at least one relevant event was found. The ack result
                        // goes to an empty callback, so a failed ack is not reported anywhere.
                        if (callOffline || aCallMissed || vCallMissed || ptvCallMissed) {
                            PostAckAllEventsRequest req = new PostAckAllEventsRequest(ConnectionUtil.getServerUrl().toString(), currentUser.getId(), connectionService.getToken());
                            req.setSuccessCallback(res -> {
                            });
                            req.execute();
                        }
                    }
                    else if (httpStatusCode == 401)
                        connectionService.onForbiddenErrorReceived();
                }
            );
            // Transport errors and unparsable bodies end here with no action; the next onConnected
            // or journal push triggers a new check.
            request.setFailureCallback(() -> {});
            request.execute();
        }
    }

    /**
     * Settings are read again on every pass, so a changed duration takes effect after the current
     * sleep. A duration of 30 gives a 30000 ms pause between plays.
     */
    private void soundNotification() {
        soundNotificationThread = new Thread(() -> {
            while (soundNotificationOn) {
                try {
                    String samplePath = String.format("%s/sounds/missed_call.wav", System.getProperty("user.dir"));
                    Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.OtherNotificationsType);
                    CallSettings callSettings = NorvivexDC.SETTINGS.getSettings(CallSettings.class);
                    logger.warn("missed call notification every " + CallSettings.getDuration(callSettings.getApplicationSetting(0)).getDuration() + " sec");
                    Integer duration = CallSettings.getDuration(callSettings.getApplicationSetting(0)).getDuration();
                    Thread.sleep(duration * 1000);
                } catch (InterruptedException ex) {
                    soundNotificationOn = false;
                    soundNotificationThread.interrupt();
                }
            }
        });
        soundNotificationThread.start();
    }

    /**
     * Acts only while the repeating sound is on. It stops the current thread, which clears the
     * flag, and then either plays once for ONCE or raises the flag again and starts a new loop
     * with the new duration.
     */
    public void updateCallNotificationDuration(){
        if (soundNotificationOn){
            stopSoundNotification();
            CallSettings callSettings = NorvivexDC.SETTINGS.getSettings(CallSettings.class);
            String samplePath = String.format("%s/sounds/missed_call.wav", System.getProperty("user.dir"));
            if (CallSettings.getDuration(callSettings.getApplicationSetting(0)) == CallSettings.Duration.ONCE){
                logger.warn("missed call notification");
                Globals.SERVICE.getAudioEngine().playSampleInLoop(samplePath, false, OutputSoundType.OtherNotificationsType);
            } else {
                soundNotificationOn = true;
                soundNotification();
            }
        }
    }

    /**
     * Does nothing if no thread was ever started or the thread has already finished.
     */
    public void stopSoundNotification(){
        logger.info("stop sound notification");
        if (soundNotificationThread != null && soundNotificationThread.isAlive()){
            soundNotificationOn = false;
            soundNotificationThread.interrupt();
            // Plays empty.wav on the same notification output type as the missed-call sample,
            // passing true where the notification plays pass false.
            Globals.SERVICE.getAudioEngine().playSampleInLoop(String.format("%s/sounds/%s", System.getProperty("user.dir"), "empty.wav"), true, norvivex.modules.multimedia.data.OutputSoundType.OtherNotificationsType);
        }
    }

}
