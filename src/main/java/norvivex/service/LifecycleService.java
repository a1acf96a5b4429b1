package norvivex.service;

/**
 * Defines a standard interface for services that have a lifecycle.
 */
public interface LifecycleService {
    /**
     * Initializes the service. This method should be called before start()
     * and can be used to set up connections, authorization, resources, etc.
     */
    void init();

    /**
     * Starts the service. This method typically starts main
     * threads or services.
     */
    void start();

    /**
     * Stops the service and releases resources.
     * This method should gracefully shut down all services and release all
     * resources that were initialized during init() or start().
     */
    void stop();

    /**
     * Return the service to its initial state.
     */
    void reset();
}
