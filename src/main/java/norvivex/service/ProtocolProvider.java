package norvivex.service;

import norvivex.plugins.ProtocolHandler;

/**
 * Interface that allows plugin to receive, handle and process data from or to the server.
 */
public interface ProtocolProvider {

    /**
     * Registers a handler that sees data going to or coming from the server.
     */
    public void addProtocolHandler(ProtocolHandler protocolHandler);

    public void removeProtocolHandler(ProtocolHandler protocolHandler);

}
