/*
 * Holds two channel names and the id of a multi-channel, all fixed at construction.
 */
package norvivex.plugins.notificationpane.entityes;

public class FPTTDragAndDropEntity extends BaseNotifyEntity {

    private final String firstChannelName;
    private final String secondChannelName;
    /**
     * This is a boxed Integer, so a null id can be stored and returned by getMultiChannelId.
     */
    private final Integer multiChannelId;

    public FPTTDragAndDropEntity(String firstChannelName, String secondChannelName, Integer multiChannelId) {
        this.firstChannelName = firstChannelName;
        this.secondChannelName = secondChannelName;
        this.multiChannelId = multiChannelId;
    }

    public String getFirstChannelName() {
        return firstChannelName;
    }

    public String getSecondChannelName() {
        return secondChannelName;
    }

    public Integer getMultiChannelId() {
        return multiChannelId;
    }
}
