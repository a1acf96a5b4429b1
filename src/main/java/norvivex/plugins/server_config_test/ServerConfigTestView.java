/*
 * A VBox, built from an FXML layout, that lets a user put or remove one server config entry and
 * that watches config changes. The constructor loads the layout with this object as both root and
 * controller, then registers with the shared server manager. Each change notice appends a
 * timestamped line to the events area and rewrites the config area from the manager's whole key
 * set. stop undoes the registration.
 */
package norvivex.plugins.server_config_test;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.service.NorvivexService;

public class ServerConfigTestView extends VBox implements NorvivexService.ServerConfigObserver {

    /**
     * A single manager, read from Globals when the class loads, is shared by every instance.
     */
    private static final NorvivexService.ServerManager mManager = Globals.SERVICE.getServerManager();

    @FXML
    public TextArea events, config;
    @FXML
    public TextField key, value;

    public ServerConfigTestView() {
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/ServerConfigTest.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);

        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            // A load failure is rethrown unchecked, so a missing or broken layout makes
            // construction fail.
            throw new RuntimeException(exception);
        }

        // Registration comes after loading, so the injected text areas exist before any change
        // notice can reach this view.
        mManager.registerServerConfigObserver(this);

    }

    @FXML
    private void put(ActionEvent event) {
        mManager.putConfig(key.getText(), value.getText());
    }

    @FXML
    private void remove(ActionEvent event) {
        mManager.removeConfig(key.getText());
    }

    @Override
    public void onServerConfigChanged(String key) {
        // A null value from the manager is shown as a removal.
        String val = mManager.getConfig(key);
        events.setText(
                events.getText()
                        + (new Date().toString())
                        + " key changed: " + key + " to "
                        + (val == null ? "NULL (removed)" : val) + "\n"
        );
        // The config area is rebuilt from scratch on each change, one "key = value" line per key,
        // rather than patched for the one key.
        Set<String> keys = mManager.keySet();
        StringBuilder configStringBuilder = new StringBuilder();
        for (String configKey : keys) {
            configStringBuilder.append(configKey)
                    .append(" = ")
                    .append(mManager.getConfig(configKey))
                    .append("\n");
        }
        config.setText(configStringBuilder.toString());
    }

    public void stop() {
        mManager.unregisterServerConfigObserver(this);
    }
}
