package norvivex.dc.window.settings;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ScrollPane;

import com.google.gson.Gson;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.Globals;
import norvivex.modules.multimedia.data.AudioSettings;
import norvivex.service.AudioVideoSettings;
import norvivex.settings.ISettingsProvider;

/**
 * The device the External devices page stores on OK: none once the operator picks the none
 * entry, and the stored one while the page only shows none because that device is not attached.
 */
class TiproSettingsPresenterTest {

    private static final int JSON = AudioVideoSettings.SettingsKeys.AUDIO_VIDEO_CAM_JSON_SETTING.getKey();

    private final Map<String, String> stored = new HashMap<>();
    private final AudioVideoSettings settings = new AudioVideoSettings();

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    @Test
    void pickingNoneOnTheDeviceListStoresNoDevice() throws Exception {
        settings.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return stored.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                stored.put(key, value);
            }
        });
        AudioSettings configured = new AudioSettings();
        configured.setTiproVendorId(0x1222);
        configured.setTiproProductIds("0xFF00");

        // nothing attached: the page shows none, and OK keeps the device configured earlier
        TiproSettingsPresenter untouched = openWith(configured);
        fx(untouched::onSave);
        assertEquals(0x1222, storedSelection().getTiproVendorId());
        assertEquals("0xFF00", storedSelection().getTiproProductIds());

        // the device listed and selected, the operator picks none: OK stores no device
        TiproSettingsPresenter page = openWith(configured);
        ComboBox<DeviceListing.Entry> list = deviceList(page);
        DeviceListing.Entry none = DeviceListing.Entry.none();
        DeviceListing.Entry speakerbox = new DeviceListing.Entry("Speakerbox", 0x1222, 0xFF00,
                DeviceListing.State.VENDOR, Optional.empty(), List.of(), true, true, false);
        fx(() -> {
            list.setItems(FXCollections.observableArrayList(none, speakerbox));
            list.getSelectionModel().select(speakerbox);
            list.getSelectionModel().select(none);
        });
        fx(page::onSave);
        assertEquals(0, storedSelection().getTiproVendorId());
        assertEquals("", storedSelection().getTiproProductIds());
    }

    /** The page over the given stored settings, once its first device scan has settled. */
    private TiproSettingsPresenter openWith(AudioSettings audio) throws Exception {
        settings.putApplicationSetting(JSON, new Gson().toJson(audio));
        Globals.setAudioVideoSettings(new Gson().fromJson(settings.getApplicationSetting(JSON), AudioSettings.class));
        TiproSettingsPresenter page = fx(() -> new TiproSettingsPresenter(settings));
        ComboBox<DeviceListing.Entry> list = deviceList(page);
        waitUntil("the device scan", () -> fx(() -> !list.getItems().isEmpty()), 20_000);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static ComboBox<DeviceListing.Entry> deviceList(TiproSettingsPresenter page) {
        Node view = fx(page::getView);
        return (ComboBox<DeviceListing.Entry>) fx(() -> ((ScrollPane) view).getContent().lookup("#extdev-device"));
    }

    private AudioSettings storedSelection() {
        return new Gson().fromJson(settings.getApplicationSetting(JSON), AudioSettings.class);
    }
}
