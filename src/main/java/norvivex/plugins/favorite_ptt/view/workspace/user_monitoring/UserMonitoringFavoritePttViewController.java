/*
 * Drives a favorite-PTT button that lets the current dispatcher switch complete or received
 * monitoring on and off for a fixed set of users. start registers this object as a user monitoring
 * listener and wires the view's two monitoring buttons; stop removes the listener. Each button
 * press and each monitoring change notification rebuilds the entity list in updateMonitorings and
 * then repaints the view. The list is built from the favorite's user ids, the user manager's users
 * and the dispatcher's monitoring entries, and the controller and the view both hold it.
 */
package norvivex.plugins.favorite_ptt.view.workspace.user_monitoring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttView;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.simple.CanvasFpttButton;
import norvivex.plugins.user_monitoring.UserMonitoringChangeListener;
import norvivex.plugins.user_monitoring.UserMonitoringController;
import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.plugins.user_monitoring.data.UserMonitoringEntry;
import norvivex.plugins.user_monitoring.data.UserMonitoringType;
import norvivex.service.NorvivexService;

public class UserMonitoringFavoritePttViewController implements PttViewController, UserMonitoringChangeListener {
    public static final int MONITORING_MAX_SIZE = 3;

    /**
     * Serves both as the node returned by getView and as the button returned by getFPTTButton.
     */
    private final UserMonitoringFavoritePttView view;
    private final FavoritePtt favoritePtt;
    private final UserMonitoringController userMonitoringController;
    private final NorvivexService.UserManager userManager;
    /**
     * Emptied and refilled by each updateMonitorings run, so it always holds the entities last
     * handed to the view.
     */
    private final List<UserMonitoringEntity> monitorings = new ArrayList<>();

    public UserMonitoringFavoritePttViewController(FavoritePtt favoritePtt, CompositeFavoritePttView pttView, CompositeFavoritePttViewController compositeFavoritePttViewController) {
        view = new UserMonitoringFavoritePttView(
                favoritePtt,
                pttView,
                compositeFavoritePttViewController
        );
        this.favoritePtt = favoritePtt;
        this.userMonitoringController = Globals.SERVICE.getPluginManager().getPlugin(UserMonitoringPlugin.class).getController();
        this.userManager = Globals.SERVICE.getUserManager();
    }
    public void setOnSettingsButtonAction(Callback callback) {
        this.view.setOnSettingsButtonAction(callback);
    }

    @Override
    public void start() {
        // From here until stop, monitoring changes made anywhere reach onUserMonitoringChanged,
        // which rebuilds and repaints.
        this.userMonitoringController.addUserMonitoringListener(-1, this);
        this.view.setOnCompleteMonitoringButtonCallback(this::completeUserMonitoring);
        this.view.setOnReceivedMonitoringButtonCallback(this::receivedUserMonitoring);

        // Fills the view once at start; otherwise it would stay empty until the first change
        // notification or button press.
        updateMonitorings();
    }

    @Override
    public void stop() {
        this.userMonitoringController.removeUserMonitoringListener(this);
    }

    @Override
    public Node getView() {
        return this.view;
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
        return this.favoritePtt.getId();
    }

    @Override
    public int getOrder() {
        return this.view.getOrder();
    }

    @Override
    public void forceRepaintWithCalculate() {

    }

    public void setOnAction(Callback addPttCallback) {
        this.view.setOnPttButtonAction(addPttCallback);
    }


    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {

    }

