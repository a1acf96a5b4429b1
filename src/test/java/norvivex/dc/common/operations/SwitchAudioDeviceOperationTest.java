package norvivex.dc.common.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.modules.audio.DummyAudioEngine;
import norvivex.modules.multimedia.data.AudioSettings;

/**
 * A hook that asks for the primary output (on-hook) ends on the headset, whichever output was in
 * use; a request for the alternate output swaps to the handset.
 */
class SwitchAudioDeviceOperationTest {

    private final AudioSettings inUse = new AudioSettings();
    private AudioSettings savedSetting;
    private Object savedEngine;

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @BeforeEach
    void engineOnTheHeadset() throws ReflectiveOperationException {
        AudioSettings configured = new AudioSettings();
        configured.setDefaultOutput("Headset");
        configured.setAlternativeOutput("Handset");
        savedSetting = Globals.AUDIO_VIDEO_SETTING;
        Globals.AUDIO_VIDEO_SETTING = configured;

        inUse.setDefaultOutput("Headset");
        inUse.setAlternativeOutput("Handset");
        DummyAudioEngine engine = new DummyAudioEngine();
        engine.setAudioDevices(inUse);
        savedEngine = engineField().get(Globals.SERVICE);
        engineField().set(Globals.SERVICE, engine);
    }

    @AfterEach
    void restore() throws ReflectiveOperationException {
        engineField().set(Globals.SERVICE, savedEngine);
        Globals.AUDIO_VIDEO_SETTING = savedSetting;
    }

    @Test
    void aRequestForThePrimaryOutputEndsOnThePrimary() {
        new SwitchAudioDeviceOperation(false).run();
        assertEquals("Headset", inUse.getDefaultOutput(), "on-hook while on the headset");

        new SwitchAudioDeviceOperation(true).run();
        assertEquals("Handset", inUse.getDefaultOutput(), "off-hook");
        new SwitchAudioDeviceOperation(false).run();
        assertEquals("Headset", inUse.getDefaultOutput(), "on-hook again");
    }

    private static Field engineField() throws NoSuchFieldException {
        Field field = Globals.SERVICE.getClass().getDeclaredField("mAudioEngine");
        field.setAccessible(true);
        return field;
    }
}
