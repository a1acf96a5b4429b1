package norvivex.plugins.detailed_map.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;

import norvivex.plugins.detailed_map.DetailedMapCachedRepository;
import norvivex.plugins.detailed_map.DetailedMapPlugin;
import norvivex.plugins_common.local_map.LocalMapListener;
import norvivex.plugins_common.local_map.gson.DetailedMapSerializer;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class DetailedMapService implements ConnectionServiceListener {

    private static final String MAP_FILE_PATH_FORMAT = DetailedMapPlugin.MAP_TOOL_DIRECTORY_PATH + "/file-%s.jpg";
    private static final Gson gson = new GsonBuilder().registerTypeAdapter(DetailedMap.class, new DetailedMapSerializer()).create();
    private final DetailedMapCachedRepository detailedMapRepository;
    private final ConnectionService connectionService;
    private final Map<Long, DetailedMap> detailedMapMap = new ConcurrentHashMap<>();

    private final List<LocalMapListener<DetailedMap>> listeners = new CopyOnWriteArrayList<>();

    public DetailedMapService(ConnectionService connectionService) {
        this.connectionService = connectionService;
        detailedMapRepository =  new DetailedMapCachedRepository(connectionService);
    }

    public void start() {
        connectionService.addListener(this);
    }

    public void stop() {
        connectionService.removeListener(this);
        // Clears the maps, the listeners and the repository cache, so start must be followed by a
        // new list load and the listeners must register again.
        detailedMapMap.clear();
        listeners.clear();
        detailedMapRepository.resetCache();
    }


    /**
     * Создание новой карты с указанием пути к файлу
     * @param detailedMap детализированная карта с заполненными данными
     * @param filePath путь к файлу на компьютере
     * @param successCallback после успешного создания карты
     * @param failureCallback если возникли ошибки
     */
    public void create(DetailedMap detailedMap, String filePath, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        //1. загрузить файл
        BiConsumer<Integer, String> uploadFileSuccessCallback = (c,fileInfoId) -> {
            // The map is created only after the upload returns the file id it must reference.
            detailedMap.setFileId(fileInfoId);
            //2. создать карту на сервере
            detailedMapRepository.create(detailedMap, successCallback, failureCallback);
        };
        detailedMapRepository.uploadFile(filePath, uploadFileSuccessCallback, failureCallback);
    }

    /**
     * Обновление информации о карте
     * @param detailedMap модель карты
     * @param successCallback после успешного обновления с обновленной моделью с сервера
     * @param failureCallback если возникли ошибки
     */
    public void update(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        detailedMapRepository.update(detailedMap, successCallback, failureCallback);
    }

    /**
     * Обновление карты и её файла
     * @param detailedMap модель карты
     * @param filePath путь к новому файлу
     * @param successCallback после успешного обновления с обновленной моделью с сервера
     * @param failureCallback если возникли ошибки
     */
    public void updateWithFiles(DetailedMap detailedMap, String filePath, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        // 1. загрузка файла
        BiConsumer<Integer, String> uploadMapSuccessCallback = (c,fileInfoId) -> {
            // 2. удаление старого файла
            FileUtils.deleteQuietly(new File(getMapFilePath(detailedMap)));
            // The old server file is removed only after the update succeeds, so the map never
            // points at a deleted file. Delete errors are ignored.
            String oldFileInfoId = detailedMap.getFileInfoId();
            BiConsumer<Integer, DetailedMap> updateSuccessCallback = (uc, updatedMap) -> {
                detailedMapRepository.deleteFile(oldFileInfoId, (a,s) -> {
                    // файл карты с сервера удалён
                }, s -> {
                    // ошибка удаления игнорируется
                });
                successCallback.accept(uc, updatedMap);
            };
            // The new file id has to be set only after the old one has been read for deletion
            // above.
            detailedMap.setFileId(fileInfoId);
            // 3. обновление данных
            detailedMapRepository.update(detailedMap, updateSuccessCallback, failureCallback);
        };
        detailedMapRepository.uploadFile(filePath, uploadMapSuccessCallback, failureCallback);
    }

    /**
     * Получение списка детализированных карт
     * @param successCallback с моделью детализированных карт
     * @param failureCallback если возникли ошибки
     */
    public void getDetailedMapList(BiConsumer<Integer, List<DetailedMap>> successCallback, Consumer<String> failureCallback) {
        BiConsumer<Integer, List<DetailedMap>> successCallbackWrapper = (c,detailedMaps) -> {
            detailedMaps.forEach(detailedMap -> {
                // скачать файл, если его ещё нет
                downloadFileIfNeeded(detailedMap);
                // запомнить текущие карты
                detailedMapMap.put(detailedMap.getId(), detailedMap);
            });
            // The caller is notified only after every map has been stored; the downloads started
            // above may still be running.
            successCallback.accept(c,detailedMaps);
        };
        detailedMapRepository.getAll(successCallbackWrapper, failureCallback);
    }

    /**
     * Удаление карты
     * @param detailedMap детализированная карта
     * @param successCallback после удаления
     * @param failureCallback если возникла ошибка
     */
    public void delete(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        // The local copy is removed before the server delete is confirmed, so if the server delete
        // fails the file is simply downloaded again on the next list load.
        FileUtils.deleteQuietly(new File(getMapFilePath(detailedMap)));
        BiConsumer<Integer, DetailedMap> successCallbackWrapper = (c,deletedIndoorLocationLevel) -> {
            // после удаления детализированной карты с сервера
            // нужно удалить на сервере файл,
            // на который она ссылается.
            detailedMapRepository.deleteFile(deletedIndoorLocationLevel.getFileInfoId(), (a,s) -> {
                // файл карты с сервера удалён
            }, s -> {
                // ошибка удаления игнорируется
            });
            successCallback.accept(c, deletedIndoorLocationLevel);
        };
        detailedMapRepository.delete(detailedMap, successCallbackWrapper, failureCallback);
    }

    /**
     * Скачивание файла с сервера,
     * если несуществует в файловой системе по указанному пути
     * кэша
     * @param detailedMap детализированная карта с данными
     */
    private void downloadFileIfNeeded(DetailedMap detailedMap) {
        String filePath = getMapFilePath(detailedMap);
        // The download starts only when there is no local file, so a stale file with the same file
        // id is kept. The result of the download is not checked.
        if (!Files.exists(new File(filePath).toPath())) {
            detailedMapRepository.downloadFile(filePath, detailedMap.getFileInfoId(), (statusCode, s) -> {
                // файл карты скачался
            }, () -> {
                // файл не скачан
            });
        }
    }

    @Override
    public void onDataReceived(String messageType, String message) {
        // A null messageType would throw here, because switch on a String throws
        // NullPointerException. Unknown types are ignored.
        switch (messageType) {
            case "dm_create": {
                DetailedMap detailedMap = processUpdateEvent(message);
                listeners.forEach(localMapListener -> localMapListener.onLocalMapCreated(detailedMap));
                break;
            }
            case "dm_update": {
                DetailedMap detailedMap = processUpdateEvent(message);
                listeners.forEach(localMapListener -> localMapListener.onLocalMapUpdated(detailedMap));
                break;
            }
            case "dm_delete": {
                // The repository cache is reset on every server event, so later reads fetch fresh
                // data.
                detailedMapRepository.resetCache();
                // удалить карты по списку идентификаторов
                Type detailedMapIdsType = new TypeToken<List<Long>>() {}.getType();
                List<Long> detailedMapIds = gson.fromJson(message, detailedMapIdsType);
                detailedMapIds.forEach(mapId -> {
                    DetailedMap map = detailedMapMap.remove(mapId);
                    // Ids that were never loaded into the local map are skipped, so no listener
                    // call and no file deletion happen for them.
                    if (map == null) {
                        return;
                    }
                    deleteFile(map);
                    listeners.forEach(localMapListener -> localMapListener.onLocalMapDeleted(map));
                });
                break;
            }
        }
    }

    private DetailedMap processUpdateEvent(String message) {
        detailedMapRepository.resetCache();
        DetailedMap map = gson.fromJson(message, DetailedMap.class);
        // remember existing map for just-in-time getting
        detailedMapMap.put(map.getId(), map);
        // скачать файл карты, если его ещё нет
        downloadFileIfNeeded(map);
        return map;
    }

    private void deleteFile(DetailedMap map) {
        // удалить локальный файл карты
        FileUtils.deleteQuietly(new File(getMapFilePath(map)));
    }

    public void addListener(LocalMapListener<DetailedMap> listener) {
        listeners.add(listener);
    }

    public void removeListener(LocalMapListener<DetailedMap> listener) {
        listeners.remove(listener);
    }
    /**
     * The local file name comes from the file id, so uploading a new file gives the map a new
     * local path.
     */
    public String getMapFilePath(DetailedMap detailedMap) {
        return String.format(MAP_FILE_PATH_FORMAT, detailedMap.getFileInfoId());
    }
}
