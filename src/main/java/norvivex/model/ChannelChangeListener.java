/*
 * Callback a Channel invokes with itself and one change code constant.
 */
package norvivex.model;

public interface ChannelChangeListener {
    void onChannelChanged(Channel channel, int change);
}
