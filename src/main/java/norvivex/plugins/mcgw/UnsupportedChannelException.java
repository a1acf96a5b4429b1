package norvivex.plugins.mcgw;

/**
 * Исключение, которое может быть распространено в случае использования не зарегистрированного канала.
 */
public class UnsupportedChannelException extends Exception {
	/**
	 * Thrown by McgwManager.getChannel for an id that has no registered channel.
	 */
	public UnsupportedChannelException(){
		super();
	}
}
