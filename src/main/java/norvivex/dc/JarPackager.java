/*
 * Command-line packager that builds dc.jar from a directory tree, with a given manifest and main
 * class, and then zips a second directory into a separate archive. main needs exactly eight
 * arguments: the first six go to createJar and the last two to zipDirectory. The zip step runs
 * only if createJar returns normally.
 */
package norvivex.dc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class JarPackager {

    public static void main(String[] args) {
        if (args.length != 8) {
            System.err.println("Usage: JarPackager <sourceDir> <outputDir> <prefix> <suffix>");
            return;
        }

        // Arguments in order are the source dir, output dir, manifest path, prefix, suffix and
        // main class; the next two are the zip source dir and the zip output file.
        createJar(args[0], args[1], args[2], args[3], args[4], args[5]);

        try {
            zipDirectory(args[6], args[7]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The output is always dc.jar in outputDirName. A null or empty manifestFile gives a fresh
     * manifest. Main-Class is set in both cases and replaces any value read from the file.
     */
    public static void createJar(String sourceDirName, String outputDirName, String manifestFile, String prefix, String suffix, String mainClass) {
        String jarFileName = "dc.jar";
        File jarFile = new File(outputDirName, jarFileName);

        try {
            Manifest manifest;
            if (manifestFile != null && !manifestFile.isEmpty()) {
                manifest = new Manifest(new FileInputStream(manifestFile));
            } else {
                manifest = new Manifest();
                // Without a version the manifest writes none of its main attributes.
                manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
            }

            manifest.getMainAttributes().putValue("Main-Class", mainClass);
            try (JarOutputStream jarStream = new JarOutputStream(new FileOutputStream(jarFile), manifest)) {
                Path sourcePath = Paths.get(sourceDirName);
                // Only regular files become entries, named by their path relative to the source
                // root with forward slashes, so on Windows "a\B.class" becomes "a/B.class".
                // Directories get no entries of their own.
                Files.walk(sourcePath)
                        .filter(path -> Files.isRegularFile(path))
                        .forEach(file -> {
                            String entryName = sourcePath.relativize(file).toString().replace(File.separatorChar, '/');
                            try {
                                jarStream.putNextEntry(new JarEntry(entryName));
                                Files.copy(file, jarStream);
                                jarStream.closeEntry();
                            } catch (IOException e) {
                                // forEach cannot throw checked exceptions, so a copy failure is
                                // rethrown unchecked and stops the whole jar.
                                throw new RuntimeException(e);
                            }
                        });
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike createJar, a file that fails to copy is reported on stderr and the walk goes on with
     * the next file.
     */
    public static void zipDirectory(String sourceDirName, String outputFileName) throws IOException {
        Path sourceDir = Paths.get(sourceDirName);
        try (ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(outputFileName))) {
            Files.walk(sourceDir)
                    .filter(path -> !Files.isDirectory(path))
                    .forEach(path -> {
                        // Entry names use forward slashes here, like the jar entries.
                        ZipEntry zipEntry = new ZipEntry(sourceDir.relativize(path).toString().replace(File.separatorChar, '/'));
                        try {
                            zipStream.putNextEntry(zipEntry);
                            Files.copy(path, zipStream);
                            zipStream.closeEntry();
                        } catch (IOException e) {
                            System.err.println("Error zipping file: " + path);
                        }
                    });
        }
    }
}
