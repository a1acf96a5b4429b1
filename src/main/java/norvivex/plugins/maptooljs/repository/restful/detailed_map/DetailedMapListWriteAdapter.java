package norvivex.plugins.maptooljs.repository.restful.detailed_map;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.DetailedMapObserverForExternal;
import norvivex.plugins.maptooljs.repository.restful.MapWriteCalls;
import norvivex.plugins.maptooljs.repository.restful.MapWriteFailureReporter;
import norvivex.plugins.maptooljs.repository.restful.MapWriteOp;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.UploadFileRequest;

/**
 * Detailed-map REST write adapter. Each call runs synchronously via {@link MapWriteCalls}, and a
 * failure is passed to the {@link MapWriteFailureReporter} with a retry action and, for updates and
 * deletes when a local map side is present, a re-sync action.
 */
public class DetailedMapListWriteAdapter implements DetailedMapListWriteRepository {

    private static final Logger logger = Logger.getLogger(DetailedMapListWriteAdapter.class.getName());

    private final DetailedMapService service;
    private final ConnectionService connectionService;

    private final MapWriteFailureReporter reporter;
    /** The local repository used by {@link #resync} (null: no re-sync offered). */
    private final DetailedMapListWriteRepository mapSide;

    /**
     * Without a reporter or local map side, failures are only logged and no re-sync is offered.
     */
    public DetailedMapListWriteAdapter(DetailedMapService service, ConnectionService connectionService) {
        this(service, connectionService, MapWriteFailureReporter.NONE, null);
    }

    public DetailedMapListWriteAdapter(DetailedMapService service, ConnectionService connectionService,
                                       MapWriteFailureReporter reporter,
                                       DetailedMapListWriteRepository mapSide) {
        this.service = service;
        this.connectionService = connectionService;
        this.reporter = reporter;
        this.mapSide = mapSide;
    }

    @Override
    public void add(DetailedMap bean) {
        // The file id is only known once the upload succeeds, so a failed upload's Retry re-runs the
        // whole add. No re-sync is offered.
        BiConsumer<Integer, String> success = (code, fileInfoId) -> {
            bean.setFileId(fileInfoId);
            create(bean);
        };
        Consumer<String> failure = err -> fail(MapWriteOp.DETAILED_MAP_CREATE,
                StringUtils.isBlank(err) ? "file upload failed" : err, () -> add(bean), null);
        uploadFile(bean.getFilepath(), success, failure);
    }

    private void create(DetailedMap bean) {
        String failure = MapWriteCalls.run(
                () -> service.createDetailedMap(new DetailedMapService.CreateDetailedMapRequest(bean)),
                code -> code < 400);
        // No re-sync for a create; retry is the only recovery.
        if (failure != null) {
            fail(MapWriteOp.DETAILED_MAP_CREATE, failure, () -> create(bean), null);
        }
    }

    @Override
    public void update(DetailedMap bean) {
        String failure = updateOne(bean);
        if (failure != null) {
            fail(MapWriteOp.DETAILED_MAP_UPDATE, failure, () -> update(bean),
                    () -> resync(List.of(bean.getId())));
        }
    }

    @Override
    public void add(List<DetailedMap> beanList) {
        // Each map is uploaded and created on its own; a failure for one is reported without
        // stopping the rest.
        beanList.forEach(this::add);
    }

    @Override
    public void update(List<DetailedMap> beanList) {
        // Every map is tried; only the failed ones are retried or re-synced.
        List<DetailedMap> remaining = new ArrayList<>();
        String lastReason = null;
        for (DetailedMap bean : beanList) {
            String failure = updateOne(bean);
            if (failure != null) {
                remaining.add(bean);
                // Only the last failure's reason is reported for the whole batch.
                lastReason = failure;
            }
        }
        if (!remaining.isEmpty()) {
            List<Long> ids = remaining.stream().map(DetailedMap::getId).collect(Collectors.toList());
            // Retry covers only the maps that failed, so maps that already succeeded are not
            // updated twice.
            fail(MapWriteOp.DETAILED_MAP_UPDATE, lastReason, () -> update(remaining), () -> resync(ids));
        }
    }

    /** @return the failure reason (status or exception), or null on success. */
    private String updateOne(DetailedMap bean) {
        // Only 200 counts as a successful update.
        return MapWriteCalls.run(
                () -> service.updateDetailedMap(bean.getId(),
                        new DetailedMapService.UpdateDetailedMapRequest(bean)),
                code -> code == 200);
    }

    @Override
    public void delete(Long id) {
        String failure = deleteOne(id);
        if (failure != null) {
            fail(MapWriteOp.DETAILED_MAP_DELETE, failure, () -> delete(id),
                    () -> resync(List.of(id)));
        }
    }

    @Override
    public void delete(List<Long> beanList) {
        List<Long> remaining = new ArrayList<>();
        String lastReason = null;
        for (Long id : beanList) {
            String failure = deleteOne(id);
            if (failure != null) {
                remaining.add(id);
                lastReason = failure;
            }
        }
        if (!remaining.isEmpty()) {
            fail(MapWriteOp.DETAILED_MAP_DELETE, lastReason,
                    () -> delete(remaining), () -> resync(remaining));
        }
    }

    /** Deletes the map on the server and, on success, its uploaded file. */
    private String deleteOne(Long id) {
        // Look the map up before the delete, while it is still known locally.
        DetailedMap existing = DetailedMapObserverForExternal.DETAILED_MAP_MAP.get(id);
        // The map's file is deleted only after the server delete succeeds. The file delete's own
        // outcome is ignored and never reported.
        String failure = MapWriteCalls.run(() -> service.deleteDetailedMap(id), code -> code < 400);
        if (failure == null && existing != null) {
            deleteFile(existing.getFileInfoId(), (code, resp) -> {}, err -> {});
        }
        return failure;
    }

    private void fail(MapWriteOp op, String reason, Runnable retry, Runnable resync) {
        logger.severe(String.format("Failed to execute service operation. %s", reason));
        // Re-sync is offered only when there is a local map side to update.
        reporter.report(op, reason, retry, mapSide == null ? null : resync);
    }

    /** Updates the local map side with the known server version of each of {@code ids}. */
    private void resync(List<Long> ids) {
        for (Long id : ids) {
            // The server version comes from the observer's cache; an id missing there is logged
            // and skipped.
            DetailedMap server = DetailedMapObserverForExternal.DETAILED_MAP_MAP.get(id);
            if (server != null) {
                mapSide.update(server);
            } else {
                logger.warning(String.format("Cannot re-sync detailed map %d: no server version known", id));
            }
        }
    }

    @Override
    public void deleteAll() {
    }

    @Override
    public void rewrite(List<DetailedMap> beanList) {
    }

    private void uploadFile(String detailedMapFilePath,
                            BiConsumer<Integer, String> successCallback,
                            Consumer<String> failureCallback) {
        UploadFileRequest uploadFileRequest = new UploadFileRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                detailedMapFilePath,
                connectionService.getToken()
        );
        uploadFileRequest.setSuccessCallback(successCallback);
        uploadFileRequest.setFailureCallback(failureCallback);
        uploadFileRequest.execute();
    }

    private void deleteFile(String fileId,
                            BiConsumer<Integer, String> successCallback,
                            Consumer<String> failureCallback) {
        DeleteFileRequest deleteFileRequest = new DeleteFileRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(),
                fileId
        );
        deleteFileRequest.setSuccessCallback(successCallback);
        deleteFileRequest.setFailureCallback(failureCallback);
        deleteFileRequest.execute();
    }

}
