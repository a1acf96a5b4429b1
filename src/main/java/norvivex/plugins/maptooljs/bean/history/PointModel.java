/*
 * Properties object for a track's points: one timestamp per point, serialized under the key time
 * and matched by index with the points' coordinates.
 */
package norvivex.plugins.maptooljs.bean.history;

import com.google.gson.annotations.SerializedName;

class PointModel {
    @SerializedName("time")
    private final long[] time;

    public PointModel(long[] time) {
        this.time = time;
    }

    public long[] getTime() {
        return time;
    }
}
