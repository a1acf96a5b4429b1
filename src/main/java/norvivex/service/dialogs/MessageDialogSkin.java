/*
 * Builds the visual tree for a MessageDialog from its header, content, button labels and "don't
 * ask again" flag. A String or other non-Node header or content becomes a Text inside a scrollable
 * text body, and bindings size that body from the dialog's width, height and padding. A Node
 * header or content switches the skin to node mode instead. In node mode the text structures are
 * discarded, the node container becomes the only child, layoutChildren centres it, and a child
 * styled "title" drags it. A button click fires the close event, reports the 1-based button index
 * and the checkbox state to the control's functions, then fades the dialog out of a Pane parent.
 */
package norvivex.service.dialogs;

import java.util.ArrayList;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SkinBase;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextBoundsType;

import norvivex.Globals;
import norvivex.ui.utils.Animations;

public class MessageDialogSkin<Header,Content> extends SkinBase<MessageDialog<Header, Content>> {
    /**
     * Inner body holding the header and content Text; it sits inside scroll, which sits inside
     * txtVbox, all built together by getTextVboxLayer.
     */
    private VBox box = null;
    private Pane buttonsLine = null;
    private Text headerText = null;
    private Text contentText = null;
    private ScrollPane scroll = null;
    /**
     * Set only by the first call to getNodeVBoxLayer; once true, the constructor discards the text
     * structures and initBindings does nothing.
     */
    private boolean hasNodeContent = false;
    private VBox txtVbox = null;
    private CheckBox chk = null;
    private HBox chkLine = null;
    private VBox nodeVBox = null;

    public MessageDialogSkin(MessageDialog<Header, Content> control) {
        super(control);

        Header header = getSkinnable().getHeader();
        if(header!=null) {
            if (header instanceof String) {
                headerText = new Text((String) header);
                headerText.getStyleClass().addAll("text", "header");
                headerText.setBoundsType(TextBoundsType.VISUAL);
                headerText.setTextAlignment(TextAlignment.CENTER);
                getTextVboxLayer().getChildren().add(headerText);
            }
            else if(header instanceof Node){
                getNodeVBoxLayer().getChildren().add((Node)header);
            }
            else {
                // Any object that is neither a String nor a Node is shown through its toString,
                // with the same style classes as a String header.
                headerText = new Text(header.toString());
                headerText.getStyleClass().addAll("text", "header");
                headerText.setTextAlignment(TextAlignment.CENTER);
                headerText.setBoundsType(TextBoundsType.VISUAL);
                getTextVboxLayer().getChildren().add(headerText);
            }
        }

        Content content = getSkinnable().getContent();
        if(content!=null) {
            if (content instanceof String) {
                contentText = new Text((String) content);
                contentText.getStyleClass().addAll("text", "content");
                contentText.setBoundsType(TextBoundsType.VISUAL);
                contentText.setTextAlignment(TextAlignment.CENTER);
                // Only String content gets this fixed wrapping width; content shown through
                // toString keeps no wrapping width from this constructor.
                contentText.setWrappingWidth(264);
                getTextVboxLayer().getChildren().add(contentText);
            }
            else if(content instanceof Node){
                getNodeVBoxLayer().getChildren().add((Node)content);
            }
            else {
                contentText = new Text(content.toString());
                contentText.getStyleClass().addAll("text", "content");
                contentText.setBoundsType(TextBoundsType.VISUAL);
                contentText.setTextAlignment(TextAlignment.CENTER);
                getTextVboxLayer().getChildren().add(contentText);
            }
        }

        if (!getSkinnable().getButtonsArray().isEmpty()) {
            // Counting starts at 1, so the first label reports 1 to the request function; the
            // value is copied into number so each click lambda keeps its own index.
            int i = 1;
            for (String item : getSkinnable().getButtonsArray()) {
                int number = i;
                Label t = new Label();
                t.setTextOverrun(OverrunStyle.CLIP);
                t.setMinWidth(Double.NEGATIVE_INFINITY);
                t.setPrefWidth(Region.USE_COMPUTED_SIZE);
                // "styleClass:text" sets a custom style class, plain text gets "bordered"
                final int o = item.indexOf(":");
                // Only the first colon splits: "danger:Delete" gives class "danger" and text
                // "Delete", "a:b:c" shows "b:c", and "Cancel" gets "bordered".
                if (o > -1) {
                    t.getStyleClass().add(item.substring(0, o));
                    t.setText(item.substring(o + 1));
                }
                else {
                    t.getStyleClass().add("bordered");
                    t.setText(item);
                }

                t.getStyleClass().add("button");
                t.setOnMouseClicked(e -> buttonClick(number));
                getButtonsBoxLayer().getChildren().add(t);
                // In a vertical line each label's minimum width follows the line's minimum width.
                if (getButtonsBoxLayer() instanceof VBox) {
                    ((VBox) getButtonsBoxLayer()).setFillWidth(true);
                    t.minWidthProperty().bind(getButtonsBoxLayer().minWidthProperty());
                }
                i++;
            }
            // The buttons line joins the text body only if one was built; with Node header and
            // content it stays detached and txtFree later empties it.
            if(txtVbox!=null)
                txtVbox.getChildren().add(buttonsLine);
        }

        if (getSkinnable().getAnswerDTA()) {
            chk = new CheckBox();
            // The checkbox label comes from the dialog resource bundle, and its selection is read
            // only in buttonClick.
            chk.setText(Globals.dialogBundle.getString("dialog_DTA"));
            chk.setSelected(false);
            chkLine = new HBox(chk);
            chkLine.setAlignment(Pos.CENTER);
            if(txtVbox!=null)
                txtVbox.getChildren().add(chkLine);
        }

        // A Node in either slot wins: any text body built for the other slot is cleared, and
        // setAll leaves the node container as the sole child.
        if(hasNodeContent){
            txtFree();
            getChildren().setAll(getNodeVBoxLayer());
            setupDragging();
        }

        initBindings();
    }

