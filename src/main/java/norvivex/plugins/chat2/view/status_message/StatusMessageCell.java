/*
 * Renders one status message per list row as a label showing the title, or the message text when
 * the title is null or empty. Messages whose id is not -1 also get a scaled icon to the left,
 * filled with the message's color string or, without one, a black-to-white gradient. The click
 * handler given to the constructor is attached to every cell, so the owning list decides what a
 * click does. updateItem rebuilds the graphic on each reuse of the cell and then refreshes the
 * "bordered" style class.
 */
package norvivex.plugins.chat2.view.status_message;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.plugins.chat2.message.status_message.StatusMessage;

public class StatusMessageCell extends ListCell<StatusMessage>
{
	private static final String ROOT_STYLE_CLASS = "status-message-cell";

	public StatusMessageCell(EventHandler<MouseEvent> eventHandler)
	{
		getStyleClass().add(ROOT_STYLE_CLASS);

		setWrapText(true);
		setOnMouseClicked(eventHandler);
	}


	@Override
	public void updateItem(StatusMessage statusMessage, boolean empty)
	{
		super.updateItem(statusMessage, empty);

		// Reused cells must be cleared here, or an empty row would keep the graphic of the row it
		// showed before.
		if (empty || statusMessage == null)
		{
			setGraphic(null);
			setText("");
		}
		else
		{
			Label label = new Label(statusMessage.getTitle() != null && statusMessage.getTitle().length() > 0 ? statusMessage.getTitle() : statusMessage.getMessage());

			// An id of -1 marks a message shown as a bare label with no icon; any other id gets
			// the icon box.
			if (statusMessage.getId() != -1)
			{
				label.setPadding(new Insets(2, 0, 2, 0));

				SVGPath svgPathHigh = getSvgPathSTM(statusMessage, 2.5);

				VBox imgBox = new VBox(svgPathHigh);
				imgBox.setPadding(new Insets(5, 15, 2, 10));
				HBox hBox = new HBox(imgBox, label);

				setGraphic(hBox);
			}
			else
			{
				setGraphic(label);
			}
		}

		updateBorder();
	}


	private void updateBorder()
	{
		// The class is added only when missing and removed when the text is blank, so the style
		// list never holds it twice.
		if (StringUtils.isBlank(getText()))
		{
			getStyleClass().remove("bordered");
		}
		else if (!getStyleClass().contains("bordered"))
		{
			getStyleClass().add("bordered");
		}
	}


	/**
	 * Public and static so other views can build the same icon. Scale multiplies both axes around
	 * the node's centre, so 2.5 draws the path two and a half times its size without changing its
	 * layout bounds.
	 */
	@NotNull
	public static SVGPath getSvgPathSTM(StatusMessage statusMessage, double scale)
	{
		SVGPath svgPathHigh = new SVGPath();
		svgPathHigh.setContent(Globals.SVG_BUNDLE.getString("FPV_statusMessIcon"));


		// The color string goes to Color.web, so it must be a form that method accepts, such as a
		// hex or named color.
		if(statusMessage.getColor() != null && statusMessage.getColor().length() > 0)
		{
			svgPathHigh.setFill(Color.web(statusMessage.getColor()));
		}
		else
		{
			Stop[] stops = new Stop[] { new Stop(0, Color.BLACK), new Stop(5, Color.WHITE)};
			// With proportional set to false the gradient runs in the path's own coordinates from
			// (0,0) to (0.5,0.5), and REFLECT mirrors it back and forth beyond that span.
			LinearGradient lg1 = new LinearGradient(0, 0, 0.5, 0.5, false, CycleMethod.REFLECT, stops);

			svgPathHigh.setFill(lg1);
		}

		svgPathHigh.setScaleX(scale);
		svgPathHigh.setScaleY(scale);

		return svgPathHigh;
	}
}
