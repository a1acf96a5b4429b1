/*
 * A JavaFX control that covers a Pane with a modal message: it holds a header, content, button
 * labels, a button alignment and a flag for offering a remembered answer, and createDefaultSkin
 * hands drawing to MessageDialogSkin. While attached it sizes itself to its parent and publishes
 * half the parent's size as the dialog's width and height. Owners store an integer callback, a
 * boolean callback and a close handler. The close handler runs when closeDialog fires
 * ON_CLOSE_DIALOG, before the fade-out detaches the control. Padding is styleable through CSS.
 */
package norvivex.service.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.CssMetaData;
import javafx.css.StyleConverter;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleableProperty;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.layout.Pane;

import norvivex.ui.utils.Animations;

public class MessageDialog<Header, Content> extends Control {

    /**
     * Button labels keep their given order, and a null varargs array leaves the list empty. The
     * parent listener rejects any parent that is not a Pane and drops the skin when the control is
     * detached.
     */
    public MessageDialog(Header header, Content content, boolean answerDTA, ButtonsAlignment buttonsAlign, String... buttons) {
        getStyleClass().add("norvivex-modal-window");
        parentProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                if (!(newValue instanceof Pane)) {
                    throw new UnsupportedOperationException("Only Pane can show Modal");
                }
            } else {
                setSkin(null);
            }
        });
        setHeader(header);
        setContent(content);
        setAnswerDTA(answerDTA);
        setButtonsAlignment(buttonsAlign);
        if (buttons != null) {
            buttonsArray.addAll(Arrays.asList(buttons));
        }
    }
    public enum ButtonsAlignment {
        Vertical, Horizontal
    }

    /**
     * Returned directly by getButtonsArray, so callers that change the list change the labels the
     * dialog holds.
     */
    private final ArrayList<String> buttonsArray = new ArrayList<>();

    public ArrayList<String> getButtonsArray() {
        return buttonsArray;
    }
//<editor-fold defaultstate="collapsed" desc="property answerDTA">
    private ObjectProperty<Boolean> answerDTA = null;

    public void setAnswerDTA(Boolean value) {
        answerDTAProperty().setValue(value);
    }

    public Boolean getAnswerDTA() {
        return answerDTAProperty().get();
    }

    /**
     * Created on first access; the header, content, alignment and flag fields are only touched
     * inside their property methods, so the accessors always reach one instance.
     */
    public ObjectProperty<Boolean> answerDTAProperty() {
        if (answerDTA == null) {
            answerDTA = new SimpleObjectProperty<Boolean>(null) {
                @Override
                public Object getBean() {
                    return this;
                }

                @Override
                public String getName() {
                    return "answerDTA";
                }
            };
        }
        return answerDTA;
    }
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="property buttonsAlignment">
    private ObjectProperty<ButtonsAlignment> buttonsAlignment = null;

    public void setButtonsAlignment(ButtonsAlignment value) {
        buttonsAlignmentProperty().setValue(value);
    }

    public ButtonsAlignment getButtonsAlignment() {
        return buttonsAlignmentProperty().get();
    }

    public ObjectProperty<ButtonsAlignment> buttonsAlignmentProperty() {
        if (buttonsAlignment == null) {
            // Defaults to Horizontal, unlike the other properties here, which start as null.
            buttonsAlignment = new SimpleObjectProperty<ButtonsAlignment>(ButtonsAlignment.Horizontal) {
                @Override
                public Object getBean() {
                    return this;
                }

                @Override
                public String getName() {
                    return "ButtonsAlignment";
                }
            };
        }
        return buttonsAlignment;
    }
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="property header">
    private ObjectProperty<Header> header = null;

    public void setHeader(Header value) {
        headerProperty().setValue(value);
    }

    public Header getHeader() {
        return headerProperty().get();
    }

    public ObjectProperty<Header> headerProperty() {
        if (header == null) {
            header = new SimpleObjectProperty<Header>(null) {
                @Override
                public Object getBean() {
                    return this;
                }

                @Override
                public String getName() {
                    return "header";
                }
            };
        }
        return header;
    }
