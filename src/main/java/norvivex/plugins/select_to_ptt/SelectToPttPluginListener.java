package norvivex.plugins.select_to_ptt;

/**
 * Слушатель изменения состояния выбора канала для ПТТ.
 *
 * @see SelectToPttPlugin#canStartPtt()
 * @see SelectToPttPlugin#isNeededSelect()
 */
public interface SelectToPttPluginListener {
    /**
     * @see SelectToPttPlugin#canStartPtt()
     * @see SelectToPttPlugin#isNeededSelect()
     */
    void onSelectToPttStateUpdated();
}
