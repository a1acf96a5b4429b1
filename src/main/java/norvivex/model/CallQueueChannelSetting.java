/*
 * Holds a user's call-queue settings for one channel on one server. The identifying values are
 * final and fixed by the constructor. The two accept flags live in JavaFX BooleanProperty objects,
 * so they can be changed through setters and watched or bound through the exposed properties.
 */
package norvivex.model;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class CallQueueChannelSetting {

    private final int userId;
    private final String serverName;
    private final int serverPort;
    private final int channelId;
    private final boolean firstTime;

    private final String channelName;
    private final BooleanProperty acceptStaticCallRequestProperty;

    /**
     * Returns the live property object, so listeners or bindings attached to it see every later
     * call to setAcceptStaticCallRequest.
     */
    public BooleanProperty acceptStaticCallRequestPropertyProperty() {
        return acceptStaticCallRequestProperty;
    }

    public BooleanProperty acceptDynamicCallRequestPropertyProperty() {
        return acceptDynamicCallRequestProperty;
    }

    public void setAcceptStaticCallRequest(boolean acceptStaticCallRequest){
        acceptStaticCallRequestProperty.setValue(acceptStaticCallRequest);
    }

    public void setAcceptDynamicCallRequest(boolean acceptDynamicCallRequest) {
        acceptDynamicCallRequestProperty.setValue(acceptDynamicCallRequest);
    }

    /**
     * Declared after the methods that use it, but like the other final fields it is assigned in
     * the constructor, so it is set before any method can run.
     */
    private final BooleanProperty acceptDynamicCallRequestProperty;

    public String getChannelName() {
        return channelName;
    }

    public int getUserId() {
        return userId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getServerPort() {
        return serverPort;
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    /**
     * Reads the property's current value, so the result reflects setter calls and bindings, not
     * only the constructor argument.
     */
    public boolean isAcceptStaticCallRequest() {
        return acceptStaticCallRequestProperty.get();
    }

    public boolean isAcceptDynamicCallRequest() {
        return acceptDynamicCallRequestProperty.get();
    }

    public CallQueueChannelSetting(int userId, String serverName, int serverPort,
                                   int channelId, boolean firstTime, boolean acceptStaticCallRequest,
                                   boolean acceptDynamicCallRequest, String channelName) {
        this.userId = userId;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.channelId = channelId;
        this.firstTime = firstTime;
        // Each flag gets its own property seeded from its argument; for example, passing true and
        // false starts with static requests accepted and dynamic ones not.
        this.acceptStaticCallRequestProperty = new SimpleBooleanProperty(acceptStaticCallRequest);
        this.acceptDynamicCallRequestProperty = new SimpleBooleanProperty(acceptDynamicCallRequest);
        this.channelName = channelName;
    }
}
