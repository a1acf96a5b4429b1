package norvivex.plugins.mcgw.channels;

import java.util.regex.Pattern;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.model.Channel;
import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.mcgw.AddressFormatException;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.mcgw.channels.api_request.PostEmailRequest;

/**
 * Sends e-mail through the server's mail endpoint (/api/mail), which holds the SMTP settings. The
 * address of a user or channel is kept in its "email" config.
 */
public class EmailChannel implements McgwChannel {

	public static final String EMAIL_CHANNEL_ID = "email";

	/**
	 * A local part, "@" and a domain with at least one dot; "ops@example.org" matches,
	 * "ops@example" does not.
	 */
	public static final String EMAIL_PATTERN = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

	@Override
	public String getID() {
		return EMAIL_CHANNEL_ID;
	}

	@Override
	public String getAddress(ChannelOrUser item) {
		// A null item gives a null address.
		return item == null ? null : item.getConfig(EMAIL_CHANNEL_ID);
	}

	@Override
	public boolean isAvailable(ChannelOrUser item) {
		return StringUtils.isNotEmpty(getAddress(item));
	}

	@Override
	public void setAddress(ChannelOrUser item, String value) throws AddressFormatException {
		// An empty value clears the address.
		if (!StringUtils.isEmpty(value) && !Pattern.compile(EMAIL_PATTERN).matcher(value).matches()) {
			throw new AddressFormatException("E-mail address has unknown format.");
		}
		if (item instanceof User) {
			((User) item).putConfig(EMAIL_CHANNEL_ID, value);
		} else {
			((Channel) item).putConfig(EMAIL_CHANNEL_ID, value);
		}
	}

	/**
	 * The request runs on its own; a refused or failed mail is reported to the user.
	 */
	@Override
	public void sendMessage(User sender, ChannelOrUser receiver, String topic, String text) {
		String address = getAddress(receiver);
		PostEmailRequest request = new PostEmailRequest(ConnectionUtil.getServerUrl().toString(),
				ConnectionPlugin.getConnectionService().getToken(), address, topic, text);
		request.setSuccessCallback(() -> {
		});
		request.setFailureCallback(reason -> {
			MessageManager.logger.warn(String.format("Failed to send e-mail To:'%s' Subject:'%s' \nReason:%s", address, topic, reason));
			Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(
					String.format(McgwPlugin.BUNDLE.getString("failed_to_email"), address, reason)));
		});
		request.execute();
	}
}
