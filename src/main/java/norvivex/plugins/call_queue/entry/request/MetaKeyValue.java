package norvivex.plugins.call_queue.entry.request;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a call request's {@code meta} list, such as {@code sip_phones}, {@code sip_resource}
 * or {@code analog_tsc_sequence}.
 */
public class MetaKeyValue {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public MetaKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
