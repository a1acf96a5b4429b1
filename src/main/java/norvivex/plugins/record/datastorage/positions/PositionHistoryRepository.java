/*
 * Stores and reads per-host position history rows in the position_history table. add, trim and
 * getAll share one JDBC connection guarded by connectionLock. Each of them first calls
 * ensureConnection, which reopens the connection when it is null or closed and creates the table
 * if a probe query fails. get instead builds a native query through a JPA PersistenceHolder,
 * outside that lock. Reads and deletes filter on ConnectionUtil.HOST_HASH, the value add writes
 * into server_hash. SQLExceptions in add, trim and getAll are logged and reported, then surface as
 * false or a possibly partial list; get returns an empty list on any exception.
 */
package norvivex.plugins.record.datastorage.positions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.dc.database.PersistenceHolder;
import norvivex.plugins.record.audio.info.AudioSampleInfoRepository;

public class PositionHistoryRepository {

    private static final Logger logger = LoggerFactory.getLogger(PositionHistoryRepository.class.getName());
    
    /**
     * Guards dbConnection and every statement run on it; add, trim and getAll hold it for the
     * whole call, and the nested lock in ensureConnection is simply re-entered by the same thread,
     * since Java monitors are reentrant.
     */
    private final Object connectionLock = new Object();
    /**
     * Shared by add, trim and getAll; may be null after a failed init until ensureConnection
     * succeeds.
     */
    private Connection dbConnection;
    
    /**
     * Opens the connection and creates the table through init; a failure there is logged and
     * reported but does not stop construction, leaving the retry to ensureConnection.
     */
    public PositionHistoryRepository() {
        init();
    }

    /**
     * Test constructor
     */
    PositionHistoryRepository(Connection testConnection) throws SQLException {
        // Uses the given connection as is; unlike init, an SQLException from createSchema
        // propagates to the caller.
        this.dbConnection = testConnection;

        if (!schemaExists(this.dbConnection)) {
            createSchema(this.dbConnection);
        }        
    }
    
