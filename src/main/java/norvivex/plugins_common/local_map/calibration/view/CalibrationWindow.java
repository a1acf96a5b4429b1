/*
 * Modal window that hosts the calibration view inside a framed scene, with a minimum size of
 * 1024x600 that matches the frame's preferred size.
 */
package norvivex.plugins_common.local_map.calibration.view;

import javafx.scene.Scene;
import javafx.stage.Modality;

import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class CalibrationWindow extends NorvivexWindow {

    private static final String ROOT_STYLE_CLASS = "indoor-management-window";

    public CalibrationWindow(CalibrationView calibrationView) {
        super();
        Frame frame = new Frame(true, true);
        frame.setId(ROOT_STYLE_CLASS);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(IndoorLocalizationPlugin.BUNDLE.getString("calibration_level_title"));
        getFrame().setPrefSize(1024, 600);
        setMinHeight(600);
        setMinWidth(1024);
        sizeToScene();

        setupIcons();

        setContent(calibrationView);
        // Application modality blocks input to the other windows of the application while it is
        // open; JavaFX accepts this call only before the stage is first shown.
        initModality(Modality.APPLICATION_MODAL);
    }
}
