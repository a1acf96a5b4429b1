package norvivex.plugins.mcgw;

/**
 * Данные о канале MCGW для доставки уведомления.  
 */
public class McgwChannelInfo {
	/**
	 * Key of the channel in McgwManager, such as "email" or "sms".
	 */
	public String id;
	/**
	 * May be null when the receiver has no address for this channel.
	 */
	public String address;
}
