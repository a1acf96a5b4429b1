package norvivex.service;

import java.lang.reflect.Field;

import norvivex.Globals;
import norvivex.model.User;

/** Makes a user the console's current user in a test, as the login does once the server answered. */
public final class LoggedInUser {

    private LoggedInUser() {
    }

    /** Needs the JavaFX toolkit (FxToolkit.start). */
    public static User of(int id, String name) throws ReflectiveOperationException {
        User user = new User();
        user.setId(id);
        user.setName(name);
        Field current = NorvivexServiceManager.class.getDeclaredField("mCurrentUser");
        current.setAccessible(true);
        current.set(Globals.SERVICE.getUserManager(), user);
        return user;
    }
}