    /**
     * Works as a three-way toggle on the user's current type. Moving from received to complete
     * disables the old monitoring before enabling the new one, so these buttons leave the user
     * with one type at a time. Any type other than RECEIVED or COMPLETE takes the enable branch.
     */
    private void completeUserMonitoring(UserMonitoringEntity userMonitoringEntity) {
        // if is received set received disabled and set complete
        // if is current complete, unset complete
        // if is null, set complete

        if (userMonitoringEntity.getType() == UserMonitoringType.RECEIVED) {
            this.userMonitoringController.disableMonitoring(userMonitoringEntity.getUser());
            this.userMonitoringController.enableMonitoring(userMonitoringEntity.getUser(), UserMonitoringType.COMPLETE);
        } else if(userMonitoringEntity.getType() == UserMonitoringType.COMPLETE) {
            this.userMonitoringController.disableMonitoring(userMonitoringEntity.getUser());
        } else {
            this.userMonitoringController.enableMonitoring(userMonitoringEntity.getUser(), UserMonitoringType.COMPLETE);
        }

        // The list is rebuilt here as well as in onUserMonitoringChanged, so the button reflects
        // the press even if no notification arrives.
        updateMonitorings();
        view.repaint();
    }

    /**
     * Mirror of completeUserMonitoring with the two types swapped: complete becomes received,
     * received is switched off, and anything else enables received.
     */
    private void receivedUserMonitoring(UserMonitoringEntity userMonitoringEntity) {
        // if is complete set complete disabled and received set
        // if is received, unset received
        // if is not an user monitoring, enable received

        if (userMonitoringEntity.getType() == UserMonitoringType.COMPLETE) {
            this.userMonitoringController.disableMonitoring(userMonitoringEntity.getUser());
            this.userMonitoringController.enableMonitoring(userMonitoringEntity.getUser(), UserMonitoringType.RECEIVED);
        } else if (userMonitoringEntity.getType() == UserMonitoringType.RECEIVED) {
            this.userMonitoringController.disableMonitoring(userMonitoringEntity.getUser());
        }else {
            this.userMonitoringController.enableMonitoring(userMonitoringEntity.getUser(), UserMonitoringType.RECEIVED);
        }

        updateMonitorings();
        view.repaint();
    }

    /**
     * Returns without touching the view when the favorite lists no user ids, so the previous list
     * stays shown. Otherwise it maps each of the dispatcher's monitorings from target user id to
     * type, then keeps, in the user manager's order, each user whose id is listed. Example: ids
     * [4, 7], user 7 online and monitored as RECEIVED, user 4 offline: the result holds entity 4
     * with no type set and entity 7 with RECEIVED.
     */
    private void updateMonitorings() {
        List<Integer> userIdsToAdd = favoritePtt.getUserIdsToAdd();

        if (userIdsToAdd.isEmpty()) {
            return;
        }

        User currentUser = this.userManager.getCurrentUser(); // dispatcher

        List<UserMonitoringEntry> monitorings = this.userMonitoringController.getMonitoringsByDispatcher(currentUser.getId());
        // Collectors.toMap throws IllegalStateException if two entries share the same target user
        // id.
        Map<Integer, UserMonitoringType> monitoredMap = monitorings
                .stream()
                .collect(Collectors.toMap(UserMonitoringEntry::getTargetUserId, UserMonitoringEntry::getType));

        List<UserMonitoringEntity> result = userManager
                .getUsers()
                .stream()
                .filter((User user) -> userIdsToAdd.contains(user.getId()))
                .map((User user) -> {
                    UserMonitoringEntity userMonitoringEntity = new UserMonitoringEntity();
                    userMonitoringEntity.setUser(user);

                    // Offline users never get a type here, even if a monitoring entry exists for
                    // them.
                    if (user.isOnline()) {
                        userMonitoringEntity.setType(monitoredMap.getOrDefault(user.getId(), null));
                    }

                    return userMonitoringEntity;
                })
                .toList();

        // The final field is refilled in place; the view receives the unmodifiable list returned
        // by toList.
        this.monitorings.clear();
        this.monitorings.addAll(result);
        this.view.setMonitorings(result);
    }

    @Override
    public void onUserMonitoringChanged(int uid, UserMonitoringType status) {
        updateMonitorings();
        view.repaint();
    }
}
