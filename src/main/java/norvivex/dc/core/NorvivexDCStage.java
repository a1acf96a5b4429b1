/*
 * Main application window. The constructor sets up an extended-style window with icons, sends
 * every close request through a confirmation dialog, repaints the native window after
 * un-minimising, and keeps the window on a screen once shown. After initScaleFunctional is called,
 * the static scale factor is saved to settings on each change and drives the minimum size through
 * changeMinMaxSize. The static helpers work on any Stage: partialImpact decides whether a window
 * lies mostly on one screen, and stageShow moves it into the chosen screen's visual bounds.
 */
package norvivex.dc.core;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Dimension2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.HeaderBar;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import norvivex.Globals;
import norvivex.dc.FrameState;
import norvivex.dc.common.Callback;
import norvivex.dc.window.Frame;
import norvivex.kotlin.CommonUtilsKt;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.service.OptionalSettings;
import norvivex.ui.dialogs.CloseRodoDialog;
import norvivex.ui.dialogs.StaticDialogsNames;

public class NorvivexDCStage extends Stage {

    /**
     * Static, so all instances share one scale value, and every listener added to it keeps its
     * stage reachable.
     */
    public static DoubleProperty scaleFactorProperty = new SimpleDoubleProperty(1.0);
    public boolean isMainWindow = false;

    /**
     * Returns null when there is no scene yet or its root is not a Frame.
     */
    public Frame getFrame() {
        Object maybeFrame = getScene() == null ? null : getScene().getRoot();
        Frame frame = maybeFrame instanceof Frame? (Frame) maybeFrame : null;
        return frame;
    }


    public NorvivexDCStage() {
        setTitle(Globals.getLocalisedString("main_window_title"));
        initStyle(StageStyle.EXTENDED);
        HeaderBar.setPrefButtonHeight(this, 0);

        getIcons().add(new Image("img/norvivex-app-icon-57x57.png"));
        getIcons().add(new Image("img/norvivex-app-icon-72x72.png"));
        getIcons().add(new Image("img/norvivex-app-icon-114x114.png"));
        getIcons().add(new Image("img/norvivex-app-icon-144x144.png"));

        // Consuming the event stops the stage from hiding. The window then closes only through the
        // dialog's exit path.
        setOnCloseRequest(event -> {
            event.consume();
            confirmAndClose(event, false);
        });
        // Reacts only on restore (iconified becomes false). Nothing runs when the window is
        // minimised.
        iconifiedProperty().addListener((observable) -> {
            if(!isIconified()) {
                getScene().getRoot().requestLayout();

                //toggle resizable twice and refresh the native window to force a redraw after restore
                setResizable(!isResizable());
                setResizable(!isResizable());
                CommonUtilsKt.refreshWindow(new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(getScene()))));
            }
        });

        setOnShown(event1 -> putWindowVisible(this));
    }

    /**
     * Each call adds one more listener, so calling it twice saves the setting and resizes twice
     * per change.
     */
    public void initScaleFunctional() {
        scaleFactorProperty.set(NorvivexDC.SETTINGS.getSettings(OptionalSettings.class).getScaleSetting());
        scaleFactorProperty.addListener((observable) -> {
            NorvivexDC.SETTINGS.getSettings(OptionalSettings.class).putApplicationSetting(OptionalSettings.SettingsKeys.SCALE.getKey(), String.valueOf(scaleFactorProperty.getValue()));
            changeMinMaxSize();
        });
    }

    public void changeMinMaxSize() {
        Dimension2D minSize = FrameState.mainMinimumSize(scaleFactorProperty.getValue(), isResizable());
        setMinWidth(minSize.getWidth());
        setMinHeight(minSize.getHeight());
    }

    public NorvivexDCStage getView() {
        return this;
    }

    /**
     * Only the main window gets a confirm action. It stops the MapToolJS external program when
     * that plugin is enabled, then disconnects. Other windows pass null for it.
     */
    public void confirmAndClose(WindowEvent event, boolean logOut) {
        Callback confirmCallback = null;
        if (isMainWindow) {
            confirmCallback = () -> {
                MapToolJSPlugin maptoolPlugin =
                        Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
                if (maptoolPlugin.isEnabled()) {
                    maptoolPlugin.getExternalProgramController().stop();
                }
                Globals.SERVICE.disconnect();
            };
        }
        Globals.APP.forceOpenRodon(true);
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                StaticDialogsNames.CLOSE_RODON_DIALOG,
                null,
                new CloseRodoDialog(() -> {
                    // The first dialog action only closes the dialog and leaves the window open.
                    Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.CLOSE_RODON_DIALOG);
                },
                () -> {
                    Globals.SERVICE.getPluginManager().onDisconnected();
                    // Exits the whole JavaFX application, not just this stage, once the server has
                    // been told of the disconnect (at once when there is no session).
                    ConnectionPlugin.getConnectionService().sendDisconnectRequest(Platform::exit);
                },
                confirmCallback
                ),
                null, null);
    }

    /**
     * Moves the window only when no single screen holds its inner region. The screen that
     * partialImpact chose is then used as the target.
     */
    public static void putWindowVisible(Stage stage) {
        Rectangle2D windowBounds = new Rectangle2D(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
        AtomicReference<Screen> nearestScreen = new AtomicReference<>(null);
        boolean partialImpact = partialImpact(windowBounds, nearestScreen);
        if (!partialImpact) {
            stageShow(stage, nearestScreen.get());
        }
    }

    /**
     * Returns true as soon as one screen's visual bounds contain the window shrunk by 30% on each
     * side. For a 1000x600 window at (0,0), the points (300,180) and (700,420) must both lie
     * inside that screen. If it returns false, nearestScreen holds the last screen in list order
     * that intersects the window, or the primary screen if none does. It is left untouched when
     * the method returns true.
     */
    public static boolean partialImpact(Rectangle2D windowBounds, AtomicReference<Screen> nearestScreen) {
        for (Screen screen : Screen.getScreens()) {
            Rectangle2D screenBounds = screen.getVisualBounds();
            final double insetFraction = 30.0 * 0.01;
            if (screenBounds.contains(
                    windowBounds.getMinX() + (windowBounds.getWidth() * insetFraction),
                    windowBounds.getMinY() + (windowBounds.getHeight() * insetFraction))
                    &&
                    screenBounds.contains(
                            windowBounds.getMaxX() - (windowBounds.getWidth() * insetFraction),
                            windowBounds.getMaxY() - (windowBounds.getHeight() * insetFraction))
            ) {
                return true;
            }
            if (screenBounds.intersects(windowBounds.getMinX(),
                    windowBounds.getMinY(), windowBounds.getWidth(), windowBounds.getHeight())) {
                nearestScreen.set(screen);
            }
        }
        if (nearestScreen.get() == null) {
            nearestScreen.set(Screen.getPrimary());
        }
        return false;
    }

    public static void stageShow(Stage stage, Screen screen) {
        Rectangle2D bounds = screen.getVisualBounds();
        // Clamps x into [minX, maxX - width]. On a 0..1920 screen, an 800-wide window at x=1500
        // moves to 1120. When the window is wider than the screen, the outer max wins and pins it
        // to minX.
        stage.setX(Math.max(bounds.getMinX(), Math.min(stage.getX(), bounds.getMaxX() - stage.getWidth())));
        stage.setY(Math.max(bounds.getMinY(), Math.min(stage.getY(), bounds.getMaxY() - stage.getHeight())));
    }
}
