package norvivex.kotlin.utils.custom.cells.treecells;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexToggleButton;
import norvivex.model.Channel;
import norvivex.model.User;

/**
 * A call whose dynamic config names no users, or does not parse, stays in the active calls list;
 * a My Calls update from any thread switches the tabs on the FX thread.
 */
class MyCallsListViewTest {

    @Test
    void callsWithoutUsableUserIdsStayListed() throws Exception {
        FxToolkit.start();
        Field current = Globals.SERVICE.getUserManager().getClass().getDeclaredField("mCurrentUser");
        current.setAccessible(true);
        current.set(Globals.SERVICE.getUserManager(), new User());
        Channel fdx = new Channel(7, "fdx call #1");
        Channel video = new Channel(8, "video call #2");
        for (Channel c : List.of(fdx, video)) c.setTemporary(true);
        fdx.putConfigPrivate("dynamic_call_config", "{}");
        video.putConfigPrivate("dynamic_call_config", "not json");
        List<Channel> listed = fx(() -> {
            MyCallsListView view = new MyCallsListView();
            view.assignLists(FXCollections.observableArrayList(fdx, video));
            return List.copyOf(view.getTempChannels());
        });
        assertEquals(List.of(fdx, video), listed);
    }

    @Test
    void aMyCallsUpdateFromAnotherThreadSwitchesTabsOnTheFxThread() throws Exception {
        FxToolkit.start();
        List<Boolean> onFxThread = new CopyOnWriteArrayList<>();
        MyCallsListView view = fx(() -> {
            MyCallsListView v = new MyCallsListView();
            v.switchToActiveCall();
            NorvivexToggleButton myCalls = (NorvivexToggleButton) ((HBox) v.getChildren().get(0)).getChildren().get(0);
            myCalls.selectedProperty().addListener((o, was, is) -> onFxThread.add(Platform.isFxApplicationThread()));
            return v;
        });
        view.onMyCallsUpdate(new MyCallsUpdateEvent());
        fx(view::dispose);
        assertEquals(List.of(true), onFxThread);
    }
}
