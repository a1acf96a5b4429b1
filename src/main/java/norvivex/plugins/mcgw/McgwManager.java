package norvivex.plugins.mcgw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.model.ChannelOrUser;
import norvivex.plugins.mcgw.channels.EmailChannel;
import norvivex.plugins.mcgw.channels.McgwChannel;
import norvivex.plugins.mcgw.channels.SmsChannel;

/**
 * Класс для проверки доступности каналов MCGW и получения настроек конфигураций для каналов
 * MCGW, которые доступны текущему пользователю.
 */
public class McgwManager {

	public static final String KEY_MCGW_CONFIG = "mcgw_config";

	private final static Logger logger = LoggerFactory.getLogger(McgwManager.class.getName());
	/**
	 * Keyed by channel id; filled once in the constructor and never changed afterwards.
	 */
	private final HashMap<String, McgwChannel> channels = new HashMap<String, McgwChannel>();

	public McgwManager() {
		channels.put("email", new EmailChannel());
		channels.put(SmsChannel.SMS_CHANNEL_ID, new SmsChannel());
	}

	/**
	 * @param id
	 *            идентификатор канала.
	 * @return интерфейс для канала, если такой канал зарегистрирован.
	 * @throws UnsupportedChannelException
	 *             если канал не зарегистрирован.
	 */
	public McgwChannel getChannel(String id) throws UnsupportedChannelException {
		McgwChannel result = channels.get(id);
		if (result == null) {
			// An unknown id is an error for callers rather than a null result.
			throw new UnsupportedChannelException();
		}

		return result;
	}

	/**
	 * Проверяет включен ли для абонента или канала указанный канал MCGW для доставки уведомлений.
	 * Также проверяет существуют ли в настройках на сервере данные для указанного канала.
	 * 
	 * @param channelId
	 *            идентификатор канала MCGW.
	 */
	@SuppressWarnings({ "boxing" })
	public boolean isChannelEnabled(final String channelId, ChannelOrUser receiver) {
		// Builds the full bean, resolving addresses of every available channel, just to test one
		// id.
		McgwChannelsBean bean = getMcgwChannelBean(receiver);

		for (McgwChannelInfo channelInfo : bean.getChannels()) {
			if (channelInfo.id.equals(channelId)) {
				// The id must be available for the receiver and its server config must pass
				// validation.
				return isChannelConfigValid(channelId);
			}
		}

		return false;
	}

	/**
	 * Возвращает множество каналов MCGW, доступных для доставки уведомлений абоненту или каналу.
	 * 
	 * @param item
	 *            элемент, для которого делается список.
	 */
	private Set<String> getAvailableChannels(ChannelOrUser item) throws NoChannelsAvailableException {
		Set<String> result = new HashSet<String>();
		// A channel counts as available when its own isAvailable check passes for the item.
		channels.forEach((s, mcgwChannel) -> {
			if (mcgwChannel.isAvailable(item)) {
				result.add(s);
			}
		});
		// The result may be empty; this method never throws the declared exception.
		return result;
	}

	/**
	 * Проверяет валидный ли конфиг для канала.
	 */
	private boolean isChannelConfigValid(final String channelId) {
		// Only the SMS channel has a config check; every other id passes.
		return !channelId.equals(SmsChannel.SMS_CHANNEL_ID) || SmsChannel.isConfigValid();
	}

	/**
	 * Формирует данные о доступных каналах MCGW и адресах абонента или канала в них.
	 */
	@SuppressWarnings({ "boxing", "unused" })
	private McgwChannelsBean getMcgwChannelBean(ChannelOrUser receiver) {
		McgwChannelsBean bean = new McgwChannelsBean();
		List<McgwChannelInfo> channelInfoList = new LinkedList<>();

		try {
			Set<String> channelJsonStrings = getAvailableChannels(receiver);
			bean.setError("");
			// A second manager is built here, so the lookup uses fresh channel instances, not
			// this.channels.
			McgwManager manager = new McgwManager();

			for (String channelId : channelJsonStrings.toArray(new String[0])) {
				McgwChannelInfo info = new McgwChannelInfo();
				info.id = channelId;
				try {
					info.address = manager.getChannel(channelId).getAddress(receiver);
				} catch (UnsupportedChannelException e) {
					logger.warn(String.format("Failed to get MCGW config field data. %s", e.getMessage()));
					// A failing channel is skipped, so the bean lists only channels with a
					// resolved address.
					continue;
				} catch (AddressFormatException e) {
					logger.warn(String.format("Failed to get MCGW config field data. Address format in not valid. %s",
							e.getMessage()));
					continue;
				}
				channelInfoList.add(info);
			}
		} catch (NoChannelsAvailableException e) {
			// Нет доступных каналов: список остаётся пустым.
		}

		bean.setChannels(channelInfoList.toArray(new McgwChannelInfo[0]));
		// Status is always 1, even when the channel list is empty.
		bean.setStatus(1L);
		return bean;
	}
}
