/*
 * Paints a canvas tile listing monitored users, each with a name, an optional channel name and two
 * icon buttons for complete and received audio, and turns clicks on those buttons into callbacks.
 * repaint uses a centered layout for exactly one entity and rows otherwise, and writes each
 * button's bounds into its entity while drawing. The press and move handlers hit-test those stored
 * areas, so they match only what the last repaint drew. Drag gestures go to the shared mouse
 * prompt of CompositeFavoritePttView, and order and name come from the wrapped FavoritePtt.
 */
package norvivex.plugins.favorite_ptt.view.workspace.user_monitoring;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.geometry.VPos;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.util.Pair;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.User;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;
import norvivex.plugins.favorite_ptt.view.workspace.simple.RectangleEntity;
import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;

public class UserMonitoringFavoritePttView extends CanvasFpttButton {

    private static final Double COMPLETE_BUTTON_PADDING = 30d;
    private static final Double RECEIVED_BUTTON_PADDING = 15d;

    /**
     * Points at one entity's complete or received area when a press lands on it, so repaint can
     * shade that button; the release handler resets it to null.
     */
    private RectangleEntity pressedArea = null;
    public Pair<Double, Double> sizeName = new Pair<>(0.0, 0.0);
    private final FavoritePtt favoritePtt;
    private CompositeFavoritePttView compositeView;
    private CompositeFavoritePttViewController controller;
    private final SnapshotParameters param = new SnapshotParameters();
    /**
     * Both icons are static, so every instance and button reuses the same two shapes, which
     * drawMonitoringButton moves for each draw.
     */
    private static final CompositeFavoritePttView.IconFPTT svgCompleteAudio = new CompositeFavoritePttView.IconFPTT(Globals.SVG_BUNDLE.getString("user_monitoring_complete_audio_path"));
    private static final CompositeFavoritePttView.IconFPTT svgReceivedAudio = new CompositeFavoritePttView.IconFPTT(Globals.SVG_BUNDLE.getString("user_monitoring_received_audio_path"));

    private final Tooltip completedTooltip = new Tooltip();
    private final Tooltip receivedTooltip = new Tooltip();
    /**
     * These layouts only measure text: each calculate method sets content and font, then stores
     * the bounds as a (width, height) pair in the matching size field.
     */
    private final TextLayout headerLayout = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    private final TextLayout userNameLayout = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    private final TextLayout channelNameLayout = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    public Pair<Double, Double> headerSize = new Pair<>(0.0, 0.0);
    public Pair<Double, Double> userNameSize = new Pair<>(0.0, 0.0);
    public Pair<Double, Double> channelNameSize = new Pair<>(0.0, 0.0);
    private final Color BG_COLOR = ColorUtilsKt.getColorSecondary1();
    private final Color ICON_BLUE_COLOR = ColorUtilsKt.getColorBlue_1();
    private final Color ICON_GREY_COLOR = ColorUtilsKt.getColorSecondary5();
    private final Color TEXT_GREY_COLOR = ColorUtilsKt.getColorSecondary6();
    private final Color ICON_GREEN_COLOR = ColorUtilsKt.getColorPrimary3();
    private Callback settingCallback;
    private Consumer<UserMonitoringEntity> completeMonitoringCallback;
    private Consumer<UserMonitoringEntity> receivedMonitoringCallback;
    /**
     * Exactly one element selects the centered layout; zero or several use the row layout, where
     * an empty list draws no rows.
     */
    private List<UserMonitoringEntity> monitorings = new ArrayList<>();
    private double actualImgSize = 1d;
    private String nameToPrint;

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
    public int getOrder() {
        return favoritePtt.getOrder();
    }

