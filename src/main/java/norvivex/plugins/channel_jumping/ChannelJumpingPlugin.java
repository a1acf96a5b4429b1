/*
 * Plugin that turns on channel jumping. enable creates a ChannelJumpingManager over the shared
 * settings and registers it with the talking-user plugin; disable unregisters it and drops it. The
 * plugin also supplies the settings presenter, a group action view and localized strings. Its
 * static helpers pick a channel for a user in this order: last channel, last static channel,
 * default channel, then the first channel the channel plugin lists.
 */
package norvivex.plugins.channel_jumping;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.settings.SettingsPresenter;

public class ChannelJumpingPlugin extends Plugin
{
  public static final String ID = ChannelJumpingPlugin.class.getName();
  /**
   * The bundle is named after the class and the app locale, and it is loaded once when the class
   * is initialized.
   */
  private static final ResourceBundle bundle = ResourceBundle.getBundle(ID, Globals.getLocale());

  /**
   * One settings object serves the manager and every presenter from getSettingsView, so the
   * manager reads the same object the presenter writes.
   */
  private static final ChannelJumpingSettings channelJumpingSettings = NorvivexDC.SETTINGS.getSettings(ChannelJumpingSettings.class);
  private ChannelJumpingManager manager;

	public ChannelJumpingPlugin()
  {
  }

  /**
   * Returns the localized string for the key, or the key itself if none is found
   */
  public static String getResourceByName(String name)
  {
    try {
      // A missing key makes getString throw; that and any other exception fall back to the key,
      // e.g. "title" comes back as "title".
      return bundle != null ? bundle.getString(name) : name;
    }
    catch (Exception ignored) {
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
    return null;
  }

  @Override
  public SettingsPresenter getSettingsView() {
    return new ChannelJumpingSettingsPresenter(channelJumpingSettings);
  }

	@Override
  public void enable()
  {
	  // A new manager per enable starts with an empty seat and no logged decisions.
	  manager = new ChannelJumpingManager(channelJumpingSettings);
    TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(
            TalkingUserPlugin.class);
    talkingUserPlugin.addTalkingUserChangeListener(manager);
    enabled = true;
   }

  @Override
  public void disable()
  {
    enabled = false;
    TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(
            TalkingUserPlugin.class);
    // Removes the same instance that enable added before dropping the reference.
    talkingUserPlugin.removeTalkingUserChangeListener(manager);
    manager = null;
  }

	public static int getPreviousOrDefaultChannelId(User user)
  {
    int channelId;

    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(
        PermissionPlugin.class);

    /* Previous channel */
    channelId = getPreviousChannelId(user);
    // A negative result means neither stored channel was usable, so the default channel is tried
    // next, and only if the permission plugin allows entering it.
    if(channelId >= 0) return channelId;

    /* Default channel */
    if(permissionPlugin.canEnter(channelPlugin.getDefaultChannelId(user)))
      return channelPlugin.getDefaultChannelId(user);

    /* All channels */
    if (!channelPlugin.getChannels().isEmpty()) {
        // The last fallback is the first channel in the plugin's list, taken without a permission
        // check.
        return channelPlugin.getChannels().get(0).getId();
    }

    // -1 is returned only when the channel plugin lists no channels.
    return -1;
  }

  public static int getPreviousChannelId(User user)
  {
    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(
        PermissionPlugin.class);

    // A stored id counts only if the channel still exists and the user may enter it; the last
    // channel wins over the last static one, e.g. last 12 forbidden and static 3 allowed gives 3.
    if(channelPlugin.getChannel(user.getLastChannelId()) != null && permissionPlugin.canEnter(user.getLastChannelId()))
      return user.getLastChannelId();
    else if(channelPlugin.getChannel(user.getLastStaticChannelId()) != null && permissionPlugin.canEnter(
        user.getLastStaticChannelId()))
      return user.getLastStaticChannelId();

    return -1;
  }





	@Override
  public List<UserActionView> createUserActionViews()
  {
    return null;
  }

  @Override
  public GroupActionView createGroupActionView()
  {
    // Group actions come from GroupActionController, while per-user actions are null.
    return new GroupActionController();
  }

}
