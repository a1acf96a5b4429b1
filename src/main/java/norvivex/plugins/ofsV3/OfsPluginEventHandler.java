/*
 * Routes OFSPluginEvent instances by what the plugin view's selected tab holds. While a task is
 * created or edited, an issue editor receives group or user assignments; the issue table turns a
 * user event into an assignee filter. After free, the handler drops its view and ignores further
 * events.
 */
package norvivex.plugins.ofsV3;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Tab;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.model.User;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAbstractModel;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineUserCover;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;
import norvivex.plugins.ofsV3.view.issue.table.OFSTable;

public class OfsPluginEventHandler implements EventHandler<OFSPluginEvent> {
	private static final Logger logger = LoggerFactory.getLogger(OfsPluginEventHandler.class.getName());

	private OfsV3PluginView pluginView;

	public OfsPluginEventHandler(final OfsV3PluginView pluginView) {
		this.pluginView = pluginView;
	}

	public void free() {
		pluginView = null;
	}

	@Override
	public void handle(final OFSPluginEvent event) {
		if (pluginView == null)
			return;

		logger.info("OFS PLUGIN HANDLER: " + String.valueOf(event.getEventType()));

		Tab tab = pluginView.getUiTabHolder().getSelectionModel().getSelectedItem();
		// With no selected tab the node is null, neither instanceof test matches, and the event is
		// ignored.
		Node node = tab != null ? tab.getContent() : null;

		WorkMode workMode = pluginView.getCurrentWorkMode();

		if (node instanceof OFSIssueView) {
			OFSIssueView issueView = (OFSIssueView) node;

			if (event.getEventType().equals(OFSPluginEvent.ASSIGN_GROUP_TO_ISSUE)) {
				if (workMode.equals(WorkMode.CREATE_TASK) || workMode.equals(WorkMode.EDIT_TASK)) {
					// These casts rely on the event coming from the RedmineGroup and user-list
					// constructor; other constructors leave one or both values null.
					RedmineGroup redmineGroup = (RedmineGroup) event.getResult();

					@SuppressWarnings("unchecked")
					ObservableList<User> redmineUsers = (ObservableList<User>) event.getUserList();

					issueView.assignGroupToIssue(redmineGroup, redmineUsers);
				}

			} else if (event.getEventType().equals(OFSPluginEvent.ASSIGN_USER_TO_ISSUE)) {
				if (workMode.equals(WorkMode.CREATE_TASK)
						|| workMode.equals(WorkMode.EDIT_TASK)) {
					// Only events built with the single-object constructor and holding a User
					// reach the editor; other user events are dropped here.
					if (event.getUserObject() != null && (event.getUserObject() instanceof User))
						issueView.assignUserToIssue((User) event.getUserObject());
				}
			}

		} else if (node instanceof OFSTable) {
			if (event.getEventType().equals(OFSPluginEvent.ASSIGN_USER_TO_ISSUE)) {
				RedmineAbstractModel model = event.getResult();
				if (model != null) {
					// Here the payload must be a RedmineUserCover model, and its name becomes an
					// assignee filter item.
					String name = ((RedmineUserCover) model).getName();

					pluginView.getOfsFilter().addFilterItemWithAssignee(name);
				}
			}
		}
	}

}
