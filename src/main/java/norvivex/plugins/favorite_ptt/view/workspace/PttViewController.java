/*
 * Contract for one item of the favourite-PTT workspace: a controller that is started and stopped,
 * exposes a JavaFX node, an ID and an order, and receives talking-user changes.
 */
package norvivex.plugins.favorite_ptt.view.workspace;

import javafx.scene.Node;

import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;
import norvivex.plugins.talking_user.TalkingUserChangeListener;

public interface PttViewController extends TalkingUserChangeListener {

    void start();

    void stop();

    Node getView();

    boolean isWaitingToStartTransmission();

    boolean returnViewIsButton();

    CanvasFpttButton getFPTTButton();

    Integer getID();

    int getOrder();

    void forceRepaintWithCalculate();

    /**
     * Reports not pressed unless an implementation overrides it.
     */
    default boolean isFPttButtonPressed(){
        return false;
    }
}