    @Override
    public void setOrder(int order) {
        favoritePtt.setOrder(order);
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

    public void setOnSettingsButtonAction(Callback callback) {
        this.settingCallback = callback;
    }

    public void setOnCompleteMonitoringButtonCallback(Consumer<UserMonitoringEntity> callback) {
        this.completeMonitoringCallback = callback;
    }

    public void setOnReceivedMonitoringButtonCallback(Consumer<UserMonitoringEntity> callback) {
        this.receivedMonitoringCallback = callback;
    }

    @Override
    public void repaint() {
        actualImgSize = getHeight() / 10;

        gc.clearRect(0, 0, getWidth(), getHeight());

        // The outer rounded rectangle in the favorite's color (background color when the string is
        // empty) spans 8 to the full size, the inner one 10 to size minus 2, leaving a 2 pixel
        // border; for width 200 they cover x 8 to 200 and 10 to 198.
        gc.setFill(StringUtils.isEmpty(favoritePtt.getColor()) ? BG_COLOR : Paint.valueOf(favoritePtt.getColor()));
        gc.fillRoundRect(8, 8, getWidth() - 8, getHeight() - 8, 16, 16);
        gc.setFill(BG_COLOR);
        gc.fillRoundRect(10, 10, getWidth() - 4 - 8, getHeight() - 8 - 4, 16, 16);

        // highlight the pressed area
        if (pressedArea != null) {
            // The pressed button is shaded through the action area of the area stored on its
            // entity during the previous repaint.
            RectangleEntity area = pressedArea.getActionArea();
            gc.setFill(ColorUtilsKt.getColorSecondary3());
            gc.fillRoundRect(area.x, area.y, area.maxX - area.x, area.maxY - area.y, 16, 16);
        }

        // draw user name and channel name
        calculateHeaderSize("Dj");
        if (monitorings.size() == 1) {
            UserMonitoringEntity entity = monitorings.getFirst();
            User user = entity.getUser();
            Font fU;
            Font fC;
            // Tiles taller than 55 use the bold fonts; shorter ones switch to the smaller user
            // monitoring fonts.
            if (getHeight() > 55) {
                fU = CompositeFavoritePttView.getBoldFont();
                fC = CompositeFavoritePttView.getUserMonitoringBoldFont();
            } else {
                fU = CompositeFavoritePttView.getUserMonitoringUserFont();
                fC = CompositeFavoritePttView.getUserMonitoringChannelFont();
            }
            gc.setFont(fU);
            gc.setFill(ICON_GREY_COLOR);
            calculateUserNameSize(user.getName(), fC);
            // Row 0 of getCellPosition yields three quarters of the height, and the name goes 2.7
            // line heights above it; with height 100 and a measured height of 14, y is 75 minus
            // 37.8, which is 37.2, the top of the text because the baseline is TOP.
            double textPosY = getCellPosition(0, 0, 0).getValue();
            double y = textPosY - (double) userNameSize.getValue() * 2.7;
            // Halving the free width centers the name, for example (300 - 120) / 2 = 90.
            gc.fillText(user.getName(), (getWidth() - (double) userNameSize.getKey()) / 2, y);

            if (user.getChannel() != null) {
                calculateChannelNameSize(user.getChannel().getName(), fC);
                // The channel name goes 1.2 of its own measured height below the top of the user
                // name.
                y += (double) channelNameSize.getValue() * 6 / 5;

                gc.setFont(fC);
                gc.setFill(ICON_GREEN_COLOR);
                gc.fillText(user.getChannel().getName(), (getWidth() - (double) channelNameSize.getKey()) / 2, y);
            }
            drawButtonsSingle(entity);
        } else {
            // i is incremented before use, so rows start at 1, leaving row 0 to the single-entity
            // layout.
            int i = 0;
            double x = 26, y;
            // One line height, measured from "Dj" in the normal font, sets the offsets: with a
            // channel the user name moves up a third of it and the channel name down two thirds;
            // without one the name sits on the row position.
            calculateUserNameSize("Dj", CompositeFavoritePttView.getNormalFont());

            for (UserMonitoringEntity entity : monitorings) {
                i++;
                y = getCellPosition(i, 0, 0).getValue();

                User user = entity.getUser();

                gc.setFont(CompositeFavoritePttView.getNormalFont());
                gc.setFill(ICON_GREY_COLOR);
                gc.fillText(entity.getUser().getName(), x, y - (user.getChannel() == null ? 0 : (double) userNameSize.getValue() / 3));

                if (user.getChannel() != null) {
                    gc.setFont(CompositeFavoritePttView.getUserMonitoringChannelFont());
                    gc.setFill(ICON_GREEN_COLOR);
                    gc.fillText(user.getChannel().getName(), x, y + (user.getChannel() == null ? 0 : (double) userNameSize.getValue() * 2 / 3));
                }
                // draw buttons
                int actual = entity.getType() != null ? (entity.getType() == UserMonitoringType.COMPLETE ? 1 : 2) : 0;
                // Complete uses column 0, two icon widths left of the received button in column 1.
                entity.getCompleteArea().setBounds(drawMonitoringButton(svgCompleteAudio, actual == 1, i, 0));
                entity.getReceivedArea().setBounds(drawMonitoringButton(svgReceivedAudio, actual == 2, i, 1));
            }
        }

        // The check reduces to 35 × height scale > bold text height; at scale 1 with height 16 the
        // name shows, at scale 0.4 (14 < 16) it is hidden.
        double h = (double) headerSize.getValue();
        double y = 8 + 18 * compositeView.getHeightScaleFactor();
        if (8 + 18 * compositeView.getHeightScaleFactor() + 35 * compositeView.getHeightScaleFactor() > y + h) {
            gc.setFill(Color.WHITE);
            gc.setFont(CompositeFavoritePttView.getBoldFont());
            gc.fillText(nameToPrint, 26, y);
        }

        // draw settings
        gc.setFont(CompositeFavoritePttView.getBoldFont());
        gc.setFill(ICON_GREEN_COLOR);
        gc.beginPath();
        gc.fill();
        // The threshold of 58 matches the press handler, so the settings icon is clickable only
        // while drawn.
        if (getHeight() > 58) {
            drawSettings(settingCallback != null, CompositeFavoritePttView.getSettingIcon());
        }
    }

    /**
     * The icon's transformed path is appended to the inherited canvasPath and filled grey; an
     * exception while building it is swallowed, so the icon is skipped and painting goes on.
     */
    private void drawSettings(boolean settingCallback, CompositeFavoritePttView.IconFPTT settingIcon) {
        if (settingCallback) {
            try {
                gc.beginPath();
                canvasPath.append(settingIcon.getTransformIterator(), false);
                gc.setFill(ICON_GREY_COLOR);
                gc.fill();
            } catch (Exception ignored) {
            }
        }
    }

    public UserMonitoringFavoritePttView(FavoritePtt favoritePtt, CompositeFavoritePttView view, CompositeFavoritePttViewController controller) {
        initContext();
        this.favoritePtt = favoritePtt;
        this.compositeView = view;
        this.controller = controller;

        // A TOP baseline makes every y passed to fillText the top of the text, which the offsets
        // in repaint assume.
        gc.setTextBaseline(VPos.TOP);
        userNameLayout.setWrapWidth(0f);
        channelNameLayout.setWrapWidth(0f);

        setOnMousePressed(e -> {
            // Only a plain primary press with no modifier keys and no other button held is
            // handled.
            if (e.getButton() == MouseButton.PRIMARY && !e.isControlDown() && !e.isSecondaryButtonDown() && !e.isShiftDown() && !e.isMiddleButtonDown() && !e.isAltDown()) {
                // The settings icon is tested first, so a press on it never reaches the monitoring
                // buttons.
                if (getHeight() > 58 && settingCallback != null && CompositeFavoritePttView.getSettingIcon().getTransformBounds().contains((float) e.getX(), (float) e.getY())) {
                    settingCallback.call();
                } else {
                    // Every entity is checked; within one entity the complete button wins over the
                    // received one, and a button whose consumer is null is ignored. If several
                    // areas match, pressedArea keeps the last.
                    for (UserMonitoringEntity entity : monitorings) {
                        RectangleEntity areaC = entity.getCompleteArea().getActionArea();
                        if (areaC.contains(e.getX(), e.getY()) && completeMonitoringCallback != null) {
                            pressedArea = entity.getCompleteArea();
                            completeMonitoringCallback.accept(entity);
                        } else {
                            RectangleEntity areaR = entity.getReceivedArea().getActionArea();
                            if (areaR.contains(e.getX(), e.getY()) && receivedMonitoringCallback != null) {
                                pressedArea = entity.getReceivedArea();
                                receivedMonitoringCallback.accept(entity);
                            }
                        }
                    }
                    repaint();
                }
            }
        });

        setOnMouseMoved(e -> {
            // Each flag records whether the pointer is over that kind of button on any entity; a
            // tooltip is shown only if not yet showing, offset from the pointer by the area's
            // width and height, and hidden once no area contains the pointer.
            boolean completed = false, received = false;
            for (UserMonitoringEntity entity : monitorings) {
                if (entity.getCompleteArea().contains(e.getX(), e.getY())) {
                    completed = true;
                    completedTooltip.setText(UserMonitoringPlugin.BUNDLE.getString("monitor_complete_audio"));
                    if (!completedTooltip.isShowing()) {
                        RectangleEntity completeArea = entity.getCompleteArea();
                        completedTooltip.show(this, e.getScreenX() + (completeArea.maxX - completeArea.x), e.getScreenY() + (completeArea.maxY - completeArea.y));
                    }
                }
                if (entity.getReceivedArea().contains(e.getX(), e.getY())) {
                    received = true;
                    receivedTooltip.setText(UserMonitoringPlugin.BUNDLE.getString("monitor_received_audio"));
                    if (!receivedTooltip.isShowing()) {
                        RectangleEntity receivedArea = entity.getReceivedArea();
                        receivedTooltip.show(this, e.getScreenX() + (receivedArea.maxX - receivedArea.x), e.getScreenY() + (receivedArea.maxY - receivedArea.y));
                    }
                }
            }
            if (!completed) {
                completedTooltip.hide();
            }
            if (!received) {
                receivedTooltip.hide();
            }
        });

        setOnMouseReleased(e -> {
            // Releasing ends any drag held by the shared prompt and clears the pressed highlight
            // before redrawing.
            CompositeFavoritePttView.getMousePromt().releaseDrag();
            pressedArea = null;
            repaint();
        });

        setOnMouseDragExited(e -> {
            CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null);
        });

        setOnMouseDragEntered(e -> {
            CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null);
        });

