/*
 * Draws one favorite-PTT tile on a canvas and turns mouse input on it into PTT press and release,
 * listen toggles, status messages, popups and channel merges. The constructor wires every mouse
 * handler, while repaint() redraws the whole tile from fields that the setters and the composite
 * view fill in; text to print and its measured size come from the view's calculate methods through
 * the setSize/…ToPrint setters. Clickable areas (status boxes, cross area) get their bounds
 * recorded during repaint and are hit-tested by the handlers, so hit-testing follows the last
 * paint. On tiles narrower than 130, a one-second hover opens a larger popup copy, and state
 * setters forward their values to it while it exists.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;
import com.sun.javafx.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.geometry.Point2D;
import javafx.geometry.VPos;
import javafx.scene.input.MouseButton;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.stage.Popup;
import javafx.stage.Screen;
import javafx.util.Duration;
import javafx.util.Pair;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageManager;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.FavoritePttTetraAddress;
import norvivex.plugins.favorite_ptt.FavoritePttTileLabels;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.notificationpane.entityes.FPTTDragAndDropEntity;
import norvivex.service.dialogs.MessageDialog;
import norvivex.service.dialogs.settings.DialogsDTAAnswerSettingsKeys;
import norvivex.ui.dialogs.StaticDialogsNames;
import norvivex.ui.utils.Animations;

/**
 * Tile for one FavoritePtt; the composite view owns layout and measuring and calls back into the
 * setters here before repaint uses the results.
 */
public class CanvasFPTTview extends CanvasFpttButton {
    /**
     * Builds the LXR resource and TETRA call-type lines; repaint draws them and the getters below
     * hand the same strings to the view for measuring.
     */
    private final FavoritePttTileLabels tileLabels = new FavoritePttTileLabels();

    public static final int BORDER_WIDTH = 2;
    private final ChannelPlugin channelPlugin;
    private final FavoritePtt favoritePtt;
    /**
     * Kept in step with colorState by setFavoritePttState; it also picks icon colors and is copied
     * into a new popup.
     */
    private FavoritePttState favoritePttState = FavoritePttState.RELEASED;
    /**
     * Fill of the inner rounded rectangle; the outer one in the border color stays visible as a
     * frame around it.
     */
    private Paint colorState = CompositeFavoritePttView.getBcColorReleased();
    /**
     * Timeline with a 60 target frame rate; the single key frame added in the constructor makes it
     * a one-second hover delay whose finish handler opens the popup.
     */
    private final Timeline showScale = new Timeline(60);
    private Callback pressedCallback;
    private Callback releasedCallback;
    /**
     * Set only when a press reached pressedCallback, so the release handler can call
     * releasedCallback even if the pointer ends over the edge strip or an icon.
     */
    private boolean pttPressed = false;
    private CanvasFPTTPopUpView popUpView;
    private String nameToPrint;
    private String whoTalking;
    private String whoTalkingToPrint;
    private String channelStatus;
    private String channelStatusToPrint;
    /**
     * Used only in drawChannelListen to measure the height of a sample string in the bold font.
     */
    private final TextLayout userNameLayout = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    private FPTTSoundState soundState = FPTTSoundState.UNDEFINED;
    private Popup popup;
    /**
     * Name of the channel targeted by the last multichannel request; updateMultiChannel reports it
     * once in a tray notification and clears it.
     */
    private String mergedChannel = null;
    private String crossChannelsToPrint;
    private boolean showGroup = false;
    private final Color WHITE_COLOR = Color.WHITE;
    private final Color ICON_BLUE_COLOR = ColorUtilsKt.getColorBlue_1();
    private final Color ICON_GREY_COLOR = ColorUtilsKt.getColorSecondary5();
    private final Color TEXT_GREY_COLOR = ColorUtilsKt.getColorSecondary6();
    private final Color ICON_GREEN_COLOR = ColorUtilsKt.getColorPrimary3();
    /**
     * Receives the channel id of the clicked row on a CHANNEL_LISTEN tile; the press handler calls
     * it without a null check, so it must be set before such tiles are clicked.
     */
    private Consumer<Integer> onToggleListen;
    private CompositeFavoritePttView compositeView;

    /**
     * Both constants are unscaled; getChannelLineY multiplies them by the view's height scale
     * factor.
     */
    public static final int TEXT_PADDING = 18;
    public static final int LINE_STEP = 35;