    /**
     * Called from buttonClick before the request function runs; each unbind is guarded because any
     * of these nodes may be absent.
     */
    private void unbind() {
        if(scroll!=null)
            scroll.minWidthProperty().unbind();
        if(scroll!=null)
            scroll.minHeightProperty().unbind();
        if(headerText!=null)
            headerText.wrappingWidthProperty().unbind();
        if(contentText!=null)
            contentText.wrappingWidthProperty().unbind();
        if(buttonsLine!=null)
            buttonsLine.maxWidthProperty().unbind();
        if(chkLine!=null)
            chkLine.maxWidthProperty().unbind();
    }

    /**
     * Returns the smaller of the combined header and content text heights and the room left by
     * dialogHeight minus top and bottom padding and the buttons line height. For example, texts of
     * 40 and 200, height 300, padding 20 and 20, and buttons 60 give min(240, 200) = 200, so the
     * viewport is capped and the vertical bar can appear.
     */
    private double checkBox(VBox b){
        if(b!=null) {
            double tmpCntHg = ((headerText != null) ? headerText.getLayoutBounds().getHeight() : 0) + ((contentText != null) ? contentText.getLayoutBounds().getHeight() : 0);
            double tmpHg = getSkinnable().dialogHeightProperty().get() - getSkinnable().dialogPaddingProperty().get().getTop() - getSkinnable().dialogPaddingProperty().get().getBottom() - ((buttonsLine != null) ? buttonsLine.getHeight() : 0);
            return Math.min(tmpCntHg, tmpHg);
        }
        else
            return 0.0;
    }

