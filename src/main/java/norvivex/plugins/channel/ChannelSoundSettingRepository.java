/*
 * Stores per-channel sound settings (device name, volume level and two volume key strings) in the
 * channel_sound_setting table, scoped by server host, server port, current user id and channel id,
 * and keeps an in-memory copy for the current scope. Construction takes a connection from the
 * supplier and rebuilds the table if any probed column is missing. Each write first re-acquires
 * the connection if needed, runs its statement and then reloads both caches through
 * initListSoundChannelSettings. load fills fresh maps and installs them together through
 * replaceCaches. getDeviceEntry and shortAlreadyExists read only those caches, so they see nothing
 * until a load or clear has run, since construction loads nothing.
 */
package norvivex.plugins.channel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.function.Supplier;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.database.DatabaseBootstrap;

public class ChannelSoundSettingRepository {

    private static final Logger logger = LoggerFactory.getLogger(ChannelSoundSettingRepository.class.getName());

    /**
     * Source of connections; the package-private constructor accepts any supplier, and a null
     * result leaves the repository working without a database.
     */
    private final Supplier<Connection> connectionSource;
    /**
     * Cached connection, replaced by ensureConnection whenever it is null or closed.
     */
    private Connection dbConnection;
    /**
     * Channel id to its entry for the current scope; null until load, clear or a failed connection
     * installs a map.
     */
    private HashMap<Integer, ChannelDeviceEntry> listChannelSoundSetting = null;
    /**
     * Volume key string (up or down) to the channel id that uses it; if two channels share a key,
     * the row read last wins.
     */
    private HashMap<String, Integer> shortCutList = null;

    public ChannelSoundSettingRepository() {
        this(DatabaseBootstrap::getSettingConnection);
    }

    /**
     * Runs init immediately so the table exists before any add, remove or load.
     */
    ChannelSoundSettingRepository(Supplier<Connection> connectionSource) {
        this.connectionSource = connectionSource;
        init();
    }


    /**
     * Returns the live map, not a copy, and null before the first load or clear.
     */
    public HashMap<Integer, ChannelDeviceEntry> getListChannelSoundSetting() {
        return listChannelSoundSetting;
    }

    /**
     * A null connection skips the schema check; SQL failures are logged and shown through the
     * notification manager, while any other exception is rethrown wrapped and fails construction.
     */
    private void init() {
        try {
            dbConnection = connectionSource.get();
            if (dbConnection != null && !schemaExists(dbConnection))
                createSchema(dbConnection);
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Probes the table and then each of the eight columns with a count query, returning false at
     * the first query that fails; for example a table lacking volume_down yields false, and the
     * caller then drops and recreates it, losing the stored rows.
     */
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(user_id) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(channel_id) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(device_name) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(volume) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(volume_up) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(volume_down) FROM channel_sound_setting;");
        } catch (SQLException ex) {
            return false;
        }

        return true;
    }

    /**
     * Drops then recreates the table; the drop is expected to fail when no table exists and only
     * logs a warning, and a failed create is only logged, so this returns normally even when no
     * table was made.
     */
    private void createSchema(Connection connection) throws SQLException {

        Statement st = null;
        try {
            st = connection.createStatement();
            // @formatter:off
            st.executeUpdate("DROP TABLE channel_sound_setting");
            // @formatter:on
        } catch (SQLException ex) {
            logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }

        try {
            st = connection.createStatement();
            // @formatter:off
            String table = "CREATE TABLE channel_sound_setting(" +
                    "server_name VARCHAR(255) NOT NULL," +
                    "server_port INT NOT NULL," +
                    "user_id INT NOT NULL," +
                    "channel_id INT NOT NULL," +
                    "device_name VARCHAR(255) NOT NULL," +
                    "volume INT," +
                    "volume_up VARCHAR(255)," +
                    "volume_down VARCHAR(255)" +
                    ");";
            // @formatter:on
            st.executeUpdate(table);
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }

    }

