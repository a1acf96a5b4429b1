/*
 * Reads three lines from a classpath resource when the class is first used and keeps them as TYPE,
 * THEME and VERSION, in that order, then joins them into APP_RELEASE. A missing resource or a read
 * error throws from the static initializer, so the class cannot be initialized. The reader stays
 * open until closeReader is called.
 */
package norvivex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GeneratedConfig {

    public static final BufferedReader br;
    public static String TYPE;
    public static String THEME;
    public static final String VERSION;
    public static String APP_RELEASE;

    static {
        InputStream is = GeneratedConfig.class.getResourceAsStream("/th.cllass");
        if (is == null) {
            throw new RuntimeException("Resource not found: th");
        }
        br = new BufferedReader(new InputStreamReader(is));
        try {
            TYPE = br.readLine();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            THEME = br.readLine();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        try {
            VERSION = br.readLine();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Joined as THEME-TYPE-VERSION; a line missing from the resource reads as null and shows
        // as "null" here.
        APP_RELEASE = THEME + "-" + TYPE + "-" + VERSION;
    }

    public static void closeReader() {
        try {
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