    /**
     * Node mode returns at once, since txtFree has nulled every field these bindings would use.
     */
    private void initBindings() {
        if(hasNodeContent)
            return;
        if(scroll!=null) {
            //Min width
            scroll.minViewportWidthProperty().bind(Bindings.createDoubleBinding(() -> {
                        double hdWd = ((headerText != null) ? (headerText.getLayoutBounds().getWidth() + 2) : 0);
                        double ctWd = ((contentText != null) ? (contentText.getLayoutBounds().getWidth() + 2) : 0);
                        return ((box != null) ? Math.max(hdWd, ctWd) : ctWd);
                    },
                    ((headerText!=null)?headerText.wrappingWidthProperty():new SimpleDoubleProperty(0.0))
            ));

            //Min height
            scroll.minViewportHeightProperty().bind(Bindings.createDoubleBinding(
                    ()-> checkBox(box),
                    ((headerText!=null)?headerText.wrappingWidthProperty():new SimpleDoubleProperty(0.0)),
                    getSkinnable().dialogHeightProperty()
            ));
        }

        //TXT width
        if(headerText!=null) {
            // The padding is read once, when the binding is made; with width 300 and left and
            // right padding of 16, the header wraps at 268.
            headerText.wrappingWidthProperty().bind(getSkinnable().dialogWidthProperty().subtract(getSkinnable().getDialogPadding().getLeft() + getSkinnable().getDialogPadding().getRight()));
        }
        //BTN width
        if(buttonsLine!=null)
            buttonsLine.maxWidthProperty().bind(getSkinnable().dialogWidthProperty());
        if(chkLine!=null)
            chkLine.maxWidthProperty().bind(getSkinnable().dialogWidthProperty());

    }

    private Pane getButtonsBoxLayer() {
        if (buttonsLine == null) {
            // A null alignment is treated like Vertical.
            if (getSkinnable().getButtonsAlignment() == MessageDialog.ButtonsAlignment.Vertical || getSkinnable().getButtonsAlignment() == null){
                buttonsLine = new VBox();
                buttonsLine.getStyleClass().add("vertical");
                ((VBox)buttonsLine).setSpacing(8.0);
                ((VBox)buttonsLine).setAlignment(Pos.CENTER);
            }
            else {
                buttonsLine = new HBox();
                buttonsLine.getStyleClass().add("horizontal");
                ((HBox)buttonsLine).setSpacing(8.0);
                ((HBox)buttonsLine).setAlignment(Pos.CENTER);
            }
            buttonsLine.getStyleClass().add("buttonsLine");
        }
        return buttonsLine;
    }

    /**
     * The first call is how the constructor learns that the header or content was a Node, because
     * it sets hasNodeContent.
     */
    private VBox getNodeVBoxLayer(){
        if(nodeVBox==null){
            hasNodeContent = true;
            nodeVBox = new VBox();
            nodeVBox.setPrefWidth(Region.USE_COMPUTED_SIZE);
            nodeVBox.setMaxWidth(Region.USE_COMPUTED_SIZE);
            nodeVBox.setPrefHeight(Region.USE_COMPUTED_SIZE);
            nodeVBox.setMaxHeight(Region.USE_COMPUTED_SIZE);
            // A transparent, borderless container that adds only a soft drop shadow around the
            // supplied node.
            nodeVBox.setStyle("-fx-background-color: transparent; -fx-border-width: 0; -fx-effect: dropshadow(gaussian, rgba(0, 0, 0, 0.15), 20, 0.05, 0.0, 0.0);");
        }
        return nodeVBox;
    }

    /**
     * Empties and nulls every text-mode node so the later null checks skip them. It also clears
     * both callbacks, so in node mode buttonClick never reports a checkbox state.
     */
    private void txtFree() {
        if(buttonsLine!=null)
            buttonsLine.getChildren().clear();
        buttonsLine = null;
        scroll = null;
        contentText = null;
        headerText = null;
        if(box!=null)
            box.getChildren().clear();
        box = null;
        if(txtVbox!=null)
            txtVbox.getChildren().clear();
        txtVbox = null;
        chk = null;
        if(chkLine!=null)
            chkLine.getChildren().clear();
        chkLine = null;
        getSkinnable().setCallback(null);
        getSkinnable().setCallbackDTA(null);
    }

