/*
 * Keeps the current user's favorite PTT list in memory and stores it either in a local application
 * setting or in a server file. The local setting holds a JSON map keyed by user id. The server
 * file's id is kept in the user's "trfvc" config. download must run first: it fills the cache and
 * the confirmed snapshot from the server file, or from the local map if that fails. set replaces
 * the cache at once. Users whose "afvc" config is "1" upload the list, and a failed upload
 * restores the last confirmed snapshot only if it was the newest attempt. Upload callbacks run
 * through the UI executor.
 */
package norvivex.plugins.favorite_ptt.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.util.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.settings.Settings;

public class FavoritePttSettings extends Settings {

    /**
     * Setting keys registered in the constructor; the same numbers are used by the presenter to
     * read and write these values.
     */
    public static final int FAVORITE_PTT_SETTINGS  = 0;
    public static final int FAVORITE_PTT_ZONE_SELECTOR  = 1;

    private static final Logger logger = LoggerFactory.getLogger(FavoritePttSettings.class.getName());
    private static final Gson gson = new GsonBuilder().create();
    /**
     * Local master format: user id as a string mapped to that user's list, so one setting holds
     * the lists of every user on this machine.
     */
    private static final Type DATA_TYPE = new TypeToken<Map<String, List<FavoritePtt>>>() {
    }.getType();
    /**
     * Server file format, a wrapper whose list is read through getFPTTConfig.
     */
    private static final Type DATA_TYPE_NET = new TypeToken<TRFVCEntity>() {
    }.getType();
    /**
     * Used for snapshots, which store the bare list as JSON rather than the server wrapper.
     */
    private static final Type LIST_TYPE = new TypeToken<List<FavoritePtt>>() {
    }.getType();

    /**
     * Null until download has set it, and reset to null at the start of each download, so get can
     * return null in between.
     */
    private List<FavoritePtt> cacheFavoritePtts;
    private final Supplier<User> currentUser;
    private final Uploader uploader;
    private final Executor uiExecutor;
    /**
     * Last value successfully saved on server (rollback target).
     */
    private String confirmedSnapshot;
    /**
     * Monotonic marker of newest issued upload.
     */
    private long latestSave;
    /**
     * Marker of newest successfully uploaded upload.
     */
    private long confirmedSave;

    /**
     * Default wiring: the user comes from the global user manager, content is uploaded as an
     * in-memory stream, and upload callbacks are delivered on the JavaFX application thread.
     */
    public FavoritePttSettings() {
        this(() -> Globals.SERVICE.getUserManager().getCurrentUser(),
                (content, onUploaded, onFailed) ->
                        FtpFileTools.uploadFile(new ByteArrayInputStream(content),
                                onUploaded, onFailed, ConnectionPlugin.getConnectionService()),
                Platform::runLater);
    }

    /**
     * Registers both settings with defaults "{}" (an empty map, so the JSON parse below yields a
     * map) and "0" (selector off).
     */
    FavoritePttSettings(Supplier<User> currentUser, Uploader uploader, Executor uiExecutor) {
        this.currentUser = currentUser;
        this.uploader = uploader;
        this.uiExecutor = uiExecutor;

        registerSetting(FAVORITE_PTT_SETTINGS, "favorite_ptt_settings", "{}", null);
        registerSetting(FAVORITE_PTT_ZONE_SELECTOR, "favorite_ptt_zone_selector", "0", null);
    }

    public boolean isZoneSelectorEnabled() {
        String isZoneSelectorEnabled =
                getApplicationSetting(FAVORITE_PTT_ZONE_SELECTOR);
      // Only the exact string "1" counts as enabled; null or any other value is disabled.
      return "1".equals(isZoneSelectorEnabled);
    }

    public void setZoneSelectorEnabled(boolean enable) {
        putApplicationSetting(FAVORITE_PTT_ZONE_SELECTOR, enable ? "1" : "0");
    }

    public List<FavoritePtt> get() {
        return cacheFavoritePtts;
    }

