package norvivex.plugins.phone_book.view;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import norvivex.plugins.phone_book.PhoneBookPlugin;

/**
 * Progress panel shown over the phone book: a progress bar with a
 * "done of total" counter. Pure presentation; the caller decides when it's shown.
 */
public class PhoneBookProgressPanel extends VBox {
    private final ProgressBar bar = new ProgressBar(0);
    private final Label counter = new Label();

    public PhoneBookProgressPanel() {
        getStyleClass().add("phone-book-progress-panel");
        setAlignment(Pos.CENTER);
        // Clicks pass through to the nodes beneath.
        setMouseTransparent(true);

        bar.getStyleClass().add("phone-book-progress-bar");
        bar.setMaxWidth(Double.MAX_VALUE);
        counter.getStyleClass().add("phone-book-progress-label");

        getChildren().addAll(counter, bar);
    }

    /** Resets the panel to its zero state. */
    public void reset() {
        bar.setProgress(0);
        counter.setText("");
    }

    /**
     * Updates the panel with {@code done} of {@code total}; the bar stays empty
     * while the total is not positive.
     */
    public void at(int done, int total) {
        // Clamped to 1 so that done greater than total still shows a full bar; a total of 0 gives
        // 0, not NaN.
        bar.setProgress(total > 0 ? Math.min(1d, (double) done / total) : 0);
        counter.setText(String.format(PhoneBookPlugin.getResourceByName("import_progress"), done, total));
    }

    /** Anchors the panel at {@code overlay}'s top-left, filling its width. */
    public void placeIn(Pane overlay) {
        setLayoutX(0);
        setLayoutY(0);
        // The width stays bound to the overlay so the panel follows resizes; calling this again
        // only rebinds the width.
        prefWidthProperty().bind(overlay.widthProperty());
    }

    ProgressBar getBar() {
        return bar;
    }

    Label getCounter() {
        return counter;
    }
}
