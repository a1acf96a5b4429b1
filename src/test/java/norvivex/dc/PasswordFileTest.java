package norvivex.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of --pass-file: UTF-8, at most 4096 bytes, exactly one trailing line break
 * dropped, and --pass wins over it; a bad option is reported instead of thrown.
 */
class PasswordFileTest {

    @TempDir
    Path dir;

    @Test
    void oneTrailingLineBreakIsDroppedAndTheRestKept() throws Exception {
        assertEquals(" pass word \n", passwordFrom(" pass word \n\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("pässwörd", passwordFrom("pässwörd\r\n".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void aFileOfMoreThan4096BytesIsRefused() throws Exception {
        assertEquals("a".repeat(4096), passwordFrom("a".repeat(4096).getBytes(StandardCharsets.UTF_8)));
        ApplicationContext context = parse("--pass-file", write("a".repeat(4097).getBytes(StandardCharsets.UTF_8)));
        assertNull(context.getPassword());
        assertEquals("file-error(too-large)", context.getPasswordSource());
    }

    @Test
    void aFileThatIsNotUtf8OrHoldsOnlyALineBreakIsRefused() throws Exception {
        ApplicationContext latin1 = parse("--pass-file", write(new byte[] {'p', (byte) 0xe4, 's', 's'}));
        assertNull(latin1.getPassword());
        assertTrue(latin1.getPasswordSource().startsWith("file-error("), latin1.getPasswordSource());
        ApplicationContext empty = parse("--pass-file", write(new byte[] {'\n'}));
        assertNull(empty.getPassword());
        assertEquals("file-error(empty)", empty.getPasswordSource());
    }

    @Test
    void thePassOptionWinsOverTheFile() throws Exception {
        ApplicationContext context = parse("-p", "typed", "--pass-file", write("filed\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("typed", context.getPassword());
        assertEquals("arg+file-ignored", context.getPasswordSource());
    }

    @Test
    void aBadOptionIsReportedWithTheUsage() {
        StringBuilder report = new StringBuilder();
        assertEquals(2, new ApplicationContext().parseParametersOrReport(new String[] {"-sp", "port"}, report::append));
        assertTrue(report.toString().contains("--server-port"), report.toString());
    }

    private String passwordFrom(byte[] content) throws Exception {
        ApplicationContext context = parse("--pass-file", write(content));
        assertEquals("file", context.getPasswordSource());
        return context.getPassword();
    }

    private static ApplicationContext parse(String... args) {
        ApplicationContext context = new ApplicationContext();
        assertEquals(0, context.parseParametersOrReport(args, report -> { }));
        return context;
    }

    private String write(byte[] content) throws Exception {
        Path file = Files.createTempFile(dir, "pass", "");
        Files.write(file, content);
        return file.toString();
    }
}
