package norvivex.service.connection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import norvivex.StandIn;
import norvivex.plugins.connection.ConnectionPlugin;

/**
 * Logs a user in at the stand-in's HTTP API and hands the answer to the console's connection
 * service as its login answer, so that every request the plugins send carries that session.
 */
public final class StandInLogin {

    private StandInLogin() {
    }

    public static String logIn(StandIn standIn, int userId, String password) throws Exception {
        Map<String, Object> answer = standIn.call("POST", "/api/sessions", null,
                "{\"id\":" + userId + ",\"password\":\"" + password + "\"}");
        ConnectionService service = ConnectionPlugin.getConnectionService();
        service.onAuthResult(service.sessionEpoch(), "https://" + standIn.host, standIn.httpPort, answer, false,
                null, () -> { });
        assertTrue(service.getToken() != null && !service.getToken().isBlank(), "no session: " + answer);
        return service.getToken();
    }
}
