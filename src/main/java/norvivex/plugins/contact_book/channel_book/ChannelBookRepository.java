/*
 * Stores each user's contact channel ids as rows of a channel_book table on the settings
 * connection from DatabaseBootstrap. Construction opens the connection and creates the table when
 * the probe query fails, and every public method first calls ensureConnection, which reopens a
 * null or closed connection. Inserts and deletes are built as one SQL statement per call over the
 * whole id set. SQL errors are logged and reported through Globals.NOTIFICATION_MANAGER instead of
 * being thrown.
 */
package norvivex.plugins.contact_book.channel_book;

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

public class ChannelBookRepository {

    private Connection dbConnection;

    public ChannelBookRepository() {
        init();
    }

    private void init() {
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        }
        catch (Exception ex) {
            LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    /**
     * Failures here are only logged, without a user notification.
     */
    private void ensureConnection() {
        try {
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = DatabaseBootstrap.getSettingConnection();
                if ((dbConnection != null) && (!schemaExists(dbConnection))) {
                    createSchema(dbConnection);
                }
            }
        }
        catch (Exception ex) {
            LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(ex.getMessage());
        }
    }

    public boolean addAll(Integer userId, Set<Integer> channelIds) {
        ensureConnection();
        if (dbConnection == null) {
            return false;
        }

        Statement statement = null;
        try {
            statement = dbConnection.createStatement();

            // Example: user 3 with ids {4, 9} builds INSERT INTO channel_book VALUES(3,4),(3,9);
            // after the trailing comma is dropped, with tuple order following the set's iteration.
            StringBuilder query = new StringBuilder("INSERT INTO channel_book VALUES");
            for (Integer i : channelIds) {
                query.append(String.format("(%d,%d),", userId, i));
            } // remove latest ","
            // Drops the comma after the last tuple; the manager calls this only with a non-empty
            // set.
            query.deleteCharAt(query.lastIndexOf(","));
            query.append(";");

            // A pair already stored violates the UNIQUE constraint and makes the statement fail,
            // which is why the manager filters saved ids out first.
            statement.executeUpdate(query.toString());
        }
        catch (SQLException e) {
            LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    public boolean removeAll(Integer userId, Set<Integer> channelIds) {
        ensureConnection();
        if (dbConnection == null) {
            return false;
        }

        Statement statement = null;
        try {
            statement = dbConnection.createStatement();

            // Example: user 3 with ids {4, 9} gives DELETE FROM channel_book WHERE user_id=3 AND
            // channel_id IN (4,9);
            StringBuilder query = new StringBuilder(String.format("DELETE FROM channel_book WHERE user_id=%d AND channel_id IN (", userId));
            for (Integer i : channelIds) {
                query.append(i);
                query.append(",");
            } // remove latest ","
            query.deleteCharAt(query.lastIndexOf(","));
            query.append(");");

            statement.executeUpdate(query.toString());
        }
        catch (SQLException e) {
            LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * The consumer runs synchronously after the query; on SQLException it receives the ids read so
     * far, and it is not called at all when no connection is available.
     */
    public void getAll(Integer userId, Consumer<Set<Integer>> consumer) {
        ensureConnection();
        if (dbConnection == null) {
            return;
        }

        Set<Integer> contacts = new HashSet<>();

        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = dbConnection.createStatement();
            rs = statement.executeQuery(String.format("SELECT channel_id FROM channel_book WHERE user_id=%d;", userId));

            while (rs.next()) {
                contacts.add(rs.getInt(1));
            }
        }
        catch (SQLException e) {
            LoggerFactory.getLogger(ChannelBookRepository.class.getName()).error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
        }
        finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }

        consumer.accept(contacts);
    }

    // private
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }
        return true;
    }

    private void createSchema(Connection connection) throws SQLException {
        try (Statement st = connection.createStatement()) {
            // The UNIQUE constraint keeps each user and channel pair at most once.
            String table = "CREATE TABLE channel_book(" +
                    "user_id INT NOT NULL," +
                    "channel_id INT NOT NULL," +
                    "CONSTRAINT user_channel UNIQUE(user_id, channel_id)" +
                    ");";

            st.executeUpdate(table);
        }
    }

}
