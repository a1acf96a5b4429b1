/*
 * Renders one Channel in a tree and lets it take part in a mouse-driven drag-and-drop that
 * DGUCPluginView coordinates. On press, a copy cell showing the same channel becomes the drag
 * source. On drag, the node under the pointer is resolved to a target and sent with the screen
 * position. On release, initDialog runs before the source is cleared. updateItem builds the row
 * graphic with the channel's current user count and records the channel id.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.Node;
import javafx.scene.control.TreeCell;
import javafx.scene.input.MouseEvent;

import norvivex.Globals;
import norvivex.dc.CustomMouseCursor;
import norvivex.model.Channel;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DGUCPluginView;

public class ChannelCell extends TreeCell<Channel> {
    
    /**
     * Holds -1 whenever the cell shows no channel; updateItem keeps it in step with the item.
     */
    private int channelId = -1;

    public ChannelCell(DGUCPluginView dgucPluginView) {

        setOnMousePressed(e -> {
            // A separate cell holds the pressed item, so the drag source keeps it even if the tree
            // reuses this cell for another row.
            ChannelCell channelCell = new ChannelCell(dgucPluginView);
            channelCell.updateItem(((ChannelCell) e.getSource()).getItem(), false);
            dgucPluginView.setDragSource(e, channelCell);
            e.consume();
        });

        setOnMouseDragged(e -> {
            Object dragSource = dgucPluginView.getDragSource();
            final Object target = CustomMouseCursor.selectObjectDnd(e.getPickResult().getIntersectedNode(), e.getTarget());

            if (dragSource != null && e.getSource() != null) {
                // A drop onto another channel cell is allowed only when the plugin's active tab is
                // 0; any other target passes. For example, with tab 1 active and the pointer over
                // a ChannelCell, canMove is false and the target falls through to null.
                final boolean canMove = canMoveChannelToChannel() || !(target instanceof ChannelCell);

                if (canMove) {
                    dgucPluginView.setDragTarget(target, e.getScreenX(), e.getScreenY());
                    e.consume();
                    return;
                }
            }

            // Reached when no drag is active or the move is refused; a null target still reports
            // the pointer position.
            dgucPluginView.setDragTarget(null, e.getScreenX(), e.getScreenY());
            e.consume();
        });

        setOnMouseReleased(e -> {
            // The dialog step runs while the drag source is still set; the source is cleared only
            // afterwards.
            dgucPluginView.initDialog();
            dgucPluginView.setDragSource(null, null);
            e.consume();
        });
    }

    private boolean canMoveChannelToChannel() {
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

        return dgucPlugin.getActiveTab() == 0;
    }

    @Override
    protected void updateItem(Channel channel, boolean empty) {
        super.updateItem(channel, empty);
        // Text is cleared because all content is drawn through the graphic.
        setText(null);

        if (!empty && channel != null) {
            channelId = channel.getId();
            int count = Globals.SERVICE.getUserManager().getUserCounter().getChannelSize(channelId);
            ChannelCellView channelCellView = new ChannelCellView(channel, count);

            // Removing the class first stops it from being added twice when the cell is reused,
            // and drops it when the new channel id is not 0.
            getStyleClass().remove("no-collapse");
            if (channelId == 0) {
                getStyleClass().add("no-collapse");
            }

            setGraphic(channelCellView);
        } else {
            channelId = -1;
            setGraphic(null);
        }
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Does nothing when the graphic is not a ChannelCellView, as for an empty cell.
     */
    public void updateCounter(int count) {
        Node graphic = getGraphic();
        if (graphic instanceof ChannelCellView) {
            ((ChannelCellView) graphic).updateCounter(count);
        }
    }
}
