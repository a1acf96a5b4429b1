/*
 * Delivers MCGW notifications as SMS through the Twilio REST client, using a phone number stored
 * in each user's or channel's config under the key sms. The gateway sid and auth_token and the
 * sender number come from the server config mcgw_config, under sms.gateway and sms.phone_number.
 * isConfigValid checks that this structure parses and that a client can be built. getAddress
 * accepts either a plain number or a JSON object holding phone_number, and isAvailable depends on
 * what getAddress returns. setAddress checks the number against TELEPHONE_PATTERN before storing
 * it. sendMessage passes the actual send to Globals.EXECUTOR_SERVICE.
 */
package norvivex.plugins.mcgw.channels;

import com.twilio.sdk.TwilioRestClient;
import com.twilio.sdk.TwilioRestException;
import com.twilio.sdk.resource.factory.MessageFactory;
import com.twilio.sdk.resource.instance.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.mcgw.AddressFormatException;
import norvivex.plugins.mcgw.McgwManager;
import norvivex.plugins.mcgw.McgwPlugin;

public class SmsChannel implements McgwChannel {

	public static final String SMS_CHANNEL_ID = "sms";

	/**
	 * An optional leading plus followed by one or more digits must match the whole value. For
	 * example, "+12345" passes, while "123-45" and "" do not.
	 */
	public static final String TELEPHONE_PATTERN = "\\+?\\d+";

	private static final String MESSAGE_TEMPLATE = "tr %1s: %2s";
	private static final String KEY_SMS_CHANNEL = "sms";
	private static final String KEY_GATEWAY = "gateway";
	private static final String KEY_SID = "sid";
	private static final String KEY_AUTH_TOKEN = "auth_token";
	private static final String KEY_PHONE_NUMBER = "phone_number";

	/**
	 * Проверяет валидный ли конфиг для канала.
	 */
	public static boolean isConfigValid() {
		try {
			String configString = Globals.SERVICE.getServerManager().getConfig(McgwManager.KEY_MCGW_CONFIG);
			JSONObject serverConfig = (new JSONObject(configString)).getJSONObject(KEY_SMS_CHANNEL);
			JSONObject gatewayConfig = serverConfig.getJSONObject(KEY_GATEWAY);
			// The client is built only to see whether construction throws. Any exception in this
			// chain, including a missing config, sms object or key, makes the config count as
			// invalid.
			new TwilioRestClient(gatewayConfig.getString(KEY_SID), gatewayConfig.getString(KEY_AUTH_TOKEN));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public String getID() {
		return SMS_CHANNEL_ID;
	}

	@Override
	public String getAddress(ChannelOrUser item) {
		String telephoneNumber;
		try {
			// A null item, or any NullPointerException raised inside getConfig, is treated as
			// having no address.
			telephoneNumber = item.getConfig(SMS_CHANNEL_ID);
		} catch (NullPointerException e) {
			return null;
		}
		if (telephoneNumber != null) {
			try {
				// If the stored value is a JSON object with phone_number, that field is returned;
				// {"phone_number":"+100"} gives "+100". A plain "+100" cannot be parsed as an
				// object, so the exception is swallowed and the raw string is returned.
				JSONObject jsonObject = new JSONObject(telephoneNumber);
				telephoneNumber = jsonObject.has(KEY_PHONE_NUMBER) ? jsonObject.getString(KEY_PHONE_NUMBER)
						: telephoneNumber;
			} catch (Exception e) {}
		}
		return telephoneNumber;
	}

	@Override
	public boolean isAvailable(ChannelOrUser item) {
		String address = getAddress(item);

		// A null address and an empty string both make the channel unavailable for this item.
		return address != null && !address.isEmpty();
	}

	@Override
	public void setAddress(ChannelOrUser item, String value) throws AddressFormatException {
		// StringUtils.isEmpty lets null and "" through, so an address can be cleared. Any other
		// value must fully match TELEPHONE_PATTERN.
		if (!StringUtils.isEmpty(value) && !Pattern.compile(TELEPHONE_PATTERN).matcher(value).matches()) {
			throw new AddressFormatException("Telephone number has unknown format.");
		}
		// Any item that is not a User is cast to Channel, so another ChannelOrUser type would
		// throw ClassCastException.
		if (item instanceof User) {
			((User) item).putConfig(SMS_CHANNEL_ID, value);
		} else {
			((Channel) item).putConfig(SMS_CHANNEL_ID, value);
		}
	}

	@Override
	public void sendMessage(User sender, ChannelOrUser receiver, String topic, String text) throws Exception {
		// A one-element array lets the lambda record an error message, because captured locals
		// must be effectively final.
		String[] error = new String[1];
		Globals.EXECUTOR_SERVICE.execute(() -> {
			executeSendMessage(receiver, topic, text, error);
		});
		if (error[0] != null) {
			throw new Exception(error[0]);
		}
	}

	private void executeSendMessage(final ChannelOrUser receiver, final String topic, final String text,
	                                final String[] error) {
		// The config is read again for every send, so a change on the server applies to the next
		// message.
		String configString = Globals.SERVICE.getServerManager().getConfig(McgwManager.KEY_MCGW_CONFIG);
		JSONObject serverConfig = (new JSONObject(configString)).getJSONObject(KEY_SMS_CHANNEL);
		JSONObject gatewayConfig = serverConfig.getJSONObject(KEY_GATEWAY);

		TwilioRestClient client = new TwilioRestClient(gatewayConfig.getString(KEY_SID),
				gatewayConfig.getString(KEY_AUTH_TOKEN));
		Account account = client.getAccount();
		MessageFactory messageFactory = account.getMessageFactory();
		List<NameValuePair> params = new ArrayList<>();
		String errText;
		try {
			// String concatenation turns a null address into the text "null" instead of throwing,
			// and trim strips surrounding whitespace.
			params.add(new BasicNameValuePair("To", ("" + getAddress(receiver)).trim()));
			params.add(new BasicNameValuePair("From", ("" + serverConfig.getString(KEY_PHONE_NUMBER)).trim()));
			params.add(new BasicNameValuePair("Body", String.format(MESSAGE_TEMPLATE, topic, text)));
			messageFactory.create(params);
		} catch (TwilioRestException | RuntimeException e) {
			// An unreachable gateway comes as a RuntimeException from the client; it is reported the same way.
			if (e.getMessage() != null) {
				// A null exception message is stored as "" so that error[0] is still non-null and
				// marks the failure.
				error[0] = e.getMessage();
			} else {
				error[0] = "";
			}
			// Indexes 1 and 0 are the From and To entries in the order they were added, so
			// failed_to_sms receives the sender first and the recipient second.
			errText = String.format(McgwPlugin.BUNDLE.getString("failed_to_sms"), params.get(1).getValue(),
					params.get(0).getValue());
			Globals.NOTIFICATION_MANAGER.error(errText);
			// The warning is written through MessageManager's logger and records the sender,
			// recipient, body and exception message.
			MessageManager.logger.warn(String.format("Failed to send SMS message From:'%s' To:'%s'  Body:'%s'  \nReason:%s",
					params.get(1).getValue(), params.get(0).getValue(), params.get(2).getValue(), e.getMessage()));
		}
	}
}
