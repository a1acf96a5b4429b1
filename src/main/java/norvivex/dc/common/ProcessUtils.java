package norvivex.dc.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Finds and kills processes by image name through the Windows tools tasklist and taskkill.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * Whether a process with the given image name (such as "MapTool.exe") runs.
     */
    public static boolean isProcessRunning(String imageName) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tasklist", "/FI", "IMAGENAME eq " + imageName, "/NH", "/FO", "CSV")
                .redirectErrorStream(true)
                .start();
        boolean found = false;
        String wanted = "\"" + imageName.toLowerCase(Locale.ROOT) + "\"";
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // CSV rows start with the quoted image name; "INFO: No tasks..." does not.
                if (line.toLowerCase(Locale.ROOT).startsWith(wanted)) {
                    found = true;
                }
            }
        }
        process.waitFor();
        return found;
    }

    /**
     * Starts a forced kill of every process with the given image name, with its child processes.
     * The caller waits on the returned process.
     */
    public static Process killProcess(String imageName) throws IOException {
        return new ProcessBuilder("taskkill", "/F", "/T", "/IM", imageName)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start();
    }
}
