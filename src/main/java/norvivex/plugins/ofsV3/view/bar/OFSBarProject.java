/*
 * Shows Redmine projects in the shared bar list, rendering each cell as the project's name.
 */
package norvivex.plugins.ofsV3.view.bar;

import javafx.scene.control.cell.TextFieldListCell;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.redmine.bean.RedmineProject;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public class OFSBarProject extends OFSBarPane<RedmineProject> {
	private static final Logger logger = LoggerFactory.getLogger(OFSBarProject.class.getName());

	public OFSBarProject(final OfsV3PluginView pluginView) {
		super(Type.PROJECTS, pluginView);
		init();
	}

	private void init() {
		// Text-field cells need a two-way converter, but only the project-to-name direction is
		// used for display; fromString returns null rather than building a project from typed
		// text.
		uiList.setCellFactory(TextFieldListCell.forListView(new StringConverter<RedmineProject>() {
			@Override
			public String toString(final RedmineProject project) {
				return project.getName();
			}

			@Override
			public RedmineProject fromString(final String text) {
				return null;
			}
		}));
	}
}
