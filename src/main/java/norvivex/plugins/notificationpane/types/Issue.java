package norvivex.plugins.notificationpane.types;

import norvivex.plugins.notificationpane.entityes.IssueEntity;

/**
 * Narrows TrayNotify to issue edits; implementers still have to provide the base showNotify as
 * well.
 */
public interface Issue extends TrayNotify {
	/**
	 * Показать нотификацию о редактировании задачи в Редмайне
	 * @param e
	 */
	void showNotify(IssueEntity e);
}
