/*
 * Bus message that carries a key event and, optionally, the id of the channel it affects and that
 * channel's new volume level.
 */
package norvivex.ui.components.cmitems.channelsoundcontrol;

import javafx.scene.input.KeyEvent;

public class ShortcutVolumeEvent
{
	private KeyEvent ev;
	private Integer channelId;
	private Integer volume;
	
	/**
	 * Without a channel id and volume, ChannelSoundControl ignores this event.
	 */
	public ShortcutVolumeEvent(KeyEvent ev) { this.ev = ev; channelId = null; volume = null; }
	public ShortcutVolumeEvent(KeyEvent ev, Integer channelId, Integer volume) { this.ev = ev; this.channelId = channelId; this.volume = volume; }
	
	public KeyEvent getEvent() { return ev; }
	public Integer getChannelId() { return channelId; }
	public Integer getVolume() { return volume; }
}
