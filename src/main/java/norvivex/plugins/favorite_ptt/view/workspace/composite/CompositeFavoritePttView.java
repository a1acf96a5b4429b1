/*
 * Lays out a grid of CanvasFpttButton tiles under an optional page navigator, fits their texts and
 * icons to the cell size, animates tile moves, and handles drag-and-drop reordering and hover
 * popups. A resize or a visibility change restarts a 100 ms timer. When it fires, reArrange
 * measures on the FX thread in a later pulse and builds a Timeline, and a still later pulse
 * installs the tiles, the call queue pane and the insert placeholder, then plays the animation.
 * The tile list, cell sizes, fonts, text layouts, icons, placeholder, drag prompt and popups are
 * static, so every instance shares and overwrites them. dragReorder shows the placeholder beside a
 * tile, and a drop on it swaps two tiles, renumbers their order and calls the save callback.
 */
package norvivex.plugins.favorite_ptt.view.workspace.composite;

import com.sun.javafx.geom.Path2D;
import com.sun.javafx.geom.PathIterator;
import com.sun.javafx.geom.RectBounds;
import com.sun.javafx.geom.transform.Affine2D;
import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Circle;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Popup;
import javafx.stage.Window;
import javafx.util.Duration;
import javafx.util.Pair;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.favorite_ptt.view.workspace.add.AddFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;
import norvivex.plugins.favorite_ptt.view.workspace.simple.StatusMessageEntity;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.ui.utils.Animations;

public class CompositeFavoritePttView extends VBox implements InvalidationListener {
    private static final Logger logger = LoggerFactory.getLogger(CompositeFavoritePttView.class.getName());

    /**
     * Design-size constant; calculateScaleFactor multiplies it by the width scale into
     * statusBoxSize, e.g. 28 × 0.985 ≈ 27.6 for a 330-pixel column.
     */
    public static final double STATUS_BOX_SIZE = 28;
    /**
     * Height reserved at the bottom of the pane while a call queue pane is set; reArrange
     * subtracts it from the space for rows and gives the queue this height minus
     * LEFT_TOP_PADDING_PAINT, i.e. 134.
     */
    private static final int CALL_QUEUE_VIEW_HEIGHT = 142;
    public static final int LEFT_TOP_PADDING_PAINT = 8;
    public static final int MAX_HEIGHT_FOR_TEXT_PAINT = 30;
    /**
     * DEFAULT_WIDTH and DEFAULT_HEIGHT are the tile size that the design coordinates assume; a
     * cell's real size minus the padding, divided by them, gives the two scale factors.
     */
    public static final int DEFAULT_WIDTH = 327;
    public static final int DEFAULT_HEIGHT = 190;
    /**
     * Static, like the tile list, column width and row height, so all instances share one grid
     * geometry and static methods such as dragReorder can read it without an instance.
     */
    private static int columnCount;
    private final InvalidationListener onResizeListener;
    /**
     * Order in this list is grid order: index i goes to column i % columnCount and row i /
     * columnCount, and a drop reorders it in place.
     */
    private static final List<CanvasFpttButton> subViews = new ArrayList<>();
    public static double colWidth;
    public static double rowHeight;
    private Pane callQueueNode;
    private Pane rootePane;

    private final Consumer<List<CanvasFpttButton>> pttListUpdateCallback;
    private static double statusBoxSize = 0;
    private double widthScaleFactor = 0;
    private double heightScaleFactor = 0;
    /**
     * initFonts fills slots 3 to 5 here and 4 to 6 in fontNormal; the font getters hand these same
     * objects to the tiles.
     */
    private static final Font[] fontBold = new Font[6];
    private static final Font[] fontNormal = new Font[7];
    /**
     * Shared text layouts used only for measuring; each measuring method sets their content and
     * reads the bounds straight after, so any later setContent replaces the earlier result.
     */
    private static final TextLayout layoutBold = Toolkit.getToolkit().getTextLayoutFactory().createLayout();
    private static final TextLayout layoutNormal = Toolkit.getToolkit().getTextLayoutFactory().createLayout();

    private static final Paint bcColorReleased = Paint.valueOf("#2A2A29");
    private static final Paint bcColorActive = ColorUtilsKt.getColorGreen2();
    private static final Paint bcColorPressed = Paint.valueOf("#FF0000");
    private Consumer<Boolean> saveReorderCallBack = null;

    /**
     * Drop indicator shared by every instance; its visibility listener in configureSharedNodes
     * also switches whether it is managed and mouse-receiving, and undoes tile shifts.
     */
    private static final Pane placeholderInsert = new Pane();
    private boolean firstRun = true;
    private static final MousePromt mousePromt = new MousePromt();
    /**
     * Index of the tile the placeholder was last shown beside; written by dragReorder and read as
     * the drop target when a drag is released on the placeholder.
     */
    private static int insertIndexStart = 0;
    /**
     * Animation from the latest applied layout; it is stopped before a new one replaces it so the
     * old one stops driving tile positions and opacity.
     */
    private Timeline transition;
    private static final Tooltip tooltipStatusMessage = new Tooltip();
    /**
     * Static popup fields are cleared by their own onHidden handlers and by the view's mouse-moved
     * handler, so a null field means no popup of that kind is being tracked.
     */
    private static Tooltip groupPopUp = null;
    private static ContextMenu directCallPopUp = null;

    public static synchronized Paint getBcColorPressed() {
        return bcColorPressed;
    }

    public static synchronized Paint getBcColorReleased() {
        return bcColorReleased;
    }

    public static synchronized Paint getBcColorActive() {
        return bcColorActive;
    }

    private static Tooltip crossPopUp = null;
    private static final StatusMesTooltipNode statMessNode = new StatusMesTooltipNode();
    private static Popup scaleTilePopUp = null;

    public static MousePromt getMousePromt() {
        return mousePromt;
    }

    private CompositeFavoritePttViewController controller;

    private HBox pageNavigator = new HBox();

    /**
     * Eleven shared icon paths built in the constructor; calculateIcons moves and scales them for
     * the current cell size, and the getters below pick them by slot.
     */
    private static final IconFPTT[] iconsArray = new IconFPTT[11];

    // Cancels an active drag when the window loses focus
    private final ChangeListener<Boolean> focusListener = (observable, oldValue, newValue) -> {
        if (!newValue) {
            // Window lost focus - cancel any active drag operation
            placeholderInsert.setVisible(false);
            // Hiding the placeholder also resets tile shifts through its visibility listener;
            // releaseDrag then removes the drag popup.
            mousePromt.releaseDrag();
        }
    };
    /**
     * Window the focus listener is attached to, kept so that listener can be detached when the
     * scene or its window changes.
     */
    private Window currentWindow;

    /**
     * Guard for configureSharedNodes, so the shared static nodes are styled and get their listener
     * once, not once per instance.
     */
    private static boolean sharedNodesConfigured = false;

    /**
     * Pending measure step from reArrange; the rearrange timeline cancels it when a newer layout
     * is requested before it has finished.
     */
    private CompletableFuture<DataForResize> completableFuture = null;

    /**
     * One 100 ms key frame: startTransitionRearrange restarts it on every resize, so a burst of
     * resize events yields a single reArrange 100 ms after the last one.
     */
    private final Timeline rearrangeTimeline = new Timeline(
            new KeyFrame(Duration.millis(100), event -> {
                // Cancelling completes the future exceptionally, so its thenAccept step never
                // applies the stale layout; the running animation is then stopped and half-faded
                // tiles are made fully opaque before measuring again.
                if (completableFuture != null && !completableFuture.isDone()) {
                    completableFuture.cancel(true);
                    if (completableFuture.isDone()) {
                        if (transition != null) {
                            transition.stop();
                            subViews.forEach(sv -> {
                                if (sv.getOpacity() < 1)
                                    sv.setOpacity(1);
                            });
                        }
                        reArrange();
                    }
                } else {
                    // No layout pending: stopping the old animation can still leave tiles
                    // mid-fade, so any tile below full opacity is set to 1 before the new layout.
                    if (transition != null) {
                        transition.stop();
                        subViews.forEach(sv -> {
                            if (sv.getOpacity() < 1)
                                sv.setOpacity(1);
                        });
                    }
                    reArrange();
                }

            })
    );

