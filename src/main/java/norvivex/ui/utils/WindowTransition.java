/*
 * Moves and resizes a window over 300 ms by calling the Win32 SetWindowPos function on every
 * animation frame.
 */
package norvivex.ui.utils;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.WinDef;

import javafx.animation.Transition;
import javafx.stage.Window;
import javafx.util.Duration;

import norvivex.dc.core.User32Ex;
import norvivex.kotlin.CommonUtilsKt;

public class WindowTransition extends Transition {


  private final double targetX;
  private final double targetY;
  private final double oldX;
  private final double oldY;

  private final Window win;

  private final boolean resize;

  private final WinDef.HWND hWnd;

  private final double targetW;
  private final double targetH;

  private final double oldW;
  private final double oldH;

  public WindowTransition(Window win, double targetX, double targetY, double targetW, double targetH, boolean resize, Runnable run) {
    // 59.97 is the target frame rate.
    super(59.97d);

    this.win = win;
    this.resize = resize;
    this.oldX = win.getX();
    this.oldY = win.getY();

    this.oldW = win.getWidth();
    this.oldH = win.getHeight();

    // These fields hold the distance from the start position, not absolute targets. For example, a
    // window at x 100 sent to 300 stores 200.
    this.targetX = (targetX - oldX);
    this.targetY = (targetY - oldY);

    this.targetW = (targetW - oldW);
    this.targetH = (targetH - oldH);


    // The native window handle comes from a pointer value obtained for the window's scene.
    hWnd = new WinDef.HWND(new Pointer(CommonUtilsKt.getPointer(win.getScene())));

    setCycleDuration(Duration.millis(300));

    // When run is given, it executes after the last frame.
    if (run != null) {
      setOnFinished(e -> {
        run.run();
      });
    }

    if (this.resize) {
    }


  }

  @Override
  protected void interpolate(double frac) {

    // Each coordinate is the start value plus delta times frac, cast to int, which truncates
    // toward zero. With oldX 100, delta 200 and frac 0.5, x becomes 200.
    User32Ex.INSTANCE.SetWindowPos(
        hWnd,
        null,
        (int) (oldX + (targetX * frac)),
        (int) (oldY + (targetY * frac)),
        (int) (oldW + (targetW * frac)),
        (int) (oldH + (targetH * frac)),
        // SWP_ASYNCWINDOWPOS | SWP_DRAWFRAME | SWP_NOZORDER
        16420
    );
  }
}