//</editor-fold>

    private ReadOnlyDoubleWrapper dialogWidth = new ReadOnlyDoubleWrapper(0.0D);
    /**
     * Both hold half of the parent's layout size and are updated on every resize; only read-only
     * views are exposed.
     */
    private ReadOnlyDoubleWrapper dialogHeight = new ReadOnlyDoubleWrapper(0.0D);

    /**
     * <b>read only</b>
     *
     * @return
     */
    public ReadOnlyDoubleProperty dialogWidthProperty() {
        return dialogWidth.getReadOnlyProperty();
    }

    /**
     * <b>read only</b>
     *
     * @return
     */
    public ReadOnlyDoubleProperty dialogHeightProperty() {
        return dialogHeight.getReadOnlyProperty();
    }

    /**
     * Ignores the requested size and stretches over the whole parent, then publishes half of it: a
     * parent of 800 by 600 gives a control of 800 by 600 and a dialog of 400 by 300. It needs a
     * parent, because getParent is read without a check.
     */
    @Override
    public void resize(double width, double height) {
        super.resize(getParent().getLayoutBounds().getWidth(), getParent().getLayoutBounds().getHeight());
        dialogWidth.set(getParent().getLayoutBounds().getWidth() * 0.5);
        dialogHeight.set(getParent().getLayoutBounds().getHeight() * 0.5);
    }

//<editor-fold defaultstate="collapsed" desc="property onCloseDialog">
    public static final EventType<Event> ON_CLOSE_DIALOG = new EventType<Event>(Event.ANY, "CLOSE_MESSAGE_DIALOG" + UUID.randomUUID());

    /**
     * Setting this property installs its handler for ON_CLOSE_DIALOG on this control and replaces
     * the previous one, so firing that event runs the handler that was set last; the random suffix
     * in the event type's name keeps it apart from other types under Event.ANY.
     */
    private ObjectProperty<EventHandler<Event>> onCloseDialog = new SimpleObjectProperty<EventHandler<Event>>() {
        @Override
        public Object getBean() {
            return this;
        }

        @Override
        public String getName() {
            return "onCloseDialog";
        }

        @Override
        protected void invalidated() {
            setEventHandler(ON_CLOSE_DIALOG, get());
        }
    };

    public ObjectProperty<EventHandler<Event>> onCloseDialogProperty() {
        return onCloseDialog;
    }

    /**
     * Wraps the Runnable in a handler that ignores the event object.
     */
    public void setOnCloseDialog(Runnable doIt) {
        onCloseDialog.set((EventHandler<Event>) (Event event) -> {
            doIt.run();
        });
    }

    /**
     * Returns the same property as onCloseDialogProperty.
     */
    public ObjectProperty<EventHandler<Event>> onOnCloseDialog() {
        return onCloseDialog;
    }

//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="property content">
    private ObjectProperty<Content> content = null;

    public void setContent(Content value) {
        contentProperty().setValue(value);
    }

    public Content getContent() {
        return contentProperty().get();
    }

    public ObjectProperty<Content> contentProperty() {
        if (content == null) {
            content = new SimpleObjectProperty<Content>(null) {
                @Override
                public Object getBean() {
                    return this;
                }

                @Override
                public String getName() {
                    return "content";
                }
            };
        }
        return content;
    }

    /**
     * setRequestFunc and setCallback write the same field, so the later call wins.
     */
    public void setRequestFunc(Consumer<Integer> request) {
        callback = request;
    }

    private Consumer<Integer> callback = null;

    public Consumer<Integer> getRequestFunc() {
        return callback;
    }

    public void setCallback(Consumer<Integer> value) {
        callback = value;
    }

    /**
     * Same pairing as above: setOnAnswerDTAFunc and setCallbackDTA share callbackDTA.
     */
    public void setOnAnswerDTAFunc(Consumer<Boolean> request) {
        callbackDTA = request;
    }

    private Consumer<Boolean> callbackDTA = null;

    public Consumer<Boolean> getCallbackDTA() {
        return callbackDTA;
    }

    public void setCallbackDTA(Consumer<Boolean> value) {
        callbackDTA = value;
    }

