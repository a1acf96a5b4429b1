/*
 * Stores per-user channel mute records in the channel_mute_status table of the settings database,
 * keyed by server name, server port and user id. The constructor opens the connection and creates
 * the table if it or any of its columns is missing; each public method first calls
 * ensureConnection to reopen a null or closed connection, then runs one prepared statement. SQL
 * errors in the public methods are logged and reported through the notification manager instead of
 * being thrown, so callers see only a boolean or a possibly empty list.
 */
package norvivex.plugins.channel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;

public class ChannelRepository {

    private static final Logger logger = LoggerFactory.getLogger(ChannelRepository.class.getName());

    /**
     * Held open and reused by every call; replaced by ensureConnection when it is null or closed.
     */
    private Connection dbConnection;

    public ChannelRepository() {
        init();
    }

    private void init() {
        // If getSettingConnection throws an SQLException, dbConnection keeps its null value and
        // the first public call retries through ensureConnection; exceptions other than
        // SQLException are rethrown unchecked.
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The table and each of its columns are probed with a separate query
    private  boolean schemaExists(Connection con){
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM channel_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM channel_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM channel_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(user_id) FROM channel_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        // Only passing the last probe without an SQLException counts as a complete schema; for
        // example, a table lacking user_id fails at the fourth query and returns false.
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(channel_id) FROM channel_mute_status;");
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    private void createSchema(Connection connection) throws SQLException {
        Statement st = null;
        // The old table is dropped first so a table missing a column is replaced by the full
        // layout, and its rows are lost. When no table exists the drop fails and only a warning is
        // logged.
        try {
            String sql = "DROP TABLE channel_mute_status";
            st = connection.createStatement();
            st.executeUpdate(sql);
        }  catch (SQLException ex) {
            logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }

        try {
            st = connection.createStatement();
            // No key or unique constraint, so identical rows can be stored more than once.
            String table = "CREATE TABLE channel_mute_status(" +
                "server_name VARCHAR(255) NOT NULL," +
                "server_port INT NOT NULL," +
                "user_id INT NOT NULL," +
                "channel_id INT NOT NULL);";
            st.executeUpdate(table);
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }
    }

    private void ensureConnection() {
        try {
            // Exceptions here are only logged; callers learn of failure by finding dbConnection
            // still null. Unlike init, this checks for a null connection before probing the
            // schema.
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = DatabaseBootstrap.getSettingConnection();
                if (dbConnection != null && !schemaExists(dbConnection)) {
                    createSchema(dbConnection);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    public boolean add(String serverName, long serverPort, int userId, int channelId) {
        ensureConnection();
        // Returns false when no connection is available or the insert fails, true otherwise.
        // Adding the same record twice stores two rows.
        if (dbConnection == null) return false;

        PreparedStatement statement = null;
        try {
            String query = "INSERT INTO channel_mute_status (SERVER_NAME, SERVER_PORT, USER_ID, CHANNEL_ID) VALUES " +
                "(?, ?, ?, ?)";
            statement = dbConnection.prepareStatement(query);
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            statement.setInt(3, userId);
            statement.setInt(4, channelId);
            statement.executeUpdate();
        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return false;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    public boolean remove(String serverName, long serverPort, int userId, int channelId) {

        ensureConnection();
        if (dbConnection == null) return false;

        PreparedStatement statement = null;
        try {
            String query =
                    "DELETE FROM channel_mute_status WHERE server_name=? AND server_port=? AND user_id=? AND channel_id=?";
            statement = dbConnection.prepareStatement(query);
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            statement.setInt(3, userId);
            statement.setInt(4, channelId);
            statement.executeUpdate();

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    public List<Integer> getChannelsStatus(String serverName, long serverPort, int userId) {
        ensureConnection();
        if (dbConnection == null) return new ArrayList<>();

        PreparedStatement statement = null;
        ResultSet rs = null;
        ArrayList<Integer> resultList = new ArrayList<>();

        try {
            statement = dbConnection.prepareStatement("SELECT channel_id FROM channel_mute_status WHERE server_name=? AND server_port=? AND user_id=?");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            statement.setInt(3, userId);

            rs = statement.executeQuery();
            // Each row yields one channel id, in the order the database returns them; a record
            // stored twice appears twice.
            while(rs.next()) { resultList.add(rs.getInt(1)); }

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            // On failure the ids read before the error are returned, so the list may be partial.
            return resultList;
        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        return resultList;
    }

}
