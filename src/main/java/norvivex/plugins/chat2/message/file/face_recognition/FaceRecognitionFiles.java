/*
 * Names, writes and releases face-recognition result images, registering each with the session's
 * temporary files.
 */
package norvivex.plugins.chat2.message.file.face_recognition;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import norvivex.dc.common.SessionTempFiles;

final class FaceRecognitionFiles {
    static final String AREA = "face-recognition";

    private FaceRecognitionFiles() {
    }

    static File writeResult(
            File source, String sourceFileName, byte[] decoded) throws IOException {
        return writeResult(SessionTempFiles.session(), source, sourceFileName, decoded);
    }

    static File writeResult(
            SessionTempFiles temp, File source, String sourceFileName, byte[] decoded)
            throws IOException {
        // Keeps only the last sourceFileName.length() characters of the source's name, then
        // inserts _result before the last dot. For example, "/t/ab___cat.jpg" with "cat.jpg" loses
        // "ab___" to give "/t/cat.jpg", then becomes "/t/cat_result.jpg". The source name must be
        // at least as long as sourceFileName.
        StringBuffer newName = new StringBuffer(source.getAbsolutePath());
        newName.delete(newName.length() - source.getName().length(),
                newName.length() - sourceFileName.length());
        int i = Math.max(0, newName.lastIndexOf("."));
        newName.insert(i, FaceRecognizeBean.FR_SUFFIX_RESULT);
        File result = temp.keepUntilExit(new File(newName.toString()));
        Files.write(result.toPath(), decoded);
        return result;
    }

    static void releaseResult(
            File result, boolean sent) {
        releaseResult(SessionTempFiles.session(), result, sent);
    }

    static void releaseResult(
            SessionTempFiles temp, File result, boolean sent) {
        if (sent) {
            temp.keepUntilExit(result); // a sent result is kept until exit
        } else {
            // An unsent result is given back to the temporary files to be discarded.
            temp.discard(result);
        }
    }

}
