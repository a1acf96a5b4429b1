/*
 * Builds an undecorated, transparent popup that shows one text hint in a rounded, styled box, and
 * closes it through its controller when the popup is clicked or loses focus. Both close handlers
 * call the controller, so setController must run before the window is shown.
 */
package norvivex.dc.component.hint_window;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

import norvivex.dc.window.NorvivexWindow;

public class HintWindow extends NorvivexWindow {
	private final static String TITLE = "hint_screen";
	private final static String CSS_PATH = "/css/Norvivex.css";

	private HintWindowController controller;

	public HintWindow(String textHint) {
		VBox hintView = new VBox();

		Label label = new Label(textHint);
		label.getStyleClass().add("dc_label");
		// The label may widen from 275 to 900 pixels as the text needs. sizeToScene at the end
		// then fits the stage to the label plus its 25-pixel padding.
		label.setPrefWidth(275);
		label.setMinWidth(275);
		label.setMaxWidth(900);

		label.setPadding(new Insets(25));

		// The clip follows the size of the view, so the rounded corners match the label as it grows.
		Rectangle rect = new Rectangle(300,300);
		rect.widthProperty().bind(hintView.widthProperty());
		rect.heightProperty().bind(hintView.heightProperty());
		rect.setArcHeight(8);
		rect.setArcWidth(8);

		hintView.setClip(rect);

		hintView.getChildren().addAll(label);
		hintView.getStylesheets().add(CSS_PATH);
		hintView.getStyleClass().add("hint-window");

		Scene scene = new Scene(hintView);
		scene.setFill(Color.TRANSPARENT);

		// An event filter runs before any child handler, so a press anywhere in the scene closes
		// the hint.
		scene.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> controller.onClose());

		// Losing focus also closes the hint, for example when the user clicks another window.
		focusedProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue.equals(false)) {
				controller.onClose();
			}
		});

		setTitle(TITLE);
		setScene(scene);
		setContent(hintView);

		// initStyle and initModality have to run before the stage is first shown. The transparent
		// style and the transparent scene fill let the rounded clip show through.
		initStyle(StageStyle.TRANSPARENT);
		initModality(Modality.NONE);
		setResizable(false);

		sizeToScene();
		setupIcons();
	}

	public void setController(HintWindowController controller) {
		this.controller = controller;
	}
}