    /**
     * Called from every constructor but guarded by sharedNodesConfigured; synchronized on the
     * class so two instances built at once cannot both pass the guard and add the listener twice.
     */
    static synchronized void configureSharedNodes() {
        if (sharedNodesConfigured)
            return;
        sharedNodesConfigured = true;
        tooltipStatusMessage.getStyleClass().add("fptt-tooltip");
        tooltipStatusMessage.setAutoFix(true);

        placeholderInsert.getStyleClass().add("insert-placeholder");
        placeholderInsert.setStyle("-fx-background-insets: 10.0;");
        placeholderInsert.setVisible(false);
        // Visibility drives the placeholder's role: hidden, it takes no layout space, lets the
        // mouse through and the tiles lose the 10-pixel shifts dragReorder gave them; shown, it
        // takes part in layout and catches the drop.
        placeholderInsert.visibleProperty().addListener((ChangeListener<? super Boolean>) (observable, olValue, newValue) -> {
            if (!newValue) {
                placeholderInsert.setManaged(false);
                placeholderInsert.setMouseTransparent(true);

                for (CanvasFpttButton subView : subViews) {
                    if (subView != null) {
                        subView.setTranslateY(0);
                        subView.setTranslateX(0);
                    }
                }
                // Because the reset lives here, every path that hides the placeholder also clears
                // a pending merge prompt.
                mousePromt.updateNameChannelsToMerge(null);
            } else {
                placeholderInsert.setMouseTransparent(false);
                placeholderInsert.setManaged(true);
                mousePromt.setToMoveTile();
            }
        });
    }

    /**
     * Builds the view with the navigator above the tile pane; pttListUpdateCallback is handed the
     * shared tile list at the start of each measure step.
     */
    public CompositeFavoritePttView(CompositeFavoritePttViewController controller,
                                    Consumer<List<CanvasFpttButton>> pttListUpdateCallback) {
        this.controller = controller;
        setStyle("-fx-padding: 0;");
        this.pttListUpdateCallback = pttListUpdateCallback;
        rootePane = new Pane();

        pageNavigator.getStyleClass().add("fptt-navigator");
        pageNavigator.setVisible(false);

        // widthScaleFactor is still 0 here, so every font takes its floor size, e.g. 10 for
        // fontBold[4], until the first layout computes real scale factors.
        initFonts();

        pageNavigator.managedProperty().bind(pageNavigator.visibleProperty());
        pageNavigator.setAlignment(Pos.CENTER_LEFT);
        VBox.setVgrow(rootePane, Priority.ALWAYS);

        this.getChildren().addAll(
                pageNavigator,
                rootePane
        );
        // Static, so a new instance resets the column count seen by all others until its first
        // layout recomputes it.
        columnCount = 3;

        // The tooltip and its content node are static; each constructor sets the same graphic
        // again.
        tooltipStatusMessage.setGraphic(statMessNode);
        initFonts();
        configureSharedNodes();

        placeholderInsert.setVisible(false);
        placeholderInsert.setOnMouseEntered(event -> mousePromt.setToMoveTile());
        placeholderInsert.setOnMouseMoved(event -> mousePromt.setToMoveTile());
        placeholderInsert.setOnMouseDragOver(event -> mousePromt.setToMoveTile());
        // Leaving the placeholder during a drag hides it, which through the visibility listener
        // also undoes the tile shifts.
        placeholderInsert.setOnMouseDragExited(event -> placeholderInsert.setVisible(false));

        placeholderInsert.setOnMouseDragReleased(event -> {
            int target = insertIndexStart;
            placeholderInsert.setVisible(false);
            // Drags that start from the add view are ignored here; every other gesture source is
            // taken to be a tile from the shared list.
            if (saveReorderCallBack != null && !(event.getGestureSource() instanceof AddFavoritePttView)) {

                CanvasFpttButton content = (CanvasFpttButton) event.getGestureSource();

                // The two remove/add pairs swap the dragged tile with the target. Example:
                // [A,B,C,D], A dropped at target 2: remove A and insert at 2 gives [B,C,A,D];
                // remove C and insert at A's old index 0 gives [C,B,A,D]. Dropping a tile on its
                // own slot leaves the list unchanged.
                int fromIndex = subViews.indexOf(content);

                CanvasFpttButton targetTile = subViews.get(target);

                subViews.remove(content);
                subViews.add(target, content);

                subViews.remove(targetTile);
                subViews.add(fromIndex, targetTile);

                // Order values count down from the list size, so the first tile gets the highest.
                // Every element is renumbered.
                for (int i = 0; i < subViews.size(); i++) {
                    // E.g. four tiles get the orders 4, 3, 2, 1.
                    subViews.get(i).setOrder(subViews.size() - i);
                }

                // The callback receives true once the list and order values are updated; this
                // handler itself does not run a new layout.
                saveReorderCallBack.accept(true);
            }
        });
        // Gives the prompt a handle on the placeholder so releaseDrag and
        // updateNameChannelsToMerge can hide it.
        mousePromt.setPlaceholder(placeholderInsert);

        getStyleClass().add("composite-favorite-ptt-view");

        // Visibility toggles the layout-bounds listener; parent changes go to invalidated, which
        // rewires the width and height listeners.
        this.visibleProperty().addListener(this::onVisible);
        this.parentProperty().addListener(this);
        onResizeListener = this::onResize;

        // Icons are static and rebuilt by every constructor, so the latest instance's paths
        // replace those earlier instances used; slot numbers must match the icon getters below.
        iconsArray[0] = new IconFPTT(Globals.SVG_BUNDLE.getString("FPTV_setting_icon"));
        iconsArray[1] = new IconFPTT(Globals.getLocalisedString("groupIcon"));
        iconsArray[2] = new IconFPTT(Globals.getLocalisedString("FPTT_sound_mute"));
        iconsArray[3] = new IconFPTT(Globals.getLocalisedString("FPTT_sound_inactive"));
        iconsArray[4] = new IconFPTT(Globals.getLocalisedString("FPTT_sound_notattache"));
        iconsArray[5] = new IconFPTT(Globals.getLocalisedString("FPTT_sound_inactive_inprogress"));
        iconsArray[6] = new IconFPTT(Globals.SVG_BUNDLE.getString("channel_cross_server"));
        iconsArray[7] = new IconFPTT(Globals.SVG_BUNDLE.getString("AFPV_plusIcon"));
        iconsArray[8] = new IconFPTT(Globals.SVG_BUNDLE.getString("FPTT_listen"));
        iconsArray[9] = new IconFPTT(Globals.SVG_BUNDLE.getString("FPTT_unlisten"));
        iconsArray[10] = new IconFPTT(Globals.SVG_BUNDLE.getString("FPTT_sub_page"));

        // Wrap width 0 keeps each measured string on one line, so its bounds give the full
        // single-line width the clipping compares against.
        layoutBold.setWrapWidth(0);
        layoutNormal.setWrapWidth(0);

        // Any mouse movement over the view closes the scale, group and cross popups and clears
        // their fields.
        this.setOnMouseMoved(event -> {
            if (scaleTilePopUp != null) {
                scaleTilePopUp.hide();
                scaleTilePopUp = null;
            }
            if (groupPopUp != null) {
                groupPopUp.hide();
                groupPopUp = null;
            }
            if (crossPopUp != null) {
                crossPopUp.hide();
                crossPopUp = null;
            }
        });

        // Listen for window focus changes
        this.sceneProperty().addListener(observable -> {
            // Detach from the old window first, so a scene change does not leave the focus
            // listener on a window this view has left.
            if (currentWindow != null) {
                currentWindow.focusedProperty().removeListener(focusListener);
                currentWindow = null;
            }

            if (getScene() != null) {
                currentWindow = getScene().getWindow();
                // When the scene's window is still unset, getWindow() returns null and no listener
                // is added.
                if (currentWindow != null)
                    currentWindow.focusedProperty().addListener(focusListener);
            }
        });
    }


    /**
     * Sizes are design sizes times widthScaleFactor with a floor, e.g. fontBold[4] = max(20 ×
     * 0.985, 10) ≈ 19.7 for a 330-pixel column; before any layout every font is at its floor of 10
     * or less.
     */
    private void initFonts() {
        fontBold[5] = Font.font("Roboto Medium", FontWeight.MEDIUM, Math.max(16 * widthScaleFactor, 8));
        fontBold[4] = Font.font("Roboto Medium", FontWeight.MEDIUM, Math.max(20 * widthScaleFactor, 10));
        fontBold[3] = Font.font("Roboto Medium", FontWeight.MEDIUM, Math.max(14 * widthScaleFactor, 8));
        fontNormal[4] = Font.font("Roboto Medium", FontWeight.MEDIUM, Math.max(16 * widthScaleFactor, 6));
        fontNormal[5] = Font.font("Roboto Medium", FontWeight.LIGHT, Math.max(14 * widthScaleFactor, 6));
        fontNormal[6] = Font.font("Roboto Medium", FontWeight.LIGHT, Math.max(10 * widthScaleFactor, 4));

    }

