/*
 * Plugin that turns on listening to channels when it is enabled and whenever a channel is added,
 * driven by two settings: listen to all channels, or restore the last saved set. enable creates
 * the protocol handler, sends the listen requests, then registers as a channel listener; disable
 * unregisters and drops the handler. It also supplies the settings page and the per-channel group
 * action button, and clears the shared listen state on each new connection through onConnected.
 */
package norvivex.plugins.multilisten;

import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.settings.SettingsPresenter;

public class MultiListenPlugin extends Plugin implements ChannelServiceListener {

	private static final String RESOURCE_BASE_NAME = MultiListenPlugin.class.getPackage().getName()
			.concat(".multilisten");
	/**
	 * The bundle is loaded once, at class initialization, for the locale Globals reports at that
	 * moment.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
	private static final MultiListenSettings multilistenSettings = NorvivexDC.SETTINGS
			.getSettings(MultiListenSettings.class);
	private ProtocolHandler mProtocolHandler;

	public MultiListenPlugin() {
		super();
		mWeight = 1000;
	}

	/**
	 * Falls back to the key itself when the bundle is missing or the lookup throws, so a missing
	 * key shows as its name instead of failing.
	 */
	public static String getResourceByName(String name) {
		try {
			return bundle != null ? bundle.getString(name) : name;
		} catch (Exception exception) {
			return name;
		}
	}

	@Override
	public Node getView() {
		return null;
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return getResourceByName("title");
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return mProtocolHandler;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		return new MultiListenSettingsPresenter(multilistenSettings);
	}

	@Override
	public void enable() {
		mProtocolHandler = new MultiListenProtocolHandler(multilistenSettings);

		ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

		// All-channels mode takes precedence over restore mode; the full id list is also saved, so
		// it becomes the last listened set.
		if (multilistenSettings.isAllMultilistenEnabled()) { // listen all
			// channels
			List<Integer> allChannelsId = channelPlugin.getChannels().stream().map(Channel::getId)
					.collect(Collectors.toList());
			MultiListenUtils.enableChannelsListening(allChannelsId);
			multilistenSettings.setLastMultilistenChannelIds(allChannelsId);
		} else if (multilistenSettings.isRestoreMultilistenEnabled()) { // listen
			// custom
			// channels
			for (Integer lastMultilistenChannelId : multilistenSettings.getLastMultilistenChannelIds()) {
				Channel channel = channelPlugin.getChannel(lastMultilistenChannelId);
				if (channel != null) {
					MultiListenUtils.enableChannelListening(channel);
				}
			}
		}

		// The listener is registered after the initial requests, so channels added later are
		// handled by onChannelAdded.
		channelPlugin.addListener(this);
		enabled = true;

	}

	@Override
	public void disable() {
		enabled = false;

		ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
		channelPlugin.removeListener(this);

		mProtocolHandler = null;
	}

	@Override
	public List<UserActionView> createUserActionViews() {
		return null;
	}

	@Override
	public GroupActionView createGroupActionView() {
		return new GroupActionController();
	}

	@Override
	public void onChannelAdded(Channel channel) {
		// Channels with video data and FDX channels are never listened to automatically.
		if ((multilistenSettings.isAllMultilistenEnabled() || multilistenSettings.isRestoreMultilistenEnabled())
				&& !channel.hasVideoData()
				&& !channel.isFDX()) {
			restoreChannelListening(channel);
		}
	}

	@Override
	public void onChannelUpdated(Channel channel) {

	}

	@Override
	public void onChannelRemoved(Channel channel) {

	}

	@Override
	public void onConnected() {
		MultiListenUtils.clear();
	}

	private void restoreChannelListening(Channel channel) {
		if (channel == null) {
			return;
		}

		List<Integer> channelIdsForRestore = multilistenSettings.getLastMultilistenChannelIds();
		// In all-channels mode every qualifying channel is listened to; otherwise only ids in the
		// saved list are.
		if (multilistenSettings.isAllMultilistenEnabled() || channelIdsForRestore.contains(channel.getId())) {
			MultiListenUtils.enableChannelListening(channel);
		}
	}
}
