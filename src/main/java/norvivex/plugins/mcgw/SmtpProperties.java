/*
 * Holds the sender address and SMTP server settings for a user and converts them to and from a
 * JSONObject. initializeFromJson reads the keys address, login, password, host, port and
 * smtp_enabled and substitutes an empty string, 0 or false for any key that is missing. toJson
 * writes the same keys back, with the address lowercased. The Gson names for host, port and the
 * SSL flag (smtpHost, smtpPort, smtpsEnabled) differ from these JSON keys.
 */
package norvivex.plugins.mcgw;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Данные SMTP сервера, привязанного к данному пользователю.
 */
@SuppressWarnings("unused")
public class SmtpProperties {
	/**
	 * Адрес отправителя.
	 */
	@SerializedName("address")
	private String address;
	/**
	 * Адрес smtp-сервера.
	 */
	@SerializedName("smtpHost")
	private String smtpHost;
	/**
	 * Порт.
	 */
	@SerializedName("smtpPort")
	private int smtpPort;
	/**
	 * Логин для аутентификации.
	 */
	@SerializedName("login")
	private String login;
	/**
	 * Пароль для аутентификации.
	 */
	@SerializedName("password")
	private String password;
	/**
	 * Использование ssl для подключения к smtp-серверу.
	 */
	@SerializedName("smtpsEnabled")
	private boolean smtpsEnabled;

	/**
	 * Any JSONException from initializeFromJson leaves this constructor unchanged, because
	 * org.json's JSONException is unchecked.
	 */
	public SmtpProperties(JSONObject emailChannel) {
		initializeFromJson(emailChannel);
	}

	/**
	 * Leaves every String field null until setters or initializeFromJson run, and toJson needs a
	 * non-null address.
	 */
	public SmtpProperties() {
	}

	public void initializeFromJson(JSONObject smtpSettings) throws JSONException {
		setAddress(smtpSettings.has("address") ? smtpSettings.getString("address") : "");
		setLogin(smtpSettings.has("login") ? smtpSettings.getString("login") : "");
		setPassword(smtpSettings.has("password") ? smtpSettings.getString("password") : "");
		setSmtpHost(smtpSettings.has("host") ? smtpSettings.getString("host") : "");
		// A missing port gives 0. getInt throws if the value cannot be converted to a number.
		setSmtpPort(smtpSettings.has("port") ? smtpSettings.getInt("port") : 0);
		// Because && short-circuits, a missing smtp_enabled key gives false without calling
		// getBoolean.
		setSmtpsEnabled(smtpSettings.has("smtp_enabled") && smtpSettings.getBoolean("smtp_enabled"));
	}

	public JSONObject toJson() {
		JSONObject result = new JSONObject();

		// Lowercases the address, so a value read back through initializeFromJson can differ in
		// case from what was set.
		result.put("address", address.toLowerCase());
		result.put("login", login);
		result.put("password", password);
		result.put("host", smtpHost);
		result.put("port", smtpPort);
		result.put("smtp_enabled", smtpsEnabled);
		return result;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public int getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(int smtpPort) {
		this.smtpPort = smtpPort;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSmtpsEnabled() {
		return smtpsEnabled;
	}

	public void setSmtpsEnabled(boolean smtpsEnabled) {
		this.smtpsEnabled = smtpsEnabled;
	}
}
