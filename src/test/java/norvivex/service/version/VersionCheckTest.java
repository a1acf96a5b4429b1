package norvivex.service.version;

import static norvivex.ConsoleUnderTest.find;
import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Optional;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.DialogPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.GeneratedConfig;
import norvivex.StandIn;
import norvivex.dc.core.NorvivexDC;
import norvivex.service.ConnectionSettings;

/**
 * The update check's version rule: a release is offered only when it is newer than the console's
 * own version, compared part by part, a longer version with the same parts being the newer one.
 * Each case asks a PTT stand-in that publishes the release; the console waits on its login window.
 */
class VersionCheckTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // the stand-ins' certificate, made by the first one in dir/tls, is the console's trust store
        StandIn.start(dir).close();
        ConsoleUnderTest.start(dir.resolve("home"), dir.resolve("tls/truststore.jks"));
    }

    @ParameterizedTest
    @CsvSource({"0.9.5, false", "1.0.0, false", "v1.0.1, true", "1.0.0.1, true", "2.0, false", "2.0.0, true", "1.0.1-beta, true"})
    void aReleaseIsOfferedOnlyWhenNewer(String release, boolean offered) throws Exception {
        assertEquals("1.0.0", GeneratedConfig.VERSION);
        try (StandIn standIn = StandIn.start(dir, "update.*.version=" + release)) {
            NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).putApplicationSetting(1, standIn.host);
            fx(() -> new VersionCheck(false).run());
            waitUntil("the release request", () -> standIn.logged(0, "GET /api/updates/"), 10_000);
            // the answer is handled on the window thread at once: an offer is waited for, and one that
            // should not come is looked for during a second
            Optional<DialogPane> offer = Optional.empty();
            for (long end = System.currentTimeMillis() + (offered ? 30_000 : 1000); offer.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(100)) {
                offer = find(DialogPane.class, p -> p.getHeaderText() != null && p.getHeaderText().contains(release));
            }
            assertEquals(offered, offer.isPresent(), release);
            if (offer.isPresent()) {
                DialogPane pane = offer.get();
                fx(() -> ((Button) pane.lookupButton(pane.getButtonTypes().stream()
                        .filter(t -> t.getButtonData() == ButtonBar.ButtonData.NO).findFirst().orElseThrow())).fire());
            }
        }
    }
}
