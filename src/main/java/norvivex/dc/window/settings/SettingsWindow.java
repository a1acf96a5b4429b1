package norvivex.dc.window.settings;

import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Screen;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

/**
 * The settings window: a tree of pages on the left and the selected page on the
 * right, over Save/Cancel.
 */
public class SettingsWindow extends NorvivexWindow {

    /** The size the window opens at, and the smallest size it may be resized to. */
    private static final double PREFERRED_WIDTH = 900;
    /**
     * These give the window's opening size.
     */
    private static final double PREFERRED_HEIGHT = 600;
    /**
     * The minimum is applied only after the window is shown or restored; see applyMinimumSize.
     */
    private static final double MIN_WIDTH = 640;
    private static final double MIN_HEIGHT = 400;

    /** The room left free between the window's height and the screen's usable height. */
    private static final double SCREEN_MARGIN = 40;

    /** Slack added to the height measured on the content. */
    private static final double ROUNDING_SLACK = 16;

    /**
     * The window is modal to the whole application and opens at the preferred size.
     */
    SettingsWindow(String title) {
        Frame frame = new Frame(false, true);
        Scene scene = new Scene(frame);

        setScene(scene);
        setTitle(title);
        getFrame().setStageTitle(title);
        initModality(Modality.APPLICATION_MODAL);

        getFrame().setPrefSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);
        sizeToScene();

        setupIcons();
    }

    /**
     * Applies the minimum size and grows the window to it when it is smaller.
     */
    void applyMinimumSize() {
        setMinWidth(MIN_WIDTH);
        setMinHeight(MIN_HEIGHT);
        if (getWidth() < MIN_WIDTH) {
            setWidth(MIN_WIDTH);
        }
        if (getHeight() < MIN_HEIGHT) {
            setHeight(MIN_HEIGHT);
        }
    }

    /**
     * Sizes the window's height for the given content, within the usable height of
     * the smallest screen.
     */
    void sizeFor(SettingsView view) {
        // CSS and layout must be applied before measuring, otherwise the content's sizes are not
        // yet computed.
        view.applyCss();
        view.layout();

        Double top = AnchorPane.getTopAnchor(view);
        Double bottom = AnchorPane.getBottomAnchor(view);
        double chrome = (top == null ? 0 : top) + (bottom == null ? 0 : bottom) + view.heightToShowPage() + ROUNDING_SLACK;
        // The smallest screen's usable height is used so the window fits on any screen. With no
        // screens there is no upper limit.
        double room = Screen.getScreens().stream()
                .mapToDouble(s -> s.getVisualBounds().getHeight())
                .min()
                .orElse(Double.MAX_VALUE);

        getFrame().setPrefHeight(openingHeight(chrome, room));
    }

    /**
     * The height to open at: at least the preferred height or what the content
     * needs, but no more than the screen room less the margin.
     */
    static double openingHeight(double needed, double screenRoom) {
        // Example: if needed is 700 and the screen room is 680, the result is min(max(600, 700),
        // 640) = 640. A small screen can push the result below the preferred height.
        return Math.min(Math.max(PREFERRED_HEIGHT, needed), screenRoom - SCREEN_MARGIN);
    }
}
