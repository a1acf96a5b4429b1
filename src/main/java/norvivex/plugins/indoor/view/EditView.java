package norvivex.plugins.indoor.view;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;

/**
 * View definition for map editor.
 */
public class EditView extends BorderPane {

    /*
     *  Constants.
     */
    private static final int MOUSE_MODE_SIZE = 3;
    /**
     * Margin in pixels by which the panel may extend past the right and bottom edges of its parent
     * when moved or resized.
     */
    private static final int PERMIT_OUT = 70;
    /**
     * The left edge may go further out, down to a layout X of -250, before dragging or resizing
     * stops.
     */
    private static final int PERMIT_OUT_LEFT = 250;
    /**
     * The top edge may go up to 150 pixels above the parent, so the header can partly leave the
     * view.
     */
    private static final int PERMIT_OUT_TOP = 150;

    /*
     *  Members.
     */
    private final int minWidth;
    private final int minHeight;
    /**
     * Last mouse position in panel-local coordinates; drag deltas are measured from it, so it must
     * be refreshed on press, move and after each applied resize step.
     */
    private double oldMsX, oldMsY;
    /**
     * Set by mouse-move when the pointer is within MOUSE_MODE_SIZE pixels of an edge; decides
     * whether a drag resizes or moves.
     */
    private boolean resizeState;

    /*
     *  Methods.
     */

