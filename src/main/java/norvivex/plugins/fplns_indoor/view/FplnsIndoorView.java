package norvivex.plugins.fplns_indoor.view;

import java.util.ArrayList;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.TitledPane;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.AnchorPane;

import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.view.model.FloorPlanDownload;
import norvivex.plugins_common.local_map.view.LocalMapView;

/**
 * Shows either the placeholder or the buildings view, never both at once; every state method sets
 * both visibility flags.
 */
public class FplnsIndoorView extends AnchorPane {
    private LocalMapView localMapView;
    private PlaceholderFplns placeholder;
    private BuildingsView bldView;
    private TitledPane buildingsPane;
    private TitledPane floorsPane;

	/**
	 * Данный метод производит инициализацию всех полей отображения
	 *
	 * @param localMapView
	 * @param buildingsTableView
	 * @param floorsTableView
	 * @param onDragOver
	 * @param onDragDropped
	 */
	public void init(LocalMapView localMapView,
					 BuildingsTableView buildingsTableView,
					 FloorsTableView floorsTableView,
					 Consumer<DragEvent> onDragOver,
					 Consumer<DragEvent> onDragDropped) {
		this.localMapView = localMapView;
		buildingsPane = new TitledPane(
				FplnsIndoor.getResourceByName("buildings"),
				buildingsTableView);
		buildingsPane.setMaxHeight(200);
		floorsPane = new TitledPane(
				FplnsIndoor.getResourceByName("floors"),
				floorsTableView);
		floorsPane.setExpanded(false);

		placeholder = new PlaceholderFplns();
		bldView = new BuildingsView(localMapView, buildingsPane, floorsPane);
		// Binding managed to visible lets the hidden child take no layout space.
		placeholder.managedProperty().bind(placeholder.visibleProperty());
		bldView.managedProperty().bind(bldView.visibleProperty());
		// Starts on the placeholder; the buildings view appears only through setReadyState.
		bldView.setVisible(false);
		setOnDragOver(onDragOver::accept);
		setOnDragDropped(onDragDropped::accept);

		// The placeholder is added last, so it is drawn above the buildings view.
		getChildren().addAll(bldView, placeholder);
	}

    public void expandFloors() {
        floorsPane.setExpanded(true);
    }

	/**
	 * Данный метод переключает отображение на
	 * ошибку загрузки файла конфигурации
	 *
	 */
	public void setErrorState() {
		bldView.setVisible(false);
		placeholder.setVisible(true);
		placeholder.configFileDownloadError();
	}

	/**
	 * Данный метод переключает отображение на
	 * процесс загрузки файла конфигурации
	 *
	 */
	public void setDownloadState() {
		bldView.setVisible(false);
		placeholder.setVisible(true);
		placeholder.configDownload();
	}

	/**
	 * Данный метод переключает отображение на
	 * отсутствие файла конфигурации
	 *
	 */
	public void setNotFindConfigState() {
		bldView.setVisible(false);
		placeholder.setVisible(true);
		placeholder.configFileNotFound();
	}

	/**
	 * Данный метод переключает отображение на
	 * процесс загрузки изображений
	 *
	 */
	public void setDownloadImagesState() {
		bldView.setVisible(false);
		placeholder.setVisible(true);
		placeholder.downloadImages();
	}

	/**
	 * Данный метод переключает отображение на
	 * проверку зависимостей и сбрасывает карту
	 *
	 */
	public void setCheckDependenciesState() {
		bldView.setVisible(false);
		placeholder.setVisible(true);
		placeholder.checkDependencies();
		// The map may be absent if init was given null, hence the check.
		if(localMapView != null) {
			localMapView.reset();
		}
	}

	/**
	 * Данный метод показывает здания и скрывает заглушку
	 */
	public void setReadyState() {
		bldView.setVisible(true);
		placeholder.setVisible(false);
		placeholder.setReadyState();
	}

	/**
	 * Данный метод заполняет таблицу с загружаемыми
	 * изображениями для отображения процесса загрузки
	 *
	 * @param downloadList
	 */
	public void setDownloadList(ArrayList<FloorPlanDownload> downloadList) {
		placeholder.setDownloadList(downloadList);
	}

	/**
	 * Данный метод отмечает начало загрузки изображения
	 *
	 * @param fileId
	 * @param name
	 */
	public void imageStartDownload(String fileId, String name) {
		// The image methods may be called off the JavaFX thread, so the update is posted to it;
		// the state setters other than setReady run directly and need the caller to be on the FX
		// thread.
		Platform.runLater(() ->
			placeholder.startDownloadImage(fileId, name));
	}

	/**
	 * Данный метод отмечает ошибку загрузки изображения
	 *
	 * @param fileId
	 * @param name
	 */
	public void imageErrorDownload(String fileId, String name) {
		Platform.runLater(() ->
				placeholder.errorDownloadImage(fileId, name));
	}

	/**
	 * Данный метод отмечает успешную загрузку изображения
	 *
	 * @param fileId
	 * @param name
	 */
	public void imageDownloaded(String fileId, String name) {
		Platform.runLater(() ->
				placeholder.okDownloadImage(fileId, name));
	}

	/**
	 * Данный метод переключает отображение в состояние
	 * готовности в потоке JavaFX
	 *
	 */
	public void setReady() {
		Platform.runLater(this::setReadyState);
	}

	public void setCallbackShowWindow(Consumer<Integer> callback) {
		bldView.setCallbackShowWindow(callback);
	}
}
