/*
 * Modal stage for the position marker: it blocks the rest of the application while open, keeps at
 * least 400 by 400 pixels and starts with a 640 by 480 frame.
 */
package norvivex.plugins.maptooljs.dispatcher_position.position_marker;

import javafx.scene.Scene;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;

public class PositionMarkerWindow extends NorvivexWindow {

    PositionMarkerWindow(String title) {
        Frame frame = new Frame(false, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(title);
        frame.setStageTitle(title);
        initModality(Modality.APPLICATION_MODAL);

        setMinWidth(400);
        setMinHeight(400);

        getFrame().setPrefSize(640, 480);
        sizeToScene();
        setupIcons();
    }
}
