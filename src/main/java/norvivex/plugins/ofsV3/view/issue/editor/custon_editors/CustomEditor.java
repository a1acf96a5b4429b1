/*
 * Shared contract for custom-field editors that read and write string values through a control.
 */
package norvivex.plugins.ofsV3.view.issue.editor.custon_editors;

import javafx.scene.control.Control;

public interface CustomEditor {

    String getCustomValue();

    void setCustomValue(String value);

    Control getControl();

    void setDisable(boolean value);

}
