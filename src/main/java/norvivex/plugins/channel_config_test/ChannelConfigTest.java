/*
 * Plugin whose only visible part is a channel-configuration debug view. enable builds a fresh
 * ChannelConfigTestView and sets the enabled flag. disable stops that view, drops it and clears
 * the flag. Icon, name, protocol handler, action views and settings all return null.
 */
package norvivex.plugins.channel_config_test;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class ChannelConfigTest extends Plugin {
  public static final String ID = "norvivex.feature.ChannelConfigTest";
  private ChannelConfigTestView view;

  public ChannelConfigTest() {
    pluginToggleButton = new TSPluginToggleButton("ChannelConfigTest", mWeight);
    mWeight = 1000;
  }

  @Override public Node getView() {
    return view;
  }

  @Override public Image getIcon() {
    return null;
  }

  @Override public String getName() {
    return null;
  }

  @Override public ProtocolHandler getProtocolHandler() {
    return null;
  }

  @Override public void enable() {
    // A new view is built on each enable, so it registers its own listeners again; getView returns
    // null until the first enable.
    view = new ChannelConfigTestView();
    enabled = true;

  }

  @Override public void disable() {
    // Must follow enable: stop() detaches the view's channel listeners before the reference is
    // cleared.
    view.stop();
    view = null;
    enabled = false;
  }

  @Override public List<UserActionView> createUserActionViews() {
    return null;
  }

  @Override public GroupActionView createGroupActionView() {
    return null;
  }

  @Override
  public SettingsPresenter getSettingsView() {
    return null;
  }
}
