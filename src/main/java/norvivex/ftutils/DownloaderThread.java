/*
 * Downloads one file on its own thread with a GET to the server URL, sending the file hash in a
 * File-Id header and using the shared client from FTUtils. A non-200 reply yields ERROR. Otherwise
 * the listener gets START, then the file name and content type, then thinned-out progress while
 * the body is copied into its output stream, then FINISH once that stream is closed. Every event
 * goes through DownloadReporter, so the listener sees it on the JavaFX thread, and any exception
 * ends the run with ERROR.
 */
package norvivex.ftutils;

import com.google.common.io.ByteProcessor;
import com.google.common.io.ByteStreams;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;

public class DownloaderThread extends Thread {

    private final DownloadReporter mDownloadReporter;
    private final String url;
    private final OutputStream mOutStream;
    private final String token;
    private final String hash;

    /**
     * Class constructor
     *
     * @param url          server URL
     * @param downloadMgr  the observer
     * @param hash         downloading file hash
     */
    public DownloaderThread(String url, String token, DownloadListener downloadMgr, String hash) {
        mDownloadReporter = new DownloadReporter(downloadMgr);
        this.url = url;
        this.token = token;
        this.hash = hash;
        // The listener's stream is fetched here, on the thread that creates this object, and
        // wrapped in a buffer; it is flushed and closed after the body has been copied.
        mOutStream = new BufferedOutputStream(downloadMgr.getOutputStream());


    }


    @Override
    public void run() {
        try {
            URI uri = new URI(url);
            HttpGet httpget = new HttpGet(uri);

            httpget.setHeader("File-Id", this.hash);
            // A null or blank token sends no Authorization header.
            if (StringUtils.isNotBlank(token)) {
                httpget.setHeader("Authorization", String.format("Bearer %s", token));
            }

            CloseableHttpClient httpclient = FTUtils.getHttpsClient();
            try (CloseableHttpResponse response = httpclient.execute(httpget)) {
                int status = response.getStatusLine().getStatusCode();
                if (status != 200) {
                    mDownloadReporter.updateStatus(DownloadListener.Status.ERROR);
                    return;
                }
                mDownloadReporter.updateStatus(DownloadListener.Status.START);

                HttpEntity entity = response.getEntity();
                entity.getContentType().getValue();

                // getLastHeader returns null when a header is absent, so a reply without File-Name
                // or Content-Type throws here and the run ends as ERROR.
                mDownloadReporter.start(
                        response.getLastHeader("File-Name").getValue(),
                        response.getLastHeader("Content-Type").getValue()
                );

                InputStream input = entity.getContent();
                final long total = entity.getContentLength();
                try {
                    ByteStreams.readBytes(input, new ByteProcessor<Void>() {

                        long progress = 0;

                        @Override
                        public boolean processBytes(byte[] buf, int off, int len) throws IOException {
                            mOutStream.write(buf, off, len);
                            progress += len;
                            // Fraction of the Content-Length written so far: 3,000 of 12,000 bytes
                            // gives 0.25. DownloadReporter decides whether to pass it on.
                            mDownloadReporter.updateProgress((double) progress / total);
                            return true;
                        }

                        @Override
                        public Void getResult() {
                            return null;
                        }
                    });
                } finally {
                    input.close();
                }
            }
            // Closing flushes the buffered bytes into the listener's stream before FINISH is
            // reported.
            mOutStream.close();
            mDownloadReporter.updateStatus(DownloadListener.Status.FINISH);
        } catch (URISyntaxException ex) {
            mDownloadReporter.updateStatus(DownloadListener.Status.ERROR);
        } catch (Exception ex) {
            mDownloadReporter.updateStatus(DownloadListener.Status.ERROR);
        }
    }
}
