package norvivex.plugins.mcgw;

/**
 * Исключение, которое может быть генерации при неправильном формате адреса абонента или канала.
 */
public class AddressFormatException extends Exception {
	/**
	 * Carries the message text only; callers catch it and log the message.
	 */
	public AddressFormatException(String info) {
		super(info);
	}
}
