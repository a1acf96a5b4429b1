/*
 * Stores the zone file id and its hash for each server name and port in the
 * map_tool_zone_permitted_files table of the settings database. Construction opens the connection
 * and recreates the table if any expected column is missing. Each of the four data methods first
 * calls ensureConnection, which reopens a null or closed connection, and returns false or an empty
 * string when none is available. In those methods SQL errors are logged and reported through the
 * notification manager instead of being thrown.
 */
package norvivex.plugins.maptooljs.zonepermitted;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;

public class ZonesFileJSONRepository {

    private static final Logger logger = LoggerFactory.getLogger(ZonesFileJSONRepository.class.getName());
    /**
     * Set by init and replaced by ensureConnection when it is null or closed.
     */
    private Connection dbConnection;

    public ZonesFileJSONRepository() {
        this.init();
    }

    /**
     * An SQL error leaves the connection possibly null, which the data methods check for. Any
     * other exception is rethrown unchecked and fails the constructor.
     */
    private void init() {
        try {
            this.dbConnection = DatabaseBootstrap.getSettingConnection();

            if (!this.schemaExists(this.dbConnection)) {
                this.createSchema(this.dbConnection);
            }

        } catch (SQLException ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Probes the table and then each column with a separate query. If any probe fails, the table
     * is treated as missing or lacking a column, and the caller recreates it. Closing each
     * Statement also closes its result set.
     */
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM map_tool_zone_permitted_files;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM map_tool_zone_permitted_files;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM map_tool_zone_permitted_files;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(file_id) FROM map_tool_zone_permitted_files;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(hash) FROM map_tool_zone_permitted_files;");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    /**
     * Drops any existing table first, so its rows are lost when the layout is incomplete; a
     * failing drop only means there was no table. The unique key spans server name, port and file
     * id, so one server can hold several rows with different file ids. Create errors are logged,
     * not thrown.
     */
    private void createSchema(Connection connection) throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.executeUpdate("DROP TABLE map_tool_zone_permitted_files");
        } catch (SQLException ex) {
            logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
        }
        try (Statement st = connection.createStatement()) {
            String table =
                    "CREATE TABLE map_tool_zone_permitted_files(" +
                            "server_name VARCHAR(255) NOT NULL," +
                            "server_port INT NOT NULL," +
                            "file_id VARCHAR(255) NOT NULL," +
                            "hash VARCHAR(255) NOT NULL," +
                            "CONSTRAINT map_tool_zone_permitted UNIQUE(server_name, server_port, file_id)" +
                            ");";
            st.executeUpdate(table);
        } catch (SQLException ex) {
            logger.error(ex.getMessage());
        }
    }

    private void ensureConnection() {
        try {
            // isClosed can throw SQLException. That error, or any failure while reopening, is
            // logged and leaves dbConnection as it is, and the callers then check it for null.
            if (this.dbConnection == null || this.dbConnection.isClosed()) {
                this.dbConnection = DatabaseBootstrap.getSettingConnection();

                if (this.dbConnection != null && !this.schemaExists(this.dbConnection)) {
                    this.createSchema(this.dbConnection);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Replaces the row for this server and file id by deleting it and then inserting it, which
     * keeps the unique key satisfied. Rows of the same server with other file ids stay. Returns
     * false if either step fails, including an insert that fails after the delete succeeded.
     */
    public boolean update(String serverName, long serverPort, String fileId, String hash) {
        ensureConnection();
        if (this.dbConnection == null) {
            return false;
        }

        //----------------------------- DELETE --------------------------------------------------------------------
        PreparedStatement statement = null;
        try {
            statement = this.dbConnection.prepareStatement(
                    "DELETE FROM map_tool_zone_permitted_files WHERE server_name=? AND server_port=? AND file_id=?;");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            statement.setString(3, fileId);
            statement.executeUpdate();
        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return false;
        } finally {
            // closeQuietly ignores a null statement, which covers the case where prepareStatement
            // threw.
            DbUtils.closeQuietly(statement);
        }

        //-------------------------------- INSERT --------------------------------------------------------------------
        try {
            statement = this.dbConnection.prepareStatement(
                    "INSERT INTO map_tool_zone_permitted_files (SERVER_NAME, SERVER_PORT, FILE_ID, HASH) VALUES (?, ?, ?, ?);");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            statement.setString(3, fileId);
            statement.setString(4, hash);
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

    /**
     * Deletes every row for the server, whatever its file id.
     */
    public boolean remove(String serverName, long serverPort) {
        ensureConnection();
        if (this.dbConnection == null) {
            return false;
        }

        PreparedStatement statement = null;
        try {
            statement = this.dbConnection.prepareStatement(
                    "DELETE FROM map_tool_zone_permitted_files WHERE server_name=? AND server_port=?;");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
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

    /**
     * Returns empty when no row matches. When several rows match, the last one read wins, and
     * without ORDER BY the database decides their order.
     */
    public String getFileIdForServer(String serverName, long serverPort) {
        ensureConnection();
        if (this.dbConnection == null) {
            return "";
        }

        PreparedStatement statement = null;
        ResultSet rs = null;
        String result = "";
        try {
            statement = this.dbConnection.prepareStatement(
                    "SELECT file_id FROM map_tool_zone_permitted_files WHERE server_name=? AND server_port=?;");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            rs = statement.executeQuery();

            while (rs.next()) {
                result = rs.getString(1);
            }

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return result;

        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        return result;
    }

    /**
     * Same lookup as getFileIdForServer, but for the hash column. An empty result never equals a
     * computed MD5, so GeoZonesService treats the file as changed.
     */
    public String getFileHashForServer(String serverName, long serverPort) {
        ensureConnection();
        if (this.dbConnection == null) {
            return "";
        }

        PreparedStatement statement = null;
        ResultSet rs = null;
        String result = "";
        try {
            statement = this.dbConnection.prepareStatement(
                    "SELECT hash FROM map_tool_zone_permitted_files WHERE server_name=? AND server_port=?;");
            statement.setString(1, serverName);
            statement.setLong(2, serverPort);
            rs = statement.executeQuery();

            while (rs.next()) {
                result = rs.getString(1);
            }

        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return result;

        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        return result;
    }

}
