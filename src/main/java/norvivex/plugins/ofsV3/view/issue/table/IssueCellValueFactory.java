/*
 * Gives each cell its value by reading the named field of the row's issue through reflection. The
 * returned observable keeps no listeners, so the field is read again on every getValue call.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.lang.reflect.Field;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;

class IssueCellValueFactory implements Callback<TableColumn.CellDataFeatures<RedmineIssue, Object>, ObservableValue<Object>> {

    private final String fieldName;
    
    public IssueCellValueFactory(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
        public ObservableValue<Object> call(final TableColumn.CellDataFeatures<RedmineIssue, Object> param) {

        return new ObservableValue<Object>() {

            // Listener registration is a no-op here; no listener is stored or notified.
            @Override
            public void addListener(InvalidationListener listener) {
            }

            @Override
            public void removeListener(InvalidationListener listener) {
            }

            @Override
            public void addListener(ChangeListener<? super Object> listener) {
            }

            @Override
            public void removeListener(ChangeListener<? super Object> listener) {
            }

            @Override
            public Object getValue() {
                // A missing field or an access failure prints the trace and returns null instead
                // of throwing.
                Object object;
                try {
                    Field field = param.getValue().getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    object = field.get(param.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return object;
            }

        };
        

    }
}
