package norvivex.plugins.mcgw;

/**
 * Исключение, которое может быть генерации при проверки на доступность MCGW канала для пользователя или канала.
 */
public class NoChannelsAvailableException extends Exception {
    /**
     * Declared by McgwManager.getAvailableChannels, which never throws it.
     */
    public NoChannelsAvailableException() {
        super();
    }
}
