/*
 * Draws a counter badge onto a source AWT image. Every setter and every counter change calls
 * update, which rebuilds the composite at once, so getImage reflects the last count and source.
 * Images taller than 20 pixels get a filled circle with the count text. Smaller images get only a
 * smaller circle with no text.
 */
package norvivex.notifications;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

/**
 * ImageWithCounterImpl
 */
public class ImageWithCounterImpl implements ImageWithCounter {

    public static final Color TEXT_COLOR = Color.white;
    public static final Color CIRCLE_COLOR = Color.decode("#3a97d3");
    public static final int SMALL_IMAGE_SIZE = 20;
    public static final String TEXT_OVER_HUNDRED = "99+";

    public static final double CIRCLE_TEXT_RATIO = 0.7;
    public static final double IMAGE_CIRCLE_ZOOMED_RATIO = 0.3;
    public static final double IMAGE_CIRCLE_NORMAL_RATIO = 0.6;
    public static final int MAXIMUM_COUNT_TO_SHOW = 100;

    private int count = 0;
    private Image sourceImage;

    private Image imageWithCounter;

    public ImageWithCounterImpl(Image sourceImage) {
        setSourceImage(sourceImage);
    }

    @Override
    public void setSourceImage(Image sourceImage) {
        this.sourceImage = sourceImage;
        update();
    }

    @Override
    public Image getImage() {
        return imageWithCounter;
    }

    @Override
    public void increment() {
        count++;
        update();
    }

    @Override
    public void decrement() {
        count--;
        update();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        update();
    }


    private Image createImageWithCounter(Image sourceImage, int count) {
        // A count of zero returns the source image object itself, with no badge.
        if (count == 0) {
            return sourceImage;
        }

        BufferedImage bufferedImage = AwtUtils.toBufferedImage(sourceImage);
        Graphics2D g2D = bufferedImage.createGraphics();

        int bufferedImageHeight = bufferedImage.getHeight();

        if (bufferedImageHeight > SMALL_IMAGE_SIZE) {
            // Example: a 32-pixel-high image gives a diameter of (int)(32*0.6)=19 and an offset of
            // 32-19-1=12, so the circle spans 12 to 31 in the bottom-right corner.
            int circleDiameter = (int) (bufferedImageHeight * IMAGE_CIRCLE_NORMAL_RATIO);
            int xAndY = bufferedImageHeight - circleDiameter - 1;

            drawCircle(g2D, xAndY, xAndY, circleDiameter);

            // Counts of 100 or more are shown as "99+".
            String countText = count < MAXIMUM_COUNT_TO_SHOW ? String.valueOf(count) : TEXT_OVER_HUNDRED;
            drawText(countText, g2D, circleDiameter, xAndY);

        } else {
            // Example: a 16-pixel-high image gives a diameter of (int)(16*0.3)=4 at offset
            // 16-4-1=11, and only the dot is drawn.
            int circleDiameter = (int) (bufferedImageHeight * IMAGE_CIRCLE_ZOOMED_RATIO);
            int xAndY = bufferedImageHeight - circleDiameter - 1;

            drawCircle(g2D, xAndY, xAndY, circleDiameter);
        }

        return bufferedImage;
    }

    private void drawText(String text, Graphics2D g2D, int circleDiameter, int xAndY) {
        // The text height is 70% of the circle diameter. A black bold pass shifted by 2 pixels is
        // drawn first, then two white passes at shifts 0 and 1 draw over it.
        int textSize = (int) (circleDiameter * CIRCLE_TEXT_RATIO);
        drawStyledText2D(new StyledText2D(text, g2D, circleDiameter, xAndY, 2, new Font("Default", Font.BOLD, textSize), Color.black));
        drawStyledText2D(new StyledText2D(text, g2D, circleDiameter, xAndY, 0, new Font("Default", Font.PLAIN, textSize), TEXT_COLOR));
        drawStyledText2D(new StyledText2D(text, g2D, circleDiameter, xAndY, 1, new Font("Default", Font.PLAIN, textSize), TEXT_COLOR));
    }


    private void drawStyledText2D(StyledText2D styledText2D) {
        styledText2D.getGraphics().setFont(styledText2D.getFont());
        styledText2D.getGraphics().setColor(styledText2D.getColor());

        int stringWidth = styledText2D.getGraphics().getFontMetrics().stringWidth(styledText2D.getText());
        int stringHeight = styledText2D.getGraphics().getFontMetrics().getHeight();

        // Centres the string on the circle. The x baseline is the centre minus half the string
        // width, and the y baseline adds a quarter of the font height to the centre. Example:
        // offset 12 and diameter 19 give a centre of 12+9=21.
        int circleCenterXY = styledText2D.getXAndY() + styledText2D.getCircleDiameter() / 2;
        int baseLineX = circleCenterXY - stringWidth / 2;
        int baseLineY = circleCenterXY + stringHeight / 4;

        styledText2D.getGraphics().drawString(styledText2D.getText(), baseLineX + styledText2D.getdXY(), baseLineY + styledText2D.getdXY());
    }


    private void drawCircle(Graphics2D g2D, double x, double y, double diameter) {
        Ellipse2D.Double circle = new Ellipse2D.Double(x, y, diameter, diameter);

        // The outline and the fill use the same colour, so the circle appears as a solid disc.
        g2D.setColor(CIRCLE_COLOR);
        g2D.draw(circle);
        g2D.fill(circle);
    }

    private void update() {
        imageWithCounter = createImageWithCounter(sourceImage, count);
    }
}
