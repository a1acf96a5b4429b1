/*
 * End-to-end voice encryption states, each with a fixed integer id from 0 to 2.
 */
package norvivex.modules.multimedia.encryption;

public enum EndToEndVoiceState {

    NotEncrypted(0),
    Encrypted(1),
    Decrypted(2);

    private final int id;

    EndToEndVoiceState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
