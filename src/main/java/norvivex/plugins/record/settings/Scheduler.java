/*
 * Holds one recording schedule entry: whether it is on, a time value, the week days it applies to
 * and the services it covers, with a Gson name on each field. The no-argument constructor turns
 * the entry on at time 0 with every day and with Audio and Video. clone copies both sets into new
 * ones, so a copy can be edited without touching the original entry.
 */
package norvivex.plugins.record.settings;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import norvivex.plugins.record.RecordPlugin;

public class Scheduler {
	/**
	 * Monday is 1 and Sunday 7; toString looks up a label under the key "day_" plus the lowercase
	 * name, for example "day_tuesday".
	 */
	public static enum Days {
		Monday(1), Tuesday(2), Wednesday(3), Thursday(4), Friday(5), Saturday(6), Sunday(7);
		
		private Days(int newIndex) {
			index = newIndex;
		}
		
		
		@Override
		public String toString()	{ return RecordPlugin.getResourceByName("day_" + name().toLowerCase()); 	}

		public int getIndex()		{ return index; }
		
		
		private int index;
	}

	/**
	 * toString reads its label under the key "srv_" plus the lowercase name, such as "srv_gps".
	 */
	public static enum Services {
		Audio, Video, Messages, Gps, Indoor;

		
		@Override
		public String toString()	{ return RecordPlugin.getResourceByName("srv_" + name().toLowerCase()); }
}
	
	@SerializedName("enabled") 
	private boolean enabled; 
	
	@SerializedName("time") 
	private int time; 
	
	@SerializedName("days") 
	private Set<Days> days;
	
	@SerializedName("services") 
	private Set<Services> services; 
	

	@SerializedName("allDays") 
	public static final Days[] allDays = new Days[] { Days.Monday, Days.Tuesday, Days.Wednesday, Days.Thursday, Days.Friday, 
													  Days.Saturday, Days.Sunday };

	@SerializedName("defServices") 
	public static final Services[] defServices = new Services[] { Services.Audio, Services.Video };

	
	public Scheduler() { 
		enabled = true;
		time = 0;
		days = new HashSet<Scheduler.Days>();
		services = new HashSet<Scheduler.Services>();
		days.addAll(Arrays.asList(allDays));
		services.addAll(Arrays.asList(defServices));
	}
	
	/**
	 * Keeps the given sets themselves rather than copies, so later changes made by the caller show
	 * up in this entry.
	 */
	public Scheduler(boolean _enabled, int _time, Set<Days> _days, Set<Services> _services) {
		enabled = _enabled;
		time = _time;
		days = _days;
		services = _services;
	}

	public boolean isEnabled()										{ return enabled; }
	public void setEnabled(boolean _enabled)						{ enabled = _enabled; }

	public int getTime()											{ return time; }
	public void setTime(int newTime)								{ time = newTime; }

	public void setDays(Set<Scheduler.Days> newDays) {
		days = newDays;
	}

	@Override
	public Scheduler clone() {
		Scheduler n = new Scheduler();
		n.enabled = isEnabled();
		n.time = time;
		
		n.days = new HashSet<Scheduler.Days>();
		n.days.addAll(days);
		n.services = new HashSet<Scheduler.Services>();
		n.services.addAll(services);
		
		return n;
	}

	public void setServices(Set<Services> newServices) {
		services = newServices;
	}

	public Set<Days> getDays() { return days; }

	public Set<Services> getServices() { return services; }

}
