package norvivex.plugins.maptooljs.externalcontrollers.data;

/**
 * Root message types of the external map tool protocol (the root "type" key); the ids are shared
 * with the map tool, so keep each value fixed.
 */
public enum MessageType {
    Command(0),
    Answer(1),
    LayerUpdate(2),
    ServerConfig(3),
    User(4),
    Channel(5),
    TypeAppSetting(6),
    LoneWorker(7),
    Pong(8);

    private final int id;

    MessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