//<editor-fold defaultstate="collapsed" desc="property dialogPadding">
    private StyleableObjectProperty<Insets> dialogPaddingProperty = null;

    /**
     * {@link #dialogPaddingProperty}
     *
     * @return
     */
    public Insets getDialogPadding() {
        return dialogPaddingProperty().get();
    }

    /**
     * {@link #dialogPaddingProperty}
     *
     * @param value
     */
    public void setDialogPadding(Insets value) {
        dialogPaddingProperty().set(value);
    }

    /**
     * Fires the close event first, so its handler runs synchronously while the control is still
     * attached. Then, if attached, it fades the control out and removes it from its parent, which
     * the constructor's listener restricts to a Pane; that removal drops the skin.
     */
    public void closeDialog() {
        this.fireEvent(new Event(ON_CLOSE_DIALOG));
        if (getParent() != null) {
            Animations.opacityOutNode(this, 80, () -> {
                ((Pane) getParent()).getChildren().remove(MessageDialog.this);
            });
        }
    }

    /**
     * Padding of the dialog, styleable through the "-padding-dialog" CSS
     * property. Defaults to no padding; null is rejected.
     */
    public ObjectProperty<Insets> dialogPaddingProperty() {
        // Created on first access, so the CSS metadata, the getter and the setter all reach this
        // one instance.
        if (dialogPaddingProperty == null) {
            dialogPaddingProperty = new StyleableObjectProperty<Insets>(Insets.EMPTY) {
                // The last non-null value, put back when null is set.
                private Insets lastValidValue = Insets.EMPTY;

                @Override
                public Object getBean() {
                    return this;
                }

                // For example, top 4, right 8, bottom 4 and left 8 print as "Insets [4.0, 8.0,
                // 4.0, 8.0]".
                @Override
                public String toString() {
                    final Insets insets = get();
                    return "Insets [" + insets.getTop() + ", " + insets.getRight()
                            + ", " + insets.getBottom() + ", " + insets.getLeft() + "]";
                }

                @Override
                public CssMetaData<? extends Styleable, Insets> getCssMetaData() {
                    return StyleableProperties.PADDING;
                }

                @Override
                public String getName() {
                    return "padding";
                }

                @Override
                protected void invalidated() {
                    // A null value first unbinds any binding so the restore can be written, then
                    // puts back lastValidValue, which re-enters this method with a non-null value,
                    // and then throws; a non-null value becomes the new lastValidValue.
                    final Insets newValue = get();
                    if (newValue == null) {
                        if (isBound()) {
                            unbind();
                        }
                        set(lastValidValue);
                        throw new NullPointerException("cannot set padding to null");
                    }
                    if (!newValue.equals(lastValidValue)) {
                        lastValidValue = newValue;
                    }
                }
            };
        }
        return dialogPaddingProperty;
    }

    /**
     * Holds the CSS metadata: the entries inherited from Control plus "-padding-dialog", parsed as
     * insets.
     */
    private static class StyleableProperties {

        private static final CssMetaData<MessageDialog<?, ?>, Insets> PADDING
                = new CssMetaData<MessageDialog<?, ?>, Insets>("-padding-dialog", StyleConverter.getInsetsConverter(), Insets.EMPTY) {
                    // CSS may not override the padding while it is bound.
                    @Override
                    public boolean isSettable(MessageDialog<?, ?> control) {
                        return control.dialogPaddingProperty() == null || !control.dialogPaddingProperty().isBound();
                    }

                    @Override
                    public StyleableProperty<Insets> getStyleableProperty(MessageDialog<?, ?> control) {
                        // The cast holds because dialogPaddingProperty always returns the
                        // StyleableObjectProperty created there.
                        return (StyleableProperty<Insets>) control.dialogPaddingProperty();
                    }
                };
        private static final List<CssMetaData<? extends Styleable, ?>> STYLEABLES;

        static {
            // Starts from Control's own metadata so inherited styleable properties keep working,
            // then appends the padding entry and freezes the list.
            final List<CssMetaData<? extends Styleable, ?>> styleables = new ArrayList<CssMetaData<? extends Styleable, ?>>(Control.getClassCssMetaData());
            Collections.addAll(styleables, PADDING);
            STYLEABLES = Collections.unmodifiableList(styleables);
        }
    }

// inherit the styleable properties from parent
    @Override
    protected List<CssMetaData<? extends Styleable, ?>> getControlCssMetaData() {
        return StyleableProperties.STYLEABLES;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="skin">
    private MessageDialogSkin<Header, Content> skinBase = null;

    /**
     * Caches one skin per control, so every call to createDefaultSkin returns the same instance,
     * including calls made after a detach has cleared the skin.
     */
    private MessageDialogSkin<Header, Content> getMySkin() {
        if (skinBase == null) {
            skinBase = new MessageDialogSkin<>(this);
        }
        return skinBase;
    }

    @Override
    public Skin<?> createDefaultSkin() {
        return getMySkin();
    }
//</editor-fold>

}
