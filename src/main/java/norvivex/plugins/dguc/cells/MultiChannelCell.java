/*
 * Tree cell for MultiChannelTreeViewItem entries, each standing for a whole multichannel or for
 * one channel inside it. Primary-button press, drag and release run the same drag-and-drop steps
 * with DGUCPluginView as channel cells, with no limit on the target. Releasing any other button
 * opens a context menu instead. Its single entry hands the item's channel ids to ChannelPlugin
 * with -1. updateItem links the item back to this cell so the item can animate its row.
 */
package norvivex.plugins.dguc.cells;

import java.util.Collections;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TreeCell;
import javafx.scene.input.MouseButton;

import norvivex.Globals;
import norvivex.dc.CustomMouseCursor;
import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DGUCPluginView;

public class MultiChannelCell extends TreeCell<MultiChannelTreeViewItem> {

    /**
     * One menu is shared by every cell of this class, so opening a menu on one row first hides any
     * menu still showing on another.
     */
    private static ContextMenu popup = new ContextMenu();

    public MultiChannelCell(DGUCPluginView dgucPluginView) {
        setOnMousePressed(e -> {
            if (e.getButton() == MouseButton.PRIMARY) {
                // The copy holds the pressed item, so the drag source keeps it even if this cell
                // is reused for another row.
                MultiChannelCell multiChannelCell = new MultiChannelCell(dgucPluginView);
                multiChannelCell.updateItem(((MultiChannelCell) e.getSource()).getItem(), false);
                dgucPluginView.setDragSource(e, multiChannelCell);
                e.consume();
            }
        });

        setOnMouseDragged(e -> {
            if (e.getButton() == MouseButton.PRIMARY) {
                Object dragSource = dgucPluginView.getDragSource();

                if (dragSource != null && e.getSource() != null) {
                    // With no drag source set, no target update is sent at all; only the event is
                    // consumed.
                    dgucPluginView.setDragTarget(CustomMouseCursor.selectObjectDnd(e.getPickResult().getIntersectedNode(), e.getTarget()),
                            e.getScreenX(), e.getScreenY());
                }
                e.consume();
            }
        });

        setOnMouseReleased(e -> {
            if (e.getButton() == MouseButton.PRIMARY) {
                dgucPluginView.initDialog();
                dgucPluginView.setDragSource(null, null);
                e.consume();
            } else {
                if (popup.isShowing()) {
                    popup.hide();
                }
                // A fresh menu is built on each secondary release, so its action refers to this
                // event's cell and item.
                popup = new ContextMenu();
                popup.setAutoHide(true);
                MenuItem release = new MenuItem(DGUCPlugin.getResourceByName("release") + " ");
                release.setOnAction(action -> {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

                    MultiChannel mc = ((MultiChannelCell) e.getSource()).getItem().getMultiChannel();
                    Channel ch = ((MultiChannelCell) e.getSource()).getItem().getChannel();
                    // A null channel means the row stands for the whole multichannel, so all of
                    // its channel ids are passed; otherwise only the one channel's id is. Both
                    // calls pass -1.
                    if (ch == null) {
                        channelPlugin.putChannelToMultichannel(mc.getChannels(), -1);
                    } else {
                        channelPlugin.putChannelToMultichannel(Collections.singleton(ch.getId()), -1);
                    }
                    e.consume();
                });

                popup.getItems().add(release);
                popup.show(this, e.getScreenX(), e.getScreenY());
            }
        });
    }

    @Override
    protected void updateItem(MultiChannelTreeViewItem multiChannelTreeViewItem, boolean empty) {
        super.updateItem(multiChannelTreeViewItem, empty);
        setText(null);
        if (!empty && multiChannelTreeViewItem != null) {
            MultiChannelCellView multiChannelCellView = new MultiChannelCellView(multiChannelTreeViewItem.getMultiChannel(), multiChannelTreeViewItem.getChannel());
            // The item records whichever cell last rendered it, and shakeCall animates that cell.
            multiChannelTreeViewItem.setParentCell(this);
            setGraphic(multiChannelCellView);
        } else {
            setGraphic(null);
        }
    }
}
