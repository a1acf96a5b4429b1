/*
 * Keeps one floor-plan file id per server, keyed by the server name and port read once from the
 * connection settings, in the table map_tool_floor_plans_file. The constructor opens a connection
 * through init, which probes the table and its three columns, creates the table if any probe
 * fails, and otherwise drops the index map_tool_floor_plans. Every public method first calls
 * ensureConnection, which reopens a null or closed connection and recreates a missing table.
 * Callers get false or an empty string when no connection can be had. update calls remove and then
 * inserts, so a server normally ends up with a single row.
 */
package norvivex.plugins.maptooljs.buildingsservice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.service.ConnectionSettings;

public class FloorPlansFileJSONRepository {
    private static final Logger logger = LoggerFactory.getLogger(FloorPlansFileJSONRepository.class.getName());

    /**
     * Replaced by ensureConnection whenever it is null or closed, so it can change between public
     * calls.
     */
    private Connection dbConnection;
    /**
     * Together with serverPort this forms the key of every row this class reads, writes or
     * deletes.
     */
    private final String serverName;
    private final int serverPort;

    public FloorPlansFileJSONRepository() {
        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        // Setting index 1 supplies the server name and index 0 the port.
        serverName = connectionSettings.getApplicationSetting(1);
        // A port setting that is not an integer throws NumberFormatException out of the
        // constructor before any connection is opened.
        serverPort = Integer.parseInt(connectionSettings.getApplicationSetting(0));
        init();
    }

    /**
     * An SQLException is only logged and reported, and the object is still built, leaving later
     * calls to reconnect through ensureConnection. Any other exception is wrapped in a
     * RuntimeException and escapes the constructor.
     */
    private void init(){
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            } else{
                // On an existing table the index drop is tried at every construction; when the
                // index is already gone, the SQLException is only logged as a warning.
                updateConstraintForExist();
            }
        } catch (SQLException ex){
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void updateConstraintForExist() {
        Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            // String.format is given no arguments, so the query text is used exactly as written.
            String query = String.format("ALTER TABLE map_tool_floor_plans_file DROP INDEX map_tool_floor_plans;");
            statement.executeUpdate(query);
        } catch (SQLException e) {
            logger.warn(e.getMessage());
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }

    /**
     * Each probe runs on its own statement and the result sets are never read. A failure means the
     * table or one of server_name, server_port or file_id is missing, and any single failure
     * returns false.
     */
    private boolean schemaExists(final Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM map_tool_floor_plans_file;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM map_tool_floor_plans_file;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM map_tool_floor_plans_file;");
        } catch (SQLException ex) {
            return false;
        }
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(file_id) FROM map_tool_floor_plans_file;");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    /**
     * The table is dropped first so that an older table lacking a column is replaced. A failing
     * drop, as when the table does not exist yet, is expected and only logged.
     */
    private void createSchema(Connection connection) throws SQLException {
        Statement st = null;
        try {
            st = connection.createStatement();
            st.executeUpdate("DROP TABLE map_tool_floor_plans_file");
        } catch (SQLException ex) {
            logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }

        try {
            st = connection.createStatement();
            // The table has no key or unique constraint; one row per server comes only from update
            // deleting before it inserts. A failed create is logged, not thrown.
            String table = "CREATE TABLE map_tool_floor_plans_file" +
                    "(server_name VARCHAR(255) NOT NULL," +
                    "server_port INT NOT NULL," +
                    "file_id VARCHAR(255) NOT NULL);";
            st.executeUpdate(table);
        } catch (SQLException ex){
            logger.error(ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }
    }

    /**
     * Unlike init, a reconnect only creates a missing table and does not drop the index.
     * Exceptions are logged here, so callers must test dbConnection for null themselves.
     */
    private void ensureConnection() {
        try {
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

    /**
     * Returns true once the insert succeeds. For example, with the row (host, 8080, "a") stored,
     * update("b") deletes that row and leaves (host, 8080, "b").
     */
    public boolean update(String fileId) {
        ensureConnection();
        if (dbConnection == null) {
            return false;
        }
        // Clears this server's earlier rows before the new one is written.
        remove();

        PreparedStatement statement = null;
        try {
            statement = dbConnection.prepareStatement("INSERT INTO map_tool_floor_plans_file (SERVER_NAME, SERVER_PORT, FILE_ID) VALUES (?, ?, ?);");
            statement.setString(1, serverName);
            statement.setInt(2, serverPort);
            statement.setString(3, fileId);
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
     * Deletes every row for this server name and port. It returns true even when no row matched,
     * and false only when there is no connection or the delete fails.
     */
    public boolean remove() {
        ensureConnection();
        if (dbConnection == null) {
            return false;
        }

        PreparedStatement statement = null;
        try {
            statement = dbConnection.prepareStatement("DELETE FROM map_tool_floor_plans_file WHERE server_name=? AND server_port=?;");
            statement.setString(1, serverName);
            statement.setInt(2, serverPort);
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
     * Returns an empty string when there is no connection, no matching row or an SQL error. If
     * several rows match, the loop keeps the file_id of the last row read.
     */
    public String getFileIdForServer() {
        ensureConnection();
        if (dbConnection == null) {
            return "";
        }

        PreparedStatement statement = null;
        ResultSet rs = null;
        String result = "";
        try {
            statement = dbConnection.prepareStatement("SELECT file_id FROM map_tool_floor_plans_file WHERE server_name=? AND server_port=?;");
            statement.setString(1, serverName);
            statement.setInt(2, serverPort);
            rs =  statement.executeQuery();
            while(rs.next()){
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
