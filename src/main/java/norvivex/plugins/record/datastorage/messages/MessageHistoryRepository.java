/*
 * Keeps chat message history in the message_history table, with each row keyed by host hash and
 * message id. Every statement and query filters on or writes ConnectionUtil.HOST_HASH. Writes,
 * trims and full reads go through one shared JDBC connection. That connection is guarded by
 * connectionLock and reopened on demand by ensureConnection. Filtered search instead runs a native
 * SQL query through its own JPA PersistenceHolder. Errors are logged, and callers get a default
 * result (true, false or a list) rather than an exception.
 */
package norvivex.plugins.record.datastorage.messages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.lang.StringEscapeUtils;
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

public class MessageHistoryRepository {

    private static final Logger logger = LoggerFactory.getLogger((MessageHistoryRepository.class).getName());
    /**
     * Guards dbConnection and every JDBC use of it. get() does not take this lock because it does
     * not touch the shared connection.
     */
    private final Object connectionLock = new Object();
    /**
     * Stays null if the first open in init failed, and is replaced by ensureConnection whenever it
     * is null or closed.
     */
    private Connection dbConnection;

    public MessageHistoryRepository() {
        init();
    }

    /**
     * Uses a caller-supplied connection instead of the configured one and creates
     * the schema if it is missing. Unlike init(), schema-creation failures are
     * propagated to the caller.
     */
    MessageHistoryRepository(Connection testConnection) throws SQLException {
        dbConnection = testConnection;
        if (!schemaExists(dbConnection)) {
            createSchema(dbConnection);
        }
    }

    /**
     * Failures are logged and sent to the notification manager rather than thrown, so construction
     * always completes. It may leave dbConnection null, and ensureConnection retries the open
     * later.
     */
    private void init() {
        try {
            dbConnection = getConnection();
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            Globals.NOTIFICATION_MANAGER.error(ex);
        }
    }

