/*
 * Handles face recognition for image messages whose names mark them as requests.
 * doFaceRecognitionRequest downloads the image into a session temp file, and
 * faceRecognitionWithDialog shows it and asks the user to confirm. faceRecognitionProcess then
 * calls the SOAP client on a new thread and asks again before sending the result text and image
 * back to the sender. The temp file passes along this chain and is discarded by whichever step
 * ends it; the result image is kept until exit only when it was sent.
 */
package norvivex.plugins.chat2.message.file.face_recognition;

import de.vontis.vontis.NorvivexProto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.SessionTempFiles;
import norvivex.model.User;
import norvivex.notifications.org.tempuri.Service1;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageManager;

public class FaceRecognizeBean {
    private static final Logger logger =
            LoggerFactory.getLogger(FaceRecognizeBean.class.getName());

    /**
     * Marker placed just before the extension, which isRecognizable looks for.
     */
    public static final String FR_SUFFIX = "_face_recognition";
    /**
     * Marker for result images: FaceRecognitionFiles inserts it and isRecognizeResult detects it.
     */
    public static final String FR_SUFFIX_RESULT = "_result";

    /**
     * Set by each doFaceRecognitionRequest and used once the user confirms, to point the SOAP
     * service at that address.
     */
    private String faceRecognitionIP;

    /**
     * True only when the user's config "fr" is "1", the receiver is a user, the message is a file
     * transfer, and the name ends in .jpeg, .jpg, .png or .bmp with FR_SUFFIX right before its
     * last dot. For "cat_face_recognition.jpg" the dot is at 20, so substring(3, 20) is
     * "_face_recognition" and the name matches. Math.max keeps short names from giving a negative
     * index.
     */
    public static boolean isRecognizable(Message message, User currentUser) {
        return (currentUser != null && currentUser.getConfigOrDefault("fr", "0")
                .equals("1") && message.getReceiver().getType()
                .equals(ContactType.USER)
                && message.getFileName() != null
                && message.getType() == NorvivexProto.TAMessage.Type.FileTransfer
                && (message.getFileName().toLowerCase()
                .endsWith(".jpeg") || message
                .getFileName().toLowerCase().endsWith(".jpg")
                || message.getFileName().toLowerCase()
                .endsWith(".png") || message
                .getFileName().toLowerCase()
                .endsWith(".bmp")) && message
                .getFileName()
                .toLowerCase()
                .substring(
                        Math.max(0, message.getFileName().lastIndexOf('.') - FR_SUFFIX.length()),
                        Math.max(0, message.getFileName().lastIndexOf('.'))).equals(FR_SUFFIX));
    }

    /**
     * Same checks as isRecognizable, but with FR_SUFFIX_RESULT. For "cat_result.png" the dot is at
     * 10, so substring(3, 10) is "_result".
     */
    public static boolean isRecognizeResult(Message message, User currentUser) {
        return (currentUser != null && currentUser.getConfigOrDefault("fr", "0")
                .equals("1") && message.getReceiver().getType()
                .equals(ContactType.USER)
                && message.getFileName() != null
                && message.getType() == NorvivexProto.TAMessage.Type.FileTransfer
                && (message.getFileName().toLowerCase()
                .endsWith(".jpeg") || message
                .getFileName().toLowerCase().endsWith(".jpg")
                || message.getFileName().toLowerCase()
                .endsWith(".png") || message
                .getFileName().toLowerCase()
                .endsWith(".bmp")) && message
                .getFileName()
                .toLowerCase()
                .substring(
                        Math.max(0, message.getFileName().lastIndexOf('.') - FR_SUFFIX_RESULT.length()),
                        Math.max(0, message.getFileName().lastIndexOf('.'))).equals(
                FR_SUFFIX_RESULT));
    }

