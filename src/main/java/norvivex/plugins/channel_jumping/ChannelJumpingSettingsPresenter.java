/*
 * Settings page with two check boxes bound to ChannelJumpingSettings. onInitialize copies the
 * stored flags into the boxes, and onSave writes the box states back and reports success. Open,
 * cancel and validate do nothing. The view is built once in the constructor and reused by getView.
 */
package norvivex.plugins.channel_jumping;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.CheckboxField;
import norvivex.settings.SettingsPresenter;

class ChannelJumpingSettingsPresenter implements SettingsPresenter
{
  private static final String viewId = "channel_jumping";

  private final ChannelJumpingSettings channelJumpingSettings;
  private final CheckboxField enableRegularChannelsField;
  private final CheckboxField enableEmergencyChannelsField;
  private final VBox view;

  public ChannelJumpingSettingsPresenter(ChannelJumpingSettings channelJumpingSettings)
  {
    this.view = new VBox();
    this.channelJumpingSettings = channelJumpingSettings;

    this.enableRegularChannelsField = new CheckboxField(ChannelJumpingPlugin.getResourceByName("enable_for_regular_channels"));
    this.enableEmergencyChannelsField = new CheckboxField(ChannelJumpingPlugin.getResourceByName("enable_for_emergency_channels"));

    view.setId(viewId);
    view.getChildren().addAll(new Node[]{enableRegularChannelsField, enableEmergencyChannelsField});
  }

  @Override
  public String getTitle()
  {
    return ChannelJumpingPlugin.getResourceByName("title");
  }

  @Override
  public VBox getView()
  {
    return view;
  }

  @Override
  public void onInitialize()
  {
    // The boxes reflect the stored flags only after this runs; calling it again discards unsaved
    // clicks.
    enableRegularChannelsField.setSelected(channelJumpingSettings.isRegularChannelsEnabled());
    enableEmergencyChannelsField.setSelected(channelJumpingSettings.isEmergencyChannelsEnabled());
  }

  @Override
  public void onOpened() {}

  @Override
  public String onValidate()
  {
    // Returns null for every input, so there is no check on the two flags.
    return null;
  }

  @Override
  public boolean onSave()
  {
    // Both flags are written on every save, even if unchanged; no restart is requested, since
    // isNeedRestartApplication returns false.
    channelJumpingSettings.setRegularChannelsEnabled(enableRegularChannelsField.isSelected());
    channelJumpingSettings.setEmergencyChannelsEnabled(enableEmergencyChannelsField.isSelected());
    return true;
  }

  @Override
  public void onCancel() {}

  @Override
  public boolean isNeedRestartApplication()
  {
    return false;
  }
}
