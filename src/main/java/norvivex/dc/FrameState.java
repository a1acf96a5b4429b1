/*
 * Saves and restores a window's position, size, maximized flag and always-on-top flag as one
 * semicolon-separated string in WindowSettings, keyed by the id. restore parses the stored string
 * and picks the geometry: the main stage gets a minimum size and is centred, and the login stage
 * gets a fixed size centred on a chosen screen. The geometry is applied directly or through an
 * animated transition, and after that the listeners on x, y, width and height are attached. Each
 * change restarts a 1.5 second pause that ends in save, and stop cancels a pending save, detaches
 * the listeners and keeps them from being attached again.
 */
package norvivex.dc;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.Duration;

import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.PluginWindow;
import norvivex.kotlin.utils.helpers.PropertyAliases;
import norvivex.service.OptionalSettings;
import norvivex.service.WindowSettings;
import norvivex.ui.utils.WindowResizeTransition;

public class FrameState {
    /**
     * Quiet period, in milliseconds, that scheduleSave waits after the last geometry change before
     * save runs.
     */
    private static final double DELAY = 1500.0;
    private final Window window;
    private final String id;
    private static final Point2D mainWH = new Point2D(PropertyAliases.MAIN_STAGE_WIDTH, PropertyAliases.MAIN_STAGE_HEIGHT);
    private static final Point2D loginWH = new Point2D(PropertyAliases.LOGIN_STAGE_WIDTH, PropertyAliases.LOGIN_STAGE_HEIGHT);
    /**
     * True when os.name contains "win"; applyGeometry then animates with WindowResizeTransition
     * instead of setting the bounds at once. It is package-visible and not final, so it can be
     * switched.
     */
    static boolean animateRestore = System.getProperty("os.name", "").toLowerCase().contains("win");
    /**
     * One listener instance is shared by all four properties, so removeListeners detaches exactly
     * the object that setupListeners attached.
     */
    private final ChangeListener<Number> listener;
    private boolean maxed;
    private boolean alwaysTop;
    private Rectangle2D screenBounds;
    private Rectangle2D windowBounds;
    /**
     * The pending save; each geometry change replaces it.
     */
    private PauseTransition saveTimeline;
    /**
     * Once set by stop, setupListeners does nothing; nothing shown resets it.
     */
    private boolean stopped;

    public FrameState(Window window, String id) {
        this.window = window;
        this.id = id;
        this.listener = (observable, oldValue, newValue) -> scheduleSave();
    }

    /**
     * Accepts a string with at least nine ';'-separated tokens whose second to ninth parse as
     * doubles, for example "false;0;0;1920;1080;10;20;800;600". Any first token passes, because
     * Boolean.parseBoolean never throws, and extra tokens are ignored. Null fails through the
     * NullPointerException from StringTokenizer.
     */
    public static boolean isValid(String value) {
        try {
            StringTokenizer st = new StringTokenizer(value, ";");
            boolean bool = Boolean.parseBoolean(st.nextToken());
            double scrMinX = Double.parseDouble(st.nextToken());
            double scrMinY = Double.parseDouble(st.nextToken());
            double scrWidth = Double.parseDouble(st.nextToken());
            double scrHeight = Double.parseDouble(st.nextToken());
            double winMinX = Double.parseDouble(st.nextToken());
            double winMinY = Double.parseDouble(st.nextToken());
            double winWidth = Double.parseDouble(st.nextToken());
            double winHeight = Double.parseDouble(st.nextToken());
            return true;
        } catch (NoSuchElementException | NullPointerException | NumberFormatException e) {
            return false;
        }
    }

    public void start() {
    }

    /**
     * stopped is set before the listeners are detached, so a restore callback still queued on the
     * FX thread cannot attach them again afterwards.
     */
    public void stop() {
        this.stopped = true;
        if (this.saveTimeline != null) {
            this.saveTimeline.stop();
        }

        this.removeListeners();
    }

    public String getId() {
        return this.id;
    }

    private void resetMinMax() {
        // The window must be a Stage, or this cast throws. Clearing the limits keeps earlier min
        // or max sizes from clamping the bounds that restore is about to set.
        Stage st = (Stage)this.window;
        st.setMinWidth(0.0D);
        st.setMinHeight(0.0D);
        st.setMaxWidth(Double.MAX_VALUE);
        st.setMaxHeight(Double.MAX_VALUE);
    }

