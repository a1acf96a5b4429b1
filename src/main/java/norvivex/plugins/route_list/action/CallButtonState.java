package norvivex.plugins.route_list.action;

/**
 * Состояние кнопки вызова рации
 */
public enum CallButtonState {

    /**
     * Готово к вызову выделенных рации
     */
    READY,

    /**
     * Не выделена ни одна радиостанция как цель вызова
     */
    NO_SELECTION,

    /**
     * Вызовы радиостанциий недоступны
     */
    NOT_ALLOWED;

    /**
     * Имя конфигурации, определяющей доступность вызовов РК
     */
    public static final String ALLOW_RC_RODON = "allow_rc_rodon";

    /**
     * @param allowRcRodonValue значение конфигурации, определяющей доступность вызовов РК
     * @return {@code true}, если значение позволяет вызовы РК в приложении "род-он"
     */
    public static boolean routeCallsAllowed(String allowRcRodonValue) {
        // Only the exact string "1" allows calls; null or any other value means not allowed.
        return "1".equals(allowRcRodonValue);
    }

    /**
     * @param selectedCount количество выделенных РК
     * @param allowed       разрешены ли вызовы
     * @return состояние кнопки вызова РК
     */
    public static CallButtonState of(int selectedCount, boolean allowed) {
        // Not allowed takes priority over the selection count, so a selection never enables the
        // button when calls are disabled.
        if (!allowed) {
            return NOT_ALLOWED;
        }
        // A count of zero or below gives NO_SELECTION.
        return selectedCount > 0 ? READY : NO_SELECTION;
    }
}
