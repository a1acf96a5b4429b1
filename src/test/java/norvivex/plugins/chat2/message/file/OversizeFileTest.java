package norvivex.plugins.chat2.message.file;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.List;

import javafx.application.Platform;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ftutils.FTUtils;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.message.MessageManager;

class OversizeFileTest {

    @TempDir
    Path directory;

    @BeforeAll
    static void startFx() {
        // The refusal alert is posted to the FX thread.
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
        }
    }

    @Test
    void aFileUpToFiftyMegabytesMayBeUploadedALargerOneNot() throws IOException {
        assertTrue(FTUtils.allowBeUploaded(file("limit.bin", FTUtils.MAX_ATTACHMENT_FILESIZE)));
        assertFalse(FTUtils.allowBeUploaded(file("over.bin", FTUtils.MAX_ATTACHMENT_FILESIZE + 1)));
    }

    @Test
    void anOversizeFileIsNeitherUploadedNorShownInTheConversation() throws IOException {
        Contact receiver = new Contact();
        receiver.setType(ContactType.USER);
        receiver.setId(7);
        MessageManager messageManager = new MessageManager(null, null);

        messageManager.sendFiles(List.of(file("video.mp4", FTUtils.MAX_ATTACHMENT_FILESIZE + 1)), receiver, false);

        assertTrue(messageManager.getMessages().isEmpty());
    }

    /**
     * A sparse file of the given length.
     */
    private File file(String name, long length) throws IOException {
        File file = directory.resolve(name).toFile();
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
            randomAccessFile.setLength(length);
        }
        return file;
    }
}
