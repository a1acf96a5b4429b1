package norvivex.dc.bus_events;

/**
 * Posted on the event bus when the per-channel states (such as the call queue settings of the
 * channels) have changed and their views should refresh.
 */
public class ChannelsStateRefresh {
}
