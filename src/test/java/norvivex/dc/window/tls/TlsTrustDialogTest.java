package norvivex.dc.window.tls;

import static norvivex.ConsoleUnderTest.click;
import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.node;
import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.texts;
import static norvivex.ConsoleUnderTest.waitUntil;
import static norvivex.ConsoleUnderTest.window;
import static norvivex.ConsoleUnderTest.withText;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.security.tls.NorvivexTls;
import norvivex.security.tls.TlsPolicy;
import norvivex.service.NorvivexService;

/**
 * The console started without the stand-in's trust store meets its self-signed
 * certificate. Unless the user allowed exceptions (Settings, connection page) it only says the
 * connection is blocked; once allowed, it asks: Cancel keeps it out, "trust and connect" logs in
 * and pins the server's key. Needs a display.
 */
class TlsTrustDialogTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @AfterAll
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void theUserDecidesOnTheUntrustedCertificate() throws Exception {
        standIn = StandIn.start(dir);
        ConsoleUnderTest.start(dir.resolve("home"), null);
        type("#mServer", standIn.host);
        type("#mPort", String.valueOf(standIn.port));
        type("#mUsername", "alice");
        type("#mPassword", "alice");
        click(node("#saveButton").orElseThrow());
        waitUntil("the saved account", () -> node("#mProfileList").isPresent(), 30_000);
        click(withText(node("#mProfileList").get().getScene().getWindow(), "alice").orElseThrow());
        waitUntil("the connect button", () -> node("#loginButton").isPresent(), 30_000);
        String title = bundle("tls_dialog_title");

        // exceptions are off: the console says the connection is blocked
        click(node("#loginButton").get());
        Window blocked = waitForWindow(title);
        assertTrue(texts(blocked).contains(bundle("tls_blocked_note")), texts(blocked).toString());
        assertFalse(texts(blocked).contains(bundle("tls_connect_anyway")), texts(blocked).toString());
        click(withText(blocked, "OK").orElseThrow());
        waitUntil("the failed login", () -> window(title).isEmpty() && serviceState() == 0, 30_000);

        // the user allows exceptions on the settings' connection page
        click(node(".settings-button").orElseThrow());
        Window settings = waitForWindow(bundle("menu_settings"));
        Node allowLabel = withText(settings, bundle("settings_tls_allow_exceptions") + ":").orElseThrow();
        click(fx(() -> (CheckBox) allowLabel.getParent().lookup(".check-box")));
        click(withText(settings, bundle("save")).orElseThrow());
        waitUntil("the settings saved", () -> window(bundle("menu_settings")).isEmpty(), 30_000);
        assertTrue(TlsPolicy.allowUserExceptions());

        // Cancel: no connection, nothing pinned
        click(node("#loginButton").orElseThrow());
        Window refused = waitForWindow(title);
        click(withText(refused, bundle("tls_do_not_connect")).orElseThrow());
        waitUntil("the refused login", () -> window(title).isEmpty() && serviceState() == 0, 30_000);
        assertNull(NorvivexTls.pinStore().find(standIn.host, standIn.port));

        // trust and connect: logged in, the key pinned
        click(node("#loginButton").orElseThrow());
        Window accepted = waitForWindow(title);
        click(withText(accepted, bundle("tls_connect_anyway")).orElseThrow());
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
        assertNotNull(NorvivexTls.pinStore().find(standIn.host, standIn.port));
    }

    private static Window waitForWindow(String title) throws InterruptedException {
        waitUntil("the window " + title, () -> window(title).isPresent(), 30_000);
        return window(title).get();
    }

    private static String bundle(String key) {
        return Globals.mBundle.getString(key);
    }

    /** What typing into the field gives. */
    private static void type(String field, String text) {
        TextField textField = (TextField) node(field).orElseThrow(() -> new AssertionError(field + " is not shown"));
        fx(() -> textField.setText(text));
    }
}
