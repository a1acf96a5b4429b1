/*
 * Pairs a preview window with the id that the window manager uses to find it again. The window is
 * built in the static factory, because the constructor is private.
 */
package norvivex.plugins.ofsV3.view.issue.editor.attach;

import norvivex.dc.window.WindowController;

public class AttachmentPreviewWindowController extends WindowController {
    private final String id;
    private final AttachmentPreviewWindow window;

    private AttachmentPreviewWindowController(String id, AttachmentPreviewWindow window) {
        this.id = id;
        this.window = window;
    }

    public static AttachmentPreviewWindowController build(String id, String title) {
        AttachmentPreviewWindow window = new AttachmentPreviewWindow(title);

        return new AttachmentPreviewWindowController(id, window);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public AttachmentPreviewWindow getWindow() {
        return window;
    }
}
