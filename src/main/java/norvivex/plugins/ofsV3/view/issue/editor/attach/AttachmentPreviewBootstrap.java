/*
 * Opens a preview for one issue attachment, either inside a reusable application window or through
 * the operating system's default program. loadAndShow first works out a URI and reads an extension
 * from it. A known extension gets a fresh viewer node and a window that shows a preloader. One
 * shared background service then loads the content, and its success handler swaps the result into
 * the window. An unknown extension is downloaded to a session temp file and handed to the desktop.
 * All preview requests share the one service, so starting a new preview restarts it for the newest
 * holder, node and URL.
 */
package norvivex.plugins.ofsV3.view.issue.editor.attach;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.SessionTempFiles;
import norvivex.dc.common.UrlUtils;
import norvivex.dc.component.PreloaderToolPane;
import norvivex.dc.window.WindowController;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.service.request.DownloadFileRequest;

public class AttachmentPreviewBootstrap {
    private static final Logger logger = LoggerFactory.getLogger(AttachmentPreviewBootstrap.class.getName());

    /**
     * Maps a lower-case extension to the viewer class whose no-arg constructor builds the preview
     * node: ImageView, WebView or TextArea.
     */
    private final HashMap<String, Class<?>> knownExtensions;

    /**
     * The only loader for every preview this instance opens; its holder, node and URL are
     * overwritten on each request before it is restarted.
     */
    private final AttachPreloaderService attachPreloaderService = new AttachPreloaderService();


    public AttachmentPreviewBootstrap() {
        knownExtensions = getKnownExtensions();

        // Runs on the JavaFX thread once loading succeeds; it reads everything back from the
        // service, because the service alone holds the state of the current request.
        attachPreloaderService.setOnSucceeded(event -> {
            AttachPreloaderService aps = (AttachPreloaderService) event.getSource();
            StackPane stackPane = aps.getPreviewHolder();
            stackPane.getChildren().clear();
            // A null result leaves the holder empty rather than keeping the preloader.
            if (event.getSource().getValue() != null) {
                stackPane.getChildren().add((Node) event.getSource().getValue());
            }

            // A WebView loads the URL itself and a TextArea receives the text the service fetched;
            // other node types get nothing more here.
            if (aps.getNode() instanceof WebView) {
                WebView webView = (WebView) aps.getNode();
                webView.getEngine().load(aps.getUrl());
            } else if (aps.getNode() instanceof TextArea) {
                ((TextArea) aps.getNode()).setText(aps.getContent());
            }
        });
    }

