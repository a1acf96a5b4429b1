/*
 * Defines the contract for a favorite PTT button drawn on a JavaFX Canvas. Callers push in the
 * text to print, font size pairs, measured text widths, color and order, then trigger repaints,
 * and subclasses do the drawing. The constructor uses reflection to read the graphics context's
 * private "path" field into canvasPath, so subclasses can work with the context's internal Path2D.
 * A few members have default bodies that return null or do nothing, for subclasses that do not
 * need them.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

import com.sun.javafx.geom.Path2D;

import java.lang.reflect.Field;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.util.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.favorite_ptt.FavoritePtt;

public abstract class CanvasFpttButton extends Canvas {
    public static final Logger logger = LoggerFactory.getLogger(CanvasFpttButton.class);

    /** Внутренний путь контекста, получаемый через рефлексию */
    protected Path2D canvasPath = null;
    /** Контекст для рисования */
    protected GraphicsContext gc = this.getGraphicsContext2D();

    public CanvasFpttButton() {
        super();
        try {
            // gc is already set here, because field initializers run after super() and before the
            // rest of the constructor body.
            Field privateField = GraphicsContext.class.getDeclaredField("path");
            privateField.setAccessible(true);
            canvasPath = (Path2D) privateField.get(gc);
        } catch (Exception e) {
            // Any reflection failure is only logged, and canvasPath then stays null, so subclasses
            // must cope with a null path.
            logger.warn("ERROR REFLECTION");
        }
    }

    protected void initContext() {

    }

    protected abstract void repaint();

    /**
     * True only when the node has a parent and both that parent and this node are visible;
     * ancestors above the parent are not checked.
     */
    public boolean needDisplayChange() {
        return getParent() != null && getParent().isVisible() && isVisible();
    }

    public abstract void setShowGroup(boolean b);

    public abstract void onResize(double width, double height);

    public abstract String getWhoTalking();

    public abstract void setWhoTalkingToPrint(String whoTalking);

    public abstract void setSizeWhoTalking(Pair<Double, Double> whoTalkingFontSize);

    public abstract String getChannelStatus();

    public abstract void setChannelStatusToPrint(String channelStatus);

    public abstract void setSizeChannelStatus(Pair<Double, Double> channelStatusFontSize);

    public abstract boolean isFPTTDisabled(boolean c);

    public abstract String getName();

    public abstract int getChannelId();

    public abstract void setNameToPrint(String name);

    public abstract void setSizeName(Pair<Double, Double> nameFontSize);

    public abstract boolean needCalculatePaint();

    public abstract void setColor(String color);

    public abstract int getOrder();

    public abstract void setOrder(int order);

    public abstract String getCrossAndMultiString();

    public abstract String getSipString();

    public abstract String getLxrGateString();

    public abstract String getLxrResourceString();

    public abstract void setSizeCrossChannels(Pair<Double, Double> groupNamesFontSize);

    public abstract void setCrossChannelsToPrint(String crossChannelsToPrint);

    public abstract void forceRepaint();

    /**
     * Returns null by default; only subclasses that show a call type override this.
     */
    public String getCallTypeString() {
        return null;
    }

    public void setCallTypeTextWidth(double callTypeTextWidth) {

    }

    public abstract void setSipTextWidth(double sipStringTextWidth);

    public abstract void setLxrGateTextWidth(double lxrGateStringTextWidth);

    public abstract void setLxrResTextWidth(double lxrResStringTextWidth);

    public FavoritePtt getFavoritePtt() {
        return null;
    }

}
