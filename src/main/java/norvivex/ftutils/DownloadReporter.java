/*
 * Forwards download events to a DownloadListener on the JavaFX application thread via
 * Platform.runLater, and thins out progress events so the listener is not flooded.
 */
package norvivex.ftutils;

import java.util.Date;

import javafx.application.Platform;

class DownloadReporter {

    private final long mTimeDelta;
    private long mTimeReported;
    private final DownloadListener mDownloader;

    public DownloadReporter(DownloadListener downloader) {
        this(downloader, 500); // ms between progress reports
    }

    public DownloadReporter(DownloadListener downloader, long timeDelta) {
        mDownloader = downloader;
        mTimeDelta = timeDelta;
        mTimeReported = 0;
    }

    public void start(final String name, final String mime) {
        Platform.runLater(
                () -> mDownloader.start(name, mime)
        );
    }

    public void updateStatus(DownloadListener.Status status) {
        Platform.runLater(
                () -> mDownloader.status(status)
        );
    }

    public void updateProgress(final double progress) {
        long now = (new Date()).getTime();
        // Passes progress on only if more than mTimeDelta ms have passed since the last report, or
        // if it is exactly 1.0 so completion is never dropped. With 500 ms, calls at 0, 200 and
        // 700 ms after the first report deliver the first and the third.
        if (now - mTimeReported > mTimeDelta || progress == 1.0) {
            mTimeReported = now;
            Platform.runLater(
                    () -> mDownloader.progress(progress)
            );
        }
    }
}
