/*
 * Holds one call queue entry as received in JSON. Gson fills the @SerializedName fields, while the
 * selection, shown and online flags and the channel name are set locally. apply copies another
 * entry's state into this instance in place. getAdapter hands out a lazily created adapter that
 * reads through to this entry. getConvertedDate turns the creation timestamp into milliseconds
 * once and caches it.
 */
package norvivex.plugins.call_queue.entry;

import com.google.gson.annotations.SerializedName;

import javax.persistence.Transient;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.call_queue.adapter.CallQueueEntryAdapter;
import norvivex.plugins.call_queue.adapter.DefaultCallQueueEntryAdapter;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

public class CallQueueEntry {
    @SerializedName("id")
    private long id;
    @SerializedName("server_id")
    private int serverId;
    @SerializedName("req_party")
    private int reqParty;
    /**
     * The JSON name is resp_party while the Java name is acceptedBy, and getAcceptedBy and
     * setAcceptedBy reach it.
     */
    @SerializedName("resp_party")
    private int acceptedBy;
    @SerializedName("target_channel")
    private int targetChannel;
    @SerializedName("parent_channel_id")
    private int parentChannelId;
    @SerializedName("status")
    private String status;
    @SerializedName("priority")
    private int priority;
    @SerializedName("type")
    private int type;
    @SerializedName("created_at")
    private String createDateTime;
    @SerializedName("accepted_at")
    private String acceptedDateTime;
    @SerializedName("closed_at")
    private String closedDateTime;

    /**
     * Read flag from the JSON key read. Its accessors are isReaded and setIsReaded.
     */
    @SerializedName("read")
    private boolean readed;

    /**
     * Key-value pairs that the rule classes in this package inspect to classify the request
     * source, technology and emergency kind. May be null.
     */
    @SerializedName("meta")
    private MetaKeyValue[] meta;

    @SerializedName("is_cross_server")
    private boolean isCrossServer;

    @SerializedName("crcq_connection_exist")
    private boolean crcqConnExist;

    @SerializedName("crcq_req_user_name")
    private String crcqReqUserName;

    @SerializedName("crcq_resp_user_name")
    private String crcqRespUserName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private String channelName = null;

    /**
     * Selection state, set through setSelected and copied by apply.
     */
    @Transient
    private boolean isSelected;

    /**
     * Starts false and changes only through setWasShowed or apply.
     */
    @Transient
    private boolean wasShowed = false;

    @Transient
    private boolean isUserOnline;

    /**
     * Cache for getConvertedDate. It stays null until the first call.
     */
    private Long convertedDate = null;

    /**
     * Declared with the Java transient modifier, which Gson's default settings skip when
     * serializing and deserializing.
     */
    private transient CallQueueEntryAdapter journalEntryAdapter;


    public MetaKeyValue[] getMeta() {
        return meta;
    }

    public void setMeta(MetaKeyValue[] meta) {
        this.meta = meta;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean wasShowed() {
        return wasShowed;
    }

    public void setWasShowed(boolean wasShowed) {
        this.wasShowed = wasShowed;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setIsReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isUserOnline() {
        return isUserOnline;
    }

    public void setUserOnline(boolean isUserOnline) {
        this.isUserOnline = isUserOnline;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getReqParty() {
        return reqParty;
    }

    public void setReqParty(int reqParty) {
        this.reqParty = reqParty;
    }

    public int getAcceptedBy() {
        return acceptedBy;
    }

    public void setAcceptedBy(int acceptedBy) {
        this.acceptedBy = acceptedBy;
    }

    public int getTargetChannel() {
        return targetChannel;
    }

    public void setTargetChannel(int targetChannel) {
        this.targetChannel = targetChannel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getAcceptedDateTime() {
        return acceptedDateTime;
    }

    public void setAcceptedDateTime(String acceptedDateTime) {
        this.acceptedDateTime = acceptedDateTime;
    }

    public String getClosedDateTime() {
        return closedDateTime;
    }

    public void setClosedDateTime(String closedDateTime) {
        this.closedDateTime = closedDateTime;
    }

    public boolean isCrossServer() {
        return isCrossServer;
    }

    public boolean isCrcqConnExist() {
        return crcqConnExist;
    }

    public String getCrcqReqUserName() {
        return crcqReqUserName;
    }

    public String getCrcqRespUserName() {
        return crcqRespUserName;
    }

    public void setCrossServer(boolean crossServer) {
        isCrossServer = crossServer;
    }

    public void setCrcqConnExist(boolean crcqConnExist) {
        this.crcqConnExist = crcqConnExist;
    }

    public void setCrcqReqUserName(String crcqReqUserName) {
        this.crcqReqUserName = crcqReqUserName;
    }

    public void setCrcqRespUserName(String crcqRespUserName) {
        this.crcqRespUserName = crcqRespUserName;
    }

    public int getParentChannelId() {
        return parentChannelId;
    }

    public void setParentChannelId(int parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    // ids beyond the int range mark facade entries
    public boolean isFacade() {
        // For example, id 2147483648 gives true and 2147483647 gives false.
        return id > Integer.MAX_VALUE;
    }

    public CallQueueEntryAdapter getAdapter() {
        // Created on the first call and reused afterwards, so repeated calls return the same
        // adapter instance.
        if (journalEntryAdapter == null) {
            journalEntryAdapter = new DefaultCallQueueEntryAdapter(this);
        }
        return journalEntryAdapter;
    }

    /**
     * Overwrites this entry field by field with the template's values, keeping the object identity
     * for code that holds a reference to it. The meta array is shared by reference, not cloned.
     * channelName and the cached convertedDate are left untouched, so a converted date computed
     * earlier stays as it was even when createDateTime changes.
     */
    public void apply(CallQueueEntry               template) {
        this.id = template.id;
        this.serverId = template.serverId;
        this.reqParty = template.reqParty;
        this.acceptedBy = template.acceptedBy;
        this.targetChannel = template.targetChannel;
        this.status = template.status;
        this.priority = template.priority;
        this.type = template.type;
        this.createDateTime = template.createDateTime;
        this.acceptedDateTime = template.acceptedDateTime;
        this.closedDateTime = template.closedDateTime;
        this.readed = template.readed;
        this.meta = template.meta;
        this.isCrossServer = template.isCrossServer;
        this.crcqConnExist = template.crcqConnExist;
        this.crcqReqUserName = template.crcqReqUserName;
        this.crcqRespUserName = template.crcqRespUserName;
        this.isSelected = template.isSelected;
        this.wasShowed = template.wasShowed;
        this.isUserOnline = template.isUserOnline;
        this.journalEntryAdapter = template.journalEntryAdapter;
        this.parentChannelId = template.parentChannelId;
    }

    /**
     * Converts createDateTime with TimeUtils.getTimeMillis on the first call and caches the
     * result. A later setCreateDateTime does not clear the cache.
     */
    public Long getConvertedDate (){
        if (convertedDate == null) {
            convertedDate = TimeUtils.getTimeMillis(createDateTime);
        }
        return convertedDate;
    }
}
