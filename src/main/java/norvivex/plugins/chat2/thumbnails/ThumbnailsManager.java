/*
 * Keeps local copies of chat file thumbnails in a working-directory folder and records each file's
 * download state per host through ThumbnailsRepository. Construction compiles the shared name
 * pattern and removes files and rows older than the chat history period. findThumbnail filters
 * messages by age and recorded status before calling downloadThumbnails. That method records a
 * started row and sends a GetThumbnailRequest, and its callbacks write the file, update the status
 * and report the outcome, which is then posted as a DownloadedPreviewEvent.
 */
package norvivex.plugins.chat2.thumbnails;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.connection.ConnectionPlugin;

public class ThumbnailsManager {
  public static final String THUMBNAILS_DIRECTORY_PATH = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("thumbnails");
  /**
   * Case-insensitive match on an extension at the end of a name with no asterisk, so "photo.JPG"
   * and "clip.mp4" match while "notes.txt" and "a*b.png" do not.
   */
  private static final String IMAGE_PATTERN = "([^*]+(\\.(?i)(jpg|png|gif|bmp|jpeg|jfif|webp|mp4))$)";
  private static final Logger logger = LoggerFactory.getLogger(ThumbnailsManager.class.getName());
  /**
   * Static but assigned in the constructor, so thumbnailValid needs a manager to have been
   * constructed first.
   */
  private static Pattern pattern;
  private final ThumbnailsRepository thumbnailsRepository = new ThumbnailsRepository();
  private final ChatPlugin chat;


  public ThumbnailsManager(ChatPlugin chatPlugin) {
    pattern = Pattern.compile(IMAGE_PATTERN);
    chat = chatPlugin;
    checkExpiration();
  }

  private void checkExpiration (){
    long now = System.currentTimeMillis();
    // The history period is in seconds: 86400 becomes 86,400,000 ms, and rows dated before now
    // minus that are expired.
    long historyPeriod = chat.getHistoryPeriod() * 1000L;
    Set<ThumbnailEntity> list = thumbnailsRepository.getExpiredFile(now - historyPeriod, ConnectionUtil.getHost());
    for (ThumbnailEntity entity: list){
      try {
        Files.deleteIfExists(Paths.get(entity.getPath()));
      }catch (NoSuchFileException e) {
        logger.info("File not exist for delete");
      }catch (DirectoryNotEmptyException e) {
        logger.info("Directory not exist for delete");
      }
      catch (IOException e) {
        logger.info(e.getMessage());
      }
      // The row is removed even when deleting the file failed, because each IOException is only
      // logged.
      thumbnailsRepository.deletePreview(entity.getPath());
    }
  }


  public static boolean thumbnailValid(String fileName) {
    Matcher matcher = pattern.matcher(fileName);
    return matcher.matches();
  }

  public ThumbnailEntity getImage(String hash){
    return thumbnailsRepository.getThumbnail(hash, ConnectionUtil.getHost());
  }


  public void downloadThumbnails(Message message, Consumer<Boolean> onFinish) {
    // Appending the host's hash code separates hosts on disk. Hash "abc" with a host hash of 42
    // gives "abc42", and with no host only the hash is used.
    String fileName = message.getHash() + (ConnectionUtil.getHost() != null ? ConnectionUtil.getHost().hashCode() : "");
    File file = new File(THUMBNAILS_DIRECTORY_PATH + "/" + fileName);
    // After normalizing, a hash whose path parts, such as "..", lead outside the thumbnails folder
    // or back to the folder itself is rejected. The callback then gets false, and no request is
    // sent and no row is written.
    if (!isInsideThumbnailsDirectory(file)) {
      logger.warn("Skip thumbnail with invalid file id: " + message.getHash());
      if (onFinish != null) {
        onFinish.accept(false);
      }
      return;
    }
    String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
    GetThumbnailRequest request = new GetThumbnailRequest(url, ConnectionPlugin.getConnectionService().getToken(), message.getHash());
    // The row is set to status 2 before the request runs, and findThumbnail checks that status so
    // it does not start a second download.
    thumbnailsRepository.setStartDownload(message.getHash(), ConnectionUtil.getHost() , file.getPath(), message.getDate().getTime());
    request.setSuccessCallback((status, content) -> {
      try {
        if (status < 400) {
          // Replaces any earlier copy of this thumbnail.
          Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
          thumbnailsRepository.updateStatus(message.getHash(), ConnectionUtil.getHost() , 1);
          if (onFinish != null) {
            onFinish.accept(true);
          }
        }else{
          thumbnailsRepository.updateStatus(message.getHash(), ConnectionUtil.getHost() , 3);
        }
      } catch (IOException e) {
        thumbnailsRepository.updateStatus(message.getHash(), ConnectionUtil.getHost() , 3);
        if (onFinish != null) {
          onFinish.accept(false);
        }
      }
    });
    request.setFailureCallback(s -> {
      thumbnailsRepository.updateStatus(message.getHash(), ConnectionUtil.getHost() , 3);
      if (onFinish != null) {
        onFinish.accept(false);
      }
    });
    request.execute();
  }

  private static boolean isInsideThumbnailsDirectory(File file) {
    Path base = Paths.get(THUMBNAILS_DIRECTORY_PATH).toAbsolutePath().normalize();
    Path target = file.toPath().toAbsolutePath().normalize();
    return target.startsWith(base) && !target.equals(base);
  }

  public void findThumbnail(Message message) {
    // Get current time
    long now = System.currentTimeMillis();
    long historyPeriod = chat.getHistoryPeriod() * 1000L;

    // Messages older than the history period are skipped, which is the same cutoff checkExpiration
    // uses at startup.
    if (message.getDate().getTime() < now - historyPeriod){
      logger.info("Skip expired file filename:" + message.getFileName() + " date: " + message.getDate());
      return;
    }

    ThumbnailEntity entity = thumbnailsRepository.getThumbnail(message.getHash(), ConnectionUtil.getHost());
    // A download starts when there is no row or its status is neither 1 nor 2, so rows marked 0 or
    // 3 are tried again.
    if (entity == null || entity.getStatus() != 1 && entity.getStatus() != 2) {
        downloadThumbnails(message, (success)->{
          Globals.EVENT_BUS.post(new DownloadedPreviewEvent(success, message.getHash()));
        });
    }
  }

  public void markAsNotExist(String fileId) {
    thumbnailsRepository.updateStatus(fileId, ConnectionUtil.getHost() , 0);
  }
}
