/*
 * Draws a canvas tile inside a composite favorite-PTT view: a rounded frame in the favorite's
 * colour, a sub-page icon, a caption, and a settings icon on tall tiles. A click makes the
 * composite controller target this favorite as a page. A drag from the margin reorders the tile,
 * and a secondary-button drag from the inside starts the shared drag prompt. Most channel-related
 * interface methods are no-ops or return fixed values.
 */
package norvivex.plugins.favorite_ptt.view.workspace.subpage;

import javafx.geometry.VPos;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.util.Pair;

import norvivex.dc.common.Callback;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;

public class AddSubPageFavoritePttView extends CanvasFpttButton {

    /**
     * The inner fill, switched between two shades on press and release to show pressed feedback.
     */
    private Paint bcColor = Paint.valueOf("#2A2A29");
    private final Color ICON_GREY_COLOR = (Color) Paint
            .valueOf("#9C9A9A");
    private final String name = FavoritePttPlugin.getResourceByName("add_sub_page");
    ;
    private String nameToPrint;
    /**
     * Its key is the caption's text width, which repaint uses to centre the caption.
     */
    public Pair<Double, Double> sizeName = new Pair<>(0.0, 0.0);
    private final Color ICON_GREEN_COLOR = ColorUtilsKt.getColorGreen2();
    private final FavoritePtt favoritePtt;
    private CompositeFavoritePttView compositeView;
    private CompositeFavoritePttViewController controller;
    private Callback settingCallback;

    @Override
    public String getName() {
        return favoritePtt.getName();
    }

    @Override
    public int getChannelId() {
        // A constant -10, independent of favoritePtt.
        return -10;
    }

    @Override
    public String getCrossAndMultiString() {
        return null;
    }

    @Override
    public String getWhoTalking() {
        return null;
    }

    @Override
    public String getSipString() {
        return "";
    }

    @Override
    public String getLxrGateString() {
        return "";
    }

    @Override
    public String getLxrResourceString() {
        return "";
    }

    @Override
    public void forceRepaint() {

    }

    @Override
    public void setNameToPrint(String nameToPrint) {
        this.nameToPrint = nameToPrint;
    }

    @Override
    public void setSizeName(Pair<Double, Double> sizeName) {
        this.sizeName = sizeName;
    }

    @Override
    public void setSipTextWidth(double sipTextWidth) {

    }

    @Override
    public void setLxrGateTextWidth(double lxrTextWidth) {

    }

    @Override
    public void setLxrResTextWidth(double lxrResTextWidth) {

    }

    @Override
    public void setSizeCrossChannels(Pair<Double, Double> sizeCrossChannels) {

    }

    @Override
    public void setCrossChannelsToPrint(String crossChannelsToPrint) {

    }

    @Override
    public int getOrder() {
        return favoritePtt.getOrder();
    }

    @Override
    public void setOrder(int order) {
        favoritePtt.setOrder(order);
    }

    public void setOnSettingsButtonAction(Callback callback) {
        this.settingCallback = callback;
    }

    @Override
    public void repaint() {
        // The outer rectangle runs from 8 to width; the inner one, in bcColor, runs from 10 to
        // width-2. This leaves a 2 px frame in the favorite's colour, and the same holds for
        // height.
        gc.setFill(
                Paint.valueOf(favoritePtt.getColor()));
        gc.fillRoundRect(8, 8, getWidth() - 8, getHeight() - 8, 16, 16);
        gc.setFill(bcColor);
        gc.fillRoundRect(10, 10, getWidth() - 4 - 8, getHeight() - 8 - 4, 16, 16);
        gc.setFont(CompositeFavoritePttView.getBoldFont());
        gc.setFill(ICON_GREEN_COLOR);
        gc.beginPath();
        canvasPath.append(CompositeFavoritePttView.getSubPageIcon().getTransformIterator(), false);
        gc.fill();
        // The same 58 px threshold gates the settings hit-test in the mouse-press handler, so the
        // drawn icon and its clickable area appear together.
        if (getHeight() > 58) {
            drawSettings(settingCallback != null, CompositeFavoritePttView.getSettingIcon());
        }

        gc.setFill(Color.WHITE);
        // x centres the caption under the icon: the icon's centre (maxX - width/2) minus half the
        // text width. y lies 25 below the icon when rowHeight is over 55; otherwise the gap
        // shrinks by half the deficit (rowHeight 45 gives 25 - 5 = 20), then it is scaled by the
        // composite height factor.
        gc.fillText(nameToPrint,
                CompositeFavoritePttView.getSubPageIcon().getMaxX() - CompositeFavoritePttView.getSubPageIcon().getWidth() / 2 - sizeName.getKey() / 2,
                CompositeFavoritePttView.getSubPageIcon().getMaxY() +
                        (CompositeFavoritePttView.rowHeight > 55 ? 25 : (25 - (55 - CompositeFavoritePttView.rowHeight) / 2)) * compositeView.getHeightScaleFactor());

    }

