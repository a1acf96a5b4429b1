/*
 * Builds a notification that remote listening started or stopped for an actor, with the actor's
 * name at the start of the message in a colour that CSS can set. The colour lives in a lazily
 * created styleable property, and each change is copied to the Text's selection fill. The name is
 * marked by selecting its characters, so it is drawn in that fill. The constructor calls the
 * overridable getTitle and getText hooks, so subclasses change the wording and keep the layout.
 * Sound, sound type and click event go into the node's property map after layout.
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
import norvivex.plugins.notificationpane.entityes.RemoteListeningEntity;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;

public class RemoteListeningPane extends BasePane {

    /**
     * Holds this class's CSS metadata: a -name-color entry, parsed as a Paint and defaulting to
     * red, added to all of AnchorPane's entries.
     */
    private static class StyleableProperties {
        private static final CssMetaData<RemoteListeningPane, Paint> FILL =
                new CssMetaData<RemoteListeningPane, Paint>("-name-color",
                        PaintConverter.getInstance(), Color.RED) {
                    @Override
                    public boolean isSettable(RemoteListeningPane node) {
                        // CSS may set the colour while the property is not yet created or not
                        // bound; a bound property cannot take stylesheet values.
                        return node.fillName == null || !node.fillName.isBound();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public StyleableProperty<Paint> getStyleableProperty(RemoteListeningPane node) {
                        // Going through fillProperty creates the property on first use, so CSS
                        // styling alone is enough to bring it into being.
                        return (StyleableProperty<Paint>) node.fillProperty();
                    }

                    @Override
                    public Paint getInitialValue(RemoteListeningPane node) {
                        return Color.RED;
                    }
                };

        private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;
        static {
            // Copying AnchorPane's list and appending FILL keeps the inherited properties
            // styleable. The list is wrapped read-only because every instance shares it.
            final List<CssMetaData<? extends Styleable, ?>> styleables =
                    new ArrayList<>(AnchorPane.getClassCssMetaData());
            styleables.add(FILL);
            STYLEABLES = Collections.unmodifiableList(styleables);
        }
    }

    private Text textMessage = new Text();

    /**
     * Name that opens the message. Its length sets how many leading characters are selected, and
     * null means no name and no selection.
     */
    private String actor;

    // Colour of the highlighted actor name, settable from CSS via -name-color
    private ObjectProperty<Paint> fillName;

    public final void setFill(Paint value) {
        fillProperty().set(value);
    }

    public final Paint getFill() {
        // Returns red without creating the property when nothing has set the colour yet.
        return fillName == null ? Color.RED : fillName.get();
    }

    public final ObjectProperty<Paint> fillProperty() {
        if (fillName == null) {
            fillName = new StyleableObjectProperty<Paint>(Color.RED) {
                @Override
                public void invalidated() {
                    // Each new colour is pushed to the Text's selection fill, which paints the
                    // selected actor name.
                    textMessage.selectionFillProperty().set(get());
                }

                @Override
                public CssMetaData<RemoteListeningPane, Paint> getCssMetaData() {
                    return StyleableProperties.FILL;
                }

                @Override
                public Object getBean() {
                    return RemoteListeningPane.this;
                }

                @Override
                public String getName() {
                    return "fillName";
                }
            };
        }
        return fillName;
    }

    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_remote_listening");
    }

    /**
     * Picks the wording from the status: true gives the "is listening" resource, false the "is not
     * listening" one.
     */
    protected String getText(boolean status) {
        if (status) {
            return NotificationPanePlugin.getResourceByName("notify_is_listening");
        } else {
            return NotificationPanePlugin.getResourceByName("notify_is_not_listening");
        }
    }


    public RemoteListeningPane(RemoteListeningEntity entity) {
        // Takes the actor and the listening flag from the entity and hands them to the main
        // constructor.
        this(entity.getActor(), entity.isListening());
    }

    /**
     * The title and message wording come from getTitle and getText, so an overriding subclass gets
     * its own strings here.
     */
    public RemoteListeningPane(String username, boolean isListening) {

        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 16.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setText(getTitle());
        title.setPrefWidth(256.0);
        title.setPrefHeight(19.0);

        // The actor must be stored before the text is set, because both the listener and the
        // selection code below read it.
        this.actor = username;
        getStyleClass().add("remote-listening-pane");

        AnchorPane.setLeftAnchor(textMessage, 72.0);
        textMessage.getStyleClass().addAll("text", "notify-text");
        // Cut the text with an ellipsis when it gets wider than the pane, keeping the actor name selected
        textMessage.layoutBoundsProperty()
                .addListener((observer, oldValue, newValue) -> {
                    if (textMessage.getLayoutBounds().getWidth() > 266) {
                        int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                        textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
                        // After a cut the name is selected again as characters 0 up to the actor's
                        // length.
                        if (actor != null) {
                            textMessage.setSelectionStart(0);
                            textMessage.setSelectionEnd(actor.length());
                        }
                    }
                });

        String text = getText(isListening);

        if (actor != null) {
            // For example, actor "Ann" gives "Ann " followed by the status text, and the selection
            // 0..3 covers "Ann".
            textMessage.setText(actor + " " + text);
            // Applies the same trim immediately, using the hit test at x=264 minus 4 characters,
            // before the name is selected.
            if (textMessage.getLayoutBounds().getWidth() > 266) {
                int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
                textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            }
            // The selection marks the actor name so it is drawn in the fill colour
            textMessage.setSelectionStart(0);
            textMessage.setSelectionEnd(actor.length());
        } else {
            textMessage.setText(text);
        }

        AnchorPane.setBottomAnchor(textMessage, 16.0);
        getChildren().addAll(textMessage, title);

        // The sound path keeps its %s placeholder, as in the other panes.
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        getProperties().put("CLICK_EVENT", new OpenRodonEvent());
    }

    /**
     * Runs the same trim-and-reselect step as the layout listener on the text currently shown.
     */
    private void substring() {
        if (textMessage.getLayoutBounds().getWidth() > 266) {
            int subIndex = textMessage.hitTest(new Point2D(264, 3)).getCharIndex() - 4;
            textMessage.setText(textMessage.getText().substring(0, subIndex) + "...");
            if (actor != null) {
                textMessage.setSelectionStart(0);
                textMessage.setSelectionEnd(actor.length());
            }
        }
    }

    @Override
    public String getSrcSound() {
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_remote_listening");
    }

    @Override
    protected void generateEmptyPane() {

    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.OtherNotificationsType;
    }

    /**
     * Exposes the shared list so the CSS engine knows -name-color for this class. getCssMetaData
     * returns the same list for each instance.
     */
    public static List<CssMetaData<? extends Styleable, ?>> getClassCssMetaData() {
        return StyleableProperties.STYLEABLES;
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return getClassCssMetaData();
    }
}
