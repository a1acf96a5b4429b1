package norvivex.dc.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PrismStartupOptions
{
	private static final Logger logger = LoggerFactory.getLogger(PrismStartupOptions.class.getName());

	static final String DIRTY_OPTS_PROPERTY = "prism.dirtyopts";

	private PrismStartupOptions() {}

	/**
	 * Forces Prism's dirty region optimisation back on when {@code prism.dirtyopts} was set to a
	 * value other than {@code true}.
	 *
	 * @return {@code true} if the property was overridden
	 */
	public static boolean restoreDirtyRegionOptimization()
	{
		final String launcherValue = System.getProperty(DIRTY_OPTS_PROPERTY);
		if (launcherValue == null || Boolean.parseBoolean(launcherValue))
		{
			return false;
		}

		// Takes effect only if it is set before Prism reads the property at toolkit start-up.
		System.setProperty(DIRTY_OPTS_PROPERTY, Boolean.TRUE.toString());

		logger.warn(
			"{}={} was passed to this client - dirty region optimisation forced back on "
				+ "(TR-1907). On the packaged win64 client it comes from the launcher, which still carries the "
				+ "flag TR-1485 removed; regenerate it with buildAllLauncherExe and re-sign it to take the "
				+ "flag out at the source.",
			DIRTY_OPTS_PROPERTY,
			launcherValue
		);

		return true;
	}
}
