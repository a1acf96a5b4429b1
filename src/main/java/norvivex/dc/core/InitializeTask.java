/*
 * Background startup work run by SplashScreenManager: it sets up the database, the persistence
 * layer, logging, the tree item factories and Sentry, then installs a default uncaught exception
 * handler. That handler moves each uncaught exception to the JavaFX thread and logs it. It reports
 * the exception to Sentry only when crash reporting is enabled and the hash of the trimmed stack
 * trace is newly inserted into sentry_report_history. call returns true once init completes, and
 * any exception thrown makes the task fail.
 */
package norvivex.dc.core;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javafx.application.Platform;
import javafx.concurrent.Task;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.GroupTreeItemFactory;
import norvivex.dc.UserItemFactory;
import norvivex.dc.UserTreeItemFactory;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.dc.database.PersistenceHolder;

public final class InitializeTask extends Task<Boolean>
{
	private static final Logger logger = LoggerFactory.getLogger(InitializeTask.class.getName());

	@Override
	protected Boolean call() throws Exception
	{
		init();
		// Failure never shows up as false; it comes as a thrown exception, which puts the task in
		// the FAILED state.
		return true;
	}

	private void init()
	{
		DatabaseBootstrap.run();
		PersistenceHolder.openEntityManagerFactory();
		Globals.initLogger();
		GroupTreeItemFactory.initFactory();
		UserItemFactory.initFactory();
		UserTreeItemFactory.initFactory();
		// initializing Sentry client
		Sentry.init((SentryOptions options) ->
		{
			options.setDsn("<SENTRY_DSN>");
			options.setRelease(GeneratedConfig.APP_RELEASE);
			// Sentry's own diagnostic output limited to errors
			options.setDiagnosticLevel(SentryLevel.ERROR);
		});
		// Installed last, so an exception thrown by the steps above does not pass through this
		// handler; it fails the task instead.
		Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> handleUnhandledException(exception));
	}

	/**
	 * Handles an unhandled exception on the JavaFX application thread.
	 *
	 * @param exc - An unhandled exception
	 */
	private void handleUnhandledException(final Throwable exc)
	{
		// Whatever thread threw, the logging and reporting run on the JavaFX thread.
		Platform.runLater(() -> executeHandleUnhandledExceptions(exc));
	}

	public boolean insertMessageHash(long messageHash)
	{

		Statement statement = null;
		try
		{
			final Connection dbConnection = DatabaseBootstrap.getDataConnection();
			statement = dbConnection.createStatement();
			String q = String.format("INSERT INTO sentry_report_history (message_hash)" + "VALUES(" + messageHash + ");");

			// if message hash already exists in sentry_report_history, then sql exception will be thrown
			statement.executeUpdate(q);
			dbConnection.commit();
			return true;
		} catch (SQLException e)
		{
			// Any SQLException is logged as an already-reported hash, and the method returns
			// false, so no report is sent.
			logger.error(e.getMessage() + "\nMessage hash " + messageHash + " already sent to sentry early");

		} catch (Exception e)
		{
			// Other failures also return false, which likewise suppresses the report.
			e.printStackTrace();

		} finally
		{
			DbUtils.closeQuietly(statement);
		}

		return false;
	}

	private void executeHandleUnhandledExceptions(final Throwable exc)
	{

		exc.printStackTrace();
		String stackTrace = ExceptionUtils.buildStackTrace(exc);
		logger.error(String.format("An unhandled exception was caught. %s", stackTrace));
		// report to Sentry.io
		if (isCrashReportEnabled() && exc instanceof Exception)
		{
			String buildStackTrace = ExceptionUtils.buildStackTrace(exc);
			// this trimming below is for proper hashing of exception text
			buildStackTrace = buildStackTrace.substring(0, Math.min(500, buildStackTrace.length()));
			if (insertMessageHash(buildStackTrace.hashCode()))
			{
				Sentry.captureException(exc);
			}

		}

	}

	public static boolean isCrashReportEnabled()
	{
		// Reporting stays on unless a file named disable-crash-report exists in the process
		// working directory.
		return Files.notExists(Paths.get("disable-crash-report"));
	}
}
