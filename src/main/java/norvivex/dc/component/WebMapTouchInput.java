package norvivex.dc.component;

import java.util.Locale;

import javafx.scene.input.ScrollEvent;
import javafx.scene.input.ZoomEvent;
import javafx.scene.web.WebView;

/**
 * Touch input for a Leaflet map shown in a WebView. A finger drag already reaches the page as a
 * mouse drag, which pans the map; the WebView would also pass the same gesture on as a wheel
 * scroll, which Leaflet takes for zooming, so touch scrolls are dropped. A pinch becomes wheel
 * steps at the pinch centre, so the map zooms there.
 */
public final class WebMapTouchInput {

    /**
     * Wheel pixels per zoom level in Leaflet's wheel handling (wheelPxPerZoomLevel 60, times 4):
     * doubling the pinch distance zooms in by one level.
     */
    private static final double WHEEL_PIXELS_PER_LEVEL = 240;

    private WebMapTouchInput() {
    }

    public static void installOn(WebView webView) {
        webView.addEventFilter(ScrollEvent.ANY, event -> {
            // Direct events come from a touch screen; mouse wheels and touch pads are indirect.
            if (event.isDirect()) {
                event.consume();
            }
        });

        webView.addEventFilter(ZoomEvent.ZOOM, event -> {
            event.consume();
            double levels = Math.log(event.getZoomFactor()) / Math.log(2);
            if (levels == 0 || Double.isNaN(levels) || Double.isInfinite(levels)) {
                return;
            }
            // Wheel down (positive deltaY) zooms out, so a spreading pinch gives a negative delta.
            String script = String.format(Locale.US,
                    "(function(x, y, d) {"
                            + " var target = document.elementFromPoint(x, y);"
                            + " if (target) target.dispatchEvent(new WheelEvent('wheel',"
                            + " {clientX: x, clientY: y, deltaY: d, deltaMode: 0, bubbles: true, cancelable: true}));"
                            + "})(%f, %f, %f)",
                    event.getX(), event.getY(), -levels * WHEEL_PIXELS_PER_LEVEL);
            webView.getEngine().executeScript(script);
        });
    }
}
