/*
 * Stores the video call resolution, bitrate and frame rate as display strings under three integer
 * keys and turns them into a VideoCallQualityProfile. Each enum's toString output is the stored
 * form, so a lookup matches the stored string against those texts. A value that matches no
 * constant is replaced with a default and written back.
 */
package norvivex.plugins.video_call.settings;

import norvivex.plugins.video_call.model.VideoCallQualityProfile;
import norvivex.settings.Settings;

public class VideoCallSettings extends Settings {

    /**
     * Keys used at registration and in every get and put call on these settings.
     */
    public final static int VIDEO_RESOLUTION = 0;
    public final static int VIDEO_BITRATE = 1;
    public final static int VIDEO_FRAMERATE = 2;

    public enum Resolution {

        RES_180p(320, 180),
        RES_240p(320, 240),
        RES_360p(640, 360),
        RES_480p(640, 480),
        RES_720p(1280, 720),
        RES_960p(1280, 960);

        public final int width;
        public final int height;

        Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Produces the stored text, for example RES_720p gives "1280x720"; changing this format
         * stops values already saved from matching.
         */
        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    public enum Bitrate {
        BR_3000(3000),
        BR_2000(2000),
        BR_1500(1500),
        BR_1000(1000),
        BR_700(700),
        BR_500(500),
        BR_375(375),
        BR_200(200);

        public final int value;

        Bitrate(int bitrate) {
            this.value = bitrate;
        }

        @Override
        public String toString() {
            // For example, BR_500 is stored as "500 kbps".
            return value + " kbps";
        }
    }

    public enum Framerate {
        FPS_30(30),
        FPS_25(25),
        FPS_20(20),
        FPS_15(15),
        FPS_10(10),
        FPS_7(7);

        public final int value;

        Framerate(int fps) {
            this.value = fps;
        }

        @Override
        public String toString() {
            return value + " fps";
        }
    }

    public VideoCallSettings() {
        // Defaults are registered in their toString form, so they match the enum lookups in
        // getQualitySettings.
        registerSetting(VIDEO_RESOLUTION, "video_resolution", Resolution.RES_720p.toString(), null);
        registerSetting(VIDEO_BITRATE, "video_bitrate", Bitrate.BR_500.toString(), null);
        registerSetting(VIDEO_FRAMERATE, "video_framerate", Framerate.FPS_30.toString(), null);
    }

    public VideoCallQualityProfile getQualitySettings() {
        Resolution resolution = null;
        String res = getApplicationSetting(VIDEO_RESOLUTION);
        // Linear scan over all constants; since the texts are distinct, at most one matches.
        for (Resolution r : Resolution.values()) {
            if (r.toString().equals(res))
                resolution = r;
        }
        // A missing or unknown string, such as "1920x1080", falls back to 720p and is saved, so
        // the next read matches directly.
        if (resolution == null) {
            resolution = Resolution.RES_720p;
            putApplicationSetting(VIDEO_RESOLUTION, resolution.toString());
        }

        Bitrate bitrate = null;
        String brStr = getApplicationSetting(VIDEO_BITRATE);
        for (Bitrate br : Bitrate.values()) {
            if (br.toString().equals(brStr)) {
                bitrate = br;
            }
        }
        if (bitrate == null) {
            bitrate = Bitrate.BR_500;
            putApplicationSetting(VIDEO_BITRATE, bitrate.toString());
        }

        Framerate framerate = null;
        String fpsStr = getApplicationSetting(VIDEO_FRAMERATE);
        for (Framerate fps : Framerate.values()) {
            if (fps.toString().equals(fpsStr)) {
                framerate = fps;
            }
        }
        if (framerate == null) {
            framerate = Framerate.FPS_30;
            putApplicationSetting(VIDEO_FRAMERATE, framerate.toString());
        }

        // With the defaults, this gives 1280, 720, 500 and 30.
        return new VideoCallQualityProfile(resolution.width, resolution.height, bitrate.value, framerate.value);
    }
}
