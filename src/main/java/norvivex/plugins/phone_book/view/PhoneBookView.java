package norvivex.plugins.phone_book.view;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * The Phone Book's root node: a content column with an overlay pane stacked on
 * top for popups and panels.
 */
public class PhoneBookView extends StackPane {
    private final VBox content = new VBox();
    private final Pane overlay = new Pane();

    public PhoneBookView() {
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("phone-book-view");
        // The stylesheet lives on the root node, so the popups and panels in the overlay use it
        // too.
        getStylesheets().add(PhoneBookView.class.getResource("/css/plugins/phone_book/phone_book.css").toExternalForm());
        VBox.setVgrow(content, Priority.ALWAYS);
        // Grows to fill the stack so popups can be placed anywhere over the content.
        overlay.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
        // Clicks on empty overlay areas reach the content beneath.
        overlay.setPickOnBounds(false);
        // The overlay is added last so it sits above the content.
        getChildren().addAll(content, overlay);
    }

    public VBox getContent() {
        return content;
    }

    public Pane getOverlay() {
        return overlay;
    }
}
