package norvivex.plugins.maptooljs.externalcontrollers.program;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.FxToolkit;

/**
 * Starting the Map Tool through the launcher script in the bin folder.
 */
class QtProgramControllerTest {

    @TempDir
    static Path dir;
    static Path bin;

    @BeforeAll
    static void binFolderWithASpace() throws Exception {
        // a launcher that writes down the arguments it was given, one a line
        bin = Files.createDirectories(dir.resolve("bin folder"));
        Files.writeString(bin.resolve("run_maptool.sh"), "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$(dirname \"$0\")/arguments\"\n");
        bin.resolve("run_maptool.sh").toFile().setExecutable(true);
        // read once, when the console's globals load
        System.setProperty("NORVIVEX_LOCAL_RUN", "true");
        System.setProperty("norvivex.BIN_FOLDER", bin.toString());
        FxToolkit.start();
    }

    @Test
    void aBinFolderWithASpaceReachesTheScriptAsOneArgument() throws Exception {
        new QtProgramController().execute();
        ConsoleUnderTest.waitUntil("the launcher", () -> Files.exists(bin.resolve("arguments")), 20_000);
        ConsoleUnderTest.waitUntil("its arguments", () -> read().size() > 1, 5_000);
        assertEquals(List.of(bin.toString(), "--map-port=0"), read().subList(0, 2));
    }

    private static List<String> read() {
        try {
            return Files.readAllLines(bin.resolve("arguments"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
