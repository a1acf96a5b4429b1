package norvivex.plugins.tiles_server;

import java.util.regex.Pattern;

/**
 * Helpers for tile server URLs that may carry an access token.
 */
public final class TileServerUrls {

	/** Replacement for the token value. */
	static final String MASK = "<masked>";

	/** Matches the {@code access_token=} query parameter and its value. */
	private static final Pattern ACCESS_TOKEN = Pattern.compile("(access_token=)[^&'\"\\s)]+");

	/**
	 * Static helpers only; no instances.
	 */
	private TileServerUrls() {
	}

	/**
	 * Masks the value of an {@code access_token} query parameter contained in the given text. Everything else
	 * remains unchanged. {@code null} stays {@code null}.
	 */
	public static String maskAccessToken(final String text) {
		// "$1" keeps the "access_token=" prefix, so only the value is replaced; e.g.
		// "...?access_token=abc&x=1" becomes "...?access_token=<masked>&x=1". The value ends at &,
		// a quote, whitespace or ")".
		return text == null ? null : ACCESS_TOKEN.matcher(text).replaceAll("$1" + MASK);
	}
}
