/*
 * Controller for a PluginWindow identified by a string id. setFeatureController wraps a feature's
 * content, tags it with this controller and puts it into the window's Frame. When bounds restoring
 * completes, afterRestore hides the content, reinserts it and fades it in, and only after the fade
 * does it start tracking bounds and refresh the pin style. headerInject adds a pin button whose
 * clicks toggle the always-on-top state on both the controller and the stage.
 */
package norvivex.dc.window;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.stage.StageStyle;

import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.dc.FeatureContainer;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.helpers.NorvivexFxController;
import norvivex.ui.utils.Animations;

public class PluginWindowController extends WindowController implements NorvivexFxController {

    private final String id;
    private final PluginWindow window;
    private Node content;

    private PluginWindowController(String id, PluginWindow window) {
        this.id = id;
        this.window = window;
        initStyle = StageStyle.EXTENDED;
        // Called by FrameState.restore from WindowController.afterShow; does nothing if
        // setFeatureController has not supplied content yet or the window is already hidden again.
        afterRestore = () -> {
            if (content == null) return;
            if (window.isShowing()) {
                // Content starts invisible so the opacity animation can bring it in once it is
                // back in the Frame.
                content.setVisible(false);
                content.setManaged(true);
                getWindow().getFrame().setNode(content);
                Platform.runLater(() -> Animations.opacityInNode(content, 100, () -> {
                    if (saveBounds)
                        frameState.start();
                    window.checkStyle();
                }));
            }
        };
    }

    public static PluginWindowController build(String id, String title) {
        PluginWindow window = new PluginWindow(title);
        return new PluginWindowController(id, window);
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public PluginWindow getWindow() {
        return window;
    }

    /**
     * The order matters: content has to exist before setControllerProperty stores into its
     * properties and before it is handed to the window.
     */
    public void setFeatureController(FeatureContainer featureContainer) {
        getWindow().initStyle(initStyle);
        content = getWindow().buildFramedContent(featureContainer.getContent());
        setControllerProperty();
        getWindow().setContent(content);
    }

    @Override
    public void afterShow() {
        super.afterShow();
        // Set after super.afterShow, so they are applied once the saved bounds have been restored.
        getWindow().setMinWidth(800.0);
        getWindow().setMinHeight(600.0);
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        // A window that is not yet showing opens at 50 by 50 before any saved bounds are restored.
        if (!window.isShowing()) {
            window.setHeight(50.0);
            window.setWidth(50.0);
        }
    }

    @Override
    public void setControllerProperty() {
        // Throws if called before setFeatureController has assigned content.
        content.getProperties().put("norvivex-fx-controller", this);
    }

    @Override
    public void headerInject(@NotNull Frame frame) {
        Node header = frame.getHeader();
        header.toFront();
        header.getStyleClass().addAll("plugin-window", "topPanel");
        header.applyCss();
        getWindow().pinBut = new NorvivexButton();
        NorvivexButton pinBut = getWindow().pinBut;
        pinBut.setIconSVG(Globals.SVG_BUNDLE.getString("icon_pin"));
        pinBut.getStyleClass().add("pin-unpin-button");
        AnchorPane.setTopAnchor(pinBut, 16.0);
        AnchorPane.setRightAnchor(pinBut, 100.0);
        pinBut.setTranslateX(-10.0);
        // Flips the controller's flag, copies it to the stage, then updates the icon and style to
        // match.
        pinBut.setOnAction((it) -> {
            setAlwaysOnTop(!isAlwaysOnTop());
            window.setAlwaysOnTop(this.isAlwaysOnTop());
            getWindow().checkStyle();
        });
        getWindow().checkStyle();
        // addFirst makes the button the header panel's first child.
        frame.getHeaderPanel().getChildren().addFirst(pinBut);

    }

}
