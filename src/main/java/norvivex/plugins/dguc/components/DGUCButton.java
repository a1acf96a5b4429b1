/*
 * A JavaFX button with a hand cursor whose action handler also runs when the primary mouse button
 * is clicked with Ctrl, Shift, Alt or Meta held. Both constructors install the same extra click
 * handler and apply the enabled flag last.
 */
package norvivex.plugins.dguc.components;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class DGUCButton extends Button
{
	public DGUCButton(String label, EventHandler<ActionEvent> buttonHandler, boolean enabled)
	{
		super(label);
		setCursor(Cursor.HAND);
		setOnAction(buttonHandler);
		// Added with addEventHandler, so it runs in addition to any onMouseClicked handler and is
		// not replaced by one.
		fireOnModifierClick();
		setDisable(!enabled);
	}	

	public DGUCButton(String label, EventHandler<ActionEvent> buttonHandler,
			EventHandler<MouseEvent> mouseHandler, boolean enabled)
	{
		super(label);
		setCursor(Cursor.HAND);
		setOnAction(buttonHandler);
		setOnMouseClicked(mouseHandler);
		fireOnModifierClick();
		setDisable(!enabled);
	}

	// Fire as on a plain left click when the left button is clicked with a modifier key held.
	private void fireOnModifierClick()
	{
		addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			// A click that another handler has already consumed, or that lands on a disabled
			// button, does not fire the action.
			if (event.getButton() == MouseButton.PRIMARY && !event.isConsumed() &&
					!isDisabled() && (event.isControlDown() || event.isShiftDown()
							|| event.isAltDown() || event.isMetaDown()))
			{
				fire();
			}
		});
	}
}
