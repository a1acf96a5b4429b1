/*
 * Read-only settings holder with two nested groups of string values: one with host, port and key,
 * the other with host and port.
 */
package norvivex.plugins.ofsV3.redmine.bean;

public class EMCSettingsBean {
	/**
	 * No constructor or setter assigns these fields, so they stay null until filled reflectively,
	 * for example by a JSON deserializer.
	 */
	private EMCSettingsBeanRedmine redmine;
	private EMCSettingsBeanEMC EMC;

	public EMCSettingsBeanRedmine getRedmineBean() {
		return redmine;
	}

	public EMCSettingsBeanEMC getEmcBean() {
		return EMC;
	}

	public static class EMCSettingsBeanRedmine {
		private String host;
		private String port;
		private String key;

		public String getHost() {
			return host;
		}

		public String getPort() {
			return port;
		}

		public String getKey() {
			return key;
		}
	}

	public static class EMCSettingsBeanEMC {
		private String host;
		private String port;

		public String getHost() {
			return host;
		}

		public String getPort() {
			return port;
		}
	}
}
