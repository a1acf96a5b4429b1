/*
 * Stores and reads mute entries in a users_mute_status table, where each row links a server name,
 * a port and a current user id to a user id. A connection is taken from DatabaseBootstrap on
 * construction and taken again before every public call if it is null or closed. Each time a
 * connection is opened, the table is probed column by column and is dropped and recreated when any
 * probe fails. The public methods catch SQL errors, log them and pass them to the notification
 * manager rather than throwing.
 */
package norvivex.service;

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

public class UserRepository {

    private static final Logger logger = LoggerFactory.getLogger(UserRepository.class.getName());

    /**
     * Shared by all calls and may stay null when DatabaseBootstrap gives no connection, which each
     * public method checks before use.
     */
    private Connection dbConnection;

    public UserRepository() {
        init();
    }

    /**
     * A SQLException is logged and reported, leaving the object usable with a possibly null
     * connection; any other exception is rethrown unchecked, so the constructor fails.
     */
    private void init() {
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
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
     * Probes the table first and then each of its four columns with a count query; the first probe
     * that throws makes the result false, so a table lacking any of these columns counts as
     * absent.
     */
    private boolean schemaExists(Connection con) {
        // check
        // 1) table USERS_MUTE_STATUS
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM users_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        // 2) column SERVER_NAME
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM users_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        // 3) column SERVER_PORT
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM users_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        // 4) column USER_ID
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(user_id) FROM users_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        // 5) column CURRENT_USER_ID
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(current_user_id) FROM users_mute_status;");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    /**
     * Drops any existing table and then creates it with all four columns NOT NULL, so every stored
     * mute entry is lost.
     */
    private void createSchema(Connection connection) throws SQLException {
        Statement st = null;
        try {
            st = connection.createStatement();
            // This fails when the table does not exist yet; that case is only logged as a warning,
            // so creation still proceeds.
            st.executeUpdate("DROP TABLE users_mute_status");
        } catch (SQLException ex) {
            logger.warn("IF ERROR IN \"DROP TABLE\" - IT`S OK : " + ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }

        try {
            st = connection.createStatement();
            String table = "CREATE TABLE users_mute_status(server_name VARCHAR(255) NOT NULL,"
                    + "server_port INT NOT NULL,"
                    + "current_user_id INT NOT NULL,"
                    + "user_id INT NOT NULL);";
            st.executeUpdate(table);

        } catch (SQLException ex) {
            // A failed create is only logged; the schema is checked again only when
            // ensureConnection opens a new connection.
            logger.error(ex.getMessage());
        } finally {
            DbUtils.closeQuietly(st);
        }
    }

    /**
     * Called at the start of each public method. Errors are only logged, so afterwards the
     * connection may still be null or closed, and callers check for null.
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

    public boolean add(String serverName, long serverPort, int currentUserId, int userId) {
        ensureConnection();
        if (dbConnection == null) return false;

        PreparedStatement statement = null;
        try {
            String query = "INSERT INTO users_mute_status (SERVER_NAME, SERVER_PORT, CURRENT_USER_ID, USER_ID) VALUES " +
                    "(?, ?, ?, ?);";
            statement = dbConnection.prepareStatement(query);
            // String.valueOf turns a null name into the text "null", so a null server name is
            // stored as that string instead of hitting the NOT NULL constraint.
            statement.setString(1, String.valueOf(serverName));
            statement.setLong(2, serverPort);
            statement.setInt(3, currentUserId);
            statement.setInt(4, userId);
            // The insert does not check for an existing row, so adding the same four values twice
            // stores two rows.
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

    public boolean remove(String serverName, long serverPort, int currentUserId, int userId) {
        ensureConnection();
        if (dbConnection == null) return false;

        PreparedStatement statement = null;
        try {
            String query = "DELETE FROM users_mute_status WHERE server_name=? AND server_port=? AND current_user_id=? AND user_id=?;";
            statement = dbConnection.prepareStatement(query);
            statement.setString(1, String.valueOf(serverName));
            statement.setLong(2, serverPort);
            statement.setInt(3, currentUserId);
            statement.setInt(4, userId);
            // Deletes every row that matches all four values; deleting zero rows is not an error.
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
     * Returns the user ids stored for one server name, port and current user; a user id added
     * twice appears twice.
     */
    public List<Integer> getUsersMutedStatus(String serverName, long serverPort, int currentUserId) {
        ensureConnection();
        if (dbConnection == null) return new ArrayList<>();

        PreparedStatement statement = null;
        ResultSet rs = null;
        ArrayList<Integer> resultList = new ArrayList<>();
        try {
            statement = dbConnection.prepareStatement("SELECT user_id FROM users_mute_status WHERE server_name=? AND server_port=? AND current_user_id=?;");
            statement.setString(1, String.valueOf(serverName));
            statement.setLong(2, serverPort);
            statement.setInt(3, currentUserId);
            rs = statement.executeQuery();
            while (rs.next()) {
                resultList.add(rs.getInt(1));
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            // Returns the ids read before the failure, so an error part way through reading yields
            // a partial list.
            return resultList;
        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }
        return resultList;
    }
}
