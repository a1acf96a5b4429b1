/*
 * A search row of an icon, a stretching text field and a reset button. One constructor takes the
 * icon, prompt and reset action from the caller and sets the "searchBox" id. The other uses a
 * fixed icon in a 24-pixel box and makes reset clear the field. Callers listen to
 * searchTextProperty or register an Enter callback.
 */
package norvivex.dc.component;

import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;

import norvivex.dc.component.button.ResetButton;

public class SearchBox extends HBox {
    
    private final ToolIcon uiIcon;
    
    private final TextField uiSearch;
    
    private final ResetButton uiReset;

    public SearchBox(String iconClass, String prompt, EventHandler<ActionEvent> buttonHandler) {
        super(2);
        uiIcon = new ToolIcon(iconClass);
        uiSearch = new TextField();
        uiSearch.setPromptText(prompt);
        // A wide preferred width lets the field take the row's spare space.
        uiSearch.setPrefWidth(1000);
        uiReset = new ResetButton(buttonHandler);
        getChildren().addAll(uiIcon, uiSearch, uiReset); 
        
        setId("searchBox");
    }
    
    public SearchBox(String prompt) {
        super(2);
        
        uiIcon = new ToolIcon("iconSearchUser");
        
        HBox iconContainer = new HBox(uiIcon);
        iconContainer.setPadding(new Insets(3, 5, 3, 5));
        iconContainer.setMinWidth(24);
        iconContainer.setMaxWidth(24);
        
        uiSearch = new TextField();
        uiSearch.setPromptText(prompt);
        uiSearch.setPrefWidth(1000);
        uiReset = new ResetButton(event -> {
            // Clearing with null empties the field; listeners of searchTextProperty receive null
            // here, not an empty string.
            uiSearch.setText(null);
        });
        
        getChildren().addAll(iconContainer, uiSearch, uiReset);
    }
    
    public void setOnEnterListener(Runnable callback) {
        // This replaces any earlier key handler on the field, so only the latest callback runs;
        // with a null callback, Enter does nothing.
        uiSearch.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER && callback != null) {
                callback.run();
            }
        });
    }
    
    public StringProperty searchTextProperty() {
        // The live text property of the field, so binding or listening to it follows each edit.
        return uiSearch.textProperty();
    }

}