    private void ensureConnection() {
        // Java monitors are reentrant, so callers that already hold connectionLock can enter here.
        // Failures on this path are only logged and are not sent to the notification manager.
        synchronized (connectionLock) {
            try {
                if (dbConnection == null || dbConnection.isClosed()) {
                    dbConnection = getConnection();
                    // The schema check runs only on a freshly opened connection, and is skipped
                    // when the bootstrap hands back no connection.
                    if (dbConnection != null && !schemaExists(dbConnection)) {
                        createSchema(dbConnection);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage());
            }
        }
    }

    /**
     * Acts as an upsert by message id: the host's existing row with that id is deleted, then the
     * new row is inserted. The server_hash written is always ConnectionUtil.HOST_HASH, not the
     * value held by the passed object. The result is true whether or not the statements succeed;
     * SQL failures are rolled back and only logged.
     */
    public boolean add(MessageHistory messageHistory) {
        synchronized (connectionLock) {
            ensureConnection();
            PreparedStatement statement = null;
            String query = null;
            try {
                // Auto-commit is switched off so the delete and the insert commit or roll back as
                // one unit.
                dbConnection.setAutoCommit(false);
                // remove any existing row with the same id before inserting
                query = "DELETE FROM message_history WHERE server_hash = ? AND id = ?";
                statement = dbConnection.prepareStatement(query);
                statement.setInt(1, ConnectionUtil.HOST_HASH);
                statement.setLong(2, messageHistory.getId());
                statement.executeUpdate();
                // The delete is committed together with the insert; if the insert fails, both are
                // rolled back.
                // Closed here because the variable is reassigned below; the finally block only
                // closes the second statement.
                DbUtils.closeQuietly(statement);

                query = "INSERT INTO message_history (server_hash, id, date, source, target, target_type, attrs, message) " +
                               "VALUES(?,?,?,?,?,?,?,?)";
                statement = dbConnection.prepareStatement(query);
                statement.setInt(1, ConnectionUtil.HOST_HASH);
                statement.setLong(2, messageHistory.getId());
                statement.setLong(3, messageHistory.getDate());
                statement.setInt(4, messageHistory.getSource());
                statement.setInt(5, messageHistory.getTarget());
                statement.setInt(6, messageHistory.getTargetType());
                statement.setString(7, messageHistory.getAttrs());
                statement.setString(8, messageHistory.getMessage());
                statement.executeUpdate();
                dbConnection.commit();
            } catch (SQLException e) {
                DbUtils.rollbackQuietly(dbConnection);
                // query still holds whichever of the two statements was being prepared or run, so
                // the log shows which step failed.
                logger.error(e.getMessage() + "\n" + messageHistory.getId() + ":" + messageHistory.getMessage() + "\n" + query);
            } finally {
                DbUtils.closeQuietly(statement);
                try {
                    // Puts the shared connection back into auto-commit. trim issues no commit of
                    // its own and depends on this mode to persist its delete.
                    dbConnection.setAutoCommit(true);
                } catch (SQLException ignored) {
                }
            }
        }
        return true;
    }

    private String escapeToSQL(String val) {
        return StringEscapeUtils.escapeSql(val);
    }

    /**
     * Removes this host's rows dated strictly before date. For example, trim(1000) deletes a row
     * dated 999 but keeps one dated 1000. After an SQL error it logs, notifies and returns false.
     */
    public boolean trim(long date) {
        synchronized (connectionLock) {
            ensureConnection();
            PreparedStatement statement = null;
            try {
                statement = dbConnection.prepareStatement("DELETE FROM message_history WHERE server_hash = ? AND date < ?");
                statement.setInt(1, ConnectionUtil.HOST_HASH);
                statement.setLong(2, date);
                statement.executeUpdate();
                return true;
            } catch (SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
                return false;
            } finally {
                DbUtils.closeQuietly(statement);
            }
        }
    }

    /**
     * Returns every row for this host, with no limit and no ORDER BY, so the row order is whatever
     * the database yields. On an SQL failure the error is reported and the rows read before it are
     * still returned.
     */
    public List<MessageHistory> getAll() {
        synchronized (connectionLock) {
            ensureConnection();
            List<MessageHistory> messages = new ArrayList<>();
            Statement statement = null;
            ResultSet rs = null;
            try {
                statement = dbConnection.createStatement();
                rs = statement.executeQuery(String.format("SELECT * FROM message_history WHERE server_hash=%s", ConnectionUtil.HOST_HASH));
                while (rs.next()) {
                    MessageHistory message = MessageHistoryBuilder.build(rs.getInt("server_hash"), rs.getLong("id"), rs.getLong("date"),
                            rs.getInt("source"), rs.getInt("target"), rs.getInt("target_type"), rs.getString("attrs"), rs.getString("message"));
                    messages.add(message);
                }
            } catch (SQLException e) {
                logger.error(e.getMessage());
                Globals.NOTIFICATION_MANAGER.error(e);
            } finally {
                DbUtils.closeQuietly(statement);
                DbUtils.closeQuietly(rs);
            }
            return messages;
        }
    }

    /**
     * Builds a native SQL search from the restriction's conditions, joined by its logic type, and
     * runs it through JPA. Results come newest id first, capped by the limit that
     * AudioSampleInfoRepository.getMaxCount derives. Any exception, including a non-numeric user
     * or channel id, produces an empty list after logging.
     */
    public List<MessageHistory> get(Restriction<MessageHistory> restriction) {
        try(PersistenceHolder persistenceHolder = new PersistenceHolder()) {
            persistenceHolder.begin();
            StringBuilder queryStringBuilder = new StringBuilder();
            queryStringBuilder
                    .append(String.format("SELECT DISTINCT mh.* FROM message_history mh WHERE mh.server_hash=%s", ConnectionUtil.HOST_HASH));
            // Looked up separately because its single value binds :toUserId, which the clause uses
            // twice. A second participant condition adds another clause but reuses this first
            // value.
            Condition<MessageHistory> participantCondition = restriction.getConditions().stream()
                    .filter(condition1 -> condition1.getCode().equals("participant_user_id"))
                    .findFirst().orElse(null);
            StringBuilder conditionStringBuilder = new StringBuilder();
            // Any logic type other than AND is treated as OR.
            String logicTypeString = restriction.getLogicType() == LogicType.AND ? "AND" : "OR";
            for (Condition<MessageHistory> condition : restriction.getConditions()) {

                // Condition codes not handled here add no clause and bind no parameter.
                switch (condition.getCode()) {
                    case "participant_user_id":
                        // The joiner is added only when the builder already holds a clause, so the
                        // first clause has none.
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        conditionStringBuilder.append("(mh.source = :toUserId ");
                        // Matches messages the user sent, or direct messages (target_type 0)
                        // addressed to the user. Channel messages whose target equals the user id
                        // are left out.
                        conditionStringBuilder.append("OR (mh.target_type = 0 AND mh.target = :toUserId))");
                        break;
                    case "toChannelId":
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        conditionStringBuilder.append("(mh.target ").append(condition.getOperation().getCode()).append(" :toChannelId)");
                        break;
                    case "startTimestamp":
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        // A between operation takes two bounds, bound below from the first and
                        // second string values.
                        if (condition.getOperation() instanceof BetweenOperation) {
                            conditionStringBuilder.append("(mh.date ").append(condition.getOperation().getCode()).append(" :startTimestamp1 AND :startTimestamp2)");
                        } else {
                            conditionStringBuilder.append("(mh.date ").append(condition.getOperation().getCode()).append(" :startTimestamp)");
                        }
                        break;
                    case "message":
                        conditionStringBuilder.append(StringUtils.isNotBlank(conditionStringBuilder.toString()) ? " " + logicTypeString + " " : "");
                        // Substring match; the value is wrapped in % when it is bound below.
                        conditionStringBuilder.append("(mh.message ").append("like :message)");
                        break;
                }
            }
            // All user clauses are ANDed with the host filter as one group. The parentheses keep
            // OR clauses from matching rows outside this host, since AND binds tighter.
            if (StringUtils.isNotBlank(conditionStringBuilder.toString())) {
                // Example: host H, logic OR, and conditions toChannelId and message give WHERE
                // mh.server_hash=H AND ((mh.target op :toChannelId) OR (mh.message like
                // :message)), where op is that operation's code.
                queryStringBuilder.append(" AND (").append(conditionStringBuilder.toString()).append(")");
            }
            queryStringBuilder.append(" ORDER BY mh.id DESC");
            int maxCount = AudioSampleInfoRepository.getMaxCount(restriction);
            Query query = persistenceHolder.getEntityManager()
                    .createNativeQuery(queryStringBuilder.toString(), MessageHistory.class).setMaxResults(maxCount);
            if (participantCondition != null) {
                query.setParameter("toUserId", Integer.parseInt(participantCondition.getStringValue()));
            }
            // This loop must mirror the clause loop: each parameter is set only for a code that
            // added its clause. JPA rejects a parameter name that the query does not contain.
            for (Condition<MessageHistory> condition : restriction.getConditions()) {
                switch (condition.getCode()) {
                    case "toChannelId":
                        query.setParameter("toChannelId", Integer.valueOf(condition.getStringValue()));
                        break;
                    case "startTimestamp":
                        if (condition.getOperation() instanceof BetweenOperation) {
                            // Timestamps arrive as strings and are converted by
                            // TimeUtils.getTimeMillis into the numeric form compared with mh.date.
                            query.setParameter("startTimestamp1", TimeUtils.getTimeMillis(condition.getStringValue()));
                            query.setParameter("startTimestamp2",
                                    TimeUtils.getTimeMillis(condition.getStringValues().get(1)));
                        } else {
                            query.setParameter("startTimestamp", TimeUtils.getTimeMillis(condition.getStringValue()));
                        }
                        break;
                    case "message":
                        // For example, 'hello' is bound as '%hello%'; any % or _ inside the value
                        // still acts as a LIKE wildcard.
                        query.setParameter("message", "%" + condition.getStringValue() + "%");
                        break;
                }
            }
            List<MessageHistory> messageList = query.getResultList();
            persistenceHolder.commit();
            return messageList;
        }
        catch (Exception exception) {
            // The holder has already been closed by try-with-resources at this point. To the
            // caller, a failed search looks the same as one with no matches.
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
        return new ArrayList<>();
    }

    /**
     * Detects the table by querying it. Any SQLException counts as the table being absent, even
     * one caused by something else.
     */
    private boolean schemaExists(Connection con) {
        try (Statement st = con.createStatement()) {
            st.executeQuery("SELECT count(*) FROM message_history;");
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    private void createSchema(Connection connection) throws SQLException {
        DatabaseBootstrap.createMessageHistorySchemaIfNotExists(connection);
    }

    private Connection getConnection() throws Exception {
        return DatabaseBootstrap.getDataConnection();
    }
}
