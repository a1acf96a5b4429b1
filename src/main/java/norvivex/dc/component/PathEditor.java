/*
 * Editor for a map path style: fill colour and on/off, stroke colour and on/off, stroke width and
 * a dash pattern, laid out in two rows. getPathStyle builds a Path from the controls, and
 * setPathStyle loads one back into them through the individual setters. A dash pattern is a
 * comma-separated list of numbers. It can be picked from preset entries, each drawn as a sample
 * line, or typed into the combo's editor, whose text is the value that is read back.
 */
package norvivex.dc.component;

import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Spinner;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

import norvivex.plugins.maptooljs.bean.leaflet.Path;

public class PathEditor extends VBox {

	/**
	 * Every preset, in declaration order, as the combo's items.
	 */
	private final ObservableList<DASH_TYPES> dashList = FXCollections.observableArrayList(DASH_TYPES.values());

	private final ColorPicker uiFillColor;

	private final CheckBox uiFillEnabled;

	private final ColorPicker uiStrokeColor;

	private final CheckBox uiStrokeEnabled;

	private final ComboBox<DASH_TYPES> uiDashArray;

	private final Spinner<Double> uiStrokeWidth;

	/**
	 * Preset dash patterns; NO_DASH carries null, meaning a solid line.
	 */
	private static enum DASH_TYPES {
		NO_DASH(null),
		DASH_1("2,2"),
		DASH_2("3,3"),
		DASH_3("5,5"),
		DASH_4("5,10"),
		DASH_5("10,5"),
		DASH_6("5,1"),
		DASH_7("1,5"),
		DASH_8("15,10,5,10,15"),
		DASH_9("5,5,1,5");
		
		private final String dashArray;
		
		private DASH_TYPES(String dashArray) {
			this.dashArray = dashArray;
		}

		public String getDashArray() {
			return dashArray;
		}

		@Override
		public String toString() {
			// The combo shows this text for a chosen preset, so picking one puts its pattern
			// string, e.g. "5,10", into the editor.
			return getDashArray();
		}
	}

	/**
	 * List cell that draws a preset as a sample 150-pixel horizontal line dashed by its pattern.
	 */
	private static class DashCellItem extends ListCell<DASH_TYPES> {

		private final Line uiDash;

		public DashCellItem() {
			uiDash = new Line(0, 0, 150, 0);
		}

		@Override
		protected void updateItem(DASH_TYPES item, boolean empty) {
			super.updateItem(item, empty);
			if (empty || item == null) {
				setGraphic(null);
			} else {
				setText(item.getDashArray());
				// The same Line is reused across items, so old segments are cleared before the new
				// pattern is added.
				uiDash.getStrokeDashArray().clear();
				if (item.getDashArray() != null) {
					// Each number becomes one dash or gap length, e.g. "5,10" gives a 5.0 dash
					// then a 10.0 gap; null adds nothing and leaves the line solid.
					for (String ds : item.getDashArray().split(",")) {
						double d = Double.parseDouble(ds);
						uiDash.getStrokeDashArray().add(d);
					}
				}
				setGraphic(uiDash);
			}
		}
	}

