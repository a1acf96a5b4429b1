package norvivex.kotlin.utils.custom.cells.activecallpttlist;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;

import javafx.css.PseudoClass;
import javafx.scene.Group;
import javafx.scene.Scene;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.dc.MainWindowController;
import norvivex.kotlin.ColorHelper;
import norvivex.model.Channel;

/** A reused cell shows only its own channel's state, not a change of the channel it showed before. */
class MyCallListCellViewTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        FxToolkit.start();
        // the cell reads the theme's colours through the helper node and the console's user list
        fx(() -> new Scene(new Group(ColorHelper.INSTANCE.getNode())));
        Field instance = MainWindowController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, fx(MainWindowController::new));
    }

    @Test
    void aChangeOfTheOldChannelQueuedBeforeReassigningIsNotDrawnOnTheNewOne() {
        MyCallListCellView cell = fx(() -> {
            MyCallListCellView view = new MyCallListCellView();
            Channel a = new Channel(1, "call A");
            view.assign(a);
            a.setCurrent(true);
            view.assign(new Channel(2, "call C"));
            return view;
        });
        fx(() -> {}); // the listener bodies queued meanwhile run first
        assertFalse(fx(() -> cell.getPseudoClassStates().contains(PseudoClass.getPseudoClass("current"))));
    }
}
