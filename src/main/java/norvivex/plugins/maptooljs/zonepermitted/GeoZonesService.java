/*
 * Keeps one local copy of the connected server's zone file in step with the file id that the
 * server configuration publishes under mbovl. The repository stores the file id and the MD5 of the
 * downloaded file for each host and port. The file itself lives in the map_tool_zones folder as
 * host-port-fileId.txt. checkAndUpdateMaptoolZoneFileJSON downloads, verifies or removes the file.
 * getZonesFileJSON returns the text only when both id and hash match, and otherwise starts a
 * refresh and returns null. A finished download is announced by posting ZonePermittedFileDowloaded
 * on the event bus.
 */
package norvivex.plugins.maptooljs.zonepermitted;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BiConsumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.request.DownloadFileRequest;

public class GeoZonesService {

    /**
     * Created in the working directory when the class loads.
     */
    public static final String MAP_TOOL_ZONES_DIRECTORY_PATH = WorkingDirectoryManager.getInstance().createFolderInWorkingDirectoryIfNotExist("map_tool_zones");
    private static final Logger logger = LoggerFactory.getLogger(GeoZonesService.class.getName());
    private final ZonesFileJSONRepository zonesFileJsonRepository;

    public GeoZonesService() {
        this.zonesFileJsonRepository = new ZonesFileJSONRepository();
    }


    private boolean update(String serverName, long serverPort, String fileId, String hash) {
        return zonesFileJsonRepository.update(serverName, serverPort, fileId, hash);
    }

    /**
     * The stored id is read before the row is deleted because the file name needs it. With no row
     * the id is empty, and deleteQuietly ignores the missing file.
     */
    private boolean remove(String serverName, long serverPort) {
        final String savedZonesFileId = zonesFileJsonRepository.getFileIdForServer(serverName, serverPort);
        final String savedZonesFileName = String.format("%s-%s-%s", serverName, serverPort, savedZonesFileId);
        FileUtils.deleteQuietly(new File(String.format("%s/%s.txt", MAP_TOOL_ZONES_DIRECTORY_PATH, savedZonesFileName)));

        return zonesFileJsonRepository.remove(serverName, serverPort);
    }

    private String getFileIdForServer(String serverName, long serverPort) {
        return zonesFileJsonRepository.getFileIdForServer(serverName, serverPort);
    }


    /**
     * The base address is host:port of the current connection, and the connection service's token
     * goes with the request.
     */
    private void downloadFile(String filePath, String fileId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        DownloadFileRequest request = new DownloadFileRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                fileId,
                filePath,
                ConnectionPlugin.getConnectionService().getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }


    /**
     * A blank configured id removes the record and the file. A new id removes the old entry and
     * downloads the new file. An unchanged id re-hashes the file and, on mismatch, removes the
     * entry and calls itself again; the deleted row makes the saved id empty, so that call takes
     * the download branch.
     */
    public void checkAndUpdateMaptoolZoneFileJSON() {
        String zonesFileId = Globals.SERVICE.getServerManager().getConfigOrDefault("mbovl", "");
        String savedZonesFileId = zonesFileJsonRepository.getFileIdForServer(ConnectionUtil.getHost(), ConnectionUtil.getPort());

        if (StringUtils.isNotBlank(zonesFileId)) {
            String tempZonesFileName = String.format("%s-%s-%s", ConnectionUtil.getHost(), ConnectionUtil.getPort(), zonesFileId);
            String filePath = String.format("%s/%s.txt", MAP_TOOL_ZONES_DIRECTORY_PATH, tempZonesFileName);

            if (!zonesFileId.equals(savedZonesFileId)) {
                remove(ConnectionUtil.getHost(), ConnectionUtil.getPort());

                // If the downloaded file cannot be read, an empty hash is stored, which never
                // equals a computed MD5, so the next check treats the entry as stale.
                downloadFile(filePath, zonesFileId, (responseCode, responseBody) -> {
                    String md5Downloaded;
                    try {
                        md5Downloaded = ZoneFileDigest.md5Hex(Paths.get(filePath));
                    } catch (IOException e) {
                        logger.error("Read zone file after download error");
                        md5Downloaded = "";
                    }
                    if (update(ConnectionUtil.getHost(), ConnectionUtil.getPort(), zonesFileId, md5Downloaded)) {
                        Globals.EVENT_BUS.post(new ZonePermittedFileDowloaded());
                    } else {
                        logger.error("Save zone file data in database error");
                    }
                }, () -> logger.error("Download zone file error"));

            } else {
                String md5Actual;
                try {
                    md5Actual = ZoneFileDigest.md5Hex(Paths.get(filePath));
                    String md5 = zonesFileJsonRepository.getFileHashForServer(ConnectionUtil.getHost(), ConnectionUtil.getPort());
                    if (!md5Actual.equals(md5)) {
                        if (remove(ConnectionUtil.getHost(), ConnectionUtil.getPort())) {
                            checkAndUpdateMaptoolZoneFileJSON();
                        } else {
                            logger.error("Delete zone file data from database error");
                        }
                    }
                } catch (IOException e) {
                    logger.error("Check zone file error");
                }
            }
        } else {
            remove(ConnectionUtil.getHost(), ConnectionUtil.getPort());
        }
    }


    /**
     * Returns null when the saved id is missing or differs from the configured one, when the hash
     * no longer matches, or when the file cannot be read. Each of these first triggers a refresh,
     * so the text is available only after the download event.
     */
    public String getZonesFileJSON() {
        String id = getFileIdForServer(ConnectionUtil.getHost(), ConnectionUtil.getPort());
        String savedZonesFileName;

        if (StringUtils.isBlank(id) || !id.equals(Globals.SERVICE.getServerManager().getConfigOrDefault("mbovl", ""))) {
            checkAndUpdateMaptoolZoneFileJSON();
            return null;

        } else {
            String actualHash;
            savedZonesFileName = String.format("%s-%s-%s", ConnectionUtil.getHost(), ConnectionUtil.getPort(), id);
            String path = String.format("%s/%s.txt", MAP_TOOL_ZONES_DIRECTORY_PATH, savedZonesFileName);

            try {
                actualHash = ZoneFileDigest.md5Hex(Paths.get(path));
                String hash = zonesFileJsonRepository.getFileHashForServer(ConnectionUtil.getHost(), ConnectionUtil.getPort());

                if (!actualHash.equals(hash)) {
                    if (remove(ConnectionUtil.getHost(), ConnectionUtil.getPort())) {
                        checkAndUpdateMaptoolZoneFileJSON();
                        return null;
                    } else {
                        logger.error("Delete zone file data from database error");
                    }
                }

                return readFile(String.format("%s/%s.txt", MAP_TOOL_ZONES_DIRECTORY_PATH, savedZonesFileName));

            } catch (IOException e) {
                logger.error("Read zone file error, try download");
                remove(ConnectionUtil.getHost(), ConnectionUtil.getPort());
                checkAndUpdateMaptoolZoneFileJSON();
                return null;
            }
        }

    }

    @NotNull
    private String readFile(String path) throws IOException {
        byte[] encoded = Files.readAllBytes(Paths.get(path));
        return new String(encoded, StandardCharsets.UTF_8);
    }

}
