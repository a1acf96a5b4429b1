/*
 * Builds and shows the application's modal JavaFX dialogs: error, warning, information,
 * confirmation, checkbox, exception-trace and expandable-text alerts. Each instance method that
 * makes an alert goes through createAlert, which applies the theme stylesheet, taskbar icon,
 * always-on-top, application modality and an owner, draws a badge for the alert type, and passes
 * the alert to fitToContent. fitToContent ties the sizing to the dialog's lifecycle: layOutMessage
 * sets wrap widths on DIALOG_SHOWING, then on WINDOW_SHOWN scrollWhenTooTall may swap the message
 * for a scrolling area before keepShownSizeAsMinimum records the final size. Most show methods
 * block in showAndWait and then act on the chosen button, while showDialogAsync and
 * showAsyncConfirmationDialog return at once and report through close-request handlers.
 */
package norvivex.dc.journal.dialogs;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogEvent;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.SVGPath;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.jetbrains.annotations.Nullable;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.journal.JournalGlobals;

public class NotificationDialogFactory {

    /**
     * Minimum width of the standard dialog message
     */
    static final double MESSAGE_MIN_WIDTH = 360;

    /**
     * The message never grows past this width, however long the text.
     */
    private static final double MESSAGE_MAX_WIDTH = 600;

    /**
     * The widest dialog word-wraps the text into about this many equal lines.
     */
    private static final int MESSAGE_LINES = 3;

    /**
     * Factor the measured line width is padded by before it becomes a wrap width.
     */
    private static final double WORD_WRAP_SLACK = 1.2;

    /**
     * Share of the screen height a dialog may take before its message scrolls.
     */
    private static final double MAX_SCREEN_SHARE = 0.7;

    /**
     * Shortest height of the scrolling message area.
     */
    static final double MIN_SCROLL_HEIGHT = 120;

    // Method for showing an error dialog with Retry button.
    public void showErrorDialogWithRetryButton(String title, @Nullable String headerText, String contentText, Runnable onRetryButton) {
        // Passes a null onDismiss, so only the retry choice triggers an action.
        showErrorDialogWithRetryButton(title, headerText, contentText, onRetryButton, null);
    }

    /**
     * Blocks until the alert closes, then runs onRetryButton only when the button with YES data
     * closed it; every other outcome, including closing the window, runs onDismiss if one was
     * given.
     */
    public void showErrorDialogWithRetryButton(String title, @Nullable String headerText, String contentText, Runnable onRetryButton, @Nullable Runnable onDismiss) {
        // Create the Error dialog.
        final Alert alert = createAlert(Alert.AlertType.ERROR);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.setContentText(contentText);

        // If an 'onRetryButton' operation is provided, add 'Retry' and 'Close' buttons.
        if (onRetryButton != null) {
            // Retry is recognised later by its YES button data, not by this instance; with a null
            // onRetryButton the alert keeps its default buttons and the retry test below is always
            // false.
            final ButtonType buttonTypeRetry = new ButtonType(Globals.mBundle.getString("retry"), ButtonBar.ButtonData.YES);
            final ButtonType buttonTypeClose = new ButtonType(Globals.mBundle.getString("ok"), ButtonBar.ButtonData.CANCEL_CLOSE);
            alert.getButtonTypes().clear();
            //noinspection NullableProblems
            alert.getButtonTypes().setAll(buttonTypeRetry, buttonTypeClose);
        }

        // Show the dialog and wait for the user's response.
        // Perform the provided operation based on the user's choice.
        final Optional<ButtonType> result = alert.showAndWait();
        // The null check on onRetryButton repeats the branch condition above, so a YES answer can
        // never run a missing retry action.
        final boolean retry = result != null && result.isPresent() && onRetryButton != null && result.get().getButtonData() == ButtonBar.ButtonData.YES;
        if (retry) onRetryButton.run();
        else if (onDismiss != null) onDismiss.run();
    }

    /**
     * Passes an empty callback, so nothing happens after the error alert closes.
     */
    public void showErrorDialog(String title, @Nullable String headerText, String contentText) {
        showSimpleDialog(title, headerText, contentText, Alert.AlertType.ERROR, () -> {
        });
    }

