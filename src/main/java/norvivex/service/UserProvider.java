package norvivex.service;

import norvivex.model.User;

/**
 * A common interface for user providers. UserProviders are needed for resolving user objects from
 * static ids.
 */
public interface UserProvider {

    /**
     * Resolves a user object from its numeric id.
     */
    User getUser(int id);

}
