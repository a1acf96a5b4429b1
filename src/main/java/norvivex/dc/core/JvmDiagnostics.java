package norvivex.dc.core;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.PlatformManagedObject;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thin wrapper around {@code com.sun.management.HotSpotDiagnosticMXBean}, configuring
 * where heap dumps are written on an OutOfMemoryError.
 * <p>
 * Configuration is best-effort: if the JDK management classes are unavailable, the
 * application continues. If the location cannot be set from inside the process, the
 * location passed on the JVM command line ({@code -XX:HeapDumpPath=}) is reported instead.
 */
public final class JvmDiagnostics
{
	private static final Logger logger = LoggerFactory.getLogger(JvmDiagnostics.class.getName());

	private static final String HEAP_DUMP_PATH_OPTION = "HeapDumpPath";
	private static final String HEAP_DUMP_ON_OOM_OPTION = "HeapDumpOnOutOfMemoryError";
	private static final String HEAP_DUMP_PATH_ARGUMENT = "-XX:" + HEAP_DUMP_PATH_OPTION + "=";
	private static final String HOTSPOT_DIAGNOSTIC_MXBEAN = "com.sun.management.HotSpotDiagnosticMXBean";
	private static final String DUMP_PREFIX = "java_pid";
	private static final String DUMP_SUFFIX = ".hprof";

	/** Number of newest heap dumps kept by {@link #pruneOldDumps(File)}. */
	static final int MAX_RETAINED_DUMPS = 2;

	private JvmDiagnostics() {}

	/**
	 * Resolves where an OutOfMemoryError heap dump would be written, using the
	 * {@code tLogDir} system property as the preferred directory.
	 *
	 * @return the absolute path heap dumps will be written to, or {@code null} if dump
	 *         output could not be redirected and no launcher supplied a location
	 */
	public static String configureHeapDumps()
	{
		return configureHeapDumps(System.getProperty("tLogDir"));
	}

	/**
	 * Tries the given directory first, then the location passed on the JVM command line.
	 *
	 * @param launcherPath the preferred heap dump directory, may be {@code null}
	 */
	static String configureHeapDumps(String launcherPath)
	{
		String preparedDirectory = prepareDirectory(launcherPath);
		if (preparedDirectory != null && setHeapDumpOptions(preparedDirectory))
		{
			logger.warn("Heap dumps on OutOfMemoryError will be written to {}", preparedDirectory);
			// Pruning happens only after this process has taken over the dump location.
			pruneOldDumps(new File(preparedDirectory));
			return preparedDirectory;
		}

		// Fall back to the location passed on the JVM command line.
		String launcherLocation = heapDumpPathFromCommandLine();
		if (launcherLocation != null)
		{
			logger.warn(
				"This runtime cannot relocate heap dumps ({} is not available - see TR-1718), " +
					"so an OutOfMemoryError will write its dump where the launcher points: {}",
				HOTSPOT_DIAGNOSTIC_MXBEAN,
				launcherLocation
			);
			return launcherLocation;
		}

		logger.warn(
			"Heap dumps have no configured location: this runtime cannot set one and the " +
				"launcher passed no {} either. An OOM dump would fall back to the process " +
				"working directory, which is the read-only install directory in the packaged client.",
			HEAP_DUMP_PATH_ARGUMENT
		);
		return null;
	}

	/**
	 * Returns the launcher-supplied heap dump directory from the JVM command line, or
	 * {@code null} if none was passed.
	 */
	static String heapDumpPathFromCommandLine()
	{
		try
		{
			return heapDumpPathFrom(ManagementFactory.getRuntimeMXBean().getInputArguments());
		}
		catch (final Throwable ex)
		{
			logger.warn("Could not read the JVM command line", ex);
			return null;
		}
	}

	/**
	 * Extracts the last {@value #HEAP_DUMP_PATH_ARGUMENT} option found in a list of JVM
	 * input arguments.
	 */
	static String heapDumpPathFrom(final List<String> jvmInputArguments)
	{
		if (jvmInputArguments == null)
		{
			return null;
		}

		String heapDumpPath = null;
		for (final String argument : jvmInputArguments)
		{
			if (argument != null && argument.startsWith(HEAP_DUMP_PATH_ARGUMENT))
			{
				final String directory = argument.substring(HEAP_DUMP_PATH_ARGUMENT.length()).trim();
				heapDumpPath = directory.isEmpty() ? null : new File(directory).getAbsolutePath();
			}
		}
		return heapDumpPath;
	}

	/**
	 * Creates the directory if it is absent; returns its absolute path only when it can be
	 * written.
	 */
	private static String prepareDirectory(final String directoryName)
	{
		if (directoryName == null || directoryName.trim().isEmpty())
		{
			logger.warn("Heap dump directory is not configured (tLogDir unset)");
			return null;
		}

		try
		{
			final File directory = new File(directoryName);
			Files.createDirectories(directory.toPath());

			if (!directory.canWrite())
			{
				logger.warn("Heap dump directory {} is not writable", directory);
				return null;
			}

			return directory.getAbsolutePath();
		}
		catch (final Throwable ex)
		{
			logger.warn("Could not prepare the heap dump directory " + directoryName, ex);
			return null;
		}
	}

	/**
	 * Uses reflection, so the class still loads on runtimes without the HotSpot bean.
	 */
	private static boolean setHeapDumpOptions(final String absoluteDirectory)
	{
		try
		{
			final Class<?> hotSpotClass = Class.forName(HOTSPOT_DIAGNOSTIC_MXBEAN);
			final PlatformManagedObject mxBean = ManagementFactory.getPlatformMXBean(
				hotSpotClass.asSubclass(PlatformManagedObject.class)
			);

			if (mxBean == null)
			{
				return false;
			}

			final Method setVMOption = hotSpotClass.getMethod("setVMOption", String.class, String.class);
			// Dumping is switched on before the path is set; if setting the path then fails,
			// dumping remains enabled.
			setVMOption.invoke(mxBean, HEAP_DUMP_ON_OOM_OPTION, "true");
			setVMOption.invoke(mxBean, HEAP_DUMP_PATH_OPTION, absoluteDirectory);
			return true;
		}
		catch (final ClassNotFoundException | NoClassDefFoundError ex)
		{
			// HotSpot diagnostic MXBean not available on this runtime.
			return false;
		}
		catch (final Throwable ex)
		{
			logger.warn("Could not set " + HEAP_DUMP_PATH_OPTION + " to " + absoluteDirectory, ex);
			return false;
		}
	}

	/**
	 * Keeps only the newest {@value #MAX_RETAINED_DUMPS} heap dumps, deleting the rest.
	 */
	static void pruneOldDumps(final File directory)
	{
		final File[] dumps = directory.listFiles(
			(dir, name) -> name.startsWith(DUMP_PREFIX) && name.endsWith(DUMP_SUFFIX)
		);
		if (dumps == null || dumps.length <= MAX_RETAINED_DUMPS)
		{
			return;
		}

		final List<File> newestFirst = new ArrayList<>(List.of(dumps));
		newestFirst.sort(Comparator.comparingLong(File::lastModified).reversed());

		for (final File stale : newestFirst.subList(MAX_RETAINED_DUMPS, newestFirst.size()))
		{
			try
			{
				final Path stalePath = stale.toPath();
				Files.deleteIfExists(stalePath);
				logger.warn("Removed old heap dump {}", stalePath);
			}
			catch (final IOException ex)
			{
				logger.warn("Could not remove old heap dump " + stale, ex);
			}
		}
	}
}
