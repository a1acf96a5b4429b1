package norvivex.service.connection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import norvivex.StandIn;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.ConnectionSettings;

/**
 * Logs a user in at the stand-in's HTTP API through the console's own connection service, as the
 * login's authorisation does: the stand-in becomes the server of the connection settings and its
 * trust store the JVM's default one; the service opens its event stream, and every request the
 * plugins send carries that session. Needs the JavaFX toolkit (FxToolkit.start) for the settings.
 */
public final class StandInLogin {

    private StandInLogin() {
    }

    public static String logIn(StandIn standIn, int userId, String password) throws Exception {
        System.setProperty("javax.net.ssl.trustStore", standIn.trustStore().toString());
        NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class).putApplicationSetting(ConnectionSettings.SERVER, standIn.host);
        Map<String, Object> answer = standIn.call("POST", "/api/sessions", null, "{\"id\":" + userId + ",\"password\":\"" + password + "\"}");
        ConnectionService service = ConnectionPlugin.getConnectionService();
        // what the login's authorisation does before it asks: the server of the settings becomes the session's
        service.syncServerIdentity();
        Field sessionIdentity = ConnectionService.class.getDeclaredField("sessionIdentity");
        sessionIdentity.setAccessible(true);
        sessionIdentity.set(service, service.readServerIdentity());
        service.onAuthResult(service.sessionEpoch(), "https://" + standIn.host, StandIn.HTTP_PORT, answer, true, null, () -> { });
        assertTrue(service.getToken() != null && !service.getToken().isBlank(), "no session: " + answer);
        return service.getToken();
    }
}
