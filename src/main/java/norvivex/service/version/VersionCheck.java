/*
 * Asks the update server which client version is current and compares it with the built-in
 * version. When the server's version is newer, it offers or forces a download of the new file. run
 * builds the query URL and sends it through VersionCheckRequest, whose callback does the
 * comparison on the JavaFX thread. A download first requests the file on an executor thread, then
 * asks on the JavaFX thread where to save it. It copies the body in a background Task bound to a
 * DownloadProgress dialog, then hands the saved file to a callback that may launch it and exit the
 * application.
 */
package norvivex.service.version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.ButtonType;
import javafx.stage.FileChooser;
import javafx.util.Callback;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.ftutils.FTUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.ConnectionSettings;

public class VersionCheck implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(VersionCheck.class);

    /**
     * When true, both the check URL and the download path carry a server_port query parameter,
     * taken from application setting 0 of the connection settings.
     */
    private final boolean withPort;

    public VersionCheck() {
        this(true);
    }

    public VersionCheck(boolean withPort) {
        super();
        this.withPort = withPort;
    }

    public static String getUrl(boolean withPort) {
        String url = String.format(
                "%s:%d",
                ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort()
        );

        // Stops before settings are read when the build type is unknown; getApp has already logged
        // the reason.
        String appVersion = getApp();
        if (appVersion == null) {
            return null;
        }

        String deploySuffix = "production";

        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        url = String.format("%s/api/updates/%s/%s%s", url, appVersion, deploySuffix, withPort ? String.format("?server_port=%s", connectionSettings.getApplicationSetting(0)) : "");
        return url;
    }

    /**
     * Uses the same host and app segment as getUrl, but under /actions/updates and without the
     * port query. downloadOffTheUiThread appends the file's version path later.
     */
    public static String getDownloadUrl() {
        String url = String.format(
                "%s:%d",
                ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort()
        );

        String appVersion = getApp();
        if (appVersion == null) {
            return null;
        }

        String deploySuffix = "production";

        url = String.format("%s/actions/updates/%s/%s", url, appVersion, deploySuffix);
        return url;
    }

    /**
     * Maps the build's TYPE, and for one type also its THEME, to the app segment used in both
     * update URLs. Any other TYPE logs an error and yields null, which stops both checks and
     * downloads.
     */
    private static String getApp() {
        String app;
        switch (GeneratedConfig.TYPE) {
            case "TRSMART":
                if (GeneratedConfig.THEME.equals("PTT100")) {
                    app = "trsmartptt100";
                } else {
                    app = "rodonsmart";
                }
                break;
            case "TRPTT":
                app = "rodonptt";
                break;
            default:
                logger.error("Unable to check for an updates (unknown app version: " + GeneratedConfig.TYPE + ")");
                return null;
        }
        return app;
    }

    /**
     * Sends one version request and does nothing when the URL can't be built. No error callback is
     * passed, so a failed request is only logged by VersionCheckRequest.
     */
    @Override
    public void run() {
        String url = getUrl(withPort);
        if (url == null) {
            logger.error("Unable to check the version");
            return;
        }

        // Runs on the JavaFX thread once the server answers. It strips a leading v from both
        // versions, cuts each down to its leading numeric part, then compares them part by part.
        VersionCheckRequest check = new VersionCheckRequest(url, ConnectionPlugin.getConnectionService().getToken(), (version, forceInstall) -> {
            String onlineVersion = version.trim();
            if (onlineVersion.toLowerCase().startsWith("v")) {
                onlineVersion = onlineVersion.substring(1);
            }
            String myVersion = GeneratedConfig.VERSION;
            if (myVersion.toLowerCase().startsWith("v")) {
                myVersion = myVersion.substring(1);
            }

            // Matches three or four dot-separated numbers at the start, so v2.5.1-beta becomes
            // 2.5.1. A version with only two parts, such as 2.5, fails the parse and the check
            // stops.
            String regEx = "^((\\d+\\.){2,3}(\\d+){1})";
            Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher match = pat.matcher(onlineVersion);

            // parseOK starts from the online match and is cleared if our own version fails to
            // match, so either failure stops the check.
            boolean parseOK = match.find();
            if (parseOK) {
                onlineVersion = onlineVersion.substring(match.start(), match.end());
            }

            match = pat.matcher(myVersion);
            if (match.find()) {
                myVersion = myVersion.substring(match.start(), match.end());
            } else {
                parseOK = false;
            }

            if (!parseOK) {
                logger.error("Version parse failure!");
                return;
            }
            pat = null;
            match = null;

            // result stays true while each of our parts is at least the online one. A lower part
            // sets it false, and a higher part ends the check at once.
            boolean result = true;
            String[] onlineDigits = onlineVersion.split("\\.");
            String[] myDigits = myVersion.split("\\.");
            int i;
            try {
                // Walks the parts both versions share. For example, ours 2.5.1 against online
                // 2.6.0 stops at index 1 with result false, so the update is offered. A part too
                // large for an int throws and is caught below.
                for (i = 0; i <= myDigits.length - 1; i++) {
                    if (i > (onlineDigits.length - 1)) {
                        break;
                    }
                    if (Integer.parseInt(myDigits[i]) < Integer.parseInt(onlineDigits[i])) {
                        result = false;
                        break;
                    }
                    // the first higher part of our own version decides: the online one is older
                    if (Integer.parseInt(myDigits[i]) > Integer.parseInt(onlineDigits[i])) {
                        logger.info("The last available version is installed");
                        return;
                    }
                }

            } catch (Exception e) {
                logger.error("Version check failure!\n" + e.getMessage());
                return;
            }
            if (result && onlineDigits.length > myDigits.length) {
                if (i <= onlineDigits.length) {
                    result = false;
                }
            }

            if (result) {
                logger.info("The last available version is installed");
                return;
            }

            // The download path is the version string exactly as the server sent it, before any
            // v-stripping or trimming. It carries the same server_port query as the check when
            // withPort is set.
            ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
            String downloadVersionPath = version + (withPort ? ("?server_port=" + connectionSettings.getApplicationSetting(0)) : "");
            // A forced update gives no choice: the warning is given an action that starts the
            // download. After a completed download, the application exits and launches the file
            // first when it is an .exe. If that launch fails, an error is shown instead of
            // exiting.
            if (forceInstall) {
                String message = String.format(
                        "%s: %s\n%s",
                        Globals.NOTIFICATION_BUNDLE.getString("version_new"),
                        version,
                        Globals.NOTIFICATION_BUNDLE.getString("you_must_update_the_client")
                );
                Globals.NOTIFICATION_MANAGER.warning(message, () -> download(downloadVersionPath, forceInstall, file -> {
                    String successMessage = Globals.NOTIFICATION_BUNDLE.getString("download_complete");
                    successMessage += String.format(".\n%s.\n%s.", Globals.NOTIFICATION_BUNDLE.getString("please_update"), Globals.NOTIFICATION_BUNDLE.getString("application_now_exit"));

                    Globals.NOTIFICATION_MANAGER.warning(successMessage, () -> {
                        String extension = "";

                        // Takes the text after the last dot as the extension. A dot at index 0, as
                        // in a name like .exe, counts as no extension.
                        int dotIndex = file.getName().lastIndexOf('.');
                        if (dotIndex > 0) {
                            extension = file.getName().substring(dotIndex + 1);
                        }

                        if (!"exe".equals(extension)) {
                            Platform.exit();
                            return;
                        }

                        try {
                            // Starts the saved file as its own process before the application
                            // exits.
                            Runtime.getRuntime().exec(new String[]{file.getAbsolutePath()});
                            Platform.exit();
                        } catch (IOException e) {
                            logger.error("Unable to open exe file", e);
                            Globals.NOTIFICATION_MANAGER.error(
                                    Globals.NOTIFICATION_BUNDLE.getString("download_unable_to_open"),
                                    e
                            );
                        }
                    });
                    return null;
                }));
            } else {
                // For an optional update, the user confirms first. After the download an .exe is
                // launched and the application exits, while any other file leaves the application
                // running.
                boolean download = Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                        "Warning",
                        String.format(
                                "%s: %s\n%s",
                                Globals.NOTIFICATION_BUNDLE.getString("version_new"),
                                version,
                                Globals.NOTIFICATION_BUNDLE.getString("do_you_want_to_download_client")
                        ), null
                );
                if (download) {
                    download(downloadVersionPath, forceInstall, file -> {
                        Globals.NOTIFICATION_MANAGER.showInformationDialog(Globals.NOTIFICATION_BUNDLE.getString("download_complete"),
                                Globals.NOTIFICATION_BUNDLE.getString("download_complete_info"),
                                null,
                                () -> {
                                    String extension = "";

                                    int dotIndex = file.getName().lastIndexOf('.');
                                    if (dotIndex > 0) {
                                        extension = file.getName().substring(dotIndex + 1);
                                    }

                                    if (!"exe".equals(extension)) {
                                        return;
                                    }

                                    try {
                                        Runtime.getRuntime().exec(new String[]{file.getAbsolutePath()});
                                        Platform.exit();
                                    } catch (IOException e) {
                                        logger.error("Unable to open exe file", e);
                                        Globals.NOTIFICATION_MANAGER.error(
                                                Globals.NOTIFICATION_BUNDLE.getString("download_unable_to_open"),
                                                e
                                        );
                                    }
                                }
                        );
                        return null;
                    });
                }
            }
        }, null);

        check.execute();
    }

    /**
     * Returns at once; the request and the file handling run through executeAsync and the JavaFX
     * thread. callback receives the saved file only after the whole body has been copied.
     */
    void download(String version, boolean forceInstall, Callback<File, Void> callback) {
        executeAsync(() -> downloadOffTheUiThread(version, forceInstall, callback));
    }

    /**
     * Passes work to the shared executor. A subclass can override this to run the work elsewhere.
     */
    protected void executeAsync(Runnable work) {
        Globals.EXECUTOR_SERVICE.execute(work);
    }

    /**
     * Issues the GET on the calling worker thread, then passes the open response to the JavaFX
     * thread for the save dialog. From there it goes to background threads for the copy. Each path
     * that ends the flow closes the response.
     */
    private void downloadOffTheUiThread(String version, boolean forceInstall, Callback<File, Void> callback) {
        String downloadUrl = getDownloadUrl();
        if (downloadUrl == null) {
            logger.error("Unable to download new version");
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(downloadUrl);
        sb.append("/");
        sb.append(version);

        try {
            // Spaces in the path are sent as %20, so base/2.6 beta becomes base/2.6%20beta.
            HttpGet httpGet = new HttpGet(sb.toString().replace(" ", "%20"));
            CloseableHttpClient httpClient = FTUtils.getHttpsClient();
            CloseableHttpResponse response = httpClient.execute(httpGet);

            // Set only once the response is ready to pass on. Until then the finally block closes
            // it, so a non-200 status or an unparsable Content-Length releases it here.
            boolean responseHandedOff = false;

            int contentLength;
            FileChooser fileChooser = new FileChooser();
            try {
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    Globals.NOTIFICATION_MANAGER.error(
                            Globals.NOTIFICATION_BUNDLE.getString("download_failed"),
                            response.getStatusLine().toString()
                    );
                    return;
                }

                Header header = response.getFirstHeader("Content-Length");
                // Holds -1 when the server sends no length; the value becomes the progress
                // maximum.
                contentLength = header != null ? Integer.parseInt(header.getValue()) : -1;
                header = response.getFirstHeader("File-Name");
                String fileName = header != null ? header.getValue() : null;

                fileChooser.setTitle("Save File");
                // Suggests the server's File-Name header, falling back to the version path plus
                // .exe.
                fileChooser.setInitialFileName(fileName != null ? fileName : version + ".exe");
                fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("*", "*"));
                responseHandedOff = true;
            } finally {
                if (!responseHandedOff) {
                    releaseQuietly(response);
                }
            }

            // The save dialog has to run on the JavaFX thread. The response stays open across this
            // hop and is released if the user cancels the dialog.
            Platform.runLater(() -> {
                File file = fileChooser.showSaveDialog(Globals.APP.getStage());
                if (file == null) {
                    releaseQuietly(response);
                    return;
                }

                // Created here on the JavaFX thread; the worker thread below binds it and queues
                // its display.
                DownloadProgress downloadProgress = new DownloadProgress();

                // Opens the file off the JavaFX thread. If opening the file or building the task
                // throws, the response is released and a download error is shown.
                new Thread(() -> {
                    OutputStream outputStream;
                    try {
                        outputStream = new FileOutputStream(file);
                        byte[] bytes = new byte[2048];
                        Task task;

                        // Copies the body chunk by chunk and updates progress after each write. It
                        // stops early when cancelled, which happens when the progress dialog's
                        // close request fires.
                        task = new Task<Void>() {
                            @Override
                            protected Void call() {
                                try {
                                    int count;
                                    int downloadSize = 0;
                                    // count keeps the last read result, so the code after the loop
                                    // can tell end of stream from a cancel.
                                    while ((count = response.getEntity().getContent().read(bytes)) != -1) {
                                        downloadSize += count;
                                        outputStream.write(bytes, 0, count);
                                        updateProgress(downloadSize, contentLength);
                                        if (isCancelled()) {
                                            break;
                                        }
                                    }
                                    // the loop only ends before the end of the stream when the task was cancelled
                                    if (count != -1) {
                                        if (forceInstall) {
                                            Globals.NOTIFICATION_MANAGER.warning(String.format(
                                                    "%s.\n%s.\n%s.",
                                                    Globals.NOTIFICATION_BUNDLE.getString("download_cancelled"),
                                                    Globals.NOTIFICATION_BUNDLE.getString("please_update"),
                                                    Globals.NOTIFICATION_BUNDLE.getString("application_now_exit")), () -> Platform.exit()
                                            );
                                        } else {
                                            Globals.NOTIFICATION_MANAGER.warning(Globals.NOTIFICATION_BUNDLE.getString("download_cancelled"));
                                        }
                                        return null;
                                    }
                                } catch (IOException e) {
                                    // Read or write failures land here. For a non-forced download
                                    // the error is reported and the application keeps running.
                                    logger.error(ExceptionUtils.buildStackTrace(e));
                                    // a forced update still ends the application, as a cancelled one does
                                    if (forceInstall) {
                                        Globals.NOTIFICATION_MANAGER.warning(String.format(
                                                "%s.\n%s.\n%s.",
                                                Globals.NOTIFICATION_BUNDLE.getString("download_failed"),
                                                Globals.NOTIFICATION_BUNDLE.getString("please_update"),
                                                Globals.NOTIFICATION_BUNDLE.getString("application_now_exit")), () -> Platform.exit()
                                        );
                                    } else {
                                        Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("download_failed"), e);
                                    }
                                    return null;
                                } finally {
                                    // Runs on every exit from the copy, including cancel and
                                    // failure. It closes the response, the client and the file
                                    // separately, so one failing close does not skip the others,
                                    // then closes the dialog on the JavaFX thread.
                                    try {
                                        if (response != null) {
                                            response.close();
                                        }
                                    } catch (IOException e) {
                                        logger.error(ExceptionUtils.buildStackTrace(e));
                                    }

                                    try {
                                        if (httpClient != null) {
                                            httpClient.close();
                                        }
                                    } catch (IOException e) {
                                        logger.error(ExceptionUtils.buildStackTrace(e));
                                    }

                                    try {
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (IOException e) {
                                        logger.error(ExceptionUtils.buildStackTrace(e));
                                    }

                                    Platform.runLater(() -> {
                                        // Setting a result first lets the dialog close, since it
                                        // has no buttons.
                                        downloadProgress.setResult(ButtonType.OK);
                                        downloadProgress.close();
                                    });
                                }

                                // Reached only after the loop hit end of stream. The callback runs
                                // on this task's thread, after the streams are closed and the
                                // dialog close is queued.
                                if (callback != null) {
                                    callback.call(file);
                                }
                                return null;
                            }
                        };
                        // Bound before it is shown, so the dialog's close request cancels this
                        // task from the moment the user can see it.
                        downloadProgress.bindTask(task);
                        Platform.runLater(() -> downloadProgress.show());
                        new Thread(task).start();
                    } catch (Exception e) {
                        releaseQuietly(response);
                        Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("download_failed"), e);
                        logger.error(ExceptionUtils.buildStackTrace(e));
                    }
                }).start();
            });
        } catch (IOException e) {
            // Covers failures to execute the GET; the flow ends without a save dialog.
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("download_failed"), e);
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    /**
     * Closes a response on paths that never reach the copy task. A null response is ignored, and
     * close errors are only logged.
     */
    private static void releaseQuietly(final CloseableHttpResponse response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (final IOException e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }
}
