package norvivex.plugins.http_proxy;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.http_proxy.settings.MapsSettingsPresenter;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;

/**
 * Plugin that only contributes a settings page; it has no view, icon, protocol handler or action
 * views, and every such getter returns null.
 */
public class HttpProxyPlugin extends Plugin implements SettingsObserver {

    private static final String RESOURCE_BASE_NAME = HttpProxyPlugin.class.getName();
	/**
	 * Loaded once when the class is initialised, with the locale Globals reports at that moment; a
	 * later locale change is not picked up.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME , Globals.getLocale());

    public HttpProxyPlugin() {
		// Weight assigned to this plugin at construction; the Plugin base class decides how it is
		// used.
		mWeight = 1100;
	}


	
	/**
	 * Looks up a localized string; falls back to the given name if it is missing.
	 */
	public static String getResourceByName(String name){
		String element = name;
		 try {
	            // Any lookup failure, such as MissingResourceException for an absent key, is
	            // swallowed so callers always get a string, the key itself at worst.
	            element = bundle != null ? bundle.getString(name) : name;
	        } catch (Exception e) {
	        }
		return element;	
	}
	
	
    /////////////////////////////////////////////////
    //			 implementations                   //
    ///////////////////////////////////////////////// 
	@Override
	public Node getView() {
		return null;
	}
	
	@Override
	public Image getIcon() {
		return null;
	}
	
	@Override
	public String getName() {
		 return getResourceByName("title");
	}

	@Override
	public synchronized void enable() {
		enabled = true;
	}

	@Override
	public synchronized void disable() {
		enabled = false;
	}


    /////////////////////////////////////////////////
    //			 overrides                   		//
    ///////////////////////////////////////////////// 

	/**
	 * Provides the protocol for this plugin.
	 * @return null if no plugin protocol
	 */
	@Override
	public ProtocolHandler getProtocolHandler() {
		return null;
	}

	/**
	 * Provide the settings view of this plugin
	 */
	@Override
	public SettingsPresenter getSettingsView(){
		return new MapsSettingsPresenter();
	}

	/**
	 * Settings changes are ignored; the presenter reads the current values itself each time it is
	 * initialised.
	 */
	@Override
	public void onSettingsChanged(Settings s, int key) {
		
	}


	/**
	 * Provides a list of user actions for this plugin
	 * @return a list of views or null
	 */
	@Override
	public List<UserActionView> createUserActionViews() {
		return null;
	}

	/**
	 * Provide the group action view of this plugin
	 * @return group action view or null
	 */
	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

}
