package norvivex.service;

import norvivex.model.User;

/**
 * Provides access to Norvivex services.
 */
public interface ProtocolContext {

    /**
     * Returns the user this client is logged in as.
     */
    User getCurrentUser();

    User getUser(int userId);

    /**
     * Looks up a user by id among the online users only.
     */
    User getOnlineUser(int userId);

}
