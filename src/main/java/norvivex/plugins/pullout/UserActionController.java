/*
 * Button labelled "O" that opens a floating window for the last user passed to update, through the
 * pullout plugin's manager.
 */
package norvivex.plugins.pullout;

import javafx.scene.control.Button;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.UserActionView;

public class UserActionController extends Button implements UserActionView {
	
	private User mUser;

	UserActionController() {
		setText("O");
	}
	
	@Override
	public void fire() {
		if (mUser == null) {
			return;
		}
		
		Plugin p = null;
		
		// A NullPointerException during the lookup is swallowed and handled like an absent plugin.
		try {
		    p = Globals.SERVICE.getPluginManager().getPlugin(PulloutPlugin.class);
		} catch (NullPointerException e) {
			
		}

		if (p == null) {
			return;
		}
		
		PulloutManager pm = ((PulloutPlugin) p).getManager();
		
		// A null manager means the pullout plugin is disabled.
		if (pm == null) {
			return;
		}
		
		pm.floatUser(mUser.getId());
	}

	@Override
	public void update(User u) {
		mUser = u;
	}

	@Override
	public String getLabelText() {
		return PulloutPlugin.mBundle.getString("user_action");
	}
}
