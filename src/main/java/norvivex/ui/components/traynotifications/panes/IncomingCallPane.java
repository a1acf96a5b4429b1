/*
 * Builds the tray notification for an incoming call. The title is localized and depends on whether
 * the call is direct. When a caller name is known, a second line names the caller and is cut with
 * "..." to fit 266 pixels. Both constructors set the caller name and the direct flag before
 * calling init, which reads them. A paint property, styleable from CSS as -name-color with a
 * default of red, is copied to the caller line's selection fill whenever it changes.
 */
package norvivex.ui.components.traynotifications.panes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.css.CssMetaData;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.css.converter.PaintConverter;
import javafx.geometry.Point2D;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Text;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.IncomingCallEntity;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;

public class IncomingCallPane extends BasePane {

    /**
     * Caller line, prefixed by a localized label; it is only added to the pane when a caller name
     * is given.
     */
    protected Text actorTitle = new Text();
    protected String actroName;
    /**
     * Decides in getTitle which of the two localized incoming-call titles is shown.
     */
    protected boolean isDirect;
    
    /**
     * Created lazily by fillProperty; while it is still null, getFill reports red without
     * allocating the property.
     */
    private ObjectProperty<Paint> fillName;
    
    public final void setFill(Paint value) {
        fillProperty().set(value);
    }

    public final Paint getFill() {
        return fillName == null ? Color.RED : fillName.get();
    }
    
    public final ObjectProperty<Paint> fillProperty() {
        if (fillName == null) {
            fillName = new StyleableObjectProperty<Paint>(Color.RED) {
                // Runs on every change, whether it comes from code or from a stylesheet, and
                // pushes the current paint to the caller line's selection fill.
                @Override public void invalidated() {
                    actorTitle.selectionFillProperty().set(get());
                }

                @Override
                public CssMetaData<IncomingCallPane,Paint> getCssMetaData() {
                    return StyleableProperties.FILL;
                }

                @Override
                public Object getBean() {
                    return IncomingCallPane.this;
                }

                @Override
                public String getName() {
                    return "fillName";
                }
            };
        }
        return fillName;
    }
    
    /**
     * For subclasses that only know the caller name; isDirect is false, so the non-direct title
     * key is used unless getTitle is overridden.
     */
    protected IncomingCallPane(String actor) {
        actroName = actor;
        isDirect = false;
        // init runs inside this constructor, so a subclass override of getTitle executes before
        // the subclass constructor body and must not rely on subclass fields.
        init();
    }
    
    protected void init() {
        getStyleClass().add("incoming-call-pane");

        actorTitle.getStyleClass().addAll("text", "notify-text");

        Label title = new Label();
        title.getStyleClass().addAll("notify-title");

        AnchorPane.setLeftAnchor(title, 72.);
        title.setText(getTitle());
        title.setPrefWidth(266.);
        title.setPrefHeight(20);

        getChildren().addAll(title);

        if (actroName != null) {
            
            // Each time the text's bounds grow past 266 pixels, finds the character at x=264, cuts
            // four characters before it and appends "...". For example, a hit at index 40 keeps 36
            // characters. Setting the text fires the listener again, so cutting repeats until the
            // line fits.
            actorTitle.layoutBoundsProperty().addListener((observer, oldValue, newValue)->{
                if (actorTitle.getLayoutBounds().getWidth() > 266) {
                    int subIndex = actorTitle.hitTest(new Point2D(264, 3)).getCharIndex()-4;
                    actorTitle.setText(actorTitle.getText().substring(0, subIndex) + "...");
                }
            });
            
            actorTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title"));
            actorTitle.setText(actorTitle.getText() + " " + actroName);
            // Applies the same width rule once more directly after the final text is set.
            if (actorTitle.getLayoutBounds().getWidth() > 266) {
                int subIndex = actorTitle.hitTest(new Point2D(264, 3)).getCharIndex()-4;
                actorTitle.setText(actorTitle.getText().substring(0, subIndex) + "...");
            }
            
            AnchorPane.setBottomAnchor(actorTitle, 16.0);
            AnchorPane.setLeftAnchor(actorTitle, 72.);
            // With a caller line present, the title sits at a fixed top of 16 and the caller line
            // is held 16 from the bottom.
            AnchorPane.setTopAnchor(title, 16.);
            
            getChildren().addAll(actorTitle);
        } else {
            // Without a caller line the title is centred on y=36.5; for example, a 20-pixel-high
            // title gets a top anchor of 26.5.
            AnchorPane.setTopAnchor(title, 36.5 - title.getLayoutBounds().getHeight()/2);
        }

        // The click action is kept in the node's properties map under the CLICK_EVENT key.
        getProperties().put("CLICK_EVENT", new OpenRodonEvent());
    }

    public IncomingCallPane(IncomingCallEntity entity) {
        actroName = entity.getActor();
        isDirect = entity.isDirect();
        init();
    }

    @Override
    public String getSrcSound() {
        return null;
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_new_call_message");
    }

    @Override
    protected void generateEmptyPane() {
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return null;
    }

    protected String getTitle() {
        // The direct flag picks the localization key that is looked up for the title.
        var targetTranslate = isDirect ? "notify_direct_incoming_call_title" : "notify_incoming_call_title";
        return NotificationPanePlugin.getResourceByName(targetTranslate);
    }
    
    private static class StyleableProperties {

        /**
         * Ties the CSS name -name-color to fillProperty, parsed by the paint converter, with red
         * as the initial value.
         */
        private static final CssMetaData<IncomingCallPane, Paint> FILL
                = new CssMetaData<IncomingCallPane, Paint>(
                        "-name-color", PaintConverter.getInstance(), Color.RED
                ) {

                    @Override
                    public boolean isSettable(IncomingCallPane node) {
                        // CSS may set the paint only while it is not bound; a property that has
                        // not been created yet counts as settable.
                        return node.fillName == null || !node.fillName.isBound();
                    }

                    @Override
                    public StyleableProperty<Paint> getStyleableProperty(IncomingCallPane node) {
                        // Going through fillProperty means that styling alone is enough to create
                        // the property.
                        return (StyleableProperty<Paint>) node.fillProperty();
                    }

                    @Override
                    public Paint getInitialValue(IncomingCallPane node) {
                        return Color.RED;
                    }
                };

        private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;

        static {
            // Starts from AnchorPane's class metadata so that inherited CSS properties stay
            // styleable, then appends FILL and wraps the list read-only.
            final List<CssMetaData<? extends Styleable, ?>> styleables
                    = new ArrayList<CssMetaData<? extends Styleable, ?>>(AnchorPane.getClassCssMetaData());
            styleables.add(FILL);
            STYLEABLES = Collections.unmodifiableList(styleables);
        }
    }

    public static List<CssMetaData<? extends Styleable, ?>> getClassCssMetaData() {
        return StyleableProperties.STYLEABLES;
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return getClassCssMetaData();
    }
}