    /**
     * Listening to layout bounds only while visible keeps a hidden view from re-laying out;
     * becoming visible also triggers one layout at once.
     */
    private void onVisible(Observable observable) {
        if (this == null || heightProperty() == null || widthProperty() == null)
            return;

        if (this.isVisible()) {
            layoutBoundsProperty().addListener(onResizeListener);
            onResizeListener.invalidated(null);
        } else {
            layoutBoundsProperty().removeListener(onResizeListener);
        }
    }

    /**
     * Resizes only count while visible, and the work itself is deferred through the rearrange
     * timeline.
     */
    public void onResize(Observable observable) {
        if (isVisible()) {
            startTransitionRearrange();
        }
    }

    public void forceRepaint() {
        subViews.forEach(CanvasFpttButton::forceRepaint);
    }

    /**
     * Widths under 200 are ignored, so no layout runs before the view has a usable size; otherwise
     * the 100 ms timer restarts from zero.
     */
    private void startTransitionRearrange() {
        if (getWidth() < 200)
            return;
        if (rearrangeTimeline.getStatus() == Animation.Status.RUNNING) {
            rearrangeTimeline.stop();
        }

        rearrangeTimeline.playFromStart();
    }

    /**
     * Drops the last page button and its delimiter, which addPage adds as a pair; when only the
     * leading arrow button is left, the navigator is emptied and hidden. With fewer than two
     * children the second removeLast throws.
     */
    public void removeLastPage() {
        pageNavigator.getChildren().removeLast();
        pageNavigator.getChildren().removeLast();
        if (pageNavigator.getChildren().size() == 1) {
            pageNavigator.getChildren().clear();
            pageNavigator.setVisible(false);
        }
    }

    /**
     * The first page also creates the leading button that calls setTargetPage(-1, null); each page
     * then adds a delimiter and a button targeting its own page number.
     */
    public void addPage(int page, String name) {
        if (pageNavigator.getChildren().isEmpty()) {
            Button f = new Button();
            SVGPath svgPath = new SVGPath();
            svgPath.setContent(Globals.SVG_BUNDLE.getString("FPTT_main_arrow"));
            svgPath.setFill(Color.WHITE);
            f.setGraphic(svgPath);
            f.getStyleClass().add("fptt-navigator-button");
            f.setOnAction(event -> controller.setTargetPage(-1,null));
            pageNavigator.getChildren().add(f);
        }

        String resultName;
        // Names over 20 characters keep their first 19 plus "...", so a 25-character name shows as
        // 22 characters; a 20-character name is kept whole.
        if (name.length() > 20)
            resultName = name.substring(0, 19) + "...";
        else resultName = name;
        Button f = new Button(resultName);
        f.getStyleClass().add("fptt-navigator-button");
        f.setOnAction(event -> controller.setTargetPage(page,null));
        SVGPath delimiter = new SVGPath();
        delimiter.setContent(Globals.SVG_BUNDLE.getString("FPTT_navigator_delimetr"));
        delimiter.setFill(Color.WHITE);
        pageNavigator.getChildren().add(delimiter);
        pageNavigator.getChildren().add(f);
        // The managed binding makes the shown navigator take layout space, and reArrange reserves
        // 68 pixels for it.
        pageNavigator.setVisible(true);
    }

    private void reArrange() {
        // Reserve for the navigator, subtracted from the pane height when rows are sized and from
        // the call queue's y position.
        final double kefPage = pageNavigator.isVisible() ? 68 : 0;
        // Layout is measured in a later FX pulse and the result is applied after it on the FX thread.
        // Node properties and the shared TextLayouts are read on the FX thread here.
        completableFuture = CompletableFuture.supplyAsync(() -> {

            // The measuring below uses the shared list as it stands after this call.
            pttListUpdateCallback.accept(subViews);
            try {
                // Example for 12 tiles, view width 1000, pane height 600, no navigator and no call
                // queue: paneHeight = 600 − 8 = 592.
                final int callQueueHeight = callQueueNode == null ? 0 : CALL_QUEUE_VIEW_HEIGHT;
                final int leftPadding = 4;

                final double paneHeight = rootePane.getHeight() - kefPage - leftPadding * 2;

                // Columns grow with the square root of tile count times the aspect ratio: 12 ×
                // 1000 / 592 × 0.6 ≈ 12.2, root ≈ 3.5, so 3 columns; never fewer than 3.
                columnCount = Math.max(3, (int) Math.sqrt(subViews.size() * getWidth() / (paneHeight - callQueueHeight) * 0.6));

                // At least one column per 343 pixels, which caps column width: 1000 / 343 gives 2,
                // so 3 stays. colWidth = min((1000 − 8) / 3, 343), truncated to 330.
                columnCount = Math.max((int) (getWidth() / 343), columnCount);
                colWidth = (int) Math.min((getWidth() - (leftPadding * 2)) / columnCount, 343.0);

                // Row height is the smallest of half the usable height, the usable height split
                // over the needed rows, and 206, truncated: min(296, 592 / ceil(12 / 3) = 148,
                // 206) = 148, so a row never exceeds half the height.
                rowHeight = (int) Math.min(
                                    Math.min((paneHeight - callQueueHeight) / 2,
                                                (paneHeight - callQueueHeight) / Math.ceil(
                                                        (double) subViews.size() / (double) columnCount)), 206);

                double width = colWidth;
                double height = rowHeight;

                // Scale factors must be set before initFonts and calculateIcons, which read them;
                // for a 330 × 148 cell they are (330 − 8) / 327 ≈ 0.985 and (148 − 8) / 190 ≈
                // 0.737.
                calculateScaleFactor(width, height);

                // 120 is the target frame rate; key values go into a 200 ms frame for moves and
                // first fade-in and a 350 ms frame for later fade-ins.
                final Timeline newTransition = new Timeline(120);

                final List<KeyValue> kv200 = new ArrayList<>();
                final List<KeyValue> kv350 = new ArrayList<>();
                initFonts();
                calculateIcons();

                for (int i = 0; i < subViews.size(); i++) {
                    final CanvasFpttButton subView = subViews.get(i);

                    // Grid slot from list index: with 3 columns of 330 and rows of 148, tile 7
                    // goes to x = 330 × 1 = 330, y = 148 × 2 = 296.
                    final double lX = colWidth * (i % columnCount);
                    final double lY = rowHeight * (i / columnCount);

                    // On the first layout each tile starts at the centre of the view and animates
                    // out to its slot while fading to full opacity.
                    if (firstRun) {
                        subView.setLayoutX((getWidth() / 2) - (colWidth / 2));
                        subView.setLayoutY(((getHeight() - callQueueHeight) / 2) - (height / 2));

                        kv200.add(new KeyValue(subView.opacityProperty(), 1.0,
                                Animations.EASE));
                    } else if (subView.getOpacity() < 1.0) {
                        // Later layouts only fade in tiles that are not yet fully opaque, and more
                        // slowly, at 350 ms.
                        kv350.add(new KeyValue(subView.opacityProperty(), 1.0,
                                Animations.EASE));
                    }
                    // Only coordinates that change get key values, so tiles already in place are
                    // not animated.
                    if (lX != subView.getLayoutX()) {
                        kv200.add(new KeyValue(subView.layoutXProperty(), lX, Animations.EASE));
                    }

                    if (lY != subView.getLayoutY()) {
                        kv200.add(new KeyValue(subView.layoutYProperty(), lY, Animations.EASE));
                    }

                    // The group flag is true when the user manager lists any user on the tile's
                    // channel.
                    subView.setShowGroup(
                            Globals.SERVICE.getUserManager().getUsersByChannel(
                                    subView.getChannelId()).size() > 0);

                    // Fitting is skipped for tiles that do not ask for it; talking name and
                    // channel status are fitted only in rows taller than 78 and the cross-channel
                    // label only in rows taller than 50, while the name and the SIP/LXR widths are
                    // measured for every tile.
                    if (subView.needCalculatePaint()) {
                        if (height > 78) {
                            if (subView.getWhoTalking() != null) {
                                calculateTalkingNameForFPTT(subView, width);
                            }

                            if (subView.getChannelStatus() != null) {
                                calculateChannelStatusForFPTT(subView, width);
                            }
                        }

                        if (height > 50 && StringUtils.isNotBlank(subView.getCrossAndMultiString())) {
                            calculateCrossChannelsLabelForFPTT(subView, width);
                        }
                    }
                    calculateNameForFPTT(subView, width);

                    calculateSipLxrForFPTT(subView, width);
                }

                final KeyValue[] keyValuesArray200 = new KeyValue[kv200.size()];
                kv200.toArray(keyValuesArray200);
                final KeyValue[] keyValuesArray350 = new KeyValue[kv350.size()];
                kv350.toArray(keyValuesArray350);

                newTransition.getKeyFrames().addAll(
                        new KeyFrame(Duration.millis(200), keyValuesArray200),
                        new KeyFrame(Duration.millis(350), keyValuesArray350));

                // The measuring result travels to the apply step together with the animation built
                // for it.
                return new DataForResize(width, height, callQueueHeight, newTransition);
            } catch (Exception e) {
                // A failure is logged by message only and yields null, which the apply step treats
                // as no layout to apply.
                logger.error(e.getMessage());
            }
            return null;

        }, Platform::runLater);

        // firstRun is cleared even when no data came back, so later layouts never use the centred
        // start.
        completableFuture.thenAccept(data -> Platform.runLater(() -> {
            firstRun = false;

            if (data != null) {
                if (transition != null) {
                    transition.stop();
                }

                transition = data.transition;

                // Tiles get the new cell size before the pane's children are replaced.
                subViews.forEach(subView -> subView.onResize(data.width, data.height));

                // Children are rebuilt in a fixed order, tiles, then call queue, then placeholder,
                // so the placeholder is added last and drawn above the tiles.
                rootePane.getChildren().setAll(subViews);

                if (callQueueNode != null) {
                    callQueueNode.setLayoutX(0);
                    // The call queue sits at the bottom: for view height 600, no navigator and 142
                    // reserved, y = 600 − 142 + 8 = 466 and its height is pinned to 134 through
                    // min, pref and max size.
                    callQueueNode.setLayoutY(getHeight() - kefPage - data.callQueueHeight + LEFT_TOP_PADDING_PAINT);
                    callQueueNode.setPrefSize(getWidth(), data.callQueueHeight - LEFT_TOP_PADDING_PAINT);
                    callQueueNode.setMaxSize(getWidth(), data.callQueueHeight - LEFT_TOP_PADDING_PAINT);
                    callQueueNode.setMinSize(getWidth(), data.callQueueHeight - LEFT_TOP_PADDING_PAINT);

                    rootePane.getChildren().add(callQueueNode);
                }

                rootePane.getChildren().add(placeholderInsert);

                transition.play();
            }
        }));
    }

