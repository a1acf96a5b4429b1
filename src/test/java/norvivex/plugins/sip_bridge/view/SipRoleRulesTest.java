package norvivex.plugins.sip_bridge.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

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
}