    /**
     * Editing is allowed when the user has no server file id (null or empty) or has "afvc" set to
     * "1". Example: trfvc "x", afvc "0" gives false.
     */
    public static boolean canEditFPTT() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        boolean afvc = "1".equals(currentUser.getConfigOrDefault("afvc", null));
        String trfvc = currentUser.getConfigOrDefault("trfvc", null);
        return StringUtils.isEmpty(trfvc) || afvc;
    }

    /**
     * Upload is allowed when there is no server file id or when "afvc" is not "1". With a file id
     * and afvc "1" this returns false while canEditFPTT returns true.
     */
    public static boolean canUploadFPTT() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        boolean afvc = "1".equals(currentUser.getConfigOrDefault("afvc", null));
        String trfvc = currentUser.getConfigOrDefault("trfvc", null);
        return StringUtils.isEmpty(trfvc) || !afvc;
    }

    public void download(Consumer<List<FavoritePtt>> consumer) {
        User currentUser = this.currentUser.get();
        // Cleared before the user check, so with no user both stay null and the consumer is never
        // called.
        cacheFavoritePtts = null;
        confirmedSnapshot = null;
        if (currentUser == null) {
            return;
        }

        String trfvc = currentUser.getConfigOrDefault("trfvc", null);
        // Whitespace-only ids count as absent here, while set uses StringUtils.isEmpty, where "  "
        // counts as present.
        if (trfvc == null || trfvc.trim().isEmpty()) {
            /*
             * No remote config file, loading from the local master.
             */
            String json = getApplicationSetting(FAVORITE_PTT_SETTINGS);
            Map<String, List<FavoritePtt>> favoritePttsMap = gson.fromJson(json, DATA_TYPE);
            // A user missing from the map gets a new empty list; it is not written back until set
            // is called.
            cacheFavoritePtts = favoritePttsMap.containsKey(String.valueOf(currentUser.getId()))
                    ? favoritePttsMap.get(String.valueOf(currentUser.getId()))
                    : new ArrayList<>();
            // The snapshot is JSON, so rollBack later builds a fresh copy instead of reusing this
            // list object.
            confirmedSnapshot = gson.toJson(cacheFavoritePtts, LIST_TYPE);
            consumer.accept(cacheFavoritePtts);
        } else {
            FtpFileTools.downloadFile(trfvc, (errorString, content) -> {
                if (errorString == null) {
                    byte[] read = null;
                    try {
                        read = IOUtils.toByteArray(content);
                    } catch (Exception e) {
                        logger.error(String.format("Unable to Download FavoritePTT config fileId: %s", trfvc));
                    }
                    String json = null;
                    try {
                        json = new String(read, StandardCharsets.UTF_8);
                        TRFVCEntity entity = gson.fromJson(json, DATA_TYPE_NET);
                        // A file without the list key leaves the cache null, which triggers the
                        // local fallback below.
                        cacheFavoritePtts = entity.getFPTTConfig();
                    } catch (Exception e) {
                        logger.error(String.format("Unable to parse downloaded FavoritePTT config file: %s\n%s", e.getMessage(), json));
                    }
                } else {
                    String message = String.format(FavoritePttPlugin.getResourceByName("unable_load_config"), trfvc);

                    logger.error(message);
                    // The notification is shown on the JavaFX thread.
                    Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(message,
                            errorString));
                }

                // Reached after a request error, a read or parse failure, or a file with no list.
                // In every such case the local master is used.
                if (cacheFavoritePtts == null) {
                    /*
                     * Failed to read remote config, loading from the local master.
                     */
                    String json = getApplicationSetting(FAVORITE_PTT_SETTINGS);
                    Map<String, List<FavoritePtt>> favoritePttsMap = gson.fromJson(json, DATA_TYPE);
                    cacheFavoritePtts = favoritePttsMap.containsKey(String.valueOf(currentUser.getId()))
                            ? favoritePttsMap.get(String.valueOf(currentUser.getId()))
                            : new ArrayList<>();
                }
                // The consumer is called on every path of this callback, including failures that
                // fell back to local data.
                confirmedSnapshot = gson.toJson(cacheFavoritePtts, LIST_TYPE);
                // Just always send info
                consumer.accept(cacheFavoritePtts);
            }, ConnectionPlugin.getConnectionService());
        }
    }

    public void set(List<FavoritePtt> favoritePtts) {
        set(favoritePtts, null, null);
    }

    /**
     * Applies changes optimistically and invokes the callback after the chosen storage layer
     * (server for admin, local master for non-admins) confirms the save. On failure the latest changes are
     * rolled back to the last confirmed variant, but only if this save is still the newest one,
     * and {@code onFailed} is invoked.
     *
     * @param favoritePtts new list of FavoritePtt
     * @param onSaved      invoked after a successful save; may be {@code null}
     * @param onFailed     invoked after a failed save; may be {@code null}
     */
    public void set(List<FavoritePtt> favoritePtts, Runnable onSaved, Consumer<String> onFailed) {
        // The cache is replaced before any check, so failure paths must call rollBack to undo it.
        cacheFavoritePtts = favoritePtts;

        User currentUser = this.currentUser.get();

        if (currentUser == null) {
            logger.warn("Favorite PTT not saved: no current user");
            rollBack();
            if (onFailed != null) {
                // An empty string stands in as the error text when no user is available.
                onFailed.accept("");
            }
            return;
        }

        String trfvc = currentUser.getConfigOrDefault("trfvc", null);

        // A missing "afvc" config defaults to "0", so such users take the local path.
        if (!"1".equals(currentUser.getConfigOrDefault("afvc", "0"))) {
            /*
             * User without the "afvc" right: the config cannot be saved to the server,
             * so only the local master is updated, and only if there is no remote config.
             */
            if (StringUtils.isEmpty(trfvc)) {
                String json = getApplicationSetting(FAVORITE_PTT_SETTINGS);
                Map<String, List<FavoritePtt>> favoritePttsMap = gson.fromJson(json, DATA_TYPE);

                // Replaces only this user's entry; the other users' lists in the map are kept.
                favoritePttsMap.put(String.valueOf(currentUser.getId()), favoritePtts);
                putApplicationSetting(FAVORITE_PTT_SETTINGS, gson.toJson(favoritePttsMap));
            }
            // The local path counts as confirmed immediately, and onSaved runs synchronously. If a
            // server file id exists, nothing is written.
            confirmedSnapshot = gson.toJson(favoritePtts, LIST_TYPE);
            if (onSaved != null) {
                onSaved.run();
            }
        } else {
            // Each upload gets the next number; the callbacks compare it against the counters to
            // order results that arrive out of order.
            long save = ++latestSave;
            // The list JSON is captured now, so a later set cannot change what this save confirms.
            String sent = gson.toJson(favoritePtts, LIST_TYPE);
            String saveConfig = gson.toJson(new TRFVCEntity(favoritePtts,
                    String.format("UserId:%s, version %s",
                            currentUser.getId(), GeneratedConfig.APP_RELEASE),
                    new Date().toString()));
            uploader.upload(saveConfig.getBytes(StandardCharsets.UTF_8),
                    (status, fileId) -> uiExecutor.execute(() -> {
                        logger.warn("File uploaded. fileId:" + fileId);
                        // The new file id is stored in the user config, so the next download reads
                        // this file.
                        currentUser.putConfig("trfvc", fileId);
                        // Example: saves 1 and 2 are in flight and 2 succeeds first, so
                        // confirmedSave is 2. When 1 succeeds later, 1 > 2 is false and the
                        // snapshot keeps save 2's list.
                        if (save > confirmedSave) {
                            confirmedSave = save;
                            confirmedSnapshot = sent;
                        }
                        if (onSaved != null) {
                            onSaved.run();
                        }
                    }),
                    error -> uiExecutor.execute(() -> {
                        logger.error("Favorite PTT config upload failed: {}", error);
                        /*
                         * Roll back only to the latest save attempt to prevent older save fails
                         * from reverting the newer ones.
                         */
                        if (save == latestSave) {
                            // Example: save 1 fails after save 2 was issued; latestSave is 2, so
                            // nothing is rolled back, but onFailed is still called.
                            rollBack();
                        }
                        if (onFailed != null) {
                            // A null error reaches the callback as an empty string.
                            onFailed.accept(error == null ? "" : error);
                        }
                    }));
        }
    }

    private void rollBack() {
        // Before any download the snapshot is null, so the cache keeps the rejected list.
        if (confirmedSnapshot != null) {
            cacheFavoritePtts = gson.fromJson(confirmedSnapshot, LIST_TYPE);
        }
    }

    /**
     * Abstraction of the async upload of the config content.
     */
    @FunctionalInterface
    interface Uploader {
        /**
         * content is the whole UTF-8 JSON file; onUploaded receives a status and the new file id.
         */
        void upload(byte[] content, BiConsumer<Integer, String> onUploaded, Consumer<String> onFailed);
    }
}
