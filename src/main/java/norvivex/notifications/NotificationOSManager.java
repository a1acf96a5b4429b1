package norvivex.notifications;

import java.awt.AWTException;
import java.awt.SystemTray;
import java.util.HashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.image.Image;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;

import tray.animations.AnimationType;
import tray.notification.NotificationType;
import tray.notification.TrayNotification;

/**
 * NotificationManager using TrayIcon
 * <p>
 * This class implements the Singleton pattern by the "Initialization on Demand Holder" pattern.
 */
public class NotificationOSManager {

    private static final Logger logger = LoggerFactory.getLogger(NotificationOSManager.class.getName());

    /**
     * This map holds one tray icon per type. An icon is stored only after it has been added to the
     * system tray.
     */
    private Map<NotificationsType, NotificationTrayIcon> trayIconsHash;
    private SystemTray systemTray;
    // Current notification count
    private final ImageWithCounter imageWithCounter = new ImageWithCounterImpl(new NotificationIcon("/img/tray/n_16.png").getIcon());

    /**
     * Supported types of notification for TrayIcons
     */
    public enum NotificationsType {
        AAA, BBB, CCC
    }

    /**
     * Initialization on Demand Holder
     */
    public static class SingletonHolder {

        public static final NotificationOSManager HOLDER_INSTANCE = new NotificationOSManager();
    }

    /**
     * @return {@link NotificationOSManager}, the singleton class
     */
    public static NotificationOSManager getInstance() {
        return SingletonHolder.HOLDER_INSTANCE;
    }

    /**
     * Without SystemTray support, systemTray stays null and no tray icon is ever stored in the
     * map.
     */
    public NotificationOSManager() {
        clearHash();

        if (!SystemTray.isSupported()) {
            logger.warn("SystemTray is not supported");
            return;
        }
        systemTray = SystemTray.getSystemTray();

    }

    /**
     * Replaces the current notifications count with the value
     *
     * @param notificationType
     * @param count
     * @return the tray icon of the notification type
     */
    public NotificationTrayIcon setNotificationsCount(NotificationsType notificationType, int count) {
        NotificationTrayIcon nti;

        if (trayIconsHash.containsKey(notificationType)) {
            nti = trayIconsHash.get(notificationType);
        } else {
            // If adding the icon fails, or there is no tray, this icon is not stored. The next
            // call will create a fresh one.
            // AWT refuses to make a tray icon where there is no system tray: then only the window
            // icons show the count.
            nti = systemTray != null ? new NotificationTrayIcon(new NotificationIcon("/img/tray/n_16.png").getIcon()) : null;

            try {
                if (systemTray != null) {
                    systemTray.add(nti);
                    trayIconsHash.put(notificationType, nti);
                }
            } catch (AWTException e) {
                logger.error(String.format("TrayIcon could not be added. %s", ExceptionUtils.buildStackTrace(e)));
                Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("add_tray_icon"), e);
            }
        }
        // The shared counter is overwritten with this type's count, so updating one type replaces
        // the number shown for the others.
        if (nti != null) {
            nti.setCount(count);
        }

        // - Update counter
        imageWithCounter.setCount(count);
        updateIcons(nti);

        return nti;
    }

    /**
     * Increments the notification count and redraws the TrayIcon
     */
    public void increaseNotificationsCount() {
        increaseNotificationsCount(NotificationsType.AAA);
    }

    /**
     * This only shows a popup for one second. No counter changes, despite the name.
     */
    public void increaseNotificationsCount(String balloonCaption, String balloonText, Paint color) {
        TrayNotification notification = new TrayNotification(balloonCaption, balloonText, NotificationType.CUSTOM);
        notification.setImage(new Image("/img/norvivex-app-icon-114x114.png"));
        notification.setAnimationType(AnimationType.POPUP);
        notification.showAndDismiss(new Duration(1000));

        if (color != null) {
            notification.setRectangleFill(color);
        }
    }

    /**
     * Increments the notification count and redraws the TrayIcon
     *
     * @param notificationType
     * @return the tray icon of the notification type
     */
    public NotificationTrayIcon increaseNotificationsCount(NotificationsType notificationType) {
        NotificationTrayIcon nti;

        // With a system tray, a type with no stored icon starts at 1; without one, the shared
        // counter goes on from its current value.
        if (trayIconsHash.containsKey(notificationType)) {
            nti = trayIconsHash.get(notificationType);
            setNotificationsCount(notificationType, nti.getCount() + 1);
        } else {
            nti = setNotificationsCount(notificationType, systemTray == null ? imageWithCounter.getCount() + 1 : 1);
        }

        return nti;
    }

    /**
     * Decrements the notification count and redraws the TrayIcon
     */
    public void decreaseNotificationsCount() {
        decreaseNotificationsCount(NotificationsType.AAA);
    }

    /**
     * Decrements the notification count if it is above zero and redraws the TrayIcon
     */
    public void decreaseNotificationsCount(NotificationsType notificationType) {
        if (!trayIconsHash.containsKey(notificationType)) {
            return;
        }

        NotificationTrayIcon nti = trayIconsHash.get(notificationType);

        // A count is never taken below zero. The shared counter is decremented only when this
        // type's count is.
        if (nti.getCount() > 0) {
            nti.setCount(nti.getCount() - 1);
            imageWithCounter.decrement();
        }

        updateIcons(nti);
    }

    /**
     * Delete the notification and redraws the TrayIcon
     */
    public void deleteNotification() {
        deleteNotification(NotificationsType.AAA);
    }

    /**
     * Delete the notification and redraws the TrayIcon
     * Remove the TrayIcon from systemTray, sets count to 0
     */
    public void deleteNotification(NotificationsType notificationType) {
        if (!trayIconsHash.containsKey(notificationType)) {
            return;
        }

        NotificationTrayIcon nti = trayIconsHash.get(notificationType);

        // The shared counter is reset to 0 even when other types still have icons.
        imageWithCounter.setCount(0);
        updateIcons(nti);

        trayIconsHash.remove(notificationType);
        if (systemTray != null) {

            // The icon is drawn with a zero count before removal.
            systemTray.remove(nti);
        }

    }

    /**
     * @return current notifications count
     */
    public int getNotificationsCount() {
        return imageWithCounter.getCount();
    }

    /**
     * Replaces the current notifications count with the value
     *
     * @param count
     */
    public void setNotificationsCount(int count) {
        setNotificationsCount(NotificationsType.AAA, count);
    }

    /**
     * The window icons are rebuilt from resources at four sizes on every update.
     */
    private void updateIcons(NotificationTrayIcon nti) {
        if (nti != null) {
            nti.setImage(imageWithCounter.getImage());
        }

        ObservableList<Image> icons = Globals.APP.getStage().getIcons();
        icons.clear();

        addImageWithCounter(icons, "/img/norvivex-app-icon-144x144.png");
        addImageWithCounter(icons, "/img/norvivex-app-icon-114x114.png");
        addImageWithCounter(icons, "/img/norvivex-app-icon-72x72.png");
        addImageWithCounter(icons, "/img/norvivex-app-icon-57x57.png");
    }

    private void addImageWithCounter(ObservableList<Image> icons, String imagePath) {
        ImageWithCounter imageWithCounter = new ImageWithCounterImpl(new NotificationIcon(imagePath).getIcon());
        imageWithCounter.setCount(this.imageWithCounter.getCount());
        icons.add(AwtUtils.awtImageToFx(imageWithCounter.getImage()));
    }

    private void clearHash() {
        if (trayIconsHash != null) {
            trayIconsHash.clear();
        } else {
            trayIconsHash = new HashMap<>();
        }
    }

}
