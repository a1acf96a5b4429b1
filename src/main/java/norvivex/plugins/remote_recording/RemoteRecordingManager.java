package norvivex.plugins.remote_recording;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.notificationpane.entityes.RemoteListeningEntity;
import norvivex.plugins.notificationpane.entityes.RemoteRejectAudioEntity;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.service.OutgoingAudioTargetDescriber;

/**
 * Remote listening (ambience recording) over server notifications, in both directions.
 * <ul>
 * <li>This console listens to a user: it sends a start request, and the user's device answers
 * started (its microphone is then heard here as that user's voice), stopped or rejected.</li>
 * <li>A user listens to this console: on the start request the microphone is sent to the
 * requester as a remote recording, until the stop request; a second requester is refused as
 * busy, and so is any requester when this user forbids remote control.</li>
 * </ul>
 * A device that streams its front or back camera to the listener reports it too; those states
 * are kept for the user rows.
 */
public class RemoteRecordingManager implements ServerNotificationListener {

    private static final Logger logger = LoggerFactory.getLogger(RemoteRecordingManager.class);

    static final String TYPE_START = "AMBIENT_AUDIO_START";
    static final String TYPE_STOP = "AMBIENT_AUDIO_STOP";
    static final String TYPE_STARTED = "AMBIENT_AUDIO_STARTED";
    static final String TYPE_STOPPED = "AMBIENT_AUDIO_STOPPED";
    static final String TYPE_REJECTED = "AMBIENT_AUDIO_REJECTED";
    static final String TYPE_VIDEO_STARTED = "AMBIENT_VIDEO_STARTED";
    static final String TYPE_VIDEO_STOPPED = "AMBIENT_VIDEO_STOPPED";
    static final String KEY_BUSY = "busy";
    static final String KEY_CAMERA = "camera";
    static final String CAMERA_BACK = "back";

    /** Users heard here by remote listening; holds the current user while it is being listened to. */
    private final Set<Integer> recording = ConcurrentHashMap.newKeySet();
    private final Set<Integer> videoFront = ConcurrentHashMap.newKeySet();
    private final Set<Integer> videoBack = ConcurrentHashMap.newKeySet();
    private volatile User audioRequester;

    public boolean isRecording(int userId) {
        return recording.contains(userId);
    }

    public boolean isVideoFront(int userId) {
        return videoFront.contains(userId);
    }

    public boolean isVideoBack(int userId) {
        return videoBack.contains(userId);
    }

    /** The user this console's microphone is sent to, or null when nobody listens to it. */
    public User getAudioRequester() {
        return audioRequester;
    }

    /** Starts listening to the user, or stops it when it runs; the user's answer sets the state. */
    void toggleListening(User user) {
        send(user, isRecording(user.getId()) ? TYPE_STOP : TYPE_START, new HashMap<>());
    }

    /** Ends every remote listening in both directions. */
    void stop() {
        if (audioRequester != null) {
            stopBeingRecorded();
        }
        for (Integer userId : Set.copyOf(recording)) {
            User user = Globals.SERVICE.getUserManager().getUser(userId);
            if (user != null) {
                send(user, TYPE_STOP, new HashMap<>());
                setState(recording, user, false);
            } else {
                recording.remove(userId);
            }
        }
        videoFront.clear();
        videoBack.clear();
    }

    @Override
    public void onServerNotificationReceived(String type, HashMap<String, String> data, int senderId) {
        User sender = Globals.SERVICE.getUserManager().getUser(senderId);
        if (sender == null) {
            return;
        }
        switch (type) {
            case TYPE_START -> startBeingRecorded(sender);
            case TYPE_STOP -> {
                if (sender.equals(audioRequester)) {
                    stopBeingRecorded();
                }
            }
            case TYPE_STARTED -> setState(recording, sender, true);
            case TYPE_STOPPED -> setState(recording, sender, false);
            case TYPE_REJECTED -> Globals.SERVICE.getTrayNotifications().showNotify(
                    new RemoteRejectAudioEntity(sender.getName(), "1".equals(data.get(KEY_BUSY))));
            case TYPE_VIDEO_STARTED, TYPE_VIDEO_STOPPED -> setState(
                    CAMERA_BACK.equals(data.get(KEY_CAMERA)) ? videoBack : videoFront,
                    sender, TYPE_VIDEO_STARTED.equals(type));
            default -> {
            }
        }
    }

    @Override
    public void onServerNotificationReceived(String type, byte[] data, int senderId) {
    }

    private void startBeingRecorded(User requester) {
        User current = Globals.SERVICE.getUserManager().getCurrentUser();
        if (current == null) {
            return;
        }
        User listener = audioRequester;
        if (listener != null && !listener.equals(requester) || !current.isAllowRemoteControl()) {
            HashMap<String, String> answer = new HashMap<>();
            answer.put(KEY_BUSY, listener != null ? "1" : "0");
            send(requester, TYPE_REJECTED, answer);
            return;
        }
        logger.info("remote listening of this console by {} started", requester.getName());
        audioRequester = requester;
        Globals.SERVICE.getAudioEngine().startRecording(true, OutgoingAudioTargetDescriber.TARGET_REMOTE_RECORDING);
        setState(recording, current, true);
        send(requester, TYPE_STARTED, new HashMap<>());
        Globals.SERVICE.getTrayNotifications().showNotify(new RemoteListeningEntity(requester.getName(), true));
    }

    private void stopBeingRecorded() {
        User requester = audioRequester;
        audioRequester = null;
        Globals.SERVICE.getAudioEngine().startRecording(false, OutgoingAudioTargetDescriber.TARGET_REMOTE_RECORDING);
        User current = Globals.SERVICE.getUserManager().getCurrentUser();
        if (current != null) {
            setState(recording, current, false);
        }
        if (requester != null) {
            logger.info("remote listening of this console by {} stopped", requester.getName());
            send(requester, TYPE_STOPPED, new HashMap<>());
            Globals.SERVICE.getTrayNotifications().showNotify(new RemoteListeningEntity(requester.getName(), false));
        }
    }

    private void setState(Set<Integer> states, User user, boolean on) {
        boolean changed = on ? states.add(user.getId()) : states.remove(user.getId());
        if (changed) {
            Platform.runLater(() -> {
                user.checkRemoteState();
                user.setChanged(User.CHANGED_REMOTE_LISTENING);
            });
        }
    }

    private void send(User user, String type, HashMap<String, String> data) {
        Globals.SERVICE.getServerNotificationManager().sendNotification(user, type, data);
    }
}
