package norvivex.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarPackagerTest {

    @Test
    void packsTheJarWithItsMainClassThenZipsTheSecondDirectory(@TempDir Path dir) throws Exception {
        Path classes = Files.createDirectories(dir.resolve("classes/a/b"));
        Files.writeString(classes.resolve("C.class"), "x");
        Path dist = Files.createDirectories(dir.resolve("dist/lib"));
        Files.writeString(dist.resolve("readme.txt"), "hello");
        Path out = Files.createDirectories(dir.resolve("out"));

        JarPackager.main(new String[] {dir.resolve("classes").toString(), out.toString(), "", "p", "s",
                "norvivex.dc.core.NorvivexDC", dir.resolve("dist").toString(), out.resolve("dist.zip").toString()});

        try (JarFile jar = new JarFile(out.resolve("dc.jar").toFile())) {
            assertEquals("norvivex.dc.core.NorvivexDC", jar.getManifest().getMainAttributes().getValue("Main-Class"));
            assertNotNull(jar.getEntry("a/b/C.class"));
        }
        try (ZipFile zip = new ZipFile(out.resolve("dist.zip").toFile())) {
            assertEquals(1, zip.stream().filter(e -> e.getName().endsWith("readme.txt")).count());
        }
    }
}