    /**
     * Because showSimpleDialog blocks in showAndWait, the callback runs only after the user has
     * closed the warning.
     */
    public void showWarningDialog(String title, @Nullable String headerText, String contentText, Callback callback) {
        showSimpleDialog(title, headerText, contentText, Alert.AlertType.WARNING, callback);
    }

    public void showInformationDialog(String title, @Nullable String headerText, String contentText) {
        showInformationDialog(title, headerText, contentText, () -> {
        });
    }

    /**
     * Same blocking flow as the warning variant, with the information badge chosen by createAlert.
     */
    public void showInformationDialog(String title, @Nullable String headerText, String contentText, Callback callback) {
        showSimpleDialog(title, headerText, contentText, Alert.AlertType.INFORMATION, callback);
    }

    public boolean showConfirmationDialog(String title, String header, String contentText) {
        // No image and no answer buffer, so the dialog shows only text and buttons; the null owner
        // makes createAlert use the application stage.
        return showConfirmationDialog(title, header, contentText, null, null, null);
    }

    public boolean showConfirmationDialog(String title, String header, String contentText, Stage owner) {
        return showConfirmationDialog(title, header, contentText, null, null, owner);
    }

    /**
     * Blocks and returns true only when the Yes button closed the dialog. An image is scaled to a
     * share of the primary screen: a 1200x800 image on a 1920-wide visual area gets w = 640 and h
     * = 800 / 1200 * 640 ≈ 426.7, while a portrait image takes half the screen height and a width
     * kept in proportion.
     */
    public boolean showConfirmationDialog(String title, String header, String contentText, Image contentImage, StringBuilder resultText, Stage owner) {
        final Alert alert = createAlert(Alert.AlertType.CONFIRMATION, owner);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(contentText);

        // Stays null unless both an image and resultText are given, because the text field is
        // built only inside the image branch; without an image resultText is left unchanged.
        TextField answerText = null;
        // Optional image on dialog.
        if (contentImage != null) {
            double w, h;
            if (contentImage.getWidth() > contentImage.getHeight()) {
                w = Screen.getPrimary().getVisualBounds().getWidth() / 3;
                h = contentImage.getHeight() / contentImage.getWidth() * w;
            } else {
                h = Screen.getPrimary().getVisualBounds().getHeight() / 2;
                w = contentImage.getWidth() / contentImage.getHeight() * h;
            }
            final ImageView imageView = new WrappedImageView(contentImage, w, h);
            imageView.setPreserveRatio(true);

            final AnchorPane pane = new AnchorPane(imageView);
            AnchorPane.setLeftAnchor(imageView, 5.0);
            AnchorPane.setRightAnchor(imageView, 5.0);
            AnchorPane.setTopAnchor(imageView, 0.);
            AnchorPane.setBottomAnchor(imageView, 5.0);

            final BorderPane borderPane = new BorderPane(pane);
            if (resultText != null) {
                // Optional text field on dialog.
                answerText = new TextField();
                // Label placed left of the text field.
                final Label textLabel = new Label(Globals.mBundle.getString("text_comment"));
                // Add 7px padding above and right to Label.
                textLabel.setPadding(new Insets(7, 7, 0, 0));
                final BorderPane textPane = new BorderPane(answerText);
                textPane.setLeft(textLabel);
                borderPane.setBottom(textPane);
            }

            // The image and optional text field live in the expandable area, and expanding it at
            // once shows them without the user clicking the details toggle.
            alert.getDialogPane().setExpandableContent(borderPane);
            alert.getDialogPane().setExpanded(true);
        }

        final ButtonType buttonTypeYes = new ButtonType(Globals.mBundle.getString("button_text_yes"), ButtonBar.ButtonData.YES);
        final ButtonType buttonTypeNo = new ButtonType(Globals.mBundle.getString("button_text_no"), ButtonBar.ButtonData.NO);
        alert.getButtonTypes().clear();
        //noinspection NullableProblems
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
        final Optional<ButtonType> result = alert.showAndWait();
        // The typed text is appended whichever button was pressed, and anything already in
        // resultText stays in front of it.
        if (resultText != null && answerText != null) {
            resultText.append(answerText.getText());
        }
        // A window close or the No button gives false, since only YES button data counts.
        return result.isPresent() && result.get().getButtonData().equals(ButtonBar.ButtonData.YES);
    }