    /**
     * Any exception while drawing the settings icon is swallowed, so the rest of repaint still
     * runs.
     */
    private void drawSettings(boolean condition, CompositeFavoritePttView.IconFPTT settingIcon) {
        try {
            if (!condition) {
                return;
            }
            gc.beginPath();
            canvasPath.append(settingIcon.getTransformIterator(), false);
            gc.setFill(ICON_GREY_COLOR);
            gc.fill();
        } catch (Exception ignored) {
        }
    }

    public AddSubPageFavoritePttView(FavoritePtt favoritePtt, CompositeFavoritePttView view, CompositeFavoritePttViewController controller) {
        super();
        initContext();
        this.favoritePtt = favoritePtt;
        this.compositeView = view;
        this.controller = controller;
        // With a TOP baseline, the y given to fillText is the top edge of the caption.
        gc.setTextBaseline(VPos.TOP);
        // A press inside the settings icon bounds runs the settings callback and skips the pressed
        // shade; any other press darkens the tile.
        setOnMousePressed(value -> {
            if (getHeight() > 58) {
                if (this.settingCallback != null) {
                    if (CompositeFavoritePttView.getSettingIcon().getTransformBounds().contains((float) value.getX(), (float) value.getY())) {
                        settingCallback.call();
                        return;
                    }
                }
            }

            bcColor = Paint.valueOf("#373737");
            repaint();
        });
        setOnMouseReleased(value -> {
            // Release ends the shared drag prompt's drag and restores the normal shade.
            CompositeFavoritePttView.getMousePromt().releaseDrag();
            bcColor = Paint.valueOf("#2A2A29");
            repaint();
        });
        // Both entering and exiting a drag clear the merge name, so this tile never offers a
        // merge.
        setOnMouseDragExited(value -> CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null));
        setOnMouseDragEntered(value -> CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null));
        setOpacity(0);
        setOnMouseDragOver(value -> {
            value.consume();

            // Drag-over reorders only when the pointer is in the 8 px top or left margin. For
            // example, (20, 5) reorders, while (20, 20) is ignored.
            if (value.getX() > 8 && value.getY() > 8) {
                return;
            }
            CompositeFavoritePttView.dragReorder(this, value);
        });
        setOnDragDetected(value -> {
            // A drag starts only from inside the margin area, with the secondary button alone and
            // no modifier keys. startFullDrag lets other nodes receive the MouseDragEvents that
            // follow.
            if (value.getX() > 8 && value.getY() > 8) {
                if (value.getButton() == MouseButton.SECONDARY && !value.isControlDown() && !value.isPrimaryButtonDown() && !value.isShiftDown() && !value.isMiddleButtonDown() && !value.isAltDown()) {
                    startFullDrag();
                    CompositeFavoritePttView.getMousePromt().initDrag(value, favoritePtt, this);
                }
            }
        });
        setOnMouseDragged(value -> {
            value.consume();
            CompositeFavoritePttView.getMousePromt().movePromt(value);
        });


        setOnMouseDragReleased((MouseDragEvent event) -> {
        });

    }

    public void setOnPttButtonAction(Callback addPttCallback) {
        // A click targets this favorite's id and name as the page in the composite controller.
        setOnMouseClicked(value -> {
            controller.setTargetPage(favoritePtt.getId(), favoritePtt.getName());
        });
    }

    @Override
    public void onResize(double width, double height) {
        // Repaints only when the size actually changes.
        if (getWidth() == width) {
            if (getHeight() == height) {
                return;
            }
        }

        setWidth(width);
        setHeight(height);
        repaint();
    }

    @Override
    public void setShowGroup(boolean value) {

    }

    @Override
    public void setSizeWhoTalking(Pair<Double, Double> sizeWhoTalking) {

    }

    @Override
    public String getChannelStatus() {
        return null;
    }

    @Override
    public void setWhoTalkingToPrint(String clipped) {

    }

    @Override
    public void setChannelStatusToPrint(String channelStatusToPrint) {

    }

    @Override
    public void setSizeChannelStatus(Pair<Double, Double> sizeWhoTalking) {

    }

    @Override
    public boolean needCalculatePaint() {
        return true;
    }

    @Override
    public void setColor(String color) {

    }

    @Override
    public boolean isFPTTDisabled(boolean useZoneSelector) {
        return false;
    }
}