    /**
     * @param reTry if <code>true</code> - this is a repeated request, no notices are sent to the chat
     */
    public void doFaceRecognitionRequest(
            MessageManager messageManager, Message message, boolean reTry) {
        // Read anew on each call. Without it no work starts, and an error notification is shown
        // only on a first attempt.
        faceRecognitionIP = Globals.SERVICE.getServerManager().getConfigOrDefault("fr_ip", null);
        if (faceRecognitionIP != null) {
            try {
                // The file lives in the face-recognition area of the session's temp files; every
                // path below either discards it or hands it on.
                File file = SessionTempFiles.session()
                        .create(FaceRecognitionFiles.AREA, "___", message.getFileName());
                try {
                    // Dialog work in the callback goes through Platform.runLater to reach the FX
                    // thread.
                    messageManager.downloadFile(file, message, success -> {
                        if (success) {
                            Platform.runLater(() -> {
                                // handedOff is true only when the user confirmed, since
                                // faceRecognitionProcess then discards the file itself. Otherwise
                                // the file is discarded here, also after an IOException.
                                boolean handedOff = false;
                                try {
                                    handedOff = faceRecognitionWithDialog(messageManager, message, file, reTry);
                                } catch (IOException e) {
                                    logger.warn(String.format("Error receive file: %s",
                                            message.getFileName()));
                                } finally {
                                    if (!handedOff) {
                                        SessionTempFiles.session().discard(file);
                                    }
                                }
                            });
                        } else {
                            // A failed download drops the file and tells the sender in a chat
                            // message, even on a retry.
                            SessionTempFiles.session().discard(file);
                            messageManager.sendText(String.format(
                                    ChatGlobals.BUNDLE.getString("fr_file_error"),
                                    message.getFileName()),
                                    message.getSender(), false, false, false, false);
                        }
                    });

                } catch (RuntimeException e) {
                    // If downloadFile throws before its callback takes over, the file is discarded
                    // here and the exception is passed on.
                    SessionTempFiles.session().discard(file);
                    throw e;
                }

            } catch (IOException e) {
                // An IOException from creating the temp file is only printed.
                e.printStackTrace();
            }
        } else if (!reTry) {
            Globals.NOTIFICATION_MANAGER.error(ChatGlobals.BUNDLE.getString("fr_request"),
                    ChatGlobals.BUNDLE.getString("fr_request_error"));
        }
    }

