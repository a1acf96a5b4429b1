/*
 * renders a cross-server connection as a vertical stack of labels, one per connection point,
 * naming the host behind each point's trunk. the point's trunk id is matched against the trunk
 * service's observable trunk list. a local trunk leaves the label empty, and a remote trunk shows
 * its host. an id missing from the list shows "# " and the id in an error style. one box is kept
 * per cell and refilled on every item change.
 */
package norvivex.plugins.dguc.cross_server.cell;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;

public class ConnectionExtendedHostCell extends TableCell<CSConnectionDto, CSConnectionDto> {

    /**
     * looked up once when the class is initialised; it supplies the trunk service every cell
     * reads.
     */
    private static final DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

    /**
     * kept for the cell's whole life and refilled on each update instead of being rebuilt.
     */
    private final VBox box;

    private final CSTrunkService crossServerTrunkService;
    private final ChannelPlugin channelPlugin = Globals
            .SERVICE
            .getPluginManager()
            .getPlugin(ChannelPlugin.class);

    public ConnectionExtendedHostCell() {
        crossServerTrunkService = dgucPlugin.getCrossServerTrunkService();

        box = new VBox();
        box.getStyleClass().add(("cell-box"));
        box.setMinWidth(30000.0);
        box.setMinWidth(30000.0);

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        getStyleClass().addAll("custom-tool-tip","cell-box");
    }

    /**
     * cells are recycled by the table, so an empty or null row must drop the graphic and text or
     * it would still show the previous connection.
     */
    @Override
    public void updateItem(CSConnectionDto entry, boolean empty) {
        super.updateItem(entry, empty);

        if (!empty && entry != null) {
            update(entry);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(CSConnectionDto entry) {
        List<CSConnectionDto.CSConnectionPointDto> points = entry.getPoints();
        ObservableList<CSTrunkDto> trunks = crossServerTrunkService.getObservableTrunks();
        // clearing before the loop keeps a recycled cell from keeping the labels of the connection
        // it showed before.
        box.getChildren().clear();

        for (CSConnectionDto.CSConnectionPointDto point: points) {

            Label label = new Label();
            label.getStyleClass().add("column-trunk-label");
            // Objects.equals tolerates a null id on either side; when no trunk in the list has the
            // point's id, findAny is empty and the error branch below runs.
            Optional<CSTrunkDto> trunk = trunks.stream().filter(t -> Objects.equals(t.getId(), point.getTrunkId())).findAny();

            if (trunk.isPresent()) {
                CSTrunkDto t = trunk.get();
                boolean local = crossServerTrunkService.localTrunkFilter(t);

                if (local) {
                    // канал принадлежит локальному серверу
                    label.setText("");
                }  else {
                    // канал принадлежит удалённому серверу
                    label.setText(t.getHost());
                }
            } else {
                // example: a point with trunk id 7 and no trunk 7 in the list shows "# 7" with the
                // error style class.
                label.getStyleClass().add("local-channel-incorrect");
                String s = String.format("# %s", point.getTrunkId());
                label.setText(s);
            }

            box.getChildren().add(label);

        }

        setGraphic(box);
    }
}
