/*
 * Shared base for the tray notification cards. The constructor fixes the card at a preset size,
 * starts it fully transparent and adds the type icon, a close glyph and a close hit region.
 * Subclasses supply the icon path, sound and sound type through the abstract hooks, and they add
 * their own labels after this constructor returns.
 */
package norvivex.ui.components.traynotifications.panes;

import javafx.geometry.Insets;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.scene.shape.FillRule;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.ui.components.traynotifications.NotifyPaneUtils;

abstract class BasePane extends AnchorPane {
    public BasePane() {
        getStyleClass().add("notify-pane");
        getStylesheets().add(getClass().getResource("/css/components/notify_panes.css").toExternalForm());

        // Min and max both follow the preferred size, so the card stays at exactly PANEL_WIDTH by
        // PANEL_HEIGHT however much room its parent offers.
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);
        setPrefWidth(NotifyPaneUtils.PANEL_WIDTH);
        setPrefHeight(NotifyPaneUtils.PANEL_HEIGHT);
        setOpaqueInsets(new Insets(0.0));
        // The card starts fully transparent and is not visible until its opacity is raised.
        setOpacity(0.0);

        SVGPath icon = new SVGPath();
        icon.setFillRule(FillRule.EVEN_ODD);
        // getIconSvg runs here, inside the base constructor and before any subclass field is
        // assigned, so overrides must not depend on subclass state.
        icon.setContent(getIconSvg());
        icon.getStyleClass().add("notify-icon");
        // Centers the icon on the point 36 units from the left and 36.5 from the top; an icon 24
        // units high gets a top anchor of 24.5.
        AnchorPane.setTopAnchor(icon, 36.5 - icon.getLayoutBounds().getHeight() / 2);
        AnchorPane.setLeftAnchor(icon, 36.0 - icon.getLayoutBounds().getWidth() / 2);

        SVGPath closeIcon = new SVGPath();
        closeIcon.setContent(Globals.SVG_BUNDLE.getString("notify_close_button"));
        closeIcon.getStyleClass().add("notify-close-button");
        // Uses the path bounds to center the close glyph 16 units in from the top and right edges.
        AnchorPane.setTopAnchor(closeIcon, 16 - closeIcon.getLayoutBounds().getHeight() / 2);
        AnchorPane.setRightAnchor(closeIcon, 16 - closeIcon.getLayoutBounds().getWidth() / 2);

        Region closeArea = new Region();
        closeArea.setPrefSize(24, 24);
        AnchorPane.setTopAnchor(closeArea, 8.0D);
        AnchorPane.setRightAnchor(closeArea, 8.0D);
        // The 24 by 24 region is stored under the CLOSE_BUTTON key, so code holding the pane can
        // find it without walking the children.
        getProperties().put("CLOSE_BUTTON", closeArea);

        getChildren().addAll(icon, closeIcon, closeArea);
    }

    abstract protected String getIconSvg();

    abstract protected void generateEmptyPane();

    abstract protected OutputSoundType getTypeSound();

    protected Insets getTitlePosition() {
        return NotifyPaneUtils.TITLE_POSITION;
    }

    public abstract String getSrcSound();
}