	public PathEditor() {
		super(2);
		uiFillColor = new ColorPicker();
		// A large preferred width lets the control take as much of its row as the layout allows.
		uiFillColor.setPrefWidth(2000);
		uiFillEnabled = new CheckBox();
		uiStrokeColor = new ColorPicker();
		uiStrokeColor.setPrefWidth(2000);
		uiStrokeEnabled = new CheckBox();

		uiDashArray = new ComboBox<>();
		uiDashArray.setEditable(true);
		uiDashArray.setPrefWidth(2000);
		uiDashArray.setItems(dashList);
		uiDashArray.setCellFactory((ListView<DASH_TYPES> param) -> new DashCellItem());
		//  Ввод десериализованного массива, до десериализации проверяет на валидность вписанные значения.
		uiDashArray.getEditor().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			// Only digits, commas and spaces pass; any other typed character restores the previous
			// text, e.g. "5,5a" reverts to "5,5".
			if (newValue != null && !newValue.matches("^[0-9, ]*$")) {
				((StringProperty) observable).setValue(oldValue);
			}
		});
		// Width ranges from 0 to 20 in steps of 1, starting at 2.
		uiStrokeWidth = new Spinner<>(0d, 20d, 2d, 1d);
		uiStrokeWidth.setPrefWidth(2000);

		HBox hbox1 = new HBox(0, new ToolIcon("iconImageLens"), uiFillColor, uiFillEnabled, new ToolIcon("iconOutline"), uiStrokeColor, uiStrokeEnabled);
		hbox1.setAlignment(Pos.CENTER_LEFT);
		HBox hbox2 = new HBox(0, new ToolIcon("iconEditorVerticalAlignCenter"), uiStrokeWidth, new ToolIcon("iconEditorBorderStyle"), uiDashArray);
		getChildren().addAll(hbox1, hbox2);

	}

	/**
	 * Channels from 0.0 to 1.0 are scaled to 0 to 255 and truncated, e.g. red 1.0, green 0.5, blue
	 * 0 gives "#FF7F00"; opacity is dropped here and stored separately.
	 */
	private static String toRGBCode(Color color) {
		return String.format("#%02X%02X%02X",
				(int) (color.getRed() * 255),
				(int) (color.getGreen() * 255),
				(int) (color.getBlue() * 255));
	}

	/**
	 * The dash array is taken from the editor text, so typed patterns as well as presets are read
	 * back.
	 */
	public Path getPathStyle() {
		Path path = new Path();
		path.setFillColor(toRGBCode(uiFillColor.getValue()));
		path.setFillOpacity(uiFillColor.getValue().getOpacity());
		path.setFill(uiFillEnabled.isSelected());
		path.setColor(toRGBCode(uiStrokeColor.getValue()));
		path.setOpacity(uiStrokeColor.getValue().getOpacity());
		path.setWeight(uiStrokeWidth.getValue());
		path.setDashArray(uiDashArray.getEditor().getText());
		path.setStroke(uiStrokeEnabled.isSelected());
		return path;
	}

	public void setPathStyle(Path pathStyle) {
		// Hex colour and opacity are joined back into one Color, reversing the split done in
		// getPathStyle.
		setFillColor(Color.web(pathStyle.getFillColor(), pathStyle.getFillOpacity()));
		setFillEnabled(pathStyle.hasFill());
		setStrokeColor(Color.web(pathStyle.getColor(), pathStyle.getOpacity()));
		setStrokeEnabled(pathStyle.getStroke());
		setStrokeWidth(pathStyle.getWeight());
		setDashString(pathStyle.getDashArray());
	}

	public Color getFillColor() {
		return uiFillColor.getValue();
	}

	public void setFillColor(Color fillColor) {
		uiFillColor.setValue(fillColor);
	}

	public boolean isFillEnabled() {
		return uiFillEnabled.isSelected();
	}

	public void setFillEnabled(boolean fillEnabled) {
		this.uiFillEnabled.setSelected(fillEnabled);
	}

	public Color getStrokeColor() {
		return uiStrokeColor.getValue();
	}

	public void setStrokeColor(Color strokeColor) {
		uiStrokeColor.setValue(strokeColor);
	}

	public boolean isStrokeEnabled() {
		return uiStrokeEnabled.isSelected();
	}

	public void setStrokeEnabled(boolean fillEnabled) {
		uiStrokeEnabled.setSelected(fillEnabled);
	}

	public double getStrokeWidth() {
		return uiStrokeWidth.getValue();
	}

	public void setStrokeWidth(double strokeWidth) {
		// Goes through the value factory, which holds the spinner's value.
		uiStrokeWidth.getValueFactory().setValue(strokeWidth);
	}

	public String getDashString() {
		return uiDashArray.getEditor().getText();
	}

	public void setDashString(String dashString) {
		uiDashArray.getEditor().setText(dashString);
	}

}
