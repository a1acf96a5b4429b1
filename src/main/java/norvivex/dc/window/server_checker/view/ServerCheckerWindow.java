/*
 * Sets up an application-modal window around a Frame, with the same title on the stage and the
 * frame, and a minimum size of 420 by 400.
 */
package norvivex.dc.window.server_checker.view;

import javafx.scene.Scene;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class ServerCheckerWindow extends NorvivexWindow {
    public ServerCheckerWindow(String title) {
        Frame frame = new Frame(false, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(title);
        frame.setStageTitle(title);
        initModality(Modality.APPLICATION_MODAL);
        setMinWidth(420);
        setMinHeight(400);

        getFrame().setPrefSize(600, 400);
        // Sizes the window to fit the frame's 600 by 400 preference.
        sizeToScene();

        setupIcons();
    }
}
