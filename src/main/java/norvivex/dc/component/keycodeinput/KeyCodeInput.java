/*
 * A text field that records one key. Pressing a key writes that key's name and drops focus, and
 * focusing the field again clears it for a new key.
 */
package norvivex.dc.component.keycodeinput;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

public class KeyCodeInput extends TextField implements EventHandler<KeyEvent>,ChangeListener<Boolean> {
	public KeyCodeInput(){
		super();
		init();
	}

	private void init(){
		addEventFilter(KeyEvent.KEY_PRESSED, this);
		// Typed characters are consumed, so the field holds only the key name and never the
		// character.
		addEventFilter(KeyEvent.KEY_TYPED, KeyEvent::consume);
		focusedProperty().addListener(this);
	}

	@Override
	public void handle(KeyEvent event) {
		setText(event.getCode().getName());
		// Dropping focus ends capture until the field is focused again.
		setFocused(false);
		event.consume();
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		if(newValue){
			setText("");
		}
	}
}
