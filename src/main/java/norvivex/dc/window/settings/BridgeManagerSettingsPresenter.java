/*
 * Settings page whose only content is a button that starts an external bridge manager program. It
 * stores no values, so its lifecycle hooks do nothing and save always succeeds.
 */
package norvivex.dc.window.settings;

import java.io.File;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.PathUtils;
import norvivex.settings.SettingsPresenter;

public class BridgeManagerSettingsPresenter implements SettingsPresenter {
    private static final Logger logger = LoggerFactory.getLogger(BridgeManagerSettingsPresenter.class.getName());

    private Button launchBridgeManagerButton;

    @Override
    public String getTitle() {
        return Globals.mBundle.getString("bridge_manager");
    }

    @Override
    public Node getView() {
        // A new button and box are created on every call; the view is not cached.
        launchBridgeManagerButton = new Button(Globals.mBundle.getString("launch_bridge_manager"));
        launchBridgeManagerButton.setOnAction(event -> launchBridgeManager());

        VBox box = new VBox(5, launchBridgeManagerButton);
        box.setPadding(new Insets(20));
        return box;
    }

    @Override
    public void onInitialize() {
        // no-op
    }

    @Override
    public void onOpened() {
        // no-op
    }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        return true;
    }

    @Override
    public void onCancel() {
        // no-op
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    /**
     * Looks for the program as <install>/NorvivexBridgeManager.exe first, otherwise uses
     * <install>/tools/bridge-manager without checking that it exists there. Any failure, such as a
     * missing file, is only logged.
     */
    private void launchBridgeManager() {
        try {
            String directory = PathUtils.getInstallPath();
            String executableName = "NorvivexBridgeManager.exe";
            // Fall back to the tools subfolder when the executable is not in the install root
            if (!new File(directory + "/" + executableName).exists()) {
                directory = String.format("%s/tools/bridge-manager", directory);
            }
            // The array form passes the path as one argument, so spaces in it are not split. A
            // null environment inherits this process's environment, and the program's folder
            // becomes its working directory. The started process is not waited on.
            Runtime.getRuntime().exec(new String[] { directory + "/" + executableName }, null, new File(directory));
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }
}
