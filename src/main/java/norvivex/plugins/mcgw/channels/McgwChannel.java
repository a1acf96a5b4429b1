package norvivex.plugins.mcgw.channels;

import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.plugins.mcgw.AddressFormatException;

/**
 * Implementations are registered in McgwManager under the id they return from getID.
 */
public interface McgwChannel {

	/**
	 * @return уникальный идентификатор канала.
	 */
	String getID();

	/**
	 * Возвращает адрес абонента либо адрес по умолчанию для канала.
	 * 
	 * @param item
	 *            - абонент или канал.
	 */
	String getAddress(ChannelOrUser item) throws AddressFormatException;

	/**
	 * @return является ли канал доступным.
	 */
	boolean isAvailable(ChannelOrUser item);

	/**
	 * Сохраняет адрес абонента либо адрес по умолчанию для канала.
	 * 
	 * @param item
	 *            - абонент или канал.
	 */
	void setAddress(ChannelOrUser item, String value) throws AddressFormatException;

	/**
	 * Осуществляет отправку сообщения через данное конкретное средство связи.
	 * 
	 * @param sender
	 *            отправитель сообщения.
	 * @param receiver
	 *            получатель сообщения.
	 * @param topic
	 *            тема.
	 * @param text
	 *            текст сообщения.
	 */
	void sendMessage(User sender, ChannelOrUser receiver, String topic, String text) throws Exception;
}
