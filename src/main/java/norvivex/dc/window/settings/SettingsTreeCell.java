/*
 * A Label that shows a settings page's title in the tree and carries that page's view node and
 * presenter.
 */
package norvivex.dc.window.settings;

import javafx.scene.Node;
import javafx.scene.control.Label;

import norvivex.settings.SettingsPresenter;

public class SettingsTreeCell extends Label {
	
	private final Node settingsView;
	private final SettingsPresenter settingsPresenter;

    
    /**
     * Creates an empty cell with no view or presenter, used as the tree's hidden root.
     */
    public SettingsTreeCell() {
    	this("", null, null);
    }
    
    public SettingsTreeCell(String text, Node settingsView, SettingsPresenter settingsPresenter) {
        super(text);
        this.settingsView = settingsView;
        this.settingsPresenter = settingsPresenter;
    }

	public Node getSettingsView() {
		return settingsView;
	}

	public SettingsPresenter getSettingsPresenter() {
		return settingsPresenter;
	}
}
