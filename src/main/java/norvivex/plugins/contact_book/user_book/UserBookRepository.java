/*
 * Stores a user's contact book as (user_id, contact_id) rows in the user_book table of the
 * settings database, and creates the table when it is absent. Every public call first reopens the
 * connection if it is missing or closed, and returns early when none can be had. Queries are built
 * by formatting integer ids straight into the SQL text.
 */
package norvivex.plugins.contact_book.user_book;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;

/**
 * This class responsible for process user book.
 */
public class UserBookRepository {

    /**
     * Shared by all calls. It stays null when no settings connection can be obtained, which each
     * public method checks after ensureConnection.
     */
    private Connection dbConnection;

    public UserBookRepository() {
        init();
    }

    private void init() {
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        } catch (Exception ex) {
            LoggerFactory.getLogger(UserBookRepository.class.getName())
                    .error(ex.getMessage());
            // Unlike ensureConnection, a failure here is also reported through the notification
            // manager.
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    private void ensureConnection() {
        try {
            // Reconnects only when needed, and checks the schema again because the new connection
            // may point at a database without the table.
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = DatabaseBootstrap.getSettingConnection();
                if (dbConnection != null && !schemaExists(dbConnection)) {
                    createSchema(dbConnection);
                }
            }
        } catch (Exception ex) {
            LoggerFactory.getLogger(UserBookRepository.class.getName())
                    .error(ex.getMessage());
        }
    }

    public boolean addAll(int userId, Set<Integer> contactIds) {
        ensureConnection();
        if (dbConnection == null) return false;
        Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            StringBuilder query = new StringBuilder("INSERT INTO user_book VALUES");
            // Builds one multi-row insert. For example, userId 7 with ids {3, 9} gives INSERT INTO
            // user_book VALUES(7,3),(7,9); with the trailing comma cut. At least one id is
            // expected, which the manager ensures. The UNIQUE constraint rejects stored pairs, so
            // the service deletes the same pairs first.
            for (Integer i : contactIds)
                query.append(String.format("(%d,%d),", userId, i));
            query.deleteCharAt(query.lastIndexOf(","));
            query.append(";");
            statement.executeUpdate(query.toString());
        } catch (SQLException e) {
            LoggerFactory.getLogger(UserBookRepository.class.getName())
                    .error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    public boolean removeAll(int userId, Set<Integer> contactIds) {
        ensureConnection();
        if (dbConnection == null) return false;
        Statement statement = null;
        try {
            statement = dbConnection.createStatement();
            StringBuilder query = new StringBuilder(
                    String.format("DELETE FROM user_book WHERE user_id=%d AND contact_id IN (", userId));
            // Gives, for example, DELETE FROM user_book WHERE user_id=7 AND contact_id IN (3,9);
            // as with addAll, at least one id is expected.
            for (Integer i : contactIds) {
                query.append(i);
                query.append(",");
            }
            query.deleteCharAt(query.lastIndexOf(","));
            query.append(");");
            statement.executeUpdate(query.toString());
        } catch (SQLException e) {
            LoggerFactory.getLogger(UserBookRepository.class.getName())
                    .error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        } finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    public void getAll(Integer userId, Consumer<Set<Integer>> consumer) {
        ensureConnection();
        if (dbConnection == null) return;
        Set<Integer> contacts = new HashSet<>();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = dbConnection.createStatement();
            rs = statement.executeQuery(
                    String.format("SELECT contact_id FROM user_book WHERE user_id=%d", userId));
            while (rs.next()) {
                contacts.add(rs.getInt(1));
            }
        } catch (SQLException e) {
            LoggerFactory.getLogger(UserBookRepository.class.getName())
                    .error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
        } finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }
        // The consumer runs on the caller's thread before this method returns, with an empty or
        // partial set if the query failed.
        consumer.accept(contacts);
    }

    public Boolean get(int userId, int contactId) {
        return false;
    }

    private boolean schemaExists(Connection con) {
        // Probes the table with a count query; any SQLException, not only a missing table, counts
        // as absent.
        try (Statement st = con.createStatement()) {
            // check if the table exists
            st.executeQuery("select count(*) from user_book");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    private void createSchema(Connection connection) throws SQLException {
        try (Statement st = connection.createStatement()) {
            // The unique pair constraint stops a contact from being stored twice for the same
            // user.
            String table = "CREATE TABLE user_book("
                    + "user_id INT NOT NULL,"
                    + "contact_id INT NOT NULL,"
                    + "CONSTRAINT user_contact UNIQUE(user_id, contact_id))";
            st.executeUpdate(table);
        }
    }
}
