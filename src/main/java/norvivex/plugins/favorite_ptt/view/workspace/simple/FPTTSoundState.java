package norvivex.plugins.favorite_ptt.view.workspace.simple;

/**
 * Текущее состояние звука канала
 */
public enum FPTTSoundState {
    /**
     * Set for a muted channel that comes from a bridge and is not attached.
     */
    NOT_ATTACHE,// канал из моста не подключен
    MUTE,// канал в режиме Mute
    INACTIVE,// канал текущий или прослушивается
    UNDEFINED // состояние не определено
}