    /**
     * Builds a plain Dialog instead of using createAlert, so it repeats the stylesheet, icon,
     * modality and owner setup but gets no badge and no fitToContent sizing. The checkbox starts
     * from the value in checked, and its final state is written back before the method returns
     * whether OK was chosen.
     */
    public boolean showCheckboxDialog(String title, String contentText, String checkboxText, AtomicBoolean checked) {
        final Dialog<ButtonType> dialog = new Dialog<>();
        dialog.setTitle(title);
        dialog.setHeaderText(contentText);

        // Using standart OK and Cancel buttons.
        dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);

        // Add CSS for dialog.
        dialog.getDialogPane().getStylesheets().add(Globals.class.getResource("/css/NorvivexTheme.css").toExternalForm());
        // Add icon for dialog window.
        final Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
        // Add an icon to the taskbar.
        stage.getIcons().add(new Image(this.getClass().getResource("/img/ic_launcher.png").toString()));
        stage.setAlwaysOnTop(true);
        // Use stage as parent, so when stage will be hidden dialog will be hidden too.
        dialog.initModality(Modality.APPLICATION_MODAL);
        // The owner is always the application stage; this method takes no owner parameter.
        dialog.initOwner(Globals.APP.getStage());

        final CheckBox checkbox = new CheckBox();
        checkbox.setText(checkboxText);
        checkbox.setSelected(checked.get());

        final GridPane grid = new GridPane();
        grid.add(checkbox, 0, 0);

        dialog.getDialogPane().setContent(grid);

        final Optional<ButtonType> result = dialog.showAndWait();

        // Written back whether the user pressed OK or Cancel, so callers must look at the return
        // value to know whether to use it.
        checked.set(checkbox.isSelected());

