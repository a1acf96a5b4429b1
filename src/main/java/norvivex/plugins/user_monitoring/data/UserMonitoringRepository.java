/*
 * Stores monitoring entries in a user_monitoring table over a JDBC connection from
 * DatabaseBootstrap and mirrors them in one JavaFX observable list. The constructor opens the
 * connection and creates the table when a probe query fails, and each data method first calls
 * ensureConnection to reopen a missing or closed connection. getAll refills the list from every
 * row whose server_hash equals ConnectionUtil.HOST_HASH. add and remove each write, commit, and
 * then change the list later on the FX thread. remove looks for its match in the list before
 * touching the database, so getAll has to have filled the list first.
 */
package norvivex.plugins.user_monitoring.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.database.DatabaseBootstrap;

public class UserMonitoringRepository {

    private final static Logger logger = LoggerFactory.getLogger(UserMonitoringRepository.class.getName());

    /**
     * Replaced by ensureConnection whenever it is null or closed, so it can change between calls.
     */
    private Connection dbConnection;

    /**
     * getAll returns this same instance, clearing and refilling it, so anyone holding it sees
     * later changes.
     */
    private final ObservableList<UserMonitoringEntry> listAll = FXCollections.observableArrayList();

    public UserMonitoringRepository() {
        init();
    }
    /**
     * On failure the error is logged and shown through the notification manager, and dbConnection
     * may stay null; later data calls retry through ensureConnection.
     */
    private void init() {
        try {
            listAll.clear();
            dbConnection = getConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    /**
     * Failures here are only logged, so the caller goes on with whatever connection is held.
     */
    private void ensureConnection() {
        try {
            if (dbConnection == null || dbConnection.isClosed()) {
                dbConnection = getConnection();
                if (dbConnection != null && !schemaExists(dbConnection)) {
                    createSchema(dbConnection);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
        }
    }

    public void clear() {
        this.listAll.clear();
    }

    /**
     * Returns true in every case, including when the insert fails; an SQL error is only logged
     * together with the query text.
     */
    public boolean add(UserMonitoringEntry entry) {
        ensureConnection();
        String query = String.format("INSERT INTO user_monitoring (server_hash, dispatcher_id, target_user_id, type, channel_id)" +
                "VALUES(%d,%d,%d,'%s',%d)", ConnectionUtil.HOST_HASH,
                entry.getDispatcherId(),
                entry.getTargetUserId(),
                escapeToSQL(entry.getType().name()),
                entry.getChannelId());
        try (PreparedStatement ps = dbConnection.prepareStatement(query, Statement.RETURN_GENERATED_KEYS)) {
            ps.executeUpdate();
            dbConnection.commit();
            // The entry reaches the list only once the FX thread runs this, so it can appear some
            // time after add returns.
            Platform.runLater(() -> listAll.add(entry));
        }
        catch (SQLException e) {
            logger.error("error = {} , query = {}", e.getMessage(), query);
        }
        return true;
    }


    /**
     * Matches on dispatcher and target only, not on type or channel. The DELETE removes every row
     * for that pair, but only the single entry found by findAny leaves the list. It returns false
     * when the list has no match or the delete fails.
     */
    public boolean remove(int dispatcherId, int targetUserId) {
        ensureConnection();
        Optional<UserMonitoringEntry> any = this.listAll.stream()
                .filter(c -> c.getDispatcherId() == dispatcherId
                        && c.getTargetUserId() == targetUserId).findAny();
        if (any.isEmpty())
            return false;

        String query = String.format("DELETE FROM user_monitoring WHERE server_hash = %s AND dispatcher_id=%d AND target_user_id = %d", ConnectionUtil.HOST_HASH, dispatcherId, targetUserId);
        try (PreparedStatement statement = dbConnection.prepareStatement(query)) {
            statement.executeUpdate();
            dbConnection.commit();
            Platform.runLater(() -> this.listAll.remove(any.get()));
            return true;
        } catch (SQLException e) {
            logger.error("error = {} , query = {}", e.getMessage(), query);
        }
        return false;
    }

    private String escapeToSQL(String val) {
        return StringEscapeUtils.escapeSql(val);
    }

    public ObservableList<UserMonitoringEntry> getAll() {
        ensureConnection();

        // The list is emptied before the query, so an SQL error leaves it empty or holding only
        // the rows read before the error.
        this.listAll.clear();
        Statement statement = null;
        ResultSet rs = null;
        try {
            statement = dbConnection.createStatement();
            // Rows are filtered by host hash alone; the format string has a single placeholder.
            rs = statement.executeQuery(String.format("SELECT * FROM user_monitoring WHERE server_hash=%s",
                    ConnectionUtil.HOST_HASH,
                    Globals.SERVICE.getUserManager().getCurrentUser().getId()));
            while (rs.next()) {
                UserMonitoringEntry entry = new UserMonitoringEntry(
                        rs.getInt("dispatcher_id"),
                        rs.getInt("target_user_id"),
                        UserMonitoringType.valueOf(rs.getString("type")),
                        rs.getInt("channel_id"));

                listAll.add(entry);
            }
        } catch (SQLException e) {
            logger.error(e.getMessage());
            Globals.NOTIFICATION_MANAGER.error(e);
        } finally {
            // Runs on success and on failure, so the statement and result set are closed either
            // way.
            DbUtils.closeQuietly(statement);
            DbUtils.closeQuietly(rs);
        }
        return listAll;
    }


    /**
     * Probes the table with a count query; any SQLException, whatever its cause, counts as a
     * missing table.
     */
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM user_monitoring;");
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }

    private void createSchema(Connection connection) throws SQLException {
        DatabaseBootstrap.createUserMonitoringSchemaIfNotExists(connection);
    }

    private Connection getConnection() throws Exception {
        return DatabaseBootstrap.getDataConnection();
    }
}
