/*
 * Holds the inputs for one text-drawing pass: the string, the Graphics2D to draw on, the badge
 * circle's diameter and corner offset, a pixel shift, and the font and colour.
 */
package norvivex.notifications;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class StyledText2D {
    private final String text;
    private final Graphics2D graphics;
    private final int circleDiameter;
    private final int xAndY;
    /**
     * Added to both the x and y baseline, so a value of 2 moves the text two pixels right and two
     * pixels down.
     */
    private final int dXY;
    private final Font font;
    private final Color color;

    public StyledText2D(String text, Graphics2D graphics, int circleDiameter, int xAndY, int dXY, Font font, Color color) {
        this.text = text;
        this.graphics = graphics;
        this.circleDiameter = circleDiameter;
        this.xAndY = xAndY;
        this.dXY = dXY;
        this.font = font;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    public int getCircleDiameter() {
        return circleDiameter;
    }

    public int getXAndY() {
        return xAndY;
    }

    public int getdXY() {
        return dXY;
    }

    public Font getFont() {
        return font;
    }

    public Color getColor() {
        return color;
    }
}
