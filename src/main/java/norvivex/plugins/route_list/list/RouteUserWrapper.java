/*
 * Wraps a User as JavaFX properties for the route-list table: four string columns read from the
 * rl_blk, rl_rt, rl_run and rl_veh settings with "0" as default, plus visibility and selection.
 * Selection is also kept as user ids in a static concurrent set shared by all wrappers; the
 * constructor reads it, so a new wrapper for a known id starts selected. A null user yields "-"
 * values, id -1 and not visible.
 */
package norvivex.plugins.route_list.list;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import norvivex.model.User;

public class RouteUserWrapper {
    private User user;
    private SimpleStringProperty rlBlk, rlRt, rlRun, rlVeh;
    private SimpleBooleanProperty visible;
    private SimpleBooleanProperty selected;

    /**
     * Shared by every wrapper and safe for access from several threads; it holds user ids, not
     * wrappers.
     */
    private static final Set<Integer> SELECTED_SET = ConcurrentHashMap.newKeySet();

    public static Set<Integer> getSelectedRouteUsers() {
        // A copy, so callers work on a snapshot that later selection changes do not touch.
        return new HashSet<>(SELECTED_SET);
    }

    public static void clearSelection() {
        SELECTED_SET.clear();
    }

    public RouteUserWrapper(User user) {
        this.user = user;
        this.rlBlk = new SimpleStringProperty(user != null ? getRlBlk(user) : "-");
        this.rlRt = new SimpleStringProperty(user != null ? getRlRt(user) : "-");
        this.rlRun = new SimpleStringProperty(user != null ? getRlRun(user) : "-");
        this.rlVeh = new SimpleStringProperty(user != null ? getRlVeh(user) : "-");
        this.visible = new SimpleBooleanProperty(user != null && user.isVisible());

        // Picks up an earlier selection, for example when a removed user is added again.
        this.selected = new SimpleBooleanProperty(isSelected(getId()));
    }

    public static String getRlVeh(User user) {
        return user.getConfigOrDefault("rl_veh", "0");
    }

    public static String getRlRun(User user) {
        return user.getConfigOrDefault("rl_run", "0");
    }

    public static String getRlRt(User user) {
        return user.getConfigOrDefault("rl_rt", "0");
    }

    public static String getRlBlk(User user) {
        return user.getConfigOrDefault("rl_blk", "0");
    }

    public static boolean isSelected(int id) {
        return SELECTED_SET.contains(id);
    }

    /**
     * Joins route and run as "route/run", so rl_rt "12" and rl_run "4" give "12/4"; returns null
     * for a null user or a route of "0", which a missing rl_rt also gives.
     */
    public static String getAdvUserInfo(User user) {
        return ((user != null) && !"0".equals(getRlRt(user)))
                ? String.format("%s/%s", getRlRt(user), getRlRun(user))
                : null;
    }

    //-- JavaBean properties
    public SimpleStringProperty rlBlkProperty() {
        return rlBlk;
    }

    public SimpleStringProperty rlRtProperty() {
        return rlRt;
    }

    public SimpleStringProperty rlRunProperty() {
        return rlRun;
    }

    public SimpleStringProperty rlVehProperty() {
        return rlVeh;
    }

    public SimpleBooleanProperty visibleProperty() {
        return visible;
    }

    public SimpleBooleanProperty selectedProperty() {
        return selected;
    }

    public String getName() {
        return user != null ? user.getName() : "-";
    }

    public int getId() {
        return user != null ? user.getId() : -1;
    }

    /**
     * Refresh the property values from an incoming user update
     * @param user user with fresh data to be set here
     */
    public void updateUserValue(User user) {
        // Only the property values change; the stored user reference, and so getName and getUser,
        // stay those of the wrapped user, and selection is left as it is.
        this.rlRt.set(getRlRt(user));
        this.rlBlk.set(getRlBlk(user));
        this.rlRun.set(getRlRun(user));
        this.rlVeh.set(getRlVeh(user));

        this.visible.set(user.isVisible());
    }

    /**
     * Update selection checkbox value
     * @param selected either selected / not selected
     */
    public void setSelected(boolean selected) {
        // Sets the property and the shared set together, so isSelected and isSelected(int) agree
        // for this id.
        this.selected.set(selected);
        if (selected) {
            SELECTED_SET.add(getId());
        } else {
            SELECTED_SET.remove(getId());
        }
    }

    public boolean isSelected() {
        return this.selected.get();
    }

    public User getUser() {
        return user;
    }
}
