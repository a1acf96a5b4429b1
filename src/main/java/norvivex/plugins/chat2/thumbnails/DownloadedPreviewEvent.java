/*
 * Immutable result of one thumbnail download: the success flag and the file hash that
 * findThumbnail posts on the event bus.
 */
package norvivex.plugins.chat2.thumbnails;

public class DownloadedPreviewEvent {

  private final boolean success;
  private final String fileId;

  public boolean isSuccess() {
    return success;
  }

  public String getFileId() {
    return fileId;
  }

  public DownloadedPreviewEvent(boolean success, String fileId) {
    this.fileId = fileId;
    this.success = success;
  }

}
