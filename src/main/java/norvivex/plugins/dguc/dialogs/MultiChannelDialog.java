/*
 * Builds a resizable dialog that shows the multichannels on the left and every channel on the
 * right, so the user can set which channels a multichannel holds or release it. It applies the
 * same theme and icon as DGUCDialog but does not extend it, because its result map holds objects
 * rather than strings. Selection listeners call checkMultiChannelSelection to enable or disable
 * the OK and release buttons. Size listeners split the pane width between the two lists, and the
 * result converter turns the pressed button into an id map or null.
 */
package norvivex.plugins.dguc.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.image.Image;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;

public class MultiChannelDialog extends Dialog<Map<MultiChannelDialog.DialogKeys, Object>> {
    private final ListView<MultiChannel> viewMultiChannels = new ListView<>();
    private final ListView<Channel> viewChannels = new ListView<>();

    public MultiChannelDialog(
            ChannelPlugin channelPlugin,
            MultiChannel activeMultiChannel,
            Collection<Channel> boundChannels
    ) {
        this.getDialogPane().getStylesheets().add(this.getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
        final Stage stage = (Stage) this.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(this.getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        // Unlike the other dialogs this window may be resized, starting at 500 by 700 and never
        // below 450 by 300.
        stage.setMinWidth(450);
        stage.setMinHeight(300);
        stage.setWidth(500);
        stage.setHeight(700);
        stage.setResizable(true);

        // The large maximum sizes let the lists, the grid and the pane grow with the window
        // instead of staying at their preferred size.
        viewChannels.setMaxSize(9999, 9999);
        viewMultiChannels.setMaxSize(9999, 9999);

        this.getDialogPane().getStyleClass().add("dguc-dialog");
        this.setTitle(DGUCPlugin.getResourceByName("manage_multi_channels"));
        this.getDialogPane().getButtonTypes().add(ButtonType.OK);
        final ButtonType buttonTypeRelease = new ButtonType(DGUCPlugin.getResourceByName("release"), ButtonBar.ButtonData.OK_DONE);
        this.getDialogPane().getButtonTypes().add(buttonTypeRelease);
        this.getDialogPane().getButtonTypes().add(ButtonType.CANCEL);

        final GridPane gridPane = new GridPane();
        gridPane.getChildren().clear();
        gridPane.add(viewMultiChannels, 0, 0);
        gridPane.add(viewChannels, 1, 0);
        gridPane.setMaxSize(9999, 9999);

        this.getDialogPane().setContent(gridPane);
        this.getDialogPane().setMaxSize(9999, 9999);

        final List<Channel> allChannels = channelPlugin.getChannels();
        viewChannels.getItems().addAll(allChannels);
        viewChannels.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // Channels already bound to the multichannel start out selected, so pressing OK with no
        // changes returns the current binding.
        for (final Channel channel : allChannels) {
            if (boundChannels.contains(channel))
                viewChannels.getSelectionModel().select(channel);
        }
        viewMultiChannels.getItems().addAll(channelPlugin.getMultiChannels());
        // An id 0 entry is always appended last, and the release button stays disabled while it is
        // selected.
        viewMultiChannels.getItems().add(new MultiChannel(0)); // default multichannel
        // Uses the active multichannel if one is given; otherwise, when the plugin has no
        // multichannels, index 0 is the id 0 entry just appended; in every other case null is
        // passed.
        viewMultiChannels.getSelectionModel().select(activeMultiChannel != null ? activeMultiChannel : (
                channelPlugin.getMultiChannels().size() == 0 ? viewMultiChannels.getItems().get(0) : null
        ));

        // Runs once before any listener exists so the buttons match the initial selection.
        checkMultiChannelSelection(buttonTypeRelease);
        viewMultiChannels.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) ->
                checkMultiChannelSelection(buttonTypeRelease)
        );
        viewChannels.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) ->
                checkMultiChannelSelection(buttonTypeRelease)
        );


        this.setResultConverter(
                dialogButton -> {
                    // The selected multichannel id, possibly null, goes into every map; OK adds
                    // the selected channel ids, release returns only the id, and any other button
                    // discards the map and returns null.
                    final Map<DialogKeys, Object> map = new HashMap<>();
                    MultiChannel selectedMultiChannel = viewMultiChannels.getSelectionModel().getSelectedItem();
                    map.put(DialogKeys.MULTICHANNEL_ID,
                            selectedMultiChannel != null ? selectedMultiChannel.getId() : null
                    );
                    if (dialogButton == ButtonType.OK) {
                        final ObservableList<Channel> selectedItems = viewChannels.getSelectionModel().getSelectedItems();
                        map.put(DialogKeys.CHANNEL_IDS,
                                new ArrayList<>(selectedItems.stream().map(Channel::getId).collect(Collectors.toList()))
                        );
                        return map;
                    } else if (dialogButton == buttonTypeRelease) {
                        return map;
                    }
                    return null;
                }
        );

        // Each list gets half the pane width less 20 for a scrollbar, for example a 500 wide pane
        // gives 240 each; the change is deferred with runLater until the current notification has
        // been handled.
        this.getDialogPane().widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                Platform.runLater(() -> {
                    final double scrollbarPadding = 20;
                    final double w = observable.getValue().doubleValue() - scrollbarPadding;
                    viewMultiChannels.setPrefWidth(w / 2);
                    viewChannels.setPrefWidth(w / 2);
                });
            }
        });
        this.getDialogPane().heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                Platform.runLater(() -> {
                    // The 60 subtracted from the pane height leaves room below the lists, so a 700
                    // high pane gives lists 640 high.
                    final double h = observable.getValue().doubleValue() - 60;
                    viewMultiChannels.setPrefHeight(h);
                    viewChannels.setPrefHeight(h);
                });
            }
        });

        stage.centerOnScreen();
    }

    private void checkMultiChannelSelection(final ButtonType buttonTypeRelease) {
        // Release is disabled when nothing is selected or the id 0 entry is selected; OK is
        // disabled when no multichannel or no channel is selected.
        final boolean disableBtnRemove =
                viewMultiChannels.getSelectionModel().getSelectedItem() == null ||
                        viewMultiChannels.getSelectionModel().getSelectedItem().getId() == 0;
        final boolean disableBtnOk =
                viewMultiChannels.getSelectionModel().getSelectedItem() == null ||
                        viewChannels.getSelectionModel().getSelectedItems() == null ||
                        viewChannels.getSelectionModel().getSelectedItems().size() == 0;
        this.getDialogPane().lookupButton(buttonTypeRelease).setDisable(disableBtnRemove);
        this.getDialogPane().lookupButton(ButtonType.OK).setDisable(disableBtnOk);
    }

    public enum DialogKeys {MULTICHANNEL_ID, CHANNEL_IDS}

}
