package norvivex.service;

import norvivex.plugins.ProtocolHandler;

/**
 * Basic interface for every service that has interaction with Norvivex Core/Server.
 */
public interface Service {

    /**
     * Returns the handler this service uses to exchange data with the server.
     */
    ProtocolHandler getProtocolHandler();

}
