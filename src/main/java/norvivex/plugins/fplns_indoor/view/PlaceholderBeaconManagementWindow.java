/*
 * Stack pane that layers an SVG icon, a status label and an indeterminate progress bar in its
 * center. The icon's shape comes from the CSS property -icon-content, registered through a
 * StyleablePropertyFactory. Its metadata is returned from getCssMetaData so that style sheets can
 * set that property.
 */
package norvivex.plugins.fplns_indoor.view;

import java.util.List;

import javafx.beans.value.ObservableValue;
import javafx.css.CssMetaData;
import javafx.css.PseudoClass;
import javafx.css.Styleable;
import javafx.css.StyleableProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.SVGPath;

public class PlaceholderBeaconManagementWindow extends StackPane {
	/**
	 * Must stay declared above iconProperty. Instance fields initialize in textual order, so
	 * moving it below would leave it null when iconProperty is created. It is built per instance
	 * from the inherited class metadata.
	 */
	protected StyleablePropertyFactory<PlaceholderBeaconManagementWindow> FACTORY =
			new StyleablePropertyFactory<>(getClassCssMetaData());

	@SuppressWarnings("unchecked")
	public ObservableValue<String> getIconProperty() {
		// The factory's property is a StyleableStringProperty, which is also an ObservableValue,
		// so the cast holds. This gives the icon something to bind to.
		return (ObservableValue<String>) iconProperty;
	}

	/**
	 * Empty by default, so the icon draws nothing until a style sheet supplies -icon-content.
	 */
	private final StyleableProperty<String> iconProperty =
			FACTORY.createStyleableStringProperty(
					this, "iconContent", "-icon-content",
					bean -> bean.iconProperty, "");

	private final ProgressBar pb;
	private final PseudoClass PSEUDO_CLASS_DOWNLOAD_ERROR =
			PseudoClass.getPseudoClass("download-error");
	private final PseudoClass PSEUDO_CLASS_DOWNLOAD =
			PseudoClass.getPseudoClass("download");
	private final PseudoClass PSEUDO_CLASS_LOADING =
			PseudoClass.getPseudoClass("loading");
	private final PseudoClass PSEUDO_CLASS_UPLOAD =
			PseudoClass.getPseudoClass("upload");
	private final SVGPath icon = new SVGPath();
	private final Label status = new Label();

	public PlaceholderBeaconManagementWindow() {
		pb = new ProgressBar();
		pb.setMinHeight(10);
		pb.setMinWidth(200);
		// An indeterminate setting animates the bar without any progress value.
		pb.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
		// Binding managed to visible lets a hidden bar, or this whole pane, take no layout space.
		pb.managedProperty().bind(pb.visibleProperty());
		icon.contentProperty().bind(getIconProperty());
		managedProperty().bind(visibleProperty());
		// Negative offsets move the label and icon up from the stack's center so they sit above
		// the bar: the icon by 34 pixels and the label by 26.
		status.setTranslateY(-26);
		icon.setTranslateY(-34);
		getChildren().addAll(icon, status, pb);
	}

	@Override
	public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
		// Returning the factory's list, which includes the parent metadata, lets the CSS engine
		// recognize -icon-content on this node.
		return FACTORY.getCssMetaData();
	}
}
