package norvivex.dc.ptt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.collections.FXCollections;
import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.model.Channel;

/**
 * The create-call pane's "hold other channel" choice offers only channels that can be
 * held; the current channel is preselected unless it is a call (temporary) channel itself.
 */
class CreateCallChannelPickerTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void onlyAPermanentCurrentChannelIsPreselectedToHold() {
        Channel dispatch = new Channel(1, "Dispatch");
        Channel call = new Channel(6, "dynamic call #1");
        call.setTemporary(true);
        ComboBox<Channel> picker = new ComboBox<>(FXCollections.observableArrayList(dispatch, call));

        assertFalse(CreateCallChannelPicker.canHold(null));
        assertFalse(CreateCallChannelPicker.canHold(call));
        assertTrue(CreateCallChannelPicker.canHold(dispatch));

        CreateCallChannelPicker.preselect(picker.getSelectionModel(), call);
        assertNull(picker.getValue());
        CreateCallChannelPicker.preselect(picker.getSelectionModel(), dispatch);
        assertSame(dispatch, picker.getValue());
    }
}