    public boolean faceRecognitionWithDialog(
            MessageManager messageManager, Message message, File file, boolean reTry) throws IOException {
        // On a first attempt the sender is told the check is in progress.
        if (!reTry) {
            // TODO: configure this for user
            messageManager.sendText(String.format(
                    ChatGlobals.BUNDLE.getString("fr_in_progress"),
                    message.getFileName()),
                    message.getSender(), false, false, false, false);
        }

        Image image;
        // ImageIO is tried first. If it throws, JavaFX decodes the file from a stream that
        // try-with-resources closes.
        try {
            BufferedImage readImage = ImageIO.read(file);
            image = SwingFXUtils.toFXImage(readImage, null);
        } catch (IOException ioe) {
            logger.warn(ioe.getMessage());
            try (InputStream in = new FileInputStream(file)) {
                image = new Image(in);
            }
        }

        // Passed to the dialog and later read as the user's comment, which is added through
        // fr_comment only when it is non-empty.
        StringBuilder textBuffer = new StringBuilder();

        if (Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                ChatGlobals.BUNDLE.getString("fr_request"), String.format(
                        reTry ?
                                ChatGlobals.BUNDLE.getString("fr_file_received_2") :
                                ChatGlobals.BUNDLE.getString("fr_file_received"),
                        message.getFileName()),
                reTry ?
                        ChatGlobals.BUNDLE.getString("fr_are_you_confirm_2") :
                        ChatGlobals.BUNDLE.getString("fr_are_you_confirm"), image, textBuffer
        )) {
            // The WSDL location must be set before processing, because the SOAP client is built
            // later, on the new thread.
            Service1.SET_WSDL_LOCATION(faceRecognitionIP);
            faceRecognitionProcess(messageManager, message, file, textBuffer, reTry);
            return true;
        } else {
            // A rejection is reported to the sender together with any comment, except on a retry.
            if (!reTry) {
                // TODO: configure this for user
                messageManager.sendText(String.format(ChatGlobals.BUNDLE.getString("fr_rejected"),
                        message.getFileName(),
                        textBuffer != null && textBuffer.length() >= 1 ? String.format(
                                ChatGlobals.BUNDLE.getString("fr_comment"), textBuffer.toString())
                                : ""),
                        message.getSender(), false, false, false, false);
            }
        }
        return false;
    }

    public void faceRecognitionProcess(
            MessageManager messageManager, Message message, File file, StringBuilder textBuffer,
            boolean reTry) {
        // The SOAP call runs on a new thread, off the FX thread. The second dialog returns to the
        // FX thread through Platform.runLater.
        new Thread(() -> {
            FRSoapClientWSDL.ResultRecord resultRecord;
            try {
                resultRecord = (new FRSoapClientWSDL()).checkingProcess(file, message.getFileName());
            } finally {
                // The downloaded input is discarded whether checkingProcess returns or throws.
                SessionTempFiles.session().discard(file);
            }

            String result;
            // checkingProcess returns null for small images; the sender is then told the file
            // could not be processed.
            if (resultRecord == null) {
                messageManager.sendText(String.format(
                        ChatGlobals.BUNDLE.getString("fr_file_error"),
                        message.getFileName()),
                        message.getSender(), false, false, false, false);
                return;
            }
            result = resultRecord.textResult;

            // Two known reply texts are swapped for localized ones, ignoring case; any other text
            // passes through unchanged.
            if ("No faces recognized.".equalsIgnoreCase(result)) {
                result = ChatGlobals.BUNDLE.getString("fr_no_faces_recognized");
            } else if ("A generic error occurred in GDI+.".equalsIgnoreCase(result)) {
                result = ChatGlobals.BUNDLE.getString("fr_a_generic_error");
            }

            // fr_result receives the file name, the optional comment and the result text, in that
            // order.
            result = String.format(
                    ChatGlobals.BUNDLE.getString("fr_result"),
                    message.getFileName(),
                    textBuffer != null && textBuffer.length() >= 1 ? String.format(
                            ChatGlobals.BUNDLE.getString("fr_comment"), textBuffer.toString())
                            : "",
                    result);

            // Effectively final copy of result for the lambda.
            String fresult = result;

            Platform.runLater(() -> {
                boolean sent = false;
                try {
                    // Nothing is sent unless the user confirms. The result image is shown in the
                    // dialog when one was produced.
                    if (Globals.NOTIFICATION_MANAGER.showConfirmationDialog(
                            ChatGlobals.BUNDLE.getString("fr_request_response"), fresult,
                            ChatGlobals.BUNDLE.getString("fr_request_response_are_you_confirm_yn"),
                            resultRecord.imageResult != null ?
                                    new Image("file:" + resultRecord.imageResult.getAbsolutePath()) :
                                    null,
                            null)) {
                        if (resultRecord.imageResult != null) {
                            messageManager.sendFiles(
                                    Collections.singletonList(resultRecord.imageResult),
                                    message.getSender(), false);
                            // sent marks that the result image went out, so it is kept until exit
                            // rather than discarded.
                            sent = true;
                        }
                        // TODO: configure this for user
                        messageManager.sendText(fresult,
                                message.getSender(), false, false, false, false);
                    }

                } finally {
                    // Runs even if the dialog or sending throws, so an unsent result image is
                    // still discarded.
                    if (resultRecord.imageResult != null) {
                        FaceRecognitionFiles.releaseResult(resultRecord.imageResult, sent);
                    }
                }
            });
        }).start();
    }
}
