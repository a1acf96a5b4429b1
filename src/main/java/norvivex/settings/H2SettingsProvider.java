/*
 * Stores application settings as key/value rows in an H2 table named application_settings, using a
 * connection obtained from DatabaseBootstrap. The constructor opens the connection and creates the
 * table if it is missing. Each get or put first calls ensureConnection, which reopens a null or
 * closed connection. A failed query nulls the shared connection through handleDbError, so the next
 * call reconnects; close also leaves the field null, so a later call reopens it.
 */
package norvivex.settings;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLNonTransientConnectionException;
import java.sql.SQLTransientConnectionException;
import java.sql.Statement;

import javafx.application.Platform;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;
import norvivex.dc.database.DatabaseBootstrap;

public class H2SettingsProvider implements ISettingsProvider {

    /**
     * Shared by every method; while it is null, reads return null and writes do nothing until a
     * reconnect succeeds.
     */
    private Connection dbConnection;

    public H2SettingsProvider() {
        init();
    }

    /**
     * Returns the value from the first matching row, or null when there is no row, no connection
     * or a failed query; escapeSql doubles single quotes in the key before it is formatted into
     * the SQL.
     */
    @Override
    public String getApplicationSetting(String key) {
        ensureConnection();
        if (dbConnection == null) {
            return null;
        }
        try {
            try (Statement st = dbConnection.createStatement();
                 ResultSet rs = st.executeQuery(String.format("select value from application_settings where key = '%s'", StringEscapeUtils.escapeSql(key)))) {
                if (rs.next()) {
                    return rs.getString("value");
                }
            }
            return null;
        } catch (SQLException ex) {
            handleDbError("read", ex);
            return null;
        }
    }

    /**
     * Updates the row when the key exists and inserts one otherwise; the table has no unique
     * constraint, so this lookup is what keeps one row per key. Errors are logged and swallowed,
     * so the caller is not told of a failed write.
     */
    @Override
    public void putApplicationSetting(String key, String value) {
        ensureConnection();
        if (dbConnection == null) {
            return;
        }
        try (Statement st = dbConnection.createStatement();
             ResultSet rs = st.executeQuery(String.format("select value from application_settings where key = '%s'", StringEscapeUtils.escapeSql(key)))) {
            if (rs.next()) {
                st.executeUpdate(String.format("UPDATE application_settings SET value = '%s' WHERE key = '%s'",
                        StringEscapeUtils.escapeSql(value), StringEscapeUtils.escapeSql(key)));
            } else {
                st.executeUpdate(String.format("insert into application_settings values('%s','%s')", 
                        StringEscapeUtils.escapeSql(key), StringEscapeUtils.escapeSql(value)));
            }
        } catch (SQLException ex) {
            handleDbError("write", ex);
        }
    }

    private void handleDbError(String op, SQLException ex) {
        // Invalidate so the next call reconnects.
        // Transient connection errors are expected; log noisily only for unexpected ones.
        dbConnection = null;
        if (isTransientDbError(ex)) {
            LoggerFactory.getLogger(H2SettingsProvider.class.getName())
                .warn("Settings DB unavailable during {} (transient profile-switch state), will reconnect: {}",
                    op, ex.getMessage());
        } else {
            LoggerFactory.getLogger(H2SettingsProvider.class.getName())
                .error("Settings DB {} failed unexpectedly, will reconnect", op, ex);
        }
    }

    /**
     * True for either JDBC connection-exception subclass, any SQLState in class 08, or one of four
     * listed vendor error codes; anything else is logged as unexpected.
     */
    private static boolean isTransientDbError(SQLException ex) {
        String sqlState = ex.getSQLState();
        int code = ex.getErrorCode();
        return ex instanceof SQLNonTransientConnectionException
            || ex instanceof SQLTransientConnectionException
            || (sqlState != null && sqlState.startsWith("08"))   // connection exceptions
            || code == 90007
            || code == 90097
            || code == 90121
            || code == 90067;
    }

    /**
     * Exceptions are only logged; if opening failed the field stays null, which callers check
     * right after this call.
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
            LoggerFactory.getLogger(H2SettingsProvider.class.getName()).error(ex.getMessage());
        }
    }

    /**
     * Unlike ensureConnection, an exception here calls Platform.exit to shut the JavaFX
     * application down, while a null connection is only logged.
     */
    private void init() {
        try {
            DatabaseBootstrap.checkSettingBase();
            dbConnection = DatabaseBootstrap.getSettingConnection();
            if (dbConnection == null) {
                LoggerFactory.getLogger(H2SettingsProvider.class.getName()).error("Settings DB connection unavailable");
                return;
            }
            if (!schemaExists(dbConnection)) {
                createSchema(dbConnection);
            }
        } catch (Exception ex) {
            LoggerFactory.getLogger(H2SettingsProvider.class.getName()).error(ex.getMessage());
            Platform.exit();
        }
    }

    /**
     * The field is nulled in finally even if closing fails, so a later get or put opens a fresh
     * connection.
     */
    @Override
    public void close() {
        try {
            if (dbConnection != null && !dbConnection.isClosed()) {
                dbConnection.close();
            }
        } catch (SQLException ex) {
            LoggerFactory.getLogger(H2SettingsProvider.class.getName()).error(ex.getMessage());
        } finally {
            dbConnection = null;
        }
    }

    /**
     * The path is the active working directory, the separator and settings, so /work gives
     * /work/settings.
     */
    public static Connection getConnection() throws Exception {
        String fileUrl = String.format("%s%ssettings", WorkingDirectoryManager.getInstance().getActivePath(), File.separatorChar);
        return DatabaseBootstrap.universalGetConnectionWithRepair(fileUrl, "");
    }

    /**
     * Any SQLException from the probe query counts as a missing table, not only an absent table.
     */
    private boolean schemaExists(Connection con) {
        try {
            try (Statement st = con.createStatement()) {
                st.executeQuery("select count(*) from application_settings");
            }
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    private void createSchema(Connection con) throws SQLException {
        try (Statement st = con.createStatement()) {
            String table = "create table application_settings(key varchar(255), value clob)";       
            st.executeUpdate(table);
        }
    }
}
