package norvivex.plugins.ofsV3.view.issue.editor;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.collections.FXCollections;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

class CustomFieldsHolderTest {

    @Test
    void theAddressTypeIsSavedAsItsStoredValueNotItsLabel() throws Exception {
        FxToolkit.start();
        // the console's globals come first, as at the program's start: they build the plugins
        Globals.getLocale();
        RedmineManager.SingletonHolder.reInit();
        RedmineManager.getInstance().setHostCustomFields(FXCollections.observableArrayList(new Gson()
                .fromJson("{\"id\":7,\"name\":\"grut_adresstyp\",\"field_format\":\"string\"}", RedmineCustomField.class)));
        RedmineIssue issue = new RedmineIssue();
        issue.setCustomFields(new RedmineCustomField[] {new RedmineCustomField(7L, "2")});

        RedmineCustomField[] sent = fx(() -> {
            CustomFieldsHolder holder = new CustomFieldsHolder(null);
            holder.setIssue(issue);
            return (RedmineCustomField[]) holder.getDataFieldsValueMap().get("custom_fields");
        });

        assertEquals("2", sent[0].getValue());
    }
}
