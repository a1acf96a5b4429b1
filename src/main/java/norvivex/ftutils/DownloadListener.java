/*
 * Download callbacks: supplies the stream for downloaded bytes and receives start, progress and
 * status events.
 */
package norvivex.ftutils;

import java.io.OutputStream;

public interface DownloadListener {

    public void start(String name, String mime);

    public void progress(double value);

    public void status(Status status);

    public enum Status {
        START,
        ERROR,
        FINISH
    }

    public OutputStream getOutputStream();

}
