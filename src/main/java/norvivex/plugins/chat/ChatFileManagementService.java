/*
 * Carries out chat file operations against the file endpoint on the connection's host and port,
 * authenticated with the connection token. Each method builds a request, attaches a success
 * callback and a failure callback, then calls `execute`. The success callback treats any status
 * below 400 as success. The failure callback logs the reason and posts an error notification to
 * the JavaFX thread. On success a download is copied into the target file and marked on the
 * ChatMessage, an upload is announced as a FileTransfer offer, and a delete is followed by a
 * Cancel FileTransfer for the message id.
 */
package norvivex.plugins.chat;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;
import norvivex.service.request.GetFileRequest;
import norvivex.service.request.PostFileRequest;

public final class ChatFileManagementService {
	private static final Logger logger = LoggerFactory.getLogger(ChatFileManagementService.class.getName());

	public void downloadFile(File file, ChatMessage message) {
		String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());

		GetFileRequest request = new GetFileRequest(url, ConnectionPlugin.getConnectionService().getToken(), message.getHash());
		request.setSuccessCallback((status, content) -> {
			try {
				if (status < 400) {
					// REPLACE_EXISTING lets the download overwrite a file picked in the save
					// dialog; without it `Files.copy` throws `FileAlreadyExistsException` when the
					// target exists.
					Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					// Message state is changed on the JavaFX application thread, where the chat
					// cells read it in `updateView`.
					Platform.runLater(() -> {
						message.setDownloaded(ChatMessage.DownloadState.Downloaded);
						message.setSavedPath(file.getAbsolutePath());
					});
				} else {
					// A status of 400 or above marks the file NotAvailable and raises no
					// notification.
					Platform.runLater(() -> message.setDownloaded(ChatMessage.DownloadState.NotAvailable));
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		});

		request.setFailureCallback(reason -> {
			logger.error(reason);

			String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_download_file");
			String fullDescriptionPrefix = Globals.NOTIFICATION_BUNDLE.getString("file_url");
			// Example: prefix "P", hash "abc" and reason "timeout" give "P: abc" followed by a
			// line "timeout".
			String fullDescription = String.format("%s: %s\n%s", fullDescriptionPrefix, message.getHash(), reason);

			Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription));
		});

		request.execute();
	}

	/**
	 * The caller's builder is filled in place and sent, so it should not be reused for another
	 * message while the upload is pending.
	 */
	public void uploadFiles(File file, NorvivexProto.TAMessage.Builder message) {
		String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());

		PostFileRequest request = new PostFileRequest(url, ConnectionPlugin.getConnectionService().getToken(), file);
		// For uploads the success payload is the file id returned for the posted file; it becomes
		// the offer's destination path.
		request.setSuccessCallback((status, fileId) -> {
			try {
				// A status of 400 or above sends nothing and shows no notification.
				if (status < 400) {
					NorvivexProto.FileTransfer.Builder fileMessage = NorvivexProto.FileTransfer.newBuilder();

					fileMessage.setFileName(file.getName());

					String mime = null;
					// `probeContentType` returns null when the type cannot be determined; null
					// becomes "" because protobuf string setters throw `NullPointerException` on
					// null.
					mime = Files.probeContentType(file.toPath());
					mime = mime != null ? mime : "";
					fileMessage.setMime(mime);
					fileMessage.setDstPath(fileId);
					fileMessage.setSize(0);
					fileMessage.setAction(NorvivexProto.FileTransfer.Action.Offer); //mark as offered by default

					message.setEventType(NorvivexProto.TAMessage.Type.FileTransfer);
					message.setFile(fileMessage);

					NorvivexService.ConnectionManager connectionManager = Globals.SERVICE.getConnectionManager();
					// Without a connection manager the offer is not sent, even though the file
					// itself was posted.
					if (connectionManager != null) {
						connectionManager.sendMessage(MessageType.TAMessage, message);
					}
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		});

		request.setFailureCallback(reason -> {
			logger.error(reason);

			String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_download_file");
			String fullDescriptionPrefix = Globals.NOTIFICATION_BUNDLE.getString("file_url");
			String fullDescription = String.format("%s: %s\n%s", fullDescriptionPrefix, file.getAbsolutePath(), reason);

			Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription));
		});

		request.execute();
	}

	public void deleteFile(ChatMessage message) {
		String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());

		GetFileRequest request = new GetFileRequest(url, ConnectionPlugin.getConnectionService().getToken(), message.getHash());
		// Only the status decides whether the Cancel is sent; the response content is not read.
		request.setSuccessCallback((status, content) -> {
			if (status < 400) {
				NorvivexProto.FileTransfer.Builder fileMessage = NorvivexProto.FileTransfer.newBuilder();
				fileMessage.setAction(NorvivexProto.FileTransfer.Action.Cancel);

				NorvivexProto.TAMessage.Builder transferMessage = NorvivexProto.TAMessage.newBuilder();
				transferMessage.setEventType(NorvivexProto.TAMessage.Type.FileTransfer);
				// The message id links the Cancel to the chat message that carried the original
				// offer.
				transferMessage.setMsgId(message.getMessageId());
				transferMessage.setFile(fileMessage);

				NorvivexService.ConnectionManager connectionManager = Globals.SERVICE.getConnectionManager();
				if (connectionManager != null) {
					connectionManager.sendMessage(MessageType.TAMessage, transferMessage);
				}
			}
		});

		request.setFailureCallback(reason -> {
			logger.error(reason);

			String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_delete_file");
			String fullDescriptionPrefix = Globals.NOTIFICATION_BUNDLE.getString("file_url");
			String fullDescription = String.format("%s: %s\n%s", fullDescriptionPrefix, message.getHash(), reason);

			Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription));
		});

		request.execute();
	}
}
