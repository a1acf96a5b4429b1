package norvivex.dc;

import static norvivex.ConsoleUnderTest.click;
import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.node;
import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.waitUntil;
import static norvivex.ConsoleUnderTest.withText;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;
import norvivex.service.NorvivexService;

/**
 * Logging in from the login window. A first start has no saved account: the user enters
 * server, port, user and password and saves them, picks the saved account and connects. A wrong
 * password brings the server's Reject into the window; the right one opens the main window.
 * Needs a display.
 */
class LoginWindowTest {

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
    void aWrongPasswordShowsTheRejectAndTheRightOneOpensTheMainWindow() throws Exception {
        standIn = StandIn.start(dir);
        ConsoleUnderTest.start(dir.resolve("home"), standIn.trustStore());

        type("#mServer", standIn.host);
        type("#mPort", String.valueOf(standIn.port));
        type("#mUsername", "alice");
        type("#mPassword", "not-alice");
        click(node("#saveButton").orElseThrow());
        waitUntil("the saved account", () -> node("#mProfileList").isPresent(), 30_000);
        click(withText(node("#mProfileList").get().getScene().getWindow(), "alice").orElseThrow());
        waitUntil("the connect button", () -> node("#loginButton").isPresent(), 30_000);

        click(node("#loginButton").get());
        Node loginContent = node("#spLoginContent").orElseThrow();
        Label error = fx(() -> (Label) loginContent.lookup("#lblError"));
        String wrongPassword = Globals.mBundle.getString("login_wrong_password");
        waitUntil("the refusal in the window", () -> fx(() -> error.isVisible() && wrongPassword.equals(error.getText())), 30_000);
        assertTrue(standIn.waitFor("login as 'alice' rejected", 5000));
        waitUntil("the refused connection closed", () -> serviceState() == NorvivexService.CONNECTION_STATE_DISCONNECTED, 30_000);

        type("#mPassword", "alice");
        click(node("#loginButton").orElseThrow());
        waitUntil("the login", () -> serviceState() == NorvivexService.CONNECTION_STATE_CONNECTED, 60_000);
        waitUntil("the main window", () -> node("#currentChannelLabel").isPresent(), 60_000);
        waitUntil("the login window gone", () -> node("#spLoginContent").isEmpty(), 10_000);
    }

    /** What typing into the field gives. */
    private static void type(String field, String text) {
        TextField textField = (TextField) node(field).orElseThrow(() -> new AssertionError(field + " is not shown"));
        fx(() -> textField.setText(text));
    }
}
