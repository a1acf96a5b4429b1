/*
 * Gson-mapped settings types: a Tracker names a list of FieldModel entries, each with an id, a
 * label and a list of values. The SerializedName annotations fix the JSON keys.
 */
package norvivex.plugins.ofsV3;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class OFSProjectSettings {

	public static class Tracker {

		@SerializedName(value = "id")
		private final long id;

		@SerializedName(value = "trackerName")
		private String trackerName;

		@SerializedName(value = "schema")
		private final List<FieldModel> schema;

		public Tracker(String trackerName, List<FieldModel> schema) {
			this.trackerName = trackerName;
			this.schema = schema;
			// The id is the clock time in milliseconds at construction, so a clone gets a
			// different id from its source unless both fall in the same millisecond.
			id = Calendar.getInstance().getTimeInMillis();
		}

		public static Tracker clone(Tracker tracker) {
			// The copy shares the same schema list object, so edits to fields through one tracker
			// show in the other.
			List<FieldModel> schema = tracker.getSchema();
			return new Tracker(tracker.getTrackerName(), schema);
		}

		public String getTrackerName() {
			return trackerName;
		}

		public void setTrackerName(String trackerName) {
			this.trackerName = trackerName;
		}

		public List<FieldModel> getSchema() {
			return schema;
		}

		public long getId() {
			return id;
		}
	}

	public static class FieldModel {
		@SerializedName(value = "id")
		private long id;
		@SerializedName(value = "label")
		public String label;
		@SerializedName(value = "valueArray")
		public List<String> valueArray;

		public long getId() {
			return id;
		}
	}

}