    public void removeSubViews() {
    }

    /**
     * Result of the measure step: the cell size used for every tile, the height reserved for the
     * call queue, and the animation to play.
     */
    private static class DataForResize {
        public double width;
        public double height;
        public double callQueueHeight;
        public Timeline transition;

        public DataForResize(double width, double height, double callQueueHeight, Timeline transition) {
            this.callQueueHeight = callQueueHeight;
            this.height = height;
            this.width = width;
            this.transition = transition;
        }
    }

    public static IconFPTT getSettingIcon() {
        return iconsArray[0];
    }

    public static IconFPTT getGroupIcon() {
        return iconsArray[1];
    }

    public static IconFPTT getChannelListen() {
        return iconsArray[8];
    }

    public static IconFPTT getChannelUnlisten() {
        return iconsArray[9];
    }

    public static IconFPTT getMuteIcon() {
        return iconsArray[2];
    }

    public static IconFPTT getInactiveIcon() {
        return iconsArray[3];
    }

    public static IconFPTT getNotAttacheIcon() {
        return iconsArray[4];
    }

    public static IconFPTT getInactiveInProgressIcon() {
        return iconsArray[5];
    }

    public static IconFPTT getCrossServerIcon() {
        return iconsArray[6];
    }

    public static IconFPTT getPlusIcon() {
        return iconsArray[7];
    }

    public static IconFPTT getSubPageIcon() {
        return iconsArray[10];
    }

    /**
     * Compared by identity; the same pane again does nothing, while a new pane or null re-lays out
     * so the reserved 142 pixels appear or disappear.
     */
    public void setCallQueue(Pane node) {
        if (callQueueNode != node) {
            callQueueNode = node;
            startTransitionRearrange();
        }
    }

    /**
     * Runs when the parent changes; both listeners are removed before being re-added, so repeated
     * calls leave at most one of each, and only a visible view gets them back plus an immediate
     * resize pass.
     */
    @Override
    public void invalidated(Observable observable) {
        if (this == null || heightProperty() == null || widthProperty() == null)
            return;

        heightProperty().removeListener(onResizeListener);
        widthProperty().removeListener(onResizeListener);

        if (isVisible()) {
            heightProperty().addListener(onResizeListener);
            widthProperty().addListener(onResizeListener);
            onResizeListener.invalidated(null);
        }
    }

    /**
     * Fits the name in fontBold[4]; tiles of type CHANNEL_LISTEN or USER_MONITORING lose 35 pixels
     * of width for it. The stored print text is the full name or a clipped one ending in "...",
     * and the recorded size is that of the stored text.
     */
    public synchronized void calculateNameForFPTT(CanvasFpttButton pane, double width) {
        if (pane != null && pane.getName() != null) {
            double w = width;
            if (pane.getFavoritePtt() != null) {
                w = (pane.getFavoritePtt().getType() != FavoritePtt.Type.CHANNEL_LISTEN &&
                        pane.getFavoritePtt().getType() != FavoritePtt.Type.USER_MONITORING ? width : width - 35);
            }
            layoutBold.setContent(pane.getName(), FontHelper.getNativeFont(fontBold[4]));

            // Clip when text plus 20 scaled pixels overflows the width minus padding. At scale
            // 0.985 and width 330 the limit is 322; a 340-wide name overflows, the hit test at x ≈
            // 330 − 19.7 − 5 ≈ 305 finds, say, character 30, and 27 characters plus "..." are
            // kept.
            if ((layoutBold.getBounds().getWidth() + (20 * widthScaleFactor)) > (w - LEFT_TOP_PADDING_PAINT)) {
                TextLayout.Hit hit = layoutBold.getHitInfo(
                        (float) (w - 20 * widthScaleFactor - 5), 3 * (float) widthScaleFactor);
                // Three characters are dropped to make room for the dots; Math.max keeps the cut
                // at 0 or above when the hit lands near the start.
                String clipped = pane.getName().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
                pane.setNameToPrint(clipped);
                // Measured again with the clipped text so setSizeName below records the width
                // actually drawn.
                layoutBold.setContent(clipped, FontHelper.getNativeFont(fontBold[4]));
            } else {
                pane.setNameToPrint(pane.getName());
            }
            pane.setSizeName(new Pair((double) layoutBold.getBounds().getWidth(),
                    (double) layoutBold.getBounds().getHeight()));
        }
    }

    /**
     * Measures each non-empty SIP, LXR gate, LXR resource and call-type string in fontNormal[4]
     * and stores its width; these strings are measured but never clipped.
     */
    public synchronized void calculateSipLxrForFPTT(CanvasFpttButton pane, double width) {
        if (!StringUtils.isEmpty(pane.getSipString())) {
            layoutNormal.setContent(pane.getSipString(), FontHelper.getNativeFont(fontNormal[4]));
            pane.setSipTextWidth(layoutNormal.getBounds().getWidth());
        }

        if (!StringUtils.isEmpty(pane.getLxrGateString())) {
            layoutNormal.setContent(pane.getLxrGateString(), FontHelper.getNativeFont(fontNormal[4]));
            pane.setLxrGateTextWidth(layoutNormal.getBounds().getWidth());
        }

        if (!StringUtils.isEmpty(pane.getLxrResourceString())) {
            layoutNormal.setContent(pane.getLxrResourceString(), FontHelper.getNativeFont(fontNormal[4]));
            pane.setLxrResTextWidth(layoutNormal.getBounds().getWidth());
        }

        if (!StringUtils.isEmpty(pane.getCallTypeString())) {
            layoutNormal.setContent(pane.getCallTypeString(), FontHelper.getNativeFont(fontNormal[4]));
            pane.setCallTypeTextWidth(layoutNormal.getBounds().getWidth());
        }
    }

