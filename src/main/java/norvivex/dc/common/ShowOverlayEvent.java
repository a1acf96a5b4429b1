package norvivex.dc.common;

/**
 * Asks the frames to show the progress overlay with the given text, or to hide it. While it is
 * shown this way, connection state changes leave the overlay alone.
 */
public class ShowOverlayEvent {

    private final boolean show;
    private final String text;

    public ShowOverlayEvent(boolean show, String text) {
        this.show = show;
        this.text = text;
    }

    public boolean isShow() {
        return show;
    }

    public String getText() {
        return text;
    }
}
