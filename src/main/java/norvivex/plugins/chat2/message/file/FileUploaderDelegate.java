/*
 * Callbacks for each uploaded file, in order of its life: start, progress, success with a hash,
 * and stop.
 */
package norvivex.plugins.chat2.message.file;

import java.io.File;

import norvivex.plugins.chat2.contact.Contact;

public interface FileUploaderDelegate {

    void onUploadStart(File file, Contact receiver);

    void onUploadProgress(File file, double progress);

    void onUploadSuccess(File file, Contact receiver, String hash);

    void onUploadStop(File file);
}
