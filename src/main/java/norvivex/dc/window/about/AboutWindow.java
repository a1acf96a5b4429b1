/*
 * Shows the About content in an undecorated, application-modal, non-resizable window that closes
 * through its controller when the scene is pressed or the window loses focus. setController must
 * run before either event fires, because both handlers call the controller directly.
 */
package norvivex.dc.window.about;

import javafx.beans.value.ChangeListener;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

import norvivex.dc.About;
import norvivex.dc.window.NorvivexWindow;

public class AboutWindow extends NorvivexWindow {

    private static final String TITLE = "about_screen";

    private AboutWindowController controller;

    AboutWindow() {
        About about = new About();
        Scene scene = new Scene(about);
        // An event filter runs before any node in the About content can consume the press, so a
        // click anywhere closes the window.
        scene.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> controller.onClose());

        focusedProperty().addListener(
                (ChangeListener<Boolean>)
                        (observable, oldValue, newValue) -> {
                            // Only the change to unfocused closes the window; regaining focus does
                            // nothing.
                            if (newValue.equals(false)) {
                                controller.onClose();
                            }
                        }
        );

        setTitle(TITLE);
        setScene(scene);
        setContent(about);
        initStyle(StageStyle.UNDECORATED);
        initModality(Modality.APPLICATION_MODAL);
        setResizable(false);
        sizeToScene();
        setupIcons();
    }

    public void setController(AboutWindowController controller) {
        this.controller = controller;
    }
}
