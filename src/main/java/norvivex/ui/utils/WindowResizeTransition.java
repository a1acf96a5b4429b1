package norvivex.ui.utils;

import java.util.List;

import javafx.animation.Interpolator;
import javafx.animation.Transition;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Window;
import javafx.util.Duration;

import norvivex.kotlin.CommonUtilsKt;

/**
 * Анимация плавно меняет положение и размер окна. На каждом кадре рамка
 * удерживается в рабочей области целевого монитора, а окно обновляется
 * только при изменении целочисленных координат или размеров.
 */
public class WindowResizeTransition extends Transition {

    private final Window fxWin;
    private final double oldX, oldY, oldW, oldH;
    /**
     * Конечные абсолютные X и ширина окна.
     */
    private final double targetX, targetW;
    private final Rectangle2D work;

    /**
     * MIN_VALUE sentinels never equal a real frame, so the first frame is always applied.
     */
    private int lastX = Integer.MIN_VALUE;
    private int lastY = Integer.MIN_VALUE;
    private int lastW = Integer.MIN_VALUE;
    private int lastH = Integer.MIN_VALUE;

    /**
     * Y and height are kept as deltas while X and width are absolute targets. Both forms
     * interpolate along the same path.
     */
    private final double targetYDelta;
    private final double targetHDelta;

    public WindowResizeTransition(Window win, double targetW, double targetH) {
        this(win, targetW, targetH, win.getX(), win.getY());
    }

    /**
     * @param targetX абсолютная координата X конечного положения окна
     * @param targetY абсолютная координата Y конечного положения окна;
     *                вместе с размерами по ним выбирается монитор,
     *                в рабочей области которого удерживается окно
     */
    public WindowResizeTransition(Window win, double targetW, double targetH,
                                  double targetX, double targetY) {
        // The frame rate follows the monitor of the window's scene.
        super(CommonUtilsKt.getMonitorRate(win.getScene()));
        this.fxWin = win;
        this.oldX = win.getX(); this.oldY = win.getY();
        this.targetX = targetX; this.targetYDelta = targetY - oldY;
        this.oldW = win.getWidth(); this.oldH = win.getHeight();
        this.targetW = targetW; this.targetHDelta = targetH - oldH;
        setCycleDuration(Duration.millis(250));
        Interpolator interpolator = Interpolator.SPLINE(1.0d, 0.0d, 0.11d, 1.0d);
        setInterpolator(interpolator);
        // The work area is chosen once, at construction. Later monitor changes during the
        // animation are not picked up.
        this.work = workAreaOfTargetMonitor(targetX, targetY, targetW, targetH, oldX, oldY);
    }

    @Override
    protected void interpolate(double frac) {
        double curX = oldX + (targetX - oldX) * frac;
        double curY = oldY + targetYDelta * frac;
        double curW = oldW + (targetW - oldW) * frac;
        double curH = oldH + targetHDelta * frac;

        // Values are rounded before clamping, and the size is kept at least 1 px.
        Rectangle2D frame = clampedFrame(work,
                Math.round(curX), Math.round(curY),
                Math.max(1, Math.round(curW)),
                Math.max(1, Math.round(curH)));

        int x = (int) frame.getMinX();
        int y = (int) frame.getMinY();
        int w = (int) frame.getWidth();
        int h = (int) frame.getHeight();

        // The final frame is always written, even when it matches the last one, so the window
        // lands on its clamped target. The 1e-9 tolerance absorbs floating-point error in frac.
        boolean isLast = frac >= 1.0 - 1e-9;

        if (!isLast) {
            // Frames that round to the same integers as the previous one are skipped, avoiding
            // repeated window updates.
            if (x == lastX && y == lastY && w == lastW && h == lastH) {
                return;
            }
        }
        fxWin.setX(x); fxWin.setY(y);
        fxWin.setWidth(w); fxWin.setHeight(h);
        lastX = x; lastY = y; lastW = w; lastH = h;
    }


    /**
     * Work area монитора, на который целится
     * операция. Берём центр target-rect'а, если под ним нет монитора — target-rect,
     * если и он ничего не даёт — начальную позицию окна, иначе — основной монитор.
     */
    static Rectangle2D workAreaOfTargetMonitor(double targetX, double targetY,
                                               double targetW, double targetH,
                                               double windowX, double windowY) {
        // A 1x1 probe at the target's centre picks the monitor most of the window will sit on.
        java.util.List<Screen> underCentre = Screen.getScreensForRectangle(
                targetX + targetW / 2.0, targetY + targetH / 2.0, 1, 1);
        if (!underCentre.isEmpty()) {
            return underCentre.get(0).getVisualBounds();
        }
        java.util.List<Screen> touched =
                Screen.getScreensForRectangle(targetX, targetY, targetW, targetH);
        if (!touched.isEmpty()) {
            return touched.get(0).getVisualBounds();
        }
        java.util.List<Screen> underWindow =
                Screen.getScreensForRectangle(windowX, windowY, 1, 1);
        if (!underWindow.isEmpty()) return underWindow.get(0).getVisualBounds();
        return Screen.getPrimary().getVisualBounds();
    }

    /** Кламп прямоугольника под work area так, чтобы он целиком помещался. */
    public static Rectangle2D keptInWorkArea(Rectangle2D frame) {
        // The frame's own origin serves as the fallback probe position.
        Rectangle2D work = workAreaOfTargetMonitor(
                frame.getMinX(), frame.getMinY(), frame.getWidth(), frame.getHeight(), frame.getMinX(), frame.getMinY());
        return clampedFrame(work, frame.getMinX(), frame.getMinY(),
                frame.getWidth(), frame.getHeight());
    }

    // ── внутренний чистый вычислитель ────────────────────────────────────────

    static Rectangle2D clampedFrame(Rectangle2D work, double x, double y, double w, double h) {
        // Size is clipped to the work area first, then position. For example, with work x 0..1920:
        // w = 2000 gives width 1920 and left 0, while x = 1800 with w = 400 gives left 1520.
        double width  = Math.min(w, work.getWidth());
        double height = Math.min(h, work.getHeight());
        double left   = Math.min(Math.max(x, work.getMinX()), work.getMaxX() - width);
        double top    = Math.min(Math.max(y, work.getMinY()), work.getMaxY() - height);
        return new Rectangle2D(left, top, width, height);
    }
}
