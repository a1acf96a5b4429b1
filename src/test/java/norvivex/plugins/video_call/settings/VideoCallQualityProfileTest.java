package norvivex.plugins.video_call.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import norvivex.plugins.video_call.model.VideoCallQualityProfile;
import norvivex.settings.ISettingsProvider;

/**
 * The video call quality profile as the settings page stores it: the chosen resolution, bit rate
 * and frame rate, and the defaults that replace values it does not know.
 */
class VideoCallQualityProfileTest {

    private final Map<String, String> store = new HashMap<>();

    /** Video call settings kept in memory instead of the profile's settings store. */
    private VideoCallSettings settings() {
        VideoCallSettings videoCallSettings = new VideoCallSettings();
        videoCallSettings.setProvider(new ISettingsProvider() {
            @Override
            public String getApplicationSetting(String key) {
                return store.get(key);
            }

            @Override
            public void putApplicationSetting(String key, String value) {
                store.put(key, value);
            }
        });
        return videoCallSettings;
    }

    @Test
    void chosenValuesMakeTheProfile() {
        VideoCallSettings settings = settings();
        settings.putApplicationSetting(VideoCallSettings.VIDEO_RESOLUTION, VideoCallSettings.Resolution.RES_360p.toString());
        settings.putApplicationSetting(VideoCallSettings.VIDEO_BITRATE, VideoCallSettings.Bitrate.BR_1500.toString());
        settings.putApplicationSetting(VideoCallSettings.VIDEO_FRAMERATE, VideoCallSettings.Framerate.FPS_15.toString());

        VideoCallQualityProfile profile = settings.getQualitySettings();
        assertEquals(640, profile.width);
        assertEquals(360, profile.height);
        assertEquals(1500, profile.bitRate);
        assertEquals(15, profile.frameRate);
    }

    @Test
    void unknownValuesFallBackToTheDefaultsAndAreRepaired() {
        VideoCallSettings settings = settings();
        settings.putApplicationSetting(VideoCallSettings.VIDEO_RESOLUTION, "4000x3000");
        settings.putApplicationSetting(VideoCallSettings.VIDEO_BITRATE, "fast");
        settings.putApplicationSetting(VideoCallSettings.VIDEO_FRAMERATE, "60 fps");

        VideoCallQualityProfile profile = settings.getQualitySettings();
        assertEquals(1280, profile.width);
        assertEquals(720, profile.height);
        assertEquals(500, profile.bitRate);
        assertEquals(30, profile.frameRate);
        assertEquals("1280x720", settings.getApplicationSetting(VideoCallSettings.VIDEO_RESOLUTION));
        assertEquals("500 kbps", settings.getApplicationSetting(VideoCallSettings.VIDEO_BITRATE));
        assertEquals("30 fps", settings.getApplicationSetting(VideoCallSettings.VIDEO_FRAMERATE));
    }
}
