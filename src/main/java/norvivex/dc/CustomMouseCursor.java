/*
 * Shows a popup beside the mouse during drag and drop, made of an icon chosen by CursorType and
 * two to four text labels, and finds which object a drag gesture refers to. One shared instance is
 * created lazily, and all of its popup updates run on the JavaFX application thread through
 * Platform.runLater. The static helpers accept only certain cell types as drag sources: they
 * search a node's ancestors first, then fall back to the node and scene data objects.
 */
package norvivex.dc;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.PopupControl;
import javafx.scene.layout.HBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.plugins.dguc.cells.ChannelCell;
import norvivex.plugins.dguc.cells.MultiChannelCell;
import norvivex.plugins.dguc.cells.UserCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionExtendedInfoCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionNameCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionPriorityCell;

public class CustomMouseCursor {

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static CustomMouseCursor customMouseCursor = null;

    private final Label mouseViewText1;
    private final Label mouseViewText2;
    private final Label mouseViewText3;
    private final Label mouseViewText4;
    private final HBox textPane;
    private final Label mouseViewIcon;
    private final HBox viewPane;
    private final PopupControl mouseView;


    /**
     * The layout is the icon followed by a bordered row of four labels; the third and fourth are
     * added to the row only when shown.
     */
    private CustomMouseCursor() {
        this.mouseViewText1 = new Label();
        this.mouseViewText2 = new Label();
        this.mouseViewText3 = new Label();
        this.mouseViewText4 = new Label();

        this.textPane = new HBox(mouseViewText1, mouseViewText2, mouseViewText3, mouseViewText4);
        this.mouseViewIcon = new Label();

        this.viewPane = new HBox(mouseViewIcon, textPane);
        this.mouseView = new PopupControl();

        mouseViewIcon.setStyle("-fx-padding:4 4 4 22;");
        textPane.setStyle("-fx-border-width:1;-fx-border-color:#4B4949;-fx-background-color:#FAFAFA;-fx-padding:3 9 3 11;-fx-spacing: 5px;");
        mouseViewText1.setStyle("-fx-text-fill:#706D6D;");
        mouseViewText2.setStyle("-fx-text-fill:#4B4949;");
        mouseViewText3.setStyle("-fx-text-fill:#706D6D;");
        mouseViewText4.setStyle("-fx-text-fill:#4B4949;");
    }

    public static CustomMouseCursor getInstance() {
        if (customMouseCursor == null) {
            customMouseCursor = new CustomMouseCursor();
        }
        return customMouseCursor;
    }


    /**
     * Null type, null texts or fewer than two texts hide the popup; otherwise the labels are
     * filled and the popup is placed 8 pixels below y on the application stage.
     */
    public void showCustomCursor(CursorType cursorType, String[] texts, double x, double y) {

        Platform.runLater(() -> {
            if (cursorType == null || texts == null || texts.length < 2) {
                mouseView.hide();
            } else {
                mouseViewIcon.setGraphic(cursorType.getSvgPath());
                mouseViewText1.setText(texts[0]);
                mouseViewText2.setText(texts[1]);

                // Removing both optional labels first resets the row on each call, e.g. a
                // three-text call shows texts[2] and an empty fourth label, and a later two-text
                // call shows only two labels.
                textPane.getChildren().removeAll(mouseViewText3, mouseViewText4);
                if (texts.length > 2) {
                    mouseViewText3.setText(texts.length > 2 ? texts[2] : "");
                    mouseViewText4.setText(texts.length > 3 ? texts[3] : "");
                    textPane.getChildren().addAll(mouseViewText3, mouseViewText4);
                }

                mouseView.getScene().setRoot(viewPane);
                mouseView.show(Globals.APP.getStage(), x, y + 8);
            }
        });


    }


    /**
     * Each constant builds one SVGPath when the enum is initialised, and showCustomCursor reuses
     * that node on every call.
     */
    public enum CursorType {
        DENY(1), COPY(2);

        private SVGPath svgPath = new SVGPath();

        CursorType(int type) {
            switch (type) {
                case 1:
                    svgPath.setScaleX(1.4d);
                    svgPath.setScaleY(1.4d);
                    svgPath.setContent(Globals.SVG_BUNDLE.getString("mouse_cursor_deny"));
                    svgPath.setFill(ColorUtilsKt.getColorRed1());
                    break;
                case 2:
                    svgPath.setScaleX(1.4d);
                    svgPath.setScaleY(1.4d);
                    svgPath.setContent(Globals.SVG_BUNDLE.getString("mouse_cursor_copy"));
                    svgPath.setFill(ColorUtilsKt.getColorGreen3());
                    break;
            }
        }

        public SVGPath getSvgPath() {
            return svgPath;
        }
    }

    /**
     * True for null, or for a user, channel or multi-channel cell whose item is null; any other
     * object gives false.
     */
    public static boolean dndItemIsNull(Object dragObject) {
        return dragObject == null
                || (dragObject instanceof UserCell && ((UserCell) dragObject).getItem() == null)
                || (dragObject instanceof ChannelCell && ((ChannelCell) dragObject).getItem() == null)
                || (dragObject instanceof MultiChannelCell && ((MultiChannelCell) dragObject).getItem() == null);
    }

    /**
     * Only these six cell types may act as drag sources.
     */
    public static boolean dndItemIsPermitted(Object dragObject) {
        return dragObject != null &&
                (dragObject instanceof UserCell ||
                        dragObject instanceof ChannelCell ||
                        dragObject instanceof MultiChannelCell ||
                        dragObject instanceof ConnectionNameCell ||
                        dragObject instanceof ConnectionPriorityCell ||
                        dragObject instanceof ConnectionExtendedInfoCell
                );
    }

    public static Object selectObjectDnd(Node node, Object nodeDataObj) {
        return selectObjectDnd(node, nodeDataObj, null);
    }

    /**
     * Checks the node and then climbs while deep stays above zero; with deep 5 it checks the node
     * and up to five ancestors, six nodes in all.
     */
    private static Object checkObjectDndWithParent(Node node, int deep) {
        if (node != null) {
            if (dndItemIsPermitted(node)) {
                return node;
            }

            if (node.getParent() != null && deep > 0) {
                return checkObjectDndWithParent(node.getParent(), --deep);
            }
        }
        return null;
    }

    /**
     * Precedence is the node and its ancestors first, then the node's data object, then the
     * scene's; null means nothing qualifies.
     */
    public static Object selectObjectDnd(Node node, Object nodeDataObj, Object sceneDataObj) {

        var dndNode = checkObjectDndWithParent(node, 5);
        if (dndNode != null) {
            return dndNode;
        }

        if (dndItemIsPermitted(nodeDataObj)) {
            return nodeDataObj;
        }

        if (dndItemIsPermitted(sceneDataObj)) {
            return sceneDataObj;
        }

        return null;
    }
}