    /**
     * Fetches a new connection only when the current one is null or closed and checks the schema
     * on it; every error is logged and swallowed, so callers test dbConnection for null
     * afterwards.
     */
    private void ensureConnection() {
        try {
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = connectionSource.get();
                if (dbConnection != null && !schemaExists(dbConnection)) {
                    createSchema(dbConnection);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Inserts one row for the current host, port and user without checking for an existing row, so
     * calling it twice for one channel stores two rows. Returns false with no connection or on an
     * SQL error, otherwise true after reloading the caches.
     */
    public boolean add(int channelId, String deviceName, int volume, String volumeUp, String volumeDown) {

        ensureConnection();
        if (dbConnection == null) {
            return false;
        }

        PreparedStatement statement = null;
        try {
            // @formatter:off
            String query = "INSERT INTO channel_sound_setting " +
                    "(SERVER_NAME, " +
                    "SERVER_PORT, " +
                    "USER_ID, " +
                    "CHANNEL_ID, " +
                    "DEVICE_NAME, " +
                    "VOLUME, " +
                    "VOLUME_UP, " +
                    "VOLUME_DOWN) " +
                    "VALUES " +
                    "(?, ?, ?, ?, ?, ?, ?, ?);";
            // @formatter:on
            statement = dbConnection.prepareStatement(query);
            // Parameter positions follow the column list of the INSERT above.
            statement.setString(1, ConnectionUtil.getHost());
            statement.setInt(2, ConnectionUtil.getPort());
            statement.setInt(3, Globals.SERVICE.getUserManager().getCurrentUser().getId());
            statement.setInt(4, channelId);
            statement.setString(5, deviceName);
            statement.setInt(6, volume);
            statement.setString(7, volumeUp);
            statement.setString(8, volumeDown);
            statement.executeUpdate();
            // Reload so the caches include the row just written.
            initListSoundChannelSettings();

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return false;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * Deletes every row for the channel in the current host, port and user scope, then reloads the
     * caches. It returns false only when no connection is available; an SQL error is logged and
     * reported but the result is still true.
     */
    public boolean remove(int channelId) {

        ensureConnection();
        if (dbConnection == null) {
            return false;
        }

        PreparedStatement statement = null;
        try {
            // @formatter:off
            String query = "DELETE FROM channel_sound_setting WHERE " +
                                    "server_name=? AND " +
                                    "server_port=? AND " +
                                    "user_id=? AND " +
                                    "channel_id=?;";
            // @formatter:on
            statement = dbConnection.prepareStatement(query);
            statement.setString(1, ConnectionUtil.getHost());
            statement.setInt(2, ConnectionUtil.getPort());
            statement.setInt(3, Globals.SERVICE.getUserManager().getCurrentUser().getId());
            statement.setInt(4, channelId);
            statement.executeUpdate();
            initListSoundChannelSettings();

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * Delete then insert, run as two separate statements and each followed by a cache reload;
     * since remove yields true whenever a connection exists, add runs in that case, and if add
     * then fails the earlier row is already gone.
     */
    public boolean update(int channelId, String deviceName, int volume, String volumeUp, String volumeDown) {

        if (remove(channelId)) {
            return add(channelId, deviceName, volume, volumeUp, volumeDown);
        }

        return false;
    }

    /**
     * Without a connection both caches become empty maps rather than staying null; otherwise loads
     * the current user's rows for the current host and port.
     */
    public void initListSoundChannelSettings() {
        ensureConnection();
        if (dbConnection == null) {
            replaceCaches(new HashMap<>(), new HashMap<>());
            return;
        }

        load(
                Globals.SERVICE.getUserManager().getCurrentUser().getId(),
                ConnectionUtil.getHost(),
                ConnectionUtil.getPort()
        );
    }

    /**
     * Takes the scope as arguments, so it can be driven without the user manager or connection
     * settings.
     */
    void load(int userId, String host, int port) {

        ensureConnection();
        if (dbConnection == null) {
            replaceCaches(new HashMap<>(), new HashMap<>());
            return;
        }

        // Rows go into local maps first, so a failed query installs empty maps, never a
        // half-filled cache.
        HashMap<Integer, ChannelDeviceEntry> list = new HashMap<>();
        HashMap<String, Integer> shortList = new HashMap<>();
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // @formatter:off
            statement = dbConnection.prepareStatement(
                    "SELECT * FROM channel_sound_setting WHERE user_id=? AND server_name=? AND server_port=?;"
            );
            // @formatter:on
            statement.setInt(1, userId);
            statement.setString(2, host);
            statement.setInt(3, port);
            rs = statement.executeQuery();

            // SELECT * positions follow the CREATE TABLE order: 4 channel_id, 5 device_name, 6
            // volume, 7 volume_up, 8 volume_down; a NULL volume reads as 0 through getInt.
            while (rs.next()) {
                // Several rows for one channel collapse to the one read last.
                list.put(rs.getInt(4), new ChannelDeviceEntry(
                        rs.getInt(4),
                        rs.getString(5),
                        rs.getInt(6),
                        rs.getString(7),
                        rs.getString(8))
                );
                // Null keys are skipped; for example channel 3 with up "F1" and down null adds
                // only F1 to 3.
                if (rs.getString(7) != null)
                    shortList.put(rs.getString(7), rs.getInt(4));
                if (rs.getString(8) != null)
                    shortList.put(rs.getString(8), rs.getInt(4));
            }

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            list.clear();
            shortList.clear();
        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        replaceCaches(list, shortList);
    }

    /**
     * Empties both caches without touching the table.
     */
    void clear() {
        replaceCaches(new HashMap<>(), new HashMap<>());
    }

    /**
     * The only place both cache fields are assigned, so the two maps are always replaced as a
     * pair.
     */
    private void replaceCaches(HashMap<Integer, ChannelDeviceEntry> list, HashMap<String, Integer> shortList) {
        listChannelSoundSetting = list;
        shortCutList = shortList;
    }

    /**
     * Returns null before any load or when the channel has no stored row.
     */
    public ChannelDeviceEntry getDeviceEntry(int channelId) {
        if (listChannelSoundSetting == null)
            return null;
        return listChannelSoundSetting.get(channelId);
    }

    /**
     * Exact string lookup among the stored up and down keys; false before any load or when no keys
     * are stored.
     */
    public boolean shortAlreadyExists(String shortCut) {
        if (shortCutList == null || shortCutList.isEmpty())
            return false;
        return shortCutList.get(shortCut) != null;
    }

    /**
     * Mutable holder for one stored row; its setters change only this object, not the table.
     */
    public static class ChannelDeviceEntry {

        int channelId;
        String deviceName;
        int volumeLevel;
        String volumeUp;
        String volumeDown;

        public ChannelDeviceEntry(int channelId, String deviceName, int volumeLevel, String volumeUp, String volumeDown) {
            this.channelId = channelId;
            this.deviceName = deviceName;
            this.volumeLevel = volumeLevel;
            this.volumeUp = volumeUp;
            this.volumeDown = volumeDown;
        }

        public String getVolumeUp() {
            return volumeUp;
        }

        public void setVolumeUp(String volumeUp) {
            this.volumeUp = volumeUp;
        }

        public String getVolumeDown() {
            return volumeDown;
        }

        public void setVolumeDown(String volumeDown) {
            this.volumeDown = volumeDown;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getVolumeLevel() {
            return volumeLevel;
        }

        public void setVolumeLevel(int volumeLevel) {
            this.volumeLevel = volumeLevel;
        }

    }
}
