/*
 * Forwards upload events to a FileUploaderDelegate, adding the file and receiver captured at
 * construction to each event. Progress and finish pass straight through to the delegate.
 */
package norvivex.plugins.chat2.message.listener;

import java.io.File;

import norvivex.ftutils.UploadListener;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.file.FileUploaderDelegate;

public class FileUploadListener implements UploadListener {

    private final FileUploaderDelegate delegate;
    private final File file;
    private final Contact receiver;

    public FileUploadListener(final FileUploaderDelegate delegate, final File file, final Contact receiver) {
        this.delegate = delegate;
        this.file = file;
        this.receiver = receiver;
    }

    @Override
    public void progress(double progress) {
        this.delegate.onUploadProgress(this.file, progress);
    }

    @Override
    public void finish(final String hash) {
        this.delegate.onUploadSuccess(this.file, this.receiver, hash);
    }

    @Override
    public void status(final Status status) {
        // ERROR falls through to FINISH, so both end with onUploadStop; every other status is
        // ignored.
        switch (status) {
            case ERROR:
            case FINISH: this.delegate.onUploadStop(this.file);
        }
    }
}
