package norvivex.kotlin.utils.custom.skins;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.PopupControl;
import javafx.scene.control.ToolBar;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.kotlin.ColorHelper;

/**
 * The plugin tabs' overflow popup ("..."): a layout pass that leaves the same tabs overflowed (a
 * hover, a focus change, another tab selected) keeps it open so its tabs can be clicked; a layout
 * that changes which tabs overflow closes it.
 */
class BouncyOverflowToolBarSkinTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void thePopupStaysOpenUntilTheOverflowedTabsChange() {
        ToolBar bar = new ToolBar();
        for (int i = 0; i < 12; i++) {
            bar.getItems().add(new Button("Tab " + i));
        }
        // the theme's colours are read through the helper node, which the console puts in its frame
        VBox frame = fx(() -> new VBox(ColorHelper.INSTANCE.getNode()));
        fx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(frame, 300, 60));
            stage.getScene().getStylesheets().add("/css/NorvivexTheme.css");
            stage.show();
            bar.setSkin(new BouncyOverflowToolBarSkin(bar));
            frame.getChildren().add(bar);
            // the tabs take their sizes once they are in the scene: a second pass measures them
            for (int pass = 0; pass < 2; pass++) {
                frame.applyCss();
                frame.layout();
            }
            ((Button) bar.lookup(".bt-overflow-button")).fire();
            return null;
        });
        assertTrue(fx(BouncyOverflowToolBarSkinTest::popupShowing));

        fx(() -> {
            bar.requestLayout();
            frame.layout();
            return null;
        });
        assertTrue(fx(BouncyOverflowToolBarSkinTest::popupShowing), "a layout with the same tabs overflowed closed the popup");

        fx(() -> {
            bar.getItems().remove(2, 12);
            frame.layout();
            return null;
        });
        assertFalse(fx(BouncyOverflowToolBarSkinTest::popupShowing), "every tab fits, yet the popup stayed open");
    }

    private static boolean popupShowing() {
        return Window.getWindows().stream().anyMatch(w -> w instanceof PopupControl && w.isShowing());
    }
}