    @Override
    public FavoritePtt getFavoritePtt() {
        return favoritePtt;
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
    public String getChannelStatus() {
        return channelStatus;
    }

    @Override
    public String getWhoTalking() {
        return whoTalking;
    }

    @Override
    public void setShowGroup(boolean bool) {
        showGroup = bool;
    }

    @Override
    public String getName() {
        return favoritePtt.getName();
    }

    @Override
    public int getChannelId() {
        return favoritePtt != null ? favoritePtt.getChannelId() : -10;
    }

    /**
     * Each Pair holds width as key and height as value, set by the view after measuring; they stay
     * zero until then, which centers text as if it had no size.
     */
    public Pair<Double, Double> sizeName = new Pair<>(0d, 0d);
    public Pair<Double, Double> sizeWhoTalking = new Pair<>(0d, 0d);
    public Pair<Double, Double> sizeChannelStatus = new Pair<>(0d, 0d);
    public Pair<Double, Double> sizeCrossChannels = new Pair<>(0d, 0d);
    /**
     * Measured widths of the extra call-tile lines, used only to center them horizontally in
     * repaint.
     */
    private double sipTextWidth;
    private double callTypeTextWidth;
    private double lxrTextWidth;
    private double lxrResTextWidth;
    private Callback settingCallback;

    /**
     * Four slots, one per status-message button; each holds the message and the area it was last
     * painted in, which the mouse handlers hit-test.
     */
    private final StatusMessageEntity[] statusArray = new StatusMessageEntity[4];
    /**
     * Bounds are written in repaint only when the cross/multi string is non-blank and the tile is
     * taller than 78.
     */
    private final RectangleEntity crossArea = new RectangleEntity();

    public CanvasFPTTview(String name, String color, FavoritePtt favoritePtt, CompositeFavoritePttView view) {
        super();
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        compositeView = view;
        this.favoritePtt = favoritePtt;
        // With a TOP baseline, each fillText y is the top of the text, which all vertical offsets
        // in repaint and the listen-row math assume.
        gc.setTextBaseline(VPos.TOP);
        setOpacity(0);

        // A lone key frame at one second makes the timeline a plain delay; playFromStart on hover
        // restarts it.
        showScale.getKeyFrames().add(new KeyFrame(Duration.millis(1000)));
        showScale.setOnFinished(event -> {
            // Width is checked again when the delay ends because the tile may have been resized
            // meanwhile; an existing popUpView means a popup is already open, so none is stacked.
            if (getWidth() < 130) {
                if (popUpView != null) {
                    return;
                }
                if (popup == null) {
                    popup = new Popup();
                }
                // The popup copy is seeded with every current state value so it matches the tile
                // from its first paint; later changes reach it through the setters.
                popUpView = new CanvasFPTTPopUpView(name, color, favoritePtt);
                popup.getContent().add(popUpView);
                popup.setAutoFix(false);

                popUpView.setFavoritePttState(favoritePttState);
                popUpView.setOnPttButtonActions(pressedCallback, releasedCallback);
                popUpView.setOnSettingsButtonAction(settingCallback);
                popUpView.setActiveState(soundState);
                popUpView.setChannelStatus(channelStatus);
                popUpView.setWhoTalked(whoTalking);
                popUpView.setShowGroup(showGroup);

                // The popup is a fixed 327 wide; the same width is used below to keep it on
                // screen.
                popUpView.onResize(327, 190);
                popUpView.setVisible(false);
                popUpView.setOnCloseRequest(closeEvent -> {
                    popup.hide();
                });
                // Clearing popUpView on hide stops the setters from forwarding to a closed popup
                // and lets the next hover build a new one.
                popup.setOnHiding(hidingEvent -> popUpView = null);
                Animations.BounceIn(popUpView);
                Point2D point = localToScreen(0, 0);
                Screen currentScreen = Utils.getScreenForPoint(point.getX(), point.getY());
                double pointToView;
                // Keeps the popup inside the current screen: with screen maxX 1920 and the tile at
                // x 1700, 1700+327 = 2027 exceeds it, so the popup goes to 1920-327-20 = 1573.
                if (point.getX() + 327 > currentScreen.getBounds().getMaxX()) {
                    pointToView = currentScreen.getBounds().getMaxX() - 327 - 20;
                } else {
                    pointToView = point.getX();
                }
                popup.show(getScene().getWindow(), pointToView, point.getY());
                CompositeFavoritePttView.setScaleTilePopUp(popup);
            }
        });

        StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();
        // Every slot gets a fresh entity first so each has a non-null area for hit tests, even
        // when fewer than four messages exist.
        for (int i = 0; i < 4; i++) {
            statusArray[i] = new StatusMessageEntity();
        }

        int i = 0;
        // The index advances for every id, permitted or not, so slot i matches the i-th id and the
        // box position repaint draws for it.
        for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
            StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
            if (statusMessage != null) {
                statusArray[i].message = statusMessage;
            }
            i++;
        }

        // Hover arms the popup delay only on narrow tiles and only when the timeline is not
        // already running or paused.
        setOnMouseEntered(e -> {
            e.consume();
            if (getWidth() < 130 && showScale.getStatus() == Animation.Status.STOPPED) {
                showScale.playFromStart();
            }
        });

        // Leaving the tile cancels a pending popup by stopping the delay and hides the tooltip
        // shared by all tiles.
        setOnMouseExited(e -> {
            if (showScale.getStatus() == Animation.Status.RUNNING) {
                showScale.stop();
            }
            CompositeFavoritePttView.getTooltipStatusMessage().hide();
        });

        setOnMousePressed(e -> {
            // The 8-pixel strip along the left and top lies outside the painted rounded rectangle,
            // which starts at (8,8); presses there are ignored and drags over it reorder tiles.
            if (e.getX() <= 8 || e.getY() <= 8) {
                return;
            }
            e.consume();
            // Any press first cancels a pending popup and closes an open one, before modifier
            // checks, so even a right press closes it.
            if (showScale.getStatus() == Animation.Status.RUNNING) {
                showScale.stop();
            }
            if (popUpView != null) {
                popUpView = null;
            }
            if (popup != null) {
                popup.hide();
                popup = null;
            }
            // Only a plain primary press with no modifiers and no other button held goes on to
            // icons or PTT.
            if (e.getButton() != MouseButton.PRIMARY || e.isControlDown() || e.isSecondaryButtonDown() || e.isShiftDown() || e.isMiddleButtonDown() || e.isAltDown()) {
                return;
            }
            // Icons and status boxes are only painted on tiles taller than 58, so they are only
            // hit-tested there; shorter tiles go straight to PTT.
            if (getHeight() > 58) {
                if (settingCallback != null) {
                    // Icon bounds come from shared CompositeFavoritePttView icons and are compared
                    // in tile-local coordinates.
                    if (CompositeFavoritePttView.getSettingIcon().getTransformBounds().contains((float) e.getX(), (float) e.getY())) {
                        settingCallback.call();
                        return;
                    }
                }
                // The group icon reacts only when showGroup is set, matching repaint, which draws
                // it only for STATIC tiles with showGroup.
                if (CompositeFavoritePttView.getGroupIcon().getTransformBounds().contains((float) e.getX(), (float) e.getY()) && showGroup) {
                    CompositeFavoritePttView.showGroupPopUp(getChannelId(), e.getScreenX(), e.getScreenY(), this);
                    return;
                }
                // The cross area is only clickable while the cross/multi string is non-blank, the
                // same condition repaint uses to draw the icon.
                if (StringUtils.isNotBlank(getCrossAndMultiString())) {
                    if (crossArea.contains((float) e.getX(), (float) e.getY())) {
                        CompositeFavoritePttView.showCrossPopUp(getChannelId(), e.getScreenX(), e.getScreenY(), this);
                        return;
                    }
                }
                // A press on a status box sends that status message and hides the tooltip instead
                // of pressing PTT.
                boolean t = false;
                for (StatusMessageEntity f : statusArray) {
                    if (f.area.contains(e.getX(), e.getY())) {
                        t = true;
                        onStatusMessageButtonAction(f.message);
                        CompositeFavoritePttView.getTooltipStatusMessage().hide();
                    }
                }
                if (t) {
                    return;
                }

                // Tall CHANNEL_LISTEN tiles never fire PTT: a press picks one of three rows and
                // toggles that channel. With scale 1 the first row's band starts at 8+35.5+35 =
                // 78.5 and the next at 113.5; a press at y 80 tests 84, which falls in row 0. The
                // +4 shifts the band slightly above the text top.
                if (favoritePtt.getType() == FavoritePtt.Type.CHANNEL_LISTEN) {
                    for (int row = 0; row <= 2; row++) {
                        if ((e.getY() + 4) >= getChannelLineY(TEXT_PADDING + 17.5 * compositeView.getHeightScaleFactor(), LINE_STEP, row) &&
                                (e.getY() + 4) < getChannelLineY(TEXT_PADDING + 17.5 * compositeView.getHeightScaleFactor(), LINE_STEP, row + 1)) {
                            // rows without a listened channel are left empty on the tile
                            if (row < favoritePtt.getListenChannels().size()) {
                                onToggleListen.accept(favoritePtt.getListenChannels().get(row));
                            }
                            return;
                        }
                    }
                    return;
                }
            }
            // Remembering the press lets the release handler pair it with releasedCallback.
            if (pressedCallback != null) {
                pttPressed = true;
                pressedCallback.call();
            }
        });
        setOnMouseReleased(e -> {
            // The drag prompt is released on every release, before any early return.
            CompositeFavoritePttView.getMousePromt().releaseDrag();
            // A release after a PTT press always reaches releasedCallback, wherever it happens.
            final boolean wasPttPressed = pttPressed && e.getButton() == MouseButton.PRIMARY;
            if (wasPttPressed) pttPressed = false;
            // Edge-strip releases are ignored only when no PTT press is pending, so a pending
            // press always gets released.
            if (!wasPttPressed && (e.getX() <= 8 || e.getY() <= 8)) {
                return;
            }
            e.consume();
            if (e.getButton() != MouseButton.PRIMARY) {
                return;
            }
            // Without a pending press, releases over icons or the cross area do nothing; a release
            // over a status box shows its tooltip instead.
            if (!wasPttPressed && getHeight() > 58) {
                if (CompositeFavoritePttView.getSettingIcon().getTransformBounds().contains((float) e.getX(), (float) e.getY())) {
                    return;
                }
                if (CompositeFavoritePttView.getGroupIcon().getTransformBounds().contains((float) e.getX(), (float) e.getY())) {
                    return;
                }
                if (crossArea.contains(e.getX(), e.getY())) {
                    return;
                }
                for (StatusMessageEntity f : statusArray) {
                    if (f.area.contains(e.getX(), e.getY())) {
                        Point2D point = localToScreen(e.getX(), e.getY());
                        Screen currentScreen = Utils.getScreenForPoint(point.getX(), point.getY());
                        double pointToView;
                        // Keeps the 200-wide tooltip on screen: with screen maxX 1920 and pointer
                        // x 1800, 2000 exceeds it, so x becomes 1700; otherwise it sits 10 to the
                        // right of the pointer.
                        if (point.getX() + 200 > currentScreen.getBounds().getMaxX()) {
                            pointToView = currentScreen.getBounds().getMaxX() - 200 - 20;
                        } else {
                            pointToView = point.getX() + 10;
                        }
                        CompositeFavoritePttView.getTooltipStatusMessage().show(this, pointToView, e.getScreenY() + 10);
                        return;
                    }
                }
            }
            // Reached by any primary release not handled above, with or without a prior press;
            // afterwards any pending or open popup is closed as on press.
            if (releasedCallback != null) {
                releasedCallback.call();
                if (showScale.getStatus() == Animation.Status.RUNNING) {
                    showScale.stop();
                }
                if (popUpView != null) {
                    popUpView = null;
                }
                if (popup != null) {
                    popup.hide();
                    popup = null;
                }
            }
        });

        // A right click on a STATIC tile opens the direct-call popup; other tile types ignore it.
        setOnMouseClicked(e -> {
            if (e.getX() <= 8 || e.getY() <= 8) {
                return;
            }
            e.consume();
            if (e.getButton().equals(MouseButton.SECONDARY)) {
                if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                    return;
                }
                CompositeFavoritePttView.showDirectCallPopup(favoritePtt.getChannelId(), e.getScreenX(), e.getScreenY(), this);
            }
        });