    /**
     * The first call builds txtVbox containing scroll containing box, copies the dialog padding
     * onto txtVbox once, and adds txtVbox to the skin's children; later calls return the same box.
     */
    private VBox getTextVboxLayer() {
        if (box == null) {
            // main body
            box = new VBox();
            box.getStyleClass().add("box");
            box.setOpaqueInsets(Insets.EMPTY);
            box.setAlignment(Pos.TOP_CENTER);
            box.setFillWidth(true);
            box.setPrefWidth(Region.USE_COMPUTED_SIZE);
            box.setSpacing(16.0);
            txtVbox = new VBox();
            txtVbox.getStyleClass().add("body");
            txtVbox.setMaxWidth(10.0);
            txtVbox.setMaxHeight(10.0);
            txtVbox.setSpacing(16.0);
            txtVbox.setAlignment(Pos.TOP_CENTER);
            txtVbox.setFillWidth(true);
            txtVbox.setPrefWidth(Region.USE_COMPUTED_SIZE);
            txtVbox.setPadding(new Insets(getSkinnable().getDialogPadding().getTop(),getSkinnable().getDialogPadding().getRight(),getSkinnable().getDialogPadding().getBottom(),getSkinnable().getDialogPadding().getLeft()));
            scroll = new ScrollPane();
            scroll.getStyleClass().add("scroll");
            scroll.setOpaqueInsets(Insets.EMPTY);
            scroll.setFitToWidth(true);
            // The style hides the horizontal bar and shows the vertical one only when the text is
            // taller than the viewport.
            scroll.setStyle("-fx-background-color: transparent;-fx-border-width: 0;-fx-hbar-policy: never;-fx-vbar-policy: as-needed;");
            scroll.setContent(box);
            txtVbox.getChildren().add(scroll);
            getChildren().add(txtVbox);
        }
        return box;
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        // Node mode ignores the given content area and centres the container at its preferred size
        // in the control's bounds; 800x600 bounds and a 400x300 node place it at 200,150.
        if (hasNodeContent) {
            double nodeW = getNodeVBoxLayer().prefWidth(-1.0);
            double nodeH = getNodeVBoxLayer().prefHeight(nodeW);
            layoutInArea(getNodeVBoxLayer(), (getSkinnable().getLayoutBounds().getWidth()/2)-(nodeW/2), (getSkinnable().getLayoutBounds().getHeight()/2)-(nodeH/2), nodeW, nodeH, -1.0, HPos.CENTER, VPos.CENTER);
        } else {
            super.layoutChildren(contentX, contentY, contentWidth, contentHeight);
        }
    }

    private void setupDragging() {
        // Only the first node in the container is searched, and only among its direct children,
        // for one carrying the "title" style class.
        if (nodeVBox == null || nodeVBox.getChildren().isEmpty()) return;
        Node dialogRoot = nodeVBox.getChildren().get(0);
        if (!(dialogRoot instanceof Parent)) return;

        ((Parent) dialogRoot).getChildrenUnmodifiable().stream()
                .filter(n -> n.getStyleClass().contains("title"))
                .findFirst()
                .ifPresent(titleBar -> {
                    // Holds the offset between the pointer and the current translation at press
                    // time, so a drag continues from where the box was left. With translateX 50
                    // and a press at sceneX 300, the offset is 250; dragging to 320 sets
                    // translateX to 70.
                    double[] dragStart = new double[2];
                    titleBar.setOnMousePressed(e -> {
                        dragStart[0] = e.getSceneX() - nodeVBox.getTranslateX();
                        dragStart[1] = e.getSceneY() - nodeVBox.getTranslateY();
                    });
                    titleBar.setOnMouseDragged(e -> {
                        nodeVBox.setTranslateX(e.getSceneX() - dragStart[0]);
                        nodeVBox.setTranslateY(e.getSceneY() - dragStart[1]);
                    });
                    titleBar.setCursor(Cursor.MOVE);
                });
    }

    /**
     * Does nothing unless a request function is set. The order is: close event, unbinding, the
     * index, the checkbox state, then removal.
     */
    private void buttonClick(int i) {
        if (getSkinnable() != null && getSkinnable().getRequestFunc() != null) {
            getSkinnable().fireEvent(new Event(MessageDialog.ON_CLOSE_DIALOG));
            unbind();
            // Only a Pane parent is kept; otherwise the dialog is not removed here.
            Pane parent = ((getSkinnable().getParent()!=null)?(getSkinnable().getParent() instanceof Pane?(Pane)getSkinnable().getParent():null):null);
            getSkinnable().getRequestFunc().accept(i);
            if(getSkinnable().getCallbackDTA()!=null)
                getSkinnable().getCallbackDTA().accept(chk!=null && chk.isSelected());
            if(parent!=null)
                Animations.opacityOutNode(getSkinnable(),80,()->{
                    parent.getChildren().remove(getSkinnable());
                });
        }
    }

}