    private void init() {
        try {
            dbConnection = this.getConnection();

            if (!schemaExists(dbConnection)) {
                this.createSchema(dbConnection);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }
    
    private void ensureConnection() {
        synchronized (connectionLock) {
            try {
                // Reconnects only when there is no connection or it reports closed; an open
                // connection is reused as is. The schema check runs again after each reconnect.
                if (dbConnection == null || dbConnection.isClosed()) {
                    dbConnection = this.getConnection();
                    if (dbConnection != null && !schemaExists(dbConnection)) {
                        createSchema(dbConnection);
                    }
                }
            } catch (Exception ex) {
                // Errors are only logged, so callers go on with whatever dbConnection holds.
                logger.error(ex.getMessage());
            }
        }
    }

    /**
     * Adds new position to database.
     * @param userId user id (whom position belongs).
     * @param date position date (unix time in millis).
     * @param gps GPS position information which is serialized to string (if exists). Otherwise - null.
     * @param indoor indoor position information which is serialized to string (if exists). Otherwise - null.
     */
    public boolean add(Integer userId, long date, String gps, String indoor) {
        synchronized (connectionLock) {
            ensureConnection();
            PreparedStatement statement = null;
            try {
                // Only the five listed columns are written; id is not supplied here.
                statement = dbConnection.prepareStatement("INSERT INTO position_history (user_id, server_hash, date, gps, indoor) VALUES (?,?,?,?,?)");
                statement.setInt(1, userId);
                // server_hash tags the row with this host; trim and getAll select on the same
                // value, so rows of other hosts sharing the table are neither returned nor
                // deleted.
                statement.setInt(2, ConnectionUtil.HOST_HASH);
                statement.setLong(3, date);
                statement.setString(4, gps);
                statement.setString(5, indoor);

                // The row count is not checked: true means the statement ran without SQLException.
                statement.executeUpdate();
                return true;
            } catch (SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
            } finally {
                DbUtils.closeQuietly(statement);
            }

            return false;
        }
    }

    /**
     * Deletes position history for current host with position time <strong>less than specified</strong> datetime.
     * @param date datetime for trimming in unix timestamp format (timestamp less than given value will be deleted).
     * @return true, if position history was successfully deleted.
     */
    public boolean trim(long date) {
        synchronized (connectionLock) {
            ensureConnection();
            PreparedStatement statement = null;
            try {
                // Strict less-than: trim(1000) deletes a row dated 999 and keeps one dated exactly
                // 1000.
                statement = dbConnection.prepareStatement("DELETE FROM position_history WHERE server_hash = ? AND date < ?");
                statement.setInt(1, ConnectionUtil.HOST_HASH);
                statement.setLong(2, date);

                // Returns true even when no row matched the cutoff.
                statement.executeUpdate();
                return true;
            } catch (SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
            } finally {
                DbUtils.closeQuietly(statement);
            }

            return false;
        }
    }

    /**
     * Retrieves all position history from database for current host.
     * @return list of all position history objects.
     */
    public List<PositionHistory> getAll() {
        synchronized (connectionLock) {
            ensureConnection();
            List<PositionHistory> data = new ArrayList<>();

            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                // id is not selected, so each returned entity keeps its default id; server_hash is
                // set from the constant because the WHERE clause already fixes it.
                statement = dbConnection.prepareStatement("SELECT user_id, date, gps, indoor FROM position_history WHERE server_hash = ?");
                statement.setInt(1, ConnectionUtil.HOST_HASH);

                rs = statement.executeQuery();
                while (rs.next()) {
                    PositionHistory positionHistory = new PositionHistory();
                    positionHistory.setServerHash(ConnectionUtil.HOST_HASH);
                    positionHistory.setUserId(rs.getInt("user_id"));
                    positionHistory.setDate(rs.getLong("date"));
                    positionHistory.setGps(rs.getString("gps"));
                    positionHistory.setIndoor(rs.getString("indoor"));

                    data.add(positionHistory);
                }
            } catch (SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
            } finally {
                DbUtils.closeQuietly(statement);
                DbUtils.closeQuietly(rs);
            }

            return data;
        }
    }

    /**
     * Gets position history by restriction object.
     * @param restriction restriction object.
     * @return found position history entities.
     */
    public List<PositionHistory> get(Restriction<PositionHistory> restriction) {
        // Runs through a JPA entity manager inside its own transaction, not on dbConnection, so it
        // neither takes connectionLock nor calls ensureConnection.
        try (PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();

            StringBuilder queryStringBuilder = new StringBuilder();
            // The host hash is an int formatted straight into the SQL text; the user and time
            // values below are bound as named parameters instead.
            queryStringBuilder.append(String.
                    format("SELECT DISTINCT ph.* FROM position_history ph WHERE ph.server_hash=%s", ConnectionUtil.HOST_HASH));

            // Only the first participant_user_id condition supplies the :toUserId value; if
            // several are present, every such clause refers to the same parameter and so to that
            // first value.
            Condition<PositionHistory> participantCondition = restriction.getConditions().stream()
                    .filter(condition -> condition.getCode().equals("participant_user_id"))
                    .findFirst().orElse(null);

            StringBuilder conditionStringBuilder = new StringBuilder();
            // Every condition is joined with the same AND/OR; the group is then ANDed after the
            // host filter, inside surrounding parentheses.
            String logicTypeString = restriction.getLogicType() == LogicType.AND ? "AND" : "OR";

            // First pass writes the SQL text; condition codes other than participant_user_id and
            // startTimestamp are skipped here and in the binding pass. Example with AND, a user
            // condition and a BETWEEN time condition: WHERE ph.server_hash=H AND ((ph.user_id =
            // :toUserId)  AND (ph.date <op> :startTimestamp1 AND :startTimestamp2)) ORDER BY
            // ph.date DESC.
            for (Condition<PositionHistory> condition : restriction.getConditions()) {
                switch (condition.getCode()) {
                    case "participant_user_id":
                        // A separator is added only when something has already been written, so
                        // the first clause has no leading AND or OR.
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        conditionStringBuilder.append("(ph.user_id = :toUserId) ");
                        break;
                    case "startTimestamp":
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        // A BetweenOperation takes two placeholders joined by AND after the
                        // operation code; any other operation takes one.
                        if (condition.getOperation() instanceof BetweenOperation) {
                            conditionStringBuilder.append("(ph.date ")
                                    .append(condition.getOperation().getCode())
                                    .append(" :startTimestamp1 ").append("AND :startTimestamp2)");
                        } else {
                            conditionStringBuilder.append("(ph.date ")
                                    .append(condition.getOperation().getCode())
                                    .append(" :startTimestamp)");
                        }
                        break;
                }
            }

            // With no recognised condition the query keeps only the host filter.
            if (StringUtils.isNotBlank(conditionStringBuilder.toString())) {
                queryStringBuilder.append(" AND (")
                        .append(conditionStringBuilder.toString()).append(")");
            }

            // Newest first, so the row limit below keeps the most recent positions.
            queryStringBuilder.append(" ORDER BY ph.date DESC");

            // The row limit is worked out by AudioSampleInfoRepository.getMaxCount from the same
            // restriction.
            int maxCount = AudioSampleInfoRepository.getMaxCount(restriction);
            Query query = persistenceHolder.getEntityManager().createNativeQuery(
                    queryStringBuilder.toString(), PositionHistory.class).setMaxResults(maxCount);

            if (participantCondition != null) {
                // The value must parse as an int; a NumberFormatException falls to the catch below
                // and yields an empty list.
                query.setParameter("toUserId", Integer.parseInt(participantCondition.getStringValue()));
            }

            // Second pass binds the time placeholders, making the same BetweenOperation choice as
            // the first pass so every named parameter in the text gets a value.
            for (Condition<PositionHistory> condition : restriction.getConditions()) {
                switch (condition.getCode()) {
                    case "startTimestamp":
                        if (condition.getOperation() instanceof BetweenOperation) {
                            // The bounds come from getStringValue and from index 1 of
                            // getStringValues, each converted to millis by TimeUtils.getTimeMillis
                            // to compare with the stored date.
                            query.setParameter("startTimestamp1", TimeUtils.getTimeMillis(condition.getStringValue()));
                            query.setParameter("startTimestamp2", TimeUtils.getTimeMillis(condition.getStringValues().get(1)));
                        } else {
                            query.setParameter("startTimestamp", TimeUtils.getTimeMillis(condition.getStringValue()));
                        }
                        break;
                }
            }

            List<PositionHistory> messageList = query.getResultList();

            // Commits the transaction begun above; the holder itself is closed by
            // try-with-resources.
            persistenceHolder.commit();

            return messageList;
        } catch (Exception exception) {
            // Any failure, including parsing or query errors, is logged with its stack trace and
            // turned into an empty list.
            logger.error(ExceptionUtils.buildStackTrace(exception));
            return new ArrayList<>();
        }
    }

    /**
     * Treats the table as present when a count query on it runs; any SQLException, whatever its
     * cause, counts as missing and leads to createSchema.
     */
    private boolean schemaExists(Connection con) {
        try {
            try (Statement st = con.createStatement()) {
                st.executeQuery("SELECT count(*) FROM position_history;");
            }
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Creates position_history table in database.
     * If table exists - affects nothing, otherwise - creates table.
     */
    private void createSchema(Connection connection) throws SQLException {
        DatabaseBootstrap.createPositionHistorySchemaIfNotExists(connection);
    }
    
    private Connection getConnection() throws Exception {
        // Each call asks DatabaseBootstrap for a connection; the callers store it in dbConnection.
        return DatabaseBootstrap.getDataConnection();
    }
}