    /**
     * Same clipping rule as the name, but in fontNormal[4] over the full width with no type-based
     * reduction.
     */
    public synchronized void calculateTalkingNameForFPTT(CanvasFpttButton pane, double width) {
        if (pane != null && pane.getWhoTalking() != null) {
            layoutNormal.setContent(pane.getWhoTalking(), FontHelper.getNativeFont(fontNormal[4]));
            if ((layoutNormal.getBounds().getWidth() + (20 * widthScaleFactor)) > (width - LEFT_TOP_PADDING_PAINT)) {
                TextLayout.Hit hit = layoutNormal.getHitInfo(
                        (float) (width - 20 * widthScaleFactor - 5), 3 * (float) widthScaleFactor);
                String clipped = pane.getWhoTalking().substring(0, Math.max(hit.getCharIndex() - 3, 0)).concat("...");
                pane.setWhoTalkingToPrint(clipped);
                layoutNormal.setContent(clipped, FontHelper.getNativeFont(fontNormal[4]));
            } else {
                pane.setWhoTalkingToPrint(pane.getWhoTalking());
            }
            pane.setSizeWhoTalking(new Pair((double) layoutNormal.getBounds().getWidth(),
                    (double) layoutNormal.getBounds().getHeight()));
        }
    }

    /**
     * Channel status follows the talking-name rule: fontNormal[4], cut at width − 20 scaled pixels
     * − 5 with three characters dropped for the dots.
     */
    public synchronized void calculateChannelStatusForFPTT(CanvasFpttButton pane, double width) {
        if (pane != null && pane.getChannelStatus() != null) {
            layoutNormal.setContent(pane.getChannelStatus(), FontHelper.getNativeFont(fontNormal[4]));
            if ((layoutNormal.getBounds().getWidth() + (20 * widthScaleFactor)) > (width - LEFT_TOP_PADDING_PAINT)) {
                TextLayout.Hit hit = layoutNormal.getHitInfo(
                        (float) (width - 20 * widthScaleFactor - 5), 3 * (float) widthScaleFactor);
                String clipped = pane.getChannelStatus().substring(0, Math.max(hit.getCharIndex() - 3, 0))
                        .concat("...");
                pane.setChannelStatusToPrint(clipped);
                layoutNormal.setContent(clipped, FontHelper.getNativeFont(fontNormal[4]));
            } else {
                pane.setChannelStatusToPrint(pane.getChannelStatus());
            }
            pane.setSizeChannelStatus(new Pair((double) layoutNormal.getBounds().getWidth(),
                    (double) layoutNormal.getBounds().getHeight()));
        }
    }

    /**
     * The cross-channel label uses a fixed limit of 252 design pixels minus 5, independent of the
     * cell width: at scale 0.985, text wider than about 243 is cut there.
     */
    public synchronized void calculateCrossChannelsLabelForFPTT(CanvasFpttButton pane, double width) {
        if (pane != null && pane.getCrossAndMultiString() != null) {
            layoutNormal.setContent(pane.getCrossAndMultiString(), FontHelper.getNativeFont(fontNormal[4]));
            if ((layoutNormal.getBounds().getWidth()) > (252 * widthScaleFactor - 5)) {
                TextLayout.Hit hit = layoutNormal.getHitInfo(
                        (float) (252 * widthScaleFactor - 5), 3 * (float) widthScaleFactor);
                String clipped = pane.getCrossAndMultiString().substring(0, Math.max(hit.getCharIndex() - 3, 0))
                        .concat("...");
                pane.setCrossChannelsToPrint(clipped);
                layoutNormal.setContent(clipped, FontHelper.getNativeFont(fontNormal[4]));
            } else {
                pane.setCrossChannelsToPrint(pane.getCrossAndMultiString());
            }
            pane.setSizeCrossChannels(new Pair((double) layoutNormal.getBounds().getWidth(),
                    (double) layoutNormal.getBounds().getHeight()));

        }
    }


    /**
     * The tiles draw with the same Font objects the widths were measured with, so drawn text
     * matches the computed clipping; each getter returns the font from the latest initFonts call.
     */
    public static Font getBoldFont() {
        return fontBold[4];
    }

    public static Font getNormalFont() {
        return fontNormal[4];
    }

    public static Font getCrossFont() {
        return fontBold[3];
    }

    public static Font getUserMonitoringBoldFont() {
        return fontBold[5];
    }

    public static Font getUserMonitoringUserFont() {
        return fontNormal[5];
    }

    public static Font getUserMonitoringChannelFont() {
        return fontNormal[6];
    }


    /**
     * Set by calculateScaleFactor from the latest layout; 0 until the first one.
     */
    public static double getStatusBoxSize() {
        return statusBoxSize;
    }


    /**
     * Both factors subtract the padding before dividing by the design size, so a 335 × 198 cell
     * gives exactly 1.0 for each.
     */
    private void calculateScaleFactor(double width, double height) {
        this.widthScaleFactor = (width - LEFT_TOP_PADDING_PAINT) / DEFAULT_WIDTH;
        this.heightScaleFactor = (height - LEFT_TOP_PADDING_PAINT) / DEFAULT_HEIGHT;

        statusBoxSize = STATUS_BOX_SIZE * widthScaleFactor;
    }

    /**
     * Places each shared icon in tile-local coordinates from design offsets; the bottom icons are
     * placed up from rowHeight, e.g. the mute icon at x = 8 + 290 × 0.985 ≈ 293.7, y = 148 − 35 ×
     * 0.985 ≈ 113.5. Slots 2 to 5 share that spot.
     */
    private void calculateIcons() {
        iconsArray[0].setTranslateAndScale((LEFT_TOP_PADDING_PAINT + 293 * widthScaleFactor),
                (LEFT_TOP_PADDING_PAINT + 12 * heightScaleFactor), widthScaleFactor, widthScaleFactor);
        iconsArray[1].setTranslateAndScale((LEFT_TOP_PADDING_PAINT + 261 * widthScaleFactor),
                (LEFT_TOP_PADDING_PAINT + 14 * heightScaleFactor), widthScaleFactor, widthScaleFactor);
        iconsArray[2].setTranslateAndScale((LEFT_TOP_PADDING_PAINT + 290 * widthScaleFactor),
                (rowHeight - 35 * widthScaleFactor),
                widthScaleFactor, widthScaleFactor);
        iconsArray[3].setTranslateAndScale(LEFT_TOP_PADDING_PAINT + 290 * widthScaleFactor, (rowHeight - 35 * widthScaleFactor),
                widthScaleFactor, widthScaleFactor);
        iconsArray[4].setTranslateAndScale(LEFT_TOP_PADDING_PAINT + 290 * widthScaleFactor, (rowHeight - 35 * widthScaleFactor),
                widthScaleFactor, widthScaleFactor);
        iconsArray[5].setTranslateAndScale(LEFT_TOP_PADDING_PAINT + 290 * widthScaleFactor, (rowHeight - 35 * widthScaleFactor),
                widthScaleFactor, widthScaleFactor);
        iconsArray[6].setTranslateAndScale((LEFT_TOP_PADDING_PAINT + 14 * widthScaleFactor),
                (rowHeight - (MAX_HEIGHT_FOR_TEXT_PAINT) * widthScaleFactor),
                widthScaleFactor, widthScaleFactor);

        // The plus icon is first scaled at the origin only to measure its scaled size, which the
        // centring below needs.
        iconsArray[7].setTranslateAndScale(0, 0, heightScaleFactor, heightScaleFactor);
        double widthPl = iconsArray[7].getWidth();
        double heightPl = iconsArray[7].getHeight();
        // Centred in the column after the padding: for a 330 column and a 40-wide icon, x = 8 +
        // (322 / 2 − 20) = 149. Rows under 83 centre it vertically as well; taller rows put it 48
        // design pixels down.
        double x = LEFT_TOP_PADDING_PAINT + (((colWidth - LEFT_TOP_PADDING_PAINT) / 2) - (widthPl / 2));
        double y;
        if (rowHeight < 83) {
            y = LEFT_TOP_PADDING_PAINT + (((rowHeight - LEFT_TOP_PADDING_PAINT) / 2) - (heightPl / 2));
        } else {
            y = LEFT_TOP_PADDING_PAINT + 48 * heightScaleFactor;
        }

        iconsArray[7].setTranslateAndScale(x, y, heightScaleFactor, heightScaleFactor);

        // The sub-page icon uses the same measure-then-centre steps, with its own short-row limit
        // of 38 and centring within rowHeight − 16.
        iconsArray[10].setTranslateAndScale(0, 0, heightScaleFactor, heightScaleFactor);
        widthPl = iconsArray[10].getWidth();
        heightPl = iconsArray[10].getHeight();
        x = LEFT_TOP_PADDING_PAINT + (((colWidth - LEFT_TOP_PADDING_PAINT) / 2) - (widthPl / 2));
        if (rowHeight < 38) {
            y = LEFT_TOP_PADDING_PAINT + (((rowHeight - 16) / 2) - (heightPl / 2));
        } else {
            y = LEFT_TOP_PADDING_PAINT + 48 * heightScaleFactor;
        }

        iconsArray[10].setTranslateAndScale(x, y, heightScaleFactor, heightScaleFactor);

    }

