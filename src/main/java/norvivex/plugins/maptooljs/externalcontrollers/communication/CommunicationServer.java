/*
 * Runs an embedded Jetty server on the loopback address, so only local clients can connect, and
 * serves CommunicationEntry as a javax.websocket endpoint at /communication/. start builds the
 * connector, the servlet context and the websocket container, then starts the server. stop shuts
 * the server down and drops both references, after which getListeningPort reports -1 again.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication;

import javax.websocket.server.ServerContainer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Local websocket server hosting the communication endpoint
 */
public class CommunicationServer {

    private final static Logger logger = LoggerFactory.getLogger( CommunicationServer.class.getName() );

    private Server server;
    private ServerConnector connector;

    public CommunicationServer() {}

    public Server getServer() {
        return server;
    }

    /**
     * Returns -1 when not started; after start(0) it reports the port Jetty actually bound.
     */
    public int getListeningPort() {
        return connector == null ? -1 : connector.getLocalPort();
    }

    public void start(final int listeningPort) throws Exception {
        logger.warn( "Starting communication server.");

        server = new Server();
        connector = new ServerConnector(server);
        connector.setPort( listeningPort );
        connector.setHost("127.0.0.1");
        server.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler( ServletContextHandler.SESSIONS);
        context.setContextPath( "/" );
        server.setHandler( context );

        // Initialize javax.websocket layer
        ServerContainer serverContainer = WebSocketServerContainerInitializer.configureContext(context);

        // Add websocket endpoint to javax.websocket layer
        serverContainer.addEndpoint( CommunicationEntry.class );

        server.start();

        // Logs Jetty's component dump of the running server.
        logger.info( server.dump());
    }

    /**
     * Expects start to have run, since server is used without a null check.
     */
    public void stop() throws Exception {
        logger.warn( "Stopping communication server.");

        server.stop();
        server.destroy();
        server = null;
        connector = null;
    }
}
