/*
 * Sends an image file's bytes as base64 to a SOAP face-check service and splits its reply into
 * text and an optional result image. The reply is cut at ';': short rows are joined as text, and
 * long rows are decoded and saved beside the source through FaceRecognitionFiles.
 */
package norvivex.plugins.chat2.message.file.face_recognition;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.StringTokenizer;

import norvivex.notifications.org.tempuri.Service1;

public class FRSoapClientWSDL {
    public FRSoapClientWSDL() {
    }

    static class ResultRecord {
        File imageResult = null;
        String textResult = "";
    }

    public ResultRecord checkingProcess(File file, String sourceFileName) {
        ResultRecord resultRecord = new ResultRecord();
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(file.getAbsolutePath()));
            String base64String = Base64.getEncoder().encodeToString(bytes);
            // Encodings shorter than 10000 characters return null instead of a record, which
            // FaceRecognizeBean reports to the sender as a file error.
            if (base64String == null || base64String.length() < 10000)
                return null;
            Service1 svs = new Service1();
            String resultBase64String = svs.getBasicHttpBindingIService1().mobileCheckImage(
                    base64String);

            StringTokenizer st = new StringTokenizer(resultBase64String, ";");
            StringBuilder result = new StringBuilder();
            String tokenizer = "";
            while (st.hasMoreElements()) {
                String row = (String) st.nextElement();
                if (row.length() < 5000)
                    result.append(tokenizer).append(row);
                else {
                    // base64 encoded image
                    byte[] decoded = Base64.getDecoder().decode(row);
                    resultRecord.imageResult = FaceRecognitionFiles.writeResult(file, sourceFileName, decoded);
                    continue;
                }
                // The separator is set only after a text row, so image rows add no stray ", ". If
                // several rows are images, the last file written is kept.
                tokenizer = ", ";
            }
            resultRecord.textResult = result.toString();
            return resultRecord;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure becomes the text result. Concatenating with "" turns a null message into
            // "null".
            resultRecord.textResult = ("" + ex.getMessage()).replace('\n', ' ').replace('\t', ' ');
            return resultRecord;
        }
    }
}
