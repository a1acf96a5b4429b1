/*
 * Upload callbacks: progress fraction, the server file id on success, and status.
 */
package norvivex.ftutils;

public interface UploadListener {

    void progress(double value);
    void finish(String hash);
    void status(Status status);

    enum Status {
        START,
        ERROR,
        FINISH
    }

}
