/*
 * Plugin entry point for the issue-tracking view. enable registers it on the event bus,
 * reinitialises RedmineManager, builds and wires the view, and opens the column repository;
 * disable undoes this and drops both. In between, it serves localized strings and stores visible
 * columns per host, port and current user. It answers CreateIssueEvent by opening a new issue,
 * assigning a single user directly, or assigning a matching or newly created group for several
 * users.
 */
package norvivex.plugins.ofsV3;

import com.google.common.eventbus.Subscribe;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.maptooljs.externalcontrollers.events.CreateIssueEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;
import norvivex.settings.SettingsPresenter;

public class OfsV3Plugin extends Plugin {
	public static final int SHORTCUT = 2;
	public static final String ID = "norvivex.feature.OfsV3Plugin";

	private static final Logger logger = LoggerFactory.getLogger(OfsV3Plugin.class.getName());
	private static final String RESOURCE_BASE_NAME = OfsV3Plugin.class.getPackage().getName().concat(".ofsV3");
	private static final String GRUT_STRINGS = OfsV3Plugin.class.getPackage().getName().concat(".ems_strings");
	private static final ResourceBundle mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
	private static final ResourceBundle mGrutBundle = ResourceBundle.getBundle(GRUT_STRINGS, Globals.getLocale());

	private OfsV3PluginView view;
	private OFSPluginRepository repository;

	@Override
	public Integer getShortcutIndex() {
		return SHORTCUT;
	}

