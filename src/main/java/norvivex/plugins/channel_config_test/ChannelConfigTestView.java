/*
 * Debug view that lists the channel plugin's channels in a combo box sorted by id. It prints the
 * selected channel's id, temporary flag, multi-channel id and config entries, and has key and
 * value fields to put or remove a config entry. It loads its layout from FXML with itself as root
 * and controller. It then listens to the channel plugin for added, updated and removed channels,
 * and to the one selected channel for changes. Screen updates go through Platform.runLater, and
 * stop() detaches both kinds of listener.
 */
package norvivex.plugins.channel_config_test;

import java.io.IOException;
import java.util.Optional;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;

public class ChannelConfigTestView  extends VBox implements ChannelChangeListener,
    ChannelServiceListener {
  private final ObservableList<ChannelWrapper> channels = FXCollections.observableArrayList();
  /**
   * channels is the backing list that the listener callbacks edit; the combo box shows this sorted
   * view of it by ascending id, e.g. ids 5, 2, 9 appear as 2, 5, 9.
   */
  private final SortedList<ChannelWrapper> sorted = new SortedList<ChannelWrapper>(channels,
      (c1, c2) -> (c1.getId() - c2.getId()));
  @FXML
  public ComboBox<ChannelWrapper> cbChannels;
  @FXML
  public Label channelId;
  @FXML
  public Label temporary;
  @FXML
  public Label multiChannelId;
  @FXML
  public TextArea config;
  @FXML
  public TextField key;
  @FXML
  public TextField value;
  /**
   * The single channel this view is registered on as change listener; it is swapped on each
   * selection, so at most one channel notifies it.
   */
  private Channel listened;

  public ChannelConfigTestView()
  {
    FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("/fxml/ChannelConfigTest.fxml"));
    fxmlLoader.setRoot(this);
    fxmlLoader.setController(this);
    try {
      // The load must finish before the list is filled, because it injects cbChannels; a load
      // failure is rethrown unchecked.
      fxmlLoader.load();
    } catch (IOException exception) {
      throw new RuntimeException(exception);
    }
    channels.addAll( Globals.SERVICE.getPluginManager().getPlugin(
        ChannelPlugin.class).getChannels().stream().map(ChannelWrapper::new).toList());
    cbChannels.setItems(sorted);

    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(
        ChannelPlugin.class);
    channelPlugin.addListener(this);
  }

  @FXML
  private void selectChannel(ActionEvent event) {
    ChannelWrapper selected = cbChannels.getValue();
    Channel channel = selected != null ? selected.getChannel() : null;
    if(channel != null)
    {
      outputChannelConfig(channel);
      // Unregister from the previous channel before registering on the new one, so selecting A
      // then B leaves only B notifying this view.
      if(listened != null)
        listened.removeChannelChangeListener( this);
      channel.addChannelChangeListener( this);
      listened = channel;
    }
  }

  @FXML
  private void put(ActionEvent event) {
    ChannelWrapper selected = cbChannels.getValue();
    Channel channel = selected != null ? selected.getChannel() : null;
    if(channel != null)
    {
      // Acts on the combo box value, not on listened; with nothing selected the click does
      // nothing, and empty fields are passed as empty strings.
      channel.putConfig( key.getText(), value.getText());
    }
  }

  @FXML
  private void remove(ActionEvent event) {
    ChannelWrapper selected = cbChannels.getValue();
    Channel channel = selected != null ? selected.getChannel() : null;
    if(channel != null)
    {
      channel.removeConfig( key.getText());
    }
  }

  public void stop()
  {
    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(
        ChannelPlugin.class);
    channelPlugin.removeListener(this);
    if(listened != null)
      listened.removeChannelChangeListener( this);
  }

  private void outputChannelConfig( Channel channel){
    // runLater puts the label and text updates on the JavaFX application thread whichever thread
    // calls this; one "key = value" line per config key, e.g. keys a and b give "a = 1\nb = 2\n".
    Platform.runLater(() -> {
      Set<String> keys = channel.keySet();
      channelId.setText( "id = " + channel.getId() );
      temporary.setText( "temporary = " + channel.isTemporary() );
      multiChannelId.setText( "multiChannelId = " + channel.getMultiChannelId() );
      StringBuilder configStringBuilder = new StringBuilder();
      for (String configKey : keys) {
        configStringBuilder.append(configKey).append(" = ").append(channel.getConfig(configKey)).append("\n");
      }
      config.setText(configStringBuilder.toString());
    });
  }

  /**
   * Executes if something in channel changed
   *
   * @param channel     changed channel
   * @param field       changed field
   */
  @Override
  public void onChannelChanged( Channel channel,  int field)
  {
    // only field 7 refreshes the shown config
    if(field == 7) outputChannelConfig( channel);
  }

  /**
   * Executes method when new channel added
   *
   * @param channel added channel
   */
  @Override
  public void onChannelAdded( Channel channel)
  {
    if(channel != null){
      // A channel already listed by id is only redrawn, selected or not; an unknown one is wrapped
      // and added, and the sorted view places it by id.
      Optional<ChannelWrapper> any = channels.stream().filter( c -> c.getId() == channel.getId() ).findAny();
      if(any.isPresent())
        outputChannelConfig( channel);
      else
        channels.add( new ChannelWrapper( channel));
    }
  }

  /**
   * Executes method when channel updated
   *
   * @param channel updated channel
   */
  @Override
  public void onChannelUpdated( Channel channel)
  {
    Optional<ChannelWrapper> any = channels.stream().filter( c -> c.getId() == channel.getId() ).findAny();

    // Nothing happens while no channel is selected. With a selection, an update to the selected
    // channel redraws it, an update to another listed channel removes this view as that channel's
    // listener, and an unknown channel is added.
    Channel selectedItem = cbChannels.getSelectionModel().getSelectedItem() == null ? null : cbChannels.getSelectionModel().getSelectedItem().getChannel();
    if(selectedItem != null){
      if(any.isPresent()) {
        if(selectedItem.getId() == any.get().getId())
          outputChannelConfig(channel);
        else
          any.get().channel.removeChannelChangeListener( this);
      }
      else
        channels.add( new ChannelWrapper( channel));
    }
  }

  /**
   * Executes method when channel removed
   *
   * @param channel removed channel
   */
  @Override
  public void onChannelRemoved( Channel channel)
  {
    // Matched by id, not by object, so another Channel instance with the same id still removes the
    // entry; an unknown id leaves the list unchanged.
    Optional<ChannelWrapper> channelWrapper = channels.stream().filter( c -> channel.getId() == c.getId() ).findFirst();
    channelWrapper.ifPresent(channels::remove);
  }

  /**
   * Gives the combo box an "id : name" label via toString, e.g. "4 : Lobby", and exposes the id
   * used for sorting and matching.
   */
  public static class ChannelWrapper
  {
    private final Channel channel;

    public ChannelWrapper(Channel channel)
    {
      this.channel = channel;
    }

    public int getId(){
      return channel.getId();
    }

    @Override
    public String toString()
    {
      return channel.getId() + " : " + channel.getName();
    }

    public Channel getChannel()
    {
      return channel;
    }
  }
}