    /**
     * Does nothing when there is no attachment, or when its URI has no '.'; failures while opening
     * are only logged.
     */
    public void loadAndShow(RedmineAttachments redmineAttachments, Tab tab, RedmineIssue issue) {
        String uri;

        // A local source file is used only when there is no content URL; a content URL always
        // wins.
        if (redmineAttachments != null && redmineAttachments.getContentUrl() == null && redmineAttachments.getSourceFile() != null) {
            uri = "file:" + redmineAttachments.getSourceFile().getAbsolutePath();
        } else if (redmineAttachments != null && redmineAttachments.getContentUrl() != null) {
            // The URL keeps its case; the extension lookup below lower-cases on its own.
            // plain http is upgraded to https.
            uri = UrlUtils.encodeUrlLastPart(redmineAttachments.getContentUrl());
            if (uri.regionMatches(true, 0, "http://", 0, 7)) {
                uri = "https://" + uri.substring(7);
            }
        } else {
            logger.warn("Unknown file descriptor: " + redmineAttachments);
            return;
        }

        int lastPoint = uri.lastIndexOf(".");
        if (lastPoint != -1) {
            String keyExt = uri.substring(lastPoint + 1);
            // Removes a query string, for example "log.TXT?key=1" gives "TXT", which then matches
            // "txt" in lower case.
            keyExt = (keyExt.contains("?")) ? keyExt.substring(0, keyExt.indexOf("?")) : keyExt;

            if (knownExtensions.containsKey(keyExt.toLowerCase(Locale.ROOT))) {
                try {
                    Class<?> clazz = knownExtensions.get(keyExt.toLowerCase(Locale.ROOT));
                    final Node node = (Node) clazz.newInstance();
                    // The preloader is what the window shows until the success handler replaces
                    // the holder's children.
                    final PreloaderToolPane previewHolder = new PreloaderToolPane(80, ColorUtilsKt.getColorSecondary4(), "iconFileFileDownload");
                    final StackPane stackPane = new StackPane(previewHolder);

                    final String title;
                    if (issue == null || issue.getId() == null) {
                        title = redmineAttachments.getFilename();
                    } else {
                        final String issueNum = OfsV3Plugin.getResourceByName("issue_num", issue.getId());
                        title = String.format("%s: %s", issueNum, redmineAttachments.getFilename());
                    }

                    // A missing id becomes 0 and only feeds the window id.
                    final long attachmentId = redmineAttachments.getId() != null ? redmineAttachments.getId() : 0;
                    // The window is shown before the service restarts, so the preloader is visible
                    // while loading runs.
                    openWindow(tab, stackPane, title, attachmentId);

                    logger.info("..... start service to load file: " + uri);
                    attachPreloaderService.setPreviewHolder(stackPane);
                    attachPreloaderService.setNode(node);
                    attachPreloaderService.setUrl(uri);
                    attachPreloaderService.restart();
                } catch (Exception e) {
                    logger.warn(e.toString());
                }
            } else {
                try {
                    // Gives the latest temp file for this attachment id, discarding earlier ones.
                    final File tempFile = AttachmentTempFiles.externalOpenFile(redmineAttachments.getId(), redmineAttachments.getFilename());
                    // The download carries the connection service's token.
                    final DownloadFileRequest request = new DownloadFileRequest(uri, tempFile.getAbsolutePath(), ConnectionPlugin.getConnectionService().getToken());
                    request.setSuccessCallback((c, s) -> {
                        try {
                            Desktop.getDesktop().open(tempFile);
                        } catch (IOException e) {
                            logger.error(e.getMessage());
                        }
                    });
                    // A failed download removes the temp file so no partial copy is left behind.
                    request.setFailureCallback(() -> SessionTempFiles.session().discard(tempFile));
                    request.execute();
                } catch (Exception e) {
                    logger.warn(e.toString());
                }
            }
        }
    }

    /**
     * Reuses the window whose id matches, or builds and shows a new one; in either case its
     * content is replaced.
     */
    private void openWindow(Tab tab, Node content, String title, long attachmentId) {
        // The id joins the prefix, the tab's string form, the title and the attachment id, so the
        // same attachment from the same tab reaches the same window.
        final String windowId = String.format("%s%s%s%d", AttachmentPreviewWindow.PREVIEW_WINDOW_PREFIX, tab, title, attachmentId);
        WindowController controller = Globals.WINDOWS_MANAGER.getWindowById(windowId);
        if (controller == null) {
            controller = AttachmentPreviewWindowController.build(windowId, title);
            Globals.WINDOWS_MANAGER.show(controller);
        } else {
            // An existing window is retitled and focused instead of opened again.
            controller.getWindow().setTitle(title);
            controller.getWindow().requestFocus();
        }
        controller.getWindow().setContent(content);
    }

    private HashMap<String, Class<?>> getKnownExtensions() {
        final HashMap<String, Class<?>> knownExtensions = new HashMap<>();
        knownExtensions.put("jpg", ImageView.class);
        knownExtensions.put("jpeg", ImageView.class);
        knownExtensions.put("gif", ImageView.class);
        knownExtensions.put("bmp", ImageView.class);
        knownExtensions.put("png", ImageView.class);
        knownExtensions.put("html", WebView.class);
        knownExtensions.put("htm", WebView.class);
        knownExtensions.put("json", TextArea.class);
        knownExtensions.put("txt", TextArea.class);
        knownExtensions.put("log", TextArea.class);
        knownExtensions.put("ini", TextArea.class);
        knownExtensions.put("info", TextArea.class);
        return knownExtensions;
    }
}
