/*
 * Chooses a speaker label, returning the alias untrimmed unless it is null or blank, else the
 * fallback.
 */
package norvivex.plugins.channel;

public final class ConnectorSpeakerLabel {

    private ConnectorSpeakerLabel() {
    }

    public static String connectorTalkerLabel(String nameAlias, String fallbackLabel) {
        return nameAlias == null || nameAlias.trim().isEmpty() ? fallbackLabel : nameAlias;
    }
}
