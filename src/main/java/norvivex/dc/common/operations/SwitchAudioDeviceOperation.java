package norvivex.dc.common.operations;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.modules.audio.AudioEngine;
import norvivex.ui.dialogs.AudioDeviceSwitchedDialog;
import norvivex.ui.dialogs.StaticDialogsNames;

/** Switches the audio device between the primary and the alternate output
 *  and shows the result in a dialog. */
public class SwitchAudioDeviceOperation implements Runnable {

  private static final Logger logger = LoggerFactory.getLogger(SwitchAudioDeviceOperation.class);

  private final boolean switchToAlternate;

  public SwitchAudioDeviceOperation(boolean switchToAlternate) {
      this.switchToAlternate = switchToAlternate;
  }

  @Override
  public void run() {
      // Without an engine nothing is switched and no dialog shows.
      AudioEngine engine = Globals.SERVICE.getAudioEngine();
      if (engine == null) {
          logger.warn("AudioEngine not available for device switch");
          return;
      }
      // The result tells which output is in use: true for alternate, false for primary. The swap
      // toggles, so a request for the primary that lands on the alternate swaps straight back; a
      // request for the alternate stays a toggle, which the switch key relies on.
      boolean isSwitched = engine.switchAudioDeviceToAlternate(Globals.AUDIO_VIDEO_SETTING.getAlternativeOutput())
          && (switchToAlternate || engine.switchAudioDeviceToAlternate(Globals.AUDIO_VIDEO_SETTING.getAlternativeOutput()));
      logger.info("Audio device switched to {}", isSwitched ? "ALTERNATE (handset)" : "PRIMARY (headset)");
      // The dialog is shown on the JavaFX thread, since this may run on any thread.
      Platform.runLater(() -> Globals.DIALOGS_SERVICE.showNonBlockingDialog(StaticDialogsNames.SWITCH_AUDIO_SOURCE, null, new AudioDeviceSwitchedDialog(isSwitched), null, null));
  }
}