    public double getHeightScaleFactor() {
        return heightScaleFactor;
    }

    public double getWidthScaleFactor() {
        return widthScaleFactor;
    }

    /**
     * Shows the placeholder when the drag is within LEFT_TOP_PADDING_PAINT of the hovered tile's
     * left or top edge and pushes later tiles aside by 10 pixels; elsewhere in the tile nothing
     * changes here.
     */
    public static void dragReorder(CanvasFpttButton canvas, MouseDragEvent e) {
        Point2D eCord = canvas.localToParent(e.getX(), e.getY());
        // Anchor is the tile's left edge at padding height, or its top edge at padding width,
        // converted into the parent's coordinates.
        Point2D eCordHolder = (e.getX() < LEFT_TOP_PADDING_PAINT) ?
                canvas.localToParent(0, LEFT_TOP_PADDING_PAINT) :
                canvas.localToParent(LEFT_TOP_PADDING_PAINT, 0);
        // Column under the pointer from the parent x and the shared column width: x = 700 with
        // 330-wide columns gives column 2.
        int column = (int) (eCord.getX() / colWidth);

        int index = subViews.indexOf(canvas);
        insertIndexStart = index;
        // Left-edge case: a 30-wide vertical bar spanning the tile height plus 12, and the tiles
        // from this one to the row's end shift right; with 3 columns, hovering index 4 in column 1
        // shifts indices 4 and 5.
        if (e.getX() < LEFT_TOP_PADDING_PAINT) {
            placeholderInsert.setPrefSize(30,
                    20 + canvas.getLayoutBounds().getHeight() - LEFT_TOP_PADDING_PAINT);
            placeholderInsert.setLayoutX(eCordHolder.getX() + (LEFT_TOP_PADDING_PAINT / 2 + 0.5) - 10);
            placeholderInsert.setLayoutY(eCordHolder.getY() - 10);
            placeholderInsert.setVisible(true);

            for (int i = index; i < Math.min(columnCount - column + index, subViews.size()); i++) {
                if (subViews.get(i) != null) {
                    subViews.get(i).setTranslateX(10);
                }
            }
            mousePromt.setToMoveTile();
        } else if (e.getY() < LEFT_TOP_PADDING_PAINT) {
            placeholderInsert.setPrefSize(20 + canvas.getLayoutBounds().getWidth()
                    - LEFT_TOP_PADDING_PAINT, 30);
            placeholderInsert.setLayoutX(eCordHolder.getX() - 10);
            placeholderInsert.setLayoutY(eCordHolder.getY() - 10 + (LEFT_TOP_PADDING_PAINT / 2 + 0.5));
            placeholderInsert.setVisible(true);

            for (int i = index; i < subViews.size(); i += columnCount) {
                if (subViews.get(i) != null) {
                    subViews.get(i).setTranslateY(10);
                }
            }
            mousePromt.setToMoveTile();
        }

    }

    /**
     * The consumer receives true after a drop has reordered the shared list; while it is null,
     * drops on the placeholder only hide it.
     */
    public void setSaveReorder(Consumer<Boolean> consumer) {
        this.saveReorderCallBack = consumer;
    }

    public static Tooltip getTooltipStatusMessage() {
        return tooltipStatusMessage;
    }

    /**
     * Fills the shared tooltip content; the entity's message fields are read without a null check,
     * so it must carry a message.
     */
    public static void setTooltipStatusMessage(StatusMessageEntity statusMessage) {
        statMessNode.setContent(statusMessage);
    }

    /**
     * Stored only so the view's mouse-moved handler can hide it later.
     */
    public static void setScaleTilePopUp(Popup p) {
        scaleTilePopUp = p;
    }

    /**
     * Re-fits one tile's texts for the given width without the row-height gates reArrange applies,
     * then repaints it; SIP and LXR widths keep their previous values.
     */
    public void recalculateTile(CanvasFpttButton subView, int width) {
        subView.setShowGroup(
                Globals.SERVICE.getUserManager().getUsersByChannel(
                        subView.getChannelId()).size() > 0);
        calculateTalkingNameForFPTT(subView, width);
        calculateChannelStatusForFPTT(subView, width);
        calculateCrossChannelsLabelForFPTT(subView, width);
        calculateNameForFPTT(subView, width);
        subView.forceRepaint();
    }

    /**
     * Builds a new tooltip on each call, with a multichannel section when the channel's
     * multichannel id is positive and a cross-server section when its connection name is not
     * blank; an unknown channel shows nothing.
     */
    public static void showCrossPopUp(int channelId, double x, double y, Node n) {
        final Channel ch = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(channelId);
        if (ch == null) return;

        crossPopUp = new Tooltip();
        crossPopUp.getStyleClass().add("fptt-tooltip-cross");
        final Font fN = Font.font("Roboto Medium", FontWeight.NORMAL, 14);
        final Font fM = Font.font("Roboto Medium", FontWeight.MEDIUM, 16);

        final VBox vContainer = new VBox();
        vContainer.getStyleClass().add("container");
        vContainer.setSpacing(15);

        vContainer.getStylesheets().add(Globals.class.getResource("/css/plugins/favorite_ptt/favorite_ptt.css").toExternalForm());

        Text tMultiTitle = new Text(FavoritePttPlugin.getResourceByName("multi_ch_tooltip_title"));
        Text tCrossTitle = new Text(FavoritePttPlugin.getResourceByName("cross_ch_tooltip_title"));

        tMultiTitle.setFont(fN);
        tCrossTitle.setFont(fN);

        tMultiTitle.setFill(Paint.valueOf("#CFCDCD"));
        tCrossTitle.setFill(Paint.valueOf("#CFCDCD"));

        Text tMulti = new Text();
        Text tCross = new Text();

        tMulti.setFont(fM);
        tCross.setFont(fM);

        tMulti.setFill(Color.WHITE);
        tCross.setFill(Color.WHITE);

        tMultiTitle.setWrappingWidth(268);
        tCrossTitle.setWrappingWidth(268);
        tMulti.setWrappingWidth(268);
        tCross.setWrappingWidth(268);

        VBox vMultiChannel = new VBox();
        VBox vCrossChannel = new VBox();

        vMultiChannel.setSpacing(5);
        vCrossChannel.setSpacing(5);

        if (ch.getMultiChannelId() > 0) {
            tMulti.setText(FavoritePttPlugin.getResourceByName("multi_ch_tooltip_title_placeholder") + " " + ch.getMultiChannelId());

            vMultiChannel.getChildren().addAll(tMultiTitle, tMulti);
            vContainer.getChildren().add(vMultiChannel);

        }

        if (StringUtils.isNotBlank(ch.getCrossServerConnectionName())) {
            tCross.setText(ch.getCrossServerConnectionName());
            vCrossChannel.getChildren().addAll(tCrossTitle, tCross);
            vContainer.getChildren().add(vCrossChannel);
        }

        // Auto-hide is off, so the tooltip closes when the pointer leaves its content or moves
        // over the view, and onHidden clears the static field.
        vContainer.setOnMouseExited(event -> crossPopUp.hide());

        crossPopUp.setOnHidden(event -> crossPopUp = null);

        // The stylesheet also goes onto whatever parent the content is placed in, so its rules
        // reach the tooltip's containers as well as the content.
        vContainer.parentProperty().addListener(observable -> {
            if (vContainer.getParent() != null) {
                vContainer.getParent().getStylesheets().
                        add(Globals.class.getResource("/css/plugins/favorite_ptt/favorite_ptt.css")
                                .toExternalForm());
            }
        });

        crossPopUp.setGraphic(vContainer);

        crossPopUp.setAutoHide(false);

        // Shown 10 pixels up and left of the given coordinates.
        crossPopUp.show(n, x - 10, y - 10);
    }

    public static void showGroupPopUp(int channelId, double x, double y, Node n) {
        showGroupPopUp(channelId, x, y, n, false);
    }

    public static void showDirectCallPopup(int channelId, double x, double y, Node n) {
        showGroupPopUp(channelId, x, y, n, true);
    }

    /**
     * One builder for two popups: without direct call, a scrolling list of the names of known
     * users on the channel; with it, a context menu of online users other than the current one
     * whose "allow_individual_call" config equals "1", each item starting a call.
     */
    private static void showGroupPopUp(int channelId, double x, double y, Node n, boolean withDirectCall) {

        ScrollPane scr = new ScrollPane();

        scr.getStyleClass().add("tooltip-scroll");
        scr.setMaxHeight(200);
        scr.setMaxWidth(220);

        scr.setPrefHeight(Region.USE_COMPUTED_SIZE);
        scr.setMinHeight(5);
        scr.setPrefWidth(150);

        scr.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scr.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);

