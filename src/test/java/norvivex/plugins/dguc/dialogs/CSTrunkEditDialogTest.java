package norvivex.plugins.dguc.dialogs;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkUserDto;

class CSTrunkEditDialogTest {

    @BeforeAll
    static void toolkit() throws Exception {
        FxToolkit.start();
    }

    /** The dialog's result when OK is pressed, after the host and port fields are set (a null leaves one as it is). */
    private static CSTrunkDto pressOk(CSTrunkDto trunk, String host, String port) {
        return fx(() -> {
            CSTrunkEditDialog dialog = new CSTrunkEditDialog(trunk);
            List<TextField> fields = ((VBox) dialog.getDialogPane().getContent()).getChildren().stream()
                    .filter(TextField.class::isInstance).map(TextField.class::cast).toList();
            if (host != null) {
                fields.get(0).setText(host);
            }
            if (port != null) {
                fields.get(1).setText(port);
            }
            ButtonType ok = dialog.getDialogPane().getButtonTypes().stream()
                    .filter(type -> type.getButtonData() == ButtonBar.ButtonData.OK_DONE).findFirst().orElseThrow();
            return dialog.getResultConverter().call(ok);
        });
    }

    @Test
    void anEmptyPortFieldGivesATrunkWithoutAPort() {
        CSTrunkDto made = pressOk(null, "ptt2.example.org", "");
        assertEquals("ptt2.example.org", made.getHost());
        assertNull(made.getPort());
        assertEquals(65001, pressOk(null, "ptt2.example.org", "65001").getPort());

        // a trunk without a port shows an empty field, and is saved without one
        CSTrunkDto trunk = new CSTrunkDto();
        trunk.setId(4);
        trunk.setHost("ptt2.example.org");
        CSTrunkDto edited = pressOk(trunk, null, null);
        assertEquals(4, edited.getId());
        assertNull(edited.getPort());
    }

    @Test
    void aLoginAndPasswordTheTrunkLacksStayEmpty() {
        CSTrunkDto trunk = new CSTrunkDto();
        trunk.setUser(new CSTrunkUserDto());
        CSTrunkDto edited = pressOk(trunk, "ptt2.example.org", "65001");
        assertEquals("", edited.getUserName());
        assertEquals("", edited.getPass());
    }
}
