package norvivex.audio;

public class WavFileException extends Exception {

    public WavFileException(String message) {
        super(message);
    }
}
