package norvivex.plugins.record.export;

import static norvivex.ConsoleUnderTest.plugin;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.StandIn;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.settings.Scheduler;

/**
 * The local-records export of the console logged in as alice to the PTT server stand-in, in the
 * test's JVM (needs a display).
 */
class ExportProcessorTest {

    @TempDir
    static Path dir;

    @Test
    void aMediaFileThatCannotBeCopiedLeavesItsRowInMediaCsv() throws Exception {
        try (StandIn standIn = StandIn.start(dir)) {
            ConsoleUnderTest.logIn(dir.resolve("home"), standIn, "alice");
            waitUntil("the record plugin", () -> plugin(RecordPlugin.class).isEnabled(), 60_000);

            long from = System.currentTimeMillis();
            AudioSampleInfo info = new AudioSampleInfo();
            info.setName("never-written");   // no track file for it in the recordings folder
            info.setType(AudioSampleType.STATIC_GROUP_CALL_VOICE);
            info.setStartTimestamp(from);
            info.setEndTimestamp(from + 5_000);
            info.setAudioSampleUserSessions(new ArrayList<>());
            plugin(RecordPlugin.class).getAudioSampleInfoService().create(info);

            Path out = Files.createDirectories(dir.resolve("export"));
            new ExportProcessor(new ExportDialogBuilder.ExportInfoRecord(List.of(Scheduler.Services.Audio),
                    from - 60_000, from + 60_000, out.toString())).doExport();

            assertTrue(Files.readString(out.resolve("media.csv")).contains("\"00:05\""));   // the sample's row, its duration
        }
    }
}
