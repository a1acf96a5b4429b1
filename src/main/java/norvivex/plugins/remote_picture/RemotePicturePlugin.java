package norvivex.plugins.remote_picture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.notificationpane.entityes.RejectedRemotePictureEntity;
import norvivex.plugins.notificationpane.entityes.RemotePictureEntity;
import norvivex.plugins.remote_picture.process.ProcessWebcamDeviceOps;
import norvivex.plugins.remote_picture.process.WebcamProcessManager;
import norvivex.plugins.remotevideo.view.VideoViewWindowController;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.settings.SettingsPresenter;

/**
 * Remote pictures over server notifications. The user actions ask another user's device for a
 * picture from its front or back camera; the picture comes back as the data of a notification
 * and opens in a window. A request for this console's picture is answered with a snapshot of the
 * camera chosen in the audio/video settings, or refused when there is none.
 */
public class RemotePicturePlugin extends Plugin implements ServerNotificationListener {

    private static final Logger logger = LoggerFactory.getLogger(RemotePicturePlugin.class);
    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(RemotePicturePlugin.class.getName(), Globals.getLocale());

    static final String TYPE_REQUEST = "REMOTE_PICTURE_REQUEST";
    static final String TYPE_PICTURE = "REMOTE_PICTURE";
    static final String TYPE_REJECTED = "REMOTE_PICTURE_REJECTED";
    static final String KEY_CAMERA = "camera";
    static final String CAMERA_FRONT = "front";
    static final String CAMERA_BACK = "back";

    /** This console's camera; chosen on enable, so a disable/enable picks up a new choice. */
    private volatile ProcessWebcamDeviceOps camera;

    /**
     * Falls back to the key itself when the key is missing.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE.getString(name);
        } catch (Exception ignore) {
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
        String device = Globals.AUDIO_VIDEO_SETTING.getDefaultWebCam();
        camera = new ProcessWebcamDeviceOps(WebcamProcessManager.shared(), device == null ? "" : device);
        WebcamProcessManager.shared().startAsync();
        Globals.SERVICE.getServerNotificationManager().registerServerNotificationListener(this);
        enabled = true;
    }

    @Override
    public void disable() {
        Globals.SERVICE.getServerNotificationManager().unregisterServerNotificationListener(this);
        camera = null;
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Arrays.asList(new UserActionController(this), new UserActionControllerBackCamera(this));
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /** Asks the user's device for a picture from its front or back camera. */
    void requestPicture(User user, boolean backCamera) {
        HashMap<String, String> config = new HashMap<>();
        config.put(KEY_CAMERA, backCamera ? CAMERA_BACK : CAMERA_FRONT);
        Globals.SERVICE.getServerNotificationManager().sendNotification(user, TYPE_REQUEST, config);
    }

    @Override
    public void onServerNotificationReceived(String type, HashMap<String, String> data, int senderId) {
        if (TYPE_REQUEST.equals(type)) {
            User requester = Globals.SERVICE.getUserManager().getUser(senderId);
            if (requester != null) {
                Globals.SERVICE.getTrayNotifications().showNotify(new RemotePictureEntity());
                Globals.EXECUTOR_SERVICE.execute(() -> answerRequest(requester));
            }
        } else if (TYPE_REJECTED.equals(type)) {
            User user = Globals.SERVICE.getUserManager().getUser(senderId);
            Globals.SERVICE.getTrayNotifications()
                    .showNotify(new RejectedRemotePictureEntity(user != null ? user.getName() : null));
        }
    }

    @Override
    public void onServerNotificationReceived(String type, byte[] data, int senderId) {
        if (!TYPE_PICTURE.equals(type) || data == null || data.length == 0) {
            return;
        }
        User user = Globals.SERVICE.getUserManager().getUser(senderId);
        String title = String.format(getResourceByName("picture_from"),
                user != null ? user.getName() : String.valueOf(senderId));
        Platform.runLater(() -> {
            VideoViewWindowController window = VideoViewWindowController.build(title);
            window.setFrame(new Image(new ByteArrayInputStream(data)));
            Globals.WINDOWS_MANAGER.show(window);
        });
    }

    /** Takes a picture with this console's camera and sends it, or refuses when there is none. */
    private void answerRequest(User requester) {
        ProcessWebcamDeviceOps device = camera;
        BufferedImage picture = device != null ? device.snapshot() : null;
        byte[] jpeg = null;
        if (picture != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(picture, "jpg", out);
                jpeg = out.toByteArray();
            } catch (IOException e) {
                logger.warn("remote picture not encoded: {}", e.getMessage());
            }
        }
        if (jpeg == null) {
            logger.info("remote picture for {} refused: no camera picture", requester.getName());
            Globals.SERVICE.getServerNotificationManager().sendNotification(requester, TYPE_REJECTED, new HashMap<>());
        } else {
            Globals.SERVICE.getServerNotificationManager().sendNotification(requester, TYPE_PICTURE, jpeg);
        }
    }
}
