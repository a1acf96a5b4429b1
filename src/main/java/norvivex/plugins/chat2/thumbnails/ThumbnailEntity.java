/*
 * Immutable copy of one row of the thumbnails table as ThumbnailsRepository reads it. Its status
 * is 2 while a download runs, 1 after success, 3 after failure and 0 once marked as not existing.
 */
package norvivex.plugins.chat2.thumbnails;

public class ThumbnailEntity {

  private final int id;
  private final String file_id;
  private final String path;
  private final long date;
  private final int status;

  public int getId() {
    return id;
  }

  public String getFile_id() {
    return file_id;
  }

  public String getPath() {
    return path;
  }

  public long getDate() {
    return date;
  }

  public int getStatus() {
    return status;
  }

  public ThumbnailEntity(int id, String file_id, String path, long date, int status) {
    this.id = id;
    this.file_id = file_id;
    this.path = path;
    this.date = date;
    this.status = status;
  }
}
