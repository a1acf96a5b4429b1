/*
 * JavaFX event carrying one of two assignment event types. Its payload is set by whichever
 * constructor is used: a model, a single user object, a user list, or a group together with its
 * users. The getters return the fields that constructor set and null for the rest, so the receiver
 * must know which constructor built the event.
 */
package norvivex.plugins.ofsV3;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventType;

import norvivex.model.User;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAbstractModel;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;

public class OFSPluginEvent extends Event {

	public static final EventType<OFSPluginEvent> ASSIGN_GROUP_TO_ISSUE = new EventType<>(Event.ANY,
			"ASSIGN_GROUP_TO_ISSUE");

	public static final EventType<OFSPluginEvent> ASSIGN_USER_TO_ISSUE = new EventType<>(Event.ANY,
			"ASSIGN_USER_TO_ISSUE");

	private static final long serialVersionUID = -4272725337506595370L;

	private RedmineAbstractModel model;

	private Object userObject;

	private List<?> userList;

	/**
	 * base ctor
	 *
	 * @param eventType
	 */
	public OFSPluginEvent(final EventType<OFSPluginEvent> eventType) {
		super(eventType);
	}

	/**
	 * ASSIGN_GROUP_TO_ISSUE
	 *
	 * @param eventType
	 * @param model
	 */
	public OFSPluginEvent(final EventType<OFSPluginEvent> eventType, final RedmineAbstractModel model) {
		super(eventType);
		this.model = model;
	}

	/**
	 * ASSIGN_USER_TO_ISSUE
	 *
	 * @param eventType
	 * @param userObject
	 *            - User
	 */
	public OFSPluginEvent(final EventType<OFSPluginEvent> eventType, final Object userObject) {
		// A statically typed List argument selects the List<?> constructor below rather than this
		// one, because that overload is more specific.
		super(eventType);
		this.userObject = userObject;
	}

	/**
	 * ASSIGN_USER_TO_ISSUE
	 *
	 * @param eventType
	 * @param userList
	 *            - List<User>
	 */
	public OFSPluginEvent(final EventType<OFSPluginEvent> eventType, final List<?> userList) {
		super(eventType);
		this.userList = userList;
	}

	/*
	 * RedmineModel - м.б.null. если в редмине нет группы с такими пользователями
	 * и List<User> - для создания группы из юзеров
	 */
	public OFSPluginEvent(final EventType<OFSPluginEvent> eventType, final RedmineGroup redmineModel, final ObservableList<User> userList) {
		// OfsPluginEventHandler relies on this constructor for ASSIGN_GROUP_TO_ISSUE. It casts
		// getResult to RedmineGroup and getUserList to ObservableList<User>.
		super(eventType);
		this.model = redmineModel;
		this.userList = userList;
	}

	public RedmineAbstractModel getResult() {
		return model;
	}

	public Object getUserObject() {
		return this.userObject;
	}

	public List<?> getUserList() {
		return this.userList;
	}
}
