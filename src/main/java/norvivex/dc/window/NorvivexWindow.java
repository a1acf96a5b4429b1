package norvivex.dc.window;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.HeaderBar;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import norvivex.dc.view.BoundsKeepingListener;

public abstract class NorvivexWindow extends Stage {

    private final BoundsKeepingListener boundsKeepingListener = new BoundsKeepingListener();


    public NorvivexWindow() {
        HeaderBar.setPrefButtonHeight(this, 0);
        initStyle(StageStyle.EXTENDED);
    }

    public Frame getFrame() {
        Scene scene = getScene();
        // Returns null both when there is no scene yet and when the root is some other node type.
        Parent root = scene == null ? null : scene.getRoot();
        if (root instanceof Frame frame) {
            return frame;
        }
        return null;
    }

    public void setContent(Node node) {
        setContent(node, true);
    }

    public void setContent(Node node, boolean injectHeader) {
        // Silently ignores the call when there is no Frame, so content set before a scene exists
        // is dropped.
        if (getFrame() == null) return;
        getFrame().setNode(injectHeader, node);
    }

    /**
     * Disabling calls stop, which needs the target stage that only enabling sets, so enable must
     * come before any disable.
     */
    public void keepInScreenBounds(boolean enabled) {
        if (enabled) {
            boundsKeepingListener.setTargetStage(this);
            boundsKeepingListener.start();
        } else {
            boundsKeepingListener.stop();
        }
    }

    protected void setupIcons() {
        // Several icon sizes let the platform pick the closest one; paths without a scheme are
        // loaded from the classpath.
        getIcons().add(new Image("img/norvivex-app-icon-57x57.png"));
        getIcons().add(new Image("img/norvivex-app-icon-72x72.png"));
        getIcons().add(new Image("img/norvivex-app-icon-114x114.png"));
        getIcons().add(new Image("img/norvivex-app-icon-144x144.png"));
    }

    public void checkStyle() {
    }

}
