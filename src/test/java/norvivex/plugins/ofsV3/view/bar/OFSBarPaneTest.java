package norvivex.plugins.ofsV3.view.bar;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.plugins.ofsV3.WorkMode;

class OFSBarPaneTest {

    @Test
    void aConfirmedDeleteInAFilteredListDropsTheItemAndLeavesDeleteMode() throws Exception {
        FxToolkit.start();
        // the console's globals come first, as at the program's start: they build the plugins
        Globals.getLocale();
        ObservableList<String> users = FXCollections.observableArrayList("carol", "bob");
        OFSBarPane<String> bar = fx(() -> {
            OFSBarPane<String> pane = new OFSBarPane<>(OFSBarPane.Type.USERS, null) { };
            pane.getMainListUI().setItems(new FilteredList<>(users.sorted(), user -> true));
            pane.setWorkMode(WorkMode.DELETE_BAR);
            pane.onDeleteConfirmed("bob");
            return pane;
        });
        assertEquals(List.of("carol"), users);
        assertSame(bar.uiCreate.getParent(), bar.getHolder().getBottom());
    }
}