    public void restore(boolean resize, final Runnable callback) {
        final WindowSettings windowSettings = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
        this.resetMinMax();

        try {
            // If the stored string is missing or malformed, restore returns here without setting
            // geometry, running the callback or attaching listeners.
            this.parseState(windowSettings.getApplicationSetting(0, this.id));
            if (this.window instanceof PluginWindow) {
                ((Stage)this.window).setMaximized(this.maxed);
                ((PluginWindow)this.window).setAlwaysOnTop(this.alwaysTop);
            }
        } catch (ParseException ex) {
            return;
        }

        boolean found = false;
        List screens = Screen.getScreens();
        Iterator it = screens.iterator();

        // The match uses exact Rectangle2D equality, so a screen whose resolution or layout has
        // changed since the save counts as gone.
        while(it.hasNext()) {
            Screen screen = (Screen)it.next();
            if (screen.getBounds().equals(this.getScreenBounds())) {
                found = true;
                break;
            }
        }

        // The login stage always takes the first branch and is never restored as maximized.
        if (this.id.equals("LoginStage")) {
            found = true;
            this.maxed = false;
        }

        if (found && !this.isMaxed()) {
            Rectangle2D bounds = this.getWindowBounds();
            double w = this.windowBounds.getWidth();
            double h = this.windowBounds.getHeight();
            double x = bounds.getMinX();
            double y = bounds.getMinY();
            if (resize) {
                w = bounds.getWidth();
                h = bounds.getHeight();
            }

            // The main stage is centred on its saved screen and never placed at its saved x and y.
            // With a minimum of 1000x700, a saved size of 800x600 on a screen at 0,0 of size
            // 1920x1080 becomes 1000x700 at x = (1920-1000)/2 = 460 and y = (1080-700)/2 = 190.
            // Other ids keep their saved position.
            if (this.id.equals("MainStage")) {
                Dimension2D size = atLeast(new Dimension2D(w, h), mainMinimumSize());
                w = size.getWidth();
                h = size.getHeight();
                Point2D centre = centredPosition(this.getScreenBounds(), w, h);
                x = centre.getX();
                y = centre.getY();
            } else if (this.id.equals("LoginStage")) {
                w = loginWH.getX();
                h = loginWH.getY();
                Point2D centre = centredPosition(loginScreen(attachedScreens(), this.getDominantScreen().getBounds()), w, h);
                x = centre.getX();
                y = centre.getY();
            }

            this.applyGeometry(x, y, w, h, callback);
        } else if (this.id.equals("MainStage") && !this.isMaxed()) {
            Dimension2D size = atLeast(mainWindowSize(this.getWindowBounds()), mainMinimumSize());
            Point2D centre = centredPosition(this.getDominantScreen().getBounds(), size.getWidth(), size.getHeight());
            this.applyGeometry(centre.getX(), centre.getY(), size.getWidth(), size.getHeight(), callback);
        } else {
            ((Stage)this.window).setMaximized(this.maxed);
            if (callback != null) {
                callback.run();
            }

            // In any other case, such as a maximized window or one whose saved screen is gone, the
            // stored maximized flag is applied, the callback runs and listeners are attached.
            this.setupListeners();
        }

    }

    /**
     * The listeners are attached only after the new bounds are set, or after the transition
     * finishes, so the restore's own moves and animation frames do not schedule a save. The
     * callback runs first in both paths.
     */
    private void applyGeometry(final double x, final double y, final double w, final double h, final Runnable callback) {
        if (!animateRestore) {
            Platform.runLater(() -> {
                FrameState.this.window.setX(x);
                FrameState.this.window.setY(y);
                FrameState.this.window.setWidth(w);
                FrameState.this.window.setHeight(h);
                if (callback != null) {
                    callback.run();
                }

                FrameState.this.setupListeners();
            });
        } else {
            WindowResizeTransition tr = new WindowResizeTransition(this.window, w, h, x, y);
            tr.setOnFinished((event) -> {
                if (callback != null) {
                    callback.run();
                }

                this.setupListeners();
            });
            Platform.runLater(tr::play);
        }

    }

    /**
     * Parsing the stored string first keeps its alwaysTop value for windows that are not a
     * PluginWindow. If that string is missing or malformed, parseState throws and nothing is
     * written.
     */
    public void save() {
        WindowSettings ws = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);

