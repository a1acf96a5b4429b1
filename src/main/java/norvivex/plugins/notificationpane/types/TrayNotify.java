package norvivex.plugins.notificationpane.types;

import norvivex.plugins.notificationpane.entityes.BaseNotifyEntity;

//класс для отображения нотификаций

public interface TrayNotify {
	/**
	 * Показать нотификацию
	 * @param e
	 */
	void	showNotify(BaseNotifyEntity e);
}
