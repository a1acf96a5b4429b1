package norvivex.plugins;

/**
 * An action a plugin attaches to a user; a user holds at most one per plugin.
 */
public interface UserAction {

    Plugin getPlugin();
}
