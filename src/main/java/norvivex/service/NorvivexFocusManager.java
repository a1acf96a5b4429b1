/*
 * Keeps one focus provider per class and remembers which registered class held focus before the
 * current one, so that focus can return to it. setLastActiveClass shifts the current class to last
 * only for classes that have a provider. focusedLastUsedPlugin then focuses that previous class,
 * unless a window is open under its class name.
 */
package norvivex.service;

import java.util.HashMap;
import java.util.Map;

import norvivex.Globals;
import norvivex.dc.window.WindowController;

public class NorvivexFocusManager {

    private final Map<Class, FocusProvider> mProviders = new HashMap<>();
    private Class lastActiveClass = null;
    private Class currentFocusedClass = null;

    public void setProvider(Class clazz, FocusProvider provider) {
        if (provider != null) {
            mProviders.put(clazz, provider);
        } else {
            mProviders.remove(clazz);
        }
    }

    public boolean setFocused(Class clazz) {
        FocusProvider provider = mProviders.get(clazz);
        if (provider != null) {
            provider.setFocused();
        }
        return provider != null;
    }

    public boolean focusedLastUsedPlugin() {
        if (lastActiveClass != null) {
            WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById(lastActiveClass.getName());
            // An open window registered under the class name takes precedence, so focus is left
            // alone and false is returned.
            if (windowController != null) {
                return false;
            }
            FocusProvider lastProvider = mProviders.get(lastActiveClass);
            if (lastProvider != null) {
                lastProvider.setFocused();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setLastActiveClass(Class clazz) {
        if (mProviders.get(clazz) != null) {
            lastActiveClass = currentFocusedClass;
            currentFocusedClass = clazz;
        }
    }

}
