/*
 * Contract for an image that carries a changeable counter, with the rendered result read through
 * getImage.
 */
package norvivex.notifications;

import java.awt.Image;

/**
 * ImageWithCounter
 */
public interface ImageWithCounter {

    void setSourceImage(Image sourceImage);

    Image getImage();

    void increment();

    void decrement();

    int getCount();

    void setCount(int count);

}