        setOpacity(0);

        setOnMouseDragOver(e -> {
            e.consume();

            // Only the 8 pixel strip along the left and top edges, outside the drawn frame,
            // triggers reordering; drag-over elsewhere is just consumed.
            if (e.getX() <= 8 || e.getY() <= 8) {
                CompositeFavoritePttView.dragReorder(this, e);
                return;
            }
        });

        setOnDragDetected(e -> {
            // Drag start is the mirror case: it is ignored inside the edge strip and needs a
            // secondary button with no modifiers, so it never competes with the primary press that
            // fires the callbacks.
            if (e.getX() <= 8 || e.getY() <= 8) {
                return;
            }

            if (e.getButton() != MouseButton.SECONDARY || e.isControlDown() || e.isPrimaryButtonDown() || e.isShiftDown() || e.isMiddleButtonDown() || e.isAltDown()) {
                return;
            }

            // startFullDrag makes JavaFX deliver MouseDragEvents to the nodes the pointer crosses,
            // which drag-entered, drag-over and drag-exited handlers depend on.
            startFullDrag();
            CompositeFavoritePttView.getMousePromt().initDrag(e, favoritePtt, this);
        });
        setOnMouseDragged(e -> {
            e.consume();
            CompositeFavoritePttView.getMousePromt().movePromt(e);
        });
        setOnMouseDragReleased(e -> {
        });
    }

    public void setOnPttButtonAction(Callback callback) {
    }

    @Override
    public void onResize(double newWidth, double newHeight) {
        if (getWidth() == newWidth && getHeight() == newHeight) {
            return;
        }

        setWidth(newWidth);
        setHeight(newHeight);

        repaint();
    }

    @Override
    public String getName() {
        return favoritePtt.getName();
    }

    @Override
    public int getChannelId() {
        return -10;
    }

    @Override
    public void setColor(String color) {
    }

    /**
     * Returns (x, y). Row 0: x = width / 2 - imageWidth / 2 + (1 - col) × 2 × imageWidth - 8, y =
     * three quarters of the height; width 300 and icon width 20 give 132 for column 1, 172 for
     * column 0. Other rows: x = 8 + 290 × width scale - (1 - col) × 2 × imageWidth, y = 8 + lp ×
     * height scale + row × 35 × height scale; at scale 1 row 1 has y 78.5 and x 298 and 258.
     */
    private Pair<Double, Double> getCellPosition(int row, int col, double imageWidth) {
        double lp = 18 + 17.5 * compositeView.getHeightScaleFactor();
        if (row == 0) {
            // if we have only one monitoring
            return new Pair(getWidth() / 2 - imageWidth / 2 + (1 - col) * 2 * imageWidth - 8, getHeight() / 4 * 3);
        } else {
            return new Pair(8 + 290 * compositeView.getWidthScaleFactor() - (1 - col) * 2 * imageWidth, 8 + lp * compositeView.getHeightScaleFactor() + row * 35 * compositeView.getHeightScaleFactor());
        }
    }

    private RectangleEntity drawMonitoringButton(CompositeFavoritePttView.IconFPTT completeImage, boolean active, int row, int col) {
        // The icon is first rescaled at its current corner, and the width read next feeds the
        // column offset; a second call moves it to the cell position, 2 pixels higher.
        completeImage.setTranslateAndScale(completeImage.getMinX(), completeImage.getMinY(), compositeView.getWidthScaleFactor(), compositeView.getWidthScaleFactor());
        Pair<Double, Double> cellPosition = getCellPosition(row, col, completeImage.getWidth());
        double x = cellPosition.getKey();
        double y = cellPosition.getValue() - 2;
        completeImage.setTranslateAndScale(x, y, compositeView.getWidthScaleFactor(), compositeView.getWidthScaleFactor());

        gc.beginPath();
        canvasPath.append(completeImage.getTransformIterator(), false);
        gc.setFill(active ? ICON_BLUE_COLOR : ICON_GREY_COLOR);
        gc.fill();

        // The rectangle is read from the icon after translation; callers copy it into an entity
        // area with setBounds because the shared icon moves on the next call.
        return new RectangleEntity(completeImage.getMinX(), completeImage.getMinY(), completeImage.getMaxX(), completeImage.getMaxY());
    }

    @Override
    public boolean isFPTTDisabled(boolean isZoneSelectorEnabled) {
        return false;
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
    public void setNameToPrint(String nameToPrint) {
        this.nameToPrint = nameToPrint;
    }

    @Override
    public void setSizeName(Pair<Double, Double> sizeName) {
        this.sizeName = sizeName;
    }

    @Override
    public boolean needCalculatePaint() {
        return true;
    }

    private void calculateHeaderSize(String name) {
        headerLayout.setContent(name, FontHelper.getNativeFont(CompositeFavoritePttView.getBoldFont()));
        headerSize = new Pair<>((double) headerLayout.getBounds().getWidth(), (double) headerLayout.getBounds().getHeight());
    }

    private void calculateUserNameSize(String name, Font font) {
        userNameLayout.setContent(name, FontHelper.getNativeFont(font));
        userNameSize = new Pair<>((double) userNameLayout.getBounds().getWidth(), (double) userNameLayout.getBounds().getHeight());
    }

    private void calculateChannelNameSize(String name, Font font) {
        channelNameLayout.setContent(name, FontHelper.getNativeFont(font));
        channelNameSize = new Pair<>((double) channelNameLayout.getBounds().getWidth(), (double) channelNameLayout.getBounds().getHeight());
    }

    /**
     * Row 0 puts complete in column 1 and received in column 0, so received sits two icon widths
     * right of complete; any type other than COMPLETE highlights received, and a null type leaves
     * both grey.
     */
    private void drawButtonsSingle(UserMonitoringEntity entity) {
        if (entity.getType() != null) {
            if (entity.getType() == UserMonitoringType.COMPLETE) {
                entity.getCompleteArea().setBounds(drawMonitoringButton(svgCompleteAudio, true, 0, 1));
                entity.getReceivedArea().setBounds(drawMonitoringButton(svgReceivedAudio, false, 0, 0));
            } else {
                entity.getCompleteArea().setBounds(drawMonitoringButton(svgCompleteAudio, false, 0, 1));
                entity.getReceivedArea().setBounds(drawMonitoringButton(svgReceivedAudio, true, 0, 0));
            }
        } else {
            entity.getCompleteArea().setBounds(drawMonitoringButton(svgCompleteAudio, false, 0, 1));
            entity.getReceivedArea().setBounds(drawMonitoringButton(svgReceivedAudio, false, 0, 0));
        }
    }

    public void setMonitorings(List<UserMonitoringEntity> entities) {
        // The list is copied, so later changes to the caller's list do not reach the view; no
        // repaint is triggered, so new entries and their button areas appear only after the next
        // repaint.
        this.monitorings = new ArrayList<>(entities);
    }

    @Override
    public FavoritePtt getFavoritePtt() {
        return this.favoritePtt;
    }
}
