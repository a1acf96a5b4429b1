package norvivex.settings;

import javafx.scene.Node;

/**
 * One page of a settings dialog.
 */
public interface SettingsPresenter {
    String getTitle();

    Node getView();

    void onInitialize();

    void onOpened();

    /**
     * Повертає null, якщо валідно.
     *
     * @return Текст помилки валідації.
     */
    String onValidate();

    /**
     * False означає, що щось не зберіглось, і діалог не треба закривати.
     */
    boolean onSave();

    void onCancel();

    default void onClose() {}

    boolean isNeedRestartApplication();
}