	public OfsV3Plugin() {
		mWeight = 200;
		pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("ofsPluginIcon"), mWeight);
	}

	public static String getResourceByName(String name) {
		return getResourceByName(mBundle, name);
	}

	public static String getGrutResourceByName(String name) {
		return getResourceByName(mGrutBundle, name);
	}

	/**
	 * Returns the bundle text for the key, or the key itself when the bundle is null or the lookup
	 * throws, as on a missing key.
	 */
	private static String getResourceByName(ResourceBundle resourceBundle, String name) {
		try {
			String resource =
					resourceBundle != null
							? new String(resourceBundle.getString(name).getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8)
							: name;
			return resource;
		} catch (Exception e) {
			return name;
		}
	}

	/**
	 * The text is formatted with MessageFormat, so "{0} issues" with argument 3 gives "3 issues".
	 * Any failure returns the key unformatted.
	 */
	public static String getResourceByName(String name, Object... arguments) {
		try {
			return mBundle != null ? MessageFormat.format(getResourceByName(mBundle, name), arguments) : name;
		} catch (Exception e) {
			return name;
		}
	}

	@Subscribe
	public void addIssueWithUsers(final CreateIssueEvent event) {
		// The outer runLater moves the work onto the JavaFX thread. The nested runLater queues
		// issue creation behind whatever firing and selecting the toggle button queues.
		Platform.runLater(() -> {

			Globals.FOCUS_PROVIDER.setFocused(getClass());
			// Each id is resolved through the user manager, so users keeps the order of
			// event.getUserIds().
			List<User> users =
					event
							.getUserIds()
							.stream()
							.map(integer -> Globals.SERVICE.getUserManager().getUser(integer))
							.collect(Collectors.toList());

			//create and show issue
			pluginToggleButton.fire();
			pluginToggleButton.setSelected(true);
			Platform.runLater(() -> {

				if (event.getUserIds().size() > 0) {
					view.createIssue(users);
				} else {
					view.createIssue();
				}

				// Assumes the tab at index 1 holds the issue editor once createIssue has run; its
				// content is cast directly.
				OFSIssueView issueView = (OFSIssueView) view.getUiTabHolder().getTabs().get(1).getContent();

				// For one user, every user from the user manager with the same id is assigned to
				// the issue.
				if (users.size() == 1) {
					//one user
					users.forEach(user1 -> {
						for (User redmineUser : Globals.SERVICE.getUserManager().getUsers()) {
							try {
								Integer userId = redmineUser.getId();
								if (userId == user1.getId()) {
									issueView.assignUserToIssue(redmineUser);
								}
							} catch (Exception e) {
								logger.warn("Error for issue for user: " + redmineUser.getName() + "\n" + e.getMessage());
							}
						}
					});
				} else if (users.size() > 1) {
					//if several users then create group or select if exists
					StringBuilder groupNameBuilder = new StringBuilder();
					// The new group's name is each user name followed by a space, so Ann and Bob
					// give "Ann Bob ".
					users.forEach(user1 -> groupNameBuilder.append(user1.getName()).append(" "));
					RedmineGroup group = new RedmineGroup(null, groupNameBuilder.toString());
					List<Long> addList = new ArrayList<>();
					List<User> groupUsers = new ArrayList<>();
					users.forEach(user1 -> {
						addList.add((long) user1.getId());
						groupUsers.add(user1);
					});
					// A host group matches when every space-separated word of its name is a
					// selected user's name, and every selected user's name appears among those
					// words. Users Ann and Bob match a group named "Bob Ann" but not one named
					// "Ann".
					for (RedmineGroup hostGroup : RedmineManager.getInstance().getHostGroups()) {
						List<String> splitUsers = Arrays.asList(hostGroup.getName().split(" "));
						boolean valid = true;
						for (String splitUser : splitUsers) {
							boolean found = false;
							for (User user : users) {
								if (user.getName().equals(splitUser)) {
									found = true;
									break;
								}
							}
							if (!found) {
								valid = false;
								break;
							}
						}
						if (valid) {
							for (User user : users) {
								if (!splitUsers.contains(user.getName())) {
									valid = false;
									break;
								}
							}
							if (valid) {
								Platform.runLater(() -> issueView.assignGroupToIssue(hostGroup, FXCollections.observableList(groupUsers)));
								// This return leaves the lambda, so no new group is created when
								// an existing one matches.
								return;
							}
						}
					}
					// Without a match, a group is created from the user ids and is assigned only
					// in its callback, on the JavaFX thread.
					RedmineManager.getInstance().createGroup(group,
							addList,
							e -> Platform.runLater(() -> issueView.assignGroupToIssue(group, FXCollections.observableList(groupUsers))));
				}
			});
		});
	}

	@Override
	public OfsV3PluginView getView() {
		return view;
	}

	@Override
	public Image getIcon() {
		return null;
	}

	@Override
	public String getName() {
		return mBundle.getString("title") + shortcutToString(getShortcutIndex());
	}

	@Override
	public ProtocolHandler getProtocolHandler() {
		return null;
	}

	@Override
	public SettingsPresenter getSettingsView() {
		// A settings presenter is offered only while the plugin is enabled.
		return enabled ? new TaskManagerSettingsPresenter() : null;
	}

	@Override
	public void enable() {
		Globals.EVENT_BUS.register(this);
		RedmineManager.SingletonHolder.reInit();
		view = new OfsV3PluginView(this);
		view.registerObservers();
		enabled = true;

		repository = new OFSPluginRepository();
		// Runs after enabled and repository are set, so getVisibleColumns can already read stored
		// columns at this point.
		view.updateVisibleColumnsOnEnabled();
	}

	@Override
	public void disable() {
		Globals.EVENT_BUS.unregister(this);
		// The steps mirror enable. Afterwards getVisibleColumns returns null, and
		// updateVisibleColumns, openIssueFromNotify and editIssue need the plugin enabled again,
		// since view and repository are null.
		view.unregisterObservers();
		view.free();
		view = null;
		repository = null;
		enabled = false;
	}

	@Override
	public List<UserActionView> createUserActionViews() {
		return null;
	}

	@Override
	public GroupActionView createGroupActionView() {
		return null;
	}

	public void openIssueFromNotify(RedmineIssue issue) {
		view.openIssueFromNotify(issue);
	}

	public String getVisibleColumns() {
		// Columns are keyed by the current connection host and port and the current user's id.
		if (!enabled)
			return null;
		return repository.getVisibleColumns(ConnectionUtil.getHost(),
				ConnectionUtil.getPort(),
				Globals.SERVICE.getUserManager().getCurrentUser().getId());
	}

	public void updateVisibleColumns(String visibleColumns) {
		repository.update(ConnectionUtil.getHost(),
				ConnectionUtil.getPort(),
				Globals.SERVICE.getUserManager().getCurrentUser().getId(),
				visibleColumns);
	}

	public void editIssue(RedmineIssue issue) {
		view.getOfsTable().getSelectionModel().select(issue);
		view.editIssue();
	}
}