        try {
            Screen scr = this.getDominantScreen();
            if (scr != null) {
                this.parseState(ws.getApplicationSetting(0, this.id));
                this.setWindowBounds(new Rectangle2D(this.window.getX(), this.window.getY(), this.window.getWidth(), this.window.getHeight()));
                this.setScreenBounds(scr.getBounds());
                this.maxed = ((Stage)this.window).isMaximized();
                if (this.window instanceof PluginWindow) {
                    this.alwaysTop = ((PluginWindow)this.window).isAlwaysOnTop();
                }

                ws.putApplicationSetting(0, this.id, this.toString());
            }
        } catch (ParseException e) {
            return;
        }

    }

    private void setupListeners() {
        if (!this.stopped) {
            this.window.widthProperty().addListener(this.listener);
            this.window.heightProperty().addListener(this.listener);
            this.window.xProperty().addListener(this.listener);
            this.window.yProperty().addListener(this.listener);
        }
    }

    private void removeListeners() {
        this.window.widthProperty().removeListener(this.listener);
        this.window.heightProperty().removeListener(this.listener);
        this.window.xProperty().removeListener(this.listener);
        this.window.yProperty().removeListener(this.listener);
    }

    /**
     * Debounces saves: during a drag every x or y change stops the previous pause and starts a new
     * 1500 ms one, so save runs once, 1.5 seconds after the last change.
     */
    private void scheduleSave() {
        if (this.saveTimeline != null) {
            this.saveTimeline.stop();
        }

        this.saveTimeline = new PauseTransition(Duration.millis(DELAY));
        this.saveTimeline.setOnFinished((event) -> FrameState.this.save());
        this.saveTimeline.play();
    }

    /**
     * The expected format is maxed;screenX;screenY;screenW;screenH;winX;winY;winW;winH with an
     * optional tenth alwaysTop token that defaults to false. Fields are assigned as parsing goes,
     * so a failure partway can leave maxed and screenBounds already overwritten.
     */
    private void parseState(String s) throws ParseException {
        try {
            StringTokenizer st = new StringTokenizer(s, ";");
            this.maxed = Boolean.parseBoolean(st.nextToken());
            double scrMinX = Double.parseDouble(st.nextToken());
            double scrMinY = Double.parseDouble(st.nextToken());
            double scrWidth = Double.parseDouble(st.nextToken());
            double scrHeight = Double.parseDouble(st.nextToken());
            this.screenBounds = new Rectangle2D(scrMinX, scrMinY, scrWidth, scrHeight);
            double winMinX = Double.parseDouble(st.nextToken());
            double winMinY = Double.parseDouble(st.nextToken());
            double winWidth = Double.parseDouble(st.nextToken());
            double winHeight = Double.parseDouble(st.nextToken());
            this.windowBounds = new Rectangle2D(winMinX, winMinY, winWidth, winHeight);
            if (st.hasMoreTokens()) {
                this.alwaysTop = Boolean.parseBoolean(st.nextToken());
            } else {
                this.alwaysTop = false;
            }
        } catch (NoSuchElementException | NullPointerException | NumberFormatException e) {
            throw new ParseException("s", 0);
        }
    }

    /**
     * The stored rectangle is used only when it is non-null and has a positive width and height;
     * otherwise the fallback is returned.
     */
    static Rectangle2D centringScreen(Rectangle2D stored, Rectangle2D fallback) {
        return stored != null && stored.getWidth() > 0.0D && stored.getHeight() > 0.0D ? stored : fallback;
    }

    /**
     * A saved rectangle with a zero or negative size, or none at all, falls back to the default
     * main stage size.
     */
    static Dimension2D mainWindowSize(Rectangle2D saved) {
        return saved != null && saved.getWidth() > 0.0D && saved.getHeight() > 0.0D ? new Dimension2D(saved.getWidth(), saved.getHeight()) : new Dimension2D(mainWH.getX(), mainWH.getY());
    }

    /**
     * The offset is half the free space on each axis. On a screen at minX 1920 with width 1920, a
     * window of width 800 gets x = 1920 + 560 = 2480. A window wider than the screen gets a
     * smaller x than the screen's left edge.
     */
    static Point2D centredPosition(Rectangle2D screen, double w, double h) {
        return new Point2D(screen.getMinX() + (screen.getWidth() - w) / 2.0D, screen.getMinY() + (screen.getHeight() - h) / 2.0D);
    }

    /**
     * Order of preference: the main stage's saved screen if still attached, then the login stage's
     * own saved screen if attached, then current. contains relies on exact Rectangle2D equality.
     */
    static Rectangle2D loginScreen(Rectangle2D mainWindowScreen, Rectangle2D loginWindowScreen, List<Rectangle2D> attached, Rectangle2D current) {
        Rectangle2D saved = null;
        if (mainWindowScreen != null && attached.contains(mainWindowScreen)) {
            saved = mainWindowScreen;
        } else if (loginWindowScreen != null && attached.contains(loginWindowScreen)) {
            saved = loginWindowScreen;
        }

        return centringScreen(saved, current);
    }

    /**
     * The main stage's screen is read from its own stored entry under "MainStage", and the login
     * stage's screen comes from the state that restore has just parsed.
     */
    Rectangle2D loginScreen(List<Rectangle2D> attached, Rectangle2D current) {
        WindowSettings windowSettings = NorvivexDC.SETTINGS.getSettings(WindowSettings.class);
        return loginScreen(savedScreen(windowSettings.getApplicationSetting(0, "MainStage")), this.getScreenBounds(), attached, current);
    }

    /**
     * Skips the maxed token and reads the four screen values. IllegalArgumentException also covers
     * NumberFormatException and a negative width or height rejected by Rectangle2D, so any
     * unusable input yields null.
     */
    static Rectangle2D savedScreen(String state) {
        try {
            StringTokenizer st = new StringTokenizer(state, ";");
            st.nextToken();
            return new Rectangle2D(Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()), Double.parseDouble(st.nextToken()));
        } catch (NoSuchElementException | NullPointerException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Bounds of each attached screen, in the order Screen.getScreens lists them.
     */
    private static List<Rectangle2D> attachedScreens() {
        List<Rectangle2D> attached = new ArrayList();

        for (Screen screen : Screen.getScreens()) {
            attached.add(screen.getBounds());
        }

        return attached;
    }

    /**
     * The default size is scaled down only for a resizable window with a factor of at most 1. If
     * the default were 1000x700, a factor of 0.8 would give 800x560, while a factor of 1.5 or a
     * fixed-size window would keep 1000x700.
     */
    public static Dimension2D mainMinimumSize(double scaleFactor, boolean resizable) {
        double w = mainWH.getX();
        double h = mainWH.getY();
        if (resizable && scaleFactor <= 1.0) {
            w *= scaleFactor;
            h *= scaleFactor;
        }

        return new Dimension2D(w, h);
    }

    private Dimension2D mainMinimumSize() {
        return mainMinimumSize(NorvivexDC.SETTINGS.getSettings(OptionalSettings.class).getScaleSetting(), ((Stage)this.window).isResizable());
    }

    /**
     * Takes the larger value per axis, so 900x800 against a minimum of 1000x700 gives 1000x800.
     */
    static Dimension2D atLeast(Dimension2D size, Dimension2D minimum) {
        return new Dimension2D(Math.max(size.getWidth(), minimum.getWidth()), Math.max(size.getHeight(), minimum.getHeight()));
    }

    /**
     * Uses the screen that holds the window's top-left 1x1 point. When that point lies off every
     * screen, the first screen listed is used.
     */
    private Screen getDominantScreen() {
        List<Screen> screens = Screen.getScreensForRectangle(this.window.getX(), this.window.getY(), 1.0D, 1.0D);
        return screens.isEmpty() ? Screen.getScreens().get(0) : screens.get(0);
    }

    @Override
    public String toString() {
        // Writes the same ten-token format that parseState reads; screenBounds and windowBounds
        // must already be set.
        return this.maxed + ";" + this.screenBounds.getMinX() + ";" + this.screenBounds.getMinY() + ";" + this.screenBounds.getWidth() + ";" + this.screenBounds.getHeight() + ";" + this.windowBounds.getMinX() + ";" + this.windowBounds.getMinY() + ";" + this.windowBounds.getWidth() + ";" + this.windowBounds.getHeight() + ";" + this.alwaysTop;
    }

    private boolean isMaxed() {
        return this.maxed;
    }

    private void setMaxed(boolean maxed) {
        this.maxed = maxed;
    }

    private Rectangle2D getScreenBounds() {
        return this.screenBounds;
    }

    private void setScreenBounds(Rectangle2D screenBounds) {
        this.screenBounds = screenBounds;
    }

    private Rectangle2D getWindowBounds() {
        return this.windowBounds;
    }

    private void setWindowBounds(Rectangle2D windowBounds) {
        this.windowBounds = windowBounds;
    }
}
