package norvivex.dc.window;

import javafx.beans.InvalidationListener;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HeaderBar;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.StageStyle;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;

public class PluginWindow extends NorvivexWindow {
    private AnchorPane customWindow = null;
    /**
     * Replaced by PluginWindowController.headerInject with the button that is actually placed in
     * the header.
     */
    public NorvivexButton pinBut = new NorvivexButton();
    public String titleWindow;

    PluginWindow(String title) {
        initStyle(StageStyle.EXTENDED);
        HeaderBar.setPrefButtonHeight(this, 0);
        Frame frame = new Frame(true, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(title);
        frame.setStageTitle(title);
        sizeToScene();
        setupIcons();
        titleWindow = title;

        // Runs on focus gain and focus loss alike, so dialogs open over whichever plugin window
        // last changed focus.
        focusedProperty().addListener((InvalidationListener) e -> {
            if (getScene() != null && getScene().getRoot() != null)
                Globals.DIALOGS_SERVICE.setRootContainer(getScene().getRoot());
        });
    }

    @Override
    public void checkStyle() {
        if (pinBut == null) return;
        if (isAlwaysOnTop()) {
            pinBut.getStyleClass().add("pinned");
            pinBut.setIconSVG(Globals.SVG_BUNDLE.getString("icon_unpin"));
        } else {
            // removeAll rather than remove, because each call while pinned adds "pinned" again and
            // all those copies have to go.
            pinBut.getStyleClass().removeAll("pinned");
            pinBut.setIconSVG(Globals.SVG_BUNDLE.getString("icon_pin"));
        }
    }

    /**
     * Only the first call, on an UNDECORATED or EXTENDED stage, wraps the node; customWindow
     * records that wrapper, so every later call returns its node unchanged.
     */
    public Node buildFramedContent(Node node) {
        if ((getStyle() == StageStyle.UNDECORATED || getStyle() == StageStyle.EXTENDED) && customWindow == null) {
            initStyle(StageStyle.EXTENDED);
            VBox vBox = new VBox(node);
            AnchorPane.setTopAnchor(vBox, 0.0);
            AnchorPane.setRightAnchor(vBox, 0.0);
            AnchorPane.setBottomAnchor(vBox, 0.0);
            AnchorPane.setLeftAnchor(vBox, 0.0);
            // With ALWAYS vertical grow the node takes all of the VBox height, and the VBox is
            // anchored on all four sides to fill the pane.
            VBox.setVgrow(node, Priority.ALWAYS);
            AnchorPane anchorPane = new AnchorPane(vBox);
            anchorPane.setId("unattached-widow");
            // Clicks on empty parts of the pane reach the nodes underneath instead of being caught
            // by its bounds.
            anchorPane.setPickOnBounds(false);


            // These anchors only take effect if the pane is later placed inside another
            // AnchorPane.
            AnchorPane.setTopAnchor(anchorPane, 0.0);
            AnchorPane.setRightAnchor(anchorPane, 0.0);
            AnchorPane.setBottomAnchor(anchorPane, 0.0);
            AnchorPane.setLeftAnchor(anchorPane, 0.0);
            customWindow = anchorPane;
            return anchorPane;
        }
        return node;
    }
}