    /**
     * The constructor.
     *
     * @param title Title.
     * @param width Initial width.
     * @param height Initial height.
     * @param minWidth Minimum width.
     * @param parent Parent node.
     * @param child Child node.
     * @param offset Offset from the right border.
     */
    public EditView(String title, double width, double height, double minWidth, Node parent, Node child, int offset) {
        // The title label is anchored left and the close button right, so they sit at opposite
        // ends of the header.
        final Label label = new Label(title);        
        final Button closeButton = new Button("X");        
        AnchorPane.setLeftAnchor(label, 0.0);
        AnchorPane.setRightAnchor(closeButton, 0.0);
       
        final AnchorPane header = new AnchorPane(label, closeButton);
        setTop(header);
        header.getStyleClass().add("header");
                
        // Set up a movable and resizable panel.
        setOnMousePressed(e -> onMousePressed(e));
        setOnMouseDragged(e -> onMouseDragged(e));
        setOnMouseMoved(e -> onMouseMoved(e));
        // Leaving the panel resets the cursor unless the primary button is still down, so a drag
        // that overshoots the edge keeps its resize cursor.
        setOnMouseExited(e -> onMouseReleased(e));
        
        // Set minimal and current size.
        setWidth(width);
        setHeight(height);
        // The initial height doubles as the minimum height, so the panel can never be made shorter
        // than it was created.
        this.minHeight = (int) height;
        this.minWidth = (int) minWidth;
        
        // Set panel position.
        setLayoutX(parent.getBoundsInLocal().getWidth() - getWidth() - offset);
        setLayoutY(parent.getBoundsInLocal().getHeight() - getHeight());
        getStyleClass().add("edit-panel");
                
        // Hide the panel on close.
        closeButton.setOnAction((ActionEvent event) -> {
            setVisible(false);
        });
        
        // Set child node.
        setCenter(child);
        
        // Entering or moving over the child restores the default cursor, since the child covers
        // the inner area where no resize applies.
        child.setOnMouseEntered(e -> onMouseReleased(e));
        child.setOnMouseMoved(e -> onMouseReleased(e));
         
        // Forced to false first so the following true is a real change and the listener below
        // propagates visibility to all children.
        visibleProperty().setValue(Boolean.FALSE);
        visibleProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean old_val, Boolean new_val) -> {
            for (Node p : getChildren()) 
            {
                p.setVisible(new_val);
            }
        });
        
        // Show the panel.
        visibleProperty().setValue(Boolean.TRUE);
        
        // Increase the area on which events are fired.
        setPickOnBounds(true);
    }
    
    /**
     * Mouse release event.
     *
     * @param e Event.
     */
    private void onMouseReleased(MouseEvent e) {
        // Keeps a resize cursor while the primary button is held, because the drag handler reads
        // the cursor to pick the edge being resized.
        if (!e.isPrimaryButtonDown()) {
            setCursor(Cursor.DEFAULT);
        }
    }
    
    /**
     * Mouse movement event.
     *
     * @param e Event.
     */
    private void onMouseMoved(MouseEvent e) {
        // First we need to check if there is a resize state or not.
        // This state means mouse is on border of panel and changes the
        // shape of cursor to resize. The resize itself is done by the
        // drag event handler.
        resizeState = true;

        // First we check up and bottom border
        if (e.getY() < MOUSE_MODE_SIZE) {
            // If mouse y is within the border we check left corner
            if (e.getX() < MOUSE_MODE_SIZE) {
                // Left corner (we call it resize at top west)
                setCursor(Cursor.NW_RESIZE);
            } else {
                // Check if cursor is in right corner
                if (e.getX() >= getWidth() - MOUSE_MODE_SIZE) {
                    // Corners are tested before plain edges, so a corner hit such as x=0, y=0
                    // yields a diagonal cursor rather than N or W.
                    setCursor(Cursor.NE_RESIZE);
                } else {
                    setCursor(Cursor.N_RESIZE);
                }
            }
        } else {
            // Check bottom border
            if (e.getY() >= getHeight() - MOUSE_MODE_SIZE) {
                // Check bottom left corner
                if (e.getX() < MOUSE_MODE_SIZE) {
                    setCursor(Cursor.SW_RESIZE);
                } else {
                    // check bottom right corner
                    if (e.getX() >= getWidth() - MOUSE_MODE_SIZE) {
                        setCursor(Cursor.SE_RESIZE);
                    } else {
                        setCursor(Cursor.S_RESIZE);
                    }
                }
            } else {
                // Here we need to check east and west border
                if (e.getX() < MOUSE_MODE_SIZE) {
                    setCursor(Cursor.W_RESIZE);
                } else {
                    if (e.getX() >= getWidth() - MOUSE_MODE_SIZE) {
                        setCursor(Cursor.E_RESIZE);
                    } else {
                        setCursor(Cursor.DEFAULT);
                        resizeState = false;
                    }
                }
            }
        }

        // Reset the cursor when not resizing and no button is held.
        if (!resizeState && !e.isPrimaryButtonDown()) {
            setCursor(Cursor.DEFAULT);
        }
        
        // Storing the position on every move keeps the first drag delta small even if no press was
        // recorded inside the panel.
        oldMsX = e.getX();
        oldMsY = e.getY();
    }
    
    /**
     * Mouse press event.
     *
     * @param e Event.
     */
    private void onMousePressed(MouseEvent e) {
        oldMsX = e.getX();
        oldMsY = e.getY();
    }
    
    /**
     * Mouse drag event - panel movement / resize logic.
     * 
     * @param e Event.
     */
    private void onMouseDragged(MouseEvent e) {
        if (e.getButton() == MouseButton.PRIMARY) {
            // Assumes the parent is a Parent; its layout bounds limit how far the panel may be
            // moved or resized outward.
            Bounds b = parentProperty().get().getLayoutBounds();

            if (resizeState) {
                double deltaX, deltaY;

                // Deltas are computed once from the cached size and position, so a corner cursor
                // applies both the horizontal and vertical branches with the same values.
                deltaX = e.getX() - oldMsX;
                deltaY = e.getY() - oldMsY;
                double cachedLayoutX = getLayoutX();
                double cachedWidth = getWidth();
                double cachedLayoutY = getLayoutY();
                double cachedHeight = getHeight();

                if (getCursor() == Cursor.W_RESIZE
                        || getCursor() == Cursor.NW_RESIZE
                        || getCursor() == Cursor.SW_RESIZE) {
                    // Dragging the left edge moves X by deltaX and shrinks width by the same
                    // amount, keeping the right edge fixed; e.g. X=100, width=300, deltaX=-20
                    // gives X=80, width=320.
                    if (cachedWidth - deltaX >= this.minWidth) {
                        // Clamps the left edge at -PERMIT_OUT_LEFT; with X=-240 and deltaX=-30 the
                        // delta becomes -10, so X stops at -250.
                        if (cachedLayoutX + deltaX <= -PERMIT_OUT_LEFT) {
                            deltaX = -cachedLayoutX - PERMIT_OUT_LEFT;
                        }
                        setLayoutX(cachedLayoutX + deltaX);
                        setWidth(cachedWidth - deltaX);

                    } else {
                        // At minimum width the reference point follows the mouse, so the limit
                        // does not accumulate a backlog of delta.
                        oldMsX = e.getX();
                    }
                }

                if (getCursor() == Cursor.E_RESIZE
                        || getCursor() == Cursor.NE_RESIZE
                        || getCursor() == Cursor.SE_RESIZE) {
                    // Check if we can resize horizontally
                    if (cachedLayoutX + cachedWidth <= b.getWidth() + PERMIT_OUT
                            || deltaX < 0) {
                        setWidth(cachedWidth + deltaX);
                        // The reference is updated here because the right edge moves with the
                        // pointer, unlike the left edge case where the panel itself shifts.
                        oldMsX = e.getX();
                        if (getWidth() < this.minWidth) {
                            setWidth(this.minWidth);
                        }
                    }
                }

                if (getCursor() == Cursor.N_RESIZE
                        || getCursor() == Cursor.NE_RESIZE
                        || getCursor() == Cursor.NW_RESIZE) {
                    // Mirrors the left edge logic for the top edge, with the top limit at
                    // -PERMIT_OUT_TOP.
                    if (cachedHeight - deltaY >= this.minHeight) {
                        if (cachedLayoutY + deltaY <= -PERMIT_OUT_TOP) {
                            deltaY = -cachedLayoutY - PERMIT_OUT_TOP;
                        }
                        setLayoutY(cachedLayoutY + deltaY);
                        setHeight(cachedHeight - deltaY);
                    } else {
                        oldMsY = e.getY();
                    }
                }

                if (getCursor() == Cursor.S_RESIZE
                        || getCursor() == Cursor.SE_RESIZE
                        || getCursor() == Cursor.SW_RESIZE) {
                    // Check if we can resize vertically
                    if (cachedLayoutY + cachedHeight <= b.getHeight() + PERMIT_OUT
                            || deltaY < 0) {
                        setHeight(cachedHeight + deltaY);
                        oldMsY = e.getY();
                        if (getHeight() < this.minHeight) {
                            setHeight(this.minHeight);
                        }
                    }
                }
            } else {
                // From here means we do a drag-move 
                // Set new location of the panel
                setLayoutX(getLayoutX() + (e.getX() - oldMsX));
                setLayoutY(getLayoutY() + (e.getY() - oldMsY));

                // Keep the panel within the permitted area of the parent
                if (getLayoutY() < -PERMIT_OUT_TOP) {
                    setLayoutY(-PERMIT_OUT_TOP);
                } else {
                    if (getLayoutY() + getHeight() > b.getHeight() + PERMIT_OUT) {
                        setLayoutY(b.getHeight() - getHeight() + PERMIT_OUT);
                    }
                }

                if (getLayoutX() < -PERMIT_OUT_LEFT) {
                    setLayoutX(-PERMIT_OUT_LEFT);
                } else {
                    if (getLayoutX() + getWidth() > b.getWidth() + PERMIT_OUT) {
                        setLayoutX(b.getWidth() - getWidth() + PERMIT_OUT);
                    }
                }
            }
        }
    }
    
    /**
     * Getter: editor.
     * 
     * @return Editor.
     */
    public Node getEditor() {
        return getCenter();
    }
    
    /**
     * Method to control drop panel event.
     * 
     * @param callback A callback method.
     */
    public void requestDropPanel(Runnable callback) {
        // Runs the callback immediately and on the calling thread; no drop confirmation is asked.
        callback.run();
    }
}
