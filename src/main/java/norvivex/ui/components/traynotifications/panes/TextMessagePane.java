/*
 * Builds a tray notification pane for a text message. The public constructor copies name, channel
 * and text from the entity through the protected constructor, stores a click event in the node
 * properties, adds a style class and then calls init. Only the public constructor calls init; the
 * protected one just stores fields. init records the sound path and sound type in the properties
 * and builds one of two layouts. The full layout is a title plus the first line of the message,
 * shortened with "...". The compact layout is a title with "from user" and "from channel" labels.
 * The fill is a CSS-styleable paint (`-name-color`, default red), created on first use, that is
 * copied into the Text's selection fill and so colours the selected author prefix.
 */
package norvivex.ui.components.traynotifications.panes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.css.CssMetaData;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.css.converter.PaintConverter;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.modules.multimedia.data.OutputSoundType;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.TextMessageEntity;
import norvivex.plugins.notificationpane.events.TextMessageClickEvent;

public class TextMessagePane extends BasePane {
    /**
     * The constructor turns null into an empty string. generateTextMessage calls isEmpty on it, so
     * it expects a non-null value.
     */
    private String autor;
    private String messageSource;
    private String message;
    /**
     * Read once in init to pick the layout; changing it afterwards does not rebuild the existing
     * children.
     */
    private boolean showText;
    private final Text textMessage = new Text();

    public String getAutor() {
        return autor;
    }

    public void setAutor(String value) {
        autor = value;
    }

    public String getMessageSource() {
        return messageSource;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public String getText() {
        return message;
    }

    public void setText(String value) {
        message = value;
    }

    public boolean getShowText() {
        return showText;
    }

    public void setShowText(boolean value) {
        showText = value;
    }

    /**
     * Stays null until fillProperty is first called, either directly or through CSS via
     * StyleableProperties.FILL.
     */
    private ObjectProperty<Paint> fillName;

    public final void setFill(Paint value) {
        fillProperty().set(value);
    }

    public final Paint getFill() {
        // Reports the default red without creating the property when it was never requested.
        return fillName == null ? Color.RED : fillName.get();
    }

    public final ObjectProperty<Paint> fillProperty() {
        if (fillName == null) {
            fillName = new StyleableObjectProperty<Paint>(Color.RED) {
                @Override
                public void invalidated() {
                    // Each change of the paint is pushed into the Text's selection fill, so the
                    // highlighted author prefix repaints in the new colour.
                    TextMessagePane.this.textMessage.selectionFillProperty().set(get());
                }

                @Override
                public CssMetaData<TextMessagePane, Paint> getCssMetaData() {
                    return StyleableProperties.FILL;
                }

                @Override
                public Object getBean() {
                    return TextMessagePane.this;
                }

                @Override
                public String getName() {
                    // Property name reported to CSS and bean introspection.
                    return "fillName";
                }
            };
        }
        return fillName;
    }

    public TextMessagePane(TextMessageEntity message, boolean showText) {
        this(message.getName(), message.getChannel(), message.getText(), showText);
        // Kept under the "CLICK_EVENT" key so the click event travels with the node.
        getProperties().put("CLICK_EVENT", new TextMessageClickEvent(message));
        this.getStyleClass().add("text-message-pane");
        // Runs last, after the fields and the style class are in place, because init reads
        // showText, autor and messageSource.
        init();
    }

    protected TextMessagePane(String autor, String messageSource, String message, boolean showText) {
        // Null becomes empty here so the isEmpty checks in generateTextMessage do not need null
        // guards for author or source.
        this.autor = autor != null ? autor : "";
        this.messageSource = messageSource != null ? messageSource : "";
        this.message = message;
        this.showText = showText;
    }

    protected void init() {
        getProperties().put("NOTIFY_SOUND", getSrcSound());
        getProperties().put("NOTIFY_TYPE_SOUND", getTypeSound());
        textMessage.getStyleClass().addAll("text", "notify-text");
        // An initial copy is needed because invalidated fires only on later changes. If the
        // property was never created, this applies the default red.
        textMessage.selectionFillProperty().setValue(getFill());
        if (showText)
            generateTextMessage();
        else
            generateEmptyPane();
    }

    private void generateTextMessage() {
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 16.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        // Only a placeholder; one of the three branches below always replaces it.
        title.setText(getTitle());
        title.setPrefWidth(256);
        title.setPrefHeight(19);
        StringBuilder text = new StringBuilder();
        int selectionEnd = 0;
        // The title prefers the channel, then the author, then a generic resource. Example:
        // channel "Ops" and author "Ann" give the title "Ops" and text "Ann: ...", with
        // selectionEnd = 5.
        if (messageSource != null && !messageSource.isEmpty()) {
            title.setText(messageSource);
            if (!autor.isEmpty())
                text.append(autor).append(": ");
            // With a channel but no author, nothing is appended, so selectionEnd stays 0 and no
            // prefix is highlighted.
            selectionEnd = text.length();
        } else if (!autor.isEmpty()) {
            title.setText(autor);
        } else {
            title.setText(NotificationPanePlugin.getResourceByName("notify_title_new_message"));
        }
        text.append(message);
        // Only the first line is displayed. The array length is kept to decide later whether "..."
        // must signal hidden lines.
        final String[] splitArray = text.toString().split("\n");
        textMessage.setText(splitArray[0]);
        // Shorten the first line with "..." when it is too wide or further lines follow
        textMessage.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> {
            // Saved before any setText, because replacing the text changes the selection.
            int selectEnd = textMessage.getSelectionEnd();
            // The hit test at x=275 finds the character near the right edge. Subtracting 4 leaves
            // room for "...", so hit index 50 keeps 46 characters. The result is clamped to at
            // least 1.
            int index = textMessage.hitTest(new Point2D(275, 2)).getCharIndex() - 4;
            if (index <= 0) index = 1;
            // Truncating calls setText, which changes the bounds and re-runs this listener. The
            // text is cut again until it is no wider than 276.
            if (newValue.getWidth() > 276) {
                textMessage.setText(textMessage.getText().substring(0, index) + "...");
            } else {
                // The endsWith check stops the re-fired listener from appending a second "..."
                // after the one added here.
                if (splitArray.length > 1 && !textMessage.getText().endsWith("...")) {
                    textMessage.setText(textMessage.getText() + "...");
                }
            }
            // Restores the author-prefix selection, clamped so it never passes the end of the
            // shortened text.
            if (selectEnd > 0) {
                textMessage.setSelectionStart(0);
                if (selectEnd > textMessage.getText().length()) {
                    selectEnd = textMessage.getText().length();
                }
                textMessage.setSelectionEnd(selectEnd);
            }
        });
        // Highlights the "author: " prefix from index 0; the selection fill paints it in the
        // pane's fill colour.
        if (selectionEnd > 0) {
            textMessage.setSelectionStart(0);
            textMessage.setSelectionEnd(selectionEnd);
        }
        AnchorPane.setBottomAnchor(textMessage, 16.0);
        AnchorPane.setLeftAnchor(textMessage, 72.0);
        this.getChildren().addAll(title, textMessage);
    }

