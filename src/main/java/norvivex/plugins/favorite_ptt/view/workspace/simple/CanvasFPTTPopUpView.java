/*
 * Draws one favourite push-to-talk tile as a fixed 335 by 198 popup on a JavaFX canvas and turns
 * mouse input on it into PTT, settings, group, cross-channel and status-message actions. Setters
 * such as setWhoTalked, setChannelStatus, setFavoritePttState and setActiveState store new state
 * and call repaint. Repaint first measures and clips the texts through the calculate methods into
 * the ToPrint fields and size pairs, then redraws the tile and records the hit rectangles of icons
 * and status boxes. The mouse handlers test clicks against the rectangles set by the last repaint.
 * A press that reaches the PTT path sets pttPressed, so the next release calls the released
 * callback wherever it lands.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;
import com.sun.javafx.util.Utils;

import javafx.beans.InvalidationListener;
import javafx.geometry.Point2D;
import javafx.geometry.VPos;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Font;
import javafx.scene.transform.Transform;
import javafx.stage.Screen;
import javafx.util.Pair;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.Channel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageManager;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.FavoritePttTetraAddress;
import norvivex.plugins.favorite_ptt.FavoritePttTileLabels;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;

public class CanvasFPTTPopUpView extends CanvasFpttButton {
    private final FavoritePttTileLabels tileLabels = new FavoritePttTileLabels();
    private final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    private static final int PADDING_EDGE = 16;
    private static final int BORDER_WIDTH = 3;

    private final FavoritePtt favoritePtt;
    /**
     * Picks the inner background through setFavoritePttState and, when IN_PROGRESS, the
     * in-progress variant of the inactive sound icon.
     */
    private FavoritePttState favoritePttState = FavoritePttState.RELEASED;


    /**
     * Fill of the inner rounded rectangle, so it is the tile's state colour; the outer rectangle's
     * colour shows only as a 3 px ring around it.
     */
    private Paint colorState = Paint.valueOf("#1E1E1E");
    private Callback pressedCallback;
    private Callback releasedCallback;

    /**
     * The ToPrint strings are the clipped forms that repaint draws, written by the calculate
     * methods through the overridden setters below.
     */
    private String nameToPrint;
    private String whoTalking = "";
    private String whoTalkingToPrint;
    private String crossChannelsToPrint;
    private String channelStatus = "";
    private String channelStatusToPrint;
    private FPTTSoundState soundState = FPTTSoundState.UNDEFINED;

    private double sipTextWidth;
    private double lxrTextWidth;
    private double lxrResTextWidth;

    /**
     * Each pair holds the measured width as key and height as value of the printed text; the
     * widths are used to centre the lines horizontally.
     */
    public Pair<Double, Double> sizeName = new Pair<>(0D, 0D);
    public Pair<Double, Double> sizeWhoTalking = new Pair<>(0D, 0D);
    public Pair<Double, Double> sizeChannelStatus = new Pair<>(0D, 0D);
    public Pair<Double, Double> sizeCrossChannels = new Pair<>(0D, 0D);

    /**
     * Hit rectangles for the icons; repaint sets their bounds and the mouse handlers test against
     * them.
     */
    private final RectangleEntity settingArea = new RectangleEntity();
    private Callback settingCallback;
    private final RectangleEntity groupArea = new RectangleEntity();
    private final RectangleEntity crossArea = new RectangleEntity();

    /**
     * Four slots that line up with the tile's status message ids by position. A slot whose id is
     * not permitted keeps a null message and is not drawn.
     */
    private final StatusMessageEntity[] statusArray = new StatusMessageEntity[4];
    private final SVGPath groupPath;
    private final SVGPath settingPath;
    private final SVGPath soundMutePath;
    private final SVGPath soundInactivePath;
    private final SVGPath soundInactivePathInProgress;
    private final SVGPath crossChannelIconPath;
    private final SVGPath soundNotAttachePath;
    private final Image imgSetting;
    private final Image imgSoundInactive;
    private final Image imgSoundInactiveInProgress;
    private final Image imgGroup;
    private final Image imgSoundMute;
    private final Image imgSoundNotAttache;
    private final Image imgCrossChannel;


    /**
     * The transparent fill makes each icon snapshot keep only the shape, with no background.
     */
    private final SnapshotParameters param = new SnapshotParameters();
    /**
     * Used only for measuring text and hit-testing characters when clipping; the drawing itself
     * goes through gc.
     */
    private final TextLayout layoutBold = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    private final TextLayout layoutNormal = Toolkit.getToolkit().getTextLayoutFactory()
            .createLayout();
    /**
     * Only index 4 of each font array is filled by initFonts, and index 4 is the only one read
     * here.
     */
    private final Font[] fontBold = new Font[5];
    private final Font[] fontNormal = new Font[5];

    private final Paint bcColorReleased = Paint.valueOf("#1E1E1E");
    private final Paint bcColorActive = ColorUtilsKt.getColorGreen2();
    private final Paint bcColorPressed = Paint.valueOf("#FF0000");


    /**
     * The group icon is drawn and its area reacts to clicks only while this is true.
     */
    private boolean showGroup = false;
    private InvalidationListener closeRequest;
    /**
     * Remembers that the press started a PTT, so the release must end it even if the pointer has
     * moved onto an icon or status box.
     */
    private boolean pttPressed = false;

    @Override
    public String getChannelStatus() {
        // Returns "" instead of null, so the measuring code can call substring on the result.
        return channelStatus == null ? "" : channelStatus;
    }

    @Override
    public String getWhoTalking() {
        return whoTalking == null ? "" : whoTalking;
    }

    @Override
    public String getName() {
        return favoritePtt.getName();
    }

    @Override
    public int getChannelId() {
        // Falls back to -10 when no favourite is set, so callers always get an int.
        return favoritePtt != null ? favoritePtt.getChannelId() : -10;
    }

    @Override
    public int getOrder() {
        return favoritePtt.getOrder();
    }

    @Override
    public void setOrder(int order) {
        favoritePtt.setOrder(order);
    }

    /**
     * The listener is invoked with a null observable right after the settings callback, which lets
     * the owner close the popup.
     */
    public void setOnCloseRequest(InvalidationListener closeRequest) {
        this.closeRequest = closeRequest;
    }

    /**
     * Builds the status slots, rasterizes the SVG icons once, and installs the mouse handlers that
     * read the areas repaint computes.
     */
    public CanvasFPTTPopUpView(String name, String color, FavoritePtt aFavoritePtt) {
        this.favoritePtt = aFavoritePtt;
        // With a TOP baseline the y passed to fillText is the top of the text, so the fixed rows
        // 65, 96 and 123 mark where each line starts.
        gc.setTextBaseline(VPos.TOP);

        StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();

        // Every slot gets an entity first, so the handlers can read each slot's area even when
        // fewer ids exist.
        for (int i = 0; i < 4; i++) {
            statusArray[i] = new StatusMessageEntity();
        }

        int i = 0;
        // The index advances for unpermitted ids as well, so slot i always matches the i-th id.
        for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
            StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
            if (statusMessage != null) {
                statusArray[i].message = statusMessage;
            }
            ++i;
        }

        settingPath = new SVGPath();
        settingPath.setFill(Paint.valueOf("#FFFFFF"));
        settingPath.setContent(Globals.SVG_BUNDLE.getString("FPTV_setting_icon"));

        groupPath = new SVGPath();
        groupPath.setFill(Paint.valueOf("#FFFFFF"));
        groupPath.setContent(Globals.getLocalisedString("groupIcon"));

        soundMutePath = new SVGPath();
        soundMutePath.setFill(Paint.valueOf("#9C9A9A"));
        soundMutePath.setContent(Globals.getLocalisedString("FPTT_sound_mute"));

        soundInactivePath = new SVGPath();
        soundInactivePath.setFill(Paint.valueOf("#AFCC46"));
        soundInactivePath.setContent(Globals.getLocalisedString("FPTT_sound_inactive"));

        soundNotAttachePath = new SVGPath();
        soundNotAttachePath.setFill(Paint.valueOf("#9C9A9A"));
        soundNotAttachePath.setContent(Globals.getLocalisedString("FPTT_sound_notattache"));

        soundInactivePathInProgress = new SVGPath();
        soundInactivePathInProgress.setFill(Color.WHITE);
        soundInactivePathInProgress.setContent(Globals.getLocalisedString("FPTT_sound_inactive_inprogress"));

        crossChannelIconPath = new SVGPath();
        crossChannelIconPath.setContent(Globals.SVG_BUNDLE.getString("channel_cross_server"));
        crossChannelIconPath.setFill(ColorUtilsKt.getColorGreen3());

        param.setFill(Color.TRANSPARENT);

        initFonts();

        // The icons are snapshotted here once; repaint only draws these images and never redraws
        // the paths.
        imgSetting = settingPath.snapshot(param, null);
        imgGroup = groupPath.snapshot(param, null);
        imgCrossChannel = crossChannelIconPath.snapshot(param, null);
        imgSoundMute = soundMutePath.snapshot(param, null);
        imgSoundInactive = soundInactivePath.snapshot(param, null);
        imgSoundNotAttache = soundNotAttachePath.snapshot(param, null);
        imgSoundInactiveInProgress = soundInactivePathInProgress.snapshot(param, null);
        // A wrap width of 0 turns off wrapping, so each layout measures one line whose width can
        // be compared with the tile.
        layoutBold.setWrapWidth(0);
        layoutNormal.setWrapWidth(0);

        // The status tooltip is shared by all tiles, so leaving this tile hides it.
        setOnMouseExited(event -> CompositeFavoritePttView.getTooltipStatusMessage().hide());

        setOnMousePressed(e -> {
            // Only a plain primary press counts; presses with modifiers or other buttons are
            // ignored and leave pttPressed false.
            if (e.getButton() != MouseButton.PRIMARY ||e.isControlDown() ||e.isSecondaryButtonDown() || e.isShiftDown() || e.isMiddleButtonDown() || e.isAltDown()) {
                return;
            }
            // setting, group and cross-channel areas are checked before the PTT action

            if (getHeight() > 45 && settingArea.contains(e.getX(), e.getY())) {
                // A press on the settings icon runs the callback and then asks the owner to close
                // the popup. Without a callback nothing runs, but the press is still consumed.
                if (settingCallback != null) {
                    settingCallback.call();

                    if (closeRequest != null) {
                        closeRequest.invalidated(null);
                    }
                }

                return;
            }

            // The group area reacts only while showGroup is set, even though its bounds stay from
            // an earlier repaint.
            if (groupArea.contains(e.getX(), e.getY()) && showGroup) {
                CompositeFavoritePttView.showGroupPopUp(getChannelId(), e.getScreenX(), e.getScreenY(), this);
                return;
            }

            // The cross area reacts only while the channel has a cross or multi-channel label.
            if (!getCrossAndMultiString().isBlank() && crossArea.contains(e.getX(), e.getY())) {
                CompositeFavoritePttView.showCrossPopUp(getChannelId(), e.getScreenX(), e.getScreenY(), this);
                return;
            }

            // Every slot is checked without a break, so each slot whose area holds the point sends
            // its message; the boxes are drawn side by side, so normally one matches.
            boolean handled = false;
            for (StatusMessageEntity statusEntity : statusArray) {
                if (statusEntity.area.contains(e.getX(), e.getY())) {
                    handled = true;
                    onStatusMessageButtonAction(statusEntity.message);

                    CompositeFavoritePttView.getTooltipStatusMessage().hide();
                }
            }

            if (handled) {
                return;
            }

            // pttPressed is set only when a pressed callback exists, so a tile without callbacks
            // never enters the PTT path.
            if (pressedCallback != null) {
                pttPressed = true;
                pressedCallback.call();
            }
        });

        setOnMouseReleased(e -> {
            // Ends an active PTT before any area checks, so dragging onto an icon while talking
            // still releases.
            if (pttPressed) {
                pttPressed = false;
                if (releasedCallback != null) {
                    releasedCallback.call();
                }
                return;
            }

            // Releases over the icons do nothing, since their actions already ran on the press.
            if (settingArea.contains(e.getX(), e.getY())) {
                return;
            }

            if (groupArea.contains(e.getX(), e.getY())) {
                return;
            }

            if (crossArea.contains(e.getX(), e.getY())) {
                return;
            }

            for (StatusMessageEntity statusEntity : statusArray) {
                if (statusEntity.area.contains(e.getX(), e.getY())) {
                    // keep the tooltip inside the bounds of the current screen
                    Point2D point = localToScreen(e.getX(), e.getY());
                    Screen currentScreen = Utils.getScreenForPoint(point.getX(), point.getY());

                    // Keeps the 200 px wide tooltip on screen: with maxX 1920 and x 1800 it is
                    // placed at 1700; with x 1000 it is placed at 1010.
                    double pointToView = point.getX() + 200 > currentScreen.getBounds().getMaxX() ? currentScreen.getBounds().getMaxX() - 200 - 20 : point.getX() + 10;

                    CompositeFavoritePttView.getTooltipStatusMessage().show(this, pointToView, e.getScreenY() + 10);
                    return;
                }
            }

            // Reached when no PTT press preceded, for example after a press the press handler
            // ignored for a modifier key; the released callback still runs.
            if (releasedCallback != null) {
                releasedCallback.call();
            }
        });

        // Hovering a status box points the shared tooltip at that slot and moves it with the
        // pointer; it is moved rather than shown again while it is already visible.
        setOnMouseMoved(e -> {
            boolean found = false;
            for (StatusMessageEntity statusEntity : statusArray) {
                if (statusEntity.area.contains(e.getX(), e.getY())) {
                    found = true;
                    CompositeFavoritePttView.setTooltipStatusMessage(statusEntity);
                    // keep the tooltip inside the bounds of the current screen
                    Point2D point = localToScreen(e.getX(), e.getY());
                    Screen currentScreen = Utils.getScreenForPoint(point.getX(), point.getY());
                    double pointToView = point.getX() + 200 > currentScreen.getBounds().getMaxX() ? currentScreen.getBounds().getMaxX() - 200 - 20 : point.getX() + 10;

                    if (CompositeFavoritePttView.getTooltipStatusMessage().isShowing()) {
                        CompositeFavoritePttView.getTooltipStatusMessage().setAnchorX(pointToView);
                        CompositeFavoritePttView.getTooltipStatusMessage().setAnchorY(e.getScreenY() + 10);
                    } else {
                        CompositeFavoritePttView.getTooltipStatusMessage().show(this, pointToView, e.getScreenY() + 10);
                    }
                }
            }

            // Hides the tooltip as soon as the pointer is over no status box.
            if (!found) {
                CompositeFavoritePttView.getTooltipStatusMessage().hide();
            }
        });
    }

    /**
     * Only the largest size is set, which matches the fixed size set in onResize.
     */
    private void initFonts() {
        fontBold[4] = Font.font("Roboto Bold", 20);
        fontNormal[4] = Font.font("Roboto Medium", 16);
    }


    /**
     * Ignores the requested size and always uses 335 by 198, so every offset in repaint assumes
     * these dimensions.
     */
    @Override
    public void onResize(double width, double height) {
        setWidth(335);
        setHeight(198);

        repaint();
    }

    @Override
    public boolean isFPTTDisabled(boolean isZoneSelectorEnabled) {
        return false;
    }

    @Override
    public void forceRepaint() {
    }

    /**
     * Measures first and draws after, so the clipped strings and size pairs used for centering
     * match the current width.
     */
    @Override
    protected void repaint() {
        param.setTransform(Transform.scale(1.0, 1.0));

        if (StringUtils.isNotBlank(channelStatus)) {
            calculateChannelStatusForFPTT(this, (int) getWidth());
        }

        // The name is measured on every repaint, while the talker, status and cross labels are
        // measured only when they are non-blank.
        calculateNameForFPTT();

        if (StringUtils.isNotBlank(whoTalking)) {
            calculateTalkingNameForFPTT(this, (int) getWidth());
        }

        if (!getCrossAndMultiString().isBlank()) {
            calculateCrossChannelsLabelForFPTT(this, (int) getWidth());
        }

        gc.clearRect(0, 0, getWidth(), getHeight());

        // A static tile whose channel is known takes the channel's "color" config, with "#706D6D"
        // as the default, and falls back to the tile colour when that value is blank. All other
        // cases use the tile colour.
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC) {
            if (channelPlugin.getChannel(favoritePtt.getChannelId()) != null) {
                String channelColor = channelPlugin.getChannel(favoritePtt.getChannelId()).getConfigOrDefault("color", "#706D6D");

                if (StringUtils.isNotBlank(channelColor)) {
                    gc.setFill(Paint.valueOf(channelColor));
                } else {
                    gc.setFill(Paint.valueOf(favoritePtt.getColor()));
                }
            } else {
                gc.setFill(Paint.valueOf(favoritePtt.getColor()));
            }
        } else {
            gc.setFill(Paint.valueOf(favoritePtt.getColor()));
        }

        // The outer rectangle spans 8 to the width; the inner one starts at 11 and is 14 shorter,
        // so with width 335 it ends at 332 and leaves a 3 px ring on every side.
        gc.fillRoundRect(8, 8, getWidth() - 8, getHeight() - 8, 16, 16);
        gc.setFill(colorState);
        gc.fillRoundRect(11, 11, getWidth() - 6 - 8, getHeight() - 8 - 6, 16, 16);
        gc.setFill(Color.WHITE);
        gc.setFont(fontBold[4]);
        // Centres the name between x 8 and the width: with width 335 and a name 100 wide, x is
        // 163.5 - 50 + 8 = 121.5.
        gc.fillText(nameToPrint, (getWidth() - 8) / 2 - sizeName.getKey() / 2 + 8, 65);
        gc.setFont(fontNormal[4]);

        gc.setFill(Paint.valueOf("#CFCDCD"));

        if (whoTalking != null) {
            gc.fillText(whoTalkingToPrint, (getWidth() - 8 - sizeWhoTalking.getKey()) / 2 + 8, 96);
        }

        if (StringUtils.isNotBlank(channelStatus)) {
            gc.fillText(channelStatusToPrint, (getWidth() - 8 - sizeChannelStatus.getKey()) / 2 + 8, 123);
        }

        // The settings icon appears only when a settings callback is set, and its area gets the
        // same bounds, 15 px from the right edge.
        if (imgSetting != null && settingCallback != null) {
            gc.drawImage(imgSetting, getWidth() - imgSetting.getWidth() - 15, 20);
            settingArea.setBounds(getWidth() - imgSetting.getWidth() - 15, 20, getWidth() - 15, 20 + imgSetting.getHeight());
        }

        // The group icon sits left of the settings icon with a 12 px gap: a 24 px settings icon
        // gives padding 51, so the group icon ends at width - 51.
        if (favoritePtt.getType() == FavoritePtt.Type.STATIC && imgGroup != null && showGroup) {
            double padding = imgSetting != null ? imgSetting.getWidth() + 27 : 15;
            gc.drawImage(imgGroup, getWidth() - padding - imgGroup.getWidth(), 21);
            groupArea.setBounds(getWidth() - padding - imgGroup.getWidth(), 21, getWidth() - padding, 21 + imgGroup.getHeight());
        }

        // The sound icon sits in the bottom-right corner, 13 px from the right and 11 px from the
        // bottom; no icon is drawn when selectSoundImage returns null.
        if (selectSoundImage() != null) {
            gc.drawImage(selectSoundImage(), getWidth() - 13 - selectSoundImage().getWidth(), getHeight() - 11 - selectSoundImage().getHeight());
        }

        // Icon at x 22 and label at x 46, near the bottom. The click area starts at 22 and is as
        // wide and tall as the measured label.
        if (!getCrossAndMultiString().isBlank()) {
            gc.drawImage(imgCrossChannel, 22, getHeight() - 17 - imgCrossChannel.getHeight());
            gc.setFill(Color.WHITE);
            gc.fillText(getCrossAndMultiString(), 46, getHeight() - 31);
            crossArea.setBounds(22, getHeight() - 17 - imgCrossChannel.getHeight(), 22 + sizeCrossChannels.getKey(), (getHeight() - 17 - imgCrossChannel.getHeight()) + sizeCrossChannels.getValue());
        }

        StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();

        // Box i is 28 px square at x = 20 + 32i, so x is 20, 52, 84 and 116 for the four slots. An
        // unpermitted id still advances i and leaves a gap.
        int i = 0;
        for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
            StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);

            if (statusMessage != null) {
                // A status message without a colour gets a reflected black-to-white gradient
                // instead of a flat fill.
                if (statusMessage.getColor() == null || statusMessage.getColor().length() <= 0) {
                    Stop[] stops = new Stop[]{new Stop(0, Color.BLACK), new Stop(5, Color.WHITE)};
                    LinearGradient gradient = new LinearGradient(0, 0, 0.5, 0.5, false, CycleMethod.REFLECT, stops);
                    gc.setFill(gradient);
                } else {
                    gc.setFill(Color.web(statusMessage.getColor()));
                }

                gc.fillRoundRect(20 + 4 * i + (28 * i), 18, 28, 28, 4, 4);
                // The hit area runs from x = 20 + 32i to 46 + 32i and from y 18 to 46.
                statusArray[i].area.setBounds(20 + 4 * i + (28 * i), 18, 18 + 4 * i + (28 * i) + 28, 46);
            }

            ++i;
        }
    }

    /**
     * Does not repaint, so the group icon appears or disappears at the next repaint.
     */
    @Override
    public void setShowGroup(boolean show) {
        showGroup = show;
    }

    /**
     * UNDEFINED and any state not listed return null, which means no sound icon is drawn.
     */
    private Image selectSoundImage() {
        switch (soundState) {
            case MUTE:
                return imgSoundMute;
            case INACTIVE:
                return favoritePttState == FavoritePttState.IN_PROGRESS ? imgSoundInactiveInProgress : imgSoundInactive;
            case NOT_ATTACHE:
                return imgSoundNotAttache;
        }

        return null;
    }

    /**
     * Swaps in new slot entities and fills their messages from the current id list. It does not
     * repaint, so the new areas get their bounds only at the next repaint.
     */
    public void updateStatusMessageBox(double finalWidth) {
        StatusMessageManager statusMessageManager = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager();

        for (int i = 0; i < 4; i++) {
            statusArray[i] = new StatusMessageEntity();
        }

        int i = 0;
        for (Integer statusMessageId : favoritePtt.getStatusMessageIds()) {
            StatusMessage statusMessage = statusMessageManager.getPermittedSTMById(statusMessageId);
            if (statusMessage != null) {
                statusArray[i].message = statusMessage;
            }
            ++i;
        }
    }

	/**
	 * Sends the status message to the chat contact of the tile's channel, and only when that
	 * channel exists.
	 */
	private void onStatusMessageButtonAction(StatusMessage statusMessage) {
        ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = channelPlugin.getChannel(favoritePtt.getChannelId());
        if (channel != null) {
            Contact contact = chatPlugin.getContactManager().getContact(favoritePtt.getChannelId(), ContactType.CHANNEL);
            chatPlugin.getMessageManager().sendStatusMessage(statusMessage, contact, false, false, false);
        }
    }

    public void setOnSettingsButtonAction(Callback settingCallback) {
        this.settingCallback = settingCallback;
    }

    /**
     * Both callbacks must be set for the press handler to start a PTT and for the release handler
     * to end it.
     */
    public void setOnPttButtonActions(Callback pressedCallback, Callback releasedCallback) {
        this.releasedCallback = releasedCallback;
        this.pressedCallback = pressedCallback;
    }

    /**
     * A null text skips measuring; repaint then measures again only if the text is non-blank.
     */
    public void setWhoTalked(String text) {
        this.whoTalking = text;

        if (whoTalking != null) {
            calculateTalkingNameForFPTT(this, (int) getWidth());
        }

        repaint();
    }

    /**
     * Measures even a null status, since getChannelStatus turns it into "", but repaint draws the
     * status only when it is non-blank.
     */
    public void setChannelStatus(String text) {
        this.channelStatus = text;

        calculateChannelStatusForFPTT(this, (int) getWidth());

        repaint();
    }

    /**
     * PRESSED gives red, IN_PROGRESS gives the green from ColorUtilsKt, and every other state
     * gives the dark released colour.
     */
    public void setFavoritePttState(FavoritePttState favoritePttState) {
        this.favoritePttState = favoritePttState;
        switch (favoritePttState) {
            case PRESSED:
                colorState = bcColorPressed;
                break;
            case IN_PROGRESS:
                colorState = bcColorActive;
                break;
            default:
                colorState = bcColorReleased;
                break;
        }

        repaint();
    }

    public void setActiveState(FPTTSoundState state) {
        this.soundState = state;

        repaint();
    }

    /**
     * This setter and the ones that follow are how the calculate methods write their results back
     * through the CanvasFpttButton type.
     */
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

    @Override
    public void setColor(String color) {
        favoritePtt.setColor(color);
        repaint();
    }

    @Override
    public void setWhoTalkingToPrint(String nameTalkingToPrint) {
        this.whoTalkingToPrint = nameTalkingToPrint;
    }

    @Override
    public void setSizeWhoTalking(Pair<Double, Double> sizeWhoTalking) {
        this.sizeWhoTalking = sizeWhoTalking;
    }

    @Override
    public void setChannelStatusToPrint(String channelStatusToPrint) {
        this.channelStatusToPrint = channelStatusToPrint;
    }

    @Override
    public void setSizeChannelStatus(Pair<Double, Double> sizeChannelStatus) {
        this.sizeChannelStatus = sizeChannelStatus;
    }

    /**
     * Clips the talker name when its width plus 20 exceeds width - 8, which is 307 for width 335.
     * It hit-tests at width - 25, keeps the characters up to three before the hit index and adds
     * "...". A hit index of 30 prints 27 characters plus "...", and Math.max stops the index from
     * going negative. The clipped text is measured again, so the size pair matches what is drawn.
     */
    private void calculateTalkingNameForFPTT(CanvasFpttButton pane, int width) {
        layoutNormal.setContent(pane.getWhoTalking(), FontHelper.getNativeFont(fontNormal[4]));

        if ((layoutNormal.getBounds().getWidth() + 20.0) > width - 8) {
            TextLayout.Hit hit = layoutNormal.getHitInfo(width - 20 - 5, 3);
            String clipping = pane.getWhoTalking().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
            pane.setWhoTalkingToPrint(clipping);
            layoutNormal.setContent(clipping, FontHelper.getNativeFont(fontNormal[4]));
        } else {
            pane.setWhoTalkingToPrint(pane.getWhoTalking());
        }

        pane.setSizeWhoTalking(new Pair<>((double) layoutNormal.getBounds().getWidth(), (double) layoutNormal.getBounds().getHeight()));
    }

    /**
     * Uses the same clipping rule and margins as the talker name, applied to the channel status
     * text.
     */
    private void calculateChannelStatusForFPTT(CanvasFpttButton pane, int width) {
        layoutNormal.setContent(pane.getChannelStatus(), FontHelper.getNativeFont(fontNormal[4]));

        if((layoutNormal.getBounds().getWidth() + 20) > width - 8) {
            TextLayout.Hit hit = layoutNormal.getHitInfo(width - 20 - 5, 3);
            String clipping = pane.getChannelStatus().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
            pane.setChannelStatusToPrint(clipping);
            layoutNormal.setContent(clipping, FontHelper.getNativeFont(fontNormal[4]));
        } else {
            pane.setChannelStatusToPrint(pane.getChannelStatus());
        }

        pane.setSizeChannelStatus(new Pair<>((double) layoutNormal.getBounds().getWidth(), (double) layoutNormal.getBounds().getHeight()));
    }

    /**
     * Uses the bold font with a 25 px margin: with width 335 the name is clipped once it is wider
     * than 302, at the character hit at x 310.
     */
    private void calculateNameForFPTT() {
        layoutBold.setContent(getName(), FontHelper.getNativeFont(fontBold[4]));

        if ((layoutBold.getBounds().getWidth() + 25.0) > getWidth() - 8) {
            TextLayout.Hit hit = layoutBold.getHitInfo((float) (getWidth() - 25.0), 3);
            String clipping = getName().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
            setNameToPrint(clipping);
            layoutBold.setContent(clipping, FontHelper.getNativeFont(fontBold[4]));
        } else {
            setNameToPrint(getName());
        }

        setSizeName(new Pair<>((double) layoutBold.getBounds().getWidth(), (double) layoutBold.getBounds().getHeight()));
    }

    /**
     * Clips against a fixed 247 px, not against the width parameter, since the label starts at x
     * 46 beside the icon.
     */
    private void calculateCrossChannelsLabelForFPTT(CanvasFpttButton pane, int width) {
        layoutNormal.setContent(pane.getCrossAndMultiString(), FontHelper.getNativeFont(fontNormal[4]));

        int maxWidthText = 247;

        if (layoutNormal.getBounds().getWidth() > maxWidthText) {
            TextLayout.Hit hit = layoutNormal.getHitInfo(maxWidthText, 3);
            String clipping = pane.getCrossAndMultiString().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
            pane.setCrossChannelsToPrint(clipping);
            layoutNormal.setContent(clipping, FontHelper.getNativeFont(fontNormal[4]));
        } else {
            pane.setCrossChannelsToPrint(pane.getCrossAndMultiString());
        }

        pane.setSizeCrossChannels(new Pair<>((double) layoutNormal.getBounds().getWidth(), (double) layoutNormal.getBounds().getHeight()));
    }

    /**
     * Joins the channel's cross abbreviation and a positive multi-channel id with ", ": "AB" and 7
     * give "AB, 7", and 7 alone gives "7". A missing channel throws a NullPointerException, which
     * is caught and turned into "". Each call looks the channel up again.
     */
    @Override
    public String getCrossAndMultiString() {
        String result = "";
        boolean hasAbbreviation = false;
        try {
            if (!StringUtils.isBlank(channelPlugin.getChannel(favoritePtt.getChannelId()).getAbbreviateCrch())) {
                result = result.concat(channelPlugin.getChannel(favoritePtt.getChannelId()).getAbbreviateCrch());
                hasAbbreviation = true;
            }

            if (channelPlugin.getChannel(favoritePtt.getChannelId()).getMultiChannelId() > 0) {
                if (hasAbbreviation) {
                    result = result.concat(", ");
                }
                result = result.concat(String.valueOf(channelPlugin.getChannel(favoritePtt.getChannelId()).getMultiChannelId()));
            }
        } catch (NullPointerException npe) {
            result = "";
        }

        return result;
    }

    @Override
    public String getSipString() {
        // TETRA tiles show their TETRA address; all other tiles show the SIP resource.
        return FavoritePttTetraAddress.isTetraTile(favoritePtt) ? FavoritePttTetraAddress.addressOf(favoritePtt) : favoritePtt.getSipResource();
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
    public void setSizeCrossChannels(Pair<Double, Double> sizeCrossChannels) {
        this.sizeCrossChannels = sizeCrossChannels;
    }

    @Override
    public void setCrossChannelsToPrint(String crossChannelsToPrint) {
        this.crossChannelsToPrint = crossChannelsToPrint;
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
