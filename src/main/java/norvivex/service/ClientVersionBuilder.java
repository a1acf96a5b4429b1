/*
 * Derives client version strings from generated build constants.
 */
package norvivex.service;

import norvivex.GeneratedConfig;

public class ClientVersionBuilder
{
	public static String buildVersionString()
	{
		String version = GeneratedConfig.APP_RELEASE;

		// Cuts at the first hyphen after the last dot. For example, "2.4.7-beta" has its last dot
		// at index 3, the hyphen lies 2 further on, so the result is substring(0, 5), which is
		// "2.4.7".
		int lastDotIndex = version.lastIndexOf(".");
		if (lastDotIndex >= 0 && version.substring(lastDotIndex)
			.contains("-"))
		{
			int endIndex = lastDotIndex + version.substring(lastDotIndex)
				.indexOf("-");
			version = version.substring(0, endIndex);
		}

		return version;
	}

	public static String buildShortVersionString()
	{
		String version = GeneratedConfig.TYPE;
		// Keeps only the part between the first and second hyphen; for example, "a-b-c" gives "b".
		// The result is then joined to VERSION with a hyphen.
		version = (version.contains("-") ? version.split("-")[1] : version);
		version = version.concat("-");
		version = version.concat(GeneratedConfig.VERSION);

		return version;
	}
}
