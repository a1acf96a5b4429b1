/*
 * Holds one favorite push-to-talk tile in the form Gson stores it, with `@SerializedName` fixing
 * each JSON key. Besides name, color and place on the page, it carries per-type targets: channels,
 * users to add, a SIP resource, TETRA addressing and call type, and LXR gate, resource and call
 * type. It is `Serializable` and has a JavaFX `DataFormat`, so tiles can travel through the
 * clipboard. `equals` looks only at `id` and `parentTileIndex`, while `clone` copies every field
 * and gives the copy its own lists.
 */
package norvivex.plugins.favorite_ptt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.input.DataFormat;

import norvivex.Globals;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.TetraTileMode;

public class FavoritePtt implements Serializable  {
    /**
     * Keyed by the class's full name; JavaFX refuses a second `DataFormat` with the same
     * identifier, so this one instance is the one to reuse.
     */
    public static DataFormat CLIPBOARD_DATA_FORMAT = new DataFormat(FavoritePtt.class.getName());

    @SerializedName("id")
    private int id;
    /**
     * Gson builds this class through its no-arg constructor, so these initializers (-1 here, 0 for
     * order, `STATIC` type, empty lists) remain when a JSON document lacks the key.
     */
    @SerializedName("parentTileIndex")
    private int parentTileIndex = -1;
    @SerializedName("name")
    private String name;
    @SerializedName("color")
    private String color;
    @SerializedName("chain")
    private String chain;
    @SerializedName("order")
    private int order = 0;
    @SerializedName("channel_id")
    private int channelId = -5;
    @SerializedName("type")
    private Type type = Type.STATIC;
    @SerializedName("user_ids_to_add")
    private List<Integer> userIdsToAdd = new ArrayList<>();
    @SerializedName("listen_channels")
    private List<Integer> listenChannels = new ArrayList<>();
    @SerializedName("user_alias")
    private String userAlias;
    @SerializedName("timeout")
    private Integer timeout = 0;
    /**
     * Stays null until `getStatusMessageIds` is called, unlike the other two lists.
     */
    @SerializedName("status_message_ids")
    private List<Integer> statusMessageIds = null;
    @SerializedName("sip_resource")
    private String sipResource = null;
    /**
     * May be null; `getAddressingMode` then reports `TETRA` without writing it back.
     */
    @SerializedName("addressing_mode")
    private AddressingMode addressingMode;
    @SerializedName("tetra_call_type")
    private TetraTileMode tetraCallType;
    @SerializedName("lxr_gate")
    private String lxrGate = null;
    @SerializedName("lxr_resource")
    private String lxrResource = null;
    @SerializedName("lxr_call_type")
    private LXRType lxrCallType;

    /**
     * Gson writes and reads these constants by their annotation, so JSON holds e.g. "9" for
     * `LXR_CALL` and "10" for `TETRA_CALL`. Reordering the constants does not change stored data,
     * but changing an annotation does.
     */
    public enum Type {
        @SerializedName("0")    STATIC,
        @SerializedName("1")    DYNAMIC,
        @SerializedName("2")    EMERGENCY,
        @SerializedName("3")    PTV,
        @SerializedName("4")    MPTV,
        @SerializedName("5")    SIP_CALL,
        @SerializedName("6")    CHANNEL_LISTEN,
        @SerializedName("7")    INNER_PAGE,
        @SerializedName("8")    USER_MONITORING,
        @SerializedName("9")    LXR_CALL,
        @SerializedName("10")   TETRA_CALL,
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentTileIndex() {
        return parentTileIndex;
    }

    /**
     * The parameter is named page, but it sets the parent tile index that `equals` compares.
     */
    public void setParentTileIndex(int page) {
        this.parentTileIndex = page;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public List<Integer> getUserIdsToAdd() {
        return userIdsToAdd;
    }

    public void setUserIdsToAdd(List<Integer> userIdsToAdd) {
        this.userIdsToAdd = userIdsToAdd;
    }

    public List<Integer> getListenChannels() {
        return listenChannels;
    }

    public void setListenChannels(List<Integer> listenChannels) {
        this.listenChannels = listenChannels;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    /**
     * Creates the list on first read and keeps it, so later callers share and edit the same live
     * list. After this the field is no longer null when serialized.
     */
    public List<Integer> getStatusMessageIds() {
        if (statusMessageIds == null) {
            statusMessageIds = new ArrayList<>();
        }
        return statusMessageIds;
    }

    public void setStatusMessageIds(List<Integer> statusMessageIds) {
        this.statusMessageIds = statusMessageIds;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public String getSipResource() {
        return sipResource;
    }

    public void setSipResource(String sipResource) {
        this.sipResource = sipResource;
    }

    public LXRType getLxrCallType() { return lxrCallType; }

    public void setLxrCallType(LXRType lxrCallType) { this.lxrCallType = lxrCallType; }

    public String getLxrResource() { return lxrResource; }

    public void setLxrResource(String lxrResource) { this.lxrResource = lxrResource; }

    public String getLxrGate() { return lxrGate; }

    public void setLxrGate(String lxrGate) { this.lxrGate = lxrGate; }

    public AddressingMode getAddressingMode() { return addressingMode != null ? addressingMode : AddressingMode.TETRA; }

    public void setAddressingMode(AddressingMode addressingMode) { this.addressingMode = addressingMode; }

    public TetraTileMode getTetraCallType() { return tetraCallType; }

    public void setTetraCallType(TetraTileMode tetraCallType) { this.tetraCallType = tetraCallType; }

    /**
     * Two tiles are equal when `id` and `parentTileIndex` match; name, color, type and targets are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoritePtt that = (FavoritePtt) o;

        return id == that.id
                && parentTileIndex == that.parentTileIndex;
    }

    /**
     * Needs a non-null `name` and a current user from `Globals`, whose id is mixed in, so the
     * value depends on who is logged in. Example: name "A" (hash 65), order 0, index -1, null
     * color (counted as 111): 65*31+0=2015, 2015*31-1=62464, 62464*31+111=1936495, then 1936495*31
     * plus the user id.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + order;
        result = 31 * result + parentTileIndex;
        result = 31 * result + (color == null? 111 : color.hashCode());
        result = 31 * result + Globals.SERVICE.getUserManager().getCurrentUser().getId();
        return result;
    }

    /**
     * `userIdsToAdd` and `listenChannels` must be non-null, since they are copied into new lists.
     * Strings and enums are shared as they are.
     */
    @Override
    public FavoritePtt clone() {
        FavoritePtt clone = new FavoritePtt();
        clone.id = this.id;
        clone.parentTileIndex = this.parentTileIndex;
        clone.chain = this.chain;
        clone.name = this.name;
        clone.color = this.color;
        clone.order = this.order;
        clone.channelId = this.channelId;
        clone.type = this.type;
        clone.userIdsToAdd = new ArrayList<>(this.userIdsToAdd);
        clone.listenChannels = new ArrayList<>(this.listenChannels);
        clone.userAlias = this.userAlias;
        clone.sipResource = sipResource;
        clone.addressingMode = addressingMode;
        clone.tetraCallType = tetraCallType;
        clone.lxrGate = this.lxrGate;
        clone.lxrResource = this.lxrResource;
        clone.lxrCallType = this.lxrCallType;
        clone.timeout = this.timeout;
        // Reads the field rather than the getter, so a null list stays null in the copy instead of
        // becoming empty.
        clone.setStatusMessageIds(this.statusMessageIds == null ? null : new ArrayList<>(this.statusMessageIds));
        return clone;
    }
}
