package norvivex.plugins.mcgw;

/**
 * Данные о каналах MCGW, доступных для доставки уведомлений абоненту или каналу, и его адресах в них.
 */
public class McgwChannelsBean {

	private McgwChannelInfo[] channels = new McgwChannelInfo[0];
	/**
	 * Empty when the channels were read without an error.
	 */
	private String error;
	private Long status;

	public McgwChannelInfo[] getChannels() {
		return channels;
	}

	public void setChannels(McgwChannelInfo[] channels) {
		this.channels = channels;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setStatus(Long status) {
		this.status = status;
	}
}
