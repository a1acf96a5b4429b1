/*
 * Forwards each upload event to the listener on the JavaFX thread, in call order and without
 * thinning; UploaderThread paces progress with its own ticker.
 */
package norvivex.ftutils;

import javafx.application.Platform;

class UploadReporter {

    private final UploadListener mUploader;

    public UploadReporter(UploadListener uploader) {
        mUploader = uploader;
    }

    public void finish(final String hash) {
        Platform.runLater(
                () -> mUploader.finish(hash)
        );
    }

    public void updateStatus(UploadListener.Status status) {
        Platform.runLater(
                () -> mUploader.status(status)
        );
    }

    public void updateProgress(final double progress) {
        Platform.runLater(
                () -> mUploader.progress(progress)
        );

    }

}
