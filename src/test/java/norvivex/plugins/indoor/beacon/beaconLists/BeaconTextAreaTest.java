package norvivex.plugins.indoor.beacon.beaconLists;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javafx.collections.FXCollections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.indoor.beacon.model.BeaconRule;

/**
 * The beacon list typed as text: one code a line or comma separated, upper-cased and trimmed, each
 * code once.
 */
class BeaconTextAreaTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void aCodeTypedTwiceIsListedOnce() throws Exception {
        List<String> codes = fx(() -> {
            BeaconTextArea area = new BeaconTextArea(FXCollections.observableArrayList());
            area.replaceText("AC233F000001\nac233f000001,AC233F000002\nAC233F000002");
            return area.getItems().stream().map(BeaconRule::getBeaconCode).toList();
        });
        assertEquals(List.of("AC233F000001", "AC233F000002"), codes);
    }

    @Test
    void codesSeparatedByACommaAndASpaceAreReadWithoutTheSpace() throws Exception {
        List<String> codes = fx(() -> {
            BeaconTextArea area = new BeaconTextArea(FXCollections.observableArrayList());
            area.replaceText("AC233F000001, AC233F000002\nAC233F000003 ");
            return area.getItems().stream().map(BeaconRule::getBeaconCode).toList();
        });
        assertEquals(List.of("AC233F000001", "AC233F000002", "AC233F000003"), codes);
    }
}
