/*
 * Stores call-queue channel settings in a call_queue_channel_book table, one row per user id,
 * server name, server port and channel id, a key the table declares unique. Construction takes the
 * settings connection from DatabaseBootstrap and probes the table column by column, dropping and
 * recreating it when a probe fails. Every public method first calls ensureConnection, which
 * reopens a missing or closed connection and repeats that check. Reads hand their set to a
 * consumer instead of returning it, and SQL errors are caught, logged and passed to the global
 * notification manager rather than thrown.
 */
package norvivex.plugins.call_queue.settings.datastorage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.dbutils.DbUtils;

import org.eclipse.jetty.util.ConcurrentHashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.model.CallQueueChannelSetting;

public class ChannelCallQueueRepository {
    private final static Logger logger = LoggerFactory.getLogger(ChannelCallQueueRepository.class.getName());

    /**
     * The one connection that every method shares; ensureConnection replaces it when it is null or
     * closed, and the public methods bail out when it is still null after that.
     */
    private Connection dbConnection;

    public ChannelCallQueueRepository() {
        init();
    }

    /**
     * Unlike ensureConnection, failures here also go to the notification manager; if no connection
     * is obtained the field stays null and the first public call retries.
     */
    private void init() {
        try {
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        }
        catch (Exception ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    /**
     * Called at the start of every public method. A live connection is reused as is, so the schema
     * probe runs again only after a reconnect. A null result from DatabaseBootstrap skips the
     * probe and leaves the caller to see the null field, and errors here are only logged.
     */
    private void ensureConnection() {
        try {
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = DatabaseBootstrap.getSettingConnection();
                if (dbConnection != null) {
                    if (!schemaExists(dbConnection)) {
                        createSchema(dbConnection);
                    }
                }
            }
        }
        catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Deletes the given channels of one user and server in a single statement; returns false only
     * when no connection can be obtained, and otherwise true, with SQL errors sent to the
     * notification manager.
     */
    public boolean removeAll(Integer userId, String serverName, Integer serverPort, Set<Integer> channelIds) {
        ensureConnection();
        if (dbConnection == null) return false;

        // An empty set would produce an empty IN list, which is not valid SQL, so it counts as
        // done without touching the database.
        if (channelIds.isEmpty()) return true;

        PreparedStatement statement = null;

        try {
            Integer[] ids = channelIds.toArray(new Integer[0]);
            StringBuilder query = new StringBuilder("DELETE FROM call_queue_channel_book WHERE user_id=? AND server_name=? AND server_port=? AND channel_id IN (");
            // Each id adds "?,", so with three ids the text ends "IN (?,?,?," and after the comma
            // removal and closing append it ends "IN (?,?,?);".
            for (int i = 0; i < ids.length; i++) {
                query.append("?");
                query.append(",");
            }
            // drop the trailing comma after the last placeholder
            query.deleteCharAt(query.lastIndexOf(","));
            query.append(");");
            statement = dbConnection.prepareStatement(query.toString());
            statement.setObject(1, userId);
            statement.setString(2, serverName);
            statement.setObject(3, serverPort);
            // The three key values take positions 1 to 3, so ids bind from 4 in array order; with
            // three ids they fill 4, 5 and 6.
            int index = 4;
            for (Integer id : ids) {
                statement.setObject(index++, id);
            }
            statement.executeUpdate();
        }
        catch(SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * Single-channel form of removeAll, matching the same four key columns and following the same
     * return rule.
     */
    public boolean remove(Integer userId, String serverName, Integer serverPort, int channelId) {
        ensureConnection();
        if (dbConnection == null) return false;

        PreparedStatement statement = null;

        try {
            statement = dbConnection.prepareStatement("DELETE FROM call_queue_channel_book WHERE user_id=? AND server_name=? AND server_port=? AND channel_id=?;");
            statement.setObject(1, userId);
            statement.setString(2, serverName);
            statement.setObject(3, serverPort);
            statement.setInt(4, channelId);
            statement.executeUpdate();
        }
        catch(SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return true;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * Collects every stored channel row for one user and server and passes the set to the consumer
     * on the calling thread. Without a connection the consumer is never called; after a query
     * error it still receives the rows read before the failure, possibly none.
     */
    public void getAll(Integer userId, String serverName, Integer serverPort, Consumer<Set<CallQueueChannelSetting>> consumer) {
        ensureConnection();
        if (dbConnection == null) return;

        Set<CallQueueChannelSetting> contacts = new ConcurrentHashSet<>();

        PreparedStatement statement = null;
        ResultSet rs = null;

        try {
            statement = dbConnection.prepareStatement("SELECT * FROM call_queue_channel_book WHERE user_id=? AND server_name=? AND server_port=?;");
            statement.setObject(1, userId);
            statement.setString(2, serverName);
            statement.setObject(3, serverPort);
            rs = statement.executeQuery();
            while (rs.next()) {
                // Columns are read by position, relying on SELECT * returning them in the order
                // createSchema declares: the four key columns, first_time, the static and dynamic
                // accept flags, then channel_name.
                contacts.add(new CallQueueChannelSetting(rs.getInt(1), rs.getString(2), rs.getInt(3), rs.getInt(4), rs.getBoolean(5), rs.getBoolean(6), rs.getBoolean(7), rs.getString(8)));
            }
        }
        catch(SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
        }
        finally {
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }
        consumer.accept(contacts);
    }

    /**
     * Runs a count over the whole table and then count queries naming each column; a missing table
     * or column makes that query throw, and the first failure returns false. Only column names are
     * checked, not their types or the unique constraint.
     */
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(user_id) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_name) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(server_port) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(channel_id) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }


        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(first_time) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(first_time) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(accept_static_call_request) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(accept_dynamic_call_request) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(channel_name) FROM call_queue_channel_book;");
        }
        catch (SQLException ex) {
            return false;
        }

        return true;
    }

    /**
     * Drops any existing table before creating it, so a table that failed a probe loses all its
     * stored rows. When no table exists yet the drop's error is only logged as a warning, and a
     * failed create is logged without being rethrown.
     */
    private void createSchema(Connection connection) throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.executeUpdate("DROP TABLE call_queue_channel_book");
        }
        catch (SQLException ex) {
            logger.warn(ex.getMessage());
        }

        try (Statement st = connection.createStatement()) {
            // The unique constraint makes an insert fail for a key that already has a row, which
            // update avoids by deleting first and updateAll by counting first. The defaults of 1
            // apply only to inserts that omit those columns.
            String table = "CREATE TABLE call_queue_channel_book("
                    + "user_id INT NOT NULL,"
                    + "server_name VARCHAR(255) NOT NULL,"
                    + "server_port INT NOT NULL,"
                    + "channel_id INT NOT NULL,"
                    + "first_time BOOL NOT NULL default 1,"
                    + "accept_static_call_request BOOL NOT NULL default 1,"
                    + "accept_dynamic_call_request BOOL NOT NULL default 1,"
                    + "channel_name VARCHAR(255) NOT NULL,"
                    + "CONSTRAINT call_queue_user_channel UNIQUE(user_id, server_name, server_port, channel_id));";
            st.executeUpdate(table);
        }
        catch (SQLException ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Replaces the row for the item's key with a fresh one, so channel name and both accept flags
     * come from the item and first_time becomes FALSE. Returns false when there is no connection
     * or either statement fails; a failed delete skips the insert.
     */
    public boolean update(CallQueueChannelSetting item) {
        ensureConnection();
        if (dbConnection == null) return false;

        PreparedStatement statement = null;

        try {
            // Deleting first lets the insert pass the unique key whether or not a row existed;
            // deleting zero rows is not an error.
            statement = dbConnection.prepareStatement("DELETE FROM call_queue_channel_book WHERE user_id=? AND server_name=? AND server_port=? AND channel_id=?;");
            statement.setObject(1, item.getUserId());
            statement.setString(2, item.getServerName());
            statement.setObject(3, item.getServerPort());
            statement.setObject(4, item.getChannelId());
            statement.executeUpdate();
        }
        catch(SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return false;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }

        try {
            // FIRST_TIME is a literal FALSE, so the seven placeholders map to the four key
            // columns, the two accept flags and channel_name in that order.
            String query = "INSERT INTO call_queue_channel_book "
                    + "(USER_ID, SERVER_NAME, SERVER_PORT, CHANNEL_ID, "
                    + "FIRST_TIME, ACCEPT_STATIC_CALL_REQUEST, ACCEPT_DYNAMIC_CALL_REQUEST, "
                    + "CHANNEL_NAME) VALUES "
                    + "(?, ?, ?, ?, FALSE, ?, ?, ?);";
            statement = dbConnection.prepareStatement(query);
            statement.setObject(1, item.getUserId());
            statement.setString(2, item.getServerName());
            statement.setObject(3, item.getServerPort());
            statement.setObject(4, item.getChannelId());
            statement.setBoolean(5, item.isAcceptStaticCallRequest());
            statement.setBoolean(6, item.isAcceptDynamicCallRequest());
            statement.setString(7, item.getChannelName());
            statement.executeUpdate();
        }
        catch(SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
            return false;
        }
        finally {
            DbUtils.closeQuietly(statement);
        }
        return true;
    }

    /**
     * Upserts each setting on its own: an existing key gets only its two accept flags changed,
     * keeping channel_name and first_time, while a new key is inserted with first_time FALSE. An
     * error on one setting is logged and reported and the loop moves on, so the result is true
     * whenever a connection exists.
     */
    public boolean updateAll(Set<CallQueueChannelSetting> list) {
        ensureConnection();
        if (dbConnection == null) return false;

        if (list.isEmpty()) return true;

        list.forEach(callQueueChannelSetting -> {
            ResultSet rs = null;
            PreparedStatement statement = null;
            PreparedStatement writeStatement = null;
            try {
                // The row count for the key chooses between UPDATE and INSERT; the unique
                // constraint keeps it at 0 or 1.
                statement = dbConnection.prepareStatement("SELECT count(*) FROM call_queue_channel_book WHERE user_id=? AND server_name=? AND server_port=? AND channel_id=?;");
                statement.setObject(1, callQueueChannelSetting.getUserId());
                statement.setString(2, callQueueChannelSetting.getServerName());
                statement.setObject(3, callQueueChannelSetting.getServerPort());
                statement.setObject(4, callQueueChannelSetting.getChannelId());
                rs = statement.executeQuery();
                // A count query without grouping returns exactly one row, so the result of next()
                // is not checked.
                rs.next();
                int count = rs.getInt(1);

                if (count > 0) {
                    writeStatement = dbConnection.prepareStatement("UPDATE call_queue_channel_book SET ACCEPT_STATIC_CALL_REQUEST=?"
                            + ", ACCEPT_DYNAMIC_CALL_REQUEST=?"
                            + " WHERE user_id=? AND server_name=? AND server_port=? AND channel_id=?");
                    writeStatement.setBoolean(1, callQueueChannelSetting.isAcceptStaticCallRequest());
                    writeStatement.setBoolean(2, callQueueChannelSetting.isAcceptDynamicCallRequest());
                    writeStatement.setObject(3, callQueueChannelSetting.getUserId());
                    writeStatement.setString(4, callQueueChannelSetting.getServerName());
                    writeStatement.setObject(5, callQueueChannelSetting.getServerPort());
                    writeStatement.setObject(6, callQueueChannelSetting.getChannelId());
                    writeStatement.executeUpdate();
                } else {
                    writeStatement = dbConnection.prepareStatement(
                            "INSERT INTO call_queue_channel_book (USER_ID, SERVER_NAME, SERVER_PORT, CHANNEL_ID, FIRST_TIME, ACCEPT_STATIC_CALL_REQUEST, ACCEPT_DYNAMIC_CALL_REQUEST, CHANNEL_NAME) VALUES (?, ?, ?, ?, FALSE, ?, ?, ?)");
                    writeStatement.setObject(1, callQueueChannelSetting.getUserId());
                    writeStatement.setString(2, callQueueChannelSetting.getServerName());
                    writeStatement.setObject(3, callQueueChannelSetting.getServerPort());
                    writeStatement.setObject(4, callQueueChannelSetting.getChannelId());
                    writeStatement.setBoolean(5, callQueueChannelSetting.isAcceptStaticCallRequest());
                    writeStatement.setBoolean(6, callQueueChannelSetting.isAcceptDynamicCallRequest());
                    writeStatement.setString(7, callQueueChannelSetting.getChannelName());
                    writeStatement.executeUpdate();
                }
            }
            catch(SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
            }
            finally {
                // Closed for every setting, including when only the count query ran and
                // writeStatement is still null.
                DbUtils.closeQuietly(writeStatement);
                DbUtils.closeQuietly(statement);
                DbUtils.closeQuietly(rs);
            }
        });
        return true;
    }
}
