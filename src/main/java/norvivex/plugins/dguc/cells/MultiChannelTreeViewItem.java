/*
 * Holds a multichannel, a single channel, or both, together with the cell currently displaying it;
 * although it extends TreeCell, it serves as the item rendered by MultiChannelCell. getTitle, and
 * so toString, prefers the channel name, then the multichannel title, then "-". shakeCall animates
 * the linked cell and does nothing until setParentCell has been called.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.control.Cell;
import javafx.scene.control.TreeCell;

import norvivex.model.Channel;
import norvivex.model.MultiChannel;
import norvivex.ui.utils.Animations;

public class MultiChannelTreeViewItem extends TreeCell<MultiChannel> {

    private MultiChannel multiChannel;
    private Channel channel;
    /**
     * Set by MultiChannelCell.updateItem; null until the item is first rendered.
     */
    private Cell<?> parentCell;

    public MultiChannelTreeViewItem(MultiChannel multiChannel) {
        this.multiChannel = multiChannel;
    }

    public MultiChannelTreeViewItem(Channel channel) {
        this.channel = channel;
    }

    public MultiChannelTreeViewItem(MultiChannel multiChannel, Channel channel) {
        this.multiChannel = multiChannel;
        this.channel = channel;
        this.parentCell = parentCell;
    }

    public void setParentCell(Cell<?> parentCell) {
        this.parentCell = parentCell;
    }

    public void shakeCall() {
        if (parentCell != null) {
            Animations.shakeNode(parentCell);
        }
    }

    public MultiChannel getMultiChannel() {
        return multiChannel;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getTitle() {
        return channel != null ? channel.getName() : (multiChannel != null ? multiChannel.getTitle() : "-");
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
