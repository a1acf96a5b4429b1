/*
 * Builds the voice engine. It tries JavaAudioEngine; if its constructor throws, it logs the stack
 * trace, shows a localized error notification and returns a DummyAudioEngine instead, so callers
 * get an engine rather than an exception.
 */
package norvivex.audio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.audio.DummyAudioEngine;
import norvivex.modules.audio.JavaAudioEngine;

public class AudioEngineFactory {
    private static final Logger logger = LoggerFactory.getLogger(AudioEngineFactory.class.getName());

    public static AudioEngine newAudioEngine() {
        try {
            return new JavaAudioEngine();
        } catch (Exception error) {
            logger.error(ExceptionUtils.buildStackTrace(error));
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("load_voice_engine"), error);
            // Only Exception is caught, so an Error thrown by the constructor still propagates.
            return new DummyAudioEngine();
        }
    }
}
