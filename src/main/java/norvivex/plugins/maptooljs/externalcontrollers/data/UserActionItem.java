/*
 * Pairs a user action view with the plugin class that supplied it; both fields can be replaced
 * through setters.
 */
package norvivex.plugins.maptooljs.externalcontrollers.data;

import norvivex.plugins.UserActionView;

public class UserActionItem {
    private UserActionView actionView;
    /**
     * Raw Class; CommandProcessor filters on it and sends its canonical name to external tools as
     * the action id.
     */
    private Class pluginClass;

    public UserActionItem(UserActionView actionView, Class pluginClass) {
        this.actionView = actionView;
        this.pluginClass = pluginClass;
    }

    public Class getPluginClass() {
        return pluginClass;
    }

    public void setPluginClass(Class pluginClass) {
        this.pluginClass = pluginClass;
    }

    public UserActionView getActionView() {
        return actionView;
    }

    public void setActionView(UserActionView actionView) {
        this.actionView = actionView;
    }

}
