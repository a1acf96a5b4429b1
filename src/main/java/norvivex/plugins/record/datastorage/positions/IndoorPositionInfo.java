/*
 * Holds an indoor position together with the names of its location and level, so one object can be
 * serialized to JSON with Gson under the snake_case keys given by the SerializedName annotations.
 * The service builds it from a received position and stores that JSON in the indoor column; either
 * name may be null when the location or level is not found.
 */
package norvivex.plugins.record.datastorage.positions;

import com.google.gson.annotations.SerializedName;

import norvivex.plugins.indoor.position.IndoorPosition;

public class IndoorPositionInfo {
	@SerializedName("indoor_position")
	private IndoorPosition indoorPosition;
	@SerializedName("indoor_location_name")
	private String indoorLocationName;
	@SerializedName("indoor_location_level_name")
	private String indoorLocationLevelName;
	
	public IndoorPositionInfo(IndoorPosition indoorPosition, String ilName, String illName) {
		this.indoorPosition = indoorPosition;
		this.indoorLocationName = ilName;
		this.indoorLocationLevelName = illName;
	}

	public IndoorPosition getIndoorPosition() {
		return indoorPosition;
	}

	public void setIndoorPosition(IndoorPosition indoorPosition) {
		this.indoorPosition = indoorPosition;
	}

	public String getIndoorLocationName() {
		return indoorLocationName;
	}

	public void setIndoorLocationName(String indoorLocationName) {
		this.indoorLocationName = indoorLocationName;
	}

	public String getIndoorLocationLevelName() {
		return indoorLocationLevelName;
	}

	public void setIndoorLocationLevelName(String indoorLocationLevelName) {
		this.indoorLocationLevelName = indoorLocationLevelName;
	}
}
