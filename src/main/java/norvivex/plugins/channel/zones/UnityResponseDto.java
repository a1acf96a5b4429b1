/*
 * Package-private wrapper for a unities API reply holding a single unity, a list of unities, a
 * message and a success flag. Gson maps each field through its @SerializedName key; Jackson
 * ignores unknown properties when reading and omits null fields when writing. Every field is a
 * reference type, so any key missing from the reply stays null rather than taking a primitive
 * default.
 */
package norvivex.plugins.channel.zones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
class UnityResponseDto {
    @SerializedName("unity")
    private UnityDto unity;

    @SerializedName("unities")
    private List<UnityDto> unities;

    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private Boolean successful;

    public UnityResponseDto(){}

    public UnityResponseDto(UnityDto unity, List<UnityDto> unities, String message, Boolean successful) {
        this.unity = unity;
        this.unities = unities;
        this.message = message;
        this.successful = successful;
    }

    public UnityDto getUnity() {
        return unity;
    }

    public void setUnity(UnityDto unity) {
        this.unity = unity;
    }

    public List<UnityDto> getUnities() {
        return unities;
    }

    public void setUnities(List<UnityDto> unities) {
        this.unities = unities;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }
}
