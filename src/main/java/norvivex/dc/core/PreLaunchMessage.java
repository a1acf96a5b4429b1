package norvivex.dc.core;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A lightweight, self-contained modal message shown before the JavaFX toolkit comes up.
 * <p>
 * It uses Swing only and owns its own lifetime: the dialog closes itself after a while, and a
 * watchdog halts the process if it is still alive after a hard limit.
 */
final class PreLaunchMessage
{
	private static final Logger logger = LoggerFactory.getLogger(PreLaunchMessage.class);

	/**
	 * The message dismisses itself after this long.
	 */
	static final long AUTO_CLOSE_MILLIS = TimeUnit.SECONDS.toMillis(30);

	/** The watchdog halts the process after this long. */
	static final long HARD_LIMIT_MILLIS = AUTO_CLOSE_MILLIS + TimeUnit.SECONDS.toMillis(15);

	private static final String ICON = "/img/norvivex-tab-icon-30x30.png";

	private PreLaunchMessage() {}

	/**
	 * Shows the message and returns once it is dismissed — by the operator or by the dialog timing out.
	 */
	static void show(final String title, final String message, final int messageType, final int exitCode)
	{
		show(
			(autoCloseMillis) -> showSwingDialog(title, message, messageType, autoCloseMillis),
			AUTO_CLOSE_MILLIS,
			HARD_LIMIT_MILLIS,
			(code) -> Runtime.getRuntime().halt(code),
			exitCode
		);
	}

	/**
	 * Testable core: the dialog, the auto-close interval, the hard limit and the terminal action are
	 * all injectable.
	 */
	static void show(
		final MessageBox dialog,
		final long autoCloseMillis,
		final long hardLimitMillis,
		final IntConsumer hardExit,
		final int exitCode
	)
	{
		// Arming before showing means a hung dialog cannot stop the halt from happening.
		armWatchdog(hardLimitMillis, hardExit, exitCode);

		try
		{
			dialog.show(autoCloseMillis);
		}
		catch (InterruptedException ex)
		{
			// Restores the interrupt flag so callers can still see it.
			Thread.currentThread().interrupt();
		}
		catch (Exception ex)
		{
			// No display or Swing failed; carry on without the message.
			logger.warn("Could not show the pre-launch message: {}", ex.toString());
		}
	}

	/**
	 * A daemon thread enforces the outer cap even if the dialog itself stops responding.
	 */
	private static void armWatchdog(final long hardLimitMillis, final IntConsumer hardExit, final int exitCode)
	{
		// The daemon flag lets the JVM exit before the watchdog fires; otherwise hardExit runs
		// even if the log call throws.
		final Thread watchdog = new Thread(
			() ->
			{
				try
				{
					Thread.sleep(hardLimitMillis);
				}
				catch (InterruptedException ex)
				{
					// Interrupted: nothing left to enforce.
					return;
				}

				try
				{
					logger.warn(
						"Pre-launch process still alive {} ms after its message - halting with code {}",
						hardLimitMillis,
						exitCode
					);
				}
				finally
				{
					hardExit.accept(exitCode);
				}
			},
			"pre-launch-message-watchdog"
		);
		watchdog.setDaemon(true);
		watchdog.start();
	}

	/**
	 * Shows a modal dialog on the Swing event thread and blocks until it is dismissed or times out.
	 *
	 * @throws InterruptedException if the wait is interrupted
	 * @throws InvocationTargetException if the dialog itself fails
	 */
	static void showSwingDialog(final String title, final String message, final int messageType, final long autoCloseMillis)
		throws InterruptedException, InvocationTargetException
	{
		if (GraphicsEnvironment.isHeadless())
		{
			logger.warn("No display - not showing the pre-launch message \"{}\"", title);
			return;
		}

		// Runs on the event thread and blocks the caller until the modal dialog closes.
		SwingUtilities.invokeAndWait(() ->
		{
			final JDialog dialog = new JOptionPane(message, messageType).createDialog(title);

			final URL iconUrl = PreLaunchMessage.class.getResource(ICON);
			if (iconUrl != null)
			{
				dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));
			}

			dialog.setAlwaysOnTop(true);
			dialog.addWindowListener(
				new WindowAdapter()
				{
					@Override
					public void windowOpened(final WindowEvent opened)
					{
						// Bring the message in front of other windows once it opens.
						dialog.toFront();
					}
				}
			);

			// The int cast is fine for the 30 s default; a limit above Integer.MAX_VALUE ms would
			// wrap around.
			final Timer autoClose = new Timer(
				(int) autoCloseMillis,
				(tick) ->
				{
					logger.warn("Pre-launch message \"{}\" not dismissed within {} ms - closing it", title, autoCloseMillis);
					dialog.dispose();
				}
			);
			autoClose.setRepeats(false);
			autoClose.start();

			try
			{
				dialog.setVisible(true);
			}
			finally
			{
				// Stopping the timer here keeps it from firing on a dialog that has already been
				// disposed.
				autoClose.stop();
				dialog.dispose();
			}
		});
	}

	@FunctionalInterface
	interface MessageBox
	{
		void show(long autoCloseMillis) throws Exception;
	}
}
