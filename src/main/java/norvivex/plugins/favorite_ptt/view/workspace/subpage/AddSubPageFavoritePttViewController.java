/*
 * Wraps an AddSubPageFavoritePttView behind PttViewController. The constructor builds the view,
 * and the view is the one instance returned as both the button and the node. Settings and click
 * callbacks are forwarded to the view. Lifecycle, repaint and talking-user calls do nothing, and
 * the tile never waits to transmit.
 */
package norvivex.plugins.favorite_ptt.view.workspace.subpage;

import javafx.scene.Node;

import norvivex.dc.common.Callback;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;

public class AddSubPageFavoritePttViewController implements PttViewController {

    private final AddSubPageFavoritePttView view;
    private final FavoritePtt favoritePtt;

    public AddSubPageFavoritePttViewController(FavoritePtt favoritePtt, CompositeFavoritePttView view, CompositeFavoritePttViewController controller) {
        // Built here with the composite view and its controller; getFPTTButton and getView both
        // return this same instance.
        this.view = new AddSubPageFavoritePttView(favoritePtt, view, controller);
        this.favoritePtt = favoritePtt;
    }

    public void setOnSettingsButtonAction(Callback callback) {
        view.setOnSettingsButtonAction(callback);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public CanvasFpttButton getFPTTButton() {
        return view;
    }

    @Override
    public Integer getID() {
        // The id comes from the favorite, while the order is read through the view, which in turn
        // reads the favorite.
        return favoritePtt.getId();
    }

    @Override
    public int getOrder() {
        return view.getOrder();
    }

    @Override
    public void forceRepaintWithCalculate() {

    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User user, User oldUser) {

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

    public void setOnAction(Callback addPttCallback) {
        // Each call replaces the view's click handler, which makes the composite controller target
        // this page.
        view.setOnPttButtonAction(addPttCallback);
    }
}
