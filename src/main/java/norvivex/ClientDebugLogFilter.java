package norvivex;

import java.util.Set;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.filter.AbstractFilter;
import org.apache.logging.log4j.message.Message;
import org.slf4j.LoggerFactory;

/**
 * Lets the {@code norvivex.*} loggers log at DEBUG while debug mode is on. The filter is added to
 * the configuration, so it runs for every logger: third-party loggers only get WARN and above
 * through, while our own loggers may emit DEBUG messages. Without it, lowering the root level to
 * DEBUG would open every logger to debug logs.
 */
final class ClientDebugLogFilter extends AbstractFilter {

    /** Logger names carrying this prefix belong to this application. */
    static final String CLIENT_PREFIX = "norvivex.";

    /** Third-party logger names without a dot, which would otherwise count as client loggers. */
    static final Set<String> THIRD_PARTY_UNDOTTED = Set.of("", "h2database", "global", "jndi");

    /**
     * The one shared instance lets removeFilter take off exactly the object that addFilter put on.
     */
    private static final ClientDebugLogFilter INSTANCE = new ClientDebugLogFilter();

    /**
     * Guards rootLevelBeforeDebugMode, so the add and the remove of the filter stay paired when
     * several threads switch the mode.
     */
    private static final Object LOCK = new Object();

    /** The level the root logger had before debug mode was switched on; null while debug mode is off. */
    private static Level rootLevelBeforeDebugMode;

    ClientDebugLogFilter() {
        // Both results are only defaults for AbstractFilter; the filter methods below return
        // decide() directly.
        super(Result.NEUTRAL, Result.DENY);
    }

    /** Switches the debug-mode behaviour on or off. Idempotent and thread-safe. */
    static void apply(boolean debugMode) {
        synchronized (LOCK) {
            try {
                LoggerContext context = (LoggerContext) LogManager.getContext(false);
                Configuration configuration = context.getConfiguration();
                LoggerConfig root = configuration.getRootLogger();
                // A null saved level means debug mode is off. A second "on" call finds it non-null
                // and does nothing, which keeps apply idempotent.
                if (debugMode && rootLevelBeforeDebugMode == null) {
                    configuration.addFilter(INSTANCE);
                    // Saved before lowering so that switching off restores it. For example, a root
                    // at INFO goes to DEBUG and later back to INFO.
                    rootLevelBeforeDebugMode = root.getLevel();
                    // Only levels above DEBUG, such as INFO or WARN, are lowered. A root already
                    // at DEBUG or TRACE is left as it is.
                    if (root.getLevel().isMoreSpecificThan(Level.DEBUG)) {
                        root.setLevel(Level.DEBUG);
                    }
                    context.updateLoggers();
                    LoggerFactory.getLogger(ClientDebugLogFilter.class).warn(
                            "Debug mode on: client loggers at DEBUG, third-party loggers stay at {}",
                            rootLevelBeforeDebugMode);
                } else if (!debugMode && rootLevelBeforeDebugMode != null) {
                    // Logged while the filter is still installed. A WARN message passes the filter
                    // at any root level.
                    LoggerFactory.getLogger(ClientDebugLogFilter.class).warn(
                            "Debug mode off: client loggers back at {}", rootLevelBeforeDebugMode);
                    root.setLevel(rootLevelBeforeDebugMode);
                    context.updateLoggers();
                    // The filter is removed only after the root level is restored, so no logger is
                    // left at DEBUG without the filter.
                    configuration.removeFilter(INSTANCE);
                    rootLevelBeforeDebugMode = null;
                }
            } catch (RuntimeException levelNotApplied) {
                /* Never let a failed level switch break the setting change itself. */
                LoggerFactory.getLogger(ClientDebugLogFilter.class).warn(
                        "Could not switch the log level for debug mode {}: {}", debugMode, levelNotApplied.getMessage());
            }
        }
    }

    /** Client loggers carry the fully qualified application package or a bare class name. */
    static boolean isClientLogger(String name) {
        if (null == name) {
            return false;
        }
        if (name.startsWith(CLIENT_PREFIX)) {
            return true;
        }
        // Names without a dot count as bare class names. For example, "Foo" is a client logger,
        // but "global" and "org.x" are not.
        return name.indexOf('.') < 0 && !THIRD_PARTY_UNDOTTED.contains(name);
    }

    /** WARN and above gets through for everyone; below that only client loggers may log. */
    static Result decide(Level level, String loggerName) {
        // A null level skips this check and falls through to the logger-name test.
        if (null != level && level.isMoreSpecificThan(Level.WARN)) {
            return Result.NEUTRAL;
        }
        return isClientLogger(loggerName) ? Result.NEUTRAL : Result.DENY;
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, String msg, Object... params) {
        return decide(level, logger.getName());
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, Object msg, Throwable t) {
        return decide(level, logger.getName());
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, Message msg, Throwable t) {
        return decide(level, logger.getName());
    }

    @Override
    public Result filter(LogEvent event) {
        // This overload handles finished events; the three above handle calls before an event is
        // built. All of them must give the same answer.
        return decide(event.getLevel(), event.getLoggerName());
    }
}
