/*
 * Wraps an AddFavoritePttView so the add tile can take part in the workspace as a
 * PttViewController. The constructor builds the view for the given composite, and both getView and
 * getFPTTButton return that same instance. Lifecycle, repaint and talking-user notifications are
 * ignored because the tile has no channel state. The ID is fixed, and the order comes from the
 * view, which pins it to Integer.MIN_VALUE.
 */
package norvivex.plugins.favorite_ptt.view.workspace.add;

import javafx.scene.Node;

import norvivex.dc.common.Callback;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;

public class AddFavoritePttViewController implements PttViewController {

    private final AddFavoritePttView view;

    public AddFavoritePttViewController(CompositeFavoritePttView compositeView) {
        this.view = new AddFavoritePttView(compositeView);
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void stop() {
        // do nothing
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        return false;
    }

    @Override
    public boolean returnViewIsButton() {
        return true;
    }

    @Override
    public CanvasFpttButton getFPTTButton() {
        return view;
    }

    @Override
    public Integer getID() {
        // A constant ID that is independent of any channel.
        return Integer.MIN_VALUE;
    }

    @Override
    public int getOrder() {
        return view.getOrder();
    }

    @Override
    public void forceRepaintWithCalculate() {
        // do nothing
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User user, User oldUser) {
        // do nothing
    }

    /**
     * Задание обработчика нажатия на кнопку добавления нового FPTTButton
     *
     * @param callback Обработчик нажатия на кнопку
     */
    public void setOnAddPttAction(Callback callback) {
        // Forwards to the view, so each call replaces the previous click handler.
        view.setOnAddPttButtonAction(callback);
    }
}
