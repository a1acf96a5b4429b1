package norvivex.dc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the console's main class as its own process, as the README's command does. */
class StartupTest {

    static Process start(Path home, String... args) throws Exception {
        String cp = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", cp, Launcher.class.getName()));
        cmd.addAll(List.of(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        // no display: a copy that gets past its checks stops when the window toolkit can't start
        pb.environment().remove("DISPLAY");
        return pb.start();
    }

    static int exit(Process p) throws Exception {
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the program did not exit");
        return p.exitValue();
    }

    @Test
    void aBadOptionGivesItsErrorAndExitCodeTwo(@TempDir Path home) throws Exception {
        Process p = start(home, "--no-such-option");
        int code = exit(p);
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(2, code);
        assertTrue(out.contains("Unknown option: '--no-such-option'"), out);
    }

    @Test
    void aSecondCopyOnTheSameHomeDirectorySaysItIsAlreadyRunning(@TempDir Path home) throws Exception {
        Path dir = Files.createDirectories(home.resolve(".norvivex-tr(second)"));
        try (SingleInstanceGuard first = SingleInstanceGuard.tryAcquire(dir.toString())) {
            assertNotNull(first);
            Process p = start(home, "-hd", "second");
            assertEquals(0, exit(p));
            assertTrue(new String(p.getInputStream().readAllBytes()).contains("already running"));
        }
    }

    @Test
    void aHomeDirectoryOptionGivesTheCopyItsOwnFolderAndLock(@TempDir Path home) throws Exception {
        Path standard = Files.createDirectories(home.resolve(".norvivex-tr"));
        try (SingleInstanceGuard first = SingleInstanceGuard.tryAcquire(standard.toString())) {
            Process p = start(home, "-hd", "mine");
            exit(p);
            assertTrue(!new String(p.getInputStream().readAllBytes()).contains("already running"));
            assertTrue(Files.exists(home.resolve(".norvivex-tr(mine)").resolve(SingleInstanceGuard.LOCK_FILE_NAME)));
        }
    }
}