        final VBox v = new VBox();
        v.setAlignment(Pos.CENTER_LEFT);
        v.setSpacing(5);

        final Font f = Font.font("Roboto Medium", FontWeight.MEDIUM, 13);
        boolean hasUsers = false;

        final User currentUser = withDirectCall ? Globals.SERVICE.getUserManager().getCurrentUser() : null;
        // -1 stands for no user to skip; the skip check below only runs with direct call.
        final int currentUserId = currentUser != null ? currentUser.getId() : -1;
        List<MenuItem> menuItems = new ArrayList<>();
        for (Integer uid : Globals.SERVICE.getUserManager().getUsersByChannel(channelId)) {
            if (withDirectCall && uid == currentUserId) {
                continue;
            }
            final User user = Globals.SERVICE.getUserManager().getUser(uid);
            if (user != null && (!withDirectCall || (user.isOnline() && user.getConfigOrDefault("allow_individual_call", "0").equals("1")))) {
                hasUsers = true;
                if (withDirectCall) {
                    final MenuItem mi = new MenuItem(user.getName());
                    SVGPath phoneIcon = new SVGPath();
                    phoneIcon.setContent(Globals.SVG_BUNDLE.getString("icon_make_call_button"));
                    phoneIcon.setFill(ColorUtilsKt.getColorBlue_1());
                    phoneIcon.setScaleX(0.7);
                    phoneIcon.setScaleY(0.7);
                    // The menu is hidden first and the call is started in a later FX pulse; a
                    // missing call plugin does nothing, and failures are logged.
                    mi.setOnAction(ev -> {
                        ev.consume();
                        if (directCallPopUp != null) {
                            directCallPopUp.hide();
                        }
                        Platform.runLater(()->{
                            try {
                                IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
                                if (callPlugin != null) {
                                    callPlugin.getManager().makeOutgoingCall(user, true);
                                }
                            } catch (Exception ex) {
                                logger.error("Failed to initiate direct call", ex);
                            }
                        });
                    });
                    mi.setGraphic(phoneIcon);
                    menuItems.add(mi);
                } else {
                    final Label t = new Label(user.getName());
                    t.setMaxWidth(withDirectCall ? 170 : 140);
                    t.setPrefWidth(Region.USE_COMPUTED_SIZE);
                    t.setWrapText(false);
                    t.setStyle("-fx-text-fill: white;");
                    t.setFont(f);
                    v.getChildren().add(t);
                }
            }
        }
        // With no eligible users the menu still shows one item with the no-active-users text and
        // no action.
        if (withDirectCall && !hasUsers) {
            final MenuItem mi = new MenuItem(FavoritePttPlugin.getResourceByName("no_active_users"));
            menuItems.add(mi);
        }
        if (withDirectCall) {
            // Only one direct-call menu is tracked: an open one is hidden before the new one
            // replaces it, and its onHidden clears the field.
            if (directCallPopUp != null && directCallPopUp.isShowing()) {
                directCallPopUp.hide();
            }
            directCallPopUp = new ContextMenu();
            directCallPopUp.setAutoHide(true);
            directCallPopUp.getItems().addAll(menuItems);
            directCallPopUp.setOnHidden(event -> directCallPopUp = null);
            directCallPopUp.show(n, x - 10, y - 10);
        } else {
            // The group tooltip follows the same single-instance rule and, unlike the cross
            // tooltip, also auto-hides.
            if (groupPopUp != null && groupPopUp.isShowing()) {
                groupPopUp.hide();
            }
            scr.setContent(v);

            final Group r = new Group();
            r.getStyleClass().add("container");
            r.getChildren().add(scr);

            groupPopUp = new Tooltip();
            groupPopUp.setAutoHide(true);
            groupPopUp.getStyleClass().add("fptt-tooltip-group");

            r.setOnMouseExited(event -> groupPopUp.hide());

            r.parentProperty().addListener(observable -> {
                if (r.getParent() != null) {
                    r.getParent().getStylesheets().
                            add(Globals.class.getResource("/css/plugins/favorite_ptt/favorite_ptt.css")
                                    .toExternalForm());
                }
            });

            groupPopUp.setGraphic(r);
            groupPopUp.setOnHidden(event -> groupPopUp = null);
            groupPopUp.show(n, x - 10, y - 10);
        }

    }

    /**
     * This and the next two methods pass their arguments to the controller unchanged.
     */
    public void createNewCrossConnection(int channelOne, int channelTwo) {
        controller.createCrossConnection(channelOne, channelTwo);
    }

    public void addToCrossConnection(String nameConnection, int channelId) {
        controller.addToExistingCrossConnection(nameConnection, channelId);
    }

    public void removeFromExistCrossConnection(String nameConnection, int channelId, Consumer<Boolean> onRemove) {
        controller.removeFromExistCrossConnection(nameConnection, channelId, onRemove);
    }

    /**
     * Logs the request at warn level, then hands it to the channel plugin unchanged.
     */
    public static void putChannelToMultichannel(Collection<Integer> channels, int multiChannelId) {

        logger.warn("Trying to add " + channels.toString() + " to a multichannel with id " + multiChannelId);
        Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).
                putChannelToMultichannel(channels, multiChannelId);

    }


    /**
     * Keeps an SVG path twice: the original in design units and a transformed copy that drawing
     * code reads through the iterator and bounds getters; until setTranslateAndScale runs, the
     * copy equals the original.
     */
    public static class IconFPTT {
        private final Path2D path = new Path2D();
        private final Affine2D affine = new Affine2D();
        private Path2D transformPath;

        public IconFPTT(@NotNull String path) {
            this.path.appendSVGPath(path);
            this.transformPath = this.path.copy();
        }

        /**
         * Translation followed by scale means path points are scaled first and then offset; x and
         * y are truncated to whole pixels plus 0.5, so 293.7 becomes 293.5. Each call starts from
         * the original path, so transforms never accumulate.
         */
        public void setTranslateAndScale(double x, double y, double widthScaleFactor, double heightScaleFactor) {
            affine.setToTranslation((int) x + 0.5, (int) y + 0.5);
            affine.scale(widthScaleFactor, heightScaleFactor);
            transformPath = (Path2D) path.createTransformedShape(affine);
        }

        public PathIterator getTransformIterator() {
            return transformPath.getPathIterator(null);
        }

        public RectBounds getTransformBounds() {
            return transformPath.getBounds();
        }

        public RectBounds getOriginalBounds() {
            return path.getBounds();
        }

        public double getMinX() {
            return transformPath.getBounds().getMinX();
        }

        public double getMaxX() {
            return transformPath.getBounds().getMaxX();
        }

        public double getMinY() {
            return transformPath.getBounds().getMinY();
        }

        public double getMaxY() {
            return transformPath.getBounds().getMaxY();
        }

        public double getOriginalWidth() {
            return path.getBounds().getWidth();
        }

        public double getOriginalHeight() {
            return path.getBounds().getHeight();
        }

        /**
         * Width and height are of the transformed path; calculateIcons reads them after scaling at
         * the origin to centre icons.
         */
        public double getWidth() {
            return transformPath.getBounds().getWidth();
        }

        public double getHeight() {
            return transformPath.getBounds().getHeight();
        }
    }

    /**
     * Content of the shared status tooltip: a coloured dot and header, then labelled title and
     * message blocks wrapped at 172 pixels; it is mouse transparent, so the tooltip takes no
     * pointer events through it.
     */
    private static class StatusMesTooltipNode extends VBox {
        private final Text statusMessage = new Text();
        private final Text statusTitle = new Text();
        private final Text headerTitle = new Text();
        private final Text statusTitleTitle = new Text(FavoritePttPlugin.getResourceByName("status_message_tooltip_title"));
        private final Text statusMessageTitle = new Text(FavoritePttPlugin.getResourceByName("status_message_tooltip_message"));
        private final VBox vMessage;
        private final VBox vTitle;
        private final HBox headerBox;
        private final Circle statusC = new Circle(9, 9, 4.5);
        private final Font mFont = Font.font("Roboto Light", FontWeight.NORMAL, 12);
        private final Font nFont = Font.font("Roboto Light", FontWeight.MEDIUM, 14);

        public StatusMesTooltipNode() {
            this.headerBox = new HBox(statusC, headerTitle);
            this.headerBox.setAlignment(Pos.CENTER_LEFT);
            this.headerBox.setSpacing(10);

            vTitle = new VBox(statusTitleTitle, statusTitle);
            vMessage = new VBox(statusMessageTitle, statusMessage);

            this.setMouseTransparent(true);
            this.setAlignment(Pos.CENTER_LEFT);
            this.setSpacing(10);
            this.setMouseTransparent(true);

            this.getStyleClass().add("fptt-messagestatus-tooltip");
            this.getChildren().addAll(headerBox, vTitle, vMessage);

            this.statusTitle.setWrappingWidth(172);
            this.statusMessage.setWrappingWidth(172);

            headerTitle.setFill(Color.WHITE);
            statusMessage.setFill(Color.WHITE);
            statusTitle.setFill(Color.WHITE);

            headerTitle.setFont(nFont);
            statusMessage.setFont(nFont);
            statusTitle.setFont(nFont);
            statusTitleTitle.setFill(Paint.valueOf("#CFCDCD"));
            statusMessageTitle.setFill(Paint.valueOf("#CFCDCD"));

            statusTitleTitle.setFont(mFont);
            statusMessageTitle.setFont(mFont);

            // Adds the plugin stylesheet to the parent once this node is placed, so its style
            // classes resolve inside the tooltip.
            this.parentProperty().addListener((observable) -> {
                if (this.getParent() != null) {
                    this.getParent().getStylesheets().
                            add(Globals.class.getResource("/css/plugins/favorite_ptt/favorite_ptt.css")
                                    .toExternalForm());
                }
            });
        }

        public void setContent(StatusMessageEntity entity) {
            // A non-empty colour string is parsed with Color.web, which throws on an unparsable
            // value; a null or empty colour gets a black-to-white reflecting gradient instead.
            if (entity.message.getColor() != null && entity.message.getColor().length() > 0) {
                statusC.setFill(Color.web(entity.message.getColor()));
            } else {
                Stop[] stops = new Stop[]{new Stop(0, Color.BLACK), new Stop(5, Color.WHITE)};
                LinearGradient lg1 = new LinearGradient(0, 0, 0.5, 0.5, false, CycleMethod.REFLECT, stops);
                statusC.setFill(lg1);
            }
            // The header is a resource format string filled with the message code.
            headerTitle.setText(String.format(FavoritePttPlugin.getResourceByName("status_message_tooltip"), entity.message.getCode()));
            statusMessage.setText(entity.message.getMessage());
            statusTitle.setText(entity.message.getTitle());
        }


    }

    /**
     * Pointer-following hint shown during tile drags: a copy or deny icon beside a text row
     * holding either one fixed text or four texts, the dragged item's name second and the target
     * channel name fourth.
     */
    public static class MousePromt {
        private final Text mouseViewMove = new Text(FavoritePttPlugin.getResourceByName("dnd_move"));
        private final Text channelIsMerged = new Text(FavoritePttPlugin.getResourceByName("dnd_merged"));

        private final Text mouseViewText1 = new Text(FavoritePttPlugin.getResourceByName("dnd_join"));
        private final Text mouseViewText2 = new Text();
        private final Text mouseViewText3 = new Text(FavoritePttPlugin.getResourceByName("dnd_with"));
        private final Text mouseViewText4 = new Text();

        /**
         * The methods below swap textPane's children; these four texts are only its initial
         * content.
         */
        private final HBox textPane = new HBox(mouseViewText1, mouseViewText2, mouseViewText3, mouseViewText4);
        private final Label mouseViewIcon = new Label();

        private final HBox viewPane = new HBox(mouseViewIcon, textPane);

        private SVGPath svgDenyPath = null;
        private SVGPath svgCopyPath = null;
        private Popup dragPopup = null;
        private Pane placeHolderInsert;

        {

            mouseViewIcon.setStyle("-fx-padding:4 6 4 20;");
            textPane.setStyle("-fx-border-width:0.5;-fx-border-color:#706D6D;-fx-background-color:#FAFAFA;-fx-padding: 2 4 2 4;" +
                    "-fx-spacing: 5px;-fx-border-radius: 2px; -fx-background-radius: 2px;");
            textPane.setAlignment(Pos.BOTTOM_CENTER);
            mouseViewMove.setStyle("-fx-fill:#4B4949;");
            mouseViewText1.setStyle("-fx-fill:#4B4949;");
            channelIsMerged.setStyle("-fx-fill:#4B4949; -fx-font-size: 14;");
            mouseViewText2.setStyle("-fx-fill:#4B4949; -fx-font-size: 14;");
            mouseViewText3.setStyle("-fx-fill:#4B4949;");
            mouseViewText4.setStyle("-fx-fill:#4B4949; -fx-font-size: 14;");
        }

        public void setPlaceholder(Pane placeHolderInsert) {
            this.placeHolderInsert = placeHolderInsert;
        }

        /**
         * Resets the prompt to the deny icon with no text and records the dragged item's name; the
         * popup is created and shown on the first call only, later calls just move its anchor to
         * the pointer.
         */
        public void initDrag(MouseEvent event, FavoritePtt fptt, Node ownerNode) {
            mouseViewIcon.setGraphic(getSvgDenyPath());
            textPane.setVisible(false);
            mouseViewText2.setText(fptt.getName());

            if (dragPopup == null) {
                dragPopup = new Popup();
                dragPopup.setAutoFix(false);
                dragPopup.getContent().add(viewPane);
                dragPopup.setAnchorY(event.getScreenY());
                dragPopup.setAnchorX(event.getScreenX());
                dragPopup.show(ownerNode, event.getScreenX(), event.getScreenY());
            } else {
                dragPopup.setAnchorY(event.getScreenY());
                dragPopup.setAnchorX(event.getScreenX());
            }
        }

        /**
         * Both icons are built lazily on first use and reused, so the same node moves in and out
         * of the icon label.
         */
        private SVGPath getSvgDenyPath() {
            if (svgDenyPath == null) {
                svgDenyPath = new SVGPath();
                svgDenyPath.setScaleX(1.4);
                svgDenyPath.setScaleY(1.4);
                svgDenyPath.setContent(Globals.SVG_BUNDLE.getString("mouse_cursor_deny"));
                svgDenyPath.setFill(ColorUtilsKt.getNamedColor("-red_1"));
            }
            return svgDenyPath;
        }

        private SVGPath getSvgCopyPath() {
            if (svgCopyPath == null) {
                svgCopyPath = new SVGPath();
                svgCopyPath.setScaleX(1.4);
                svgCopyPath.setScaleY(1.4);
                svgCopyPath.setContent(Globals.SVG_BUNDLE.getString("mouse_cursor_copy"));
                svgCopyPath.setFill(ColorUtilsKt.getNamedColor("-green_3"));
            }
            return svgCopyPath;
        }

        public void movePromt(MouseEvent e) {
            if (dragPopup != null) {
                dragPopup.setAnchorY(e.getScreenY());
                dragPopup.setAnchorX(e.getScreenX());
            }
        }

        /**
         * Ends the prompt: the popup is discarded so the next initDrag creates a fresh one, and
         * the placeholder is hidden, which resets tile shifts.
         */
        public void releaseDrag() {
            if (dragPopup != null) {
                dragPopup.hide();
                dragPopup = null;
            }

            if (placeHolderInsert != null) {
                placeHolderInsert.setVisible(false);
            }
        }

        public void channelIsMerged() {
            textPane.getChildren().setAll(channelIsMerged);
            mouseViewIcon.setGraphic(getSvgDenyPath());
            textPane.setVisible(true);
        }

        /**
         * null resets to the deny icon and hides the text. A name first hides the placeholder,
         * whose listener calls this method with null; the steps after it then override that reset
         * with the copy icon and the four-part text. setPlaceholder must have been called first.
         */
        public void updateNameChannelsToMerge(String channelName) {
            if (channelName == null) {
                mouseViewIcon.setGraphic(getSvgDenyPath());
                textPane.setVisible(false);
            } else {
                placeHolderInsert.setVisible(false);
                textPane.getChildren().setAll(mouseViewText1, mouseViewText2, mouseViewText3, mouseViewText4);
                mouseViewIcon.setGraphic(getSvgCopyPath());
                mouseViewText4.setText(channelName);
                textPane.setVisible(true);
            }
        }

        /**
         * Shows the copy icon with the single fixed text; the placeholder's mouse handlers call
         * this while the pointer is over it.
         */
        public void setToMoveTile() {
            textPane.getChildren().setAll(mouseViewMove);
            mouseViewIcon.setGraphic(getSvgCopyPath());
            textPane.setVisible(true);
        }
    }
}
