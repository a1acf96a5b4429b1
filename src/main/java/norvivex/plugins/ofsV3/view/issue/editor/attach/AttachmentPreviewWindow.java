/*
 * A preview window that opens at 800 by 600, which is also its minimum size, with the title set on
 * both the stage and its frame.
 */
package norvivex.plugins.ofsV3.view.issue.editor.attach;

import javafx.scene.Scene;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class AttachmentPreviewWindow extends NorvivexWindow {
    public static final String PREVIEW_WINDOW_PREFIX = "attachment_preview";
    private static final double WIDTH = 800;
    private static final double HEIGHT = 600;

    public AttachmentPreviewWindow(String title) {
        Frame frame = new Frame(true, true);
        Scene scene = new Scene(frame);
        this.setScene(scene);
        this.setTitle(title);
        frame.setStageTitle(title);

        this.setMinWidth(WIDTH);
        this.setMinHeight(HEIGHT);
        // The frame's preferred size drives sizeToScene, so the window opens at exactly the
        // minimum size.
        this.getFrame().setPrefSize(WIDTH, HEIGHT);
        this.sizeToScene();

        this.setupIcons();
    }
}
