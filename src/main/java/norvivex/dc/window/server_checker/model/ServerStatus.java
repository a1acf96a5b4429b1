/*
 * Server states labelled with localized bundle text, plus a reverse lookup from text to state.
 */
package norvivex.dc.window.server_checker.model;

import java.util.Arrays;

import norvivex.Globals;

public enum ServerStatus {
    UNKNOWN(Globals.mBundle.getString("state_unknown")),
    SERVER_ON(Globals.mBundle.getString("state_on")),
    SERVER_OFF(Globals.mBundle.getString("state_off")),
    ;

    private final String text;

    ServerStatus(String text) {
        this.text = text;
    }

    /**
     * Compares case-insensitively against each state's text, so "ON" matches a text of "On"; no
     * match yields UNKNOWN, and value must not be null.
     */
    public static ServerStatus getStatus(String value){
        return Arrays.stream(values())
                .filter(v -> v.text.toLowerCase().equals(value.toLowerCase()))
                .findFirst()
                .orElse(UNKNOWN);
    }

    public String getText() {
        return text;
    }
}