        return result.get() == ButtonType.OK;
    }

    public void showErrorExceptionDialog(@Nullable String headerText, String contentText, Throwable exception) {
        // Takes its title from the resource bundle's error key and then follows the titled
        // variant.
        showErrorExceptionDialog(JournalGlobals.RESOURCE_BUNDLE.getString("error"), headerText, contentText, exception);
    }

    public void showErrorExceptionDialog(String title, @Nullable String headerText, String contentText, Throwable exception) {
        showExceptionDialog(title, headerText, contentText, exception, Alert.AlertType.ERROR);
    }

    public void showWarningExceptionDialog(@Nullable String headerText, String contentText, Throwable exception) {
        // Same flow as the error variant, using the bundle's warning key and the warning badge.
        showWarningExceptionDialog(JournalGlobals.RESOURCE_BUNDLE.getString("warning"), headerText, contentText, exception);
    }

    public void showWarningExceptionDialog(String title, @Nullable String headerText, String contentText, Throwable exception) {
        showExceptionDialog(title, headerText, contentText, exception, Alert.AlertType.WARNING);
    }

    /**
     * Shows a header and the text in a collapsed expandable area; no content text is set, so the
     * message appears only after the user expands the details.
     */
    public void showExpandableDialog(String title, String headerText, String expandableText, Alert.AlertType alertType) {
        Alert alert = createAlert(alertType);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.getDialogPane().setExpandableContent(createExpandableView(expandableText));

        alert.showAndWait();
    }

    /**
     * Puts the message in the content text and a titled text area in the expandable section.
     */
    public void showExpandableDialog(String title, String contentText, String expandableTitle, String expandableText, Alert.AlertType alertType) {
        Alert alert = createAlert(alertType);
        alert.setTitle(title);
        alert.setContentText(contentText);
        alert.getDialogPane().setExpandableContent(createExpandableView(expandableTitle, expandableText));

        alert.showAndWait();
    }

    private void showExceptionDialog(String title, @Nullable String headerText, String contentText, Throwable exception, Alert.AlertType alertType) {
        // A null owner makes createAlert attach the alert to the application stage.
        buildExceptionAlert(title, headerText, contentText, exception, alertType, null)
                .showAndWait();
    }

    /**
     * Package-visible builder that returns the alert without showing it, so callers can pick an
     * owner and decide how to show it; the stack trace sits in the expandable area.
     */
    Alert buildExceptionAlert(String title, @Nullable String headerText, String contentText,
                              Throwable exception, Alert.AlertType alertType, Stage owner) {
        final Alert alert = createAlert(alertType, owner);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.setContentText(contentText);

        // Create expandable Exception.
        alert.getDialogPane().setExpandableContent(createExceptionTraceView(exception));
        return alert;
    }

    private Alert createAlert(Alert.AlertType alertType) {
        // A null owner makes the alert fall back to the application stage.
        return createAlert(alertType, null);
    }

    /**
     * Either sets the owner of the alert to the application stage or to the owner passed.
     */
    Alert createAlert(Alert.AlertType alertType, Stage owner) {
        // Called right after construction so that modality and owner are set before any show call,
        // since JavaFX rejects initModality and initOwner on a dialog that has already been shown.
        final Alert result = new Alert(alertType);

        // Add CSS for alert.
        result.getDialogPane().getStylesheets().add(Globals.class.getResource("/css/NorvivexTheme.css").toExternalForm());
        // Add an icon to the taskbar.
        final Stage stage = (Stage) result.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(this.getClass().getResource("/img/ic_launcher.png").toString()));
        stage.setAlwaysOnTop(true);
        result.initModality(Modality.APPLICATION_MODAL);
        if (owner == null)
            result.initOwner(Globals.APP.getStage());
        else
            result.initOwner(owner);

        final SVGPath icon = new SVGPath();
        final SVGPath background = new SVGPath();
        final String backgroundColor;
        final int width;
        final int height;
        // Picks the badge: ERROR and CONFIRMATION use a 40x40 circle, WARNING a 40x35 triangle,
        // and every other type, INFORMATION or NONE, the info icon on a circle.
        if (alertType == Alert.AlertType.ERROR) {
            icon.setContent(Globals.SVG_BUNDLE.getString("errorIcon"));
            background.setContent(Globals.SVG_BUNDLE.getString("circleBackground"));
            // Each colour string ends with a semicolon because it is appended at the end of the
            // inline style below.
            backgroundColor = "#e41d1a;";
            width = 40;
            height = 40;
        } else if (alertType == Alert.AlertType.WARNING) {
            icon.setContent(Globals.SVG_BUNDLE.getString("exclamationIcon"));
            background.setContent(Globals.SVG_BUNDLE.getString("triangleBackground"));
            backgroundColor = "#ffa200;";
            width = 40;
            height = 35;
        } else if (alertType == Alert.AlertType.CONFIRMATION) {
            icon.setContent(Globals.SVG_BUNDLE.getString("confirmationIcon"));
            background.setContent(Globals.SVG_BUNDLE.getString("circleBackground"));
            // A name starting with a dash is a CSS looked-up colour, which only resolves if the
            // stylesheet added above defines it.
            backgroundColor = "-green_2;";
            width = 40;
            height = 40;
        } else {
            icon.setContent(Globals.SVG_BUNDLE.getString("infoIcon"));
            background.setContent(Globals.SVG_BUNDLE.getString("circleBackground"));
            backgroundColor = "-green_2;";
            width = 40;
            height = 40;
        }

        // Fixing min, pref and max to one size stops layout from stretching the shape; the
        // coloured background region lies under the white icon region in the StackPane.
        final Region backgroundRegion = new Region();
        backgroundRegion.setShape(background);
        backgroundRegion.setPrefSize(width, height);
        backgroundRegion.setMinSize(width, height);
        backgroundRegion.setMaxSize(width, height);
        backgroundRegion.setStyle("-fx-background-color: " + backgroundColor);

        final Region iconRegion = new Region();
        iconRegion.setShape(icon);
        iconRegion.setPrefSize(width, height);
        iconRegion.setMinSize(width, height);
        iconRegion.setMaxSize(width, height);
        iconRegion.setStyle("-fx-background-color: white;");

        result.getDialogPane().setGraphic(new StackPane(backgroundRegion, iconRegion));
        // Sizing is hooked up here, before callers set title and text, which works because the
        // measuring runs only when the dialog is about to show.
        fitToContent(result);
        return result;
    }

    /**
     * Makes the alert resizable and sizes its message so that the dialog fits its content.
     */
    private static void fitToContent(Alert alert) {
        alert.setResizable(true);
        // Each expand or collapse of the details area sets resizable again, keeping the window
        // resizable after a toggle.
        alert.getDialogPane().expandedProperty().addListener((observable, oldValue, newValue) -> alert.setResizable(true));
        // Stops the pane from being squeezed below its preferred height, which would clip the
        // wrapped message.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        // Lay out the message right before the dialog is shown.
        alert.addEventHandler(DialogEvent.DIALOG_SHOWING, event -> layOutMessage(alert));

        // WINDOW_SHOWN fires after the first layout, so stage and label sizes are real numbers
        // there; scrolling must run before the minimum is recorded so the minimum matches the
        // shrunk window.
        final Window window = alert.getDialogPane().getScene().getWindow();
        // Once shown, let a too tall message scroll and keep the shown size as the minimum.
        window.addEventHandler(WindowEvent.WINDOW_SHOWN, event -> {
            scrollWhenTooTall(alert);
            keepShownSizeAsMinimum(alert);
        });
    }

    /**
     * Creates a plain alert already fitted to its content.
     */
    public static Alert newAlert(Alert.AlertType alertType) {
        // Gets only the sizing behaviour: no stylesheet, icon, badge, modality or owner is
        // applied, so screenOf falls back to the primary screen unless the caller sets an owner.
        Alert alert = new Alert(alertType);
        fitToContent(alert);
        return alert;
    }

    /**
     * Sets the width of the header and of the content message, so that a long
     * message wraps into a few lines (but only as wide as the screen and
     * {@link #MESSAGE_MAX_WIDTH} allow).
     */
    private static void layOutMessage(Alert alert) {
        final DialogPane pane = alert.getDialogPane();
        // CSS must be applied first so the labels carry their final fonts and insets before the
        // text is measured.
        pane.applyCss();

        final String header = alert.getHeaderText();
        // Only touches the default header label found by the style-class lookup; a blank header or
        // no matching Label leaves the header as it is.
        if (header != null && !header.isBlank() && pane.lookup(".header-panel .label") instanceof Label headerLabel) {
            headerLabel.setPrefWidth(messageWidth(alert, header, headerLabel));
        }

        final String text = alert.getContentText();
        // Custom content such as an image pane is left alone, and an empty or blank message gets
        // no label.
        if (pane.getContent() != null || text == null || text.isBlank()) return;

        // A wrapping label bound to the alert's content text replaces the default message display,
        // so later text changes still show; the content style class keeps the theme's content
        // rules.
        final Label label = new Label();
        label.textProperty().bind(alert.contentTextProperty());
        label.getStyleClass().add("content");
        label.setWrapText(true);
        label.setMaxWidth(Double.MAX_VALUE);
        label.setMaxHeight(Double.MAX_VALUE);
        pane.setContent(label);
        // Applied again because the new label only receives its font from CSS once it is in the
        // pane.
        pane.applyCss();

        label.setPrefWidth(messageWidth(alert, text, label));
    }

    /**
     * Wraps the text into equal lines on the {@link #MESSAGE_LINES}th of its
     * width, so that a long message actually flows into lines, but never
     * wider than a share of the screen and {@link #MESSAGE_MAX_WIDTH}.
     */
    private static double messageWidth(Alert alert, String text, Label label) {
        // Measures the whole text on one line in the label's font. Example: 1500 px of text gives
        // 1500 / 3 * 1.2 = 600 plus insets; on a 1920 px screen the cap is min(600, 1536) = 600,
        // so the message is 600 wide, while a 300 px text gives 120 and is raised to 360.
        final Text measure = new Text(text);
        measure.setFont(label.getFont());
        final double lineWidth = measure.getLayoutBounds().getWidth() / MESSAGE_LINES * WORD_WRAP_SLACK
                + label.snappedLeftInset() + label.snappedRightInset();

        final double maxWidth = Math.min(MESSAGE_MAX_WIDTH, screenOf(alert).getWidth() * 0.8);
        // The minimum is applied last, so on a screen narrower than 450 px the 360 floor wins over
        // the 80 % screen cap.
        return Math.max(MESSAGE_MIN_WIDTH, Math.min(maxWidth, Math.ceil(lineWidth)));
    }

    /**
     * When the dialog is taller than {@link #MAX_SCREEN_SHARE} of the screen, the
     * message is moved into a scrolling text area and the dialog is shrunk and
     * centered vertically. The area keeps at least {@link #MIN_SCROLL_HEIGHT}.
     */
    private static void scrollWhenTooTall(Alert alert) {
        final DialogPane pane = alert.getDialogPane();
        // Acts only on the bound label placed by layOutMessage; other content is never replaced.
        if (!(pane.getContent() instanceof Label label) || !label.textProperty().isBound()) return;
        final Stage stage = (Stage) pane.getScene().getWindow();
        final Rectangle2D screen = screenOf(alert);
        final double maxHeight = screen.getHeight() * MAX_SCREEN_SHARE;
        // Written as a negated comparison so a NaN stage height also returns early.
        if (!(stage.getHeight() > maxHeight)) return;

        // Height used by everything but the message. Example: a 1000 px tall screen gives
        // maxHeight 700; a 900 px stage with a 650 px label leaves 250, so the area gets 450 and
        // the dialog ends near 700, but if the rest took 650 the area keeps 120 and the dialog
        // stays taller.
        final double around = stage.getHeight() - label.getHeight();
        final TextArea area = new TextArea();
        area.textProperty().bind(alert.contentTextProperty());
        area.setEditable(false);
        area.setWrapText(true);
        // Keeps the width the label had, so the dialog only changes in height.
        area.setPrefWidth(label.getWidth());
        area.setPrefHeight(Math.max(MIN_SCROLL_HEIGHT, maxHeight - around));
        pane.setContent(area);

        // Resizes the window to the smaller scene, then centres it vertically within the visual
        // bounds of the same screen used for the limit.
        stage.sizeToScene();
        stage.setY(screen.getMinY() + (screen.getHeight() - stage.getHeight()) / 2);
    }

    /**
     * The screen the dialog will appear on, the one under the owner if any.
     */
    private static Rectangle2D screenOf(Alert alert) {
        final Window owner = alert.getOwner();
        if (owner != null) {
            // Uses the first screen that overlaps the owner's bounds; when there is no owner or it
            // lies on no screen, the primary screen is used.
            final List<Screen> screens = Screen.getScreensForRectangle(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight());
            if (!screens.isEmpty()) return screens.get(0).getVisualBounds();
        }
        return Screen.getPrimary().getVisualBounds();
    }

    /**
     * Takes the size the dialog was shown at as its minimum, rounded up to whole
     * physical pixels. The minimum height is only set while the dialog is not expanded.
     */
    private static void keepShownSizeAsMinimum(Alert alert) {
        final Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        // The size has to be known.
        if (!Double.isFinite(stage.getWidth()) || !Double.isFinite(stage.getHeight())) return;

        stage.setMinWidth(wholePixels(stage.getWidth(), stage.getOutputScaleX()));
        // While expanded no minimum height is set, so a later collapse can still make the window
        // shorter.
        if (!alert.getDialogPane().isExpanded()) stage.setMinHeight(wholePixels(stage.getHeight(), stage.getOutputScaleY()));
    }

    private static double wholePixels(double size, double scale) {
        // Rounds up in device pixels: 401.3 at scale 1.5 gives 601.95, then 602, then 401.33…,
        // which never falls below the shown size; a scale of zero or less returns the size
        // unchanged.
        return scale > 0 ? Math.ceil(size * scale) / scale : size;
    }

    private void showSimpleDialog(String title, @Nullable String headerText, String contentText, Alert.AlertType alertType, Callback callback) {
        // Blocks until the alert closes; the callback, when not null, runs afterwards.
        buildSimpleAlert(title, headerText, contentText, alertType, null).showAndWait();
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Package-visible builder that leaves showing and the choice of owner to the caller.
     */
    Alert buildSimpleAlert(String title, @Nullable String headerText, String contentText,
                           Alert.AlertType alertType, Stage owner) {
        final Alert alert = createAlert(alertType, owner);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.setContentText(contentText);
        return alert;
    }

    /**
     * Returns right after show, handing back the alert so the caller can close it; the callback
     * runs each time a close is requested.
     */
    public Alert showDialogAsync(String title, @Nullable String headerText, String contentText, Alert.AlertType alertType, Callback callback) {
        final Alert alert = createAlert(alertType);
        alert.setTitle(title);
        alert.setHeaderText(headerText);
        alert.setContentText(contentText);
        ((Stage) alert.getDialogPane().getScene().getWindow()).setAlwaysOnTop(true);
        alert.setOnCloseRequest(dialogEvent -> {
            if (callback != null)
                callback.call();
        });
        alert.show();
        return alert;
    }

    private GridPane createExceptionTraceView(Throwable exception) {
        // Create expandable Exception.
        String titleText = JournalGlobals.RESOURCE_BUNDLE.getString("error_stack_trace_was");
        // The full stack trace becomes the text of the titled expandable area.
        String exceptionText = ExceptionUtils.buildStackTrace(exception);
        return createExpandableView(titleText, exceptionText);
    }

    /**
     * Max sizes and grow priorities let the text area fill its grid cell and grow with the dialog
     * when the user resizes or expands it.
     */
    private GridPane createExpandableView(String text) {
        final TextArea textArea = new TextArea(text);
        textArea.setEditable(false);
        textArea.setWrapText(true);

        textArea.setMaxWidth(Double.MAX_VALUE);
        textArea.setMaxHeight(Double.MAX_VALUE);
        GridPane.setVgrow(textArea, Priority.ALWAYS);
        GridPane.setHgrow(textArea, Priority.ALWAYS);

        final GridPane content = new GridPane();
        content.setMaxWidth(Double.MAX_VALUE);
        content.add(textArea, 0, 0);

        return content;
    }

    /**
     * Same growth rules as the untitled view, with the title label in row 0 above the text area in
     * row 1.
     */
    private GridPane createExpandableView(String title, String text) {
        final Label label = new Label(title);
        final TextArea textArea = new TextArea(text);
        textArea.setEditable(false);
        textArea.setWrapText(true);

        textArea.setMaxWidth(Double.MAX_VALUE);
        textArea.setMaxHeight(Double.MAX_VALUE);
        GridPane.setVgrow(textArea, Priority.ALWAYS);
        GridPane.setHgrow(textArea, Priority.ALWAYS);

        final GridPane content = new GridPane();
        content.setMaxWidth(Double.MAX_VALUE);
        content.add(label, 0, 0);
        content.add(textArea, 0, 1);

        return content;
    }

    /**
     * Returns at once; the callback gets true only when the alert's result at close time carries
     * YES button data, and false for any other button.
     */
    public void showAsyncConfirmationDialog(String title, String header, String contentText, Consumer<Boolean> callback) {
        final Alert alert = createAlert(Alert.AlertType.CONFIRMATION);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(contentText);

        final ButtonType buttonTypeYes = new ButtonType(Globals.mBundle.getString("button_text_yes"), ButtonBar.ButtonData.YES);
        final ButtonType buttonTypeNo = new ButtonType(Globals.mBundle.getString("button_text_no"), ButtonBar.ButtonData.NO);
        alert.getButtonTypes().clear();
        //noinspection NullableProblems
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
        alert.setOnCloseRequest(dialogEvent -> {
            ButtonType buttonType = alert.getResult();
            if (buttonType.getButtonData().equals(ButtonBar.ButtonData.YES)) {
                callback.accept(true);
            } else {
                callback.accept(false);
            }
        });
        alert.show();
    }
}