        // Over the edge strip a drag reorders tiles. Elsewhere only a STATIC tile dragged onto
        // another STATIC tile updates the merge prompt: same channel clears the target name,
        // channels already sharing a multichannel or cross connection show the merged state,
        // anything else shows this tile's name as the target.
        setOnMouseDragOver(e -> {
            e.consume();
            if (e.getX() <= 8 || e.getY() <= 8) {
                CompositeFavoritePttView.dragReorder(this, e);
                return;
            }

            if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                return;
            }
            if (e.getGestureSource() instanceof CanvasFPTTview) {
                final CanvasFPTTview l = (CanvasFPTTview) e.getGestureSource();
                if (l.favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                    return;
                }
                if (l.getChannelId() == favoritePtt.getChannelId()) {
                    CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null);
                    return;
                }
                // Multichannel ids above zero mean membership; both channels must carry the same
                // positive id to count as merged.
                if (channelPlugin.getChannel(favoritePtt.getChannelId()).getMultiChannelId() > 0 &&
                        channelPlugin.getChannel(favoritePtt.getChannelId()).getMultiChannelId() == channelPlugin.getChannel(l.getChannelId()).getMultiChannelId()) {
                    CompositeFavoritePttView.getMousePromt().channelIsMerged();
                    return;
                }
                final String s1 = channelPlugin.getChannel(favoritePtt.getChannelId()).getCrossServerConnectionName();
                final String s2 = channelPlugin.getChannel(l.getChannelId()).getCrossServerConnectionName();
                // Cross connection names must be non-null, equal and longer than one character for
                // the channels to count as already connected.
                if (s1 != null && s2 != null && s1.equals(s2) && s1.length() > 1) {
                    CompositeFavoritePttView.getMousePromt().channelIsMerged();
                    return;
                }
                CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(favoritePtt.getName());
            }
        });

        // Drags start only while the DGUC plugin is present and enabled, and only with the
        // secondary button alone; startFullDrag makes other tiles receive the MouseDragOver and
        // MouseDragReleased events handled here.
        setOnDragDetected(e -> {
            if (e.getX() <= 8 || e.getY() <= 8) {
                return;
            }
            final DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            if (plugin != null) {
                if (!plugin.isEnabled()) {
                    return;
                }
                if (e.getButton() != MouseButton.SECONDARY || e.isControlDown() || e.isPrimaryButtonDown() || e.isShiftDown() || e.isMiddleButtonDown() || e.isAltDown()) {
                    return;
                }
                startFullDrag();
                CompositeFavoritePttView.getMousePromt().initDrag(e, favoritePtt, this);
            }
        });

        // Keeps the drag prompt under the pointer while dragging.
        setOnMouseDragged(e -> {
            e.consume();
            CompositeFavoritePttView.getMousePromt().movePromt(e);
        });

        // A drop repeats the drag-over checks, so the dialog only appears for two different STATIC
        // channels not yet merged either way.
        setOnMouseDragReleased(e -> {
            if (e.getX() <= 8 || e.getY() <= 8) {
                return;
            }
            if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                return;
            }
            CanvasFPTTview content;
            if (e.getGestureSource() instanceof CanvasFPTTview) {
                content = (CanvasFPTTview) e.getGestureSource();
                if (content.favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                    return;
                }
                if (favoritePtt.getChannelId() == content.getChannelId()) {
                    return;
                }
                // channelIn is the dragged tile's channel and channelThis is the channel of the
                // tile dropped on.
                Channel channelIn = channelPlugin.getChannel(content.getChannelId());
                Channel channelThis = channelPlugin.getChannel(favoritePtt.getChannelId());
                if (channelThis.getMultiChannelId() > 0 && channelThis.getMultiChannelId() == channelIn.getMultiChannelId()) {
                    return;
                }

                if (channelThis.getCrossServerConnectionName() != null &&
                        channelIn.getCrossServerConnectionName() != null &&
                        channelThis.getCrossServerConnectionName().equals(channelIn.getCrossServerConnectionName()) &&
                        channelThis.getCrossServerConnectionName().length() > 1) return;

                // The header is formatted with the dragged channel's name first and the target's
                // second.
                String dlgHeader = String.format(Globals.dialogBundle.getString("dialog_fptt_multichannel_merge"), channelIn.getName(), channelThis.getName());
                // Each button label carries a prefix before the colon; the labels are passed in
                // display order after the answer callback.
                String btnToCrossChannel = String.format("green:%s", Globals.dialogBundle.getString("dialog_fptt_cross_create"));
                String btnToMultiChannel = String.format("green-phantom:%s", Globals.dialogBundle.getString("dialog_fptt_multi_create"));

                User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                if (currentUser != null) {
                    // When the user config allow_csc equals "1", three buttons offer cross
                    // connection, multichannel and cancel; otherwise only multichannel and cancel.
                    // The callback treats 1 as the first button and 2 as the second, so the
                    // meaning of 1 differs between the two dialogs. Without a current user no
                    // dialog appears.
                    if ("1".equals(currentUser.getConfig("allow_csc"))) {
                        Globals.DIALOGS_SERVICE.showDTADialog(StaticDialogsNames.FPTT_MERGE_CHANNEL_DIALOG,
                                Globals.SERVICE.getPluginManager().getPlugin(FavoritePttPlugin.class),
                                null,
                                dlgHeader,
                                DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE, value -> {
                                    // The merge runs on the dragged tile, with this tile's channel
                                    // as the target.
                                    if (value == 2) {
                                        ((CanvasFPTTview) e.getGestureSource()).readyToPutMultiChannel(channelThis);
                                    } else if (value == 1 && content.getChannelId() != favoritePtt.getChannelId()) {
                                        ((CanvasFPTTview) e.getGestureSource()).readyToPutCrossServerConnection(channelThis);
                                    }
                                }, MessageDialog.ButtonsAlignment.Vertical,
                                btnToCrossChannel,
                                btnToMultiChannel,
                                Globals.dialogBundle.getString("dialog_cancel")
                        );
                    } else {
                        Globals.DIALOGS_SERVICE.showDTADialog(StaticDialogsNames.FPTT_MERGE_CHANNEL_DIALOG,
                                Globals.SERVICE.getPluginManager().getPlugin(FavoritePttPlugin.class),
                                null,
                                dlgHeader,
                                DialogsDTAAnswerSettingsKeys.FPTT_MULTILICHANNEL_MERGE, value -> {
                                    if (value == 1) {
                                        ((CanvasFPTTview) e.getGestureSource()).readyToPutMultiChannel(channelThis);
                                    }
                                }, MessageDialog.ButtonsAlignment.Vertical,
                                btnToMultiChannel,
                                Globals.dialogBundle.getString("dialog_cancel")
                        );
                    }
                }
            }
        });

        // Leaving a STATIC tile during a tile drag clears the target name from the prompt.
        setOnMouseDragExited(e -> {
            if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
                return;
            }
            if (e.getGestureSource() instanceof CanvasFPTTview) {
                CompositeFavoritePttView.getMousePromt().updateNameChannelsToMerge(null);
            }
        });

        // On tall tiles, moving over a status box shows the shared tooltip for that box or moves
        // it with the pointer if already shown; anywhere else hides it. Only the first show is
        // clamped to the screen.
        setOnMouseMoved(e -> {
            if (getHeight() > 58) {
                boolean t = false;
                for (StatusMessageEntity f : statusArray) {
                    if (f.area.contains(e.getX(), e.getY())) {
                        t = true;

                        CompositeFavoritePttView.setTooltipStatusMessage(f);
                        Point2D point = localToScreen(e.getX(), e.getY());
                        Screen currentScreen = Utils.getScreenForPoint(point.getX(), point.getY());
                        double pointToView;
                        if (point.getX() + 200 > currentScreen.getBounds().getMaxX()) {
                            pointToView = currentScreen.getBounds().getMaxX() - 200 - 20;
                        } else {
                            pointToView = point.getX() + 10;
                        }

                        if (CompositeFavoritePttView.getTooltipStatusMessage().isShowing()) {
                            CompositeFavoritePttView.getTooltipStatusMessage().setAnchorX(e.getScreenX() + 10);
                            CompositeFavoritePttView.getTooltipStatusMessage().setAnchorY(e.getScreenY() + 10);
                        } else {
                            CompositeFavoritePttView.getTooltipStatusMessage().show(this, pointToView, e.getScreenY() + 10);
                        }
                    }
                }
                if (!t) {
                    CompositeFavoritePttView.getTooltipStatusMessage().hide();
                }
            }
        });
    }

    /**
     * Puts this tile's channel into channelTo's cross connection. Neither in one: a new connection
     * is created for both. This channel already in one: it is removed first and, in the removal
     * callback, added to channelTo's connection or a new one is created. Only channelTo in one:
     * this channel is added to it.
     */
    private void readyToPutCrossServerConnection(Channel channelTo) {
        Channel channelThis = channelPlugin.getChannel(favoritePtt.getChannelId());

        // Both negations of isNotBlank mean both connection names are blank.
        if (!StringUtils.isNotBlank(channelThis.getCrossServerConnectionName()) && !StringUtils.isNotBlank(channelTo.getCrossServerConnectionName())) {
            compositeView.createNewCrossConnection(channelTo.getId(), favoritePtt.getChannelId());
        } else {
            if (StringUtils.isNotBlank(channelThis.getCrossServerConnectionName())) {
                // Adding waits for the removal callback so the channel is out of its old
                // connection before joining another.
                compositeView.removeFromExistCrossConnection(channelThis.getCrossServerConnectionName(), favoritePtt.getChannelId(), result -> {
                    if (StringUtils.isNotBlank(channelTo.getCrossServerConnectionName())) {
                        compositeView.addToCrossConnection(channelTo.getCrossServerConnectionName(), channelThis.getId());
                    } else {
                        compositeView.createNewCrossConnection(channelTo.getId(), channelThis.getId());
                    }
                });
            } else {
                compositeView.addToCrossConnection(channelTo.getCrossServerConnectionName(), channelThis.getId());
            }
        }
    }

    /**
     * Requests a multichannel holding this channel and channelTo. If channelTo has no multichannel
     * (id below 1, negatives clamped to 0), both ids go in with id 0; otherwise only this channel
     * joins the existing one. Example: channelTo 7 without multichannel and this 12 gives [7, 12]
     * with 0; channelTo in multichannel 3 gives [12] with 3.
     */
    private void readyToPutMultiChannel(Channel channelTo) {
        // send multichannel request
        Channel channelThis = channelPlugin.getChannel(favoritePtt.getChannelId());
        int multiChannelId = Math.max(channelTo.getMultiChannelId(), 0);
        List<Integer> idList = new ArrayList<>();
        if (multiChannelId < 1) {
            idList.add(channelTo.getId());
        }
        idList.add(channelThis.getId());

        // Stored so updateMultiChannel can notify once the merge is reflected in the channel data.
        this.mergedChannel = channelTo.getName();
        CompositeFavoritePttView.putChannelToMultichannel(idList, multiChannelId);
    }

    @Override
    public void onResize(double widthDouble, double heightDouble) {
        // Repaints only when width or height actually changes.
        if (widthDouble != getWidth() || heightDouble != getHeight()) {
            setWidth(widthDouble);
            setHeight(heightDouble);
            repaint();
        }
    }

    @Override
    protected void repaint() {
        // Any exception stops the paint where it occurs and is discarded, so the tile can be left
        // partly drawn.
        try {
            gc.clearRect(0, 0, getWidth(), getHeight());

            // STATIC tiles take the frame color from their channel's "color" config, with a
            // default string when it is unset; a blank value falls back to the favorite's own
            // color, as do all other tile types.
            if (favoritePtt.getType() == FavoritePtt.Type.STATIC && (channelPlugin.getChannel(favoritePtt.getChannelId()) != null)) {
                final String colorB = channelPlugin.getChannel(favoritePtt.getChannelId()).getConfigOrDefault("color", "#706D6D");
                if (StringUtils.isNotBlank(colorB)) {
                    gc.setFill(Paint.valueOf(colorB));
                } else {
                    gc.setFill(Paint.valueOf(favoritePtt.getColor()));
                }
            } else {
                gc.setFill(Paint.valueOf(favoritePtt.getColor()));
            }

            if (favoritePtt.getType() == FavoritePtt.Type.CHANNEL_LISTEN) {
                // The outer rectangle spans from 8 to the full width and height; the inner one
                // from 10 to width-2 and height-2, leaving a 2-pixel frame on every side (width
                // 200: outer 8..200, inner 10..198).
                gc.fillRoundRect(
                        8,
                        8,
                        getWidth() - 8,
                        getHeight() - 8,
                        16,
                        16
                );
                gc.setFill(colorState);
                gc.fillRoundRect(
                        10,
                        10,
                        getWidth() - 4 - 8,
                        getHeight() - 8 - 4,
                        16,
                        16
                );
                drawChannelListen();
            } else {
                gc.fillRoundRect(
                        8,
                        8,
                        getWidth() - 8,
                        getHeight() - 8,
                        16,
                        16
                );
                gc.setFill(colorState);
                gc.fillRoundRect(
                        10,
                        10,
                        getWidth() - 4 - 8,
                        getHeight() - 8 - 4,
                        16,
                        16
                );
                gc.setFill(WHITE_COLOR);
                gc.setFont(CompositeFavoritePttView.getBoldFont());

                // Under 78 tall only the name is drawn, centered both ways: width 200 and name
                // width 100 give x = 8+(192-100)/2 = 54.
                if(getHeight() < 78) {
                    gc.fillText(nameToPrint,
                            8 + (getWidth() - 8 - sizeName.getKey()) / 2,
                            8 + (getHeight() - 8 - sizeName.getValue()) / 2
                    );
                } else {
                    // Taller tiles place name, talker and status at fixed scaled heights 57, 88
                    // and 115 below the top, each centered by its measured width.
                    gc.fillText(nameToPrint,
                            8 + (getWidth() - 8 - sizeName.getKey()) / 2,
                            8 + 57 * compositeView.getHeightScaleFactor());

                    gc.setFont(CompositeFavoritePttView.getNormalFont());
                    gc.setFill(WHITE_COLOR);
                    // The null check is on whoTalking while the drawn text is whoTalkingToPrint,
                    // which the view set when whoTalking changed.
                    if (whoTalking != null) {
                        gc.fillText(whoTalkingToPrint,
                                8 + (getWidth() - 8 - sizeWhoTalking.getKey()) / 2,
                                8 + 88 * compositeView.getHeightScaleFactor());
                    }
                    if (StringUtils.isNotBlank(channelStatus)) {
                        gc.fillText(channelStatusToPrint,
                                8 + (getWidth() - 8 - sizeChannelStatus.getKey()) / 2,
                                8 + 115 * compositeView.getHeightScaleFactor());
                    }
                    if (favoritePtt.getType() == FavoritePtt.Type.SIP_CALL || favoritePtt.getType() == FavoritePtt.Type.TETRA_CALL || favoritePtt.getType() == FavoritePtt.Type.LXR_CALL) {
                        gc.setFont(CompositeFavoritePttView.getNormalFont());
                        gc.setFill(TEXT_GREY_COLOR);
                        // LXR tiles with a resource show the gate on the first detail line and the
                        // resource label on the second.
                        if (favoritePtt.getType() == FavoritePtt.Type.LXR_CALL && favoritePtt.getLxrResource() != null) {
                            gc.fillText(tileLabels.lxrResourceLabel(favoritePtt),
                                    Math.max(16, 8 + (getWidth() - 8 - lxrResTextWidth) / 2),
                                    8 + 57 * compositeView.getHeightScaleFactor() + 2.9 * sizeName.getValue()
                            );
                            gc.fillText(favoritePtt.getLxrGate(),
                                    Math.max(16, 8 + (getWidth() - 8 - lxrTextWidth) / 2),
                                    8 + 57 * compositeView.getHeightScaleFactor() + 1.7 * sizeName.getValue()
                            );
                        } else if (favoritePtt.getType() == FavoritePtt.Type.TETRA_CALL) {
                            String callTypeLine = tileLabels.tetraCallTypeLabel(favoritePtt);
                            gc.fillText(callTypeLine,
                                    Math.max(16, 8 + (getWidth() - 8 - callTypeTextWidth) / 2),
                                    8 + 57 * compositeView.getHeightScaleFactor() + 1.7 * sizeName.getValue()
                            );

                            // TETRA tiles show the call type first and the address second; the
                            // address line is skipped when blank.
                            String address = FavoritePttTetraAddress.addressOf(favoritePtt);
                            if (StringUtils.isNotBlank(address)) {
                                gc.fillText(address,
                                        Math.max(16, 8 + (getWidth() - 8 - sipTextWidth) / 2),
                                        8 + 57 * compositeView.getHeightScaleFactor() + 2.9 * sizeName.getValue()
                                );
                            }
                        } else if (favoritePtt.getSipResource() != null) {
                            gc.fillText(favoritePtt.getSipResource(),
                                    Math.max(16, 8 + (getWidth() - 8 - sipTextWidth) / 2),
                                    8 + 57 * compositeView.getHeightScaleFactor() + 1.7 * sizeName.getValue()
                            );
                        }
                    }
                }
            }
            // Icons and status boxes are drawn only above 58 in height, the same threshold the
            // mouse handlers use for hit-testing.
            if (getHeight() > 58) {
                drawSettings(settingCallback != null, CompositeFavoritePttView.getSettingIcon());
                drawSettings(favoritePtt.getType() == FavoritePtt.Type.STATIC && showGroup, CompositeFavoritePttView.getGroupIcon());
                // No sound icon is drawn for states selectSoundImage does not map, including
                // UNDEFINED.
                if (selectSoundImage() != null) {
                    try {
                        gc.beginPath();
                        canvasPath.append(selectSoundImage().getTransformIterator(), false);
                        // Icons turn white while a call is in progress, over the active fill; the
                        // sound icon is grey when disabled or muted and green otherwise.
                        if (favoritePttState == FavoritePttState.IN_PROGRESS) {
                            gc.setFill(WHITE_COLOR);
                        } else {
                            if (favoritePttState == FavoritePttState.DISABLED || soundState == FPTTSoundState.MUTE) {
                                gc.setFill(ICON_GREY_COLOR);
                            } else {
                                gc.setFill(ICON_GREEN_COLOR);
                            }
                        }
                        gc.fill();

                    } catch (Exception ignored) {
                    }
                }
                if (StringUtils.isNotBlank(getCrossAndMultiString())) {
                    try {
                        gc.beginPath();
                        canvasPath.append(CompositeFavoritePttView.getCrossServerIcon().getTransformIterator(), false);
                        if (favoritePttState == FavoritePttState.IN_PROGRESS) {
                            gc.setFill(WHITE_COLOR);
                        } else {
                            gc.setFill(ICON_GREEN_COLOR);
                        }
                        gc.fill();

                        // The cross label and its click area are only set above 78 in height; the
                        // area runs from the icon's left edge to the end of the label at icon
                        // right + 4 + measured width.
                        if(getHeight() > 78) {
                            gc.setFill(WHITE_COLOR);
                            gc.fillText(crossChannelsToPrint, CompositeFavoritePttView.getCrossServerIcon().getMaxX() + 4,
                                    CompositeFavoritePttView.getCrossServerIcon().getMinY() - 1);

                            crossArea.setBounds(CompositeFavoritePttView.getCrossServerIcon().getMinX(),
                                    CompositeFavoritePttView.getCrossServerIcon().getMinY(),
                                    CompositeFavoritePttView.getCrossServerIcon().getMaxX() + 4 + sizeCrossChannels.getKey(),
                                    CompositeFavoritePttView.getCrossServerIcon().getMaxY() + 5);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Status boxes are reloaded on every paint and placed by the same per-id index as
                // the constructor, so slot i and the i-th box line up. With scale 1 and box size
                // 20, box 0 starts at x 20 and box 1 at 44. A message without a color gets a
                // black-to-white gradient fill.
                final StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();
                int i = 0;
                for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
                    StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
                    if (statusMessage != null) {
                        if (statusMessage.getColor() != null && statusMessage.getColor().length() > 0) {
                            gc.setFill(Color.web(statusMessage.getColor()));
                        } else {
                            Stop[] stops = new Stop[]{new Stop(0, Color.BLACK), new Stop(5, Color.WHITE)};
                            LinearGradient lg1 = new LinearGradient(0, 0, 0.5, 0.5, false, CycleMethod.REFLECT, stops);
                            gc.setFill(lg1);
                        }

                        gc.fillRoundRect(
                                8 + 12 * compositeView.getWidthScaleFactor() + 4 * i * compositeView.getWidthScaleFactor() + CompositeFavoritePttView.getStatusBoxSize() * i,
                                8 + 10 * compositeView.getHeightScaleFactor(),
                                CompositeFavoritePttView.getStatusBoxSize(),
                                CompositeFavoritePttView.getStatusBoxSize(), 6, 6
                        );

                        // The painted box area is stored in its slot so press, release and move
                        // handlers can hit-test it.
                        statusArray[i].area.setBounds(
                                8 + 12 * compositeView.getWidthScaleFactor() + 4 * i * compositeView.getWidthScaleFactor() + CompositeFavoritePttView.getStatusBoxSize() * i,
                                8 + 10 * compositeView.getHeightScaleFactor(),
                                18 + 4 * i * compositeView.getWidthScaleFactor() + CompositeFavoritePttView.getStatusBoxSize() * i + CompositeFavoritePttView.getStatusBoxSize(),
                                10 * compositeView.getHeightScaleFactor() + 8 + CompositeFavoritePttView.getStatusBoxSize()
                        );
                    }
                    i++;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The boolean parameter only decides whether the icon is drawn; it is also used for the group
     * icon, not just the settings icon.
     */
    private void drawSettings(boolean settingCallback, CompositeFavoritePttView.IconFPTT settingIcon) {
        if (settingCallback) {
            try {
                gc.beginPath();
                canvasPath.append(settingIcon.getTransformIterator(), false);
                if (favoritePttState == FavoritePttState.IN_PROGRESS) {
                    gc.setFill(WHITE_COLOR);
                } else {
                    gc.setFill(ICON_GREY_COLOR);
                }
                gc.fill();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Maps sound state to an icon; INACTIVE has a separate in-progress variant, and any state not
     * listed yields null.
     */
    private CompositeFavoritePttView.IconFPTT selectSoundImage() {
        switch (soundState) {
            case MUTE:
                return CompositeFavoritePttView.getMuteIcon();
            case INACTIVE:
                if (favoritePttState == FavoritePttState.IN_PROGRESS) {
                    return CompositeFavoritePttView.getInactiveInProgressIcon();
                } else {
                    return CompositeFavoritePttView.getInactiveIcon();
                }
            case NOT_ATTACHE:
                return CompositeFavoritePttView.getNotAttacheIcon();
            default:
                return null;
        }
    }

    /**
     * reloads the status message entries of the tile and repaints it
     */
    public void updateStatusMessageBox(double height) {
        // The height argument is only forwarded to the popup; slots are rebuilt from scratch so
        // removed messages disappear.
        final StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();
        for (int i = 0; i < 4; i++) {
            statusArray[i] = new StatusMessageEntity();
        }

        int i = 0;
        for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
            StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
            if (statusMessage != null) {
                statusArray[i].message = statusMessage;
            }
            i++;
        }
        repaint();
        if (popUpView != null) {
            popUpView.updateStatusMessageBox(height);
        }
    }

    /**
     * sending the selected status to the group
     */
    private void onStatusMessageButtonAction(StatusMessage statusMessage) {
        // The local channelPlugin shadows the field with the same plugin; nothing is sent when the
        // channel is unknown.
        final ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);
        final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = channelPlugin.getChannel(favoritePtt.getChannelId());
        if (channel != null) {
            Contact contact = chatPlugin.getContactManager().getContact(favoritePtt.getChannelId(), ContactType.CHANNEL);
            chatPlugin.getMessageManager().sendStatusMessage(statusMessage, contact, false, false, false);
        }
    }

    public void setOnSettingsButtonAction(Callback callback) {
        this.settingCallback = callback;
    }

    /**
     * Both callbacks are copied into a new popup, so setting them before the popup opens keeps
     * both in sync.
     */
    public void setOnPttButtonActions(Callback pressedCallback, Callback releasedCallback) {
        this.releasedCallback = releasedCallback;
        this.pressedCallback = pressedCallback;
    }

    public void setWhoTalked(String text) {
        // A repeated non-null text is skipped, but null is always processed. Measuring runs only
        // on tiles taller than 69; the view then fills whoTalkingToPrint and sizeWhoTalking
        // through the setters before the repaint here.
        if (text != null && (text.equals(whoTalking))) {
            return;
        }
        whoTalking = text;
        if (whoTalking != null && getHeight() > 69) {
            compositeView.calculateTalkingNameForFPTT(this, (int) getWidth());
        }
        repaint();
        if (popUpView != null) {
            popUpView.setWhoTalked(text);
        }
    }

    /**
     * @param text the channel status text, may be null
     */
    public void setChannelStatus(String text) {
        // Unlike setWhoTalked there is no early return on an unchanged value, so every call
        // measures and repaints.
        channelStatus = text;
        if (StringUtils.isNotBlank(channelStatus) && getHeight() > 69) {
            compositeView.calculateChannelStatusForFPTT(this, (int) getWidth());
        }

        repaint();
        if (popUpView != null) {
            popUpView.setChannelStatus(text);
        }
    }

    /**
     * Shows a tray notification only for a merge this tile requested, reading the channel's
     * multichannel id at call time, then clears mergedChannel so it fires once.
     */
    public void updateMultiChannel() {
        if (mergedChannel != null) {
            int newMultiChannelId = channelPlugin.getChannel(favoritePtt.getChannelId()).getMultiChannelId();
            FPTTDragAndDropEntity entity = new FPTTDragAndDropEntity(channelPlugin.getChannel(favoritePtt.getChannelId()).getName(), mergedChannel, newMultiChannelId);
            Globals.SERVICE.getTrayNotifications().showNotify(entity);
            mergedChannel = null;
        }
    }

    /**
     * force repaint of CanvasFPTTview
     */
    @Override
    public void forceRepaint() {
        repaint();
    }

    /**
     * PRESSED and IN_PROGRESS get their own fills; every other state uses the released fill. Equal
     * states return early without repainting.
     */
    public void setFavoritePttState(final FavoritePttState favoritePttState) {
        if (this.favoritePttState == favoritePttState) {
            return;
        }
        this.favoritePttState = favoritePttState;

        switch (favoritePttState) {
            case PRESSED:
                colorState = CompositeFavoritePttView.getBcColorPressed();
                break;
            case IN_PROGRESS:
                colorState = CompositeFavoritePttView.getBcColorActive();
                break;
            default:
                colorState = CompositeFavoritePttView.getBcColorReleased();
                break;
        }

        repaint();
        if (popUpView != null) {
            popUpView.setFavoritePttState(this.favoritePttState);
        }
    }

    /**
     * @param state the sound state shown by the tile's sound icon
     */
    public void setActiveState(FPTTSoundState state) {
        // No repaint happens here; the tile's sound icon changes on its next repaint while the
        // popup is updated at once.
        if (soundState == state) {
            return;
        }
        soundState = state;
        if (popUpView != null) {
            popUpView.setActiveState(state);
        }
    }

    @Override
    public boolean isFPTTDisabled(boolean isZoneSelectorEnabled) {
        // && binds tighter than ||: disabled when the state is DISABLED, or when a STATIC tile has
        // the zone selector on and its channel is not zone-permitted.
        return favoritePttState == FavoritePttState.DISABLED ||
                (favoritePtt.getType() == FavoritePtt.Type.STATIC && isZoneSelectorEnabled) &&
                !channelPlugin.channelIsZonePermitted(channelPlugin.getChannel(favoritePtt.getChannelId()));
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
        // Always true, so the view always measures text for this tile type.
        return true;
    }

    @Override
    public void setWhoTalkingToPrint(String nameTalkingToPrint) {
        this.whoTalkingToPrint = nameTalkingToPrint;
    }

    @Override
    public void setChannelStatusToPrint(String channelStatusToPrint) {
        this.channelStatusToPrint = channelStatusToPrint;
    }

    @Override
    public void setSizeWhoTalking(Pair<Double, Double> sizeWhoTalking) {
        this.sizeWhoTalking = sizeWhoTalking;
    }

    @Override
    public void setSizeChannelStatus(Pair<Double, Double> sizeWhoTalking) {
        this.sizeChannelStatus = sizeWhoTalking;
    }

    @Override
    public void setSizeCrossChannels(Pair<Double, Double> sizeCrossChannels) {
        this.sizeCrossChannels = sizeCrossChannels;
    }

    @Override
    public void setCrossChannelsToPrint(String crossChannelsToPrint) {
        this.crossChannelsToPrint = crossChannelsToPrint;
    }

    @Override
    public void setColor(String color) {
        favoritePtt.setColor(color);
        repaint();
    }

    @Override
    public String getCrossAndMultiString() {
        // Returns the upper-cased cross abbreviation and multichannel id joined by ", ":
        // abbreviation "ab" with multichannel 5 gives "AB, 5"; only one part yields just that
        // part. Non-STATIC tiles and unknown channels give an empty string, which hides the cross
        // icon and its click area.
        String result = "";
        if (favoritePtt.getType() != FavoritePtt.Type.STATIC) {
            return result;
        }

        boolean t = false;
        Channel ch = channelPlugin.getChannel(favoritePtt.getChannelId());
        if (ch == null) {
            return result;
        }
        if (StringUtils.isNotBlank(ch.getAbbreviateCrch())) {
            result = result.concat(ch.getAbbreviateCrch());
            t = true;
        }
        if (ch.getMultiChannelId() > 0) {
            if (t) {
                result = result.concat(", ");
            }
            result = result.concat(String.valueOf(ch.getMultiChannelId()));
        }
        return result.toUpperCase();
    }

    public void forceRepaintWithCalculate() {
        // Recalculation needs a real size, so unsized tiles are skipped.
        if (getWidth() > 0 && getHeight() > 0) {
            compositeView.recalculateTile(this, (int) getWidth());
        }
    }

    public void setOnToggleListenButtonAction(Consumer<Integer> onToggleListen) {
        this.onToggleListen = onToggleListen;
    }

    /**
     * Top of a listen row: 8 + linePos·scale + (row+1)·LINE_STEP·scale. With scale 1, linePos 35.5
     * and step 35, row 0 starts at 78.5 and row 1 at 113.5.
     */
    private double getChannelLineY(double linePos, int LINE_STEP, int row) {
        return 8 + (linePos * compositeView.getHeightScaleFactor()) + ((row + 1) * LINE_STEP * compositeView.getHeightScaleFactor());
    }

    private void drawChannelListen() {
        double linePos = TEXT_PADDING;
        gc.setFill(WHITE_COLOR);
        gc.setFont(CompositeFavoritePttView.getBoldFont());
        // Measuring a string with a tall letter and a descender gives the full line height; the
        // name is drawn only if it fits above row 0. With scale 1 the name sits at y 26 and row 0
        // at 61, so it needs a height under 35.
        userNameLayout.setContent("Dj", FontHelper.getNativeFont(CompositeFavoritePttView.getBoldFont()));
        double h = userNameLayout.getBounds().getHeight();
        double y = 8 + (linePos * compositeView.getHeightScaleFactor());
        if (getChannelLineY(linePos, LINE_STEP, 0) > y + h) {
            gc.fillText(nameToPrint, 26.0, y);
        }

        gc.setFont(CompositeFavoritePttView.getNormalFont());
        // Rows start below the name; exactly three rows are drawn whatever the list size.
        linePos = TEXT_PADDING + (17.5 * compositeView.getHeightScaleFactor());

        drawChannelLine(linePos, LINE_STEP, 0, TEXT_PADDING);
        drawChannelLine(linePos, LINE_STEP, 1, TEXT_PADDING);
        drawChannelLine(linePos, LINE_STEP, 2, TEXT_PADDING);
        drawSettings(settingCallback != null, CompositeFavoritePttView.getSettingIcon());
    }

    /**
     * Draws one listen row: the channel name in grey at x 26 and, for a known channel, a blue
     * listen or grey unlisten icon at x 8+285·scale. Each icon gets its own vertical offset and
     * factor relative to the row top.
     */
    private void drawChannelLine(double linePos, int LINE_STEP, int row, int TEXT_PADDING) { // TEXT_PADDING = 18, LINE_STEP = 35
        String channelName = null;
        final List<Integer> list = favoritePtt.getListenChannels();

        Channel channel = null;
        gc.setFill(ICON_GREY_COLOR);

        // A row is drawn only when the list has an entry for it and the channel is known;
        // otherwise the row stays blank and no icon is drawn.
        if (list.size() > row && (channel = channelPlugin.getChannel(list.get(row))) != null) {
            channelName = channel.getName();
            if (!StringUtils.isEmpty(channelName)) {
                double y = getChannelLineY(linePos, LINE_STEP, row);
                gc.fillText(channelName, 8 + (TEXT_PADDING), y);
            }
        }

        if (channel != null) {
            try {
                CompositeFavoritePttView.IconFPTT icon;
                double vH;
                double kH;
                if (channel.isListening()) {
                    icon = CompositeFavoritePttView.getChannelListen();
                    vH = -26d;
                    kH = 0.99d;
                } else {
                    icon = CompositeFavoritePttView.getChannelUnlisten();
                    vH = -51d;
                    kH = 1d;
                }
                icon.setTranslateAndScale(8 + (285 * compositeView.getWidthScaleFactor()),
                        (vH * compositeView.getWidthScaleFactor()) + (kH * getChannelLineY(linePos, LINE_STEP, row)),
                        compositeView.getWidthScaleFactor(), compositeView.getWidthScaleFactor());
                gc.beginPath();
                canvasPath.append(icon.getTransformIterator(), false);

                if (channel.isListening()) {
                    gc.setFill(ICON_BLUE_COLOR);
                } else {
                    gc.setFill(ICON_GREY_COLOR);
                }

                gc.fill();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getSipString() {
        // TETRA tiles return their address and all others the SIP resource; the width set through
        // setSipTextWidth centers whichever of the two repaint draws.
        return FavoritePttTetraAddress.isTetraTile(favoritePtt) ? FavoritePttTetraAddress.addressOf(favoritePtt) : favoritePtt.getSipResource();
    }

    @Override
    public String getCallTypeString() {
        // Returns null for tiles that are not TETRA, as they have no call-type line.
        return FavoritePttTetraAddress.isTetraTile(favoritePtt) ? tileLabels.tetraCallTypeLabel(favoritePtt) : null;
    }

    @Override
    public void setCallTypeTextWidth(double callTypeTextWidth) {
        this.callTypeTextWidth = callTypeTextWidth;
    }

    @Override
    public String getLxrGateString() {
        return favoritePtt.getLxrGate();
    }

    @Override
    public String getLxrResourceString() {
        return tileLabels.lxrResourceLabel(favoritePtt);
    }

    @Override
    public void setSipTextWidth(double sipTextWidth) {
        this.sipTextWidth = sipTextWidth;
    }

    @Override
    public void setLxrGateTextWidth(double lxrTextWidth) {
        this.lxrTextWidth = lxrTextWidth;
    }

    @Override
    public void setLxrResTextWidth(double lxrResTextWidth) {
        this.lxrResTextWidth = lxrResTextWidth;
    }
}
