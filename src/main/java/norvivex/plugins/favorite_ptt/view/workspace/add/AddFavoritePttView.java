/*
 * A canvas-drawn "add new" tile that sits among the favourite-PTT buttons. repaint clears the
 * canvas, fills a rounded dark rectangle and the shared plus icon, and adds the caption once the
 * tile is tall enough. Press and release swap the background grey and repaint, and clicks run the
 * callback given to setOnAddPttButtonAction. Most CanvasFpttButton hooks are empty or return fixed
 * values, because the tile has no channel, talker or status. Its opacity is 0, so it still takes
 * mouse events while its painting stays invisible.
 */
package norvivex.plugins.favorite_ptt.view.workspace.add;

import javafx.geometry.VPos;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.util.Pair;

import norvivex.dc.common.Callback;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;

public class AddFavoritePttView extends CanvasFpttButton {

    /**
     * Set to the darker grey on release and the lighter grey on press, and read by each repaint.
     */
    private Paint bcColor = Paint.valueOf("#1E1E1E");
    private final String name = FavoritePttPlugin.getResourceByName("add_new");
    private String nameToPrint;
    /**
     * The key holds the caption width, which is used to centre the caption; it stays 0 until
     * setSizeName supplies measured bounds.
     */
    public Pair<Double, Double> sizeName = new Pair<>(0d, 0d);
    private CompositeFavoritePttView compositeView;

    @Override
    public int getOrder() {
        // The lowest possible int, and setOrder ignores changes, so the order is fixed.
        return Integer.MIN_VALUE;
    }

    @Override
    public void setOrder(int order) {

    }

    @Override
    public void forceRepaint() {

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
    public String getCrossAndMultiString() {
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
    public void setSizeCrossChannels(Pair<Double, Double> sizeCrossChannels) {

    }

    @Override
    public void setCrossChannelsToPrint(String crossChannelsToPrint) {

    }

    @Override
    public void repaint() {
        // The rectangle starts 8 px in from the top-left and ends at the canvas edge: a 120 px
        // wide canvas is filled from x 8 to 120, with 16 px corner arcs.
        gc.clearRect(0,0,getWidth(),getHeight());
        gc.setFill(bcColor);
        gc.fillRoundRect(8, 8 , getWidth()-8, getHeight()-8, 16,16);

        //-------------рисуем плюс---------
        gc.setFont(CompositeFavoritePttView.getBoldFont());
        gc.setFill(Color.WHITE);

        // A fresh path is started so that only the plus icon's transformed outline is filled
        // white.
        gc.beginPath();
        canvasPath.append(CompositeFavoritePttView.getPlusIcon().getTransformIterator(), false);
        gc.fill();
        //----------------------------------

        if (getHeight() > 83.0) {
            // The caption is centred under the icon: with maxX 60, icon width 20 and text width
            // 40, x = 60 − 10 − 20 = 30. It sits 25 px below the icon, scaled by the composite
            // view's height factor.
            gc
                    .fillText(nameToPrint, CompositeFavoritePttView.getPlusIcon().getMaxX() - CompositeFavoritePttView.getPlusIcon().getWidth() / 2 - sizeName.getKey() / 2,
                            CompositeFavoritePttView.getPlusIcon().getMaxY() + 25 * compositeView.getHeightScaleFactor());
        }
    }

    public AddFavoritePttView(CompositeFavoritePttView compositeFavoritePttView) {
        this.compositeView = compositeFavoritePttView;

        // The graphics context must exist before the text baseline is set; TOP makes the y in
        // fillText the top edge of the text.
        initContext();
        gc.setTextBaseline(VPos.TOP);
        setOnMousePressed(event -> {
            bcColor = Paint.valueOf("#373737");
            this.repaint();
        });
        setOnMouseReleased(event -> {
            bcColor = Paint.valueOf("#1E1E1E");
            this.repaint();
        });
        // Entering or leaving this tile during a drag passes null to the merge prompt's
        // channel-name update.
        setOnMouseDragExited(event -> CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null));
        setOnMouseDragEntered(event -> CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null));
        //----Данная вью всегда прозрачна---
        setOpacity(0);
        //----------------------------------
    }

    /**
     * Задание обработчика нажатия на кнопку добавления нового FPTTButton
     *
     * @param callback Обработчик нажатия на кнопку
     */
    public void setOnAddPttButtonAction(Callback callback) {
        // Replaces any earlier click handler, and the callback runs on every click.
        setOnMouseClicked(event -> {
            callback.call();
        });
    }

    @Override
    public void onResize(double w, double h) {
        // A resize to the current size returns early and does not repaint.
        if (getWidth() == w && getHeight() == h) {
            return;
        }

        setWidth(w);
        setHeight(h);
        repaint();
    }

    @Override
    public String getWhoTalking() {
        return null;
    }

    @Override
    public void setWhoTalkingToPrint(String clipped) {

    }

    @Override
    public void setShowGroup(boolean show) {

    }

    @Override
    public void setSizeWhoTalking(Pair<Double, Double> sizeWhoTalking) {

    }

    @Override
    public String getChannelStatus() {
        return null;
    }

    @Override
    public void setChannelStatusToPrint(String channelStatusToPrint) {

    }

    @Override
    public void setSizeChannelStatus(Pair<Double, Double> sizeWhoTalking) {

    }

    @Override
    public boolean isFPTTDisabled(boolean isZoneSelectorEnabled) {
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getChannelId() {
        // A fixed ID of −10, since this tile has no real channel.
        return -10;
    }

    @Override
    public void setNameToPrint(String subString) {
        nameToPrint = subString;
    }

    @Override
    public void setSizeName(Pair<Double, Double> textBounds) {
        sizeName = textBounds;
    }

    @Override
    public boolean needCalculatePaint() {
        // Always true.
        return true;
    }
    //'''''''---------Данный класс не имеет color----''''''''

    @Override
    public void setColor(String color) {

    }


}
