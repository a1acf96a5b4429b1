package norvivex.plugins.sip_bridge.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.sip_bridge.model.SipRoleManagement;
import norvivex.plugins.sip_bridge.model.VCard;

class SipRoleRulesTest {

    @Test
    void onlySipRoleMgrOneMayEditTheCatalog() {
        assertTrue(SipRoleManagement.canEditRoles("1"));
        assertTrue(SipRoleManagement.canEditRoles(" 1 "));
        assertFalse(SipRoleManagement.canEditRoles("0"));
        assertFalse(SipRoleManagement.canEditRoles("true"));
        assertFalse(SipRoleManagement.canEditRoles(null));
    }

    @Test
    void catalogDiffSavesNewAndEditedRolesAndRemovesDroppedOnes() {
        VCard kept = new VCard("Desk", "100");
        kept.setId(1);
        VCard edited = new VCard("Night", "200");
        edited.setId(2);
        VCard dropped = new VCard("Old", "300");
        dropped.setId(3);

        SipRoleItem editedRow = new SipRoleItem(edited);
        editedRow.setNumber("201");
        SipRoleCatalog.Changes changes = SipRoleCatalog.diff(
                List.of(new SipRoleItem(kept), editedRow, new SipRoleItem("New", "400")),
                Map.of(1, kept, 2, edited, 3, dropped));

        assertEquals(List.of("201", "400"), changes.toSave().stream().map(VCard::getTelOne).toList());
        assertEquals(List.of(dropped), changes.toRemove());
    }

    @Test
    void aRoleWithoutANameIsSortedWithTheOthers() throws Exception {
        FxToolkit.start();
        CompletableFuture<List<String>> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                SipRoleTableView table = new SipRoleTableView(() -> {}, true);
                // an imported card without a name between two named roles
                table.getDataList().addAll(new SipRoleItem("radio", "100"), new SipRoleItem(new VCard()),
                        new SipRoleItem("Desk", "200"));
                shown.complete(table.getTableView().getItems().stream().map(SipRoleItem::getNumber).toList());
            } catch (Throwable t) {
                shown.completeExceptionally(t);
            }
        });
        assertEquals(List.of("200", "", "100"), shown.get(30, TimeUnit.SECONDS));
    }
}
