/*
 * Shape of the favorite PTT file stored on the server. Gson maps its field names to JSON keys, so
 * renaming a field changes the file format.
 */
package norvivex.plugins.favorite_ptt.settings;

import java.util.List;

import norvivex.plugins.favorite_ptt.FavoritePtt;

public class TRFVCEntity {
    private String name = "TRodon FPTT Config";
    /**
     * Null when a parsed file lacks this key, which makes download fall back to the local list.
     */
    private List<FavoritePtt> FPTTConfig;
    private String createdBy;
    private String date;

    public TRFVCEntity(List<FavoritePtt> entity, String createdBy, String date) {
        this.FPTTConfig = entity;
        this.createdBy = createdBy;
        this.date = date;
    }

    public List<FavoritePtt> getFPTTConfig() {
        return FPTTConfig;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDate() {
        return date;
    }
}
