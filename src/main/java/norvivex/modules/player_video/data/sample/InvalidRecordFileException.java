package norvivex.modules.player_video.data.sample;

import java.io.IOException;

/** Дает понять, что переданнный файл не соответствует формату записи звонка */
public class InvalidRecordFileException extends IOException {

    /**
     * Being an IOException, it passes through methods that declare only IOException.
     */
    public InvalidRecordFileException(String message) {
        super(message);
    }

    public InvalidRecordFileException(String message, Throwable cause) {
        super(message, cause);
    }

}