    /**
     * Subclasses override this. generateTextMessage always overwrites the label with its own
     * choice, while generateEmptyPane shows this value as is.
     */
    protected String getTitle() {
        return NotificationPanePlugin.getResourceByName("notify_title_new_message");
    }

    @Override
    public String getSrcSound() {
        // The "%s" placeholder is left in the returned path for the caller to format.
        return "%s/sounds/new_sds.wav";
    }

    @Override
    protected String getIconSvg() {
        return Globals.SVG_BUNDLE.getString("notify_text_message");
    }

    @Override
    protected void generateEmptyPane() {
        Label title = new Label();
        title.getStyleClass().addAll("notify-title");
        AnchorPane.setTopAnchor(title, 8.0);
        AnchorPane.setLeftAnchor(title, 72.0);
        title.setText(getTitle());
        title.setPrefWidth(256);
        title.setPrefHeight(19);
        this.getChildren().add(title);

        if (StringUtils.isNotBlank(autor)) {
            Label userTitle = new Label();
            userTitle.getStyleClass().addAll("notify-text");
            AnchorPane.setLeftAnchor(userTitle, 72.0);
            userTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_user_title") + autor);
            userTitle.setPrefWidth(276);
            userTitle.setPrefHeight(14);
            this.getChildren().add(userTitle);
            if (StringUtils.isNotBlank(messageSource)) {
                AnchorPane.setBottomAnchor(userTitle, 27.0);
            } else {
                AnchorPane.setBottomAnchor(userTitle, 16.0);
                AnchorPane.setTopAnchor(title, 14.0);
            }
        }

        if (StringUtils.isNotBlank(messageSource)) {
            Label channelTitle = new Label();
            channelTitle.getStyleClass().addAll("notify-text");
            if (StringUtils.isNotBlank(autor)) {
                AnchorPane.setBottomAnchor(channelTitle, 11.0);
            } else {
                AnchorPane.setBottomAnchor(channelTitle, 27.0);
            }
            AnchorPane.setLeftAnchor(channelTitle, 72.0);
            channelTitle.setText(NotificationPanePlugin.getResourceByName("notify_from_channel_title") + messageSource);
            channelTitle.setPrefWidth(276);
            channelTitle.setPrefHeight(14);
            this.getChildren().add(channelTitle);
        }
    }

    @Override
    protected OutputSoundType getTypeSound() {
        return OutputSoundType.MessagesType;
    }

    private static class StyleableProperties {
        /**
         * Maps the CSS property "-name-color" through PaintConverter onto fillProperty, with red
         * as the initial value.
         */
        private static final CssMetaData<TextMessagePane, Paint> FILL =
                new CssMetaData<TextMessagePane, Paint>("-name-color",
                        PaintConverter.getInstance(), Color.RED) {

                    @Override
                    public boolean isSettable(TextMessagePane node) {
                        // CSS may set the paint only while it is unbound. The null check avoids
                        // creating the property just to ask.
                        return node.fillName == null || !node.fillName.isBound();
                    }

                    @Override
                    public StyleableProperty<Paint> getStyleableProperty(TextMessagePane node) {
                        // The cast holds because fillProperty creates a StyleableObjectProperty.
                        return (StyleableProperty<Paint>) node.fillProperty();
                    }

                    @Override
                    public Paint getInitialValue(TextMessagePane node) {
                        return Color.RED;
                    }
                };

        private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;

        static {
            // Starts from AnchorPane's class metadata and appends FILL, so inherited styleable
            // properties stay available alongside the new one.
            final List<CssMetaData<? extends Styleable, ?>> styleables =
                    new ArrayList<CssMetaData<? extends Styleable, ?>>(AnchorPane.getClassCssMetaData());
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
