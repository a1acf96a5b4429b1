package norvivex.modules.player_video.data;

/** Интерфейс источника данных */
public interface Provider<T> {

    /** Возвращает данные по их текущему порядковому номеру */
    public T get(long index);

} //interface Provider
