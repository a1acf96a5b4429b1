/*
 * Callbacks that PlayerService sends to registered listeners for download completion, playback
 * start and stop, and position changes as fractions.
 */
package norvivex.plugins.server_record.player;

import norvivex.plugins.server_record.record.IServerRecord;

public interface PlayerServiceListener {
  void onPlayPositionChanged(double position, IServerRecord serverRecord);
  void onPlayStarted(IServerRecord serverRecord);
  void onPlayStopped(IServerRecord serverRecord);
  void onFileDownloaded(IServerRecord serverRecord);
}
